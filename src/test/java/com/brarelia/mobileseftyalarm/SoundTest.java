/*
 * Drives the Sound settings screen under Robolectric. Each test opens the screen from Home's
 * settings dialog through openFromHome, picks a tone source with choose, and then checks what
 * confirm writes to AlarmPrefs and whether Home is started next. The main looper is advanced by
 * hand with idle, so dialogs, toasts and list changes show up only after a test idles.
 * MediaStoreContent answers MediaStore queries with rows the test puts, and BusyMicrophoneRecorder
 * makes recording fail at start. The record and longPress helpers carry out the multi-step
 * gestures of the recording dialog and the recorded-audio list.
 */
package com.brarelia.mobileseftyalarm;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.RECORD_AUDIO;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.media.MediaRecorder;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import unnamed.AlarmPrefs;

/** Sound, the alarm tone and the timeout, opened from Home's settings. */
@RunWith(RobolectricTestRunner.class)
public class SoundTest {

    /**
     * STORAGE and GRANTED are passed straight to onRequestPermissionsResult, playing the system's
     * answer to a permission request.
     */
    private static final String[] STORAGE = {READ_EXTERNAL_STORAGE};
    private static final int[] GRANTED = {PackageManager.PERMISSION_GRANTED};

    /**
     * Runs before each test so every test starts from whatever state LockSetupTest.newRun sets up,
     * the same helper other test classes share.
     */
    @Before
    public void resetStatics() {
        LockSetupTest.newRun();
    }

    /**
     * Moves the main looper's clock on by 100 ms and runs whatever became due, so posted work such
     * as toasts and dialog updates has happened before the next assertion.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Opens Home's settings dialog, taps the given button and starts the screen it asks for. */
    static <T extends android.app.Activity> T openFromHome(Class<T> screen, int button) {
        // setup() takes Home through create, start and resume, so its views exist and clicks reach
        // their listeners.
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        home.findViewById(R.id.homeSettings).performClick();
        // Home keeps its settings dialog in a static field; the button id passed in decides which
        // screen Home starts.
        Home.confirmDialog.findViewById(button).performClick();
        // Robolectric records started activities instead of launching them, so the intent is
        // taken, checked against the expected class, and handed to buildActivity; the screen then
        // gets exactly the extras Home put in.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static Sound openSound() {
        return openFromHome(Sound.class, R.id.soundButton);
    }

    /** Taps the tune label and picks the chooser's item that reads `item`. */
    private static void choose(Sound sound, String item) {
        sound.findViewById(R.id.textview_102).performClick();
        // The chooser is the latest dialog shown, an AlertDialog whose list items are the label
        // strings.
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Linear search for the label's position; item must be one of the labels, since the loop
        // stops only on a match.
        int which = 0;
        while (!item.equals(items.getItemAtPosition(which))) {
            which++;
        }
        // Passing which as both position and id fires the list's item-click listener as a tap
        // would, and idle lets the chooser's resulting work run.
        items.performItemClick(null, which, which);
        idle();
    }

    private static void confirm(Sound sound) {
        // button_78 is what the helpers use as confirm; idle lets its toast and any started
        // activity settle before the caller checks them.
        sound.findViewById(R.id.button_78).performClick();
        idle();
    }

