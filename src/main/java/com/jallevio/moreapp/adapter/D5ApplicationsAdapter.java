/*
 * Binds a list of apps into RecyclerView rows, pairing each position in a list of asset image
 * paths with the AllHotAppDataBens entry at the same index for the name and description. The
 * constructor reads the screen width from the hosting Activity and loads a second asset list of
 * backgrounds. Each new view holder sizes its ripple area, card and text block as percentages of
 * that width. onBindViewHolder sets the margins for the position, starts the ripple and picks the
 * next background in a rotation shared across binds. It also wires a click that runs
 * CommonArray.UpdateViews and CommonArray.getApp for that app's package.
 */
package com.jallevio.moreapp.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.skyfishjy.library.RippleBackground;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;

public class D5ApplicationsAdapter extends RecyclerView.Adapter<D5ApplicationsAdapter.MyViewHolder>
{
    /**
     * Read at the same position as arrayList, so it needs at least getItemCount() entries;
     * otherwise binding throws and the catch below handles it.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    /**
     * arrayList gives the center-image asset path for each item and sets the item count;
     * arrayListBack holds background asset paths and is filled once in the constructor.
     */
    ArrayList<String> arrayList,arrayListBack;
    int width;
    /**
     * Rotation index into arrayListBack, shared by every bind rather than tied to a position.
     */
    int cnt=0;

    Context context;
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imgAppIcon,centerImage;
        TextView txtAppName,txtInstall,txtAppDesc;
        LinearLayout LL_Main,LL_AppTextArea;
        ViewGroup.LayoutParams defaultParams;
        RippleBackground rippleBackground;
        public MyViewHolder(View view) {
            super(view);
            imgAppIcon = (ImageView) view.findViewById(R.id.imgAppIcon);
            centerImage = (ImageView) view.findViewById(R.id.centerImage);
            txtAppName = (TextView) view.findViewById(R.id.txtAppName);
            txtAppDesc = (TextView) view.findViewById(R.id.txtAppDesc);
            txtInstall = (TextView) view.findViewById(R.id.txtInstall);
            LL_Main = (LinearLayout) view.findViewById(R.id.LL_Main);
            LL_AppTextArea = (LinearLayout) view.findViewById(R.id.LL_AppTextArea);
            rippleBackground = (RippleBackground) view.findViewById(R.id.content);
            // With width 1080 the ripple is 324x324 and LL_Main is 810 wide with 21-pixel side
            // margins, because integer division drops the fraction of 21.6.
            FrameLayout.LayoutParams frameLayoutPar=new FrameLayout.LayoutParams(width*30/100,width*30/100);
            rippleBackground.setLayoutParams(frameLayoutPar);

            LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(width*75/100, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin=width*2/100;
            layoutParams.rightMargin=width*2/100;
            LL_Main.setLayoutParams(layoutParams);
            // Kept so that a holder last bound at position 0 can be reset to the normal margins
            // when it is reused for another position.
            defaultParams = layoutParams;
            LL_Main.setPadding(0,0,0,width*2/100);
            LL_AppTextArea.setX(width*4/100);
            LL_AppTextArea.setY(width*5/100);
         }
    }

    @Override
    public void onViewDetachedFromWindow(MyViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Clears any animation left on the row when it scrolls off screen.
        holder.itemView.clearAnimation();
    }

    public D5ApplicationsAdapter(ArrayList<String> horizontalList, ArrayList<AllHotAppDataBens> allHotAppDataBens, Context context) {
        this.arrayList = horizontalList;
        this.allHotAppDataBens=allHotAppDataBens;
        this.context=context;
        // The context must be an Activity, because any other Context fails this cast.
        Activity activity = (Activity) context;
        Display display = activity.getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        arrayListBack=new ArrayList<>();
        arrayListBack.addAll(CommonArray.GetArrayFromAssets(context, "d5/app_grad"));
    }
    @Override
    public D5ApplicationsAdapter.MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.d5_applications_adapter, parent, false);

        return new D5ApplicationsAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final D5ApplicationsAdapter.MyViewHolder holder, final int position) {
        try
        {
            if(position==0)
            {
                // The first item gets a 3% left margin instead of 2%, for example 32 rather than
                // 21 pixels at width 1080.
                LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(width*75/100, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin=width*3/100;
                layoutParams.rightMargin=width*2/100;
                holder.LL_Main.setLayoutParams(layoutParams);
            }
            else
            {
                holder.LL_Main.setLayoutParams(holder.defaultParams);
            }
            holder.txtAppDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            // The TextView must be selected for the marquee ellipsize to scroll.
            holder.txtAppDesc.setSelected(true);
            holder.rippleBackground.startRippleAnimation();

            // cycle through the background images for each bound item
            if(cnt==arrayListBack.size()-1)
            {
                cnt=0;
            }
            else {
                cnt++;
            }
            // cnt advances before it is used, so with three backgrounds the binds use indices 1,
            // 2, 0, 1 and so on. An empty list leaves cnt at 1, get throws, and this bind ends in
            // the catch.
            holder.imgAppIcon.setImageBitmap(CommonArray.getBitmapFromAsset(context, arrayListBack.get(cnt)));

            holder.centerImage.setImageBitmap(CommonArray.getBitmapFromAsset(context, arrayList.get(position)));
            holder.txtAppName.setText(allHotAppDataBens.get(position).getAppName());
            holder.txtAppDesc.setText(allHotAppDataBens.get(position).getShortDiscription());
            holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured at bind time, so the click acts on the app that was
                    // bound to this row.
                    new CommonArray.UpdateViews(allHotAppDataBens.get(position).getAId(),allHotAppDataBens.get(position).getPackageName(),context).execute();
                    CommonArray.getApp(context, allHotAppDataBens.get(position).getPackageName());
                }
            });

        }
        catch (Exception E)
        {
            // Any failure is only printed, which leaves the holder showing whatever was set before
            // the error.
            E.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // The count comes from the image path list alone.
        return arrayList.size();
    }
}
