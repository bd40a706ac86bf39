/*
 * Runs the main alarm screen. A tap on the alarm button checks which alert modes are enabled and,
 * in charger-only mode, whether power is connected. It then runs a six-second countdown, starts
 * Backgroundservice and swaps the idle layout for the active one. A tap on the unlock image reads
 * the stored lock type: it opens a four-digit PIN pad, opens a pattern pad, or disarms at once; a
 * matching entry stops the service and restores the idle layout. The armed state is kept in
 * AlarmPrefs as setAlarmOn plus a running string ("true" or "abc"), and setupListeners and
 * onResume read these back to rebuild the layout. A settings dialog sends the user to the sound,
 * background, password and recovery screens unless settings are locked.
 */
package com.brarelia.mobileseftyalarm;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brarelia.mobileseftyalarm.Splash.Splash;
import com.brarelia.mobileseftyalarm.util.AnalyticsApplication;
import com.brarelia.mobileseftyalarm.util.Backgroundservice;
import com.brarelia.mobileseftyalarm.util.Lock9View;

import java.io.File;
import java.util.Iterator;

import unnamed.AdHelper;
import unnamed.AdListener;
import unnamed.AdManager;
import unnamed.AlarmPrefs;
import unnamed.AnalyticsBuilders;
import unnamed.BaseActivity;
import unnamed.InterstitialAd;
import unnamed.ScreenStateReceiver;
import unnamed.Tracker;

public class Home extends BaseActivity {

    /**
     * The view fields below are static, so every Home instance shares them and the latest
     * initViews call overwrites them; resetToIdle and the listeners act on whichever views were
     * bound last.
     */
    public static ImageView alarmButton;
    public static ImageView unlockView;
    public static Dialog confirmDialog;
    /**
     * True from onStart to onStop, false otherwise.
     */
    public static Boolean visible = false;
    /**
     * Set to "Yes" again each time the lock-type "3" password button opens Change_pass.
     */
    public static String passwordChanged = "Yes";
    /**
     * Records which settings button opened Change_password: "Change_password" for the password
     * button, "Change_question" for the question button.
     */
    public static String lastScreenName = "Home";
    public static RelativeLayout rootLayout;
    public static RelativeLayout activeLayout;
    public static RelativeLayout pulseLayout;
    public static LinearLayout countdownLayout;
    public static LinearLayout idleLayout;
    public static TextView countdownText;
    public static TextView statusText;
    public static Button safetyModeButton;
    /**
     * Set to 1 just before Change_pass is started from the lock-type "3" settings dialog.
     */
    public static int changePassMode;
    String logTag = "Activation Page";
    private Button soundButton;
    private Button backgroundButton;
    private Button passwordButton;
    private Button questionButton;
    private Button forgottenButton;
    FrameLayout frameLayout;
    /**
     * Set when a countdown starts and cleared in onStop.
     */
    Boolean alarmPending = false;
    Toolbar toolbar;
    Dialog pinDialog;
    /**
     * Stored password, read in onCreate and again on every onResume; both the PIN pad and the
     * pattern pad compare their input against it.
     */
    String savedPin;
    /**
     * Registered in onCreate and unregistered in onDestroy; onResume reads its static screenOff
     * flag.
     */
    ScreenStateReceiver screenReceiver = new ScreenStateReceiver();
    ImageView firstPinDot;
    ImageView secondPinDot;
    ImageView thirdPinDot;
    ImageView fourthPinDot;
    LinearLayout digitOneKey;
    LinearLayout digitTwoKey;
    LinearLayout digitThreeKey;
    LinearLayout digitFourKey;
    LinearLayout digitFiveKey;
    LinearLayout digitSixKey;
    LinearLayout digitSevenKey;
    LinearLayout digitEightKey;
    LinearLayout digitNineKey;
    LinearLayout digitZeroKey;
    LinearLayout backspaceKey;
    /**
     * Number of PIN digits entered so far, 0 to 4; it picks which dot handlePinDigit shows next.
     */
    int pinCount = 0;
    /**
     * Scratch value used by the backspace handler to pick which dot to hide.
     */
    int pinLength;
    AdHelper networkChecker;
    /**
     * Connectivity result read once in onCreate.
     */
    Boolean networkConnected = false;
    Bundle extras;
    Tracker tracker;
    Lock9View patternView;
    Dialog patternDialog;
    Window window;
    /**
     * The digit of the last key pressed; each key listener sets it just before calling
     * handlePinDigit, which appends it.
     */
    String currentDigit = "";
    private AdListener adListener = new AdListener() {
    };
    /**
     * Digits typed into the current PIN dialog, kept in step with pinCount.
     */
    String enteredPin = "";
    InterstitialAd interstitial = null;
    /**
     * Holds the most recent countdown; each arming tap that passes the checks replaces it with a
     * new timer.
     */
    CountDownTimer countDownTimer;