    /**
     * The success path of confirm as these tests expect it: Home is started with show_ad set to
     * yes, and Sound is finishing.
     */
    private static void assertOpensHome(Sound sound) {
        Intent next = shadowOf(sound).getNextStartedActivity();
        assertEquals(Home.class.getName(), next.getComponent().getClassName());
        assertEquals("yes", next.getStringExtra("show_ad"));
        assertTrue(sound.isFinishing());
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void defaultTuneSavesTypeAndTimeoutAndOpensHome() {
        Sound sound = openSound();
        choose(sound, "Default tune");
        assertEquals("Default tune", ((TextView) sound.findViewById(R.id.textview_102)).getText().toString());
        ((MaterialSpinner) sound.findViewById(R.id.spinner_58)).setSelection(2); // option 1, "10 Min."
        // idle lets the spinner's selection listener run before confirm reads the choice.
        idle();
        confirm(sound);
        // Confirm saves the chooser's type as default together with the spinner's timeout label,
        // and reports it with a toast.
        assertEquals("default", AlarmPrefs.getToneType(sound));
        assertEquals("10 Min.", AlarmPrefs.getTimeout(sound));
        assertEquals("Default tune set successfully", ShadowToast.getTextOfLatestToast());
        assertOpensHome(sound);
    }

    @Test
    public void timeoutShowsAgainOnReopenAndTheHintIsNoChoice() {
        Sound fresh = openSound();
        MaterialSpinner spinner = fresh.findViewById(R.id.spinner_58);
        // With nothing saved, the spinner shows its hint at position 0, so the timeout options
        // start at 1: position 3 is 20 Min. and position 5 is Never.
        assertEquals(0, spinner.getSelectedItemPosition());
        assertEquals("Select timeout", spinner.getSelectedItem().toString());
        confirm(fresh); // the hint chose nothing, so confirm does nothing
        assertNull(shadowOf(fresh).getNextStartedActivity());
        // abc is what AlarmPrefs returns here for a timeout that was never saved, so the assertion
        // shows nothing was written.
        assertEquals("abc", AlarmPrefs.getTimeout(fresh));

        // A saved timeout is matched back to its label when Sound opens: 20 Min. selects position
        // 3.
        AlarmPrefs.setTimeout(fresh, "20 Min.");
        Sound sound = openSound();
        spinner = sound.findViewById(R.id.spinner_58);
        assertEquals(3, spinner.getSelectedItemPosition());
        assertEquals("20 Min.", spinner.getSelectedItem().toString());
        spinner.setSelection(5);
        idle();
        confirm(sound);
        assertEquals("Never", AlarmPrefs.getTimeout(sound));
        assertOpensHome(sound);
    }

    @Test
    public void musicGalleryAsksForStorageAndSavesTheTappedSong() {
        // Installed under MediaStore.AUTHORITY before Sound opens, so the gallery's query on the
        // external audio uri reaches it.
        MediaStoreContent media = MediaStoreContent.install();
        String[] columns = {"_id", "title", "artist", "album_id", "_data", "album_key"};
        Object[] rain = {1L, "Rain", "Ann", 7L, "/sdcard/Music/rain.mp3", "k7"};
        Object[] sun = {2L, "Sun", "Bob", 8L, "/sdcard/Music/sun.mp3", "k8"};
        media.put(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, columns, rain, sun);
        Sound sound = openSound();
        choose(sound, "Select from music gallery");
        // Choosing the gallery asks for READ_EXTERNAL_STORAGE with request code 23 before any song
        // is listed.
        assertEquals(23, shadowOf(sound).getLastRequestedPermission().requestCode);
        assertEquals(READ_EXTERNAL_STORAGE, shadowOf(sound).getLastRequestedPermission().requestedPermissions[0]);
        // A denied result answers only with a toast; no song list is shown.
        sound.onRequestPermissionsResult(23, STORAGE, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("You have to first give permission to access storage.", ShadowToast.getTextOfLatestToast());

        // The permission is granted as well as reported, so the app's own permission checks agree
        // with the GRANTED result passed next.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE);
        sound.onRequestPermissionsResult(23, STORAGE, GRANTED);
        // Songs appear by title in ringtone_list, in the row order the provider returned, so
        // position 1 is Sun.
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.ringtone_list);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Sun", list.getAdapter().getItem(1));
        // Confirm before any song is tapped refuses with a toast and saves nothing.
        confirm(sound);
        assertEquals("Please select ringtone", ShadowToast.getTextOfLatestToast());

        // Tapping a row saves its _data path at once, before confirm, and puts the title on the
        // tune label.
        list.performItemClick(null, 1, 1);
        assertEquals("/sdcard/Music/sun.mp3", AlarmPrefs.getTonePath(sound));
        assertEquals("Sun", ((TextView) sound.findViewById(R.id.textview_102)).getText().toString());

        Object[] wind = {3L, "Wind", "Cy", 9L, "/sdcard/Music/wind.mp3", "k9"};
        media.put(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, columns, rain, sun, wind); // read afresh on reopening
        // Choosing the gallery again lists three rows, so the provider is queried each time the
        // gallery opens.
        choose(sound, "Select from music gallery");
        list = ShadowDialog.getLatestDialog().findViewById(R.id.ringtone_list);
        assertEquals(3, list.getAdapter().getCount());
        list.performItemClick(null, 2, 2);
        assertEquals("/sdcard/Music/wind.mp3", AlarmPrefs.getTonePath(sound));
        confirm(sound);
        // Confirm stores the type user_defined_music; the path was already saved by the tap.
        assertEquals("user_defined_music", AlarmPrefs.getToneType(sound));
        assertOpensHome(sound);
        // A fresh Sound shows the file name of the saved path, wind.mp3, not the song title Wind.
        assertEquals("wind.mp3", ((TextView) openSound().findViewById(R.id.textview_102)).getText().toString());
    }

    /** Stands for the device's MediaStore: a query on a uri answers the rows last put for it. */
    public static class MediaStoreContent extends ContentProvider {
        /**
         * Each uri maps to a table whose row 0 holds the column names and whose later rows hold
         * data; put replaces a uri's table as a whole.
         */
        private final Map<Uri, Object[][]> tables = new HashMap<>();

        static MediaStoreContent install() {
            return Robolectric.setupContentProvider(MediaStoreContent.class, MediaStore.AUTHORITY);
        }

        void put(Uri uri, String[] columns, Object[]... rows) {
            // Worked example: two rows give a table of three, columns at index 0 and the rows
            // copied to 1 and 2.
            Object[][] table = new Object[rows.length + 1][];
            table[0] = columns;
            System.arraycopy(rows, 0, table, 1, rows.length);
            tables.put(uri, table);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // A uri with nothing put answers an empty cursor with no columns, never null, so
            // callers can still iterate it.
            Object[][] table = tables.getOrDefault(uri, new Object[][]{new String[0]});
            MatrixCursor cursor = new MatrixCursor((String[]) table[0]);
            for (int i = 1; i < table.length; i++) {
                cursor.addRow(table[i]);
            }
            return cursor;
        }

        /**
         * onCreate returns true so the provider counts as loaded; the other operations are no-ops
         * because these tests only query.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void recordPlayPauseSaveAndDiscard() throws Exception {
        // Storage is granted up front, so choosing recorded audio opens its dialog straight away
        // without a request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE);
        File dir = new File(Environment.getExternalStorageDirectory(), "Recorded Audio");
        Sound sound = openSound();
        choose(sound, "Select from recorded audio");
        Dialog audio = ShadowDialog.getLatestDialog();
        // Opening the dialog creates the Recorded Audio folder on external storage, and an empty
        // folder shows the empty-list text.
        assertTrue(dir.isDirectory());
        assertEquals("No recorded audio found", text(audio, R.id.audio_record_text));
        // Confirm with no recording selected refuses with a toast.
        confirm(sound);
        assertEquals("Please select audio or record new audio", ShadowToast.getTextOfLatestToast());

        audio.findViewById(R.id.record_audio).performClick(); // asks for the microphone first
        // Recording needs RECORD_AUDIO, requested with code 112; the granted result opens the
        // record dialog that record then works in.
        assertEquals(112, shadowOf(sound).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(RECORD_AUDIO);
        sound.onRequestPermissionsResult(112, new String[]{RECORD_AUDIO}, GRANTED);
        // Recordings get a numeric suffix after the typed name: the first take of wake is
        // wake_0.3gp, the second wake_1.3gp.
        File first = record(sound, dir, "wake", "wake_0.3gp");
        Dialog recorder = ShadowDialog.getLatestDialog();
        recorder.findViewById(R.id.play).performClick();
        assertEquals("Playing audio", ShadowToast.getTextOfLatestToast());
        recorder.findViewById(R.id.pause).performClick();
        assertEquals("Pause", ShadowToast.getTextOfLatestToast());
        // play_preview keeps the take: the recording count, stored as a string, becomes 1, the
        // file joins the list and the heading text changes.
        recorder.findViewById(R.id.play_preview).performClick();
        assertEquals("1", AlarmPrefs.getRecordingCount(sound));
        ListView list = audio.findViewById(R.id.recording_list);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("wake_0.3gp", list.getAdapter().getItem(0));
        assertEquals("List of Recorded Audio", text(audio, R.id.audio_record_text));

        audio.findViewById(R.id.record_audio).performClick();
        File second = record(sound, dir, "wake", "wake_1.3gp");
        // discard deletes only the new take; the earlier file and the count of 1 are left as they
        // were.
        ShadowDialog.getLatestDialog().findViewById(R.id.discard).performClick();
        assertFalse(second.exists());
        assertTrue(first.exists());
        assertEquals("1", AlarmPrefs.getRecordingCount(sound));
    }

    /** A recorder that cannot start, as when another app holds the microphone. */
    @Implements(MediaRecorder.class)
    public static class BusyMicrophoneRecorder extends ShadowMediaRecorder {
        @Implementation
        @Override
        protected void start() {
            throw new IllegalStateException("the microphone is in use");
        }
    }

    @Test
    @Config(shadows = BusyMicrophoneRecorder.class)
    public void recordingThatCannotStartLeavesTheDialogReadyToRecord() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE, RECORD_AUDIO);
        Sound sound = openSound();
        choose(sound, "Select from recorded audio");
        ShadowDialog.getLatestDialog().findViewById(R.id.record_audio).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.filename)).setText("wake");
        dialog.findViewById(R.id.start_button).performClick();
        // The failure is handled: a toast, the start button still visible, stop hidden, and
        // Sound's recorder field set back to null.
        assertEquals("Recording failed", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.start_button).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.stop_button).getVisibility());
        assertNull(sound.recorder);
    }

    /** In the open record dialog: refuses an empty name, then records `name` and stops. */
    private static File record(Sound sound, File dir, String name, String expectedFile) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText fileName = dialog.findViewById(R.id.filename);
        // Starting with an empty name sets an error on the field and shakes it instead of
        // recording.
        dialog.findViewById(R.id.start_button).performClick();
        assertEquals("Mandatory field", fileName.getError().toString());
        assertNotNull(fileName.getAnimation()); // the shake
        fileName.setText(name);
        dialog.findViewById(R.id.start_button).performClick();
        File take = new File(dir, expectedFile);
        // The recorder's output path must be the folder plus expectedFile, which pins down the
        // naming rule.
        assertEquals(take.getPath(), shadowOf(sound.recorder).getOutputPath());
        assertTrue(take.createNewFile()); // what the microphone would have written
        // Registers the file with ShadowMediaPlayer as one second long, so a player opened on it
        // after stop can prepare and play.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(take.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        dialog.findViewById(R.id.stop_button).performClick();
        assertEquals("Audio recorded successfully", ShadowToast.getTextOfLatestToast());
        return take;
    }

    @Test
    public void recordedAudioListDeletesOnLongPressAndSavesTheTappedFile() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "Recorded Audio");
        // The folder and files are made before Sound opens, so mkdirs must succeed and the list
        // has two entries to show.
        assertTrue(dir.mkdirs());
        assertTrue(new File(dir, "a_0.3gp").createNewFile());
        assertTrue(new File(dir, "b_1.3gp").createNewFile());
        Sound sound = openSound();
        choose(sound, "Select from recorded audio");
        // Here the permission comes after choose, so the list is filled only once the code-23
        // result is delivered.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE);
        sound.onRequestPermissionsResult(23, STORAGE, GRANTED);
        Dialog audio = ShadowDialog.getLatestDialog();
        ListView list = audio.findViewById(R.id.recording_list);
        assertEquals(2, list.getAdapter().getCount());

        // The list follows the folder listing, whose order isn't fixed, so the row of a_0.3gp is
        // looked up instead of assumed.
        int a = "a_0.3gp".equals(list.getAdapter().getItem(0)) ? 0 : 1;
        longPress(list, a);
        assertTrue(audio.isShowing()); // lifting the finger picks nothing
        // abc here means no tone path is saved, so the long press did not pick a file.
        assertEquals("abc", AlarmPrefs.getTonePath(sound));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(new File(dir, "a_0.3gp").exists());
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Audio deleted successfully", ShadowToast.getTextOfLatestToast());

        list.performItemClick(null, 0, 0);
        // A tap saves the full path, the folder path plus the file name.
        assertEquals(dir.getPath() + "/b_1.3gp", AlarmPrefs.getTonePath(sound));
        confirm(sound);
        assertEquals("user_defined_audio", AlarmPrefs.getToneType(sound));
        assertOpensHome(sound);
    }

    private static void longPress(ListView list, int position) {
        idle(); // lays the list out
        // getChildAt counts from the first visible row, so the adapter position is offset by it.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        // Centre of the row in the list's own coordinates, where both touches land.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        LockSetupTest.touch(list, MotionEvent.ACTION_DOWN, x, y);
        // Holding the finger down for a second of looper time lets the long-press timeout fire
        // before the touch is lifted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        LockSetupTest.touch(list, MotionEvent.ACTION_UP, x, y);
        idle();
    }
}
