/*
 * Opens the system folder picker as soon as it is created. It then searches the picked folder tree
 * on a background thread for a file whose name equals the "videoPath" extra and deletes it,
 * reporting the outcome with a toast. onActivityResult hands the picked tree to FindVideoFileTask,
 * which runs findVideoFile in doInBackground and deletes in onPostExecute. The activity stays open
 * after either outcome.
 */
package com.prirorio.mediaplayer;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.documentfile.provider.DocumentFile;

public class DeletFileBackUpActivity extends AppCompatActivity {
    String dataTransmited;
    TextView fileName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_file);

        Intent storage = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        storage.addCategory(Intent.CATEGORY_DEFAULT);
        startActivityForResult(storage, 1);

        Intent intent = getIntent();
        dataTransmited = intent.getStringExtra("videoPath");

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(resultCode == RESULT_OK && requestCode == 1){
            DocumentFile fileDirectory = DocumentFile.fromTreeUri(this, data.getData());
            new FindVideoFileTask().execute(fileDirectory,dataTransmited);
        }
    }

    /**
     * Depth-first search: each subdirectory is searched fully before later entries at the same
     * level. The first exact, case-sensitive name match wins, and null means there was no match or
     * the listing was null.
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
            // Delete runs only on a found file; a missing file and a refused delete both show
            // Failed.
            if (file != null && file.delete()) {
                Toast.makeText(DeletFileBackUpActivity.this, "Success", Toast.LENGTH_SHORT).show();
            }else {
                Toast.makeText(DeletFileBackUpActivity.this, "Failed", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
