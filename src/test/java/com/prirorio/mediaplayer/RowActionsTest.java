/*
 * Covers the actions in the row sheet: share, rename, hide or unhide, and delete. It also covers
 * the two delete screens, DeleteFileActivity and DeletFileBackUpActivity. Rows are opened through
 * ListsTest helpers on FolderVideosActivity for "Movies", on HiddenVideos or on MainActivity's
 * Videos tab; each sheet item is then tapped and the main looper idled. Deleting goes through the
 * system folder picker: pickTree answers it with a tree uri on the Tree provider, whose document
 * ids are file paths, so DocumentsContract calls made by the screens reach real files. AsyncTask
 * work runs inline on the calling thread, so list reloads finish before the next assertion.
 */
package com.prirorio.mediaplayer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.prirorio.mediaplayer.adapters.MediaAdapter;
import com.prirorio.mediaplayer.fragments.VideoFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Collections;

/** The row-action sheets, DeleteFileActivity and DeletFileBackUpActivity. */
@RunWith(RobolectricTestRunner.class)
public class RowActionsTest {
    /**
     * The only clip in Movies, so it is row 0 on the folder screen.
     */
    private File beta;

    /** DocumentsProvider stand-in for the folder picker's answer: document id = file path. */
    public static class Tree extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The document id in the uri is taken as a file path.
            File file = new File(DocumentsContract.getDocumentId(uri));
            MatrixCursor cursor = new MatrixCursor(projection);
            // A uri ending in "/children" lists the folder's entries; any other uri returns one
            // row for the document itself. Every file is typed "video/mp4" whatever its name, and
            // folders get the directory type.
            for (File f : uri.getPath().endsWith("/children") ? file.listFiles() : new File[]{file}) {
                cursor.newRow().add(Document.COLUMN_DOCUMENT_ID, f.getPath()).add(Document.COLUMN_DISPLAY_NAME, f.getName())
                        .add(Document.COLUMN_MIME_TYPE, f.isDirectory() ? Document.MIME_TYPE_DIR : "video/mp4");
            }
            return cursor;
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // The method name is not checked: any call deletes the file named by the document id
            // in EXTRA_URI, the extra through which DocumentsContract.deleteDocument reaches a
            // provider.
            new File(DocumentsContract.getDocumentId(extras.getParcelable(DocumentsContract.EXTRA_URI))).delete();
            return null;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() {
        TestMedia.register();
        // The authority must match the one pickTree puts in its tree uri.
        Robolectric.setupContentProvider(Tree.class, "test.tree");
        // AsyncTask work then runs on the calling thread before execute returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        beta = TestMedia.video("Movies", "beta.mp4", 2000);
        // A second video in another folder: the delete tests check that it survives and that it is
        // not shown on the Movies screen.
        TestMedia.video("Clips", "alpha.mp4", 1000);
    }

