/*
 * Binds app entries into RecyclerView cards. Each position shows the asset image at that index of
 * the path list and the name from the AllHotAppDataBens entry at the same index. A tap runs
 * CommonArray.UpdateViews and then CommonArray.getApp for that app's package. The constructor
 * reads the screen width from the hosting Activity before any holder exists, and each holder sizes
 * its card from that width.
 */
package com.jallevio.moreapp.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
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
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;

public class D5MoreAppsAdapter extends RecyclerView.Adapter<D5MoreAppsAdapter.MyViewHolder>
{
    ArrayList<String> arrayList;
    /**
     * Indexed in step with arrayList, which alone sets getItemCount(), so this list must be at
     * least as long.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    int width;

    Context context;
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imgAppIcon;
        TextView txtAppName,txtInstall;
        LinearLayout LL_Main;
        CardView cardView;
        public MyViewHolder(View view) {
            super(view);
            imgAppIcon = (ImageView) view.findViewById(R.id.ImgPopularTheme);
            txtAppName = (TextView) view.findViewById(R.id.txtAppName);
            txtInstall = (TextView) view.findViewById(R.id.txtInstall);
            LL_Main = (LinearLayout) view.findViewById(R.id.LL_Main);
            cardView = (CardView) view.findViewById(R.id.cardView);

            // The card is half the screen wide and 70% of it tall, for example 540x756 at width
            // 1080. This relies on the constructor having already set width.
            FrameLayout.LayoutParams layoutParams=new FrameLayout.LayoutParams(width/2,width*70/100);
            cardView.setLayoutParams(layoutParams);
         }
    }

    @Override
    public void onViewDetachedFromWindow(MyViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Stops any animation still running on the row when it leaves the screen.
        holder.itemView.clearAnimation();
    }

    public D5MoreAppsAdapter(ArrayList<String> horizontalList,ArrayList<AllHotAppDataBens> allHotAppDataBens, Context context) {
        this.arrayList = horizontalList;
        this.allHotAppDataBens=allHotAppDataBens;
        this.context=context;
        // Throws ClassCastException unless the context is an Activity.
        Activity activity = (Activity) context;
        Display display = activity.getWindowManager().getDefaultDisplay();
        width = display.getWidth();
    }
    @Override
    public D5MoreAppsAdapter.MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.d5_more_apps_adapter, parent, false);

        return new D5MoreAppsAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final D5MoreAppsAdapter.MyViewHolder holder, final int position) {
        try
        {
            holder.imgAppIcon.setImageBitmap(CommonArray.getBitmapFromAsset(context, arrayList.get(position)));
            holder.txtAppName.setText(allHotAppDataBens.get(position).getAppName());
            holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured when this holder was bound.
                    new CommonArray.UpdateViews(allHotAppDataBens.get(position).getAId(),allHotAppDataBens.get(position).getPackageName(),context).execute();
                    CommonArray.getApp(context, allHotAppDataBens.get(position).getPackageName());
                }
            });

        }
        catch (Exception E)
        {
            // Errors such as a missing asset or a shorter bean list are printed, and the rest of
            // the bind is skipped.
            E.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // The count comes only from the image path list.
        return arrayList.size();
    }
}
