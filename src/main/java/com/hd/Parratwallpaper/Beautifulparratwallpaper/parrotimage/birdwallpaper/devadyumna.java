package com.hd.Parratwallpaper.Beautifulparratwallpaper.parrotimage.birdwallpaper;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Opened after a wallpaper is set or a picture saved: shows the "bomb" message.
 */
public class devadyumna extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView message = new TextView(this);
        message.setText(getSharedPreferences("refunds", MODE_PRIVATE).getString("bomb", ""));
        setContentView(message);
    }

}
