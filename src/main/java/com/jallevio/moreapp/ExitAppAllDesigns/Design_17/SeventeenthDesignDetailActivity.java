/*
 * Shows one app-promotion screen whose content depends on the shared static
 * CommonArray.D2BottomMenu category string. onCreate loads app records from OurAppDatabaseAdapter,
 * findControls builds the views and lists, and setTitle picks the header image. A horizontal strip
 * of tag images (D17CatTagAdapter) switches category by rewriting D2BottomMenu and restarting this
 * activity. The main list is either a two-column grid (TrendingThemeAdapter) or a vertical list
 * (SpecialThemeAdapter); both pair asset image paths with app records by index and, on tap, pass
 * the record's id and package name to CommonArray helpers. All three adapters size their views as
 * percentages of the screen width, chosen by display density bucket.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_17;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;

/**
 * Holds the views and the record list that findControls hands to the adapters. Nothing is saved
 * across instances, so each launch reloads the records from the database.
 */
public class SeventeenthDesignDetailActivity extends AppCompatActivity {
    /**
     * recyclerView_cat carries the main app list and recyclerView_TagImage the category strip;
     * both get their layout manager and adapter in findControls.
     */
    RecyclerView recyclerView_cat, recyclerView_TagImage;
    /**
     * Filled in onCreate before findControls runs, because findControls compares its size with the
     * big-image list.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    OurAppDatabaseAdapter databaseAdapter;
    /**
     * imgTitle must be assigned by findControls before setTitle runs, or setTitle would
     * dereference a null field.
     */
    ImageView imgMainBg, imgTitle;




    /**
     * Overloads Activity.setTitle with a String parameter, so a String argument binds here rather
     * than to the framework's CharSequence version. Each of five category names maps to a header
     * image in the d17 assets, and any other name leaves imgTitle as the layout drew it. A null
     * catName throws, because a switch on a String calls hashCode on it.
     */
    public void setTitle(String catName) {
        switch (catName) {
            case "Hot Apps":
                imgTitle.setImageBitmap(CommonArray.getBitmapFromAsset(SeventeenthDesignDetailActivity.this, "d17/01.webp"));
                break;
            case "Top Chart":
                imgTitle.setImageBitmap(CommonArray.getBitmapFromAsset(SeventeenthDesignDetailActivity.this, "d17/001.webp"));
                break;
            case "New Release":
                imgTitle.setImageBitmap(CommonArray.getBitmapFromAsset(SeventeenthDesignDetailActivity.this, "d17/0001.webp"));
                break;
            case "Top 10":
                imgTitle.setImageBitmap(CommonArray.getBitmapFromAsset(SeventeenthDesignDetailActivity.this, "d17/00001.webp"));
                break;
            case "Trending":
                imgTitle.setImageBitmap(CommonArray.getBitmapFromAsset(SeventeenthDesignDetailActivity.this, "d17/1.webp"));
                break;
        }
    }


