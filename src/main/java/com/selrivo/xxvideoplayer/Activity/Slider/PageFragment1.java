/*
 * Inflates a slider page whose download area, when tapped, commits "false" as the
 * first-time-loading flag in AppPrefs, starts SplashActivity and finishes the host activity with a
 * right-in, left-out slide.
 */
package com.selrivo.xxvideoplayer.Activity.Slider;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.selrivo.xxvideoplayer.Activity.SplashActivity;
import com.selrivo.xxvideoplayer.R;
import com.selrivo.xxvideoplayer.Util.AppPrefs;

public class PageFragment1 extends Fragment {

    RelativeLayout RL_download;
    AppPrefs appPrefs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_page_fragment1, container, false);

        RL_download = (RelativeLayout) view.findViewById(R.id.RL_download);

        RL_download = (RelativeLayout) view.findViewById(R.id.RL_download);
        RL_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // AppPrefs commits synchronously, so the flag is stored before the host activity
                // is finished two lines later.
                appPrefs = new AppPrefs(getActivity());
                appPrefs.setIsFirstTimeLoading("false");
                Intent localIntent = new Intent(getActivity(), SplashActivity.class);
                PageFragment1.this.startActivity(localIntent);
                PageFragment1.this.getActivity().finish();
                // Called after startActivity and finish so this slide pair is used for the change
                // instead of the default animation.
                PageFragment1.this.getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        });
        return view;
    }
}
