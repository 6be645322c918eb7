package com.hd.Parratwallpaper.Beautifulparratwallpaper.parrotimage.birdwallpaper;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

/**
 * Shown before an ad: shows the "banquet" text for "legends" milliseconds, then returns
 * RESULT_OK so that AdManager.handleResult shows the loaded ad.
 */
public class philip extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView message = new TextView(this);
        message.setText(getIntent().getStringExtra("banquet"));
        setContentView(message);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setResult(RESULT_OK);
                finish();
            }
        }, getIntent().getLongExtra("legends", 0));
    }

}