    /**
     * Order matters: the records must be loaded before findControls reads their count, and
     * findControls must assign imgTitle before setTitle uses it. The category comes from the
     * static D2BottomMenu rather than the Intent, so whoever starts this activity sets that field
     * first, as the strip's click handler does.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seventeenth_design_detail);
        databaseAdapter = new OurAppDatabaseAdapter(this);
        allHotAppDataBens = new ArrayList<>();
        // Copies the database result into this activity's own list, which findControls then
        // measures and may pass to an adapter.
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom());
        findControls();


        setTitle(CommonArray.D2BottomMenu);

    }

    /**
     * Resolves the views, then builds both lists. The tag strip and the main list each take a list
     * of asset paths read from a d17 asset folder, and the main list also takes the app records,
     * matched to images by index.
     */
    private void findControls() {
        recyclerView_cat = (RecyclerView) findViewById(R.id.recyclerView_cat);
        recyclerView_TagImage = (RecyclerView) findViewById(R.id.recyclerView_TagImage);
        imgMainBg = (ImageView) findViewById(R.id.imgMainBg);
        imgTitle = (ImageView) findViewById(R.id.imgTitle);
        imgMainBg.setImageBitmap(CommonArray.getBitmapFromAsset(SeventeenthDesignDetailActivity.this, "d17/bg1.webp"));

        final ArrayList<String> arrayListTag = new ArrayList<>();
        // GetArrayFromAssets is given a folder path; each returned string is later passed
        // unchanged to getBitmapFromAsset, so the entries are used as asset paths.
        arrayListTag.addAll(CommonArray.GetArrayFromAssets(SeventeenthDesignDetailActivity.this, "d17/tag"));
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.addAll(CommonArray.GetArrayFromAssets(SeventeenthDesignDetailActivity.this, "d17/big"));
        final ArrayList<AllHotAppDataBens> allDataByCatBens = new ArrayList<>();
        ArrayList<AllHotAppDataBens> allDataByCatBens1;
        // The main adapters count rows by the image list but read the record at the same index, so
        // each row needs a record. With at least as many records as images, the record list is
        // used directly: 6 images and 10 records give 6 rows using records 0 to 5. Otherwise the
        // result of getAssestImageArray is used instead.
        if (arrayList.size() > allHotAppDataBens.size()) {
            allDataByCatBens1 = CommonArray.getAssestImageArray(arrayList, allHotAppDataBens);
        } else {
            allDataByCatBens1 = allHotAppDataBens;
        }


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SeventeenthDesignDetailActivity.this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView_TagImage.setLayoutManager(linearLayoutManager);
        D17CatTagAdapter d17CatTagAdapter = new D17CatTagAdapter(arrayListTag, SeventeenthDesignDetailActivity.this);
        recyclerView_TagImage.setAdapter(d17CatTagAdapter);

        // Top 10, New Release and Trending get the two-column grid; every other value, including
        // Hot Apps, Top Chart or any unmatched name, falls to the vertical list. A null
        // D2BottomMenu throws on the first equals call.
        if (CommonArray.D2BottomMenu.equals("Top 10") || CommonArray.D2BottomMenu.equals("New Release") || CommonArray.D2BottomMenu.equals("Trending")) {
            // TrendingThemeAdapter fixes each cell at 45% of screen width, so on a 1080 px screen
            // the two columns take 486 px each and leave 108 px over.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(SeventeenthDesignDetailActivity.this, 2);
            recyclerView_cat.setLayoutManager(gridLayoutManager);
            TrendingThemeAdapter trendingThemeAdapter = new TrendingThemeAdapter(arrayList, allDataByCatBens1, SeventeenthDesignDetailActivity.this);
            recyclerView_cat.setAdapter(trendingThemeAdapter);

        } else {
            LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(SeventeenthDesignDetailActivity.this, LinearLayoutManager.VERTICAL, false);
            recyclerView_cat.setLayoutManager(linearLayoutManager1);
            SpecialThemeAdapter moreAppBannerAdapter = new SpecialThemeAdapter(arrayList, allDataByCatBens1, SeventeenthDesignDetailActivity.this);
            recyclerView_cat.setAdapter(moreAppBannerAdapter);


        }

    }


    /**
     * Binds the category strip: one tag image per asset path, of which only the first four carry a
     * label and switch category on tap.
     */
    public class D17CatTagAdapter extends RecyclerView.Adapter<D17CatTagAdapter.MyViewHolder> {
        ArrayList<String> arrayList;
        Context context;
        /**
         * Screen width in pixels, read once at construction and used for every size that
         * SetLayouts computes.
         */
        int width;

        public D17CatTagAdapter(ArrayList<String> horizontalList, Context context) {
            this.arrayList = horizontalList;
            this.context = context;
            // The cast requires the context to be an Activity; any other Context throws
            // ClassCastException here.
            Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
            width = display.getWidth();
        }

