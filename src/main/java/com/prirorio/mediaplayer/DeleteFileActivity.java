/*
 * Deletes a video the caller names. A dialog first explains that access to the folder holding
 * videoPath must be granted; Ok opens the system folder picker and Cancel finishes the activity.
 * FindVideoFileTask searches the picked tree off the main thread through findVideoFile for a file
 * named exactly videoName. If the file is found and deleted, the activity sets RESULT_OK before
 * finishing. On any failure it finishes without setting a result, so the caller receives the
 * default RESULT_CANCELED.
 */
package com.prirorio.mediaplayer;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.documentfile.provider.DocumentFile;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class DeleteFileActivity extends AppCompatActivity {

    TextView fileName;
    String videoName;
    String videoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_file);

        Intent intent = getIntent();
        videoName = intent.getStringExtra("videoName");
        videoPath = intent.getStringExtra("videoPath");

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
        builder.setTitle("Allow access to Folder").
                setMessage("Go to folder of file location and allow access: \n \n" + videoPath)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent storage = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
                        storage.addCategory(Intent.CATEGORY_DEFAULT);
                        startActivityForResult(storage, 1);
                        dialog.dismiss();
                    }
                }).
                setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                        dialog.dismiss();
                    }
                }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 is the picker opened from the Ok button. If the user backs out of the
        // picker, nothing is searched and the activity stays open behind its empty layout.
        if (resultCode == RESULT_OK && requestCode == 1) {
            DocumentFile fileDirectory = DocumentFile.fromTreeUri(this, data.getData());
            new FindVideoFileTask().execute(fileDirectory, videoName);
        }
    }

    /**
     * Walks the tree depth-first and returns the first file whose name equals videoName exactly,
     * case included. It never returns a directory, and null means no match.
     */
    private DocumentFile findVideoFile(DocumentFile directory, String videoName) {
        DocumentFile[] files = directory.listFiles();
        if (files != null) {
            for (DocumentFile file : files) {
                if (file.isDirectory()) {
                    // Recursively search in subdirectories
                    DocumentFile result = findVideoFile(file, videoName);
                    if (result != null) {
                        return result;
                    }
                } else {
                    // Check if the file name matches the video name
                    if (videoName.equals(file.getName())) {
                        return file;
                    }
                }
            }
        }
        return null;
    }

    private class FindVideoFileTask extends AsyncTask<Object, Void, DocumentFile> {

        @Override
        protected DocumentFile doInBackground(Object... params) {
            DocumentFile directory = (DocumentFile) params[0];
            String videoName = (String) params[1];
            return findVideoFile(directory, videoName);
        }

        @Override
        protected void onPostExecute(DocumentFile file) {
            // The short-circuit keeps delete from running on null. Both branches close the
            // activity, but only success reports RESULT_OK to the caller.
            if (file != null && file.delete()) {
                Toast.makeText(DeleteFileActivity.this, "Success", Toast.LENGTH_SHORT).show();
                setResult(RESULT_OK);
                finish();
            } else {
                Toast.makeText(DeleteFileActivity.this, "Failed, delete from Phone Gallery", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }
}