    /**
     * Cancels Backgroundservice's notification and puts the static views back into the idle state.
     * It does not stop the service or clear setAlarmOn. The static views must already be bound by
     * a Home onCreate, or these calls fail on null.
     */
    public static void resetToIdle(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        notificationManager.cancel(Backgroundservice.NOTIFICATION_ID);
        idleLayout.setVisibility(View.VISIBLE);
        safetyModeButton.setEnabled(true);
        safetyModeButton.setAlpha(1.0f);
        statusText.setVisibility(View.VISIBLE);
        alarmButton.setEnabled(true);
        activeLayout.setVisibility(View.GONE);
        rootLayout.setBackgroundResource(R.drawable.background);
        // "abc" is the running value for idle; onResume restores the idle layout on screen-off
        // only when it finds exactly this string.
        AlarmPrefs.setRunning(context, "abc");
    }

    /**
     * Rebuilds the armed layout if a run was stored, then wires the alarm, unlock and safety-mode
     * taps. onCreate calls it after initViews because every line here uses the static views.
     */
    private void setupListeners() {

        // Only the exact string "true" counts as armed; any other stored value leaves the layout
        // as inflated.
        if (AlarmPrefs.getRunning(this).equals("true")) {
            updateBackground();
            idleLayout.setVisibility(View.GONE);
            safetyModeButton.setEnabled(false);
            safetyModeButton.setAlpha(0.3f);
            statusText.setVisibility(View.GONE);
            activeLayout.setVisibility(View.VISIBLE);
            rootLayout.setBackgroundResource(R.drawable.background);
        }


        alarmButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // A tap while Backgroundservice is listed as running is ignored, so an armed
                // screen cannot start a second countdown.
                if (!isServiceRunning(Backgroundservice.class)) {
                    // At least one alert mode must be enabled; otherwise only the toast at the end
                    // of this block is shown.
                    if (AlarmPrefs.isMotionAlertEnabled(Home.this) || AlarmPrefs.isChargingAlertEnabled(Home.this)) {
                        Log.d(logTag, "PowerStatus->" + isPluggedIn(Home.this));
                        // Only charger-only mode needs power present before counting down. Any
                        // setting with motion on skips the plug check. Example: motion off,
                        // charging on, phone unplugged shows "Please connect charger..." and
                        // changes nothing else.
                        if (!AlarmPrefs.isMotionAlertEnabled(Home.this) && AlarmPrefs.isChargingAlertEnabled(Home.this)) {
                            if (isPluggedIn(Home.this)) {
                                // setAlarmOn is written at the start of the countdown, not at its
                                // end, so a resume with the screen on during these six seconds
                                // already takes onResume's armed branch and starts the service.
                                alarmPending = true;
                                AlarmPrefs.setAlarmOn(Home.this, true);
                                // Disabling both buttons keeps a second tap from starting another
                                // countdown or opening mode selection mid-count.
                                alarmButton.setEnabled(false);
                                safetyModeButton.setEnabled(false);
                                safetyModeButton.setAlpha(0.3f);
                                countdownLayout.setVisibility(View.VISIBLE);
                                // Six seconds with one-second ticks; onFinish does the arming.
                                countDownTimer = new CountDownTimer(6000, 1000) {

                                    public void onTick(long millisUntilFinished) {

                                        // Converts the remaining time to mm:ss with integer
                                        // division. Example: 4990 ms left gives seconds 4 and
                                        // minutes 0, shown as "00:04".
                                        int seconds = (int) (millisUntilFinished / 1000);
                                        int minutes = seconds / 60;
                                        seconds = seconds % 60;

                                        countdownText.setText(String.format("%02d", minutes)
                                                + ":" + String.format("%02d", seconds));

                                        // The screen turns red on the tick that displays "00:01",
                                        // when between 1000 and 1999 ms remain; onFinish puts the
                                        // drawable background back.
                                        if (countdownText.getText().toString().equals("00:01")) {
                                            rootLayout.setBackgroundColor(Color.RED);
                                        }

                                    }

                                    // Ends the countdown by starting the pulse animation, starting
                                    // Backgroundservice and switching to the active layout. It
                                    // then stores running "true" so later screens rebuild the
                                    // armed state.
                                    public void onFinish() {
                                        countdownText.setText("00:00");

                                        AnimatorSet pulseAnimator = null;

                                        try {
                                            // The pulse animator is loaded from resources and
                                            // aimed at pulseLayout below.
                                            pulseAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(
                                                    Home.this, R.animator.property_object_animator
                                            );
                                        } catch (Exception e) {
                                        }

                                        pulseAnimator.setTarget(pulseLayout);
                                        pulseAnimator.start();

                                        countdownLayout.setVisibility(View.GONE);

                                        // The service starts only here, after the full countdown.
                                        startService(new Intent(Home.this, Backgroundservice.class));

                                        // The toast text depends on which modes are enabled at
                                        // this moment. In the charger-only branch the third
                                        // message is the one shown unless the prefs change during
                                        // the countdown.
                                        if (AlarmPrefs.isMotionAlertEnabled(Home.this) && AlarmPrefs.isChargingAlertEnabled(Home.this)) {
                                            Toast.makeText(Home.this, "Motion & Charger Alert ON....", Toast.LENGTH_SHORT).show();
                                        } else if (AlarmPrefs.isMotionAlertEnabled(Home.this)) {
                                            Toast.makeText(Home.this, "Motion Alert ON....", Toast.LENGTH_SHORT).show();
                                        } else if (AlarmPrefs.isChargingAlertEnabled(Home.this)) {
                                            Toast.makeText(Home.this, "Charger Alert ON....", Toast.LENGTH_SHORT).show();
                                        }

                                        idleLayout.setVisibility(View.GONE);
                                        safetyModeButton.setEnabled(false);
                                        safetyModeButton.setAlpha(0.3f);
                                        statusText.setVisibility(View.GONE);
                                        activeLayout.setVisibility(View.VISIBLE);
                                        // Replaces the red color set at "00:01" with the normal
                                        // background drawable.
                                        rootLayout.setBackgroundResource(R.drawable.background);
                                        updateBackground();
                                        // Persists the armed state read back by setupListeners and
                                        // onResume.
                                        AlarmPrefs.setRunning(Home.this, "true");

                                    }
                                }.start();
                            } else {
                                Toast.makeText(Home.this, "Please connect charger...", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // Reached when motion alert is on, with or without charging; no power
                            // check is made.
                            alarmPending = true;
                            AlarmPrefs.setAlarmOn(Home.this, true);

                            alarmButton.setEnabled(false);
                            safetyModeButton.setEnabled(false);
                            safetyModeButton.setAlpha(0.3f);
                            countdownLayout.setVisibility(View.VISIBLE);
                            // Same six-second sequence as the charger-only branch above; a change
                            // to one copy has to be made in the other as well.
                            countDownTimer = new CountDownTimer(6000, 1000) {
                                public void onTick(long millisUntilFinished) {
                                    int seconds = (int) (millisUntilFinished / 1000);
                                    int minutes = seconds / 60;
                                    seconds = seconds % 60;
                                    countdownText.setText(String.format("%02d", minutes)
                                            + ":" + String.format("%02d", seconds));
                                    if (countdownText.getText().toString().equals("00:01")) {
                                        rootLayout.setBackgroundColor(Color.RED);
                                    }

                                }

                                public void onFinish() {
                                    countdownText.setText("00:00");

                                    AnimatorSet pulseAnimator = null;

                                    try {
                                        pulseAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(
                                                Home.this, R.animator.property_object_animator
                                        );
                                    } catch (Exception e) {
                                    }

                                    pulseAnimator.setTarget(pulseLayout);
                                    pulseAnimator.start();
                                    countdownLayout.setVisibility(View.GONE);

                                    startService(new Intent(Home.this, Backgroundservice.class));

                                    // Motion is on in this branch, so the toast is the combined
                                    // message or the motion-only one.
                                    if (AlarmPrefs.isMotionAlertEnabled(Home.this) && AlarmPrefs.isChargingAlertEnabled(Home.this)) {
                                        Toast.makeText(Home.this, "Motion & Charger Alert ON....", Toast.LENGTH_SHORT).show();
                                    } else if (AlarmPrefs.isMotionAlertEnabled(Home.this)) {
                                        Toast.makeText(Home.this, "Motion Alert ON....", Toast.LENGTH_SHORT).show();
                                    } else if (AlarmPrefs.isChargingAlertEnabled(Home.this)) {
                                        Toast.makeText(Home.this, "Charger Alert ON....", Toast.LENGTH_SHORT).show();
                                    }

                                    idleLayout.setVisibility(View.GONE);
                                    safetyModeButton.setEnabled(false);
                                    safetyModeButton.setAlpha(0.3f);
                                    statusText.setVisibility(View.GONE);
                                    activeLayout.setVisibility(View.VISIBLE);
                                    rootLayout.setBackgroundResource(R.drawable.background);
                                    updateBackground();
                                    AlarmPrefs.setRunning(Home.this, "true");
                                }
                            }.start();
                        }
                    } else {
                        // Neither motion nor charging alert is enabled, so nothing is armed.
                        Toast.makeText(Home.this, "No Safety Alarm ON, Please select any safety mode.", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        unlockView.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // The stored lock type picks the unlock path: "1" opens the PIN pad, "2" the
                // pattern pad, "3" disarms with no check. Any other value makes the tap do
                // nothing.
                if (AlarmPrefs.getLockType(Home.this).equals("1")) {

                    // showPinDialog sets the view enabled again as its first step.
                    unlockView.setEnabled(false);
                    showPinDialog();
                } else if (AlarmPrefs.getLockType(Home.this).equals("2")) {
                    unlockView.setEnabled(false);
                    showPatternDialog();
                } else if (AlarmPrefs.getLockType(Home.this).equals("3")) {
                    // Lock type "3" clears the alarm flag, stops the service and cancels its
                    // notification, then restores the same idle layout as resetToIdle.
                    AlarmPrefs.setAlarmOn(Home.this, false);
                    Home.this.stopService(new Intent(Home.this, Backgroundservice.class));
                    NotificationManager notificationManager = (NotificationManager) Home.this.getSystemService(NOTIFICATION_SERVICE);
                    notificationManager.cancel(Backgroundservice.NOTIFICATION_ID);
                    idleLayout.setVisibility(View.VISIBLE);
                    safetyModeButton.setEnabled(true);
                    safetyModeButton.setAlpha(1.0f);
                    statusText.setVisibility(View.VISIBLE);
                    alarmButton.setEnabled(true);
                    activeLayout.setVisibility(View.GONE);
                    rootLayout.setBackgroundResource(R.drawable.background);
                    AlarmPrefs.setRunning(Home.this, "abc");
                }
            }
        });


        // This button is disabled and dimmed whenever the alarm is counting down or armed, so
        // modes can only be chosen from the idle layout.
        safetyModeButton.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {


                Intent mainPage = new Intent(Home.this, Safety_Mode.class);
                startActivity(mainPage);
            }
        });
    }

