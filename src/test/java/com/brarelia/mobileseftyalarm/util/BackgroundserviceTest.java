/*
 * Exercises Backgroundservice, the armed alarm's service, with its triggers switched on through
 * AlarmPrefs: accelerometer readings sent through ShadowSensorManager, and the
 * ACTION_POWER_DISCONNECTED broadcast. setUp arms the alarm in prefs, registers a shadow
 * accelerometer and records every ShadowMediaPlayer created, so tests can read the tone's source,
 * stream and state. Time passes only when idleFor or move advance the main looper, which lets a
 * test stop one second short of the timeout and then cross it. The tests check foreground
 * notification 101, Home started over the lock screen, and the cleanup on timeout or destroy.
 */
package com.brarelia.mobileseftyalarm.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import com.brarelia.mobileseftyalarm.Home;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.util.DataSource;

import unnamed.AlarmPrefs;
import unnamed.ScreenStateReceiver;

/** The armed alarm: its notification, triggers, tone, timeout and stop. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundserviceTest {

    /** A ten-minute tone (Robolectric's looping player doubles its work each loop, so loops are kept few). */
    private static final MediaInfo TEN_MINUTES = new MediaInfo(600_000, 0);
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled by the create listener in creation order, so players.get(0) is the first tone
     * started.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    private ShadowSensorManager sensors;

    @Before
    public void setUp() {
        // ScreenStateReceiver.screenOff is static, so it is reset to keep a previous test's screen
        // state out.
        ScreenStateReceiver.screenOff = false;
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        // The sensor is added before the service is created so the service can find it and
        // register on it.
        sensors.addSensor(accelerometer);
        // The alarm is marked on and running before the service starts.
        AlarmPrefs.setAlarmOn(app, true);
        AlarmPrefs.setRunning(app, "true");
    }

    @Test
    public void movementTriggersTheDefaultToneInALoopAndBringsHomeUp() {
        AlarmPrefs.setMotionAlertEnabled(app, true);
        DataSource tone = DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM));
        ShadowMediaPlayer.addMediaInfo(tone, TEN_MINUTES);
        // create() alone runs onCreate, which is where the foreground notification and the sensor
        // listener are set up.
        Backgroundservice service = Robolectric.buildService(Backgroundservice.class).create().get();
        assertEquals(101, shadowOf(service).getLastForegroundNotificationId());
        assertNotNull(notification101());
        assertTrue(sensors.hasListener(service, accelerometer));

        move(0, 0, 9.8f);      // how the phone lies when armed
        move(1, 0, 9.8f);      // a small jolt
        // Neither the resting reading nor the small jolt starts a tone or brings Home up.
        assertTrue(players.isEmpty());
        assertNull(shadowOf(app).getNextStartedActivity());
        move(0, 9.8f, 0);      // picked up
        move(9.8f, 0, 0);      // moved on: still one tone
        assertEquals(1, players.size());
        ShadowMediaPlayer player = players.get(0);
        // With no tone type saved, the default alarm ringtone plays, on the alarm stream.
        assertEquals(tone, player.getDataSource());
        assertEquals(AudioManager.STREAM_ALARM, player.getTheAudioStreamType());
        idleFor(Duration.ofMinutes(40));   // no timeout chosen: it rings on, looping the tone
        assertEquals(State.STARTED, player.getState());

        // Home is started from the application; building it from that intent shows whether its
        // window appears over the lock screen and turns the screen on.
        Intent up = shadowOf(app).getNextStartedActivity();
        assertEquals(Home.class.getName(), up.getComponent().getClassName());
        Home home = Robolectric.buildActivity(Home.class, up).setup().get();
        int overLock = WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON;
        // Masking compares just these three flags and ignores any others on the window.
        assertEquals(overLock, home.getWindow().getAttributes().flags & overLock);
    }

    @Test
    public void chargerPulledTriggersTheRecordingUntilTheTimeout() {
        AlarmPrefs.setChargingAlertEnabled(app, true);
        AlarmPrefs.setToneType(app, "user_defined_audio");
        AlarmPrefs.setTonePath(app, "/sdcard/Safety Alarm/audio_1.3gp");
        AlarmPrefs.setTimeout(app, "5 Min.");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/sdcard/Safety Alarm/audio_1.3gp"), TEN_MINUTES);
        // Home is built first because the service switches Home's static layouts when the alarm
        // stops.
        Robolectric.buildActivity(Home.class).setup();
        assertEquals(View.VISIBLE, Home.activeLayout.getVisibility());
        Backgroundservice service = Robolectric.buildService(Backgroundservice.class).create().get();

        app.sendBroadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        // One second before five minutes the recording still plays and the service has not stopped
        // itself.
        idleFor(Duration.ofMinutes(5).minusSeconds(1));
        ShadowMediaPlayer player = players.get(0);
        assertEquals(DataSource.toDataSource("/sdcard/Safety Alarm/audio_1.3gp"), player.getDataSource());
        assertEquals(State.STARTED, player.getState());
        assertFalse(shadowOf(service).isStoppedBySelf());

        // The final second reaches the 5 Min. timeout: the player ends, the alarm pref is off,
        // running reads abc, Home's layouts swap, the notification goes and the service stops
        // itself.
        idleFor(Duration.ofSeconds(1));
        assertEquals(State.END, player.getState());
        assertFalse(AlarmPrefs.isAlarmOn(app));
        assertEquals("abc", AlarmPrefs.getRunning(app));
        assertEquals(View.VISIBLE, Home.idleLayout.getVisibility());
        assertEquals(View.GONE, Home.activeLayout.getVisibility());
        assertNull(notification101());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void neverRingsUntilStoppedAndStoppingCleansUp() {
        AlarmPrefs.setMotionAlertEnabled(app, true);
        AlarmPrefs.setChargingAlertEnabled(app, true);
        AlarmPrefs.setToneType(app, "user_defined_music");
        AlarmPrefs.setTonePath(app, "/sdcard/Music/song.mp3");
        AlarmPrefs.setTimeout(app, "Never");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/sdcard/Music/song.mp3"), TEN_MINUTES);
        ServiceController<Backgroundservice> controller = Robolectric.buildService(Backgroundservice.class).create();
        Backgroundservice service = controller.get();
        assertTrue(sensors.hasListener(service, accelerometer));

        app.sendBroadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        // With timeout Never an hour passes and the song keeps playing with the alarm still on.
        idleFor(Duration.ofHours(1));
        ShadowMediaPlayer player = players.get(0);
        assertEquals(DataSource.toDataSource("/sdcard/Music/song.mp3"), player.getDataSource());
        assertEquals(State.STARTED, player.getState());
        assertFalse(shadowOf(service).isStoppedBySelf());
        assertTrue(AlarmPrefs.isAlarmOn(app));

        // Destroying the service is the stop path: it ends the player, unregisters the sensor
        // listener and power receiver, and removes the notification.
        controller.destroy();
        assertEquals(State.END, player.getState());
        assertFalse(sensors.hasListener(service));
        assertFalse(shadowOf(app).hasReceiverForIntent(new Intent(Intent.ACTION_POWER_DISCONNECTED)));
        assertNull(notification101());
    }

    private void move(float x, float y, float z) {
        // Builds one accelerometer event with the given x, y and z values, then idles so any work
        // the listener posts runs before the next assertion.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[]{x, y, z}).build());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private android.app.Notification notification101() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(101);
    }

    private static void idleFor(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }
}
