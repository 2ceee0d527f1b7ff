/*
 * Builds a ready-made "skip" screen that shows ten promoted apps, each with a name, a bracketed
 * category tag and a logo, plus two short descriptions. SkipDesignInit does all the work in one
 * pass: it inflates the layout, looks up every view, loads app records from the local database
 * adapter and fills the ten slots in index order 0–9. It then wires each row to record a view and
 * open that app, and wires the skip text to a caller-supplied listener. The listener can be
 * registered with setOnSkipClickListener before or after SkipDesignInit, because it is only read
 * when the skip text is tapped.
 */
package com.jallevio.moreapp.SkipDesigns;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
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

/**
 * Despite its name this is a plain helper, not an Activity subclass; it borrows the host activity
 * passed to SkipDesignInit and keeps the views in fields, so one instance backs one inflated
 * screen and a second SkipDesignInit call rebinds every field to the new view tree.
 */
public class Skip17DesignActivity {
    /**
     * Host activity kept for the life of the screen; Glide requests and the row click handlers use
     * it after SkipDesignInit has returned.
     */
    Activity activity;
    TextView txtSkip ;
    /**
     * Clickable row containers; slot N shows list entry N-1, and a tap on a row opens that entry's
     * app.
     */
    LinearLayout LL_Ad1,LL_Ad2,LL_Ad3,LL_Ad4,LL_Ad5,LL_Ad6,LL_Ad7,LL_Ad8,LL_Ad9,LL_Ad10;
    TextView txtAppName1,txtAppName2,txtAppName3,txtAppName4,txtAppName5,txtAppName6,txtAppName7,txtAppName8,txtAppName9,txtAppName10;
    TextView txtCatName1,txtCatName2,txtCatName3,txtCatName4,txtCatName5,txtCatName6,txtCatName7,txtCatName8,txtCatName9,txtCatName10;
    ImageView ImgAd1,ImgAd2,ImgAd3,ImgAd4,ImgAd5,ImgAd6,ImgAd7,ImgAd8,ImgAd9,ImgAd10;
    ImageView ImgMainBg;
    /**
     * txtAppDesc2 is bound to the view id txtAppDesc10 and shows the description of the tenth
     * entry (index 9), while txtAppDesc1 shows the first entry (index 0).
     */
    TextView txtAppDesc1,txtAppDesc2;
    OurAppDatabaseAdapter databaseAdapter;
    /**
     * List shared between SkipDesignInit and the click handlers; handlers read it at tap time, so
     * whatever list this field holds then decides which app a row opens.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    /**
     * Display width in pixels, filled in during SkipDesignInit.
     */
    int width;

