/*
 * Builds a "skip" screen as a View. SkipDesignInit inflates the layout, sets a background bitmap
 * from an asset, and lists database app entries in a three-column grid. Here the skip control is a
 * TextView rather than an image. Tapping it calls the listener set through setOnSkipClickListener.
 * Tapping a grid cell starts CommonArray.UpdateViews and then CommonArray.getApp for that entry's
 * package. The inner adapter reads the display width once and sizes every cell icon from it.
 */
package com.jallevio.moreapp.SkipDesigns;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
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

public class Skip15DesignActivity {
    Activity activity;
    TextView txtSkip;
    ImageView ImgMainBg;
    LinearLayout LL_Main;
    RecyclerView recyclerView_Trending;
    OurAppDatabaseAdapter databaseAdapter;
    ArrayList<AllHotAppDataBens> allHotAppDataBens;

    int width;

    public View SkipDesignInit(AppCompatActivity mContext) {
        activity = mContext;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // No parent is passed, so the caller is responsible for attaching the returned root view.
        final View MainMenu = inflater.inflate(R.layout.skip_15_design, null, false);
        Display display = activity.getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        txtSkip = MainMenu.findViewById(R.id.txtSkip);
        ImgMainBg = MainMenu.findViewById(R.id.imgTop);
        LL_Main = MainMenu.findViewById(R.id.LL_Main);


        recyclerView_Trending = MainMenu.findViewById(R.id.recyclerView_Trending);
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        allHotAppDataBens = new ArrayList<>();
        // The entries are loaded once here. The adapter keeps this same list, so any later edits
        // need an adapter notification to appear.
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom50());

        // Only the background comes from assets here; the skip control shows its text from the
        // layout.
        ImgMainBg.setImageBitmap(CommonArray.getBitmapFromAsset(mContext, "d15/back.webp"));
        GridLayoutManager linearLayoutManager = new GridLayoutManager(mContext, 3);
        recyclerView_Trending.setLayoutManager(linearLayoutManager);
        TrendingGridThemeAdapter moreAppBannerAdapter = new TrendingGridThemeAdapter(allHotAppDataBens, mContext);
        recyclerView_Trending.setAdapter(moreAppBannerAdapter);

        // Runs last, after txtSkip is bound, because setting its click listener on a null view
        // would throw.
        initListener();
        return MainMenu;
    }

    /**
     * Null means a tap on skip is ignored.
     */
    private SkipListener.OnSkipListener mOnPositiveListener;

    /**
     * Returns this for chaining. Order relative to SkipDesignInit does not matter, since the field
     * is read at tap time.
     */
    public Skip15DesignActivity setOnSkipClickListener(final SkipListener.OnSkipListener l) {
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
        /**
         * Read from the activity's default display. The cast on the constructor's next lines
         * throws ClassCastException if the context is not an Activity.
         */
        int width;

        public TrendingGridThemeAdapter(ArrayList<AllHotAppDataBens> horizontalList, Context con) {
            this.arrayList = horizontalList;
            this.context = con;
            Activity activity = (Activity) context;
            Display display = activity.getWindowManager().getDefaultDisplay();
            width = display.getWidth();

        }

        @Override
        public void onViewDetachedFromWindow(MyViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            // Clears any running animation when the item leaves the window, before the view can be
            // recycled.
            holder.itemView.clearAnimation();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.skip_d15_adapter, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            try {
                holder.txtAppDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                // Selection is what makes the marquee ellipsize actually scroll.
                holder.txtAppDesc.setSelected(true);

                // Uses getLogo when the primary logo is the empty string, otherwise the primary
                // logo, each prefixed with CommonArray.ImageURl. A null primary logo throws here
                // and is swallowed by the catch, skipping the name, description and click setup
                // for that cell.
                if (arrayList.get(position).getPrimaryLogos().equals("")) {
                    Glide.with(context).asBitmap().load(CommonArray.ImageURl + arrayList.get(position).getLogo())
                            .apply(new RequestOptions().placeholder(R.drawable.ad1)
                                    .error(R.drawable.ad1))
                            .into(holder.ImgPopularTheme);

                } else {
                    Glide.with(context).asBitmap().load(CommonArray.ImageURl + arrayList.get(position).getPrimaryLogos())
                            .apply(new RequestOptions().placeholder(R.drawable.ad1)
                                    .error(R.drawable.ad1))
                            .into(holder.ImgPopularTheme);
                }
                holder.txtAppName.setText(arrayList.get(position).getAppName());
                holder.txtAppDesc.setText(arrayList.get(position).getShortDiscription());
                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The handler uses the bind-time position captured above; it first starts
                        // the view-count task, then calls getApp with the same package.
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
            // The grid's size follows the list directly; zero entries shows nothing.
            return arrayList.size();
        }


        public class MyViewHolder extends RecyclerView.ViewHolder {

            ImageView ImgPopularTheme;
            TextView txtAppName, txtAppDesc;
            LinearLayout LL_Main;


            public MyViewHolder(View view) {
                super(view);
                ImgPopularTheme = view.findViewById(R.id.ImgPopularTheme);
                txtAppName = view.findViewById(R.id.txtAppName);
                txtAppDesc = view.findViewById(R.id.txtAppDesc);
                LL_Main = view.findViewById(R.id.LL_Main);
                // For a width of 720 the icon is 180×180 pixels, and the top and bottom margins
                // and padding are 7 (720/100 truncated).
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width / 4, width / 4);
                layoutParams.topMargin = width / 100;
                layoutParams.bottomMargin = width / 100;
                layoutParams.gravity = Gravity.CENTER;
                ImgPopularTheme.setLayoutParams(layoutParams);
                // Keeps the image's proportions inside the square set above.
                ImgPopularTheme.setAdjustViewBounds(true);
                ImgPopularTheme.setPadding(0, width / 100, 0, width / 100);
            }
        }
    }
}
