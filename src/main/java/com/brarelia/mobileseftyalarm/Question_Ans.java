/*
 * Lets the user pick a security question from a resource-backed list and type an answer, then
 * stores both through AlarmPrefs and opens Home with a show_ad extra. setupForm fills the spinner
 * and preselects any previously stored question, and the save handler refuses an answer equal to
 * emptyMarker. Back navigation depends on the static Home.lastScreenName, which decides whether
 * the screen closes and whether the lock type is reset.
 */
package com.brarelia.mobileseftyalarm;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.brarelia.mobileseftyalarm.util.AnalyticsApplication;

import unnamed.AdHelper;
import unnamed.AdManager;
import unnamed.AlarmPrefs;
import unnamed.BaseActivity;
import unnamed.AnalyticsBuilders;
import unnamed.Tracker;

/*
* This Activity is for following task:
* 1. Create Question & Answer for password recovery */

public class Question_Ans extends BaseActivity {
    ArrayAdapter<CharSequence> questionAdapter;
    Tracker tracker;
    Button saveButton;
    AdHelper settingsHelper;
    /**
     * Static, so the value set on save stays visible to other classes for the life of the process.
     * It is set to 1 here and never cleared.
     */
    public static int answerSaved;
    String screenName = "Question-Answer Page";
    EditText answerInput;
    Spinner questionSpinner;
    Boolean isPinSet = false;
    String emptyMarker = "";


    private void setupForm() {
        // Create an ArrayAdapter using the string array and a default spinner layout
        questionAdapter = ArrayAdapter.createFromResource(this,
                R.array.selection_array, android.R.layout.simple_list_item_1);
        // Apply the adapter to the spinner
        questionSpinner.setAdapter(questionAdapter);

        //if user has previously selected the question
        // then select that question in the spinner
        if (!AlarmPrefs.getSecurityQuestion(this).equals("abc"))
            for (int i = 0; i < questionAdapter.getCount(); i++) {
                // Reached only when the stored question is not the literal "abc". The stored
                // question is fetched again on each pass and matched with equals. The loop does
                // not stop at a match, so with duplicate items the last one is selected, and with
                // no match the spinner keeps its first item.
                if (questionAdapter.getItem(i).equals(AlarmPrefs.getSecurityQuestion(this)))
                    questionSpinner.setSelection(i);


            }


        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // An answer equal to emptyMarker is rejected with a shake and an error, and
                // nothing is stored or opened.
                if (answerInput.getText().toString().equals(emptyMarker)) {
                    answerInput.startAnimation(AnimationUtils.loadAnimation(Question_Ans.this, R.anim.shake));
                    answerInput.setError("Answer required");

                } else {


                    // The question is stored as the spinner's visible text, which is the same text
                    // setupForm later matches to restore the selection.
                    answerSaved = 1;
                    AlarmPrefs.setSecurityQuestion(Question_Ans.this, questionSpinner.getSelectedItem().toString());
                    AlarmPrefs.setSecurityAnswer(Question_Ans.this, answerInput.getText().toString());
                    Intent i = new Intent(Question_Ans.this, Home.class);
                    i.putExtra("show_ad", "yes");
                    startActivity(i);
                    finish();

                }
            }
        });
    }

    private void bindViews() {

        questionSpinner = findViewById(R.id.question_spinner);
        answerInput = findViewById(R.id.answer_input);
        saveButton = findViewById(R.id.btn_save);
    }

    private void trackScreen() {
        // Get tracker.
        tracker = ((AnalyticsApplication) getApplication()).getDefaultTracker();
        tracker.setScreenName("Activity " + screenName);
        // Send a screen view.
        tracker.send(new AnalyticsBuilders.ScreenViewBuilder().build());
    }


    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so the back key closes the screen only for these
        // two lastScreenName values and does nothing for any other. The second value also sets the
        // lock type to "3" before closing.
        if (Home.lastScreenName.equals("Change_question"))
            finish();
        else if (Home.lastScreenName.equals("Change_question1")) {
            AlarmPrefs.setLockType(this, "3");
            finish();
        }
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question__ans);
        // setContentView has already run, so the ad view can be found even though bindViews comes
        // later.
        AdManager.showBanner(this,findViewById(R.id.adView));

        bindViews();
        settingsHelper = new AdHelper(getApplicationContext());
        isPinSet = settingsHelper.isEnabled();


        // setupForm needs the spinner, the input and the button to be bound first.
        setupForm();
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retValue;

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                retValue = true;
                break;
            default:
                retValue = super.onOptionsItemSelected(item);
                break;
        }

        return retValue;
    }

    @Override
    public void onResume() {
        trackScreen();
        super.onResume();

    }

}
