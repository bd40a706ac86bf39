/*
 * Drives Home, its dialogs and the screens it opens under Robolectric, setting stored state
 * through AlarmPrefs and checking toasts, view visibility, started or stopped services and started
 * activities. Each test starts from setUp's state: the statics reset by LockSetupTest.newRun, PIN
 * lock "1" with PIN 1234, and no charger. Home's views are read through its static fields after
 * setup. Time-driven steps, such as the arming countdown and the splash hand-over, are advanced by
 * idling the main looper for a set duration. Screens that a click opens by intent are built with
 * start, from the intent the activity queued.
 */
package com.brarelia.mobileseftyalarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.SwitchCompat;
import android.view.MotionEvent;
import android.view.View;

import com.brarelia.mobileseftyalarm.Splash.Splash;
import com.brarelia.mobileseftyalarm.util.Backgroundservice;
import com.brarelia.mobileseftyalarm.util.Lock9View;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AlarmPrefs;

/** Arming, disarming and the settings on Home, the Safety_Mode switches, and Back to Splash. */
@RunWith(RobolectricTestRunner.class)
public class AlarmTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Digit keys of Home's PIN dialog, indexed by digit value, so KEYS[3] is three_key; tap relies
     * on this order.
     */
    private static final int[] KEYS = {R.id.zero_key, R.id.one_key, R.id.two_key, R.id.three_key, R.id.four_key,
            R.id.five_key, R.id.six_key, R.id.seven_key, R.id.eight_key, R.id.nine_key};

    @Before
    public void setUp() {
        // Resets the statics that Robolectric keeps from earlier tests before any Home is built.
        LockSetupTest.newRun();
        // Lock type "1" is the PIN lock here: with it, unlockView opens the PIN dialog, which
        // accepts 1234.
        AlarmPrefs.setLockType(app, "1");
        AlarmPrefs.savePin(app, "1234");
        // A sticky battery broadcast with plugged 0 starts every test unplugged; tests that need
        // the charger send a new one before building Home.
        charger(0);
    }

    @Test
    public void safetyModeSwitchesShowAndWriteTheAlerts() {
        // Only the motion alert is stored before Home is built, so the Safety_Mode switches must
        // start as motion on and charging off, with no toast from that initial state.
        AlarmPrefs.setMotionAlertEnabled(app, true);
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        // Safety_Mode opens by intent; start builds it from the intent Home queued.
        Home.safetyModeButton.performClick();
        Activity mode = start(home);
        SwitchCompat motion = mode.findViewById(R.id.motion_switch);
        SwitchCompat charging = mode.findViewById(R.id.charging_switch);
        assertTrue(motion.isChecked());
        assertFalse(charging.isChecked());
        assertNull(ShadowToast.getTextOfLatestToast());

        // Each click flips its switch, and it must write the pref and toast the new state at once.
        charging.performClick();
        assertTrue(AlarmPrefs.isChargingAlertEnabled(app));
        assertEquals("Charging Alert Enabled.", ShadowToast.getTextOfLatestToast());
        motion.performClick();
        assertFalse(AlarmPrefs.isMotionAlertEnabled(app));
        assertEquals("Motion Alert Disabled.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void armingCountsDownThenStartsTheServiceAndLocksTheSettings() {
        // Charging alert plus a USB charger is enough to arm; the countdown is then checked at 1
        // s, 5 s and 6 s after the click.
        AlarmPrefs.setChargingAlertEnabled(app, true);
        charger(BatteryManager.BATTERY_PLUGGED_USB);
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        Home.alarmButton.performClick();
        // After 1 s the countdown shows 00:05 and after 5 s it shows 00:01. Only at 6 s is
        // Backgroundservice started, so no service may be queued before then.
        idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, Home.countdownLayout.getVisibility());
        assertEquals("00:05", Home.countdownText.getText().toString());
        idleFor(Duration.ofSeconds(4));
        assertEquals("00:01", Home.countdownText.getText().toString());
        assertNull(shadowOf(app).getNextStartedService());

        // The sixth second ends the countdown: the service starts, the charging-only toast shows,
        // the armed layout appears and running is stored as "true".
        idleFor(Duration.ofSeconds(1));
        assertEquals(Backgroundservice.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals("Charger Alert ON....", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, Home.activeLayout.getVisibility());
        assertEquals(View.GONE, Home.idleLayout.getVisibility());
        assertEquals("true", AlarmPrefs.getRunning(app));

        // Armed, no button of the settings dialog opens anything, whatever the lock type.
        for (String lock : new String[]{"1", "3"}) {
            // The lock type is changed after arming, so the armed state, not the lock type, must
            // block the settings; the assertion message names the lock and the button if a screen
            // opens.
            AlarmPrefs.setLockType(app, lock);
            home.findViewById(R.id.homeSettings).performClick();
            // Each click on homeSettings shows a new dialog, and the latest one is the one just
            // shown.
            Dialog settings = ShadowDialog.getLatestDialog();
            for (int id : new int[]{R.id.soundButton, R.id.bckimgButton, R.id.passButton, R.id.queButton, R.id.forgottenButton}) {
                settings.findViewById(id).performClick();
                assertNull(lock + " " + app.getResources().getResourceEntryName(id), shadowOf(home).getNextStartedActivity());
            }
        }
    }

    @Test
    public void armingNeedsAnAlertAndForChargingOnlyTheCharger() {
        // No alert is enabled yet, so the first click only toasts.
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        Home.alarmButton.performClick();
        assertEquals("No Safety Alarm ON, Please select any safety mode.", ShadowToast.getTextOfLatestToast());

        AlarmPrefs.setChargingAlertEnabled(app, true);
        // Charging alone with setUp's unplugged charger is refused: a toast, no countdown, and the
        // alarm stays off.
        Home.alarmButton.performClick();
        assertEquals("Please connect charger...", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, Home.countdownLayout.getVisibility());
        assertFalse(AlarmPrefs.isAlarmOn(app));

        // With the motion alert on too, the charger is not needed.
        AlarmPrefs.setMotionAlertEnabled(app, true);
        Home.alarmButton.performClick();
        // Six seconds covers the whole countdown, as in the arming test.
        idleFor(Duration.ofSeconds(6));
        assertEquals("Motion & Charger Alert ON....", ShadowToast.getTextOfLatestToast());
        assertEquals(Backgroundservice.class.getName(), shadowOf(home).getNextStartedService().getComponent().getClassName());
        assertEquals("true", AlarmPrefs.getRunning(app));
    }

    @Test
    public void pinDialogDisarmsOnlyWithTheRightPin() {
        // armedHome leaves Home armed, with the setUp PIN 1234.
        Home home = armedHome().get();
        Home.unlockView.performClick();
        Dialog pin = ShadowDialog.getLatestDialog();
        // Delete on an empty entry only toasts.
        pin.findViewById(R.id.delete_key).performClick();
        assertEquals("Enter Pin", ShadowToast.getTextOfLatestToast());
        tap(pin, "123");
        assertEquals(View.VISIBLE, pin.findViewById(R.id.third_pin_dot).getVisibility());
        // The fourth digit completes 1235, which is wrong: the toast shows, all four dots clear
        // and Home stays armed with the service still running.
        tap(pin, "5");
        assertEquals("Incorrect Pin", ShadowToast.getTextOfLatestToast());
        for (int dot : new int[]{R.id.first_pin_dot, R.id.second_pin_dot, R.id.third_pin_dot, R.id.fourth_pin_dot}) {
            assertEquals(View.GONE, pin.findViewById(dot).getVisibility());
        }
        assertEquals(View.VISIBLE, Home.activeLayout.getVisibility());
        assertNull(shadowOf(home).getNextStoppedService());

        // Entry restarts from empty after the wrong try, so these four digits are a full new PIN.
        tap(pin, "1234");
        assertFalse(pin.isShowing());
        assertDisarmed(home);
    }

    @Test
    public void pinChangedFromTheSettingsDisarmsOnReturnToHome() {
        AlarmPrefs.setMotionAlertEnabled(app, true);
        ActivityController<Home> controller = Robolectric.buildActivity(Home.class).setup();
        // The PIN changes between pause and resume, so the dialog must check against the PIN
        // stored after resume, not the 1234 from setUp.
        controller.pause();
        AlarmPrefs.savePin(app, "4321"); // as Pincode saves the new PIN
        controller.resume();
        Home.alarmButton.performClick();
        // Arms with the motion alert, then waits out the full 6 s countdown.
        idleFor(Duration.ofSeconds(6));
        Home.unlockView.performClick();
        tap(ShadowDialog.getLatestDialog(), "4321");
        assertDisarmed(controller.get());
    }

    @Test
    public void patternDialogDisarmsOnlyWithTheRightPattern() {
        // Lock type "2" is the pattern lock; its saved password 1478 is the dot sequence 1, 4, 7,
        // 8.
        AlarmPrefs.setLockType(app, "2");
        AlarmPrefs.savePin(app, "1478");
        Home home = armedHome().get();
        Home.unlockView.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Runs the dialog's pending main-looper work before the pattern view is looked up and
        // touched.
        idle();
        Lock9View pattern = dialog.findViewById(R.id.patternConfirm);
        // 1236 differs from 1478: a toast shows, the dialog stays open and the service is not
        // stopped.
        draw(pattern, 1, 2, 3, 6);
        assertEquals("Incorrect Pattern", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(home).getNextStoppedService());

        draw(pattern, 1, 4, 7, 8);
        assertEquals("Correct Pattern", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        assertDisarmed(home);
    }

    @Test
    public void noLockDisarmsAtOnce() {
        // With lock type "3", one click on unlockView disarms, with no dialog.
        AlarmPrefs.setLockType(app, "3");
        Home home = armedHome().get();
        Home.unlockView.performClick();
        assertDisarmed(home);
    }

    @Test
    public void settingsDialogRoutesByLockType() {
        // Home is idle here, unlike in the arming test, where these buttons open nothing.
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        home.findViewById(R.id.homeSettings).performClick();
        Dialog settings = ShadowDialog.getLatestDialog();
        assertRoute(home, settings, R.id.soundButton, Sound.class);
        assertRoute(home, settings, R.id.bckimgButton, Background_img.class);
        // The password and question buttons both open Change_password; only Home.lastScreenName
        // tells the two routes apart.
        assertRoute(home, settings, R.id.passButton, Change_password.class);
        assertEquals("Change_password", Home.lastScreenName);
        assertRoute(home, settings, R.id.queButton, Change_password.class);
        assertEquals("Change_question", Home.lastScreenName);
        assertRoute(home, settings, R.id.forgottenButton, Forgotten_pass.class);

        // With no lock there is nothing to confirm, so the password button goes straight to
        // Change_pass, with Home.changePassMode set to 1.
        AlarmPrefs.setLockType(app, "3");
        home.findViewById(R.id.homeSettings).performClick();
        settings = ShadowDialog.getLatestDialog();
        assertRoute(home, settings, R.id.passButton, Change_pass.class);
        assertEquals(1, Home.changePassMode);
    }

    @Test
    public void backOnHomeOpensSplashWhichHandsOverToMainActivity() {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        // Back on Home must start Splash, which start then builds from that intent.
        home.onBackPressed();
        Activity splash = start(home);
        assertEquals(Splash.class, splash.getClass());
        // Within 1.5 s Splash must finish and start MainActivity.
        idleFor(Duration.ofMillis(1500));
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void afterScreenOffResumeShowsIdleScreenWhenAlarmIsOff() {
        ActivityController<Home> controller = armedHome();
        // Home is paused and then the screen is turned off; idle delivers the broadcast to the
        // registered receiver.
        controller.pause();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        // Meanwhile the alarm went off (as the service's timeout leaves it with no Home to reset).
        AlarmPrefs.setAlarmOn(app, false);
        // These are the disarmed values that assertDisarmed expects: alarm off and running "abc".
        AlarmPrefs.setRunning(app, "abc");
        // On resume Home must follow the stored state and show the idle layout, with both buttons
        // enabled.
        controller.resume();
        assertEquals(View.VISIBLE, Home.idleLayout.getVisibility());
        assertEquals(View.GONE, Home.activeLayout.getVisibility());
        assertTrue(Home.alarmButton.isEnabled());
        assertTrue(Home.safetyModeButton.isEnabled());
    }

    /** Home as the app shows it while the stored state says armed. */
    private ActivityController<Home> armedHome() {
        // The prefs are written before setup so that Home reads the armed state on creation;
        // motion is the enabled alert.
        AlarmPrefs.setMotionAlertEnabled(app, true);
        AlarmPrefs.setAlarmOn(app, true);
        AlarmPrefs.setRunning(app, "true");
        ActivityController<Home> controller = Robolectric.buildActivity(Home.class).setup();
        assertEquals(View.VISIBLE, Home.activeLayout.getVisibility());
        return controller;
    }

    private void assertDisarmed(Home home) {
        // Disarming must stop Backgroundservice, show the idle layout, enable arming again, and
        // store alarm off with running "abc". getNextStoppedService consumes the queued stop.
        assertEquals(Backgroundservice.class.getName(), shadowOf(home).getNextStoppedService().getComponent().getClassName());
        assertEquals(View.VISIBLE, Home.idleLayout.getVisibility());
        assertEquals(View.GONE, Home.activeLayout.getVisibility());
        assertTrue(Home.alarmButton.isEnabled());
        assertFalse(AlarmPrefs.isAlarmOn(app));
        assertEquals("abc", AlarmPrefs.getRunning(app));
    }

    private void assertRoute(Home home, Dialog settings, int button, Class<?> screen) {
        // Each call consumes the next queued intent, so the route test can check several buttons
        // in a row.
        settings.findViewById(button).performClick();
        assertEquals(screen.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    private Activity start(Activity from) {
        // Builds and sets up the activity named by from's next queued intent, passing that intent
        // on so its extras reach the new screen.
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
        } catch (ClassNotFoundException e) {
            // An intent naming an unknown class fails the test as an AssertionError.
            throw new AssertionError(e);
        }
    }

    private void charger(int plugged) {
        // plugged is a BatteryManager.BATTERY_PLUGGED_* value, or 0 for none; a later registration
        // for ACTION_BATTERY_CHANGED gets this sticky intent at once.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_PLUGGED, plugged));
    }

    private static void tap(Dialog dialog, String digits) {
        // digits must hold only 0 to 9, because each character minus '0' indexes KEYS; "1234"
        // clicks one_key, two_key, three_key and four_key.
        for (char digit : digits.toCharArray()) {
            dialog.findViewById(KEYS[digit - '0']).performClick();
        }
    }

    /** Drags across the dots, numbered 1..9 row by row, and lifts. */
    private static void draw(Lock9View view, int... dots) {
        // Every event shares one timestamp; x and y outlive the loop so the lift lands on the last
        // dot.
        long now = SystemClock.uptimeMillis();
        float x = 0, y = 0;
        for (int i = 0; i < dots.length; i++) {
            // The column is (dot - 1) % 3 and the row is (dot - 1) / 3 by integer division, and
            // adding 0.5 aims at the cell centre. Dot 6 gives x = 2.5 * width / 3 and y = 1.5 *
            // height / 3.
            x = ((dots[i] - 1) % 3 + 0.5f) * view.getWidth() / 3;
            y = ((dots[i] - 1) / 3 + 0.5f) * view.getHeight() / 3;
            // The first dot is a press and the rest are moves.
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleFor(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }
}
