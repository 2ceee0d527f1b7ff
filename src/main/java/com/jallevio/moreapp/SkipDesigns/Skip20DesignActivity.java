/*
 * Builds a skip screen view: SkipDesignInit inflates skip_20_design, sets an asset background
 * image and shows database app beans in a vertical RecyclerView through the inner
 * TrendingGridThemeAdapter. The skip label forwards its clicks to the listener registered with
 * setOnSkipClickListener. While binding rows, the inner adapter reads the outer activity and
 * databaseAdapter fields, so SkipDesignInit must run before any row is created. The caller
 * receives the unattached view and decides where to add it.
 */
package com.jallevio.moreapp.SkipDesigns;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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

public class Skip20DesignActivity {

    /**
     * Set in SkipDesignInit; SetLayouts reads it later to get the screen density.
     */
    Activity activity;
    int width;
    TextView txtSkip, txts;
    ImageView imgTop;
    /**
     * Created in SkipDesignInit; the inner adapter also uses it to look up each row's category tag
     * text.
     */
    OurAppDatabaseAdapter databaseAdapter;
    RecyclerView recyclerView_Trending;
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    /**
     * Read when the click happens, not at setup, so it may be registered before or after
     * SkipDesignInit; while it is null, skip clicks do nothing.
     */
    private SkipListener.OnSkipListener mOnPositiveListener;
    /**
     * Inflates with a null parent, so the root's XML layout_ attributes are not applied and the
     * container the caller adds it to decides its size.
     */
    public View SkipDesignInit(AppCompatActivity mContext) {

        activity = mContext;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View MainMenu = inflater.inflate(R.layout.skip_20_design, null, false);

        Display display = activity.getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        txtSkip = (TextView) MainMenu.findViewById(R.id.txtSkip);
        imgTop = (ImageView) MainMenu.findViewById(R.id.imgTop);
        txts = (TextView) MainMenu.findViewById(R.id.txts);
        recyclerView_Trending = (RecyclerView) MainMenu.findViewById(R.id.recyclerView_Trending);

        // Background is decoded through CommonArray from the assets path d20/bg.webp.
        imgTop.setImageBitmap(CommonArray.getBitmapFromAsset(activity,"d20/bg.webp"));

        databaseAdapter = new OurAppDatabaseAdapter(mContext);

        // Copies the database result into a list this object owns; the adapter then binds against
        // that same list object.
        allHotAppDataBens = new ArrayList<>();
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom20());


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);

        recyclerView_Trending.setLayoutManager(linearLayoutManager);

        TrendingGridThemeAdapter moreAppBannerAdapter = new TrendingGridThemeAdapter(allHotAppDataBens, mContext);
        recyclerView_Trending.setAdapter(moreAppBannerAdapter);

        // Must follow the findViewById calls, because initListener dereferences txtSkip.
        initListener();

        return MainMenu;

    }

    /**
     * Returns this so the call can be chained, e.g. new
     * Skip20DesignActivity().setOnSkipClickListener(l).SkipDesignInit(a).
     */
    public Skip20DesignActivity setOnSkipClickListener(SkipListener.OnSkipListener onSkipClickListener) {
        mOnPositiveListener = onSkipClickListener;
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

    /**
     * Each row shows an icon, a star image, the app name and a bracketed category tag. Tapping a
     * row starts CommonArray.UpdateViews for the app and then calls CommonArray.getApp with its
     * package name.
     */
    public class TrendingGridThemeAdapter extends RecyclerView.Adapter<TrendingGridThemeAdapter.MyViewHolder> {

        ArrayList<AllHotAppDataBens> arrayList;
        Context context;
        /**
         * Shadows the outer width field; SetLayouts reads this copy, which the constructor
         * measures.
         */
        int width;

        public TrendingGridThemeAdapter(ArrayList<AllHotAppDataBens> horizontalList, Context context) {
            this.arrayList = horizontalList;
            this.context = context;

            // The context must be an Activity; any other context makes this cast throw
            // ClassCastException.
            Activity activity2 = (Activity) context;
            Display display = activity2.getWindowManager().getDefaultDisplay();
            width = display.getWidth();

        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            ImageView ImgPopularTheme, ImgStarts;
            TextView txtAppName, txtCatName;
            LinearLayout LL_Main;

            public MyViewHolder(View view) {
                super(view);

                ImgPopularTheme = (ImageView) view.findViewById(R.id.ImgPopularTheme);
                ImgStarts = (ImageView) view.findViewById(R.id.ImgStarts);
                txtAppName = (TextView) view.findViewById(R.id.txtAppName);
                txtCatName = (TextView) view.findViewById(R.id.txtCatName);
                LL_Main = (LinearLayout) view.findViewById(R.id.LL_Main);

                // Star sizing runs once per holder when it is created, not on every bind, because
                // it depends only on screen width and density.
                SetLayouts(ImgStarts);

            }
        }

        /**
         * Every density branch applies the same params: height 4% of screen width, top margin 2%,
         * bottom margin 1%, left-aligned and vertically centred. For width 1080 that gives height
         * 43, top 21 and bottom 10 px. A density below 1.0 matches no branch and keeps the params
         * from the layout file.
         */
        private void SetLayouts(ImageView ImgStarts) {
            double desity = activity.getResources().getDisplayMetrics().density;

            if (desity >= 4.0) {
                Log.e("D ", "xxxhdpi");

                LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (width * 4) / 100);
                linlayoutParams.gravity = Gravity.LEFT | Gravity.CENTER;
                linlayoutParams.topMargin = (width * 2) / 100;
                linlayoutParams.bottomMargin = width / 100;
                ImgStarts.setLayoutParams(linlayoutParams);
                // Keeps the star's aspect ratio while the fixed height drives its width.
                ImgStarts.setAdjustViewBounds(true);

            } else if (desity >= 3.0 && desity < 4.0) {
                Log.e("D ", "xxhdpi");

                LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (width * 4) / 100);
                linlayoutParams.gravity = Gravity.LEFT | Gravity.CENTER;
                linlayoutParams.topMargin = (width * 2) / 100;
                linlayoutParams.bottomMargin = width / 100;
                ImgStarts.setLayoutParams(linlayoutParams);
                ImgStarts.setAdjustViewBounds(true);

            } else if (desity >= 2.0) {
                Log.e("D ", "xhdpi");

                LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (width * 4) / 100);
                linlayoutParams.gravity = Gravity.LEFT | Gravity.CENTER;
                linlayoutParams.topMargin = (width * 2) / 100;
                linlayoutParams.bottomMargin = width / 100;
                ImgStarts.setLayoutParams(linlayoutParams);
                ImgStarts.setAdjustViewBounds(true);

            } else if (desity >= 1.5 && desity < 2.0) {

                Log.e("D ", "hdpi");
                LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (width * 4) / 100);
                linlayoutParams.gravity = Gravity.LEFT | Gravity.CENTER;
                linlayoutParams.topMargin = (width * 2) / 100;
                linlayoutParams.bottomMargin = width / 100;
                ImgStarts.setLayoutParams(linlayoutParams);
                ImgStarts.setAdjustViewBounds(true);

            } else if (desity >= 1.0 && desity < 1.5) {
                Log.e("D ", "mdpi");
                LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (width * 4) / 100);
                linlayoutParams.gravity = Gravity.LEFT | Gravity.CENTER;
                linlayoutParams.topMargin = (width * 2) / 100;
                linlayoutParams.bottomMargin = width / 100;
                ImgStarts.setLayoutParams(linlayoutParams);
                ImgStarts.setAdjustViewBounds(true);
            }



        }

        @Override
        public void onViewDetachedFromWindow(MyViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            // Stops any running animation so a recycled view does not carry it to its next
            // position.
            holder.itemView.clearAnimation();
        }

        @Override
        public Skip20DesignActivity.TrendingGridThemeAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.skip_d20_adapter, parent, false);

            return new Skip20DesignActivity.TrendingGridThemeAdapter.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final Skip20DesignActivity.TrendingGridThemeAdapter.MyViewHolder holder, final int position) {

            try {
                // The star bitmap is decoded from assets again on every bind.
                holder.ImgStarts.setImageBitmap(CommonArray.getBitmapFromAsset(context,"d20/star.webp"));

                // An empty primary logo falls back to the plain logo field; either name is
                // appended to CommonArray.ImageURl, and ad1 shows while loading and when the load
                // fails.
                if (arrayList.get(position).getPrimaryLogos().equals("")){
                    Glide.with(context)
                            .asBitmap()
                            .load(CommonArray.ImageURl+arrayList.get(position).getLogo())
                            .apply(new RequestOptions()
                                    .placeholder(R.drawable.ad1)
                                    .error(R.drawable.ad1))
                            .into(holder.ImgPopularTheme);
                }else {
                    Glide.with(context)
                            .asBitmap()
                            .load(CommonArray.ImageURl+arrayList.get(position).getPrimaryLogos())
                            .apply(new RequestOptions()
                                    .placeholder(R.drawable.ad1)
                                    .error(R.drawable.ad1))
                            .into(holder.ImgPopularTheme);
                }



                // TId holds comma-separated tag ids and only the first one is shown, so "7,12"
                // looks up tag 7; an empty value takes a random tag instead.
                String tags = arrayList.get(position).getTId();

                if (tags.equals("")){
                    holder.txtCatName.setText("("+databaseAdapter.getTagByRandom()+")");
                }else {
                    String[] tagarray = tags.split(",");
                    holder.txtCatName.setText("("+databaseAdapter.getTagById(tagarray[0])+")");
                }

                holder.txtAppName.setText(arrayList.get(position).getAppName());

                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click uses the position captured at bind time and starts the view
                        // update before handing the package name to CommonArray.getApp.
                        new CommonArray.UpdateViews(arrayList.get(position).getAId(),arrayList.get(position).getPackageName(),context).execute();

                        CommonArray.getApp(context,arrayList.get(position).getPackageName());


                    }
                });


            } catch (Exception E) {
                // Any failure is only printed, so a row can be left partly filled, for example
                // with the star set but no name.
                E.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // Row count is the size of the list passed in, which the adapter holds by reference
            // rather than as a copy.
            return arrayList.size();
        }
    }
}
