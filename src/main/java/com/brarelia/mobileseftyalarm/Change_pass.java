package com.brarelia.mobileseftyalarm;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;


import unnamed.AdManager;
import unnamed.AlarmPrefs;
import unnamed.BaseActivity;

/**
 * Picks the new lock after the old one was verified or recovered, as MainActivity picks the first:
 * PIN, pattern or none. MainActivity.TAG tells Pincode to come back through MainActivity.
 */
public class Change_pass extends BaseActivity {

    private void choose(String lockType, Class<?> next) {
        AlarmPrefs.setLockType(this, lockType);
        startActivity(new Intent(this, next));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        AdManager.showNativeAd(this, findViewById(R.id.smallAd), findViewById(R.id.adView));
        MainActivity.TAG = "Change_pass";
        findViewById(R.id.pincode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                choose("1", Pincode.class);
            }
        });
        findViewById(R.id.pattern).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                choose("2", Pattern_class.class);
            }
        });
        findViewById(R.id.home_selected).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                choose("3", Home.class);
            }
        });
    }
}
