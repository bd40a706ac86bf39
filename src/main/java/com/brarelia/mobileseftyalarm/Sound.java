/*
 * Lets the user choose the alarm tone and an alarm timeout, saves the choices through AlarmPrefs,
 * and then returns to Home. onCreate binds the views and calls setupViews, which shows the current
 * tone, restores the timeout spinner, and wires the tune label to showSourceChooser and the
 * confirm button to the saving logic. The chooser opens one of two pickers: showRingtonePicker
 * lists MediaStore audio, and showAudioPicker lists files in a "Recorded Audio" folder and can
 * open showRecordDialog to record a new 3gp file. The shared fields choiceIndex and selectedSource
 * hold which option was picked and whether a concrete item was then tapped, and confirm saves a
 * gallery or recorded tone only when they agree. Storage and microphone permission requests use
 * codes 23 and 112, and pendingPermission tells onRequestPermissionsResult which picker to reopen
 * after a grant.
 */
package com.brarelia.mobileseftyalarm;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.brarelia.mobileseftyalarm.util.AnalyticsApplication;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import unnamed.AdHelper;
import unnamed.AnalyticsBuilders;
import unnamed.AlarmPrefs;
import unnamed.BaseActivity;
import unnamed.RingtoneItem;
import unnamed.Tracker;

public class Sound extends BaseActivity {
    /**
     * Timeout spinner; it is looked up in both bindViews and setupViews, and the second lookup is
     * the one the adapter is attached to.
     */
    MaterialSpinner toneSpinner;
    /**
     * The chosen label text itself is stored as the timeout, so a saved value restores only if it
     * equals one of these strings exactly.
     */
    String[] durationOptions = {"5 Min.", "10 Min.", "20 Min.", "30 Min.", "Never"};
    /**
     * Sent to the tracker with an "Activity " prefix on every resume.
     */
    String screenName = "Sound Selection Page";
    Tracker tracker;
    TextView selectedTuneText;
    Button confirmButton;
    ArrayAdapter<String> spinnerAdapter;
    /**
     * Kept as fields so listeners created inside the dialogs can dismiss them later.
     */
    Dialog audioDialog,ringtoneDialog;
    Dialog recordDialog;
    /**
     * Non-null only from a successful prepare/start until the stop tap, because both the stop
     * handler and the failure path set it back to null.
     */
    MediaRecorder recorder;
    /**
     * Created and prepared on recordingPath when recording stops; the save and discard handlers
     * release it.
     */
    MediaPlayer player;
    Button recordButton, playButton, stopButton, pauseButton, saveButton, discardButton;
    LinearLayout ringtoneEmptyLayout, playbackLayout;
    /**
     * Set only in showAudioPicker, and the delete, record and save handlers all rely on it, so
     * recording is reached only through the audio picker.
     */
    File recordingDir;
    /**
     * Path of the recording in progress, built from the typed name, the saved counter and a .3gp
     * suffix; discard deletes this exact file.
     */
    String recordingPath = "";
    String recordingDirPath = "";
    TextView audioStatusText;
    EditText fileNameInput;
    ListView recordingsList;
    TextView emptyRecordingsText;
    ArrayAdapter<String> recordingsAdapter;
    /**
     * Lets confirm save just the timeout when no tone option was chosen during this visit.
     */
    Boolean spinnerTouched = false;
    /**
     * Scratch holder for the last path segment while the recordings folder is listed.
     */
    String fileEntryName;
    /**
     * File names in list order, so a list position indexes straight into this list to rebuild the
     * file's full path.
     */
    ArrayList<String> recordingNames = new ArrayList<String>();
    /**
     * Kept as a field so the "No" button can dismiss the dialog it belongs to.
     */
    AlertDialog deleteDialog;
    /**
     * Item pre-checked in the source chooser; -1 leaves nothing checked on the first open.
     */
    int selectedOption = -1;
    /**
     * Saved as the timeout if the spinner listener never fired.
     */
    String timeoutChoice = "Never";
    /**
     * 1 means the ringtone picker and 2 the recorded-audio picker should open once storage
     * permission is granted.
     */
    int pendingPermission;
    /**
     * 0 right after a picker opens, 1 after a gallery item is tapped, 2 after a recording is
     * tapped; confirm requires it to match choiceIndex for options 1 and 2.
     */
    int selectedSource;
    /**
     * Used only to show the file name of the saved tone path.
     */
    String userTunePath;
    AdHelper adHelper;
    Boolean showAds = false;

