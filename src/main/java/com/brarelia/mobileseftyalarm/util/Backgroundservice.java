/*
 * Runs in the foreground from onCreate. Two settings, read once at creation, decide what it
 * watches: the accelerometer for movement and a power-disconnected receiver for unplugging. Both
 * lead to trigger(), which acts only on the first event: it starts the looping tone, brings Home
 * forward and may schedule the timeout runnable on the main-thread handler. onDestroy undoes what
 * onCreate and trigger set up: the pending timeout, the player, the sensor listener and the
 * receiver. Because onStartCommand returns START_STICKY, the system may recreate a killed service,
 * which runs onCreate again and takes a fresh resting reading.
 */
package com.brarelia.mobileseftyalarm.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.brarelia.mobileseftyalarm.Home;
import com.brarelia.mobileseftyalarm.R;

import java.io.IOException;

import unnamed.AlarmPrefs;

/**
 * The armed alarm. Home starts it when the countdown ends and stops it on disarm. While it runs it
 * keeps notification 101. It triggers on a clear movement away from how the phone lay when armed
 * (motion alert) or on the charger being pulled (charging alert): then it plays the chosen tone in
 * a loop and brings Home up, and after the chosen timeout it stops ringing, puts Home back to idle
 * and stops itself.
 */
public class Backgroundservice extends Service implements SensorEventListener {

    public static final int NOTIFICATION_ID = 101;
    /**
     * Channel created in onCreate on Android O and later; NotificationCompat ignores the id on
     * older versions.
     */
    private static final String CHANNEL_ID = "alarm";
    /** How far, in m/s², the acceleration must move from its armed reading to count as movement. */
    private static final float MOVEMENT_THRESHOLD = 2.0f;

    /**
     * Built on the main thread that creates the service, so the timeout runs there too.
     */
    private final Handler handler = new Handler();
    private SensorManager sensorManager;
    /**
     * Null until the first sensor reading arrives; that reading becomes the reference for every
     * later one.
     */
    private float[] restingAcceleration;
    private MediaPlayer player;
    /**
     * Set on the first trigger and never cleared, so a second movement or unplug while ringing
     * does nothing.
     */
    private boolean triggered;
    /**
     * Records that the receiver was registered, since unregisterReceiver throws for a receiver
     * that never was.
     */
    private boolean chargerWatched;

    private final BroadcastReceiver chargerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Every unplug leads here; trigger() ignores all but the first.
            trigger();
        }
    };

    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            stopSound();
            AlarmPrefs.setAlarmOn(Backgroundservice.this, false);
            // When Home holds an idle layout, Home.resetToIdle does the reset. Otherwise the
            // running setting goes back to "abc", the not-set marker that AlarmPrefs reads as
            // disarmed.
            if (Home.idleLayout != null) {
                Home.resetToIdle(Backgroundservice.this);
            } else {
                AlarmPrefs.setRunning(Backgroundservice.this, "abc");
            }
            stopSelf();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
        startForeground(NOTIFICATION_ID, new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.lock)
                .setContentTitle(getString(R.string.app_name))
                .setContentText("Safety alarm is on")
                .setOngoing(true)
                .build());
        // Read once here, so changing either setting while armed has no effect until the service
        // is created again.
        if (AlarmPrefs.isMotionAlertEnabled(this)) {
            sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
            sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                    SensorManager.SENSOR_DELAY_NORMAL);
        }
        if (AlarmPrefs.isChargingAlertEnabled(this)) {
            registerReceiver(chargerReceiver, new IntentFilter(Intent.ACTION_POWER_DISCONNECTED));
            chargerWatched = true;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // The first reading is the resting position, for example about (0, 0, 9.8) for a phone
        // lying flat.
        if (restingAcceleration == null) {
            restingAcceleration = event.values.clone();
            return;
        }
        float dx = event.values[0] - restingAcceleration[0];
        float dy = event.values[1] - restingAcceleration[1];
        float dz = event.values[2] - restingAcceleration[2];
        // Squared distance is compared with the squared threshold to skip a square root. A change
        // of (1.5, 1.5, 0) gives 4.5 > 4 and triggers; (1, 1, 1) gives 3 and does not.
        if (dx * dx + dy * dy + dz * dz > MOVEMENT_THRESHOLD * MOVEMENT_THRESHOLD) {
            trigger();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    private void trigger() {
        if (triggered) {
            return;
        }
        triggered = true;
        playTone();
        startActivity(new Intent(this, Home.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
        // "5 Min." to "30 Min."; "Never", or no choice, rings until disarmed.
        String choice = AlarmPrefs.getTimeout(this);
        if (choice.endsWith(" Min.")) {
            // For "15 Min." the text before the first space is 15, giving 15 * 60000 = 900000 ms;
            // the long literal keeps the product in long arithmetic.
            handler.postDelayed(timeout, Integer.parseInt(choice.substring(0, choice.indexOf(' '))) * 60000L);
        }
    }

    private void playTone() {
        player = new MediaPlayer();
        // Set before setDataSource and prepare so the tone follows the alarm volume.
        player.setAudioStreamType(AudioManager.STREAM_ALARM);
        player.setLooping(true);
        try {
            // Both "user_defined" tone types play the stored path. Any other type, including the
            // not-set "abc", plays the system's default alarm sound.
            if (AlarmPrefs.getToneType(this).startsWith("user_defined")) {
                player.setDataSource(AlarmPrefs.getTonePath(this));
            } else {
                player.setDataSource(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM));
            }
            player.prepare();
            player.start();
        } catch (IOException e) {
            Log.e("Backgroundservice", "The alarm tone can't be played", e);
        }
    }

    private void stopSound() {
        if (player != null) {
            // Nulling after release makes a second call a no-op, as when the timeout runs and
            // onDestroy follows.
            player.release();
            player = null;
        }
    }

    @Override
    public void onDestroy() {
        // Drops a pending timeout so it cannot run after the service is gone.
        handler.removeCallbacks(timeout);
        stopSound();
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        if (chargerWatched) {
            unregisterReceiver(chargerReceiver);
        }
        // Passing true also removes the ongoing notification.
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