    private static View folder() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FolderVideosActivity.class);
        // Returns the content root, so the ListsTest helpers can find rows and titles inside it.
        return Robolectric.buildActivity(FolderVideosActivity.class, intent.putExtra("folderName", "Movies"))
                .setup().get().findViewById(android.R.id.content);
    }

    private static void sheet(View root, int item) {
        // Always acts on row 0.
        ListsTest.row(root, 0).findViewById(R.id.more).performClick();
        ShadowDialog.getLatestDialog().findViewById(item).performClick();
        // Sheet actions post work to the main looper, which has to run before the results are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void button(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that returns the first EditText in the tree, or null if there is none.
     */
    private static EditText field(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        EditText found = null;
        for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = field(((ViewGroup) view).getChildAt(i));
        }
        return found;
    }

    private static void rename(String name) {
        // The rename dialog's EditText is found by searching its whole window, so the layout does
        // not have to expose an id.
        field(ShadowDialog.getLatestDialog().getWindow().getDecorView()).setText(name);
        button(Dialog.BUTTON_POSITIVE);
    }

    private static void pickTree(Activity delete) {
        IntentForResult picker = shadowOf(delete).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.getAction());
        // The tree is rooted at external storage, so the document id, which is the path, reaches
        // any file below it, subfolders included.
        Uri tree = DocumentsContract.buildTreeDocumentUri("test.tree", Environment.getExternalStorageDirectory().getPath());
        // The picked tree comes back in the result's data, the way the system picker returns it.
        shadowOf(delete).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(tree));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void shareHandsOutAProviderUriThatOpensTheFile() throws Exception {
        View root = folder();
        sheet(root, R.id.bs_share);
        Intent chooser = shadowOf((Activity) root.getContext()).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The uri must come from the app's own file provider, whose authority is APPLICATION_ID
        // plus ".provider".
        assertEquals(BuildConfig.APPLICATION_ID + ".provider", uri.getAuthority());
        try (InputStream in = root.getContext().getContentResolver().openInputStream(uri)) {
            assertArrayEquals(Files.readAllBytes(beta.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void renameRenamesOnDiskAndAnEmptyNameDoesNot() {
        View root = folder();
        sheet(root, R.id.bs_rename);
        // The rename field opens prefilled with the current name.
        assertEquals("beta.mp4", field(ShadowDialog.getLatestDialog().getWindow().getDecorView()).getText().toString());
        // A name of one space is refused like an empty one, and the file is left in place.
        rename(" ");
        assertEquals(root.getContext().getString(R.string.lists_name_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(beta.exists());
        sheet(root, R.id.bs_rename);
        rename("gamma.mp4");
        assertFalse(beta.exists());
        assertTrue(new File(beta.getParentFile(), "gamma.mp4").exists());
        // The folder list reloads and shows only the new name.
        assertEquals(Collections.singletonList("gamma.mp4"), ListsTest.titles(root));
    }

    @Test
    public void renamedRowPlaysTheFileUnderItsNewName() {
        View root = folder();
        sheet(root, R.id.bs_rename);
        rename("gamma.mp4");
        // Tapping the renamed row must launch the player on the renamed path, so the row data was
        // updated too.
        ListsTest.row(root, 0).findViewById(R.id.fileContainer).performClick();
        Intent play = shadowOf((Activity) root.getContext()).getNextStartedActivity();
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, play).setup().get();
        assertEquals("gamma.mp4", player.title.getText().toString());
        assertEquals(new File(beta.getParentFile(), "gamma.mp4").getPath(),
                player.player.getCurrentMediaItem().localConfiguration.uri.toString());
    }

    @Test
    public void hideMovesIntoTheHiddenFolderAndUnhideMovesBack() {
        View root = folder();
        sheet(root, R.id.bs_edit);
        // Hide moves the file into MediaAdapter.hiddenFolder() and drops the row from the folder
        // list.
        File hidden = new File(MediaAdapter.hiddenFolder(), "beta.mp4");
        assertTrue(hidden.exists());
        assertEquals(0, ListsTest.titles(root).size());
        root = Robolectric.buildActivity(HiddenVideos.class).setup().get().findViewById(android.R.id.content);
        assertEquals(Collections.singletonList("beta.mp4"), ListsTest.titles(root));
        // On HiddenVideos the same sheet item unhides, and the file goes to Download, not back to
        // Movies.
        sheet(root, R.id.bs_edit);
        assertFalse(hidden.exists());
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Download/beta.mp4").exists());
        assertEquals(0, ListsTest.titles(root).size());
    }

    @Test
    public void deleteFindsTheFileInASubfolderAndTheFolderListDropsTheRow() {
        View root = folder();
        Activity activity = (Activity) root.getContext();
        sheet(root, R.id.bs_delete);
        IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // The folder screen starts DeleteFileActivity for a result with request code 2, passing
        // the file name and its folder.
        assertEquals(2, request.requestCode);
        assertEquals("beta.mp4", request.intent.getStringExtra("videoName"));
        assertEquals(beta.getParent(), request.intent.getStringExtra("videoPath"));

        Activity delete = Robolectric.buildActivity(DeleteFileActivity.class, request.intent).setup().get();
        // Confirming the dialog opens the folder picker. The file sits in Movies under the picked
        // root, so the delete screen has to search below the root.
        button(Dialog.BUTTON_POSITIVE);
        pickTree(delete);
        assertFalse(beta.exists());
        assertEquals("Success", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(delete).getResultCode());
        assertTrue(delete.isFinishing());
        // The delete result is handed back by hand, and an empty search query then refreshes the
        // list without the row.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
        ((androidx.appcompat.widget.SearchView) activity.findViewById(R.id.search)).setQuery("", false);
        assertEquals(0, ListsTest.titles(root).size());
    }

    @Test
    public void deleteFromAMainTabDropsTheRowFromItsData() {
        MainActivity main = ListsTest.main();
        View videos = ListsTest.tab(main, VideoFragment.class);
        String first = ListsTest.titles(videos).get(0);
        sheet(videos, R.id.bs_delete);
        // Only the result is delivered here; no delete screen runs, so the tab drops the row from
        // its own data without a file being removed.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        ListsTest.search(main, 0, "");
        assertFalse(ListsTest.titles(videos).contains(first));
        // The Videos tab had two rows, one per video made in setUp.
        assertEquals(1, ListsTest.titles(videos).size());
    }

    @Test
    public void deleteOfAMissingNameFailsAndCancelDeletesNothing() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeleteFileActivity.class)
                .putExtra("videoName", "none.mp4").putExtra("videoPath", beta.getParent());
        Activity delete = Robolectric.buildActivity(DeleteFileActivity.class, intent).setup().get();
        button(Dialog.BUTTON_POSITIVE);
        pickTree(delete);
        // No file by that name is found under the tree, so the screen reports failure and returns
        // RESULT_CANCELED.
        assertEquals("Failed, delete from Phone Gallery", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(delete).getResultCode());

        // The same intent is reused with the real name, to show that Cancel alone deletes nothing.
        delete = Robolectric.buildActivity(DeleteFileActivity.class, intent.putExtra("videoName", "beta.mp4")).setup().get();
        button(Dialog.BUTTON_NEGATIVE);
        assertTrue(delete.isFinishing());
        // Cancel finishes the screen without opening the picker.
        assertNull(shadowOf(delete).getNextStartedActivityForResult());
        assertTrue(beta.exists());
    }

    @Test
    public void backUpScreenDeletesTheNamedFileAfterThePicker() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeletFileBackUpActivity.class);
        // This screen gets only a file name in "videoPath" and opens the picker at once, with no
        // confirm dialog. It finds beta.mp4 under the tree and deletes it, while alpha.mp4 in
        // another folder stays.
        pickTree(Robolectric.buildActivity(DeletFileBackUpActivity.class, intent.putExtra("videoPath", "beta.mp4")).setup().get());
        assertFalse(beta.exists());
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Clips/alpha.mp4").exists());
        assertEquals("Success", ShadowToast.getTextOfLatestToast());
    }
}
