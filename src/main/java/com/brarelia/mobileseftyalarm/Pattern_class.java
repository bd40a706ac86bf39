package com.brarelia.mobileseftyalarm;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.brarelia.mobileseftyalarm.util.Lock9View;

import unnamed.AlarmPrefs;
import unnamed.BaseActivity;

/*This Activity is used for following task :
* 1. User draws the pattern, then draws it again to confirm.
* 2. This pattern will act as password, stored where Pincode stores the PIN .*/
public class Pattern_class extends BaseActivity {
    Lock9View patternView;
    TextView promptText;
    String firstPattern = "";
    /**
     * stage is "first" while the pattern is chosen and "second" while it is drawn again to confirm.
     */
    String stage = "first";

    public void processPattern(String pattern) {
        if (stage.equals("first")) {
            firstPattern = pattern;
            stage = "second";
            promptText.setText("Draw the pattern again");
        } else if (firstPattern.equals(pattern)) {
            Toast.makeText(getApplicationContext(), "Pattern matched successfully.", Toast.LENGTH_SHORT).show();
            AlarmPrefs.savePin(this, firstPattern);
            // The same way on as Pincode's after a PIN is saved.
            if (Home.passwordChanged.equals("Yes")) {
                startActivity(new Intent(this, Question_Ans.class));
                finish();
                Home.passwordChanged = "No";
            } else if (MainActivity.TAG.equals("Change_pass")) {
                startActivity(new Intent(this, MainActivity.class));
                finish();
            }
        } else {
            // firstPattern is kept, so only the confirmation has to be drawn again.
            Toast.makeText(getApplicationContext(), "Pattern doesn't match", Toast.LENGTH_SHORT).show();
        }
    }

    // Back goes where Pincode's back goes.
    @Override
    public void onBackPressed() {
        if (Home.passwordChanged.equals("Yes") || MainActivity.TAG.equals("Change_pass")) {
            startActivity(new Intent(this, Change_pass.class));
            finish();
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pattern);
        promptText = findViewById(R.id.pattern_prompt);
        patternView = findViewById(R.id.lock_9_view);
        patternView.setCallBack(new Lock9View.CallBack() {
            @Override
            public void onFinish(String pattern) {
                processPattern(pattern);
            }
        });
    }
}