    /**
     * Sets the unlock image from the stored choice. Any image type other than "gallery" uses the
     * resource id kept in AlarmPrefs. "gallery" loads the saved file scaled down toward 500x500.
     * It falls back to R.drawable.lock with a toast when the storage root or the file is missing.
     */
    private void updateBackground() {
        if (!AlarmPrefs.getImageType(this).equals("gallery")) {
            unlockView.setImageResource(AlarmPrefs.getImageResource(Home.this));
        } else {
            // Checks that the external storage root exists before the saved file path is tried.
            if (!Environment.getExternalStorageDirectory().exists()) {
                Toast.makeText(Home.this, "Memory card is not present", Toast.LENGTH_SHORT).show();

                unlockView.setImageResource(R.drawable.lock);
            } else {
                if (new File(AlarmPrefs.getImagePath(Home.this)).exists()) {
                    // The decode is sampled so a large photo is not loaded at full size into the
                    // view.
                    unlockView.setImageBitmap(decodeSampledBitmap(AlarmPrefs.getImagePath(Home.this), 500, 500));
                } else {
                    Toast.makeText(Home.this, "Image is removed or moved", Toast.LENGTH_SHORT).show();

                    unlockView.setImageResource(R.drawable.lock);
                }
            }
        }

    }

    /**
     * Binds the shared static views and the fragment holder from activity_home; this must run
     * before setupListeners, updateBackground or resetToIdle touch them.
     */
    private void initViews() {
        safetyModeButton = findViewById(R.id.safetyModeButton);
        alarmButton = findViewById(R.id.alarmButton);
        unlockView = findViewById(R.id.unlockview);
        rootLayout = findViewById(R.id.rootLayout);
        activeLayout = findViewById(R.id.activelayout);
        pulseLayout = findViewById(R.id.pulseLayout);
        idleLayout = findViewById(R.id.idleLayout);
        countdownLayout = findViewById(R.id.countdownLayout);
        frameLayout = this.findViewById(R.id.home_fragmentholder);
        countdownText = this.findViewById(R.id.countdownText);
        statusText = this.findViewById(R.id.statusText);
    }