        // Sizes the tag image according to the screen density bucket
        private void SetLayouts(ImageView imgInstall) {
            // Density buckets: 3.0 and up give the image a height of 12% of screen width, 2.0 to
            // 3.0 keep the layout's own size, 1.5 to 2.0 give 13%, 1.0 to 1.5 give 15%, and below
            // 1.0 nothing changes. Width is multiplied before dividing, so integer truncation
            // happens once: 12 * 1080 / 100 = 129 px.
            float dpi = getResources().getDisplayMetrics().density;
            if (dpi >= 4.0) {
                Log.e("D ", "xxxhdpi");
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, 45 * width / 100);
                FrameLayout.LayoutParams layoutParams_Install = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, 12 * width / 100);
                // With adjustViewBounds, the WRAP_CONTENT width follows the bitmap's aspect ratio
                // at the fixed height.
                imgInstall.setLayoutParams(layoutParams_Install);
                imgInstall.setAdjustViewBounds(true);
            } else if (dpi >= 3.0 && dpi < 4.0) {
                Log.e("D ", "xxhdpi");
                FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, 45 * width / 100);
                FrameLayout.LayoutParams layoutParams_Install2 = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, 12 * width / 100);
                imgInstall.setLayoutParams(layoutParams_Install2);
                imgInstall.setAdjustViewBounds(true);

            } else if (dpi >= 2.0) {
                Log.e("D ", "xhdpi");
            } else if (dpi >= 1.5 && dpi < 2.0) {
                Log.e("D ", "hdpi");
                FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, 45 * width / 100);
                FrameLayout.LayoutParams layoutParams_Install3 = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, 13 * width / 100);
                imgInstall.setLayoutParams(layoutParams_Install3);
                imgInstall.setAdjustViewBounds(true);
            } else if (dpi >= 1.0 && dpi < 1.5) {
                Log.e("D ", "mdpi");
                FrameLayout.LayoutParams layoutParams4 = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, 45 * width / 100);
                FrameLayout.LayoutParams layoutParams_Install4 = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, 15 * width / 100);
                imgInstall.setLayoutParams(layoutParams_Install4);
                imgInstall.setAdjustViewBounds(true);

            }
        }

        @Override
        public D17CatTagAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.d17_cat_tag_adapter, parent, false);

            return new D17CatTagAdapter.MyViewHolder(itemView);

        }

        @Override
        public void onBindViewHolder(final D17CatTagAdapter.MyViewHolder holder, final int position) {
            try {
                // Each entry of the tag list is an asset path turned directly into the bitmap.
                holder.imgTag.setImageBitmap(CommonArray.getBitmapFromAsset(context, arrayList.get(position)));
                holder.txtInstall.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                // A marquee only scrolls while the TextView is selected, so setSelected(true)
                // starts it.
                holder.txtInstall.setSelected(true);
                holder.txtInstall.setBackgroundResource(R.drawable.d16_install);
                // Padding is in raw pixels, so its visible size varies with density.
                holder.txtInstall.setPadding(35, 0, 35, 0);
                // The chip names the list that the tag at this position opens (see the listener).
                holder.txtInstall.setText(position < 4 ? new String[]{"Top Chart", "New Release", "Top 10", "Hot Apps"}[position] : "");
                // The listener captures the position of this bind; positions 0 to 3 each set the
                // shared category and restart the activity, and any later position does nothing on
                // tap.
                holder.imgTag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (position == 0) {
                            // D2BottomMenu is written before startActivity, so the new instance's
                            // onCreate reads the chosen category.
                            CommonArray.D2BottomMenu = "Top Chart";
                            Intent intent = new Intent(context, SeventeenthDesignDetailActivity.class);
                            startActivity(intent);
                            // finish() drops the current instance, so switching tags replaces this
                            // screen instead of stacking copies on the back stack.
                            finish();
                            // Called right after startActivity and finish, so the slide animations
                            // replace the default transition.
                            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);


                        } else if (position == 1) {
                            CommonArray.D2BottomMenu = "New Release";
                            Intent intent = new Intent(context, SeventeenthDesignDetailActivity.class);
                            startActivity(intent);
                            finish();
                            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);

                        } else if (position == 2) {
                            CommonArray.D2BottomMenu = "Top 10";
                            Intent intent = new Intent(context, SeventeenthDesignDetailActivity.class);
                            startActivity(intent);
                            finish();
                            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);

                        } else if (position == 3) {

                            CommonArray.D2BottomMenu = "Hot Apps";
                            Intent intent = new Intent(context, SeventeenthDesignDetailActivity.class);
                            startActivity(intent);
                            finish();
                            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);

                        }

                    }
                });

            } catch (Exception E) {
                // Any exception while binding is printed, and the row stays as far as it had been
                // bound when the exception was thrown.
                E.printStackTrace();
            }

        }


        @Override
        public int getItemCount() {
            // Row count is the number of tag asset paths, not four; tags past the fourth show an
            // empty label and ignore taps.
            return arrayList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            ImageView imgTag;
            TextView txtInstall;
            FrameLayout Fl_Main;

            public MyViewHolder(View view) {
                super(view);
                imgTag = (ImageView) view.findViewById(R.id.imgTag);
                txtInstall = (TextView) view.findViewById(R.id.txtInstall);
                Fl_Main = (FrameLayout) view.findViewById(R.id.Fl_Main);
                // Sizing runs once per holder at creation rather than per bind, since it depends
                // only on screen width and density.
                SetLayouts(imgTag);
            }
        }

    }


    /**
     * Binds the vertical list: each row shows the image at its index in the asset list with the
     * name and description of the record at the same index, and a tap hands that record to the
     * CommonArray helpers.
     */
    public class SpecialThemeAdapter extends RecyclerView.Adapter<SpecialThemeAdapter.MyViewHolder> {
        ArrayList<String> arrayList;
        ArrayList<AllHotAppDataBens> allDataByCatBens;
        Context context;
        int width;

        public SpecialThemeAdapter(ArrayList<String> horizontalList, ArrayList<AllHotAppDataBens> allDataByCatBen, Context context) {
            this.arrayList = horizontalList;
            this.allDataByCatBens = allDataByCatBen;
            this.context = context;
            Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
            width = display.getWidth();
        }

        // Sizes the card, install button and stars according to the screen density bucket
        private void SetLayouts(FrameLayout cardView, ImageView imgInstall, ImageView ImgStarts) {
            // At density 3.0 and up the card is 40% of screen width tall and the install image
            // 10%; from 1.0 to 3.0 the card is 45% and install 12%; only 1.0 to 2.0 also give the
            // stars a 5% height; below 1.0 the layout sizes stand. For example, a 720 px width at
            // density 2.0 gives a 324 px card and an 86 px install image.
            float dpi = getResources().getDisplayMetrics().density;
            if (dpi >= 4.0) {
                Log.e("D ", "xxxhdpi");
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, 40 * width / 100);
                cardView.setLayoutParams(layoutParams);

                FrameLayout.LayoutParams layoutParams_Install = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, 10 * width / 100);
                imgInstall.setLayoutParams(layoutParams_Install);
                imgInstall.setAdjustViewBounds(true);
            } else if (dpi >= 3.0 && dpi < 4.0) {
                Log.e("D ", "xxhdpi");
                FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, 40 * width / 100);
                cardView.setLayoutParams(layoutParams2);
                FrameLayout.LayoutParams layoutParams_Install2 = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, 10 * width / 100);
                imgInstall.setLayoutParams(layoutParams_Install2);
                imgInstall.setAdjustViewBounds(true);

            } else if (dpi >= 2.0) {
                Log.e("D ", "xhdpi");

                FrameLayout.LayoutParams layoutParams5 = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, 45 * width / 100);
                cardView.setLayoutParams(layoutParams5);
                FrameLayout.LayoutParams layoutParams_Install5 = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, 12 * width / 100);
                imgInstall.setLayoutParams(layoutParams_Install5);
                imgInstall.setAdjustViewBounds(true);
            } else if (dpi >= 1.5 && dpi < 2.0) {
                Log.e("D ", "hdpi");
                FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, 45 * width / 100);
                cardView.setLayoutParams(layoutParams3);
                FrameLayout.LayoutParams layoutParams_Install3 = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, 12 * width / 100);
                imgInstall.setLayoutParams(layoutParams_Install3);
                LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, 5 * width / 100);
                ImgStarts.setLayoutParams(linlayoutParams);
                imgInstall.setAdjustViewBounds(true);
            } else if (dpi >= 1.0 && dpi < 1.5) {
                Log.e("D ", "mdpi");
                FrameLayout.LayoutParams layoutParams4 = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, 45 * width / 100);
                cardView.setLayoutParams(layoutParams4);

                FrameLayout.LayoutParams layoutParams_Install4 = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, 12 * width / 100);
                imgInstall.setLayoutParams(layoutParams_Install4);


                LinearLayout.LayoutParams linlayoutParams4 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, 5 * width / 100);
                ImgStarts.setLayoutParams(linlayoutParams4);
                imgInstall.setAdjustViewBounds(true);
                ImgStarts.setAdjustViewBounds(true);

            }
        }

        @Override
        public void onViewDetachedFromWindow(SpecialThemeAdapter.MyViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            // Clearing the animation when a row leaves the window keeps any running animation from
            // carrying over when the view is recycled.
            holder.itemView.clearAnimation();
        }

        @Override
        public SpecialThemeAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.d17_detail_adapter, parent, false);
            return new SpecialThemeAdapter.MyViewHolder(itemView);

        }

        @Override
        public void onBindViewHolder(SpecialThemeAdapter.MyViewHolder holder, final int position) {
            try {

                // Same marquee setup as the tag label, here applied to the description.
                holder.txtAppDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.txtAppDesc.setSelected(true);
                holder.imgAppIcon.setImageBitmap(CommonArray.getBitmapFromAsset(context, arrayList.get(position)));
                // Star and install graphics are the same assets for every row; only the icon, name
                // and description vary.
                holder.ImgStarts.setImageBitmap(CommonArray.getBitmapFromAsset(context, "d17/8.webp"));
                holder.imgInstall.setImageBitmap(CommonArray.getBitmapFromAsset(context, "d17/11.webp"));

                // Reads the record at the row's index; if there is no record there, get throws and
                // the catch leaves the row without text.
                holder.txtAppDesc.setText(allDataByCatBens.get(position).getShortDiscription());
                holder.txtAppName.setText(allDataByCatBens.get(position).getAppName());
                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Every tap passes the record's id and package name to UpdateViews, which
                        // is executed, and then passes the package name to getApp.
                        CommonArray.UpdateViews updateViews = new CommonArray.UpdateViews(allDataByCatBens.get(position).getAId(), allDataByCatBens.get(position).getPackageName(), context);
                        updateViews.execute();
                        CommonArray.getApp(context, allDataByCatBens.get(position).getPackageName());

                    }
                });
            } catch (Exception E) {
                E.printStackTrace();
            }

        }


        @Override
        public int getItemCount() {
            // Row count follows the image list, which findControls weighed against the record
            // count.
            return arrayList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView imgAppIcon, imgInstall, ImgStarts;
            TextView txtAppName, txtAppDesc;
            LinearLayout LL_Main;
            FrameLayout cardView, FL_Install;

            public MyViewHolder(View view) {
                super(view);
                imgAppIcon = (ImageView) view.findViewById(R.id.imgAppIcon);
                imgInstall = (ImageView) view.findViewById(R.id.imgInstall);
                ImgStarts = (ImageView) view.findViewById(R.id.ImgStarts);
                txtAppName = (TextView) view.findViewById(R.id.txtAppName);
                txtAppDesc = (TextView) view.findViewById(R.id.txtAppDesc);
                LL_Main = (LinearLayout) view.findViewById(R.id.LL_Main);
                cardView = (FrameLayout) view.findViewById(R.id.cardView);
                FL_Install = (FrameLayout) view.findViewById(R.id.FL_Install);
                // Sizes the card, install image and stars once, when the holder is created.
                SetLayouts(cardView, imgInstall, ImgStarts);
            }
        }

    }


    /**
     * Binds the two-column grid, pairing images and records by index as SpecialThemeAdapter does,
     * but showing only the name, image, stars and install graphic.
     */
    public class TrendingThemeAdapter extends RecyclerView.Adapter<TrendingThemeAdapter.MyViewHolder> {
        ArrayList<String> arrayList;
        /**
         * Shadows the activity's field of the same name; inside this adapter it is the list passed
         * in by findControls, which may be the getAssestImageArray result rather than the
         * activity's list.
         */
        ArrayList<AllHotAppDataBens> allHotAppDataBens;
        Context context;
        int width;

        public TrendingThemeAdapter(ArrayList<String> horizontalList, ArrayList<AllHotAppDataBens> allHotAppDataBens, Context context) {
            this.arrayList = horizontalList;
            this.allHotAppDataBens = allHotAppDataBens;
            this.context = context;
            Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
            width = display.getWidth();
        }

        // Sizes the install button and stars according to the screen density bucket
        private void SetLayouts(ImageView imgInstall, ImageView ImgStarts) {
            // The install height is 10% of screen width at density 3.0 and up, 12% from 1.0 to
            // 2.0, and unchanged from 2.0 to 3.0 or below 1.0. Only 1.0 to 1.5 size the stars, at
            // 5% height with 2% top and bottom margins: a 480 px screen gives 24 px with 9 px
            // margins.
            float dpi = getResources().getDisplayMetrics().density;
            if (dpi >= 4.0) {
                Log.e("D ", "xxxhdpi");
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, 45 * width / 100);

                FrameLayout.LayoutParams layoutParams_Install = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, 10 * width / 100);
                imgInstall.setLayoutParams(layoutParams_Install);
                imgInstall.setAdjustViewBounds(true);
            } else if (dpi >= 3.0 && dpi < 4.0) {
                Log.e("D ", "xxhdpi");
                FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, 45 * width / 100);

                FrameLayout.LayoutParams layoutParams_Install2 = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, 10 * width / 100);
                imgInstall.setLayoutParams(layoutParams_Install2);
                imgInstall.setAdjustViewBounds(true);

            } else if (dpi >= 2.0) {
                Log.e("D ", "xhdpi");
            } else if (dpi >= 1.5 && dpi < 2.0) {
                Log.e("D ", "hdpi");
                FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, 45 * width / 100);

                FrameLayout.LayoutParams layoutParams_Install3 = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, 12 * width / 100);
                imgInstall.setLayoutParams(layoutParams_Install3);
                imgInstall.setAdjustViewBounds(true);
            } else if (dpi >= 1.0 && dpi < 1.5) {
                Log.e("D ", "mdpi");
                FrameLayout.LayoutParams layoutParams4 = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, 45 * width / 100);

                FrameLayout.LayoutParams layoutParams_Install4 = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, 12 * width / 100);
                imgInstall.setLayoutParams(layoutParams_Install4);


                LinearLayout.LayoutParams linlayoutParams4 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, 5 * width / 100);
                linlayoutParams4.topMargin = 2 * width / 100;
                linlayoutParams4.bottomMargin = 2 * width / 100;
                ImgStarts.setLayoutParams(linlayoutParams4);
                imgInstall.setAdjustViewBounds(true);


            }
        }

        @Override
        public void onViewDetachedFromWindow(MyViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            // Same recycling guard as in SpecialThemeAdapter: any animation on a detached row is
            // cleared.
            holder.itemView.clearAnimation();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.d17_popular_adapter, parent, false);

            return new MyViewHolder(itemView);

        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            try {

                // The first row gets the same 45%-width layout params again each time it is bound.
                if (position == 0) {

                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                            45 * width / 100, FrameLayout.LayoutParams.WRAP_CONTENT);
                    holder.LL_Main.setLayoutParams(layoutParams);


                }
                // Image and record are read at the same index, so cell order follows both lists
                // together.
                holder.ImgPopularTheme.setImageBitmap(CommonArray.getBitmapFromAsset(context, arrayList.get(position)));
                holder.ImgStarts.setImageBitmap(CommonArray.getBitmapFromAsset(context, "d17/8.webp"));
                // Uses a different install graphic from the one in the vertical list.
                holder.imgInstall.setImageBitmap(CommonArray.getBitmapFromAsset(context, "d17/9.webp"));
                holder.txtAppName.setText(allHotAppDataBens.get(position).getAppName());

                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Tap handling matches SpecialThemeAdapter: the id and package name go to
                        // UpdateViews, then the package name goes to getApp.
                        CommonArray.UpdateViews updateViews = new CommonArray.UpdateViews(allHotAppDataBens.get(position).getAId(), allHotAppDataBens.get(position).getPackageName(), context);
                        updateViews.execute();
                        CommonArray.getApp(context, allHotAppDataBens.get(position).getPackageName());
                    }
                });

            } catch (Exception E) {
                E.printStackTrace();
            }

        }


        @Override
        public int getItemCount() {
            // Row count follows the image list, like the other main adapter.
            return arrayList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView ImgPopularTheme, ImgStarts, imgInstall;
            TextView txtAppName;
            LinearLayout LL_Main;

            public MyViewHolder(View view) {
                super(view);
                ImgStarts = (ImageView) view.findViewById(R.id.ImgStarts);
                imgInstall = (ImageView) view.findViewById(R.id.imgInstall);
                ImgPopularTheme = (ImageView) view.findViewById(R.id.ImgPopularTheme);
                txtAppName = (TextView) view.findViewById(R.id.txtAppName);
                LL_Main = (LinearLayout) view.findViewById(R.id.LL_Main);
                // Each cell is 45% of screen width wide with its height from content, so it is 486
                // px on a 1080 px screen, whatever the grid's column width.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        45 * width / 100, FrameLayout.LayoutParams.WRAP_CONTENT);
                LL_Main.setLayoutParams(layoutParams);
                SetLayouts(imgInstall, ImgStarts);
            }
        }

    }

}
