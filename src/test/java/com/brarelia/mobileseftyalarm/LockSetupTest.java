/*
 * Walks the first run. MainActivity stores the chosen lock type and opens Pincode, Pattern_class
 * or Home; the PIN or pattern is entered twice and saved; then Question_Ans stores the security
 * question and answer before Home. The static helpers are shared with LockChangeTest: tap and draw
 * feed digits or dot sequences, touch sends one MotionEvent, next checks and consumes the next
 * started intent, and open builds the screen that intent names. The other tests' setUp methods
 * also call newRun.
 */
package com.brarelia.mobileseftyalarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.AlarmPrefs;
import unnamed.ScreenStateReceiver;

/** Choosing the lock on first run: MainActivity, Pincode, Pattern_class, Lock9View, Question_Ans. */
@RunWith(RobolectricTestRunner.class)
public class LockSetupTest {

    /**
     * Pincode's keypad ids, indexed by digit value.
     */
    private static final int[] KEYS = {R.id.button0, R.id.button1, R.id.button2, R.id.button3, R.id.button4,
            R.id.button5, R.id.button6, R.id.button7, R.id.button8, R.id.button9};

    /** The static state a new run of the app starts with: Robolectric keeps statics between tests. */
    static void newRun() {
        // The other tests depend on these defaults: saving a first-run lock sets passwordChanged
        // to "No", the settings buttons set lastScreenName, Change_pass sets TAG, and the screen
        // receiver sets screenOff.
        Home.passwordChanged = "Yes";
        Home.lastScreenName = "Home";
        MainActivity.TAG = "MainActivity";
        ScreenStateReceiver.screenOff = false;
    }

    @Before
    public void resetStatics() {
        newRun();
    }