    /**
     * Returns the root of the inflated layout already filled and wired; the caller must add it to
     * a parent. Every lookup, text, image and listener is set up before returning, so the returned
     * view needs no further setup.
     */
    public View SkipDesignInit(AppCompatActivity mContext) {
        activity=mContext;
        LayoutInflater inflater = (LayoutInflater)activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent and attachToRoot false, so the root's XML layout parameters are
        // not applied here; they come from whatever container the caller adds the view to.
        View MainMenu =inflater.inflate(R.layout.skip_17_design,null,false);

        Display display = activity.getWindowManager().getDefaultDisplay();
        // Display.getWidth reports the current width of the default display in pixels, so the
        // value can change with rotation.
        width = display.getWidth();

        // All view lookups must happen before the text, image and listener steps below, which
        // would otherwise dereference null fields.
        txtSkip = (TextView) MainMenu.findViewById(R.id.txtSkip);
        ImgMainBg = MainMenu.findViewById(R.id.imgTop);
        LL_Ad1 = MainMenu.findViewById(R.id.LL_Ad1);
        LL_Ad2 = MainMenu.findViewById(R.id.LL_Ad2);
        LL_Ad3 = MainMenu.findViewById(R.id.LL_Ad3);
        LL_Ad4 = MainMenu.findViewById(R.id.LL_Ad4);
        LL_Ad5 = MainMenu.findViewById(R.id.LL_Ad5);
        LL_Ad6 = MainMenu.findViewById(R.id.LL_Ad6);
        LL_Ad7 = MainMenu.findViewById(R.id.LL_Ad7);
        LL_Ad8 = MainMenu.findViewById(R.id.LL_Ad8);
        LL_Ad9 = MainMenu.findViewById(R.id.LL_Ad9);
        LL_Ad10 = MainMenu.findViewById(R.id.LL_Ad10);

        ImgAd1=MainMenu.findViewById(R.id.ImgAd1);
        ImgAd2=MainMenu.findViewById(R.id.ImgAd2);
        ImgAd3=MainMenu.findViewById(R.id.ImgAd3);
        ImgAd4=MainMenu.findViewById(R.id.ImgAd4);
        ImgAd5=MainMenu.findViewById(R.id.ImgAd5);
        ImgAd6=MainMenu.findViewById(R.id.ImgAd6);
        ImgAd7=MainMenu.findViewById(R.id.ImgAd7);
        ImgAd8=MainMenu.findViewById(R.id.ImgAd8);
        ImgAd9=MainMenu.findViewById(R.id.ImgAd9);
        ImgAd10=MainMenu.findViewById(R.id.ImgAd10);

        txtAppName1=MainMenu.findViewById(R.id.txtAppName1);
        txtAppName2=MainMenu.findViewById(R.id.txtAppName2);
        txtAppName3=MainMenu.findViewById(R.id.txtAppName3);
        txtAppName4=MainMenu.findViewById(R.id.txtAppName4);
        txtAppName5=MainMenu.findViewById(R.id.txtAppName5);
        txtAppName6=MainMenu.findViewById(R.id.txtAppName6);
        txtAppName7=MainMenu.findViewById(R.id.txtAppName7);
        txtAppName8=MainMenu.findViewById(R.id.txtAppName8);
        txtAppName9=MainMenu.findViewById(R.id.txtAppName9);
        txtAppName10=MainMenu.findViewById(R.id.txtAppName10);

        txtCatName1=MainMenu.findViewById(R.id.txtCatName1);
        txtCatName2=MainMenu.findViewById(R.id.txtCatName2);
        txtCatName3=MainMenu.findViewById(R.id.txtCatName3);
        txtCatName4=MainMenu.findViewById(R.id.txtCatName4);
        txtCatName5=MainMenu.findViewById(R.id.txtCatName5);
        txtCatName6=MainMenu.findViewById(R.id.txtCatName6);
        txtCatName7=MainMenu.findViewById(R.id.txtCatName7);
        txtCatName8=MainMenu.findViewById(R.id.txtCatName8);
        txtCatName9=MainMenu.findViewById(R.id.txtCatName9);
        txtCatName10=MainMenu.findViewById(R.id.txtCatName10);

        txtAppDesc1=MainMenu.findViewById(R.id.txtAppDesc1);
        txtAppDesc2=MainMenu.findViewById(R.id.txtAppDesc10);

        // The adapter is kept in a field because the tag lookups below query it once per slot.
        databaseAdapter=new OurAppDatabaseAdapter(mContext);
        allHotAppDataBens=new ArrayList<>();
        // Records are copied into a fresh list so that the size check and any replacement below
        // work on this screen's own list.
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom100());

        // The slots below read indices 0 to 9 unconditionally, so fewer than ten records triggers
        // a replacement list built by getAssestImageArray with a count of 10. Example: 7 records
        // from the database, so the list is replaced. With 10 or more records the list is kept as
        // is and only the first ten are shown.
        if(allHotAppDataBens.size()<10){
            allHotAppDataBens=CommonArray.getAssestImageArray(10,allHotAppDataBens);
        }

        // Slot numbers are one higher than list indices: txtAppName1 shows index 0 and
        // txtAppName10 shows index 9.
        txtAppName1.setText(allHotAppDataBens.get(0).getAppName());
        txtAppName2.setText(allHotAppDataBens.get(1).getAppName());
        txtAppName3.setText(allHotAppDataBens.get(2).getAppName());
        txtAppName4.setText(allHotAppDataBens.get(3).getAppName());
        txtAppName5.setText(allHotAppDataBens.get(4).getAppName());
        txtAppName6.setText(allHotAppDataBens.get(5).getAppName());
        txtAppName7.setText(allHotAppDataBens.get(6).getAppName());
        txtAppName8.setText(allHotAppDataBens.get(7).getAppName());
        txtAppName9.setText(allHotAppDataBens.get(8).getAppName());
        txtAppName10.setText(allHotAppDataBens.get(9).getAppName());

        // Only two descriptions are shown, the first and the last of the ten entries.
        txtAppDesc1.setText(allHotAppDataBens.get(0).getShortDiscription());
        txtAppDesc2.setText(allHotAppDataBens.get(9).getShortDiscription());

