/*
 * Shows a vertical list of apps from the database, choosing the query by the static menu label
 * CommonArray.D2BottomMenu, which also becomes the toolbar title. onCreate fills allHotAppDataBens
 * before it calls findControls, because the adapter keeps a reference to that same list and reads
 * it whenever rows are bound. The inner adapter sizes each row's star and install images from the
 * screen width in pixels, once per view holder. It hands out background and button images from a
 * three-pair rotation that all binds share. Tapping a row passes the app's id and package name to
 * CommonArray helpers.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_19;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_19.beans.ImageBeens;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;

public class NineteenthDesignDetailActivity extends AppCompatActivity {
    RecyclerView recyclerView_cat;
    OurAppDatabaseAdapter databaseAdapter;
    /**
     * The adapter built in findControls is given this same list, not a copy.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nineteenth_design_detail);

        databaseAdapter = new OurAppDatabaseAdapter(NineteenthDesignDetailActivity.this);
        allHotAppDataBens = new ArrayList<>();

        // The label must be set before this activity starts, because a null value throws here.
        // "Top 10", "New Release" and "Trending" each select their own query, and any other label
        // falls through to getAllDataWithHotAppsRandom50.
        if (CommonArray.D2BottomMenu.equals("Top 10")) {
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom10());
        } else if (CommonArray.D2BottomMenu.equals("New Release")) {
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom35());
        } else if (CommonArray.D2BottomMenu.equals("Trending")) {
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom20());
        } else {
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom50());
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // setSupportActionBar has to run before the getSupportActionBar calls below, which may
        // otherwise return null.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The built-in title is hidden and the label goes into the layout's own txtTitle view;
        // clearing title and subtitle keeps the toolbar from drawing other text beside it.
        TextView txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtTitle.setText(CommonArray.D2BottomMenu);
        toolbar.setSubtitle("");
        toolbar.setTitle("");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Runs only after the list is filled, so the adapter has the loaded items from its first
        // layout pass.
        findControls();

        // The up arrow enabled above behaves like the back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void findControls() {
        recyclerView_cat = (RecyclerView) findViewById(R.id.recyclerView_cat);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(NineteenthDesignDetailActivity.this, LinearLayoutManager.VERTICAL, false);
        recyclerView_cat.setLayoutManager(linearLayoutManager);

        TrendingThemeAdapter moreAppBannerAdapter = new TrendingThemeAdapter(allHotAppDataBens, NineteenthDesignDetailActivity.this);
        recyclerView_cat.setAdapter(moreAppBannerAdapter);
    }

    public class TrendingThemeAdapter extends RecyclerView.Adapter<TrendingThemeAdapter.MyViewHolder> {
        ArrayList<AllHotAppDataBens> arrayList;
        Context context;
        /**
         * Index into arrayListBack for the next bind. It advances on every bind, whatever the
         * position, so the pair a row gets depends on bind order.
         */
        int cnt = 0;
        ArrayList<ImageBeens> arrayListBack;
        /**
         * Screen width in pixels, read once in the constructor and used by SetLayouts for every
         * size and margin.
         */
        int width;

        public TrendingThemeAdapter(ArrayList<AllHotAppDataBens> horizontalList, Context context) {
            this.arrayList = horizontalList;
            this.context = context;
            arrayListBack = new ArrayList<>();
            arrayListBack.add(new ImageBeens("d19/rec/12.webp", "d19/rec/15.webp"));
            arrayListBack.add(new ImageBeens("d19/rec/13.webp", "d19/rec/16.webp"));
            arrayListBack.add(new ImageBeens("d19/rec/14.webp", "d19/rec/17.webp"));

            // The context must be an Activity; any other Context makes this cast throw
            // ClassCastException.
            Activity activity = (Activity) context;
            Display display = activity.getWindowManager().getDefaultDisplay();
            width = display.getWidth();
        }

        /**
         * Sizes the star and install images as percentages of the screen width, with the same
         * values in every density bucket that sets them. xhdpi (2.0 up to 3.0) only logs and keeps
         * the layout file's sizes, and densities below 1.0 match no branch. On a 1080 px wide
         * screen the star image gets height 54, top margin 32 and bottom margin 21 (integer
         * division drops the fractions), and the install image gets height 129.
         */
        private void SetLayouts(final ImageView ImgStarts, final ImageView txtInstall) {
            double density = getResources().getDisplayMetrics().density;

            if (density >= 4.0) {
                Log.e("D ", "xxxhdpi");
                // For these params to match, the star image's parent in the row layout must be a
                // LinearLayout and the install image's parent a FrameLayout.
                LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 5 / 100);
                linlayoutParams.topMargin = width * 3 / 100;
                linlayoutParams.bottomMargin = width * 2 / 100;
                ImgStarts.setLayoutParams(linlayoutParams);

                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 12 / 100);
                // adjustViewBounds lets the install image's wrap_content width follow its aspect
                // ratio at the fixed height.
                layoutParams.gravity = Gravity.CENTER;
                txtInstall.setLayoutParams(layoutParams);
                txtInstall.setAdjustViewBounds(true);

            } else if (density >= 3.0) {
                if (density >= 3.0 && density < 4.0) {
                    Log.e("D ", "xxhdpi");
                    LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 5 / 100);
                    linlayoutParams.topMargin = width * 3 / 100;
                    linlayoutParams.bottomMargin = width * 2 / 100;
                    ImgStarts.setLayoutParams(linlayoutParams);

                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 12 / 100);
                    layoutParams.gravity = Gravity.CENTER;
                    txtInstall.setLayoutParams(layoutParams);
                    txtInstall.setAdjustViewBounds(true);
                }
            } else if (density >= 2.0) {
                // Nothing is set here, so xhdpi screens use the sizes from the row layout file.
                Log.e("D ", "xhdpi");

            } else if (density >= 1.5) {
                if (density >= 1.5 && density < 2.0) {
                    Log.e("D ", "hdpi");
                    LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 5 / 100);
                    linlayoutParams.topMargin = width * 3 / 100;
                    linlayoutParams.bottomMargin = width * 2 / 100;
                    ImgStarts.setLayoutParams(linlayoutParams);

                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 12 / 100);
                    layoutParams.gravity = Gravity.CENTER;
                    txtInstall.setLayoutParams(layoutParams);
                    txtInstall.setAdjustViewBounds(true);
                }
            } else if (density >= 1.0) {
                if (density >= 1.0 && density < 1.5) {
                    Log.e("D ", "mdpi");
                    LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 5 / 100);
                    linlayoutParams.topMargin = width * 3 / 100;
                    linlayoutParams.bottomMargin = width * 2 / 100;
                    ImgStarts.setLayoutParams(linlayoutParams);

                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 12 / 100);
                    layoutParams.gravity = Gravity.CENTER;
                    txtInstall.setLayoutParams(layoutParams);
                    txtInstall.setAdjustViewBounds(true);
                }
            }

        }

        @Override
        public void onViewDetachedFromWindow(MyViewHolder holder) {
            // Stops any animation still running on the row when it leaves the window, so a
            // recycled view starts without one.
            super.onViewDetachedFromWindow(holder);
            holder.itemView.clearAnimation();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without attaching to the parent. SetLayouts then runs through the
            // MyViewHolder constructor, once per holder rather than once per bind.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.d19_popular_adapter, parent, false);
            MyViewHolder mh = new MyViewHolder(v);
            return mh;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            try {
                // A marquee scrolls only while its TextView is selected, so both calls are needed
                // for a long description to move.
                holder.txtAppDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.txtAppDesc.setSelected(true);
                // Cycle through the background/button image pairs
                if (cnt != arrayListBack.size()) {
                    holder.ImgPopularTheme.setImageBitmap(CommonArray.getBitmapFromAsset(context, arrayListBack.get(cnt).getBackImage()));
                    holder.imgInstall.setImageBitmap(CommonArray.getBitmapFromAsset(context, arrayListBack.get(cnt).getButtons()));
                    cnt++;
                } else {
                    // Wraps before use: the first three binds use pairs 0, 1 and 2, then the
                    // fourth finds cnt at 3, resets it to 0 and leaves it at 1. Because position
                    // is ignored, scrolling back re-binds a row with whichever pair comes next.
                    cnt = 0;
                    holder.ImgPopularTheme.setImageBitmap(CommonArray.getBitmapFromAsset(context, arrayListBack.get(cnt).getBackImage()));
                    holder.imgInstall.setImageBitmap(CommonArray.getBitmapFromAsset(context, arrayListBack.get(cnt).getButtons()));
                    cnt++;
                }
                holder.ImgStarts.setImageBitmap(CommonArray.getBitmapFromAsset(context, "d19/9.webp"));
                holder.txtAppName.setText(arrayList.get(position).getAppName());
                holder.txtAppDesc.setText(arrayList.get(position).getShortDiscription());

                // The listener keeps this bind's position and reads the item at that index when
                // clicked.
                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The UpdateViews task is started first, then getApp is called with the
                        // same package name, both with this activity as context.
                        new CommonArray.UpdateViews(arrayList.get(position).getAId(), arrayList.get(position).getPackageName(), context).execute();

                        CommonArray.getApp(context, arrayList.get(position).getPackageName());
                    }
                });

            } catch (Exception E) {
                // A failure while binding is only printed, and the row keeps whatever was set
                // before the failing step.
                E.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // An empty query result shows no rows.
            return arrayList.size();
        }

        /**
         * Looks up the row's views and sizes the star and install images once, when the holder is
         * created.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView ImgPopularTheme, imgCroppdImage, ImgStarts, imgInstall;
            TextView txtAppName, txtAppDesc;
            RelativeLayout RL_Main;
            FrameLayout FL_Install, LL_Main;

            public MyViewHolder(View view) {
                super(view);

                ImgPopularTheme = view.findViewById(R.id.ImgPopularTheme);
                imgCroppdImage = view.findViewById(R.id.imgCroppdImage);
                ImgStarts = view.findViewById(R.id.ImgStarts);
                imgInstall = view.findViewById(R.id.imgInstall);
                txtAppName = view.findViewById(R.id.txtAppName);
                txtAppDesc = view.findViewById(R.id.txtAppDesc);
                RL_Main = view.findViewById(R.id.RL_Main);
                FL_Install = view.findViewById(R.id.FL_Install);
                LL_Main = view.findViewById(R.id.LL_Main);

                SetLayouts(ImgStarts, imgInstall);
            }
        }
    }
}
