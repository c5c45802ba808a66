/*
 * Robolectric tests that drive MainActivity, its three tabs, and the folder, permission, player
 * and hidden-file screens against media registered through TestMedia. They check which rows show
 * and which intents and extras a tap sends. titles lays out the RecyclerView and reads each row's
 * tv_title, so tests see only rows the list actually binds. row, tab and search build on that to
 * reach a row, a tab's view or the toolbar search.
 */
package com.prirorio.mediaplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.prirorio.mediaplayer.adapters.MediaAdapter;
import com.prirorio.mediaplayer.fragments.AudioFragment;
import com.prirorio.mediaplayer.fragments.FolderFragment;
import com.prirorio.mediaplayer.fragments.VideoFragment;
import com.prirorio.mediaplayer.model.ModelVideo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import device.mediastore.MediaStoreStandIn;

/** Main screen tabs, search, sort, folder view, row taps, permission gate, open with, hidden list. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {
    /**
     * Registers fresh media for each test: two videos in separate folders and two audio files,
     * which the search, sort and tap tests rely on.
     */
    @Before
    public void setUp() {
        TestMedia.register();
        TestMedia.video("Movies", "beta.mp4", 2000);
        TestMedia.video("Clips", "alpha.mp4", 1000);
        TestMedia.audio("Music", "one.wav", 100);
        TestMedia.audio("Music", "two.wav", 3000);
    }

    static List<String> titles(View root) {
        // Runs pending main-thread work, such as adapter updates and fragment transactions, before
        // the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = root.findViewById(R.id.recyclerView_videos);
        // A RecyclerView only creates children it lays out, so a fixed 480 by 4000 size gives the
        // small test data room to appear. At zero size, no rows would exist.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        }
        return out;
    }

    /**
     * The index is a laid-out child index, the same one titles returned.
     */
    static View row(View root, int index) {
        titles(root);
        return ((RecyclerView) root.findViewById(R.id.recyclerView_videos)).getChildAt(index);
    }

    /**
     * Returns the first fragment of the given type. If none is attached, it throws an
     * AssertionError naming the class.
     */
    static View tab(MainActivity main, Class<? extends Fragment> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.requireView();
            }
        }
        throw new AssertionError(type);
    }

    static void search(MainActivity main, int tab, String text) {
        // The tab is selected first; the test at 531 expects a query to change only the open tab.
        main.binding.viewpager.setCurrentItem(tab);
        shadowOf(Looper.getMainLooper()).idle();
        ((SearchView) main.binding.toolbar.getMenu().findItem(R.id.search).getActionView()).setQuery(text, false);
    }

    static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void mainScreenShowsThreeTabsAndTheirRows() {
        MainActivity main = main();
        // Three tabs, with the folders tab at index 1.
        assertEquals(3, main.binding.tabs.getTabCount());
        assertEquals("Folders", main.binding.tabs.getTabAt(1).getText());
        assertTrue(titles(tab(main, VideoFragment.class)).containsAll(Arrays.asList("alpha.mp4", "beta.mp4")));
        // The folder tab lists folder names, not file names.
        assertTrue(titles(tab(main, FolderFragment.class)).containsAll(Arrays.asList("Clips", "Movies")));
        assertTrue(titles(tab(main, AudioFragment.class)).containsAll(Arrays.asList("one.wav", "two.wav")));
    }

    @Test
    public void searchNarrowsTheOpenTabAndEmptyBringsAllBack() {
        MainActivity main = main();
        // "ALP" matches "alpha.mp4" case-insensitively. The audio tab keeps both rows because the
        // query went to tab 0.
        search(main, 0, "ALP");
        assertEquals(Arrays.asList("alpha.mp4"), titles(tab(main, VideoFragment.class)));
        assertEquals(2, titles(tab(main, AudioFragment.class)).size());
        // "bet" appears in no folder name, yet Movies is expected, since its video is beta.mp4.
        search(main, 1, "bet");
        assertEquals(Arrays.asList("Movies"), titles(tab(main, FolderFragment.class)));
        search(main, 2, "two");
        assertEquals(Arrays.asList("two.wav"), titles(tab(main, AudioFragment.class)));
        // An empty query brings back every audio row.
        search(main, 2, "");
        assertEquals(2, titles(tab(main, AudioFragment.class)).size());
    }

    @Test
    public void folderRowOpensItsVideosWhichSearchNarrows() {
        // A second video in Movies gives the folder screen two rows for its search to narrow.
        TestMedia.video("Movies", "gamma.mp4", 1000);
        MainActivity main = main();
        View folders = tab(main, FolderFragment.class);
        row(folders, titles(folders).indexOf("Movies")).performClick();
        // Robolectric records the intent instead of launching it, so the folder screen is built
        // from it below.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals("Movies", open.getStringExtra("folderName"));
        Activity folder = Robolectric.buildActivity(FolderVideosActivity.class, open).setup().get();
        // The content root holds the layout from setContentView, which titles searches for the
        // list.
        View root = folder.findViewById(android.R.id.content);
        assertEquals(2, titles(root).size());
        ((SearchView) folder.findViewById(R.id.search)).setQuery("gam", false);
        assertEquals(Arrays.asList("gamma.mp4"), titles(root));
    }

    @Test
    public void sortSavesTheChoiceAndReordersTheLists() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Goes through the activity's options-item handling, as a tap on the sort menu would.
        shadowOf(controller.get()).clickMenuItem(R.id.sort_size);
        shadowOf(Looper.getMainLooper()).idle();
        // The saved value is the capital-S "SortSize" that VideoFragment checks.
        assertEquals("SortSize", controller.get().getSharedPreferences("my pref", 0).getString("sort", null));
        // Size order puts two.wav first; switching to name order puts the two back in alphabetical
        // order.
        assertEquals(Arrays.asList("two.wav", "one.wav"), titles(tab(controller.get(), AudioFragment.class)));
        shadowOf(controller.get()).clickMenuItem(R.id.sort_name);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("one.wav", "two.wav"), titles(tab(controller.get(), AudioFragment.class)));
    }

    @Test
    public void tappingVideoAndAudioRowsStartsThePlayer() {
        MainActivity main = main();
        View videos = tab(main, VideoFragment.class);
        int beta = titles(videos).indexOf("beta.mp4");
        row(videos, beta).performClick();
        Intent play = shadowOf(main).getNextStartedActivity();
        // The tapped index travels as "position", and the parcelled list holds the tapped video at
        // that index, so the whole shown list serves as the playlist.
        assertEquals(beta, play.getIntExtra("position", -1));
        List<ModelVideo> list = play.getBundleExtra("bundle1").getParcelableArrayList("videos1");
        assertEquals("beta.mp4", list.get(beta).getTitle());

        View audio = tab(main, AudioFragment.class);
        int two = titles(audio).indexOf("two.wav");
        row(audio, two).performClick();
        play = shadowOf(main).getNextStartedActivity();
        // Audio rows use their own extra keys: "audioPosition", "bundle2" and "audioArray".
        assertEquals(two, play.getIntExtra("audioPosition", -1));
        list = play.getBundleExtra("bundle2").getParcelableArrayList("audioArray");
        assertEquals("two.wav", list.get(two).getTitle());
    }

    @Test
    public void withoutPermissionAllowAccessComesFirstAndAsks() {
        String[] media = {Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO};
        // Both media permissions are denied before MainActivity starts, so its gate sends the user
        // to AllowAccessActivity.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(media);
        MainActivity main = main();
        Intent first = shadowOf(main).getNextStartedActivity();
        assertEquals(AllowAccessActivity.class.getName(), first.getComponent().getClassName());
        // MainActivity finishes itself after starting AllowAccessActivity.
        assertTrue(main.isFinishing());

        AllowAccessActivity allow = Robolectric.buildActivity(AllowAccessActivity.class, first).setup().get();
        allow.binding.allowAccess.performClick();
        assertEquals(Arrays.asList(media), Arrays.asList(shadowOf(allow).getLastRequestedPermission().requestedPermissions));
        // -1 is PERMISSION_DENIED for both. The screen stays open and shows the refusal text.
        allow.onRequestPermissionsResult(1, media, new int[]{-1, -1});
        assertEquals(allow.getString(R.string.lists_access_refused), allow.binding.thanks.getText().toString());
        assertFalse(allow.isFinishing());

        // Granted in the shadow first, so any permission check made inside the callback also
        // passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(media);
        // 0 is PERMISSION_GRANTED. The gate then starts MainActivity and finishes.
        allow.onRequestPermissionsResult(1, media, new int[]{0, 0});
        assertEquals(MainActivity.class.getName(), shadowOf(allow).getNextStartedActivity().getComponent().getClassName());
        assertTrue(allow.isFinishing());
    }

    @Test
    public void openWithHandsTheUriToThePlayer() {
        Uri videos = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        // Reads the first registered video back from the resolver to build a real content Uri for
        // the view intent.
        Cursor row = RuntimeEnvironment.getApplication().getContentResolver().query(videos, null, null, null, null);
        row.moveToFirst();
        Uri content = ContentUris.withAppendedId(videos, row.getLong(row.getColumnIndexOrThrow("_id")));
        // Only create() runs; the view intent is expected to be handled at creation, leaving
        // MainActivity finishing with the player intent queued.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW).setDataAndType(content, "video/mp4")).create().get();
        Intent play = shadowOf(main).getNextStartedActivity();
        // The Uri travels as text in the "name" extra.
        assertEquals(content.toString(), play.getStringExtra("name"));
        assertTrue(main.isFinishing());
        Activity player = Robolectric.buildActivity(PlayerActivity.class, play).setup().get();
        // The player's title shows the display name stored for that Uri.
        assertEquals(row.getString(row.getColumnIndexOrThrow("_display_name")),
                ((TextView) player.findViewById(R.id.title)).getText().toString());

        // A link is streamed as it is, with the more menu (file actions) hidden.
        String link = "http://localhost:9/clip.mp4";
        main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(link))).create().get();
        PlayerActivity stream = Robolectric.buildActivity(PlayerActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The link reaches the player's media item unchanged.
        assertEquals(link, stream.player.getCurrentMediaItem().localConfiguration.uri.toString());
        assertEquals(View.INVISIBLE, stream.findViewById(R.id.video_more).getVisibility());
    }

    /**
     * Presses the positive button of the latest dialog, the Resume prompt, then idles so its
     * handlers run.
     */
    private static void resume() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void hiddenVideosListsTheHiddenFolderAndPlaysWithResume() {
        // With nothing hidden yet, the screen still creates the hidden folder and shows no rows.
        View empty = Robolectric.buildActivity(HiddenVideos.class).setup().get().findViewById(android.R.id.content);
        assertTrue(MediaAdapter.hiddenFolder().isDirectory());
        assertEquals(0, titles(empty).size());
        TestMedia.clip("Download/.MNMMediaFilesDirectory", "h1.mp4", 60000);
        TestMedia.clip("Download/.MNMMediaFilesDirectory", "h2.3gp", 60000);
        TestMedia.audio("Download/.MNMMediaFilesDirectory", "note.wav", 10);
        // The list is built after the files exist, and note.wav is expected to be left out.
        Activity list = Robolectric.buildActivity(HiddenVideos.class).setup().get();
        View root = list.findViewById(android.R.id.content);
        List<String> titles = titles(root);
        assertEquals(2, titles.size());
        assertTrue(titles.containsAll(Arrays.asList("h1.mp4", "h2.3gp")));

        row(root, 0).performClick();
        Intent play = shadowOf(list).getNextStartedActivity();
        // Hidden rows send the file path in both "filePath" and "absolutePath", along with their
        // index as "positionHidden".
        String path = new File(MediaAdapter.hiddenFolder(), titles.get(0)).getPath();
        assertEquals(path, play.getStringExtra("filePath"));
        assertEquals(path, play.getStringExtra("absolutePath"));
        assertEquals(0, play.getIntExtra("positionHidden", -1));
        // First open: Resume stores a row under the file's path; the second open's Resume finds it.
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, play).setup().get();
        resume();
        // The first Resume stores one DatabaseHelper row under the file's path.
        assertEquals(1, new DatabaseHelper(list).getAllData(path).getCount());
        // The first player is closed before a second one opens on the same intent.
        player.onBackPressed();
        player = Robolectric.buildActivity(PlayerActivity.class, play).setup().get();
        resume();
        assertEquals(titles.get(0), ((TextView) player.findViewById(R.id.title)).getText().toString());

        // Next, 10 s into the first file: the second file has no row yet, so its first Resume
        // stores one from 0 and asks again, and the second plays it.
        player.findViewById(R.id.exo_ffwd).performClick();
        // Moves on to the second hidden file.
        player.findViewById(R.id.next).performClick();
        resume();
        resume();
        assertEquals(titles.get(1), ((TextView) player.findViewById(R.id.title)).getText().toString());
        // A position under 10000 ms shows the second file started from its own beginning, not from
        // the first file's offset.
        assertTrue(player.player.getCurrentPosition() < 10000);
        player.onBackPressed();
    }

    /** The MediaStore stand-in, keeping each cursor that a query on the main thread gets. */
    public static class RecordingMediaStore extends MediaStoreStandIn {
        /**
         * Static so it collects cursors across provider instances. It is cleared at the start of
         * the test that reads it.
         */
        static final List<Cursor> CURSORS = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            Cursor cursor = super.query(uri, projection, selection, selectionArgs, sortOrder);
            // Only main-thread queries are recorded, so queries run on other threads never count
            // toward the expected total.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                CURSORS.add(cursor);
            }
            return cursor;
        }
    }

    @Test
    public void listsCloseTheirMediaStoreCursors() {
        RecordingMediaStore.CURSORS.clear();
        // Registers the recording provider under the "media" authority, so the lists' MediaStore
        // queries go through it.
        Robolectric.setupContentProvider(RecordingMediaStore.class, "media");
        main();
        // The folder screen is opened directly, with only the folderName extra.
        Robolectric.buildActivity(FolderVideosActivity.class,
                new Intent().putExtra("folderName", "Movies")).setup();
        // The three tabs and the folder's list
        assertEquals(4, RecordingMediaStore.CURSORS.size());
        // Each recorded cursor must already be closed once the screens have finished setup.
        for (Cursor cursor : RecordingMediaStore.CURSORS) {
            assertTrue(cursor.isClosed());
        }
    }

    @Test
    public void audioRowsUpToAndroid10ShowTheFilesDate() {
        // SDK_INT is a static field shared by the whole test JVM, so its real value is saved here
        // and restored in finally.
        int sdk = Build.VERSION.SDK_INT;
        // Q is Android 10, the newest level for which the row is expected to show the file's own
        // date.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.Q);
        try {
            View audio = tab(main(), AudioFragment.class);
            View one = row(audio, titles(audio).indexOf("one.wav"));
            File file = new File(Environment.getExternalStorageDirectory(), "Music/one.wav");
            // The expected text is the file's lastModified time formatted as dd/MM/yyyy with
            // Locale.UK.
            assertEquals(new SimpleDateFormat("dd/MM/yyyy", Locale.UK).format(new Date(file.lastModified())),
                    ((TextView) one.findViewById(R.id.date)).getText().toString());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
