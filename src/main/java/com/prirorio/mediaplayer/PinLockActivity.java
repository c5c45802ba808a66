/*
 * Gates a screen behind a four-digit PIN, stored as an int under "savedPin" in the "my pref"
 * preferences. When a PIN exists, onCreate asks for the device's own lock-screen credential after
 * a short delay; when none is stored, it opens SetPin. If that credential check succeeds, the
 * stored digits are shown and HiddenVideos opens. The user can also tap digit keys, each of which
 * fills the first empty slot of four TextViews; the fourth tap joins the digits, parses them as an
 * int and compares the result with savedPin. The savedPin field is shared by all these paths and
 * is re-read from preferences on start, on resume and on the credential result.
 */
package com.prirorio.mediaplayer;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Holds the keypad state only in the text of the four code views, with no separate digit buffer,
 * so whatever those views show is what the key handlers read back.
 */
public class PinLockActivity extends AppCompatActivity {
    /**
     * The four slots for entered digits; a slot whose text parses to 0, or does not parse at all,
     * counts as empty for the key handlers.
     */
    TextView code1, code2, code3, code4;
    /**
     * The ten digit keys, the clear key and the forgotten-PIN link, all wired in onCreate.
     */
    TextView no1, no2, no3, no4, no5, no6, no7, no8, no9, no0, clear, forgotPin;
    /**
     * The stored PIN as an int; 0 is the default when the preference is absent, and onCreate
     * treats any value not above 0 as no PIN set.
     */
    int savedPin = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, otherwise they return null
        // and the listener wiring in NumbersClick fails.
        setContentView(R.layout.activity_pin_lock);

        code1 = findViewById(R.id.code1);
        code2 = findViewById(R.id.code2);
        code3 = findViewById(R.id.code3);
        code4 = findViewById(R.id.code4);
        no1 = findViewById(R.id.no1);
        no2 = findViewById(R.id.no2);
        no3 = findViewById(R.id.no3);
        no4 = findViewById(R.id.no4);
        no5 = findViewById(R.id.no5);
        no6 = findViewById(R.id.no6);
        no7 = findViewById(R.id.no7);
        no8 = findViewById(R.id.no8);
        no9 = findViewById(R.id.no9);
        no0 = findViewById(R.id.no0);
        clear = findViewById(R.id.clear);
        forgotPin = findViewById(R.id.forgotPin);

        // Listeners are attached before savedPin is read, which works because the handlers read
        // the field only when clicked, and by then onStart has loaded it as well.
        NumbersClick();
        // The "my pref" store and the "savedPin" key are read in the same way in onStart, onResume
        // and onActivityResult; renaming either means changing all four places.
        SharedPreferences sp = getSharedPreferences("my pref", MODE_PRIVATE);
        savedPin = sp.getInt("savedPin", 0);

