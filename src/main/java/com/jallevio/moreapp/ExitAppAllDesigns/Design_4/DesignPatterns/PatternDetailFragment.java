/*
 * Shows a themed, scrollable list of apps for one category. The category comes from the shared
 * CommonArray.D4CatName and the theme from the shared CommonArray.D4random, and both must be set
 * before this activity starts. onCreate fills the app list from OurAppDatabaseAdapter, loads the
 * theme's images and a shuffled list of icon asset paths from the "d4/<random>" asset folder, and
 * hands both lists to the inner D4PatternDetailAdapter. The adapter builds one row per icon,
 * pairing the icon and the app at the same position. A tap on a row calls CommonArray.UpdateViews
 * and CommonArray.getApp for that app, and the back image closes the activity.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_4.DesignPatterns;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;
import java.util.Collections;

public class PatternDetailFragment extends AppCompatActivity
{

    ImageView ImgBack, imgMain;

    RecyclerView recyclerView_catTag;
    /**
     * Apps read from the database for the current category, filled once in onCreate and then
     * handed to the adapter.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    OurAppDatabaseAdapter databaseAdapter;
    /**
     * Theme number copied from CommonArray.D4random; it selects the asset folder here and, in the
     * adapter, the text colors and install background.
     */
    int random;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_pattern_detail);
        databaseAdapter = new OurAppDatabaseAdapter(PatternDetailFragment.this);
        allHotAppDataBens = new ArrayList<>();
        // Only three names get their own query. Any other value, such as "Top Charts" or "Hot
        // Apps" written by PatternOneFragment, falls through to getAllDataWithHotAppsRandom50. For
        // example, "Trending" calls getAllDataWithHotAppsRandom20.
        if (CommonArray.D4CatName.equals("Top 10 Collections"))
        {
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom10());
        }
        else if (CommonArray.D4CatName.equals("New Release"))
        {
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom35());
        }
        else if (CommonArray.D4CatName.equals("Trending"))
        {
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom20());
        }
        else
        {
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom50());
        }
        // Read before any asset path is formed, since every path below starts with "d4/" + random.
        random = CommonArray.D4random;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The toolbar's own title and subtitle are blanked, and the category name is shown in
        // txtTitle instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitleTextColor(Color.parseColor("#646c7a"));
        TextView txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtTitle.setText(CommonArray.D4CatName);
        toolbar.setSubtitle("");
        toolbar.setTitle("");

        ImgBack = (ImageView) findViewById(R.id.ImgBack);
        imgMain = (ImageView) findViewById(R.id.imgMain);
        recyclerView_catTag = (RecyclerView) findViewById(R.id.recyclerView_catTag);
        // Asset 1.webp is the header image and 10.webp the back button image of the chosen theme;
        // with random 3 the paths are d4/3/1.webp and d4/3/10.webp.
        imgMain.setImageBitmap(CommonArray.getBitmapFromAsset(PatternDetailFragment.this, "d4/" + random + "/1.webp"));
        ImgBack.setImageBitmap(CommonArray.getBitmapFromAsset(PatternDetailFragment.this, "d4/" + random + "/10.webp"));
        ArrayList<String> arrayList = new ArrayList<>();
        // Icon asset paths for the theme, shuffled so the icon order and the icon each app row
        // gets change between openings.
        arrayList.addAll(CommonArray.GetArrayFromAssets(PatternDetailFragment.this, "d4/" + random + "/icons"));
        Collections.shuffle(arrayList);
        ArrayList<AllHotAppDataBens> allDataByCatBens1 = new ArrayList<>();

        // The row count follows the icon list. When there are more icons than apps, the app list
        // goes through CommonArray.getAssestImageArray together with the icons; otherwise the app
        // list is used as it is, and rows read only its first icon-count entries. For example, 12
        // icons and 20 apps show 12 rows with apps 0 to 11.
        if (arrayList.size() > allHotAppDataBens.size())
        {
            allDataByCatBens1 = CommonArray.getAssestImageArray(arrayList, allHotAppDataBens);
        } else {
            allDataByCatBens1 = allHotAppDataBens;
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
                PatternDetailFragment.this, LinearLayoutManager.VERTICAL, false);
        recyclerView_catTag.setLayoutManager(linearLayoutManager);
        // The shuffled icon list drives getItemCount, while the second list supplies the name,
        // description and click target for the row at the same index.
        D4PatternDetailAdapter withBannerPagerAdapter = new D4PatternDetailAdapter(arrayList, allDataByCatBens1, PatternDetailFragment.this);
        recyclerView_catTag.setAdapter(withBannerPagerAdapter);
        recyclerView_catTag.setHasFixedSize(true);
        ImgBack.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Closes this screen and returns to the one that started it.
                finish();
            }
        });
    }

    /**
     * Vertical row adapter: each row shows an icon from the asset list, the theme's menu image,
     * and one app's name and short description, with an install label styled by SetLayouts.
     */
    public class D4PatternDetailAdapter extends RecyclerView.Adapter<D4PatternDetailAdapter.MyViewHolder>
    {

        ArrayList<String> arrayList;
        ArrayList<AllHotAppDataBens> allHotAppDataBens;
        Context context;
        int width;

        public D4PatternDetailAdapter(ArrayList<String> horizontalList, ArrayList<AllHotAppDataBens> allHotAppDataBens, Context context) {
            this.arrayList = horizontalList;
            this.allHotAppDataBens = allHotAppDataBens;
            this.context = context;
            Activity activity = (Activity) context;
            Display display = activity.getWindowManager().getDefaultDisplay();
            width = display.getWidth();
        }

        @Override
        public D4PatternDetailAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.d4_detail_adapter, parent, false);
            return new D4PatternDetailAdapter.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final D4PatternDetailAdapter.MyViewHolder holder, final int position)
        {
            // Any exception while binding, such as a missing asset or a list index out of range,
            // is printed and leaves that row partly bound instead of stopping the list.
            try
            {
                SetLayouts(holder.txtInstall, holder.txtAppName, holder.txtAppDesc);

                holder.imgMenu.setImageBitmap(CommonArray.getBitmapFromAsset(context, "d4/" + random + "/3.webp"));

                holder.imgAppLogo.setImageBitmap(CommonArray.getBitmapFromAsset(context, arrayList.get(position)));

                // A MARQUEE ellipsis only scrolls while its view is selected, so both labels are
                // selected right after.
                holder.txtInstall.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.txtAppDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);

                holder.txtInstall.setSelected(true);
                holder.txtAppDesc.setSelected(true);

                holder.txtAppName.setText(allHotAppDataBens.get(position).getAppName());
                holder.txtAppDesc.setText(allHotAppDataBens.get(position).getShortDiscription());

                // The listener keeps the position from bind time. A tap starts
                // CommonArray.UpdateViews with that app's id and package name, then calls
                // CommonArray.getApp with the same package name.
                holder.Fl_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view)
                    {
                        new CommonArray.UpdateViews(allHotAppDataBens.get(position).getAId(), allHotAppDataBens.get(position).getPackageName(), context).execute();
                        CommonArray.getApp(context, allHotAppDataBens.get(position).getPackageName());
                    }
                });

            }
            catch (Exception E)
            {
                E.printStackTrace();
            }
        }

        /**
         * Maps themes 1 to 5 to a name color, one shared color for the description and install
         * text, and a per-theme install background; any other value leaves the layout's own
         * styling. For example, random 2 gives the install label the d4_2_install background and
         * the same text color as the description.
         */
        private void SetLayouts(TextView txtInstall, TextView AppName, TextView AppDesc)
        {
            if (random == 1)
            {
                AppName.setTextColor(Color.parseColor("#f7f91e"));
                AppDesc.setTextColor(Color.parseColor("#2cffe5"));
                txtInstall.setTextColor(Color.parseColor("#2cffe5"));
                txtInstall.setBackgroundResource(R.drawable.d4_1_install);
            }
            else if (random == 2)
            {
                AppName.setTextColor(Color.parseColor("#0000fd"));
                AppDesc.setTextColor(Color.parseColor("#250d1f"));
                txtInstall.setTextColor(Color.parseColor("#250d1f"));
                txtInstall.setBackgroundResource(R.drawable.d4_2_install);
            }
            else if (random == 3)
            {
                AppName.setTextColor(Color.parseColor("#0000fd"));
                AppDesc.setTextColor(Color.parseColor("#43412a"));
                txtInstall.setTextColor(Color.parseColor("#43412a"));
                txtInstall.setBackgroundResource(R.drawable.d4_3_install);
            }
            else if (random == 4)
            {
                AppName.setTextColor(Color.parseColor("#0000fd"));
                AppDesc.setTextColor(Color.parseColor("#474236"));
                txtInstall.setTextColor(Color.parseColor("#474236"));
                txtInstall.setBackgroundResource(R.drawable.d4_4_install);
            }
            else if (random == 5)
            {
                AppName.setTextColor(Color.parseColor("#fff20d"));
                AppDesc.setTextColor(Color.parseColor("#29e0e9"));
                txtInstall.setTextColor(Color.parseColor("#29e0e9"));
                txtInstall.setBackgroundResource(R.drawable.d4_5_install);
            }
        }

        @Override
        public int getItemCount() {
            // One row per icon path, not per app.
            return arrayList.size();
        }

        /**
         * Holds the row's views, looked up once when the row is inflated and reused when the row
         * is recycled.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView imgMenu, imgAppLogo;
            TextView txtAppName, txtAppDesc, txtInstall;
            FrameLayout Fl_Main;

            public MyViewHolder(View view) {
                super(view);
                imgMenu = (ImageView) view.findViewById(R.id.imgMenu);
                imgAppLogo = (ImageView) view.findViewById(R.id.imgAppLogo);
                txtAppName = (TextView) view.findViewById(R.id.txtAppName);
                txtAppDesc = (TextView) view.findViewById(R.id.txtAppDesc);
                txtInstall = (TextView) view.findViewById(R.id.txtInstall);
                Fl_Main = (FrameLayout) view.findViewById(R.id.Fl_Main);
            }
        }
    }
}
