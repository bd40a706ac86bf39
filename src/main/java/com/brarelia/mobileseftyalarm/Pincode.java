/*
 * Collects a four-digit PIN twice from a keypad of ten digit buttons and a delete button, showing
 * one dot for each digit entered. Each digit button stores its digit in currentDigit and calls
 * processDigit, which appends it to enteredPin and advances pinCount. Reaching four digits either
 * moves stage from "first" to "second" or, in the second stage, compares the two entries. A match
 * saves the PIN through AlarmPrefs and leaves for a screen chosen by the static flags
 * Home.passwordChanged and MainActivity.TAG, while a mismatch clears only the confirmation.
 */
package com.brarelia.mobileseftyalarm;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brarelia.mobileseftyalarm.util.AnalyticsApplication;

import unnamed.AlarmPrefs;
import unnamed.BaseActivity;
import unnamed.AnalyticsBuilders;
import unnamed.Tracker;

/*This Activity is used for following task :
* 1. User Enter the Pin for First time .
* 2. This Pin will act as password .*/
public class Pincode extends BaseActivity {
    FloatingActionButton deleteButton;
    ImageView firstDot, secondDot, thirdDot, fourthDot;
    LinearLayout dotsLayout, button1, button2, button3, button4, button5, button6, button7, button8, button9, button0;
    TextView promptText;
    Tracker tracker;
    String screenName = "Pin as Password";
    /**
     * Set from enteredPin's length at each delete press, and only the delete handler reads it.
     */
    int pinLength;
    int pinCount=0;
    /**
     * Every PIN string starts empty and digits are appended to it, so entering 1234 gives
     * "1234". pinCount counts the digits.
     */
    String currentDigit="";
    String enteredPin="";
    /**
     * Holds the first complete entry while stage is "second", and the confirmation must equal it.
     */
    String firstPin="";
    /**
     * Holds either "first" or "second". processDigit never sets it back to "first", so after a
     * mismatch the user repeats only the confirmation.
     */
    String stage="first";


