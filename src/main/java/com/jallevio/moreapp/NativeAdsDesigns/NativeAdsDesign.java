/*
 * Builds promo views for one app at a time: a native card with a promo banner image and a smaller
 * native banner, both styled from color settings held in fields. The fields start with defaults,
 * or are copied from a NativeDesignCustom whose chained setters collect string colors, int colors
 * and a button drawable. Each view method takes the shared CommonArray list when it is non-empty,
 * otherwise the database rows. It shuffles that list, fills the view from the first entry, and
 * makes the card area open that app on click.
 */
package com.jallevio.moreapp.NativeAdsDesigns;

import android.content.Context;
import android.graphics.Color;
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
import java.util.Collections;
import java.util.Random;

public class NativeAdsDesign {
	
	/**
	 * Holds the shuffled list from the latest call of either view method; both methods overwrite
	 * it, and each listener keeps its own reference.
	 */
	ArrayList<AllHotAppDataBens> arrayList;
	

	/**
	 * Each styled part has a string color, parsed with Color.parseColor, and an int color. The
	 * no-argument design keeps these non-empty strings, so the int colors below are not reached
	 * unless a string is empty.
	 */
	String BackgoundColor = "#ffffff";
	String AppNamecolor = "#202020";
	String txtMessagecolor = "#747474";
	String txtADcolor = "#acacac";
	String txtButtoncolor = "#ff346f";
	String ButtonBackgroundColor = "#ff346f";
	int BackgoundColor1 = Color.WHITE;
	int AppNamecolor1 = Color.BLACK;
	int txtMessagecolor1 = Color.DKGRAY;
	int txtADcolor1 = Color.GRAY;
	int txtButtoncolor1 = Color.RED;
	int ButtonBackgroundColor1  = Color.WHITE;
	/**
	 * A non-zero drawable id wins over both button colors in both view methods, so the no-argument
	 * design always gets custom_button1 as the button background.
	 */
	int ButtonBackgroundRes = R.drawable.custom_button1;

	public NativeAdsDesign() {

	}

	/**
	 * Copies every setting from the builder. Parts the builder never set arrive as an empty string
	 * and 0, which both view methods read as unset, so they keep the layout's own color rather
	 * than the defaults above. For example, a builder with only setBackgoundColor(Color.BLUE)
	 * gives a blue background and layout colors elsewhere.
	 */
	public NativeAdsDesign(NativeDesignCustom custom) {
		this.BackgoundColor = custom.BackgoundColor;
		this.AppNamecolor = custom.AppNamecolor;
		this.txtMessagecolor = custom.txtMessagecolor;
		this.txtADcolor = custom.txtADcolor;
		this.txtButtoncolor = custom.txtButtoncolor;
		this.ButtonBackgroundColor = custom.ButtonBackgroundColor;
		this.BackgoundColor1 = custom.BackgoundColor1;
		this.AppNamecolor1 = custom.AppNamecolor1;
		this.txtMessagecolor1 = custom.txtMessagecolor1;
		this.txtADcolor1 = custom.txtADcolor1;
		this.txtButtoncolor1 = custom.txtButtoncolor1;
		this.ButtonBackgroundColor1 = custom.ButtonBackgroundColor1;
		this.ButtonBackgroundRes = custom.ButtonBackgroundRes;

	}



	/**
	 * Returns the inflated view, which has no parent, even if styling or filling fails, because
	 * both try blocks print and swallow exceptions. Colors and content sit in separate blocks, so
	 * a bad color string does not stop the app's name, text and images from loading.
	 */
	public View NativeAdsDesigns(final Context activity) {
 
	 	LayoutInflater li = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    View MainMenu = null;
		Random r = new Random();
		// nextInt(2) gives 0 or 1, so cnt is 1 or 2 with equal odds; 1 picks layout 01 and 2 picks
		// layout 02.
		int cnt = r.nextInt(2)+1;
		if (cnt==1){
			MainMenu = li.inflate(R.layout.our_native_ad_layout_01, null, false);
		}else {
			MainMenu = li.inflate(R.layout.our_native_ad_layout_02, null, false);
		}
		OurAppDatabaseAdapter 	databaseAdapter = new OurAppDatabaseAdapter(activity);
		ArrayList<AllHotAppDataBens> allHotAppDataBens = new ArrayList<>();
		// The database is read on every call, even when the shared list is used instead.
		allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotApps());
		// Any non-empty shared list wins over the database rows. It is copied, so the shuffle
		// leaves the shared list's order.
		if (CommonArray.allHotAppDataBens.size() != 0){
			arrayList = new ArrayList<AllHotAppDataBens>();
			arrayList.addAll(CommonArray.allHotAppDataBens);
		}else {
			arrayList = new ArrayList<AllHotAppDataBens>();
			// The new list is dropped and the field refers to the local rows, which the shuffle
			// then reorders in place.
			arrayList = allHotAppDataBens;
		}

