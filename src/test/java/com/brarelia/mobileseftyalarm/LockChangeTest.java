/*
 * Tests changing and recovering the lock once the first run is done. Home's settings buttons lead
 * either through Change_password, which asks for the current PIN or pattern, or through
 * Forgotten_pass, which asks the saved question and answer. Both then go on to Change_pass and
 * from there to Pincode, Pattern_class or Home. setUp stores the question at index 1 of
 * selection_array with the answer Paris, and each test stores the lock it needs with saveLock. The
 * tap, draw, next and open helpers come from LockSetupTest, while enter drives Change_password's
 * own keypad.
 */
package com.brarelia.mobileseftyalarm;

import static com.brarelia.mobileseftyalarm.LockSetupTest.draw;
import static com.brarelia.mobileseftyalarm.LockSetupTest.next;
import static com.brarelia.mobileseftyalarm.LockSetupTest.open;
import static com.brarelia.mobileseftyalarm.LockSetupTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AlarmPrefs;

/** Changing and recovering the lock: Home's settings, Change_password, Change_pass, Forgotten_pass. */
@RunWith(RobolectricTestRunner.class)
public class LockChangeTest {

    /**
     * Change_password's keypad ids, indexed by digit; they differ from the keys of Pincode and of
     * Home's PIN dialog.
     */
    private static final int[] KEYS = {R.id.key_0, R.id.key_1, R.id.key_2, R.id.key_3, R.id.key_4,
            R.id.key_5, R.id.key_6, R.id.key_7, R.id.key_8, R.id.key_9};

    @Before
    public void setUp() {
        // A finished first run: the lock, the question and its answer are saved.
        LockSetupTest.newRun();
        // "No" is the value a confirmed first-run lock leaves in passwordChanged, as LockSetupTest
        // checks.
        Home.passwordChanged = "No";
        AlarmPrefs.setSecurityQuestion(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.selection_array)[1]);
        AlarmPrefs.setSecurityAnswer(RuntimeEnvironment.getApplication(), "Paris");
    }

    @Test
    public void homeQuestionButtonAsksTheCurrentPinFirst() {
        // With PIN 1234 stored, 1235 must be refused with no screen opened, and then 1234 must
        // open Question_Ans.
        saveLock("1", "1234");
        Change_password check = open(settingsButton(R.id.queButton), Change_password.class);
        assertEquals("Change_question", Home.lastScreenName);

        // Delete on an empty entry only toasts.
        check.findViewById(R.id.delete_btn).performClick();
        assertEquals("Enter Pin", ShadowToast.getTextOfLatestToast());
        enter(check, "1235");
        assertEquals("Incorrect Pin", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(check).getNextStartedActivity());
        // Entry restarts after the wrong PIN, so these four digits are a fresh try.
        enter(check, "1234");
        next(check, Question_Ans.class);
    }

    @Test
    public void homePasswordButtonAsksTheCurrentPatternThenOpensChangePass() {
        saveLock("2", "1478");
        Change_password check = open(settingsButton(R.id.passButton), Change_password.class);
        assertEquals("Change_password", Home.lastScreenName);

        // 1, 4, 7 is one dot short of 1478 and is refused.
        draw(check.findViewById(R.id.lock_9_view), 1, 4, 7);
        assertEquals("Incorrect Pattern", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(check).getNextStartedActivity());
        draw(check.findViewById(R.id.lock_9_view), 1, 4, 7, 8);
        next(check, Change_pass.class);
    }

    @Test
    public void changePassNewPinReturnsThroughMainActivityToHomeAndBackComesBack() {
        saveLock("2", "1478");
        Change_pass change = Robolectric.buildActivity(Change_pass.class).setup().get();
        // Creating Change_pass must set MainActivity.TAG to its name.
        assertEquals("Change_pass", MainActivity.TAG);
        change.findViewById(R.id.pincode).performClick();
        assertEquals("1", AlarmPrefs.getLockType(change));
        Pincode pin = open(change, Pincode.class);
        // Back on Pincode must reopen Change_pass; the second visit then goes on to set the PIN.
        pin.onBackPressed();
        change = open(pin, Change_pass.class);
        change.findViewById(R.id.pincode).performClick();
        pin = open(change, Pincode.class);

        // 4321 entered and then confirmed replaces the stored 1478.
        tap(pin, "4321");
        tap(pin, "4321");
        assertEquals("4321", AlarmPrefs.getPassword(pin));
        // Saving opens MainActivity, which must finish at once and pass on to Home.
        MainActivity main = open(pin, MainActivity.class);
        assertTrue(main.isFinishing());
        next(main, Home.class);
    }

    @Test
    public void changePassPatternOrNoLockSavesTheTypeAndPatternBackComesBack() {
        Change_pass change = Robolectric.buildActivity(Change_pass.class).setup().get();
        // Choosing the pattern stores type "2" before Pattern_class opens, and back returns to
        // Change_pass.
        change.findViewById(R.id.pattern).performClick();
        assertEquals("2", AlarmPrefs.getLockType(change));
        Pattern_class pattern = open(change, Pattern_class.class);
        pattern.onBackPressed();
        change = open(pattern, Change_pass.class);

        // No lock stores type "3" and goes straight to Home.
        change.findViewById(R.id.home_selected).performClick();
        assertEquals("3", AlarmPrefs.getLockType(change));
        next(change, Home.class);
    }

    @Test
    public void forgottenPassChecksQuestionAndAnswerThenOpensChangePass() {
        saveLock("1", "1234");
        Forgotten_pass forgotten = open(settingsButton(R.id.forgottenButton), Forgotten_pass.class);
        Spinner question = forgotten.findViewById(R.id.forgotspinner);
        EditText answer = forgotten.findViewById(R.id.answer);

        // An empty answer is flagged on the field before anything else is checked.
        forgotten.findViewById(R.id.done_btn).performClick();
        assertEquals("Answer required", answer.getError().toString());
        // Index 0 is not the saved question, so even the right answer is refused by a toast.
        question.setSelection(0);
        answer.setText("Paris");
        forgotten.findViewById(R.id.done_btn).performClick();
        assertEquals("Selected question is wrong", ShadowToast.getTextOfLatestToast());
        // The right question with a wrong answer sets an error on the field and opens nothing.
        question.setSelection(1);
        answer.setText("Rome");
        forgotten.findViewById(R.id.done_btn).performClick();
        assertEquals("Wrong Answer", answer.getError().toString());
        assertNull(shadowOf(forgotten).getNextStartedActivity());
        answer.setText("Paris");
        forgotten.findViewById(R.id.done_btn).performClick();
        next(forgotten, Change_pass.class);
    }

    /**
     * Writes the lock type and password as a completed lock choice would.
     */
    private static void saveLock(String lockType, String password) {
        AlarmPrefs.setLockType(RuntimeEnvironment.getApplication(), lockType);
        AlarmPrefs.savePin(RuntimeEnvironment.getApplication(), password);
    }

    /** Opens Home's settings dialog and taps one of its buttons; returns Home. */
    private static Home settingsButton(int button) {
        // A fresh Home is built each time, so the intent the button queues sits on that Home's
        // shadow, ready for next and open.
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        home.findViewById(R.id.homeSettings).performClick();
        Dialog settings = ShadowDialog.getLatestDialog();
        settings.findViewById(button).performClick();
        return home;
    }

    private static void enter(Activity activity, String digits) {
        // digits must be 0 to 9; each one clicks KEYS[digit - '0'] in the activity's own layout.
        for (char digit : digits.toCharArray()) {
            activity.findViewById(KEYS[digit - '0']).performClick();
        }
    }
}
