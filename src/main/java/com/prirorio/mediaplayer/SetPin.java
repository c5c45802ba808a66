package com.prirorio.mediaplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.prirorio.mediaplayer.databinding.ActivitySetPinBinding;

/**
 * Sets the PIN for the hidden videos and the answer to the security question. Both are saved in
 * "my pref" under the keys PinLockActivity and ForgetPin read, then the screen closes.
 */
public class SetPin extends AppCompatActivity {

    public static final String MY_PREF = "my pref";
    ActivitySetPinBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySetPinBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // One handler for the ten digit keys: each key writes the digit on its own label.
        View.OnClickListener numberClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String digit = ((TextView) view).getText().toString();
                // Same rule as the lock screen's keypad: a slot counts as empty while it parses
                // to 0, and the key goes into the first empty slot.
                int number1 = 0;
                int number2 = 0;
                int number3 = 0;
                try {
                    number1 = Integer.parseInt(binding.code1.getText().toString());
                    number2 = Integer.parseInt(binding.code2.getText().toString());
                    number3 = Integer.parseInt(binding.code3.getText().toString());
                } catch (NumberFormatException e) {
                }
                if (number1 == 0) {
                    binding.code1.setText(digit);
                } else if (number2 == 0) {
                    binding.code2.setText(digit);
                } else if (number3 == 0) {
                    binding.code3.setText(digit);
                } else {
                    binding.code4.setText(digit);
                }
            }
        };
        TextView[] keys = {binding.no0, binding.no1, binding.no2, binding.no3, binding.no4,
                binding.no5, binding.no6, binding.no7, binding.no8, binding.no9};
        for (TextView key : keys) {
            key.setOnClickListener(numberClick);
        }

        binding.clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "0" marks an empty slot
                binding.code1.setText("0");
                binding.code2.setText("0");
                binding.code3.setText("0");
                binding.code4.setText("0");
            }
        });

        binding.setPin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String pin = binding.code1.getText().toString() + binding.code2.getText()
                        + binding.code3.getText() + binding.code4.getText();
                String answer = binding.forgetAnswer.getText().toString();
                // Every slot must hold a digit above zero, by the keypad's empty-slot rule.
                if (isEmptySlot(binding.code1) || isEmptySlot(binding.code2)
                        || isEmptySlot(binding.code3) || isEmptySlot(binding.code4)) {
                    Toast.makeText(SetPin.this, getString(R.string.pin_enter_four_digits),
                            Toast.LENGTH_SHORT).show();
                } else if (answer.length() <= 0) {
                    Toast.makeText(SetPin.this, getString(R.string.pin_answer_missing),
                            Toast.LENGTH_SHORT).show();
                } else {
                    SharedPreferences.Editor editor =
                            getSharedPreferences(MY_PREF, Context.MODE_PRIVATE).edit();
                    editor.putInt("savedPin", Integer.parseInt(pin));
                    editor.putString("forgetAnswer", answer);
                    editor.apply();
                    finish();
                }
            }
        });
    }

    /** A slot holding "0" is empty; the keypad writes only digits into the slots. */
    private boolean isEmptySlot(TextView code) {
        return Integer.parseInt(code.getText().toString()) == 0;
    }
}
