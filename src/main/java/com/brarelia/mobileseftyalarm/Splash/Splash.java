/*
 * Launcher screen that shows a layout for 1.5 seconds, then opens MainActivity and closes itself.
 */
package com.brarelia.mobileseftyalarm.Splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.brarelia.mobileseftyalarm.MainActivity;
import com.brarelia.mobileseftyalarm.R;

import unnamed.BaseActivity;

/**
 * The launcher: shows the app's name briefly, then hands over to MainActivity and closes.
 */
public class Splash extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Posted to the main thread after 1500 ms. finish() drops Splash from the back stack, so
        // Back from MainActivity does not return here.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(Splash.this, MainActivity.class));
                finish();
            }
        }, 1500);
    }
}