        // getTId holds a comma-separated list of tag ids, and only the first id is displayed.
        // Example: "4,12" splits into ["4","12"], getTagById("4") is looked up and shown as
        // "(name)". An empty string instead shows a random tag from getTagByRandom, still wrapped
        // in parentheses.
        String tags=allHotAppDataBens.get(0).getTId();
        if(tags.equals("")){
            txtCatName1.setText("("+databaseAdapter.getTagByRandom()+")");
        } else {
            String[] tagarray=tags.split(",");
            txtCatName1.setText("("+databaseAdapter.getTagById(tagarray[0])+")");
        }

        // Same tag rule as slot 1, applied to index 1 for slot 2; each slot makes its own database
        // call.
        tags=allHotAppDataBens.get(1).getTId();
        if(tags.equals("")){
            txtCatName2.setText("("+databaseAdapter.getTagByRandom()+")");
        } else {
            String[] tagarray=tags.split(",");
            txtCatName2.setText("("+databaseAdapter.getTagById(tagarray[0])+")");
        }

        tags=allHotAppDataBens.get(2).getTId();
        if(tags.equals("")){
            txtCatName3.setText("("+databaseAdapter.getTagByRandom()+")");
        } else {
            String[] tagarray=tags.split(",");
            txtCatName3.setText("("+databaseAdapter.getTagById(tagarray[0])+")");
        }

        tags=allHotAppDataBens.get(3).getTId();
        if(tags.equals("")){
            txtCatName4.setText("("+databaseAdapter.getTagByRandom()+")");
        } else {
            String[] tagarray=tags.split(",");
            txtCatName4.setText("("+databaseAdapter.getTagById(tagarray[0])+")");
        }

        // Slots 5 to 10 repeat this pattern, so with empty tag strings different slots can show
        // different random tags on every build.
        tags=allHotAppDataBens.get(4).getTId();
        if(tags.equals("")){
            txtCatName5.setText("("+databaseAdapter.getTagByRandom()+")");
        } else {
            String[] tagarray=tags.split(",");
            txtCatName5.setText("("+databaseAdapter.getTagById(tagarray[0])+")");
        }

        tags=allHotAppDataBens.get(5).getTId();
        if(tags.equals("")){
            txtCatName6.setText("("+databaseAdapter.getTagByRandom()+")");
        } else {
            String[] tagarray=tags.split(",");
            txtCatName6.setText("("+databaseAdapter.getTagById(tagarray[0])+")");
        }

        tags=allHotAppDataBens.get(6).getTId();
        if(tags.equals("")){
            txtCatName7.setText("("+databaseAdapter.getTagByRandom()+")");
        } else {
            String[] tagarray=tags.split(",");
            txtCatName7.setText("("+databaseAdapter.getTagById(tagarray[0])+")");
        }

        tags=allHotAppDataBens.get(7).getTId();
        if(tags.equals("")){
            txtCatName8.setText("("+databaseAdapter.getTagByRandom()+")");
        } else {
            String[] tagarray=tags.split(",");
            txtCatName8.setText("("+databaseAdapter.getTagById(tagarray[0])+")");
        }

        tags=allHotAppDataBens.get(8).getTId();
        if(tags.equals("")){
            txtCatName9.setText("("+databaseAdapter.getTagByRandom()+")");
        } else {
            String[] tagarray=tags.split(",");
            txtCatName9.setText("("+databaseAdapter.getTagById(tagarray[0])+")");
        }

        // Last tag slot, index 9, written to txtCatName10.
        tags=allHotAppDataBens.get(9).getTId();
        if(tags.equals("")){
            txtCatName10.setText("("+databaseAdapter.getTagByRandom()+")");
        } else {
            String[] tagarray=tags.split(",");
            txtCatName10.setText("("+databaseAdapter.getTagById(tagarray[0])+")");
        }

        // The primary logo path is preferred; only when it is the empty string does the plain logo
        // path get used. Either path is appended to CommonArray.ImageURl to form the address that
        // is loaded. The ad1 drawable is shown while loading and again if loading fails, so a slot
        // always has an image.
        if(allHotAppDataBens.get(0).getPrimaryLogos().equals("")){
            // asBitmap makes Glide decode the result as a single still bitmap; the request is tied
            // to the activity's lifecycle, so it is dropped if the activity is destroyed first.
            Glide.with(activity)
                    .asBitmap()
                    .load(CommonArray.ImageURl + allHotAppDataBens.get(0).getLogo())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                    .into(ImgAd1);
        } else {
            Glide.with(activity)
                    .asBitmap()
                    .load(CommonArray.ImageURl + allHotAppDataBens.get(0).getPrimaryLogos())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                    .into(ImgAd1);
        }

