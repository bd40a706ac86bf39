/*
 * Start screen where the user picks a lock: PIN, pattern, or none. Each button saves its lock type
 * code in AlarmPrefs ("1", "2" or "3") and opens the matching setup screen, or Home directly for
 * "3". When a lock type other than "abc" is already stored, onCreate forwards straight to Home
 * with the show_ad extra and finishes this screen.
 */
package com.brarelia.mobileseftyalarm;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.brarelia.mobileseftyalarm.util.AnalyticsApplication;

import unnamed.AnalyticsBuilders;
import unnamed.Tracker;
import unnamed.AdManager;
import unnamed.AdHelper;
import unnamed.BaseActivity;
import unnamed.AlarmPrefs;

public class MainActivity extends BaseActivity {


    public static String TAG = "MainActivity";

    Button pincodeButton;

    Button patternButton;

    Button homeButton;

    String title = "Password Selection Page";

    Tracker tracker;

    AdHelper store;

    Boolean answerSaved = false;

    private void setupListeners() {
        pincodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The type is saved before the next screen opens, so that screen and
                // Change_password can read it back from AlarmPrefs.
                AlarmPrefs.setLockType(MainActivity.this, "1");
                MainActivity.this.startActivity(new Intent(MainActivity.this, Pincode.class));
            }
        });

        patternButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlarmPrefs.setLockType(MainActivity.this, "2");
                MainActivity.this.startActivity(new Intent(MainActivity.this, Pattern_class.class));
            }
        });
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlarmPrefs.setLockType(MainActivity.this, "3");
                Intent intent = new Intent(MainActivity.this, Home.class);
                // Home receives "show_ad" set to "yes" both here and on the automatic forward in
                // onCreate.
                intent.putExtra("show_ad", "yes");
                MainActivity.this.startActivity(intent);
            }
        });

    }

    private void initViews() {
        pincodeButton = findViewById(R.id.pincode);
        patternButton = findViewById(R.id.pattern);
        homeButton = findViewById(R.id.home_selected);
    }

    private void trackScreen() {

        tracker = ((AnalyticsApplication) getApplication()).getDefaultTracker();
        tracker.setScreenName("Activity " + title);
        tracker.send(new AnalyticsBuilders.ScreenViewBuilder().build());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        AdManager.showNativeAd(this, findViewById(R.id.smallAd),findViewById(R.id.adView));
        // A lock type has already been chosen: go straight to the home screen.
        if (!AlarmPrefs.getLockType(this).toString().equals("abc")) {
            Intent intent = new Intent(MainActivity.this, Home.class);
            intent.putExtra("show_ad", "yes");
            startActivity(intent);
            finish();
        }
        // finish() only schedules the close, so the lines below still run and wire the buttons
        // even when forwarding to Home.
        initViews();
        store = new AdHelper(getApplicationContext());
        answerSaved =store.isAnswerSaved();
        setupListeners();
    }

    @Override
    public void onResume() {
        // Reports the "Password Selection Page" title on every resume, before super.onResume runs.
        trackScreen();
        super.onResume();
    }
}