    /**
     * Sends a screen view named "Activity " plus logTag, that is "Activity Activation Page", each
     * time onResume runs.
     */
    private void sendScreenView() {
        tracker = ((AnalyticsApplication) getApplication()).getDefaultTracker();
        tracker.setScreenName("Activity " + logTag);
        tracker.send(new AnalyticsBuilders.ScreenViewBuilder().build());
    }

    /**
     * Decodes in two passes. The first reads only the image size, then the larger of the two
     * ceiling ratios becomes inSampleSize and the second pass decodes the pixels. Example: a
     * 2000x1500 image with a 500x500 request gives widthRatio 4 and heightRatio 3, so inSampleSize
     * is 4, about 500x375.
     */
    Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {

        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);


        int heightRatio = (int) Math.ceil((float) options.outHeight / (float) reqHeight);
        int widthRatio = (int) Math.ceil((float) options.outWidth / (float) reqWidth);


        // Sampling is applied only when a side exceeds the request. A 400x300 image gives ratios
        // of 1 and decodes at full size.
        if (heightRatio > 1 || widthRatio > 1) {
            if (heightRatio > widthRatio) {
                options.inSampleSize = heightRatio;
            } else {
                options.inSampleSize = widthRatio;
            }
        }


        // Must be reset to false, or the second decode would again return only the bounds.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * registerReceiver with a null receiver returns the latest sticky ACTION_BATTERY_CHANGED
     * intent without registering anything. Only AC and USB power count as plugged; any other plug
     * value, or -1 when the extra is absent, returns false.
     */
    public boolean isPluggedIn(Context context) {
        boolean pluggedIn = true;
        Intent batteryStatus = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int plugged = batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
        if (plugged != BatteryManager.BATTERY_PLUGGED_AC && plugged != BatteryManager.BATTERY_PLUGGED_USB) {
            pluggedIn = false;
        }

        return pluggedIn;
    }

