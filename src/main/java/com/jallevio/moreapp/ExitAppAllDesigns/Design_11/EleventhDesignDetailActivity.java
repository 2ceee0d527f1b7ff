/*
 * Shows a detail view for one app entry, with a horizontal strip of icons for switching between
 * entries. onCreate picks which OurAppDatabaseAdapter query fills the list, based on
 * CommonArray.D2BottomMenu, and sets up the toolbar. findControls then binds the views, sizes them
 * against the screen width, attaches the strip adapter and calls fillData for the entry at pos.
 * The field pos is state shared with the inner adapter: tapping an icon writes pos, reruns
 * fillData and rebinds the strip so the selection mark follows the tap. fillData also slides the
 * main block out and back in while it swaps the name, description, icon and button actions.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_11;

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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;

public class EleventhDesignDetailActivity extends AppCompatActivity {

    /**
     * Bound in findControls; SetLayouts and fillData dereference them, so both must run after
     * binding.
     */
    ImageView imgAppIcon, imgInstall, imgShare, imgLike, imgStarts, imgMainBg;
    TextView txtAppName, txtAppDesc, txtAppCatName;
    RecyclerView recyclerView_cat;
    LinearLayout LL_Main;
    /**
     * Index into allHotAppDataBens of the entry being shown; starts at 0 so the first entry
     * appears on open, and only the strip adapter's click handler changes it.
     */
    int pos=0;
    OurAppDatabaseAdapter databaseAdapter;
    /**
     * Filled once in onCreate and handed to the strip adapter as the same instance, so pos indexes
     * the same entries in the details and in the strip.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens ;
    /**
     * Screen width in pixels; every size and margin in SetLayouts is a percentage of it, so it
     * must be set before findControls runs.
     */
    int width;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eleventh_design_detail);
        databaseAdapter = new OurAppDatabaseAdapter(this);
        allHotAppDataBens= new ArrayList<>();
        // The menu label must match one of these strings exactly; any other value falls through to
        // the 50-entry query in the last branch.
        if (CommonArray.D2BottomMenu.equals("Top 10")) {
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom10());
        }else if (CommonArray.D2BottomMenu.equals("New Release")){
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom35());
        }else if (CommonArray.D2BottomMenu.equals("Trending")){
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom20());
        }else {
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom50());
        }

        // Read before findControls, because findControls calls SetLayouts, which needs width.
        Display display = getWindowManager().getDefaultDisplay();
        width = display.getWidth();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The built-in title is hidden because txtTitle below shows the menu label instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        TextView txtTitle = findViewById(R.id.txtTitle);
        txtTitle.setText(CommonArray.D2BottomMenu);

        toolbar.setSubtitle("");
        toolbar.setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Needs the list filled first, because it ends in fillData, which reads the entry at pos
        // 0; an empty list would make that read fail.
        findControls();


        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's navigation arrow behaves exactly like the system back action.
                EleventhDesignDetailActivity.this.onBackPressed();
            }
        });
    }

    /**
     * Sizes the images as fractions of width, for example with width 1080: icon 324x324, share and
     * like 216x216, install 324 tall, and stars 54 tall with 21 px top and bottom margins
     * (1080*2/100 = 21 after integer division). The density branches set the same values, except
     * that the 2.0 to 3.0 branch leaves imgStarts with its layout-file parameters. A density below
     * 1.0 matches no branch, so no view is resized.
     */
    private void SetLayouts(){
        double density  = getResources().getDisplayMetrics().density;
        if(density >= 4.0){
            Log.e("D ", "xxxhdpi");
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width * 30/100, width * 30/100);
            layoutParams.gravity = Gravity.LEFT;
            imgAppIcon.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(width * 20/100, width * 20/100);
            layoutParams1.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
            imgShare.setLayoutParams(layoutParams1);

            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(width * 20/100, width * 20/100);
            layoutParams2.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
            imgLike.setLayoutParams(layoutParams2);

            // With width left as WRAP_CONTENT and a fixed height, setAdjustViewBounds below lets
            // the install image take a width that keeps its drawable's aspect ratio.
            LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 30/100);
            layoutParams3.gravity = Gravity.LEFT;
            imgInstall.setLayoutParams(layoutParams3);
            imgInstall.setAdjustViewBounds(true);
            imgAppIcon.setAdjustViewBounds(true);
            imgStarts.setAdjustViewBounds(true);
            imgLike.setAdjustViewBounds(true);
            imgShare.setAdjustViewBounds(true);

            // The stars row is 5% of the screen width tall, with 2% of the width as a gap above
            // and below.
            LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 5 / 100);
            linlayoutParams.gravity = Gravity.LEFT;
            linlayoutParams.topMargin = width * 2 / 100;
            linlayoutParams.bottomMargin = width * 2 / 100;
            imgStarts.setLayoutParams(linlayoutParams);
            imgStarts.setAdjustViewBounds(true);

        } else if(density >= 3.0 && density < 4.0){
            Log.e("D ", "xxhdpi");
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width * 30/100, width * 30/100);
            layoutParams.gravity = Gravity.LEFT;
            imgAppIcon.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(width * 20/100, width * 20/100);
            layoutParams1.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
            imgShare.setLayoutParams(layoutParams1);

            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(width * 20/100, width * 20/100);
            layoutParams2.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
            imgLike.setLayoutParams(layoutParams2);

            LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 30/100);
            layoutParams3.gravity = Gravity.LEFT;
            imgInstall.setLayoutParams(layoutParams3);
            imgInstall.setAdjustViewBounds(true);
            imgAppIcon.setAdjustViewBounds(true);
            imgStarts.setAdjustViewBounds(true);
            imgLike.setAdjustViewBounds(true);
            imgShare.setAdjustViewBounds(true);

            LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 5 / 100);
            linlayoutParams.gravity = Gravity.LEFT;
            linlayoutParams.topMargin = width * 2 / 100;
            linlayoutParams.bottomMargin = width * 2 / 100;
            imgStarts.setLayoutParams(linlayoutParams);
            imgStarts.setAdjustViewBounds(true);

        } else if(density >= 2.0){
            Log.e("D ", "xhdpi");
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width * 30/100, width * 30/100);
            layoutParams.gravity = Gravity.LEFT;
            imgAppIcon.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(width * 20/100, width * 20/100);
            layoutParams1.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
            imgShare.setLayoutParams(layoutParams1);

            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(width * 20/100, width * 20/100);
            layoutParams2.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
            imgLike.setLayoutParams(layoutParams2);

            LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 30/100);
            layoutParams3.gravity = Gravity.LEFT;
            imgInstall.setLayoutParams(layoutParams3);
            imgInstall.setAdjustViewBounds(true);
            imgAppIcon.setAdjustViewBounds(true);
            imgStarts.setAdjustViewBounds(true);
            imgLike.setAdjustViewBounds(true);
            imgShare.setAdjustViewBounds(true);

        } else if(density >= 1.5 && density < 2.0){
            Log.e("D ", "hdpi");
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width * 30/100, width * 30/100);
            layoutParams.gravity = Gravity.LEFT;
            imgAppIcon.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(width * 20/100, width * 20/100);
            layoutParams1.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
            imgShare.setLayoutParams(layoutParams1);

            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(width * 20/100, width * 20/100);
            layoutParams2.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
            imgLike.setLayoutParams(layoutParams2);

            LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 30/100);
            layoutParams3.gravity = Gravity.LEFT;
            imgInstall.setLayoutParams(layoutParams3);
            imgInstall.setAdjustViewBounds(true);
            imgAppIcon.setAdjustViewBounds(true);
            imgStarts.setAdjustViewBounds(true);
            imgLike.setAdjustViewBounds(true);
            imgShare.setAdjustViewBounds(true);

            LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 5 / 100);
            linlayoutParams.gravity = Gravity.LEFT;
            linlayoutParams.topMargin = width * 2 / 100;
            linlayoutParams.bottomMargin = width * 2 / 100;
            imgStarts.setLayoutParams(linlayoutParams);
            imgStarts.setAdjustViewBounds(true);

        } else if(density >= 1.0 && density < 1.5){
            Log.e("D ", "mdpi");
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width * 30/100, width * 30/100);
            layoutParams.gravity = Gravity.LEFT;
            imgAppIcon.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(width * 20/100, width * 20/100);
            layoutParams1.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
            imgShare.setLayoutParams(layoutParams1);

            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(width * 20/100, width * 20/100);
            layoutParams2.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
            imgLike.setLayoutParams(layoutParams2);

            LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 30/100);
            layoutParams3.gravity = Gravity.LEFT;
            imgInstall.setLayoutParams(layoutParams3);
            imgInstall.setAdjustViewBounds(true);
            imgAppIcon.setAdjustViewBounds(true);
            imgStarts.setAdjustViewBounds(true);
            imgLike.setAdjustViewBounds(true);
            imgShare.setAdjustViewBounds(true);

            LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 5 / 100);
            linlayoutParams.gravity = Gravity.LEFT;
            linlayoutParams.topMargin = width * 2 / 100;
            linlayoutParams.bottomMargin = width * 2 / 100;
            imgStarts.setLayoutParams(linlayoutParams);
            imgStarts.setAdjustViewBounds(true);
        }
    }


    private void findControls() {

        recyclerView_cat = findViewById(R.id.recyclerView_cat);
        LL_Main = findViewById(R.id.LL_Main);
        imgInstall = findViewById(R.id.imgInstall);
        imgStarts = findViewById(R.id.imgStarts);
        imgShare = findViewById(R.id.imgShare);
        imgLike = findViewById(R.id.imgLike);
        imgAppIcon = findViewById(R.id.imgAppIcon);
        imgMainBg = findViewById(R.id.imgMainBg);
        txtAppName = findViewById(R.id.txtAppName);
        txtAppCatName = findViewById(R.id.txtAppCatName);
        txtAppDesc = findViewById(R.id.txtAppDesc);

        // A marquee only scrolls while its TextView is selected, so setSelected(true) is what
        // starts the description scrolling.
        txtAppDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        txtAppDesc.setSelected(true);

        // These asset images are set once here; fillData later changes only the icon, the texts
        // and the click actions.
        imgInstall.setImageBitmap(CommonArray.getBitmapFromAsset(EleventhDesignDetailActivity.this,"d11/18.webp"));
        imgStarts.setImageBitmap(CommonArray.getBitmapFromAsset(EleventhDesignDetailActivity.this,"d11/s8.webp"));
        imgShare.setImageBitmap(CommonArray.getBitmapFromAsset(EleventhDesignDetailActivity.this,"d11/16.webp"));
        imgLike.setImageBitmap(CommonArray.getBitmapFromAsset(EleventhDesignDetailActivity.this,"d11/17.webp"));
        imgMainBg.setImageBitmap(CommonArray.getBitmapFromAsset(EleventhDesignDetailActivity.this,"d11/14.webp"));

        // Runs after every findViewById above, since it sets layout params on those views.
        SetLayouts();

        // Horizontal, not reversed: entry 0 sits at the start of the strip.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(EleventhDesignDetailActivity.this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView_cat.setLayoutManager(linearLayoutManager);
        // The adapter receives the activity's own list and, as an inner class, also reads and
        // writes this activity's pos.
        D20DetailAdapter moreAppBannerAdapter = new D20DetailAdapter(allHotAppDataBens,EleventhDesignDetailActivity.this);
        recyclerView_cat.setAdapter(moreAppBannerAdapter);

        // First fill, showing entry pos = 0.
        fillData();

    }

    /**
     * Called once during setup and again each time a strip icon is tapped. The texts and icon are
     * set right away while the slide-out animation is only starting, so the new content is what
     * slides.
     */
    public void fillData() {
        LeftOutAnim(LL_Main);
        txtAppName.setText(allHotAppDataBens.get(pos).getAppName());
        txtAppDesc.setText(allHotAppDataBens.get(pos).getShortDiscription());

        // An empty primary logo falls back to the plain logo; either name is appended to
        // CommonArray.ImageURl to form the address Glide loads.
        if (allHotAppDataBens.get(pos).getPrimaryLogos().equals("")) {
            Glide.with(EleventhDesignDetailActivity.this).asBitmap().load(CommonArray.ImageURl + allHotAppDataBens.get(pos).getLogo())
                    .into(imgAppIcon);
        } else {
            Glide.with(EleventhDesignDetailActivity.this).asBitmap().load(CommonArray.ImageURl + allHotAppDataBens.get(pos).getPrimaryLogos())
                    .into(imgAppIcon);
        }

        // Listeners are replaced on every fill; each one reads pos when clicked, so it always acts
        // on the entry currently shown.
        imgInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // UpdateViews is started with the entry's id and package name before getApp is
                // called with the same package name.
                new CommonArray.UpdateViews(allHotAppDataBens.get(pos).getAId(),
                        allHotAppDataBens.get(pos).getPackageName(),
                        EleventhDesignDetailActivity.this).execute();
                CommonArray.getApp(EleventhDesignDetailActivity.this, allHotAppDataBens.get(pos).getPackageName());
            }
        });


        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares the current entry's name and package name.
                CommonArray.ShareApp(EleventhDesignDetailActivity.this,allHotAppDataBens.get(pos).getAppName(),allHotAppDataBens.get(pos).getPackageName());
            }
        });

        imgLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rating dialog does not depend on which entry is shown.
                CommonArray.RatingDialog(EleventhDesignDetailActivity.this);
            }
        });
    }

    /**
     * The parameter is whatever view is passed in; fillData passes LL_Main, not the name text.
     */
    private void LeftOutAnim(final View txtAppName) {
        Animation slide = AnimationUtils.loadAnimation(this, R.anim.activity_left_out);
        slide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Chains the slide-in on the same view once the slide-out finishes, giving an
                // out-then-in sequence.
                RightInAnim(txtAppName);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        txtAppName.startAnimation(slide);
    }

    /**
     * Last step of the sequence; its listener does nothing, so nothing follows.
     */
    private void RightInAnim(View txtAppName) {
        Animation slide = AnimationUtils.loadAnimation(this, R.anim.activity_right_in);
        slide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        txtAppName.startAnimation(slide);
    }

    /**
     * Drives the icon strip. Because it is a non-static inner class, its click handler can set the
     * activity's pos and call fillData directly.
     */
    public class D20DetailAdapter extends RecyclerView.Adapter<D20DetailAdapter.MyViewHolder> {

        /**
         * The same list instance the activity fills in onCreate; this adapter never changes it.
         */
        ArrayList<AllHotAppDataBens> arrayList;
        Context context;


        public class MyViewHolder extends RecyclerView.ViewHolder {

            ImageView imgAppIcon,imgSelected;

            /**
             * Looks up the icon and the selection mark once per inflated row, so binding does not
             * repeat findViewById.
             */
            public MyViewHolder(View view) {
                super(view);
                imgAppIcon = (ImageView) view.findViewById(R.id.imgAppIcon);
                imgSelected =  (ImageView) view.findViewById(R.id.imgSelected);
            }
        }


        public D20DetailAdapter(ArrayList<AllHotAppDataBens> horizontalList, Context context) {
            this.arrayList = horizontalList;
            this.context = context;
        }

        @Override
        public D20DetailAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the row to the parent itself.
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.d11_detail_adapter, parent, false);
            return new D20DetailAdapter.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final D20DetailAdapter.MyViewHolder holder, final int position) {

            // Any exception while binding is printed and dropped, so a faulty entry leaves its row
            // only partly bound instead of stopping the strip.
            try {

                // Same logo fallback rule as fillData: an empty primary logo means the plain logo
                // is loaded.
                if (arrayList.get(position).getPrimaryLogos().equals("")) {
                    Glide.with(context).asBitmap().load(CommonArray.ImageURl + arrayList.get(position).getLogo())
                            .into(holder.imgAppIcon);
                } else {
                    Glide.with(context).asBitmap().load(CommonArray.ImageURl + arrayList.get(position).getPrimaryLogos())
                            .into(holder.imgAppIcon);
                }

                // Both branches are needed because holders are recycled; a reused row could
                // otherwise keep the mark from an earlier position.
                if (pos == position) {
                    holder.imgSelected.setVisibility(View.VISIBLE);
                } else {
                    holder.imgSelected.setVisibility(View.GONE);
                }

                    // position is captured at bind time. Example: tapping the third icon sets pos
                    // to 2 and refills the details with entry 2, and notifyDataSetChanged rebinds
                    // every row so only row 2 shows imgSelected.
                    holder.imgAppIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pos = position;
                        fillData();
                        notifyDataSetChanged();
                    }
                });


            } catch (Exception E) {
                E.printStackTrace();

            }
        }

        @Override
        public int getItemCount() {
            // Equals the list size, which stays fixed after onCreate.
            return arrayList.size();
        }

    }

}
