/*
 * Gates the media lists behind the read permissions. permissions() picks the set for the running
 * SDK level, and granted() checks each one; MainActivity calls granted() before it builds its
 * tabs. The button asks for the set with request code 1. Whatever the dialog answers, the result
 * handler checks granted() again instead of reading grantResults, then either opens MainActivity
 * and closes, or shows the refusal text.
 */
package com.prirorio.mediaplayer;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.prirorio.mediaplayer.databinding.AllowAccessActivityBinding;

/**
 * Asks for the permission to read the media the lists show. Granted, it opens MainActivity;
 * refused, it stays and says why.
 */
public class AllowAccessActivity extends AppCompatActivity {
    AllowAccessActivityBinding binding;

    /** The read permissions the lists need at this SDK level. */
    static String[] permissions() {
        // From Android 13 (TIRAMISU) storage reading is split into per-media permissions, and the
        // lists need both the video and the audio one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new String[]{Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    /** True when every permission of permissions() is granted. */
    static boolean granted(Context context) {
        for (String permission : permissions()) {
            // Returns false at the first permission not granted, so on Android 13 a grant of only
            // video or only audio still counts as not granted.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AllowAccessActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.allowAccess.setOnClickListener(v -> ActivityCompat.requestPermissions(this, permissions(), 1));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Reads the live permission state rather than grantResults, so the request code and the
        // order of results do not matter here.
        if (granted(this)) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            binding.thanks.setText(R.string.lists_access_refused);
            Toast.makeText(this, R.string.lists_access_refused, Toast.LENGTH_LONG).show();
        }
    }
}
