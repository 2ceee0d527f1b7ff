/*
 * Shows wide horizontal cards from two parallel lists: arrayList holds asset image paths and
 * allDataByCatBens holds the app bean at the same index. Each holder sizes its card, bottom
 * padding and text offsets from the screen width when it is created, and bind gives the first card
 * a wider left margin. Tapping a card starts CommonArray.UpdateViews for that app and then calls
 * CommonArray.getApp with its package name.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;

public class D2ScreenAdapter extends RecyclerView.Adapter<D2ScreenAdapter.MyViewHolder> {

    /**
     * Asset image paths, one per card; its size sets the item count.
     */
    ArrayList<String> arrayList;
    /**
     * Needs at least as many entries as arrayList, because bind reads it with the same position.
     */
    ArrayList<AllHotAppDataBens> allDataByCatBens;
    Context context;
    int width;

    public D2ScreenAdapter(ArrayList<String> horizontalList, ArrayList<AllHotAppDataBens> allDataByCatBens, Context context) {
        this.arrayList = horizontalList;
        this.allDataByCatBens = allDataByCatBens;
        this.context = context;

        // Requires an Activity context; any other context makes this cast throw.
        Activity activity = (Activity) context;
        Display display = activity.getWindowManager().getDefaultDisplay();
        width = display.getWidth();

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView imgAppIcon;
        TextView txtAppName, txtAppDesc, txtInstall;
        LinearLayout LL_Main, LL_AppTextArea;
        ViewGroup.LayoutParams defaultParams;

        public MyViewHolder(View view) {
            super(view);

            imgAppIcon = (ImageView) view.findViewById(R.id.imgAppIcon);
            txtAppName = (TextView) view.findViewById(R.id.txtAppName);
            txtAppDesc = (TextView) view.findViewById(R.id.txtAppDesc);
            txtInstall = (TextView) view.findViewById(R.id.txtInstall);
            LL_Main = (LinearLayout) view.findViewById(R.id.LL_Main);
            LL_AppTextArea = (LinearLayout) view.findViewById(R.id.LL_AppTextArea);

            // Card is 75% of screen width wide and as tall as its content, with 2% side margins;
            // at width 1080 that is 810 px wide with 21 px margins.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((width * 75) / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = ((width * 2) / 100);
            layoutParams.rightMargin = ((width * 2) / 100);

            LL_Main.setLayoutParams(layoutParams);
            // Stored so bind can restore normal margins on a holder last used at position 0.
            defaultParams = layoutParams;
            // Adds 2% of screen width (21 px at width 1080) of bottom padding below the card
            // content.
            LL_Main.setPadding(0, 0, 0, (width * 2) / 100);

            // Places the text block over the card at x 140 and y 302 px when the width is 1080.
            LL_AppTextArea.setX((width * 13) / 100);
            LL_AppTextArea.setY((width * 28) / 100);
        }
    }

    @Override
    public void onViewDetachedFromWindow(D2ScreenAdapter.MyViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.itemView.clearAnimation();
    }

    @Override
    public D2ScreenAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates the same d2_pager_adapter layout as D2PagerAdapter; only the sizes and offsets
        // set in the holder differ.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.d2_pager_adapter, parent, false);

        return new D2ScreenAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final D2ScreenAdapter.MyViewHolder holder, final int position) {

        try {

            // Only the first card gets a 3% left margin (32 px at width 1080); other positions
            // reapply the stored default, because holders are recycled.
            if (position == 0) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((width * 75) / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = ((width * 3) / 100);
                layoutParams.rightMargin = ((width * 2) / 100);

                holder.LL_Main.setLayoutParams(layoutParams);
            } else {
                holder.LL_Main.setLayoutParams(holder.defaultParams);
            }


            // Marquee text scrolls only while the view is selected.
            holder.txtAppDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            holder.txtAppDesc.setSelected(true);

            // Decodes the icon from the assets path at this position.
            holder.imgAppIcon.setImageBitmap(CommonArray.getBitmapFromAsset(context, arrayList.get(position)));

            // A shorter bean list throws here after the icon is set; the catch then leaves the
            // text from the card's previous binding.
            holder.txtAppName.setText(allDataByCatBens.get(position).getAppName());

            holder.txtAppDesc.setText(allDataByCatBens.get(position).getShortDiscription());

            holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Uses the position captured at bind time and starts the view update before
                    // calling CommonArray.getApp with the package name.
                    new CommonArray.UpdateViews(allDataByCatBens.get(position).getAId(), allDataByCatBens.get(position).getPackageName(), context).execute();

                    CommonArray.getApp(context, allDataByCatBens.get(position).getPackageName());
                }
            });


        } catch (Exception E) {
            E.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Count follows the asset path list, not the bean list.
        return arrayList.size();
    }
}
