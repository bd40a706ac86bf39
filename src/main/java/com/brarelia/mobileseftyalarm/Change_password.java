/*
 * Gate screen that asks the user to re-enter the saved lock, either a four-digit PIN on a keypad
 * or a Lock9View pattern, before opening the next screen. onCreate reads the stored secret and the
 * lock type from AlarmPrefs and wires only the matching input. Each keypad listener sets
 * currentDigit and calls pressDigit, which grows enteredPin and shows one dot per digit, while the
 * delete button trims it. On a match, Home.lastScreenName picks whether Change_pass or
 * Question_Ans opens, and this activity finishes. Screen views are reported to the analytics
 * tracker on every resume.
 */
package com.brarelia.mobileseftyalarm;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.brarelia.mobileseftyalarm.util.AnalyticsApplication;
import com.brarelia.mobileseftyalarm.util.Lock9View;

import unnamed.AnalyticsBuilders;
import unnamed.Tracker;
import unnamed.BaseActivity;
import unnamed.AlarmPrefs;

public class Change_password extends BaseActivity {
    /**
     * Secret read from AlarmPrefs in onCreate; it is compared as a whole string to either the
     * entered PIN or the pattern string from Lock9View.
     */
    String storedPin;
    /**
     * Digit of the key last pressed, set by each key listener right before pressDigit reads it.
     */
    String currentDigit;
    String enteredPin;
    /**
     * Scratch copy of enteredPin's length, taken by the delete listener to decide which dot to
     * hide.
     */
    int enteredLength;
    LinearLayout patternLayout,pinLayout;
    String title;
    Lock9View patternView;
    LinearLayout key1Layout, key2Layout, key3Layout, key4Layout, key5Layout, key6Layout, key7Layout, key8Layout, key9Layout, key0Layout;
    ImageView pinDot1, pinDot2, pinDot3, pinDot4;
    FloatingActionButton deleteButton;
    /**
     * Kept equal to enteredPin's length by pressDigit and the delete listener, so it runs from 0
     * to 4.
     */
    int digitCount;
    Tracker tracker;

    /**
     * enteredPin starts empty and pressDigit appends to it. digitCount counts digits entered.
     */
    public Change_password() {
        this.currentDigit = "";
        this.enteredPin = "";
        this.title = "Change Password";
        this.digitCount = 0;
    }

    /**
     * Must run after setContentView so the ids resolve against the inflated layout; onCreate
     * relies on these fields being set before it wires listeners.
     */
    private void initViews() {
        patternLayout=findViewById(R.id.pattern);
        pinLayout=findViewById(R.id.pincode);
        patternView = findViewById(R.id.lock_9_view);
        deleteButton = findViewById(R.id.delete_btn);
        pinDot1 = findViewById(R.id.pin_dot_1);
        pinDot2 = findViewById(R.id.pin_dot_2);
        pinDot3 = findViewById(R.id.pin_dot_3);
        pinDot4 = findViewById(R.id.pin_dot_4);
        key1Layout = findViewById(R.id.key_1);
        key2Layout = findViewById(R.id.key_2);
        key3Layout = findViewById(R.id.key_3);
        key4Layout = findViewById(R.id.key_4);
        key5Layout = findViewById(R.id.key_5);
        key6Layout = findViewById(R.id.key_6);
        key7Layout = findViewById(R.id.key_7);
        key8Layout = findViewById(R.id.key_8);
        key9Layout = findViewById(R.id.key_9);
        key0Layout = findViewById(R.id.key_0);
    }
    private void trackScreen() {
        // The tracker comes from the application object, so this cast requires the app to run as
        // AnalyticsApplication.
        this.tracker = ((AnalyticsApplication) getApplication()).getDefaultTracker();
        this.tracker.setScreenName("Activity " + this.title);
        this.tracker.send(new AnalyticsBuilders.ScreenViewBuilder().build());
    }

