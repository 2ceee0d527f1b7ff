/*
 * Lists app beans as rows showing an icon, the app name and a scrolling short description. Tapping
 * a row starts CommonArray.UpdateViews for that app and then calls CommonArray.getApp with its
 * package name. The adapter holds the list it is given rather than a copy.
 */
package com.jallevio.moreapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;

public class D2DetailAdapter extends RecyclerView.Adapter<D2DetailAdapter.MyViewHolder> {

    /**
     * Held by reference; getItemCount follows its current size.
     */
    ArrayList<AllHotAppDataBens> arrayList;
    Context context;

    public D2DetailAdapter(ArrayList<AllHotAppDataBens> horizontalList, Context context) {
        this.arrayList = horizontalList;
        this.context = context;

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView imgAppIcon;
        TextView txtAppName, txtAppDesc;
        LinearLayout LL_Main;

        public MyViewHolder(View view) {
            super(view);

            imgAppIcon = (ImageView) view.findViewById(R.id.imgAppIcon);
            txtAppName = (TextView) view.findViewById(R.id.txtAppName);
            txtAppDesc = (TextView) view.findViewById(R.id.txtAppDesc);
            LL_Main = (LinearLayout) view.findViewById(R.id.LL_Main);

        }
    }

    @Override
    public D2DetailAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.d2_detail_adapter, parent, false);

        return new D2DetailAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final D2DetailAdapter.MyViewHolder holder, final int position) {

        try {

            // Marquee text scrolls only while the view is selected, so setSelected(true) is
            // repeated on every bind.
            holder.txtAppDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            holder.txtAppDesc.setSelected(true);

            holder.txtAppName.setText(arrayList.get(position).getAppName());

            holder.txtAppDesc.setText(arrayList.get(position).getShortDiscription());

            // Uses the plain logo when the primary logo is an empty string; either name is
            // appended to CommonArray.ImageURl, with no placeholder or error image set.
            if (arrayList.get(position).getPrimaryLogos().equals("")){
                Glide.with(context)
                        .asBitmap()
                        .load(CommonArray.ImageURl+arrayList.get(position).getLogo())
                        .into(holder.imgAppIcon);
            }else {
                Glide.with(context)
                        .asBitmap()
                        .load(CommonArray.ImageURl+arrayList.get(position).getPrimaryLogos())
                        .into(holder.imgAppIcon);
            }

            holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Uses the position captured at bind time; the view update is started before
                    // the package name is handed to CommonArray.getApp.
                    new CommonArray.UpdateViews(arrayList.get(position).getAId(), arrayList.get(position).getPackageName(), context).execute();

                    CommonArray.getApp(context, arrayList.get(position).getPackageName());
                }
            });


        } catch (Exception E) {
            // Failures are only printed, leaving the row partly bound.
            E.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }
}