    //ringtones
    ArrayList<RingtoneItem> ringtones = new ArrayList<RingtoneItem>();
    /**
     * Filled in step with ringtones, so one list position indexes both lists.
     */
    ArrayList<String> ringtoneTitles = new ArrayList<String>();
    /**
     * Stays -1 until a chooser option is taken; while it is -1, confirm can only save the timeout.
     */
    int choiceIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sound);
        // Runs before setupViews because that method writes to selectedTuneText and attaches a
        // listener to confirmButton.
        bindViews();
        adHelper = new AdHelper(getApplicationContext());
        // Read once here; whether ads are on is fixed for the life of this screen.
        showAds = adHelper.isAdEnabled();
        setupViews();
    }

    /**
     * Only consulted on API 23 and above, where storage access is granted at runtime.
     */
    private boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    private boolean hasRecordPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    private void setupViews() {


        // Both user-defined types show only the last path segment, e.g. "/sdcard/Music/song.mp3"
        // shows "song.mp3"; a path with no slash gives lastIndexOf -1, so the whole string is
        // shown.
        if (AlarmPrefs.getToneType(this).equals("user_defined_music")) {
            userTunePath = AlarmPrefs.getTonePath(this);
            selectedTuneText.setText(userTunePath.substring(userTunePath.lastIndexOf("/") + 1, userTunePath.length()));
        } else if (AlarmPrefs.getToneType(this).equals("user_defined_audio")) {
            userTunePath = AlarmPrefs.getTonePath(this);
            selectedTuneText.setText(userTunePath.substring(userTunePath.lastIndexOf("/") + 1, userTunePath.length()));
        } else {
            // Any other stored type, including "default", shows the default label.
            selectedTuneText.setText("Default tune");
        }

        spinnerAdapter = new ArrayAdapter<String>(Sound.this,
                android.R.layout.simple_spinner_item, durationOptions);

        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        toneSpinner = findViewById(R.id.spinner_58);
        toneSpinner.setAdapter(spinnerAdapter);

        // restore the saved timeout choice
        for (int k = 0; k < durationOptions.length; k++) {

            // Each pass re-reads the saved timeout and selects position k + 1 on a match; e.g. a
            // saved "10 Min." matches k = 1 and selects position 2.
            if (AlarmPrefs.getTimeout(Sound.this).equals(durationOptions[k])) {
                toneSpinner.setSelection(k + 1);
            }

        }
        toneSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the trimmed label of whatever item the spinner reports, which is later
                // written to AlarmPrefs as the timeout.
                timeoutChoice = toneSpinner.getSelectedItem().toString().trim();
                spinnerTouched = true;

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {


            }
        });
        // Tapping the label showing the current tune is the only way to open the source chooser.
        selectedTuneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSourceChooser();
            }
        });


        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Option 0 needs no further pick, so it writes the default type and timeout right
                // away and goes to Home with the show_ad extra set.
                if (choiceIndex == 0) {
                    AlarmPrefs.setToneType(Sound.this, "default");
                    Toast.makeText(Sound.this, "Default tune set successfully", Toast.LENGTH_SHORT).show();
                    AlarmPrefs.setTimeout(Sound.this, timeoutChoice);
                    Intent intent = new Intent(Sound.this, Home.class);
                    intent.putExtra("show_ad", "yes");
                    startActivity(intent);
                    finish();
                } else if (choiceIndex == 1) {
                    // The ringtone picker resets selectedSource to 0 on opening, so this passes
                    // only after an item in the latest ringtone dialog was tapped; the tone path
                    // itself was already saved at tap time, so only the type and timeout are
                    // written here.
                    if (selectedSource != 1) {
                        Toast.makeText(Sound.this, "Please select ringtone", Toast.LENGTH_SHORT).show();
                    } else {
                        AlarmPrefs.setToneType(Sound.this, "user_defined_music");
                        Toast.makeText(Sound.this, "Ringtone set successfully", Toast.LENGTH_SHORT).show();
                        AlarmPrefs.setTimeout(Sound.this, timeoutChoice);
                        Intent intent = new Intent(Sound.this, Home.class);
                        intent.putExtra("show_ad", "yes");
                        startActivity(intent);
                        finish();
                    }

                } else if (choiceIndex == 2) {
                    // Same check for recorded audio: a recording must have been tapped after the
                    // audio picker last opened.
                    if (selectedSource != 2) {
                        Toast.makeText(Sound.this, "Please select audio or record new audio", Toast.LENGTH_SHORT).show();
                    } else {
                        AlarmPrefs.setToneType(Sound.this, "user_defined_audio");
                        Toast.makeText(Sound.this, "Audio set successfully", Toast.LENGTH_SHORT).show();
                        AlarmPrefs.setTimeout(Sound.this, timeoutChoice);
                        Intent intent = new Intent(Sound.this, Home.class);
                        intent.putExtra("show_ad", "yes");
                        startActivity(intent);
                        finish();
                    }


                } else if (spinnerTouched) {
                    AlarmPrefs.setTimeout(Sound.this, timeoutChoice);
                    Intent intent = new Intent(Sound.this, Home.class);
                    intent.putExtra("show_ad", "yes");
                    startActivity(intent);
                    finish();
                }

            }
        });


    }

    /**
     * Either branch issues the same request under code 23, which onRequestPermissionsResult
     * matches to reopen the pending picker.
     */
    private void requestStoragePermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 23);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 23);
        }

    }

    /**
     * Requested under code 112, which onRequestPermissionsResult answers by opening the record
     * dialog.
     */
    private void requestRecordPermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(Sound.this, Manifest.permission.RECORD_AUDIO)) {
            ActivityCompat.requestPermissions(Sound.this, new String[]{Manifest.permission.RECORD_AUDIO}, 112);
        } else {
            ActivityCompat.requestPermissions(Sound.this, new String[]{Manifest.permission.RECORD_AUDIO}, 112);
        }

    }

    private void bindViews() {
        confirmButton = findViewById(R.id.button_78);
        selectedTuneText = findViewById(R.id.textview_102);
        toneSpinner = findViewById(R.id.spinner_58);
        // Starts with empty name lists before any picker fills them.
        ringtoneTitles.clear();
        recordingNames.clear();
    }

    private void trackScreen() {
        // The application object is cast to AnalyticsApplication, so this screen depends on that
        // being the app class.
        this.tracker = ((AnalyticsApplication) getApplication()).getDefaultTracker();
        this.tracker.setScreenName("Activity " + this.screenName);
        this.tracker.send(new AnalyticsBuilders.ScreenViewBuilder().build());
    }

    /**
     * Single-choice dialog with three sources; option 0 applies immediately, while options 1 and 2
     * open a picker, first checking storage permission on API 23 and above.
     */
    public void showSourceChooser() {

        AlertDialog.Builder builder = new AlertDialog.Builder(Sound.this, R.style.SoundDialogTheme);
        // selectedOption pre-checks whatever was picked last time the chooser was used.
        builder.setSingleChoiceItems(new String[]{"Default tune", "Select from music gallery", "Select from recorded audio"}, selectedOption, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    selectedOption = 0;
                    choiceIndex = 0;
                    selectedTuneText.setText("Default tune");
                    dialog.dismiss();

                }

                if (which == 1) {
                    // Below API 23 permissions are granted at install, so the picker opens without
                    // a check.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        dialog.dismiss();
                        showRingtonePicker();
                    } else {


                        if (hasStoragePermission()) {
                            dialog.dismiss();
                            showRingtonePicker();
                            // Returns early because the dialog is already dismissed; without
                            // permission, control falls through to the dismiss at the end.
                            return;
                        } else {
                            // choiceIndex is not changed on this path; it is set only when the
                            // picker actually opens after the grant.
                            pendingPermission = 1;
                            requestStoragePermission();
                        }
                    }
                }

                if (which == 2) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {

                        dialog.dismiss();
                        showAudioPicker();
                    } else {
                        if (hasStoragePermission()) {
                            dialog.dismiss();
                            showAudioPicker();
                            return;
                        } else {
                            pendingPermission = 2;
                            requestStoragePermission();
                        }
                    }
                }
                // Reached after option 0 and whenever a permission request was issued, closing the
                // chooser while the system prompt is shown.
                dialog.dismiss();
            }
        });

        builder.show();


    }

    public void showAudioPicker() {
        // choiceIndex becomes 2 and selectedSource 0 as soon as the picker opens, so confirm
        // rejects this option until a recording is tapped, even if the dialog is simply closed.
        selectedOption = 2;
        choiceIndex = 2;
        selectedTuneText.setText("Audio");
        selectedSource = 0;
        ringtoneTitles.clear();
        recordingNames.clear();
        audioDialog = new Dialog(Sound.this, R.style.SoundDialogTheme);
        audioDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        audioDialog.setContentView(R.layout.dialog_recorded_audio);
        recordingsList = audioDialog.findViewById(R.id.recording_list);
        LinearLayout recordAudioLayout = audioDialog.findViewById(R.id.record_audio);
        audioStatusText = audioDialog.findViewById(R.id.audio_record_text);
        emptyRecordingsText = audioDialog.findViewById(R.id.recording_text);
        // The folder sits at the root of external storage and is shared by listing, recording,
        // saving and deleting.
        recordingDirPath = Environment.getExternalStorageDirectory() + "/Recorded Audio";
        recordingDir = new File(recordingDirPath);
        if (recordingDir.exists()) {
            File[] files = recordingDir.listFiles();
            // An empty folder shows the empty-state text in place of the list.
            if (files.length == 0) {
                recordingsList.setVisibility(View.GONE);
                emptyRecordingsText.setVisibility(View.VISIBLE);
                audioStatusText.setText("No recorded audio found");
            } else {
                emptyRecordingsText.setVisibility(View.GONE);
                recordingsList.setVisibility(View.VISIBLE);
                audioStatusText.setText("List of Recorded Audio");
                for (int k = 0; k < files.length; k++) {
                    File currentFile = files[k];
                    // Keeps only the part after the last '/', e.g. ".../Recorded Audio/walk_0.3gp"
                    // gives "walk_0.3gp".
                    fileEntryName = currentFile.getPath().substring(currentFile.getPath().lastIndexOf('/') + 1, currentFile.getPath().length());
                    recordingNames.add(fileEntryName);
                }
                recordingsAdapter = new ArrayAdapter<String>(Sound.this, android.R.layout.simple_list_item_1, recordingNames);
                recordingsList.setAdapter(recordingsAdapter);
            }

        } else {
            // Creates the folder so a later recording has somewhere to be written.
            recordingDir.mkdir();
            recordingsList.setVisibility(View.GONE);
            emptyRecordingsText.setVisibility(View.VISIBLE);
            audioStatusText.setText("No recorded audio found");
        }

        recordingsList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int position, long l) {
                // Long press asks before deleting; the dialog is not cancelable, so one of its two
                // buttons must be used.
                AlertDialog.Builder builder = new AlertDialog.Builder(Sound.this, R.style.SoundDialogTheme);
                builder.setMessage("Are you sure want to delete this audio?");
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        deleteDialog.dismiss();
                    }
                });
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {


                        // The position comes from the current adapter, whose items are
                        // recordingNames, so this rebuilds the tapped file's full path.
                        File fileDelete = new File(recordingDirPath + "/" + recordingNames.get(position));
                        fileDelete.delete();
                        recordingNames.clear();
                        // The folder is listed again rather than removing one entry, so the list
                        // and the empty state reflect what is really on disk after the delete.
                        File[] files = recordingDir.listFiles();
                        for (int k = 0; k < files.length; k++) {
                            File currentFile = files[k];
                            fileEntryName = currentFile.getPath().substring(currentFile.getPath().lastIndexOf('/') + 1, currentFile.getPath().length());
                            recordingNames.add(fileEntryName);
                        }
                        recordingsAdapter = new ArrayAdapter<String>(Sound.this, android.R.layout.simple_list_item_1, recordingNames);
                        recordingsList.setAdapter(recordingsAdapter);

                        if (files.length == 0) {
                            recordingsList.setVisibility(View.GONE);
                            emptyRecordingsText.setVisibility(View.VISIBLE);
                            audioStatusText.setText("No recorded audio found");
                        } else {
                            emptyRecordingsText.setVisibility(View.GONE);
                            recordingsList.setVisibility(View.VISIBLE);
                            audioStatusText.setText("List of Recorded Audio");
                        }
                        Toast.makeText(Sound.this, "Audio deleted successfully", Toast.LENGTH_SHORT).show();

                    }
                });
                builder.setCancelable(false);
                deleteDialog = builder.create();
                deleteDialog.show();

                // Consumed, so the lifted finger does not also select the item.
                return true;
            }

        });

        // A tap saves the full path to AlarmPrefs immediately; confirm afterwards writes only the
        // tone type and timeout.
        recordingsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedSource = 2;
                selectedTuneText.setText(recordingNames.get(position));
                audioDialog.dismiss();
                AlarmPrefs.setTonePath(Sound.this, recordingDirPath + "/" + recordingNames.get(position));

            }
        });

        // Recording needs the microphone; when permission is missing, the grant callback for code
        // 112 opens the record dialog.
        recordAudioLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    showRecordDialog();
                } else {
                    if (hasRecordPermission()) {
                        showRecordDialog();
                    } else {
                        requestRecordPermission();
                    }
                }

            }
        });
        // The recording, deletion and record-entry handlers above are attached before the dialog
        // is shown.
        audioDialog.show();
    }


    /**
     * Lists every audio row from external MediaStore in a dialog; tapping a row saves its path and
     * marks selectedSource as 1.
     */
    public void showRingtonePicker() {
        selectedOption = 1;
        choiceIndex = 1;
        // Reset to 0 so confirm rejects the ringtone option until a row in this new dialog is
        // tapped.
        selectedSource = 0;
        ringtones.clear();
        ringtoneTitles.clear();
        selectedTuneText.setText("Ringtone");
        ringtoneDialog = new Dialog(Sound.this);
        ringtoneDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ringtoneDialog.setContentView(R.layout.dialog_ringtone);
        ListView ringtoneList = ringtoneDialog.findViewById(R.id.ringtone_list);
        ringtoneEmptyLayout = ringtoneDialog.findViewById(R.id.linear_layout_that_reveals_when_list_view_empty);
        // Queries all columns with no filter or sort, then looks the needed columns up by name.
        Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            //columns
            int idColumn = cursor.getColumnIndex("_id");
            int titleColumn = cursor.getColumnIndex("title");
            int artistColumn = cursor.getColumnIndex("artist");
            int albumIdColumn = cursor.getColumnIndex("album_id");
            int dataColumn = cursor.getColumnIndex("_data");
            int albumKeyColumn = cursor.getColumnIndex("album_key");
            //add songs to list
            do {
                // Each row adds one RingtoneItem and its title, keeping both lists at the same
                // index.
                long thisId = cursor.getLong(idColumn);
                String thisTitle = cursor.getString(titleColumn);
                String thisArtist = cursor.getString(artistColumn);
                long thisAlbumId = cursor.getLong(albumIdColumn);
                String thisData = cursor.getString(dataColumn);
                String thisAlbumKey = cursor.getString(albumKeyColumn);
                ringtones.add(new RingtoneItem(thisId, thisTitle, thisArtist, thisAlbumId, thisData, thisAlbumKey));
                ringtoneTitles.add(thisTitle);
            }
            while (cursor.moveToNext());
        } else {
            ringtoneList.setAdapter(new ArrayAdapter(Sound.this, android.R.layout.simple_list_item_1, ringtoneTitles));
            ringtoneList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    selectedSource = 1;
                    AlarmPrefs.setTonePath(Sound.this, ringtones.get(position).getPath());
                    selectedTuneText.setText(ringtones.get(position).getTitle());
                    ringtoneDialog.dismiss();
                }
            });
            ringtoneList.setEmptyView(ringtoneDialog.findViewById(R.id.linear_layout_that_reveals_when_list_view_empty));
            ringtoneDialog.show();
        }

        // The cursor is closed once reading is done, since the list keeps its own copies of the
        // values.
        if (cursor != null) {
            cursor.close();
        }
        // An empty title list makes the list show the layout passed to setEmptyView instead of
        // rows.
        ringtoneList.setAdapter(new ArrayAdapter(Sound.this, android.R.layout.simple_list_item_1, ringtoneTitles));
        ringtoneList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position indexes ringtones, which holds the path saved as the tone
                // path.
                selectedSource = 1;
                AlarmPrefs.setTonePath(Sound.this, ringtones.get(position).getPath());
                selectedTuneText.setText(ringtones.get(position).getTitle());
                ringtoneDialog.dismiss();
            }
        });
        ringtoneList.setEmptyView(ringtoneDialog.findViewById(R.id.linear_layout_that_reveals_when_list_view_empty));
        ringtoneDialog.show();
    }

    /**
     * Drives a fixed flow: type a name and record, stop, optionally play or pause the preview,
     * then save or discard.
     */
    public void showRecordDialog() {

        recordDialog = new Dialog(Sound.this, R.style.SoundDialogTheme);
        recordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        recordDialog.setContentView(R.layout.dialog_record);
        playButton = recordDialog.findViewById(R.id.play);
        stopButton = recordDialog.findViewById(R.id.stop_button);
        recordButton = recordDialog.findViewById(R.id.start_button);
        pauseButton = recordDialog.findViewById(R.id.pause);
        saveButton = recordDialog.findViewById(R.id.play_preview);
        discardButton = recordDialog.findViewById(R.id.discard);
        playbackLayout = recordDialog.findViewById(R.id.playback_layout);
        fileNameInput = recordDialog.findViewById(R.id.filename);

        // Only the record button and name field are shown at first; stop appears while recording,
        // and playback controls appear after stopping.
        stopButton.setVisibility(View.GONE);
        playButton.setVisibility(View.GONE);
        pauseButton.setVisibility(View.GONE);
        playbackLayout.setVisibility(View.GONE);
        recordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty name blocks recording with a shake and an error on the field.
                if (fileNameInput.getText().toString().equals("")) {


                    fileNameInput.startAnimation(AnimationUtils.loadAnimation(Sound.this, R.anim.shake));
                    fileNameInput.setError("Mandatory field");


                } else {
                    // The dialog cannot be cancelled while recording, so the recorder cannot be
                    // left running after the dialog closes; the stop button is the way forward.
                    recordDialog.setCancelable(false);
                    recordDialog.setCanceledOnTouchOutside(false);
                    recordButton.setVisibility(View.GONE);
                    stopButton.setVisibility(View.VISIBLE);
                    fileNameInput.setFocusable(false);

                    InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    // For example, name "walk" with a saved count of "3" gives ".../Recorded
                    // Audio/walk_3.3gp"; the counter suffix keeps repeated names apart.
                    recordingPath = recordingDirPath + "/" + fileNameInput.getText().toString() + "_" + AlarmPrefs.getRecordingCount((Sound.this)) + ".3gp";
                    recorder = new MediaRecorder();
                    // MediaRecorder needs the source, then the output format, then the encoder and
                    // the output file, all before prepare.
                    recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                    recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
                    recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                    recorder.setOutputFile(recordingPath);
                    try {
                        recorder.prepare();
                        recorder.start();
                    } catch (IllegalStateException | IOException e) {
                        e.printStackTrace();
                        // Nothing is recording, so the dialog goes back to its state before the tap.
                        recorder.release();
                        recorder = null;
                        stopButton.setVisibility(View.GONE);
                        recordButton.setVisibility(View.VISIBLE);
                        fileNameInput.setFocusableInTouchMode(true);
                        recordDialog.setCancelable(true);
                        Toast.makeText(getApplicationContext(), "Recording failed", Toast.LENGTH_LONG).show();
                        return;
                    }

                    Toast.makeText(getApplicationContext(), "Recording started", Toast.LENGTH_LONG).show();

                }
            }
        });

        stopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stopping finalizes the file, which is then loaded into a new player for preview.
                recorder.stop();
                recorder.release();
                recorder = null;
                stopButton.setVisibility(View.GONE);
                playButton.setVisibility(View.VISIBLE);
                pauseButton.setVisibility(View.VISIBLE);
                playbackLayout.setVisibility(View.VISIBLE);
                Toast.makeText(getApplicationContext(), "Audio recorded successfully", Toast.LENGTH_LONG).show();
                player = new MediaPlayer();
                // A failure to set the source or prepare is only logged, so the playback buttons
                // appear either way.
                try {
                    player.setDataSource(recordingPath);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    player.prepare();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The counter is stored as a string and raised by one, e.g. "3" becomes "4", so
                // the next recording gets a new suffix; discard does not raise it.
                AlarmPrefs.setRecordingCount(Sound.this, String.valueOf(Integer.parseInt(AlarmPrefs.getRecordingCount(Sound.this)) + 1));
                recordingNames.clear();
                // The folder is listed again to show the new file in the audio picker that is
                // still open under this dialog.
                File[] files = recordingDir.listFiles();
                for (int k = 0; k < files.length; k++) {
                    File currentFile = files[k];
                    fileEntryName = currentFile.getPath().substring(currentFile.getPath().lastIndexOf('/') + 1, currentFile.getPath().length());
                    recordingNames.add(fileEntryName);
                }
                recordingsAdapter = new ArrayAdapter<String>(Sound.this, android.R.layout.simple_list_item_1, recordingNames);
                recordingsList.setAdapter(recordingsAdapter);
                emptyRecordingsText.setVisibility(View.GONE);
                recordingsList.setVisibility(View.VISIBLE);
                audioStatusText.setText("List of Recorded Audio");
                Toast.makeText(getApplicationContext(), "Audio saved successfully", Toast.LENGTH_SHORT).show();
                // Releases the preview player before the dialog closes.
                player.release();
                recordDialog.dismiss();

            }
        });
        discardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Discard deletes the just-recorded file, so it never appears in the recordings
                // list.
                File fileDelete = new File(recordingPath);
                fileDelete.delete();
                player.release();
                recordDialog.dismiss();
            }
        });

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the prepared preview; the pause handler checks isPlaying before pausing.
                player.start();
                Toast.makeText(getApplicationContext(), "Playing audio", Toast.LENGTH_SHORT).show();
            }
        });

        pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pauses only while audio is playing; once the clip has ended, the user is told to
                // play it again.
                if (player.isPlaying()) {
                    player.pause();
                    Toast.makeText(getApplicationContext(), "Pause", Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(getApplicationContext(), "Audio is over play it again", Toast.LENGTH_SHORT).show();
                }
            }
        });
        recordDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Back leaves without saving anything that confirm has not already written.
        finish();


    }


    @Override
    public void onResume() {
        // Sends a screen view on every resume, not only on the first start.
        trackScreen();
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        boolean retour;
        switch (id) {
            // The toolbar home arrow behaves like back.
            case android.R.id.home:
                onBackPressed();
                retour = true;
                break;
            default:
                retour = super.onOptionsItemSelected(item);
                break;
        }
        return retour;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 112 is the microphone request; a grant opens the record dialog right away.
        if (requestCode == 112) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                showRecordDialog();
                Toast.makeText(this, "Permission granted", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, "Permission denied", Toast.LENGTH_LONG).show();

            }
        } else if (requestCode == 23) {
            // Code 23 is the storage request; pendingPermission picks which picker to reopen, and
            // any other value opens none.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                // resume the picker that asked for storage access
                if (pendingPermission == 1) {
                    showRingtonePicker();
                } else if (pendingPermission == 2) {
                    showAudioPicker();
                }
                Toast.makeText(this, "Permission granted", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, "You have to first give permission to access storage.", Toast.LENGTH_LONG).show();

            }
        }
    }
}
