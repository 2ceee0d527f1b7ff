/*
 * Loads the apps of the chosen tag from the local database into a list, then shows them as a
 * vertical list of rows whose images and text colour depend on the theme number. The inner adapter
 * reads the outer list and theme number directly, so onCreate fills both before attaching it.
 * Tapping a row reports a view and opens the app through CommonArray.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_4.DesignPatterns;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;

/**
 * Screen listing the apps of one tag, opened from a tag chip of PatternOneFragment. Like
 * PatternDetailFragment it is an activity despite the name and is themed by CommonArray.D4random.
 * The caller sets the tag id in CommonArray.D4CatName and its name, the title, in
 * CommonArray.D2BottomMenu; both are read only in onCreate.
 */
public class TagDetailFragment extends AppCompatActivity
{
    /**
     * Filled once in onCreate and read directly by the inner adapter, which takes no copy.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    /**
     * Theme number that picks the asset folder, e.g. 3 reads "d4/3/1.webp", "d4/3/3.webp" and
     * "d4/3/10.webp".
     */
    int random;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_pattern_detail);
        allHotAppDataBens = new ArrayList<>();
        // An unknown tag gives an empty list.
        allHotAppDataBens.addAll(new OurAppDatabaseAdapter(this).getAllRecordByTag(CommonArray.D4CatName));
        // Copied once, so a later change to CommonArray.D4random does not re-theme rows already on
        // screen.
        random = CommonArray.D4random;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The toolbar's own title is hidden; txtTitle below shows the tag name instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtTitle.setText(CommonArray.D2BottomMenu);

        ImageView ImgBack = (ImageView) findViewById(R.id.ImgBack);
        ImageView imgMain = (ImageView) findViewById(R.id.imgMain);
        imgMain.setImageBitmap(CommonArray.getBitmapFromAsset(this, "d4/" + random + "/1.webp"));
        ImgBack.setImageBitmap(CommonArray.getBitmapFromAsset(this, "d4/" + random + "/10.webp"));

        RecyclerView recyclerView_catTag = (RecyclerView) findViewById(R.id.recyclerView_catTag);
        recyclerView_catTag.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Attached only after the list and the theme number are set, because the adapter reads
        // both fields.
        recyclerView_catTag.setAdapter(new D4TagAppsAdapter());
        ImgBack.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // ImgBack serves as the back control and closes only this screen.
                finish();
            }
        });
    }

    /**
     * One row per app of the tag, in the row layout of PatternDetailFragment.
     */
    public class D4TagAppsAdapter extends RecyclerView.Adapter<D4TagAppsAdapter.MyViewHolder>
    {
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.d4_detail_adapter, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position)
        {
            final AllHotAppDataBens app = allHotAppDataBens.get(position);
            // Every row shows image 3 of the current theme.
            holder.imgMenu.setImageBitmap(CommonArray.getBitmapFromAsset(TagDetailFragment.this, "d4/" + random + "/3.webp"));
            // An empty primary logo falls back to the plain logo, with ad1 while loading and on
            // failure.
            String logo = app.getPrimaryLogos().equals("") ? app.getLogo() : app.getPrimaryLogos();
            Glide.with(TagDetailFragment.this).asBitmap().load(CommonArray.ImageURl + logo)
                    .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                    .into(holder.imgAppLogo);
            holder.txtAppName.setText(app.getAppName());
            holder.txtAppDesc.setText(app.getShortDiscription());
            // Themes 1 and 5 have dark backgrounds; the row layout's dark text suits the others.
            if (random == 1 || random == 5) {
                holder.txtAppName.setTextColor(Color.WHITE);
                holder.txtAppDesc.setTextColor(Color.WHITE);
            }
            holder.Fl_Main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    // Reports the view through the UpdateViews task, then passes the package name
                    // to CommonArray.getApp.
                    new CommonArray.UpdateViews(app.getAId(), app.getPackageName(), TagDetailFragment.this).execute();
                    CommonArray.getApp(TagDetailFragment.this, app.getPackageName());
                }
            });
        }

        @Override
        public int getItemCount() {
            // Read from the outer list each time, so the row count always matches what onCreate
            // loaded.
            return allHotAppDataBens.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView imgMenu, imgAppLogo;
            TextView txtAppName, txtAppDesc;
            FrameLayout Fl_Main;

            /**
             * Views are looked up once here and reused each time the holder is bound.
             */
            public MyViewHolder(View view) {
                super(view);
                imgMenu = (ImageView) view.findViewById(R.id.imgMenu);
                imgAppLogo = (ImageView) view.findViewById(R.id.imgAppLogo);
                txtAppName = (TextView) view.findViewById(R.id.txtAppName);
                txtAppDesc = (TextView) view.findViewById(R.id.txtAppDesc);
                Fl_Main = (FrameLayout) view.findViewById(R.id.Fl_Main);
            }
        }
    }
}