        // For example, a stored 4821 takes this branch, while 0 (nothing stored) or a negative
        // value goes to SetPin.
        if (savedPin > 0) {
            // The Handler is created on the main thread, so run() executes on the UI thread 500 ms
            // later, once this activity has come up.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run () {
                    KeyguardManager km = (KeyguardManager) getApplicationContext().
                            getSystemService(Context.KEYGUARD_SERVICE);
                    // Both the title and the description are null, so the system's own wording is
                    // shown.
                    final Intent i = km.createConfirmDeviceCredentialIntent(null, null);
                    // No intent is returned when the device has no secure lock screen
                    if (i != null) {
                        // Request code 100 is the value onActivityResult checks, so the two must
                        // stay equal.
                        PinLockActivity.this.startActivityForResult(i, 100);
                    }
                }
            }, 500);
        } else {
            // This screen stays underneath SetPin, because finish() is not called here.
            Intent goToPattern = new Intent(PinLockActivity.this, SetPin.class);
            startActivity(goToPattern);
        }
        // Opens ForgetPin on top of this screen without finishing it, so back returns to the
        // keypad.
        forgotPin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent forgotIntent = new Intent(PinLockActivity.this, ForgetPin.class);
                startActivity(forgotIntent);
            }
        });

    }

    @Override
    protected void onResume() {
        // Re-reads the PIN so the key handlers compare against the value held in preferences when
        // the screen returns to the front, not the one cached at creation.
        super.onResume();

        SharedPreferences sp = getSharedPreferences("my pref", MODE_PRIVATE);
        savedPin = sp.getInt("savedPin", 0);
    }

    @Override
    protected void onStart() {
        // onStart runs before onResume, so a normal return performs both reloads in turn; each is
        // a plain read with the same default of 0.
        super.onStart();

        SharedPreferences sp = getSharedPreferences("my pref", MODE_PRIVATE);
        savedPin = sp.getInt("savedPin", 0);

    }

    @Override
    protected void onActivityResult(int request, int result, Intent data) {
        super.onActivityResult(request, result, data);
        // Only the credential request from onCreate is handled; any other request code gets just
        // the superclass call.
        if (request == 100) {
            // RESULT_OK means the device credential was confirmed; any other code, such as a back
            // press, shows the failure toast and leaves the keypad usable.
            if (result == RESULT_OK) {
                SharedPreferences sp = getSharedPreferences("my pref", MODE_PRIVATE);
                savedPin = sp.getInt("savedPin", 0);
                // The digits come from the decimal text of the int, so the stored value needs at
                // least four digits, since charAt(3) throws on a shorter string. For example, 4821
                // gives "4821", and the slots show 4, 8, 2 and 1.
                String savedPinString = String.valueOf(savedPin);

                int savedPin1 = Character.digit(savedPinString.charAt(0), 10);
                code1.setText(String.valueOf(savedPin1));

                int savedPin2 = Character.digit(savedPinString.charAt(1), 10);
                code2.setText(String.valueOf(savedPin2));

                int savedPin3 = Character.digit(savedPinString.charAt(2), 10);
                code3.setText(String.valueOf(savedPin3));

                int savedPin4 = Character.digit(savedPinString.charAt(3), 10);
                code4.setText(String.valueOf(savedPin4));

                // After showing the digits, this opens HiddenVideos and finishes, so back from
                // that screen does not return here.
                Intent intent = new Intent(PinLockActivity.this, HiddenVideos.class);
                startActivity(intent);
                finish();
            }
            else {
                // Only a toast is shown and no new request is made, so the user can still unlock
                // with the keypad.
                Toast.makeText(this, "Verification Failed", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Wires the ten digit keys and the clear key. All ten digit handlers share one rule and differ
     * only in the digit they write: fill the first of code1 to code3 whose value is 0, and once
     * those three are nonzero, write code4 and check the whole PIN.
     */
    public void NumbersClick() {
        no1.setOnClickListener(view -> {
            int number1 = 0;
            int number2 = 0;
            int number3 = 0;
            // The three reads share one try, so a parse failure on an earlier slot leaves the
            // later numbers at 0. For example, unparsable text in code1 leaves number1, number2
            // and number3 all at 0, and the digit goes into slot one.
            try {
                number1 = Integer.parseInt(code1.getText().toString());
                number2 = Integer.parseInt(code2.getText().toString());
                number3 = Integer.parseInt(code3.getText().toString());
            } catch (NumberFormatException e) {
            }
            // The branches are tested in order, so a press writes at most one slot. For example,
            // slots holding 3, 0, 0 give number1 3 and number2 0, so the 1 goes into code2.
            if (number1 == 0) {
                code1.setText("1");
            } else if (number1 > 0 && number2 == 0) {
                code2.setText("1");
            } else if (number1 > 0 && number2 > 0 && number3 == 0) {
                code3.setText("1");
            } else if (number1 > 0 && number2 > 0 && number3 > 0) {
                // code4 itself is never tested, so once the first three slots are nonzero, every
                // press overwrites code4 and runs the check; after a mismatch, the next key
                // retries with only the last digit changed.
                code4.setText("1");
                // Reads back the digit just written, so number4 equals this key's digit.
                int number4 = Integer.parseInt(code4.getText().toString());
                // These locals shadow the TextView fields of the same names until the block ends,
                // so inside it code1 to code4 are Strings.
                String code1 = String.valueOf(number1);
                String code2 = String.valueOf(number2);
                String code3 = String.valueOf(number3);
                String code4 = String.valueOf(number4);

                // For example, slots holding 4, 8 and 2 followed by the 1 key give "4821", which
                // parses to 4821.
                String enteredPass = code1 + code2 + code3 + code4;

                int pinPass = Integer.parseInt(enteredPass);

                // The comparison is between ints, using savedPin as loaded by the most recent
                // lifecycle read.
                if (savedPin == pinPass) {
                    Intent intent = new Intent(PinLockActivity.this, HiddenVideos.class);
                    startActivity(intent);
                    // finish removes the keypad from the back stack, so back from HiddenVideos
                    // does not return to it.
                    finish();
                } else {
                    // On a mismatch the slots are left filled; only the clear key empties them.
                    Toast.makeText(this, "Wrong Password", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The same rule as the 1 key, writing 2. This key and those after it use anonymous
        // classes, so the toast needs PinLockActivity.this as its Context, whereas the lambda
        // above could pass this.
        no2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int number1 = 0;
                int number2 = 0;
                int number3 = 0;
                try {
                    number1 = Integer.parseInt(code1.getText().toString());
                    number2 = Integer.parseInt(code2.getText().toString());
                    number3 = Integer.parseInt(code3.getText().toString());
                } catch (NumberFormatException e) {
                }
                if (number1 == 0) {
                    code1.setText("2");
                } else if (number1 > 0 && number2 == 0) {
                    code2.setText("2");
                } else if (number1 > 0 && number2 > 0 && number3 == 0) {
                    code3.setText("2");
                } else if (number1 > 0 && number2 > 0 && number3 > 0) {
                    code4.setText("2");
                    int number4 = Integer.parseInt(code4.getText().toString());
                    String code1 = String.valueOf(number1);
                    String code2 = String.valueOf(number2);
                    String code3 = String.valueOf(number3);
                    String code4 = String.valueOf(number4);

                    String enteredPass = code1 + code2 + code3 + code4;

                    int pinPass = Integer.parseInt(enteredPass);

                    if (savedPin == pinPass) {
                        Intent intent = new Intent(PinLockActivity.this, HiddenVideos.class);
                        startActivity(intent);
                        finish();
                    } else {
                        // this inside the anonymous listener would be the listener, not a Context,
                        // which is why the outer instance is named.
                        Toast.makeText(PinLockActivity.this, "Wrong Password", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        // The same slot-filling and check as the keys above, writing 3.
        no3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int number1 = 0;
                int number2 = 0;
                int number3 = 0;
                try {
                    number1 = Integer.parseInt(code1.getText().toString());
                    number2 = Integer.parseInt(code2.getText().toString());
                    number3 = Integer.parseInt(code3.getText().toString());
                } catch (NumberFormatException e) {
                }
                if (number1 == 0) {
                    code1.setText("3");
                } else if (number1 > 0 && number2 == 0) {
                    code2.setText("3");
                } else if (number1 > 0 && number2 > 0 && number3 == 0) {
                    code3.setText("3");
                } else if (number1 > 0 && number2 > 0 && number3 > 0) {
                    code4.setText("3");
                    int number4 = Integer.parseInt(code4.getText().toString());
                    String code1 = String.valueOf(number1);
                    String code2 = String.valueOf(number2);
                    String code3 = String.valueOf(number3);
                    String code4 = String.valueOf(number4);

                    String enteredPass = code1 + code2 + code3 + code4;

                    int pinPass = Integer.parseInt(enteredPass);

                    if (savedPin == pinPass) {
                        Intent intent = new Intent(PinLockActivity.this, HiddenVideos.class);
                        startActivity(intent);
                        finish();
                    } else {
                        Toast.makeText(PinLockActivity.this, "Wrong Password", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        // The same rule, writing 4.
        no4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int number1 = 0;
                int number2 = 0;
                int number3 = 0;
                try {
                    number1 = Integer.parseInt(code1.getText().toString());
                    number2 = Integer.parseInt(code2.getText().toString());
                    number3 = Integer.parseInt(code3.getText().toString());
                } catch (NumberFormatException e) {
                }
                if (number1 == 0) {
                    code1.setText("4");
                } else if (number1 > 0 && number2 == 0) {
                    code2.setText("4");
                } else if (number1 > 0 && number2 > 0 && number3 == 0) {
                    code3.setText("4");
                } else if (number1 > 0 && number2 > 0 && number3 > 0) {
                    code4.setText("4");
                    int number4 = Integer.parseInt(code4.getText().toString());
                    String code1 = String.valueOf(number1);
                    String code2 = String.valueOf(number2);
                    String code3 = String.valueOf(number3);
                    String code4 = String.valueOf(number4);

                    String enteredPass = code1 + code2 + code3 + code4;

                    int pinPass = Integer.parseInt(enteredPass);

                    if (savedPin == pinPass) {
                        Intent intent = new Intent(PinLockActivity.this, HiddenVideos.class);
                        startActivity(intent);
                        finish();
                    } else {
                        Toast.makeText(PinLockActivity.this, "Wrong Password", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        // The same rule, writing 5.
        no5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int number1 = 0;
                int number2 = 0;
                int number3 = 0;
                try {
                    number1 = Integer.parseInt(code1.getText().toString());
                    number2 = Integer.parseInt(code2.getText().toString());
                    number3 = Integer.parseInt(code3.getText().toString());
                } catch (NumberFormatException e) {
                }
                if (number1 == 0) {
                    code1.setText("5");
                } else if (number1 > 0 && number2 == 0) {
                    code2.setText("5");
                }else if (number1 > 0 && number2 > 0 && number3 == 0) {
                    code3.setText("5");
                } else if (number1 > 0 && number2 > 0 && number3 > 0) {
                    code4.setText("5");
                    int number4 = Integer.parseInt(code4.getText().toString());
                    String code1 = String.valueOf(number1);
                    String code2 = String.valueOf(number2);
                    String code3 = String.valueOf(number3);
                    String code4 = String.valueOf(number4);

                    String enteredPass = code1 + code2 + code3 + code4;

                    int pinPass = Integer.parseInt(enteredPass);

                    if (savedPin == pinPass) {
                        Intent intent = new Intent(PinLockActivity.this, HiddenVideos.class);
                        startActivity(intent);
                        finish();
                    } else {
                        Toast.makeText(PinLockActivity.this, "Wrong Password", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        // The same rule, writing 6.
        no6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int number1 = 0;
                int number2 = 0;
                int number3 = 0;
                try {
                    number1 = Integer.parseInt(code1.getText().toString());
                    number2 = Integer.parseInt(code2.getText().toString());
                    number3 = Integer.parseInt(code3.getText().toString());
                } catch (NumberFormatException e) {
                }
                if (number1 == 0) {
                    code1.setText("6");
                } else if (number1 > 0 && number2 == 0) {
                    code2.setText("6");
                } else if (number1 > 0 && number2 > 0 && number3 == 0) {
                    code3.setText("6");
                } else if (number1 > 0 && number2 > 0 && number3 > 0) {
                    code4.setText("6");
                    int number4 = Integer.parseInt(code4.getText().toString());
                    String code1 = String.valueOf(number1);
                    String code2 = String.valueOf(number2);
                    String code3 = String.valueOf(number3);
                    String code4 = String.valueOf(number4);

                    String enteredPass = code1 + code2 + code3 + code4;

                    int pinPass = Integer.parseInt(enteredPass);

                    if (savedPin == pinPass) {
                        Intent intent = new Intent(PinLockActivity.this, HiddenVideos.class);
                        startActivity(intent);
                        finish();
                    } else {
                        Toast.makeText(PinLockActivity.this, "Wrong Password", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        // The same rule, writing 7.
        no7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int number1 = 0;
                int number2 = 0;
                int number3 = 0;
                try {
                    number1 = Integer.parseInt(code1.getText().toString());
                    number2 = Integer.parseInt(code2.getText().toString());
                    number3 = Integer.parseInt(code3.getText().toString());
                } catch (NumberFormatException e) {
                }
                if (number1 == 0) {
                    code1.setText("7");
                } else if (number1 > 0 && number2 == 0) {
                    code2.setText("7");
                } else if (number1 > 0 && number2 > 0 && number3 == 0) {
                    code3.setText("7");
                } else if (number1 > 0 && number2 > 0 && number3 > 0) {
                    code4.setText("7");
                    int number4 = Integer.parseInt(code4.getText().toString());
                    String code1 = String.valueOf(number1);
                    String code2 = String.valueOf(number2);
                    String code3 = String.valueOf(number3);
                    String code4 = String.valueOf(number4);

                    String enteredPass = code1 + code2 + code3 + code4;

                    int pinPass = Integer.parseInt(enteredPass);

                    if (savedPin == pinPass) {
                        Intent intent = new Intent(PinLockActivity.this, HiddenVideos.class);
                        startActivity(intent);
                        finish();
                    } else {
                        Toast.makeText(PinLockActivity.this, "Wrong Password", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        // The same rule, writing 8.
        no8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int number1 = 0;
                int number2 = 0;
                int number3 = 0;
                try {
                    number1 = Integer.parseInt(code1.getText().toString());
                    number2 = Integer.parseInt(code2.getText().toString());
                    number3 = Integer.parseInt(code3.getText().toString());
                } catch (NumberFormatException e) {
                }
                if (number1 == 0) {
                    code1.setText("8");
                } else if (number1 > 0 && number2 == 0) {
                    code2.setText("8");
                } else if (number1 > 0 && number2 > 0 && number3 == 0) {
                    code3.setText("8");
                } else if (number1 > 0 && number2 > 0 && number3 > 0) {
                    code4.setText("8");
                    int number4 = Integer.parseInt(code4.getText().toString());
                    String code1 = String.valueOf(number1);
                    String code2 = String.valueOf(number2);
                    String code3 = String.valueOf(number3);
                    String code4 = String.valueOf(number4);

                    String enteredPass = code1 + code2 + code3 + code4;

                    int pinPass = Integer.parseInt(enteredPass);

                    if (savedPin == pinPass) {
                        Intent intent = new Intent(PinLockActivity.this, HiddenVideos.class);
                        startActivity(intent);
                        finish();
                    } else {
                        Toast.makeText(PinLockActivity.this, "Wrong Password", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        // The same rule, writing 9.
        no9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int number1 = 0;
                int number2 = 0;
                int number3 = 0;
                try {
                    number1 = Integer.parseInt(code1.getText().toString());
                    number2 = Integer.parseInt(code2.getText().toString());
                    number3 = Integer.parseInt(code3.getText().toString());
                } catch (NumberFormatException e) {
                }
                if (number1 == 0) {
                    code1.setText("9");
                } else if (number1 > 0 && number2 == 0) {
                    code2.setText("9");
                } else if (number1 > 0 && number2 > 0 && number3 == 0) {
                    code3.setText("9");
                } else if (number1 > 0 && number2 > 0 && number3 > 0) {
                    code4.setText("9");
                    int number4 = Integer.parseInt(code4.getText().toString());
                    String code1 = String.valueOf(number1);
                    String code2 = String.valueOf(number2);
                    String code3 = String.valueOf(number3);
                    String code4 = String.valueOf(number4);

                    String enteredPass = code1 + code2 + code3 + code4;

                    int pinPass = Integer.parseInt(enteredPass);

                    if (savedPin == pinPass) {
                        Intent intent = new Intent(PinLockActivity.this, HiddenVideos.class);
                        startActivity(intent);
                        finish();
                    } else {
                        Toast.makeText(PinLockActivity.this, "Wrong Password", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        // The same rule, writing 0.
        no0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int number1 = 0;
                int number2 = 0;
                int number3 = 0;
                try {
                    number1 = Integer.parseInt(code1.getText().toString());
                    number2 = Integer.parseInt(code2.getText().toString());
                    number3 = Integer.parseInt(code3.getText().toString());
                } catch (NumberFormatException e) {
                }
                if (number1 == 0) {
                    code1.setText("0");
                } else if (number1 > 0 && number2 == 0) {
                    code2.setText("0");
                } else if (number1 > 0 && number2 > 0 && number3 == 0) {
                    code3.setText("0");
                } else if (number1 > 0 && number2 > 0 && number3 > 0) {
                    // A 0 as the last digit still completes the PIN, because the fourth slot is
                    // written without a test. For example, slots holding 4, 8 and 2 followed by 0
                    // give "4820", which is 4820.
                    code4.setText("0");
                    int number4 = Integer.parseInt(code4.getText().toString());
                    String code1 = String.valueOf(number1);
                    String code2 = String.valueOf(number2);
                    String code3 = String.valueOf(number3);
                    String code4 = String.valueOf(number4);

                    String enteredPass = code1 + code2 + code3 + code4;

                    // Four single digits give at most 9999, so this parse stays well within int
                    // range.
                    int pinPass = Integer.parseInt(enteredPass);

                    if (savedPin == pinPass) {
                        Intent intent = new Intent(PinLockActivity.this, HiddenVideos.class);
                        startActivity(intent);
                        finish();
                    } else {
                        Toast.makeText(PinLockActivity.this, "Wrong Password", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        // Clearing all four slots means the next digit key starts again at code1, because the
        // handlers look for the first slot equal to 0.
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "0" marks an empty slot
                code1.setText("0");
                code2.setText("0");
                code3.setText("0");
                // code4 is reset too, although the digit handlers always overwrite it without
                // reading it first.
                code4.setText("0");
            }
        });
    }
}
