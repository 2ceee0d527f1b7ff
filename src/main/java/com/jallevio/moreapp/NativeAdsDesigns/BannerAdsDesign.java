/*
 * Builds a row of five promoted-app logos as a banner view. It inflates the banner layout and
 * takes app entries from the shared CommonArray list when that list holds more than five,
 * otherwise from the database rows. It shuffles them and loads the logos of the first five into
 * the five image views with Glide. Each image view then gets a listener that runs
 * CommonArray.UpdateViews for its entry and opens that app through CommonArray.getApp. The chosen
 * list is stored in a field that every call replaces.
 */
package com.jallevio.moreapp.NativeAdsDesigns;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;
import java.util.Collections;

public class BannerAdsDesign {
	
	/**
	 * Holds the shuffled list from the latest call; only its indices 0 to 4 are shown, and it is
	 * null before the first call.
	 */
	ArrayList<AllHotAppDataBens> arrayList;	
    /**
     * Returns the inflated view even when filling it fails, because the try block below prints and
     * swallows any exception. The view is inflated with no parent, so the caller adds it to its
     * own container.
     */
    public View BannerAdsDesign(final Context activity) {
    	

		
	 	LayoutInflater li = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    View MainMenu=null;
	    MainMenu = li.inflate(R.layout.our_banner_ad_layout, null, false);

		OurAppDatabaseAdapter 	databaseAdapter = new OurAppDatabaseAdapter(activity);
		ArrayList<AllHotAppDataBens> allHotAppDataBens = new ArrayList<>();
		allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotApps());
		// Five slots need five entries, so with fewer rows the list is replaced by the result of
		// CommonArray.getAssestImageArray, given the count 5 and the rows read so far. For
		// example, three rows lead to that call, while five or more rows skip it.
		if (allHotAppDataBens.size() < 5){
			allHotAppDataBens = CommonArray.getAssestImageArray(5,allHotAppDataBens);
		}
		// The shared list is used only when it holds six or more entries; with exactly five, the
		// local list is used. It is copied, so the shuffle below leaves the shared list's order.
		if (CommonArray.allHotAppDataBens.size() > 5){
			arrayList = new ArrayList<AllHotAppDataBens>();
			arrayList.addAll(CommonArray.allHotAppDataBens);
		}else {
			arrayList = new ArrayList<AllHotAppDataBens>();
			// The new list from the previous line is dropped; the field now refers to the local
			// list itself, so the shuffle below reorders that list in place.
			arrayList = allHotAppDataBens;
		}

		// With more than five entries, shuffling changes which apps reach the five slots, not only
		// their order.
		Collections.shuffle(arrayList);
		
		
		   
		ImageView imageview = (ImageView)MainMenu.findViewById(R.id.imageview);
		ImageView imageview1 = (ImageView)MainMenu.findViewById(R.id.imageview1);
		ImageView imageview2 = (ImageView)MainMenu.findViewById(R.id.imageview2);
		ImageView imageview3 = (ImageView)MainMenu.findViewById(R.id.imageview3);
		ImageView imageview4 = (ImageView)MainMenu.findViewById(R.id.imageview4);
	