    // Appends the current digit and checks the PIN once four digits are entered.
    public void pressDigit() {
        // Once four digits are in, further key presses are ignored until the entry is shortened,
        // either by the mismatch reset below or by the delete button.
        if (digitCount != 4) {
            // Each branch reveals the dot for the digit's position, so the visible dots mirror
            // enteredPin's length.
            if (this.digitCount == 0) {
                this.pinDot1.setVisibility(View.VISIBLE);
                this.enteredPin += this.currentDigit;
                this.digitCount++;
            } else if (this.digitCount == 1) {
                this.pinDot2.setVisibility(View.VISIBLE);
                this.enteredPin += this.currentDigit;
                this.digitCount++;
            } else if (this.digitCount == 2) {
                this.pinDot3.setVisibility(View.VISIBLE);
                this.enteredPin += this.currentDigit;
                this.digitCount++;
            } else if (this.digitCount == 3) {
                this.pinDot4.setVisibility(View.VISIBLE);
                this.enteredPin += this.currentDigit;
                this.digitCount++;
            }
            
            // Checked right after appending so the fourth press is compared at once. Example: keys
            // 1, 2, 3, 4 with storedPin "1234" build "1234", digitCount becomes 4, and the strings
            // match.
            if (this.digitCount == 4) {
                if (this.enteredPin.equals(this.storedPin)) {
                    Toast.makeText(getApplicationContext(), "Correct Pin", Toast.LENGTH_SHORT).show();
                    // If lastScreenName matches neither value, only the toast appears, the
                    // activity stays open and digitCount remains 4, so the keypad takes no more
                    // digits until delete is used.
                    if(Home.lastScreenName.equals("Change_password")){
                        startActivity(new Intent(this,Change_pass.class));
                        finish();
                    }else if(Home.lastScreenName.equals("Change_question")){
                        startActivity(new Intent(this,Question_Ans.class));
                        finish();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Incorrect Pin", Toast.LENGTH_SHORT).show();
                    // A mismatch clears the whole entry and hides all four dots, so the next
                    // attempt starts again from the first position.
                    this.enteredPin = "";
                    this.digitCount = 0;
                    this.pinDot1.setVisibility(View.GONE);
                    this.pinDot2.setVisibility(View.GONE);
                    this.pinDot3.setVisibility(View.GONE);
                    this.pinDot4.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes without calling super, so the back key simply closes this screen.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        initViews();
        storedPin = AlarmPrefs.getPassword(this);
        // Only lock types "1" (PIN) and "2" (pattern) set up input; any other value leaves both
        // layouts as inflated and wires no listeners.
        if (AlarmPrefs.getLockType(this).equals("1")) {
            pinLayout.setVisibility(View.VISIBLE);
            this.deleteButton.setVisibility(View.VISIBLE);
            this.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: with enteredPin "12" the length is 2, dot 2 is hidden, the string
                    // becomes "1" and digitCount drops to 1. With an empty entry nothing is
                    // trimmed and a toast asks for a PIN instead.
                    enteredLength = enteredPin.length();
                    if (enteredLength > 0) {
                        if (enteredLength == 4) {
                            pinDot4.setVisibility(View.GONE);
                        }
                        if (enteredLength == 3) {
                            pinDot3.setVisibility(View.GONE);
                        }
                        if (enteredLength == 2) {
                            pinDot2.setVisibility(View.GONE);
                        }
                        if (enteredLength == 1) {
                            pinDot1.setVisibility(View.GONE);
                        }
                        enteredPin = enteredPin.substring(0, enteredPin.length() - 1);
                        digitCount--;
                    } else
                        Toast.makeText(getApplicationContext(), "Enter Pin", Toast.LENGTH_SHORT).show();
                }
            });
            // All ten key listeners follow one pattern: set currentDigit, then call pressDigit,
            // which reads it.
            this.key1Layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentDigit = "1";
                    pressDigit();
                }
            });
            this.key2Layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentDigit = "2";
                    pressDigit();
                }
            });
            this.key3Layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentDigit = "3";
                    pressDigit();
                }
            });
            this.key4Layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentDigit = "4";
                    pressDigit();
                }
            });
            this.key5Layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentDigit = "5";
                    pressDigit();
                }
            });
            this.key6Layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentDigit = "6";
                    pressDigit();
                }
            });
            this.key7Layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentDigit = "7";
                    pressDigit();
                }
            });
            this.key8Layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentDigit = "8";
                    pressDigit();
                }
            });
            this.key9Layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentDigit = "9";
                    pressDigit();
                }
            });
            this.key0Layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentDigit = "0";
                    pressDigit();
                }
            });
        } else if (AlarmPrefs.getLockType(this).equals("2")) {
            patternLayout.setVisibility(View.VISIBLE);
            this.patternView.setCallBack(new Lock9View.CallBack() {
                @Override
                public void onFinish(String pattern) {
                    // When the stored value is the literal "abc", no comparison is made and the
                    // user is only told to create a pattern.
                    if (storedPin.equals("abc")) {
                        Toast.makeText(Change_password.this, "Create new Pattern", Toast.LENGTH_SHORT).show();
                    } else {
                        // Unlike the PIN path, a wrong pattern only shows a toast, since there is
                        // no counter or dot state to reset.
                        if (pattern.equals(storedPin)) {
                            Toast.makeText(Change_password.this, "Correct Pattern", Toast.LENGTH_SHORT).show();
                            if (Home.lastScreenName.equals("Change_password")) {
                                startActivity(new Intent(Change_password.this, Change_pass.class));
                                finish();
                            } else if (Home.lastScreenName.equals("Change_question")) {
                                startActivity(new Intent(Change_password.this, Question_Ans.class));
                                finish();
                            }
                        } else {
                            Toast.makeText(Change_password.this, "Incorrect Pattern", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            // The toolbar's up arrow behaves the same as the back key.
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
        // Tracking runs before super.onResume, reporting this screen's title each time the
        // activity returns to the foreground.
        trackScreen();
        super.onResume();
    }
}