    /**
     * Walks the system's running-service list and returns true at the first entry whose class name
     * equals serviceClass's name. An empty list or no match returns false.
     */
    public boolean isServiceRunning(Class<?> serviceClass) {
        Iterator<ActivityManager.RunningServiceInfo> services = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).getRunningServices(Integer.MAX_VALUE).iterator();

        ActivityManager.RunningServiceInfo info;
        do {
            if (!services.hasNext()) {
                return false;
            }

            info = services.next();
        } while (!serviceClass.getName().equals(info.service.getClassName()));

        return true;
    }

    /**
     * Called by each digit key after it sets currentDigit. Appends the digit, shows the next dot,
     * and on the fourth digit compares enteredPin with savedPin. Example: with savedPin "1234",
     * keys 1, 2, 3, 4 match and disarm. Keys 1, 2, 3, 5 give "1235", which clears the entry and
     * hides all dots, so the next key starts again at the first dot.
     */
    public void handlePinDigit() {

        unlockView.setEnabled(true);


        // At four digits the entry has already been judged, so further keys add nothing.
        if (pinCount != 4) {

            if (pinCount == 0) {

                firstPinDot.setVisibility(View.VISIBLE);
                enteredPin = enteredPin + currentDigit;
                pinCount++;

            } else if (pinCount == 1) {

                secondPinDot.setVisibility(View.VISIBLE);
                enteredPin = enteredPin + currentDigit;
                pinCount++;

            } else if (pinCount == 2) {

                thirdPinDot.setVisibility(View.VISIBLE);
                enteredPin = enteredPin + currentDigit;
                pinCount++;

            } else if (pinCount == 3) {


                fourthPinDot.setVisibility(View.VISIBLE);
                enteredPin = enteredPin + currentDigit;
                pinCount++;


            }
            if (pinCount == 4) {

                // savedPin is read again on each resume, so a PIN changed meanwhile is the one
                // compared here.
                if (enteredPin.equals(savedPin)) {

                    Toast.makeText(getApplicationContext(), "Correct Pin", Toast.LENGTH_SHORT)
                            .show();
                    // A match clears the alarm flag, stops the service, closes the pad and
                    // restores the idle layout with running "abc".
                    AlarmPrefs.setAlarmOn(Home.this, false);
                    stopService(new Intent(Home.this, Backgroundservice.class));
                    pinDialog.dismiss();
                    alarmButton.setEnabled(true);
                    idleLayout.setVisibility(View.VISIBLE);
                    safetyModeButton.setEnabled(true);
                    safetyModeButton.setAlpha(1.0f);
                    statusText.setVisibility(View.VISIBLE);
                    activeLayout.setVisibility(View.GONE);
                    rootLayout.setBackgroundResource(R.drawable.background);
                    AlarmPrefs.setRunning(Home.this, "abc");
                } else {
                    Toast.makeText(getApplicationContext(), "Incorrect Pin", Toast.LENGTH_SHORT)
                            .show();

                    enteredPin = "";
                    pinCount = 0;
                    firstPinDot.setVisibility(View.GONE);
                    secondPinDot.setVisibility(View.GONE);
                    thirdPinDot.setVisibility(View.GONE);
                    fourthPinDot.setVisibility(View.GONE);

                }
            }
        }

    }

    /**
     * Builds a new PIN dialog on every call and rebinds the dot and key fields to its views, so
     * handlePinDigit and the backspace handler act on the dialog shown last. Each digit key stores
     * its digit in currentDigit and then calls handlePinDigit.
     */
    public void showPinDialog() {

        unlockView.setEnabled(true);

        pinDialog = new Dialog(this);
        pinDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pinDialog.setContentView(R.layout.fragment_cus_pinview);
        firstPinDot = pinDialog.findViewById(R.id.first_pin_dot);
        secondPinDot = pinDialog.findViewById(R.id.second_pin_dot);
        thirdPinDot = pinDialog.findViewById(R.id.third_pin_dot);
        fourthPinDot = pinDialog.findViewById(R.id.fourth_pin_dot);
        digitOneKey = pinDialog.findViewById(R.id.one_key);
        digitTwoKey = pinDialog.findViewById(R.id.two_key);
        digitThreeKey = pinDialog.findViewById(R.id.three_key);
        digitFourKey = pinDialog.findViewById(R.id.four_key);
        digitFiveKey = pinDialog.findViewById(R.id.five_key);
        digitSixKey = pinDialog.findViewById(R.id.six_key);
        digitSevenKey = pinDialog.findViewById(R.id.seven_key);
        digitEightKey = pinDialog.findViewById(R.id.eight_key);
        digitNineKey = pinDialog.findViewById(R.id.nine_key);
        digitZeroKey = pinDialog.findViewById(R.id.zero_key);
        backspaceKey = pinDialog.findViewById(R.id.delete_key);


        // Starts every new dialog empty, even if an earlier one was closed mid-entry.
        pinCount = 0;
        enteredPin = "";


        // Removes the last digit and hides the dot at that position. Example: "12" hides the
        // second dot and leaves "1" with pinCount 1. The length here is at most 3, because a
        // fourth digit either disarms and dismisses the pad or resets the entry.
        backspaceKey.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {

                pinLength = enteredPin.length();

                if (pinLength > 0) {
                    if (pinLength == 3) {
                        thirdPinDot.setVisibility(View.GONE);
                    }
                    if (pinLength == 2) {
                        secondPinDot.setVisibility(View.GONE);
                    }
                    if (pinLength == 1) {
                        firstPinDot.setVisibility(View.GONE);
                    }

                    enteredPin = enteredPin.substring(0, enteredPin.length() - 1);

                    pinCount--;
                } else {
                    // With nothing entered there is nothing to remove, so only a prompt is shown.
                    Toast.makeText(getApplicationContext(), "Enter Pin", Toast.LENGTH_SHORT)
                            .show();
                }

            }
        });

        digitOneKey.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                currentDigit = "1";
                handlePinDigit();

            }
        });

        digitTwoKey.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                currentDigit = "2";
                handlePinDigit();

            }
        });

        digitThreeKey.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                currentDigit = "3";
                handlePinDigit();
            }
        });
        digitFourKey.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                currentDigit = "4";
                handlePinDigit();

            }
        });
        digitFiveKey.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                currentDigit = "5";
                handlePinDigit();

            }
        });
        digitSixKey.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                currentDigit = "6";
                handlePinDigit();
            }
        });
        digitSevenKey.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                currentDigit = "7";
                handlePinDigit();
            }
        });
        digitEightKey.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                currentDigit = "8";
                handlePinDigit();

            }
        });
        digitNineKey.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                currentDigit = "9";
                handlePinDigit();
            }
        });
        digitZeroKey.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                currentDigit = "0";
                handlePinDigit();
            }
        });

        pinDialog.show();
    }

    /**
     * Builds a new pattern dialog on every call. Lock9View hands the finished pattern to the
     * callback as a string, which is compared with the same savedPin value the PIN pad uses. A
     * mismatch only shows a toast and leaves the dialog open.
     */
    public void showPatternDialog() {

        unlockView.setEnabled(true);


        patternDialog = new Dialog(this);
        patternDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        patternDialog.setContentView(R.layout.fragment_hector_locked_dialog);
        patternView = patternDialog.findViewById(R.id.patternConfirm);
        patternView.setCallBack(new Lock9View.CallBack() {
            public void onFinish(String pattern) {
                // A match runs the same disarm steps as a correct PIN.
                if (pattern.equals(savedPin)) {
                    Toast.makeText(Home.this, "Correct Pattern", Toast.LENGTH_SHORT).show();
                    AlarmPrefs.setAlarmOn(Home.this, false);
                    Home.this.stopService(new Intent(Home.this, Backgroundservice.class));
                    patternDialog.dismiss();
                    Home.alarmButton.setEnabled(true);
                    idleLayout.setVisibility(View.VISIBLE);
                    safetyModeButton.setEnabled(true);
                    safetyModeButton.setAlpha(1.0f);
                    statusText.setVisibility(View.VISIBLE);
                    activeLayout.setVisibility(View.GONE);
                    rootLayout.setBackgroundResource(R.drawable.background);
                    AlarmPrefs.setRunning(Home.this, "abc");
                } else {
                    Toast.makeText(Home.this, "Incorrect Pattern", Toast.LENGTH_SHORT).show();
                }

            }
        });
        patternDialog.show();


    }

    /**
     * super is not called, so Back does not finish this activity; it opens Splash instead.
     */
    public void onBackPressed() {

        unlockView.setEnabled(true);
        Intent mainPage = new Intent(getApplicationContext(),
                Splash.class);
        startActivity(mainPage);
    }

    /**
     * Order matters here: the content view must exist before the banner, the settings click target
     * and initViews look up views. initViews must run before setupListeners, which reads the
     * static views at once.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_home);

        // Puts a banner into the holderAdView container.
        AdManager.showBanner(this, this.findViewById(R.id.holderAdView));

        toolbar = findViewById(R.id.tool_bar);
        // The filter covers both screen-on and screen-off broadcasts.
        IntentFilter screenFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
        // Listens for both screen-on and screen-off broadcasts. onResume reads
        // ScreenStateReceiver.screenOff to choose which branch runs. Unregistered in onDestroy.
        registerReceiver(screenReceiver, screenFilter);

        // Read here and again in onResume. Both the PIN dialog and the pattern dialog compare
        // against this value.
        savedPin = AlarmPrefs.getPassword(this);
        extras = this.getIntent().getExtras();
        if (extras != null) {

        }


        // Shows an interstitial, then builds a full-screen translucent settings dialog with its
        // own banner. Which buttons get listeners depends on the lock type.
        findViewById(R.id.homeSettings).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {

                AdManager.showInterstitial(Home.this);

                confirmDialog = new Dialog(Home.this, android.R.style.Theme_Translucent_NoTitleBar);
                // The translucent dialog fills the screen.
                confirmDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                confirmDialog.setCancelable(true);
                confirmDialog.setContentView(R.layout.setting_confirm_layout);
                soundButton = confirmDialog.findViewById(R.id.soundButton);
                backgroundButton = confirmDialog.findViewById(R.id.bckimgButton);
                passwordButton = confirmDialog.findViewById(R.id.passButton);
                questionButton = confirmDialog.findViewById(R.id.queButton);
                forgottenButton = confirmDialog.findViewById(R.id.forgottenButton);
                RelativeLayout banner = confirmDialog.findViewById(R.id.dialogAdView);
                AdManager.showDialogBanner(Home.this, banner);

                // With lock type "3", only sound, background and password are wired up, and the
                // question and forgotten buttons do nothing. Password opens Change_pass, with
                // changePassMode set to 1.
                if (AlarmPrefs.getLockType(confirmDialog.getContext()).equals("3")) {
                    soundButton.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                            // Every settings button checks isSettingsLocked on each tap; while it
                            // is true the tap does nothing.
                            if (!AlarmPrefs.isSettingsLocked(Home.this)) {
                                Intent mainPage = new Intent(Home.this, Sound.class);
                                startActivity(mainPage);
                            }
                        }
                    });

                    backgroundButton.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                            if (!AlarmPrefs.isSettingsLocked(Home.this)) {
                                Intent mainPage = new Intent(Home.this, Background_img.class);
                                startActivity(mainPage);
                            }
                        }
                    });

                    passwordButton.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                            if (!AlarmPrefs.isSettingsLocked(Home.this)) {
                                // Both statics are set before startActivity, so Change_pass can
                                // read them once it starts.
                                passwordChanged = "Yes";
                                changePassMode = 1;

                                Intent mainPage = new Intent(Home.this, Change_pass.class);
                                startActivity(mainPage);
                            }
                        }
                    });
                } else {
                    // Lock types other than "3" wire all five buttons, and password and question
                    // both open Change_password.
                    soundButton.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {

                            if (!AlarmPrefs.isSettingsLocked(Home.this)) {
                                Intent mainPage = new Intent(Home.this, Sound.class);
                                startActivity(mainPage);
                            }
                        }
                    });

                    backgroundButton.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                            if (!AlarmPrefs.isSettingsLocked(Home.this)) {
                                Intent mainPage = new Intent(Home.this, Background_img.class);
                                startActivity(mainPage);
                            }
                        }
                    });

                    passwordButton.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                            if (!AlarmPrefs.isSettingsLocked(Home.this)) {
                                Intent mainPage = new Intent(Home.this, Change_password.class);
                                startActivity(mainPage);
                                // startActivity returns before the new activity is created on this
                                // thread, so setting lastScreenName afterwards still reaches
                                // Change_password in time.
                                lastScreenName = "Change_password";
                            }


                        }
                    });

                    questionButton.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                            if (!AlarmPrefs.isSettingsLocked(Home.this)) {
                                Intent mainPage = new Intent(Home.this, Change_password.class);
                                startActivity(mainPage);
                                lastScreenName = "Change_question";
                            }
                        }
                    });


                    forgottenButton.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                            if (!AlarmPrefs.isSettingsLocked(Home.this)) {
                                // Opens the recovery screen, under the same settings-lock check as
                                // the other buttons.
                                Intent mainPage = new Intent(Home.this, Forgotten_pass.class);
                                startActivity(mainPage);
                            }
                        }
                    });
                }

                // The dialog and its listeners are rebuilt on every settings tap.
                confirmDialog.show();

            }

        });


        initViews();
        // Network state is sampled once here and not refreshed on resume.
        networkChecker = new AdHelper(this.getApplicationContext());
        networkConnected = networkChecker.isConnected();
        setupListeners();

    }

    /**
     * Destroys the banner views kept statically in AdManager and unregisters the receiver that
     * onCreate registered, before the base teardown.
     */
    public void onDestroy() {
        if (AdManager.bannerAdView != null) {
            AdManager.bannerAdView.destroy();
        }

        if (AdManager.dialogAdView != null) {
            AdManager.dialogAdView.destroy();
        }

        unregisterReceiver(screenReceiver);
        super.onDestroy();
    }

    /**
     * Adds nothing beyond the base pause.
     */
    public void onPause() {
        super.onPause();

    }


    /**
     * Refreshes tracking and savedPin, then rebuilds the layout from AlarmPrefs. If
     * ScreenStateReceiver.screenOff is set, it only restores idle when running is "abc". Otherwise
     * an alarm flag or a running "true" makes sure Backgroundservice runs and shows the active
     * layout.
     */
    public void onResume() {

        sendScreenView();
        savedPin = AlarmPrefs.getPassword(this);
        if (AlarmPrefs.getRunning(this).equals("true")) {

            // Dismiss keyguard, show over the lock screen and turn the screen on
            window = getWindow();
            // These flags are added only while running is "true" and are not cleared here when the
            // alarm is later disarmed.
            window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
            window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
            window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        }

        if (ScreenStateReceiver.screenOff) {

            Log.d(logTag, "getRunning->" + AlarmPrefs.getRunning(this));
            Log.d(logTag, "getRunning->" + AlarmPrefs.getRunning(this).equals("abc"));


            // With the screen-off flag set and running "true", nothing here changes the layout.
            if (AlarmPrefs.getRunning(this).equals("abc")) {
                idleLayout.setVisibility(View.VISIBLE);
                safetyModeButton.setEnabled(true);
                safetyModeButton.setAlpha(1.0f);
                statusText.setVisibility(View.VISIBLE);
                alarmButton.setEnabled(true);
                activeLayout.setVisibility(View.GONE);
                rootLayout.setBackgroundResource(R.drawable.background);

            }


        } else {
            // The flag set at the start of a countdown leads here. Example: a resume two seconds
            // into the countdown with the screen on starts the service and shows the active layout
            // before onFinish runs.
            if (AlarmPrefs.isAlarmOn(this)) {
                if (!isServiceRunning(Backgroundservice.class)) {
                    startService(new Intent(Home.this, Backgroundservice.class));
                }
                idleLayout.setVisibility(View.GONE);
                safetyModeButton.setEnabled(false);
                safetyModeButton.setAlpha(0.3f);
                statusText.setVisibility(View.GONE);
                activeLayout.setVisibility(View.VISIBLE);
                updateBackground();
                rootLayout.setBackgroundResource(R.drawable.background);
                // Only this branch writes running "true"; the branch below already has it.
                AlarmPrefs.setRunning(Home.this, "true");
            } else if (AlarmPrefs.getRunning(this).equals("true")) {
                if (!isServiceRunning(Backgroundservice.class)) {
                    startService(new Intent(Home.this, Backgroundservice.class));
                }
                idleLayout.setVisibility(View.GONE);
                safetyModeButton.setEnabled(false);
                safetyModeButton.setAlpha(0.3f);
                statusText.setVisibility(View.GONE);
                activeLayout.setVisibility(View.VISIBLE);
                updateBackground();
                rootLayout.setBackgroundResource(R.drawable.background);
            }
        }

        // The base onResume runs last, after the layout has been rebuilt.
        super.onResume();


    }

    /**
     * The body is empty, so nothing is written to outState from this activity.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }


    protected void onStart() {
        super.onStart();
        // Paired with onStop, which sets visible back to false.
        visible = true;
    }

    protected void onStop() {
        // Leaving the foreground clears the pending flag set by an arming tap.
        alarmPending = false;
        super.onStop();
        visible = false;
    }

    /**
     * Passes every touch straight to the base activity.
     */
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }


}