        Collections.shuffle(arrayList);

		// Both layouts are read through the same ids; a view missing from one yields null, and its
		// first use throws inside the try blocks below.
		LinearLayout LL_MainAddArea1 = (LinearLayout)MainMenu.findViewById(R.id.LL_MainAddArea1);
		ImageView fl_adplaceholder1 = (ImageView) MainMenu.findViewById(R.id.fl_adplaceholder1);
		ImageView imageview = (ImageView)MainMenu.findViewById(R.id.imageview);
		TextView txtMessage= (TextView)MainMenu.findViewById(R.id.txtMessage);
		TextView txtClose= (TextView)MainMenu.findViewById(R.id.txtClose);
		TextView AddAppName= (TextView)MainMenu.findViewById(R.id.AddAppName);
		TextView txtSpon= (TextView)MainMenu.findViewById(R.id.txtSpon);
	
		try {

			// A non-empty string always wins, and the int is a fallback for empty strings only.
			// An int of 0 counts as unset and keeps the layout color.
			if (!BackgoundColor.equals("")) {
				LL_MainAddArea1.setBackgroundColor(Color.parseColor(BackgoundColor));
			}else if (BackgoundColor1 != 0){
				LL_MainAddArea1.setBackgroundColor(BackgoundColor1);
			}

			if (!AppNamecolor.equals("")) {
				AddAppName.setTextColor(Color.parseColor(AppNamecolor));
			}else if (AppNamecolor1 != 0){
				AddAppName.setTextColor(AppNamecolor1);
			}

			if (!txtMessagecolor.equals("")) {
				txtMessage.setTextColor(Color.parseColor(txtMessagecolor));
			}else if (txtMessagecolor1 != 0){
				txtMessage.setTextColor(txtMessagecolor1);
			}
			if (!txtButtoncolor.equals("")) {
				txtClose.setTextColor(Color.parseColor(txtButtoncolor));
			}else if (txtButtoncolor1 != 0){
				txtClose.setTextColor(txtButtoncolor1);
			}
			if (!txtADcolor.equals("")) {
				txtSpon.setTextColor(Color.parseColor(txtADcolor));
			}else if (txtADcolor1 != 0){
				txtSpon.setTextColor(txtADcolor1);
			}

			// The drawable is checked first, then the string, then the int, so the button colors
			// apply only when a custom design leaves the drawable at 0.
			if (ButtonBackgroundRes != 0){
				txtClose.setBackgroundResource(ButtonBackgroundRes);
			}
			else if (!ButtonBackgroundColor.equals("")) {
				txtClose.setBackgroundColor(Color.parseColor(ButtonBackgroundColor));
			} else if (ButtonBackgroundColor1 != 0) {
				txtClose.setBackgroundColor(ButtonBackgroundColor1);
			}


		}catch (Exception e){
			e.printStackTrace();
		}

