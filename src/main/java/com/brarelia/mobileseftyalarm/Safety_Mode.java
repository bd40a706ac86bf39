/*
 * Shows two switches that turn the motion alert and the charging alert on or off, each saved
 * through AlarmPrefs. bindViews sets each switch from its stored setting, and setupListeners then
 * attaches handlers that write the new state and show a toast. Because of this order in onCreate,
 * restoring the initial state neither writes settings nor shows toasts. onCreate also reads the
 * AdHelper setting and loads a native ad, and each resume sends a screen view.
 */
package com.brarelia.mobileseftyalarm;

import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.brarelia.mobileseftyalarm.util.AnalyticsApplication;

import unnamed.AdHelper;
import unnamed.AdManager;
import unnamed.AlarmPrefs;
import unnamed.BaseActivity;
import unnamed.AnalyticsBuilders;
import unnamed.Tracker;

public class Safety_Mode extends BaseActivity {

    /**
     * getSimpleName yields "Safety_Mode", so the screen is tracked as "Activity Safety_Mode".
     */
    String screenName=Safety_Mode.class.getSimpleName();
    AdHelper settingsHelper;
    Boolean pinEnabled=false;
    Tracker tracker;
    TextView motionLabel,chargingLabel;
    SwitchCompat motionSwitch,chargingSwitch;


    private void bindViews() {
        motionLabel=findViewById(R.id.motion_label);
        chargingLabel=findViewById(R.id.charging_label);
        motionSwitch=findViewById(R.id.motion_switch);
        chargingSwitch=findViewById(R.id.charging_switch);
        // A switch is checked exactly when its stored flag is true, so it opens showing the saved
        // setting.
        if(AlarmPrefs.isMotionAlertEnabled(this)==true)
            motionSwitch.setChecked(true);
        else
            motionSwitch.setChecked(false);

        if(AlarmPrefs.isChargingAlertEnabled(this)==true)
            chargingSwitch.setChecked(true);
        else
            chargingSwitch.setChecked(false);
    }



    private void setupListeners()
    {
        motionSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle writes the new state immediately, so the setting changes with no
                // separate save step. The toast names the state just written.
                if(isChecked) {
                    AlarmPrefs.setMotionAlertEnabled(Safety_Mode.this, true);
                    Toast.makeText(Safety_Mode.this,"Motion Alert Enabled.",Toast.LENGTH_SHORT).show();
                }
                else {
                    AlarmPrefs.setMotionAlertEnabled(Safety_Mode.this, false);
                    Toast.makeText(Safety_Mode.this,"Motion Alert Disabled.",Toast.LENGTH_SHORT).show();
                }
            }
        });

        chargingSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    AlarmPrefs.setChargingAlertEnabled(Safety_Mode.this, true);
                    Toast.makeText(Safety_Mode.this,"Charging Alert Enabled.",Toast.LENGTH_SHORT).show();
                }
                else {
                    AlarmPrefs.setChargingAlertEnabled(Safety_Mode.this, false);
                    Toast.makeText(Safety_Mode.this,"Charging Alert Disabled.",Toast.LENGTH_SHORT).show();
                }
            }
        });

    }




    public void trackScreen() {
        tracker = ((AnalyticsApplication) getApplication()).getDefaultTracker();
        tracker.setScreenName("Activity " + screenName);
        // Send a screen view.
        tracker.send(new AnalyticsBuilders.ScreenViewBuilder().build());
    }

    // Method for Back Navigation
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }



    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        settingsHelper = new AdHelper(this);
        pinEnabled = settingsHelper.isEnabled();

        setContentView(R.layout.activity_safety__mode);

        // setContentView must come before this call, since both ad containers are looked up from
        // the layout.
        AdManager.showNativeAd(this,findViewById(R.id.adBannerContainer),findViewById(R.id.adView));

        bindViews();
        setupListeners();

    }

    @Override
    public void onResume() {

        // A screen view is sent on every resume, so coming back from another screen counts as a
        // new view.
        trackScreen();
        super.onResume();
    }
}
