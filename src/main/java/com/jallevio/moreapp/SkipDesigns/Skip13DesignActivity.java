/*
 * Builds a self-contained skip screen that shows app rows in a vertical list rather than the grid
 * of the twelfth design. SkipDesignInit inflates skip_13_design, loads rows from
 * OurAppDatabaseAdapter.getAllDataWithHotAppsRandom50 and binds them through the nested adapter.
 * No view here is resized from the screen width, so the row and icon sizes come from the layout
 * files. The caller passes an AppCompatActivity, gets back the inflated view and attaches it
 * itself. A tap on the skip text goes to the listener stored by setOnSkipClickListener, and a tap
 * on a row is handled in the adapter.
 */
package com.jallevio.moreapp.SkipDesigns;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;

public class Skip13DesignActivity {
    TextView txtSkip, txts;


    OurAppDatabaseAdapter databaseAdapter;
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    int width;
    Activity activity;
    RecyclerView recyclerView_Trending;
    /**
     * Read when the skip text is tapped, so it may be set before or after SkipDesignInit; while it
     * is null a tap does nothing.
     */
    private SkipListener.OnSkipListener mOnPositiveListener;

    public View SkipDesignInit(AppCompatActivity mContext) {
        activity = mContext;
        LayoutInflater mInflater = (LayoutInflater) activity.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);

        // Inflated with no parent, so the caller must add the returned view to a container, and
        // the root element's own layout attributes are not applied here.
        View MainMenu = mInflater.inflate(R.layout.skip_13_design, null, false);

        Display display = activity.getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        txtSkip = MainMenu.findViewById(R.id.txtSkip);
        txts = MainMenu.findViewById(R.id.txts);

        recyclerView_Trending = MainMenu.findViewById(R.id.recyclerView_Trending);
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        allHotAppDataBens = new ArrayList<>();
        // The same list object is handed to the adapter, so the rows appear in the order the
        // database call returned them.
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom50());


        // Vertical and not reversed, so the first row from the database is drawn at the top.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
                mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView_Trending.setLayoutManager(linearLayoutManager);
        TrendingGridThemeAdapter moreAppBannerAdapter = new TrendingGridThemeAdapter(allHotAppDataBens, mContext);
        recyclerView_Trending.setAdapter(moreAppBannerAdapter);
        initListener();
        return MainMenu;
    }

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public Skip13DesignActivity setOnSkipClickListener(SkipListener.OnSkipListener l) {
        mOnPositiveListener = l;
        return this;
    }

    private void initListener() {
        txtSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPositiveListener != null) {
                    mOnPositiveListener.onClick();
                }
            }
        });


    }

    public class TrendingGridThemeAdapter extends RecyclerView.Adapter<TrendingGridThemeAdapter.MyViewHolder> {
        ArrayList<AllHotAppDataBens> arrayList;
        Context context;
        int width;

        public TrendingGridThemeAdapter(ArrayList<AllHotAppDataBens> horizontalList, Context context) {
            this.arrayList = horizontalList;
            this.context = context;
            // The context is cast to Activity to reach its window manager, so a context that is
            // not an Activity throws here; SkipDesignInit passes its activity.
            Activity activity = (Activity) context;
            Display display = activity.getWindowManager().getDefaultDisplay();
            width = display.getWidth();
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull MyViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            // Stops any animation still running on the row as it leaves the window, so a recycled
            // row does not reappear mid-animation.
            holder.itemView.clearAnimation();
        }

        @NonNull
        @Override
        public TrendingGridThemeAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.skip_d13_adapter, parent, false);

            return new TrendingGridThemeAdapter.MyViewHolder(itemView);
        }


        @Override
        public void onBindViewHolder(@NonNull TrendingGridThemeAdapter.MyViewHolder holder, int position) {
            // Any exception while binding, for example a null primary logo hitting the equals
            // check, is printed, and the name, description and click handler for that row are then
            // left unset.
            try {
                holder.txtAppDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                // A marquee scrolls only while its view is selected, so selecting the description
                // lets long text scroll.
                holder.txtAppDesc.setSelected(true);

                // Fall back to the plain logo when no primary logo is set
                if (arrayList.get(position).getPrimaryLogos().equals("")) {
                    Glide.with(context)
                            .asBitmap()
                            .load(CommonArray.ImageURl + arrayList.get(position).getLogo())
                            .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))

                            .into(holder.ImgPopularTheme);
                } else {
                    Glide.with(context)
                            .asBitmap()
                            .load(CommonArray.ImageURl + arrayList.get(position).getPrimaryLogos())
                            .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))

                            .into(holder.ImgPopularTheme);
                }

                holder.txtAppName.setText(arrayList.get(position).getAppName());
                holder.txtAppDesc.setText(arrayList.get(position).getShortDiscription());

                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Starts CommonArray.UpdateViews with this row's id and package name, then
                        // passes the package name to CommonArray.getApp.
                        new CommonArray.UpdateViews(arrayList.get(position).getAId(), arrayList.get(position).getPackageName(), context).execute();
                        CommonArray.getApp(context, arrayList.get(position).getPackageName());
                    }
                });
            } catch (Exception E) {
                E.printStackTrace();
            }
        }


        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView ImgPopularTheme;
            LinearLayout LL_Main;
            TextView txtAppName, txtAppDesc;

            public MyViewHolder(View view) {
                super(view);
                // The view with id imgAppIcon is kept in ImgPopularTheme, which onBindViewHolder
                // loads the logo into.
                ImgPopularTheme = view.findViewById(R.id.imgAppIcon);

                txtAppName = view.findViewById(R.id.txtAppName);
                txtAppDesc = view.findViewById(R.id.txtAppDesc);
                LL_Main = view.findViewById(R.id.LL_Main);


            }
        }
    }
}