    private void setClickListeners()  {
        // delete the last pin digit
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dot to hide is chosen by the length before trimming. With "12" entered,
                // length 2 hides secondDot and leaves "1". No branch covers length 4, so fourthDot
                // is left as it is.
                pinLength = enteredPin.length();
                if(pinLength>0) {
                    if (pinLength == 3)
                        thirdDot.setVisibility(View.GONE);
                    if (pinLength == 2)
                        secondDot.setVisibility(View.GONE);
                    if (pinLength == 1)
                        firstDot.setVisibility(View.GONE);
                    enteredPin = enteredPin.substring(0, enteredPin.length() - 1);

                    // pinCount is kept in step with enteredPin's length so that processDigit
                    // reveals the right dot next.
                    pinCount--;
                }
                else
                {
                    // An empty entry has nothing to delete, so the user is only prompted.
                    Toast.makeText(getApplicationContext(), "Enter Pin", Toast.LENGTH_SHORT).show();
                }
            }
        });





        // All ten digit buttons follow the same pattern: currentDigit must be set before
        // processDigit runs, because processDigit reads it to extend the PIN.
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                currentDigit = "1";
                processDigit();

            }
        });
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                currentDigit = "2";

                processDigit();

            }
        });
        button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                currentDigit = "3";
                processDigit();

            }
        });
        button4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                currentDigit = "4";
                processDigit();

            }
        });
        button5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                currentDigit = "5";
                processDigit();

            }
        });
        button6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                currentDigit = "6";
                processDigit();

            }
        });
        button7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                currentDigit = "7";
                processDigit();

            }
        });
        button8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                currentDigit = "8";
                processDigit();

            }
        });
        button9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                currentDigit = "9";
                processDigit();

            }
        });
        button0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                currentDigit = "0";
                processDigit();

            }
        });




    }





    /**
     * Every view used by the listeners and processDigit is looked up here. setContentView must
     * have run first, or findViewById finds nothing.
     */
    private void bindViews() {
        deleteButton = findViewById(R.id.button_delete);
        dotsLayout = findViewById(R.id.dots);
        firstDot = findViewById(R.id.first_dot);
        secondDot = findViewById(R.id.second_dot);
        thirdDot = findViewById(R.id.third_dot);
        fourthDot = findViewById(R.id.fourth_dot);
        button1 = findViewById(R.id.button1);
        button2 = findViewById(R.id.button2);

        button3 = findViewById(R.id.button3);

        button4 = findViewById(R.id.button4);
        button5 = findViewById(R.id.button5);
        button6 = findViewById(R.id.button6);
        button7 = findViewById(R.id.button7);
        button8 = findViewById(R.id.button8);
        button9 = findViewById(R.id.button9);
        button0 = findViewById(R.id.button0);
        promptText = findViewById(R.id.prompt_text);


    }




    private void trackScreen() {
        // Get tracker.
        // Hits are labelled "Activity Pin as Password".
        tracker = ((AnalyticsApplication)getApplication()).getDefaultTracker();
        tracker.setScreenName("Activity " + screenName);
        // Send a screen view.
        tracker.send(new AnalyticsBuilders.ScreenViewBuilder().build());
    }

    /**
     * Appends currentDigit and reveals the dot for its position, so pinCount 0 shows firstDot, 1
     * shows secondDot, and so on. Once pinCount is already 4 the call does nothing.
     */
    public void processDigit()
    {
        if(pinCount!=4){
            if(pinCount==0){
                firstDot.setVisibility(View.VISIBLE);
                enteredPin+=currentDigit;
                pinCount++;
            }
            else  if(pinCount==1){
                secondDot.setVisibility(View.VISIBLE);
                enteredPin+=currentDigit;
                pinCount++;
            }
            else  if(pinCount==2){
                thirdDot.setVisibility(View.VISIBLE);
                enteredPin+=currentDigit;
                pinCount++;
            }
            else
            if(pinCount==3){
                fourthDot.setVisibility(View.VISIBLE);
                enteredPin+=currentDigit;
                pinCount++;
            }

            // This check runs right after the increment, so the fourth digit is handled in the
            // same press. For example, entering 5, 6, 7, 8 in the first stage moves "5678" into
            // firstPin and clears the dots for the confirmation.
            if(pinCount==4)
            {
                // -------------- stage 1
                if(stage.equals("first")) {
                    promptText.setText("Re-enter 4 Digit Pin");
                    // Keep the first entry to compare against the confirmation.
                    firstPin = enteredPin;
                    enteredPin = "";
                    pinCount = 0;
                    stage = "second";
                    firstDot.setVisibility(View.GONE);
                    secondDot.setVisibility(View.GONE);
                    thirdDot.setVisibility(View.GONE);
                    fourthDot.setVisibility(View.GONE);
                }
                // ------------- stage 2
                else
                if(stage.equals("second")){
                    // On a match the PIN is saved before any navigation, so it is stored even when
                    // neither flag below applies. In that case pinCount stays at 4 and further
                    // digit presses are ignored.
                    if(firstPin.equals(enteredPin)){




                        Toast.makeText(getApplicationContext(),"Pin matched successfully.",Toast.LENGTH_SHORT).show();
                        // The stored value is the four digits, e.g. "1234".
                        AlarmPrefs.savePin(this,firstPin);
                        // The flag is reset only after finish() is requested, so a later pass
                        // through this screen takes the MainActivity.TAG branch instead.
                        if(Home.passwordChanged.equals("Yes"))
                        {
                            startActivity(new Intent(this, Question_Ans.class));
                            finish();
                            // after change of password question screen will come.
                            Home.passwordChanged="No";
                        }
                        else if(MainActivity.TAG.equals("Change_pass"))
                        {
                            startActivity(new Intent(this, MainActivity.class));
                            finish();
                        }



                    }
                    else{
                        Toast.makeText(getApplicationContext(),"Pin doesn't match",Toast.LENGTH_SHORT).show();

                        // Only the confirmation is discarded. firstPin and stage are kept, so the
                        // next four digits are compared with the same first PIN.
                        enteredPin="";
                        pinCount=0;
                        firstDot.setVisibility(View.GONE);
                        secondDot.setVisibility(View.GONE);
                        thirdDot.setVisibility(View.GONE);
                        fourthDot.setVisibility(View.GONE);
                    }

                }
            }

        }

    }



    // Method for Back Navigation
    @Override
    public void onBackPressed()
    {

        // Both branches open Change_pass and finish, and super.onBackPressed still runs afterwards
        // in every case.
        if(Home.passwordChanged.equals("Yes"))
        {    startActivity(new Intent(this, Change_pass.class));
            finish();
        }

        else if(MainActivity.TAG.equals("Change_pass"))
        {    startActivity(new Intent(this, Change_pass.class));
            finish();
        }
        super.onBackPressed();
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pincode);

        // Views are bound before listeners are set, because setClickListeners dereferences the
        // bound fields.
        bindViews();

        setClickListeners();
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retValue;

        switch (item.getItemId()) {
            // The action bar's up button goes through onBackPressed, so it follows the same
            // flag-based navigation as the back key.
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
        // A screen view is sent on every resume, so returning here from another screen records a
        // new hit.
        trackScreen();
        super.onResume();
    }

}
