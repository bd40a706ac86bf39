/*
 * Recovery screen where the user proves identity by picking the saved security question and typing
 * its answer. onCreate loads the saved question and answer from AlarmPrefs and the shake animation
 * before setupListeners wires the spinner and Done button, because the click handler uses all
 * three. A correct pair opens Change_pass and closes this screen; a wrong question or wrong answer
 * shakes the field at fault. A banner ad is shown, and each resume is reported to the analytics
 * tracker.
 */
package com.brarelia.mobileseftyalarm;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.brarelia.mobileseftyalarm.util.AnalyticsApplication;

import unnamed.AnalyticsBuilders;
import unnamed.Tracker;
import unnamed.AdManager;
import unnamed.AdHelper;
import unnamed.BaseActivity;
import unnamed.AlarmPrefs;

public class Forgotten_pass extends BaseActivity {
    Tracker tracker;
    /**
     * savedQuestion and savedAnswer hold the stored pair; selectedQuestion is refreshed from the
     * spinner on each Done press.
     */
    String savedQuestion, savedAnswer, selectedQuestion, title;
    ArrayAdapter<CharSequence> adapter;
    Spinner questionSpinner;
    EditText answerInput;
    Button doneButton;
    TextView infoText;
    Animation shakeAnimation;
    AdHelper store;
    Boolean answerSaved;

    public Forgotten_pass() {
        this.title = "Forgotten Password";
        this.answerSaved = false;
    }

    private void setupListeners() {
        // Spinner items come from the selection_array resource, so the saved question must equal
        // one of those strings exactly for the check to pass.
        this.adapter = ArrayAdapter.createFromResource(this, R.array.selection_array, android.R.layout.simple_list_item_1);
        this.questionSpinner.setAdapter(this.adapter);
        this.doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty input is no answer: the field shakes and nothing is compared.
                if (answerInput.getText().toString().equals("")) {
                    answerInput.startAnimation(shakeAnimation);
                    answerInput.setError("Answer required");
                } else {
                    selectedQuestion = questionSpinner.getSelectedItem().toString();
                    // Question and answer are compared with exact, case-sensitive equals. The
                    // question test comes before the answer test, so when both are wrong only the
                    // question error is shown.
                    if (savedQuestion.equals(selectedQuestion) && answerInput.getText().toString().equals(savedAnswer)) {
                        startActivity(new Intent(Forgotten_pass.this, Change_pass.class));
                        finish();
                    } else if (!savedQuestion.equals(selectedQuestion)) {
                        questionSpinner.setAnimation(shakeAnimation);
                        Toast.makeText(Forgotten_pass.this, "Selected question is wrong", Toast.LENGTH_SHORT).show();
                    } else if (!answerInput.getText().toString().equals(savedAnswer)) {
                        answerInput.startAnimation(shakeAnimation);
                        answerInput.setError("Wrong Answer");
                    }
                }
            }
        });
    }

    private void initViews() {
        this.questionSpinner = findViewById(R.id.forgotspinner);
        this.answerInput = findViewById(R.id.answer);
        this.doneButton = findViewById(R.id.done_btn);
        this.infoText = findViewById(R.id.infotxt);
        this.infoText.setText("Select your question and give it's answer");
        this.doneButton.setText("Done");
    }

    private void trackScreen() {
        this.tracker = ((AnalyticsApplication) getApplication()).getDefaultTracker();
        this.tracker.setScreenName("Activity " + this.title);
        this.tracker.send(new AnalyticsBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pass_q);
        AdManager.showBanner(this, findViewById(R.id.bannerAd));
        this.savedQuestion = AlarmPrefs.getSecurityQuestion(this);
        this.savedAnswer = AlarmPrefs.getSecurityAnswer(this);
        this.shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
        // initViews must come before setupListeners, which attaches to the spinner and button that
        // initViews looks up.
        initViews();
        this.store = new AdHelper(getApplicationContext());
        this.answerSaved = this.store.isAnswerSaved();
        setupListeners();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public void onResume() {
        // Tracking runs before super.onResume, reporting the "Forgotten Password" title on every
        // resume.
        trackScreen();
        super.onResume();
    }
}
