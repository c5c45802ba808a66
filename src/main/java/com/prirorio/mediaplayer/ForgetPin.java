/*
 * Lets a user who has forgotten the PIN reach SetPin in one of two ways: by typing the recovery
 * answer saved under forgetAnswer in shared preferences, or, after three wrong answers, by
 * confirming the device lock-screen credential. The credential intent is created once in onCreate
 * and reused by the Done button. Its result returns to onActivityResult under request code 100.
 * Success there opens SetPin and finishes this screen; any other result shows a toast and leaves
 * the user here to try again.
 */
package com.prirorio.mediaplayer;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class ForgetPin extends AppCompatActivity {

    EditText  forgetAnswer;
    TextView done;
    public static final String MY_PREF = "my pref";
    /**
     * Counts wrong answers since the screen opened. It is never reset, so it only grows.
     */
    int count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pin);

        forgetAnswer = findViewById(R.id.forgetAnswer);
        SharedPreferences preferences = getSharedPreferences(MY_PREF, Context.MODE_PRIVATE);
        // If no answer was ever saved, no typed answer matches.
        String answer = preferences.getString("forgetAnswer", null);


        KeyguardManager keyguardManager = (KeyguardManager)getApplicationContext().getSystemService(KEYGUARD_SERVICE);
        Intent intent = keyguardManager.createConfirmDeviceCredentialIntent(null, null);

        done = findViewById(R.id.done);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field is rejected before the comparison and does not count as a wrong
                // answer.
                if(forgetAnswer.getText().toString().length() <= 0){
                    Toast.makeText(ForgetPin.this, "Please answer the question", Toast.LENGTH_SHORT).show();
                } else if (forgetAnswer.getText().toString().equals(answer)) {
                    Intent i = new Intent(ForgetPin.this, SetPin.class);
                    startActivity(i);
                    finish();
                } else {
                    count++;
                    // The credential prompt opens from the third wrong answer on, so it comes
                    // back after a cancelled or failed prompt.
                    if(count >= 3){
                        final int CONFIRM_DEVICE_CREDENTIALS_REQUEST_CODE = 100;
                        // No intent when the device has no secure lock screen
                        if (intent != null) {
                            startActivityForResult(intent, CONFIRM_DEVICE_CREDENTIALS_REQUEST_CODE);
                        }
                    }
                    Toast.makeText(ForgetPin.this, "Wrong Answer", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the same value as CONFIRM_DEVICE_CREDENTIALS_REQUEST_CODE in the Done handler.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {

                Intent i = new Intent(this, SetPin.class);
                startActivity(i);
                finish();
            } else {
                Toast.makeText(this, "Verification Failed", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