        // Same logo choice for index 1 into ImgAd2, with the same placeholder and error image.
        if(allHotAppDataBens.get(1).getPrimaryLogos().equals("")){
            Glide.with(activity)
                    .asBitmap()
                    .load(CommonArray.ImageURl + allHotAppDataBens.get(1).getLogo())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                    .into(ImgAd2);
        } else {
            Glide.with(activity)
                    .asBitmap()
                    .load(CommonArray.ImageURl + allHotAppDataBens.get(1).getPrimaryLogos())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                    .into(ImgAd2);
        }

        if(allHotAppDataBens.get(2).getPrimaryLogos().equals("")){
            Glide.with(activity)
                    .asBitmap()
                    .load(CommonArray.ImageURl + allHotAppDataBens.get(2).getLogo())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                    .into(ImgAd3);
        } else {
            Glide.with(activity)
                    .asBitmap()
                    .load(CommonArray.ImageURl + allHotAppDataBens.get(2).getPrimaryLogos())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                    .into(ImgAd3);
        }

        if(allHotAppDataBens.get(3).getPrimaryLogos().equals("")){
            Glide.with(activity)
                    .asBitmap()
                    .load(CommonArray.ImageURl + allHotAppDataBens.get(3).getLogo())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                    .into(ImgAd4);
        } else {
            Glide.with(activity)
                    .asBitmap()
                    .load(CommonArray.ImageURl + allHotAppDataBens.get(3).getPrimaryLogos())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                    .into(ImgAd4);
        }

        // Slots 5 to 10 repeat the same logo choice; the list index is always one less than the
        // ImageView number.
        if(allHotAppDataBens.get(4).getPrimaryLogos().equals("")){
            Glide.with(activity)
                    .asBitmap()
                    .load(CommonArray.ImageURl + allHotAppDataBens.get(4).getLogo())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                    .into(ImgAd5);
        } else {
            Glide.with(activity)
                    .asBitmap()
                    .load(CommonArray.ImageURl + allHotAppDataBens.get(4).getPrimaryLogos())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                    .into(ImgAd5);
        }

        if(allHotAppDataBens.get(5).getPrimaryLogos().equals("")){
            Glide.with(activity)
                    .asBitmap()
                    .load(CommonArray.ImageURl + allHotAppDataBens.get(5).getLogo())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                    .into(ImgAd6);
        } else {
            Glide.with(activity)
                    .asBitmap()
                    .load(CommonArray.ImageURl + allHotAppDataBens.get(5).getPrimaryLogos())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                    .into(ImgAd6);
        }

        if(allHotAppDataBens.get(6).getPrimaryLogos().equals("")){
            Glide.with(activity)
                    .asBitmap()
                    .load(CommonArray.ImageURl + allHotAppDataBens.get(6).getLogo())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                    .into(ImgAd7);
        } else {
            Glide.with(activity)
                    .asBitmap()
                    .load(CommonArray.ImageURl + allHotAppDataBens.get(6).getPrimaryLogos())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                    .into(ImgAd7);
        }

        if(allHotAppDataBens.get(7).getPrimaryLogos().equals("")){
            Glide.with(activity)
                    .asBitmap()
                    .load(CommonArray.ImageURl + allHotAppDataBens.get(7).getLogo())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                    .into(ImgAd8);
        } else {
            Glide.with(activity)
                    .asBitmap()
                    .load(CommonArray.ImageURl + allHotAppDataBens.get(7).getPrimaryLogos())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                    .into(ImgAd8);
        }

        if(allHotAppDataBens.get(8).getPrimaryLogos().equals("")){
            Glide.with(activity)
                    .asBitmap()
                    .load(CommonArray.ImageURl + allHotAppDataBens.get(8).getLogo())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                    .into(ImgAd9);
        } else {
            Glide.with(activity)
                    .asBitmap()
                    .load(CommonArray.ImageURl + allHotAppDataBens.get(8).getPrimaryLogos())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                    .into(ImgAd9);
        }

        // Last logo slot, index 9 into ImgAd10.
        if(allHotAppDataBens.get(9).getPrimaryLogos().equals("")){
            Glide.with(activity)
                    .asBitmap()
                    .load(CommonArray.ImageURl + allHotAppDataBens.get(9).getLogo())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                    .into(ImgAd10);
        } else {
            Glide.with(activity)
                    .asBitmap()
                    .load(CommonArray.ImageURl + allHotAppDataBens.get(9).getPrimaryLogos())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                    .into(ImgAd10);
        }