		// Only the first entry of the shuffled list is shown. An empty list makes get(0) throw,
		// which leaves the layout's own texts and images and sets no click listener.
		try {

	    	AddAppName.setText(arrayList.get(0).getAppName());
	    	txtMessage.setText(arrayList.get(0).getShortDiscription());
	        // The large image loads the entry's promo banner from CommonArray.ImageURl, with
	        // app_promo shown until it arrives.
	        Glide.with(activity)
	                .asBitmap()
	                .load(CommonArray.ImageURl +arrayList.get(0).getPromoBanner())
	                .apply(new RequestOptions().placeholder(R.drawable.app_promo))
	                .into(fl_adplaceholder1);
			// The icon uses the primary logo, or the plain logo when that is empty.
			if (arrayList.get(0).getPrimaryLogos().equals("")){
				Glide
					.with(activity)
					.asBitmap()
					.load(CommonArray.ImageURl + arrayList.get(0).getLogo())
					.apply(new RequestOptions().placeholder(R.drawable.ad1))
					.into(imageview);
			}else {
				Glide
						.with(activity)
						.asBitmap()
						.load(CommonArray.ImageURl + arrayList.get(0).getPrimaryLogos())
						.apply(new RequestOptions().placeholder(R.drawable.ad1))
						.into(imageview);
			}

	        
	        // The listener reads a local reference to this call's list, so a later call on this
	        // object does not change which app opens.
	        final ArrayList<AllHotAppDataBens> arrayList = this.arrayList;
	        // The click is set on the outer area LL_MainAddArea1. It runs CommonArray.UpdateViews
	        // with the entry's id and package name, then opens that package through
	        // CommonArray.getApp.
	        LL_MainAddArea1.setOnClickListener(new View.OnClickListener() {	            
            	// Open our application layout on click of the more app view                 
	            public void onClick(View v) {    	            	           
	            	new CommonArray.UpdateViews(arrayList.get(0).getAId(),arrayList.get(0).getPackageName(),activity).execute();
	            	CommonArray.getApp(activity, arrayList.get(0).getPackageName());
                   }   
	        });
	        
	         
		}catch (Exception e){
			 e.printStackTrace();
		}
		return MainMenu;
	}

	/**
	 * Fills the fixed native banner layout the same way as NativeAdsDesigns, with the same list
	 * choice and first-entry rules, but without a promo banner image.
	 */
	public View NativeBannerAdsDesign(final Context activity) {
 
	 	LayoutInflater li = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    View MainMenu = li.inflate(R.layout.our_native_banner_ad_layout_01, null, false);

		OurAppDatabaseAdapter 	databaseAdapter = new OurAppDatabaseAdapter(activity);
		ArrayList<AllHotAppDataBens> allHotAppDataBens = new ArrayList<>();
		allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotApps());
		if (CommonArray.allHotAppDataBens.size() != 0){
			arrayList = new ArrayList<AllHotAppDataBens>();
			arrayList.addAll(CommonArray.allHotAppDataBens);
		}else {
			arrayList = new ArrayList<AllHotAppDataBens>();
			arrayList = allHotAppDataBens;
		}

		Collections.shuffle(arrayList);

		LinearLayout LL_MainAddArea1 = (LinearLayout)MainMenu.findViewById(R.id.LL_MainAddArea1);
		ImageView imageview = (ImageView)MainMenu.findViewById(R.id.imageview);
		TextView txtMessage= (TextView)MainMenu.findViewById(R.id.txtMessage);
		TextView txtClose= (TextView)MainMenu.findViewById(R.id.txtClose);
		TextView AddAppName= (TextView)MainMenu.findViewById(R.id.AddAppName);
		TextView txtSpon= (TextView)MainMenu.findViewById(R.id.txtSpon);



		
		try {


			if (!BackgoundColor.equals("")) {
				LL_MainAddArea1.setBackgroundColor(Color.parseColor(BackgoundColor));
			}else if (BackgoundColor1 != 0){
				LL_MainAddArea1.setBackgroundColor(BackgoundColor1);
			}

			if (!AppNamecolor.equals("")) {
				AddAppName.setTextColor(Color.parseColor(AppNamecolor));
			}else if (AppNamecolor1 != 0){
				AddAppName.setTextColor(AppNamecolor1);
			}

			if (!txtMessagecolor.equals("")) {
				txtMessage.setTextColor(Color.parseColor(txtMessagecolor));
			}else if (txtMessagecolor1 != 0){
				txtMessage.setTextColor(txtMessagecolor1);
			}
			if (!txtButtoncolor.equals("")) {
				txtClose.setTextColor(Color.parseColor(txtButtoncolor));
			}else if (txtButtoncolor1 != 0){
				txtClose.setTextColor(txtButtoncolor1);
			}
			if (!txtADcolor.equals("")) {
				txtSpon.setTextColor(Color.parseColor(txtADcolor));
			}else if (txtADcolor1 != 0){
				txtSpon.setTextColor(txtADcolor1);
			}

			// Unlike the native layout, the int button color is tried before the string. An int
			// of 0 counts as unset, so with no resource and no int the string is used.
			if (ButtonBackgroundRes != 0){
				txtClose.setBackgroundResource(ButtonBackgroundRes);
			}else if (ButtonBackgroundColor1 != 0){
				txtClose.setBackgroundColor(ButtonBackgroundColor1);
			} else if (!ButtonBackgroundColor.equals("")) {
				txtClose.setBackgroundColor(Color.parseColor(ButtonBackgroundColor));
			}

		}catch (Exception e){
			e.printStackTrace();
		}
		
		try {
	    	
	    	AddAppName.setText(arrayList.get(0).getAppName());
			txtMessage.setText(arrayList.get(0).getShortDiscription());
			// This local reference is taken before the logo loads, so the listener below reads the
			// same list as the texts set above.
			final ArrayList<AllHotAppDataBens> arrayList = this.arrayList;
			if (arrayList.get(0).getPrimaryLogos().equals("")){
				Glide
						.with(activity)
						.asBitmap()
						.load(CommonArray.ImageURl + arrayList.get(0).getLogo())
						.apply(new RequestOptions().placeholder(R.drawable.ad1))
						.into(imageview);
			}else {
				Glide
						.with(activity)
						.asBitmap()
						.load(CommonArray.ImageURl + arrayList.get(0).getPrimaryLogos())
						.apply(new RequestOptions().placeholder(R.drawable.ad1))
						.into(imageview);
			}



			LL_MainAddArea1.setOnClickListener(new View.OnClickListener() {	            
            	// Open our application layout on click of the more app view                 
	            public void onClick(View v) {    	            	           
	            	new CommonArray.UpdateViews(arrayList.get(0).getAId(),arrayList.get(0).getPackageName(),activity).execute();
	            	CommonArray.getApp(activity, arrayList.get(0).getPackageName());
				}   
	        });
	        
	         
		}catch (Exception e){
			 e.printStackTrace();
		}
		
		return MainMenu;
	}
	/**
	 * Collects design settings through chained setters, each returning this, and ends with
	 * buildNativeAdsDesign. Strings start empty and ints start at 0, both meaning unset. For
	 * example, setAppNameTextColor("#000000").setButtonBackgroundColor(Color.RED) gives a black
	 * app name and, with no drawable set, a red button in both view methods.
	 */
	public static class NativeDesignCustom {


		String BackgoundColor = "";
		String AppNamecolor = "";
		String txtMessagecolor = "";
		String txtADcolor = "";
		String txtButtoncolor = "";
		String ButtonBackgroundColor = "";
		int BackgoundColor1;
		int AppNamecolor1;
		int txtMessagecolor1;
		int txtADcolor1;
		int txtButtoncolor1;
		int ButtonBackgroundRes;
		int ButtonBackgroundColor1;

		public NativeDesignCustom setBackgoundColor(String backgoundColor) {
			BackgoundColor = backgoundColor;
			return this;
		}

		public NativeDesignCustom setBackgoundColor(int backgoundColor) {
			BackgoundColor1 = backgoundColor;
			return this;

		}

		public NativeDesignCustom setAppNameTextColor(String appNameTextColor) {
			AppNamecolor = appNameTextColor;
			return this;
		}

		public NativeDesignCustom setAppNameTextColor(int appNameTextColor) {
			AppNamecolor1 = appNameTextColor;
			return this;
		}

		public NativeDesignCustom setMessageTextColor(String messageTextColor) {
			txtMessagecolor = messageTextColor;
			return this;
		}

		public NativeDesignCustom setMessageTextColor(int messageTextColor) {
			txtMessagecolor1 = messageTextColor;
			return this;
		}

		public NativeDesignCustom setADTextColor(String ADTextColor) {
			txtADcolor = ADTextColor;
			return this;
		}

		public NativeDesignCustom setADTextColor(int ADTextColor) {
			txtADcolor1 = ADTextColor;
			return this;
		}

		public NativeDesignCustom setButtonTextColor(String ButtonTextColor) {
			txtButtoncolor = ButtonTextColor;
			return this;
		}

		public NativeDesignCustom setButtonTextColor(int ButtonTextColor) {
			txtButtoncolor1 = ButtonTextColor;
			return this;
		}

		/**
		 * Takes a drawable resource id, not a color; any non-zero id overrides both button colors.
		 */
		public NativeDesignCustom setButtonBackgroundRes(int ButtonBackgroundColor) {
			ButtonBackgroundRes = ButtonBackgroundColor;
			return this;
		}

		public NativeDesignCustom setButtonBackgroundColor(int ButtonBackgroundColor) {
			ButtonBackgroundColor1 = ButtonBackgroundColor;
			return this;
		}

		public NativeDesignCustom setButtonBackgroundColor(String ButtonBackgroundColor) {
			this.ButtonBackgroundColor = ButtonBackgroundColor;
			return this;
		}

		/**
		 * The constructor copies the values, so changing this builder afterwards does not change a
		 * design already built.
		 */
		public NativeAdsDesign buildNativeAdsDesign() {
			return new NativeAdsDesign(this);
		}



		}
	

}
