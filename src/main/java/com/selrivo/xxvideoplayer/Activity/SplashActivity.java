/*
 * First splash screen. It constructs SDKInitForServerData with the package name and "59", shows a
 * progress bar, and after 500 ms opens SplashActivity1 and finishes. When a connection is
 * reported, a first launch also stores "false" as the first-run flag that IntroActivity reads.
 * Offline launches skip that step, so the flag keeps its previous value.
 */
package com.selrivo.xxvideoplayer.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.jallevio.moreapp.utils.SDKInitForServerData;
import com.selrivo.xxvideoplayer.R;
import com.selrivo.xxvideoplayer.Util.AppPrefs;
import com.selrivo.xxvideoplayer.Util.ConnectionDetector;

public class SplashActivity extends AppCompatActivity {
    public static String name = "";
    ConnectionDetector cd;
    AppPrefs objPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The object is not kept. Constructing it is the whole call.
        new SDKInitForServerData(SplashActivity.this, "com.selrivo.xxvideoplayer","59");


        Display display = getWindowManager().getDefaultDisplay();

        // lp is a square of 8% of the screen width using integer division. For example, 1080 * 8 /
        // 100 gives 86 px.
        int width = display.getWidth();
        ProgressBar Progress_status = (ProgressBar) findViewById(R.id.Progress_status_text);
        Progress_status.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams lp;

        lp = new RelativeLayout.LayoutParams(width * 8 / 100, width * 8 / 100);

        objPref = new AppPrefs(SplashActivity.this);
        cd = new ConnectionDetector(SplashActivity.this);


        try {
            // Both branches end in callHome. Only the online branch can change the first-run flag.
            if (cd.isConnectingToInternet()) {
                getData2();
            } else {
                callHome();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    private void getData2() {
        // Both branches navigate the same way. Only the first-run branch writes "false", so later
        // launches fall into the else branch.
        if (objPref.getIsFirstTimeLoading().equals("") || objPref.getIsFirstTimeLoading().equals(" ") || objPref.getIsFirstTimeLoading().equals("true")) {
            objPref.setIsFirstTimeLoading("false");

            callHome();
        } else {
            Log.e("Service", "Started from splash_main");

            callHome();
        }
    }

    public void callHome() {
        // The Handler posts to the thread running onCreate. After 500 ms it starts
        // SplashActivity1, finishes this screen, and applies the slide animation.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent localIntent = new Intent(SplashActivity.this, SplashActivity1.class);
                startActivity(localIntent);
                finish();
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        }, 500L);
    }




}