        // Each row handler does two things in order: it starts a CommonArray.UpdateViews task with
        // the entry's id, package name and the activity, then calls CommonArray.getApp with the
        // same package. execute returns at once, so getApp runs without waiting for the task to
        // finish.
        LL_Ad1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The entry is read from the field at tap time rather than captured here, which is
                // why the field's contents when the row is tapped decide what is recorded and
                // opened.
                new CommonArray.UpdateViews(allHotAppDataBens.get(0).getAId(),allHotAppDataBens.get(0).getPackageName(),activity).execute();
                CommonArray.getApp(activity,allHotAppDataBens.get(0).getPackageName());
            }
        });


        // Row 2 uses index 1; every row below keeps the same one-lower index.
        LL_Ad2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new CommonArray.UpdateViews(allHotAppDataBens.get(1).getAId(),allHotAppDataBens.get(1).getPackageName(),activity).execute();
                CommonArray.getApp(activity,allHotAppDataBens.get(1).getPackageName());
            }
        });

        LL_Ad3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new CommonArray.UpdateViews(allHotAppDataBens.get(2).getAId(),allHotAppDataBens.get(2).getPackageName(),activity).execute();
                CommonArray.getApp(activity,allHotAppDataBens.get(2).getPackageName());
            }
        });

        LL_Ad4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new CommonArray.UpdateViews(allHotAppDataBens.get(3).getAId(),allHotAppDataBens.get(3).getPackageName(),activity).execute();
                CommonArray.getApp(activity,allHotAppDataBens.get(3).getPackageName());
            }
        });

        LL_Ad5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new CommonArray.UpdateViews(allHotAppDataBens.get(4).getAId(),allHotAppDataBens.get(4).getPackageName(),activity).execute();
                CommonArray.getApp(activity,allHotAppDataBens.get(4).getPackageName());
            }
        });

        LL_Ad6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new CommonArray.UpdateViews(allHotAppDataBens.get(5).getAId(),allHotAppDataBens.get(5).getPackageName(),activity).execute();
                CommonArray.getApp(activity,allHotAppDataBens.get(5).getPackageName());
            }
        });

        LL_Ad7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new CommonArray.UpdateViews(allHotAppDataBens.get(6).getAId(),allHotAppDataBens.get(6).getPackageName(),activity).execute();
                CommonArray.getApp(activity,allHotAppDataBens.get(6).getPackageName());
            }
        });

        LL_Ad8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new CommonArray.UpdateViews(allHotAppDataBens.get(7).getAId(),allHotAppDataBens.get(7).getPackageName(),activity).execute();
                CommonArray.getApp(activity,allHotAppDataBens.get(7).getPackageName());
            }
        });

        LL_Ad9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new CommonArray.UpdateViews(allHotAppDataBens.get(8).getAId(),allHotAppDataBens.get(8).getPackageName(),activity).execute();
                CommonArray.getApp(activity,allHotAppDataBens.get(8).getPackageName());
            }
        });

        // Last row, index 9, matching the tenth name, logo and second description.
        LL_Ad10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new CommonArray.UpdateViews(allHotAppDataBens.get(9).getAId(),allHotAppDataBens.get(9).getPackageName(),activity).execute();
                CommonArray.getApp(activity,allHotAppDataBens.get(9).getPackageName());
            }
        });

        // initListener has to run after txtSkip has been looked up, since it sets a listener on
        // that field.
        initListener();
        return MainMenu;
    }

    /**
     * Callback for the skip text; it stays null until setOnSkipClickListener is called, and taps
     * in the meantime do nothing.
     */
    private SkipListener.OnSkipListener mOnPositiveListener;

    /**
     * Stores the callback and returns this so calls can be chained, e.g. new
     * Skip17DesignActivity().setOnSkipClickListener(l).SkipDesignInit(act). Calling it again
     * replaces the earlier listener, and passing null turns the skip action off.
     */
    public Skip17DesignActivity setOnSkipClickListener(SkipListener.OnSkipListener l) {
        this.mOnPositiveListener = l;
        return this;
    }
    /**
     * Attaches the skip handler to txtSkip; the handler looks up mOnPositiveListener on every tap
     * instead of capturing it once.
     */
    private void initListener() {
        txtSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The null check lets the screen be shown and tapped before any skip listener is
                // registered.
                if (mOnPositiveListener != null) {
                    mOnPositiveListener.onClick();
                }
            }
        });
    }
}