		// Listeners are set only after all five loads. An exception at any entry, such as get past
		// the end of a list shorter than five, leaves the later slots unloaded and makes no slot
		// clickable.
		try {
		
		// Each slot loads its entry's primary logo, or the plain logo when that is empty, appended
		// to CommonArray.ImageURl, with ad1 shown until the image arrives.
		if (arrayList.get(0).getPrimaryLogos().equals("")) {
	        Glide.with(activity)
	                .asBitmap()
	                .load(CommonArray.ImageURl +arrayList.get(0).getLogo())
	                .apply(new RequestOptions().placeholder(R.drawable.ad1))
	                .into(imageview);
		}else {
	        Glide.with(activity)
	                .asBitmap()
	                .load(CommonArray.ImageURl +arrayList.get(0).getPrimaryLogos())
	                .apply(new RequestOptions().placeholder(R.drawable.ad1))
	                .into(imageview);
		}
		if (arrayList.get(1).getPrimaryLogos().equals("")) {
	        Glide.with(activity)
	                .asBitmap()
	                .load(CommonArray.ImageURl +arrayList.get(1).getLogo())
	                .apply(new RequestOptions().placeholder(R.drawable.ad1))
	                .into(imageview1);
		}else {
	        Glide.with(activity)
	                .asBitmap()
	                .load(CommonArray.ImageURl +arrayList.get(1).getPrimaryLogos())
	                .apply(new RequestOptions().placeholder(R.drawable.ad1))
	                .into(imageview1);
		}
		if (arrayList.get(2).getPrimaryLogos().equals("")) {
	        Glide.with(activity)
	                .asBitmap()
	                .load(CommonArray.ImageURl +arrayList.get(2).getLogo())
	                .apply(new RequestOptions().placeholder(R.drawable.ad1))
	                .into(imageview2);
		}else {
	        Glide.with(activity)
	                .asBitmap()
	                .load(CommonArray.ImageURl +arrayList.get(2).getPrimaryLogos())
	                .apply(new RequestOptions().placeholder(R.drawable.ad1))
	                .into(imageview2);
		}
		if (arrayList.get(3).getPrimaryLogos().equals("")) {
	        Glide.with(activity)
	                .asBitmap()
	                .load(CommonArray.ImageURl +arrayList.get(3).getLogo())
	                .apply(new RequestOptions().placeholder(R.drawable.ad1))
	                .into(imageview3);
		}else {
	        Glide.with(activity)
	                .asBitmap()
	                .load(CommonArray.ImageURl +arrayList.get(3).getPrimaryLogos())
	                .apply(new RequestOptions().placeholder(R.drawable.ad1))
	                .into(imageview3);
		}
		if (arrayList.get(4).getPrimaryLogos().equals("")) {
	        Glide.with(activity)
	                .asBitmap()
	                .load(CommonArray.ImageURl +arrayList.get(4).getLogo())
	                .apply(new RequestOptions().placeholder(R.drawable.ad1))
	                .into(imageview4);
		}else {
	        Glide.with(activity)
	                .asBitmap()
	                .load(CommonArray.ImageURl +arrayList.get(4).getPrimaryLogos())
	                .apply(new RequestOptions().placeholder(R.drawable.ad1))
	                .into(imageview4);
		}
		
		
		// Listeners read this call's list, held in a local, so a later call on this object
		// that reassigns the field does not change which app this slot opens.
		final ArrayList<AllHotAppDataBens> arrayList = this.arrayList;
		imageview.setOnClickListener(new View.OnClickListener() {	            
        	// Open our application layout on click of the more app view                 
            public void onClick(View v) {          
            	// Runs the CommonArray.UpdateViews task with the entry's id and package name, then
            	// passes the package name to CommonArray.getApp; each slot does the same with its
            	// own index.
            	new CommonArray.UpdateViews(arrayList.get(0).getAId(),arrayList.get(0).getPackageName(),activity).execute();
            	CommonArray.getApp(activity, arrayList.get(0).getPackageName());
            }
        });
		imageview1.setOnClickListener(new View.OnClickListener() {	            
        	// Open our application layout on click of the more app view                 
            public void onClick(View v) {          
            	new CommonArray.UpdateViews(arrayList.get(1).getAId(),arrayList.get(1).getPackageName(),activity).execute();
            	CommonArray.getApp(activity, arrayList.get(1).getPackageName());
            }
        });
		imageview2.setOnClickListener(new View.OnClickListener() {	            
        	// Open our application layout on click of the more app view                 
            public void onClick(View v) {          
            	new CommonArray.UpdateViews(arrayList.get(2).getAId(),arrayList.get(2).getPackageName(),activity).execute();
            	CommonArray.getApp(activity, arrayList.get(2).getPackageName());
            }
        });
		imageview3.setOnClickListener(new View.OnClickListener() {	            
        	// Open our application layout on click of the more app view                 
            public void onClick(View v) {          
            	new CommonArray.UpdateViews(arrayList.get(3).getAId(),arrayList.get(3).getPackageName(),activity).execute();
            	CommonArray.getApp(activity, arrayList.get(3).getPackageName());
            }
        });
		imageview4.setOnClickListener(new View.OnClickListener() {	            
        	// Open our application layout on click of the more app view                 
            public void onClick(View v) {          
            	new CommonArray.UpdateViews(arrayList.get(4).getAId(),arrayList.get(4).getPackageName(),activity).execute();
            	CommonArray.getApp(activity, arrayList.get(4).getPackageName());
            }
        });
		
		}catch (Exception e){
			e.printStackTrace();
		}
		
		return MainMenu;
	}

}