    @Test
    public void firstRunPinIsConfirmedThenQuestionThenHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.pincode).performClick();
        assertEquals("1", AlarmPrefs.getLockType(main));
        Pincode pin = open(main, Pincode.class);

        // The first four digits complete the entry and switch the prompt to the re-entry step.
        tap(pin, "1234");
        assertEquals("Re-enter 4 Digit Pin", ((TextView) pin.findViewById(R.id.prompt_text)).getText().toString());
        // A mismatch toasts and clears the dots but keeps the first PIN, so entering 1234 again is
        // then saved.
        tap(pin, "1243");
        assertEquals("Pin doesn't match", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, pin.findViewById(R.id.first_dot).getVisibility());
        assertNull(shadowOf(pin).getNextStartedActivity());
        tap(pin, "1234");
        assertEquals("1234", AlarmPrefs.getPassword(pin));
        assertEquals("No", Home.passwordChanged);
        Question_Ans question = open(pin, Question_Ans.class);

        EditText answer = question.findViewById(R.id.answer_input);
        // Saving with no answer sets an error and opens nothing.
        question.findViewById(R.id.btn_save).performClick();
        assertEquals("Answer required", answer.getError().toString());
        assertNull(shadowOf(question).getNextStartedActivity());
        ((Spinner) question.findViewById(R.id.question_spinner)).setSelection(2);
        answer.setText("Smith");
        question.findViewById(R.id.btn_save).performClick();
        String[] questions = question.getResources().getStringArray(R.array.selection_array);
        assertEquals(questions[2], AlarmPrefs.getSecurityQuestion(question));
        assertEquals("Smith", AlarmPrefs.getSecurityAnswer(question));
        next(question, Home.class);

        // Coming back to the question later shows the saved one.
        Question_Ans again = Robolectric.buildActivity(Question_Ans.class).setup().get();
        // Question_Ans restores the stored question into the spinner, here at position 2.
        assertEquals(2, ((Spinner) again.findViewById(R.id.question_spinner)).getSelectedItemPosition());
    }

    @Test
    public void pinDeleteRemovesLastDigitAndSaysEnterPinWhenEmpty() {
        Pincode pin = Robolectric.buildActivity(Pincode.class).setup().get();
        View delete = pin.findViewById(R.id.button_delete);
        delete.performClick();
        assertEquals("Enter Pin", ShadowToast.getTextOfLatestToast());
        tap(pin, "1");
        assertEquals(View.VISIBLE, pin.findViewById(R.id.first_dot).getVisibility());
        delete.performClick();
        assertEquals(View.GONE, pin.findViewById(R.id.first_dot).getVisibility());
        // Clears the earlier "Enter Pin" toast so the assertion below can only pass on a new one.
        ShadowToast.reset();
        delete.performClick();
        assertEquals("Enter Pin", ShadowToast.getTextOfLatestToast());

        // 1, 2, delete, then 3, 4, 5 gives 1345, the four digits that end the first entry.
        tap(pin, "12");
        delete.performClick();
        assertEquals(View.GONE, pin.findViewById(R.id.second_dot).getVisibility());
        assertEquals(View.VISIBLE, pin.findViewById(R.id.first_dot).getVisibility());
        tap(pin, "345");
        assertEquals("Re-enter 4 Digit Pin", ((TextView) pin.findViewById(R.id.prompt_text)).getText().toString());
        tap(pin, "1345");
        assertEquals("1345", AlarmPrefs.getPassword(pin));
    }

    @Test
    public void firstRunPatternIsConfirmedThenQuestion() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.pattern).performClick();
        assertEquals("2", AlarmPrefs.getLockType(main));
        Pattern_class pattern = open(main, Pattern_class.class);
        View grid = pattern.findViewById(R.id.lock_9_view);

        // 1236 is the first pattern. 1, 4, 7 must then fail the match, and 1236 drawn again is
        // saved as the digit string "1236".
        draw(grid, 1, 2, 3, 6);
        assertEquals("Draw the pattern again", ((TextView) pattern.findViewById(R.id.pattern_prompt)).getText().toString());
        draw(grid, 1, 4, 7);
        assertEquals("Pattern doesn't match", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(pattern).getNextStartedActivity());
        draw(grid, 1, 2, 3, 6);
        assertEquals("1236", AlarmPrefs.getPassword(pattern));
        assertEquals("No", Home.passwordChanged);
        next(pattern, Question_Ans.class);
    }

    @Test
    public void noLockGoesHomeAndASavedLockTypeSkipsTheChoice() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.home_selected).performClick();
        assertEquals("3", AlarmPrefs.getLockType(main));
        next(main, Home.class);

        // With lock type "3" now stored, MainActivity must finish at once and open Home without
        // showing the choice.
        MainActivity later = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(later.isFinishing());
        next(later, Home.class);
    }

    @Test
    public void lock9ViewCountsEachDotOnceAndIgnoresAReleaseOffTheDots() {
        Pattern_class pattern = Robolectric.buildActivity(Pattern_class.class).setup().get();
        View grid = pattern.findViewById(R.id.lock_9_view);
        TextView prompt = pattern.findViewById(R.id.pattern_prompt);
        String firstPrompt = prompt.getText().toString();

        // From a corner along the gap between dots 1 and 2: no dot is passed, nothing is handed on.
        touch(grid, MotionEvent.ACTION_DOWN, 0, 0);
        // The move stays at the height of dot 1's centre but on the border between columns, so no
        // dot is touched.
        touch(grid, MotionEvent.ACTION_MOVE, grid.getWidth() / 3f, grid.getHeight() / 6f);
        touch(grid, MotionEvent.ACTION_UP, grid.getWidth() / 3f, grid.getHeight() / 6f);
        assertEquals(firstPrompt, prompt.getText().toString());

        // A revisit of dot 1 is not counted again, so 1, 2, 1, 3 records 123, and the plain 1, 2,
        // 3 confirms it.
        draw(grid, 1, 2, 1, 3);
        draw(grid, 1, 2, 3);
        assertEquals("123", AlarmPrefs.getPassword(pattern));
    }

    static void tap(Activity activity, String digits) {
        for (char digit : digits.toCharArray()) {
            activity.findViewById(KEYS[digit - '0']).performClick();
        }
    }

    static void draw(View grid, int... dots) {
        // A grid not yet laid out would have zero size and put every point at 0, 0.
        assertTrue(grid.getWidth() > 0);
        float x = 0, y = 0;
        for (int i = 0; i < dots.length; i++) {
            // Uses the same cell-centre arithmetic as Home's dialog: dot 6 is column 2, row 1, so
            // x = 2.5 * width / 3 and y = 1.5 * height / 3.
            x = ((dots[i] - 1) % 3 + 0.5f) * grid.getWidth() / 3f;
            y = ((dots[i] - 1) / 3 + 0.5f) * grid.getHeight() / 3f;
            touch(grid, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y);
        }
        // The lift is sent at the last dot's position.
        touch(grid, MotionEvent.ACTION_UP, x, y);
    }

    static void touch(View grid, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        grid.dispatchTouchEvent(event);
        // The event comes from MotionEvent's pool, so it is recycled once dispatched.
        event.recycle();
    }

    static Intent next(Activity from, Class<? extends Activity> expected) {
        // getNextStartedActivity removes the intent from the queue, so a second call sees the next
        // one or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was opened", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static <T extends Activity> T open(Activity from, Class<T> expected) {
        // The intent from next is passed on so the screen gets its extras; idling then runs work
        // posted during setup before the test touches the views.
        T activity = Robolectric.buildActivity(expected, next(from, expected)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
