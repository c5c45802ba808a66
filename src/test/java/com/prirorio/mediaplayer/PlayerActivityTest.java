/*
 * Runs PlayerActivity as the app's list screens launch it. The helpers build each launch intent: a
 * Videos-tab list with a position, an Audio-tab list, a hidden file path, or a content uri from
 * another app. Results are read from the player itself, from the title view, from toasts and
 * dialogs, and from the DatabaseHelper rows that keep one resume position per file path. Before a
 * test computes an expected position from getCurrentPosition, it calls settle so that the position
 * no longer drifts. It calls playUntil when it needs something only the loading thread produces,
 * such as the duration or the end of a file. seeks records only the seeks made after it is
 * attached.
 */
package com.prirorio.mediaplayer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.prirorio.mediaplayer.model.ModelAudio;
import com.prirorio.mediaplayer.model.ModelVideo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * PlayerActivity with a real ExoPlayer, files under external storage and the MediaStore stand-in.
 * ExoPlayer plays on its own thread and on the test clock; its events reach the activity when the
 * main looper idles. TestMedia's MP4 has no tracks, so ExoPlayer ends it at once (and the activity
 * moves on to the next file), and its PCM WAV is "played" in no time by the test AudioTrack. The
 * clips here are WAVs that ExoPlayer reads but cannot decode, so they never end under a test.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {
    /**
     * The application context shared with the activity, so content queries and the database here
     * see the same data as the player.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Two 60 s clips made fresh for each test in setUp; they can be read but never decoded, so
     * neither one ends by itself.
     */
    private File a;
    private File b;

    @Before
    public void setUp() {
        // Comes before the clips are made, because row looks each clip up by path in the
        // MediaStore.
        TestMedia.register();
        a = TestMedia.clip("Movies", "a.mp4", 60000);
        b = TestMedia.clip("Movies", "b.mp4", 60000);
    }

    /**
     * Runs only what is due on the main looper now, without moving the test clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Makes the player's position exact and stable: no frame moves the test clock from now on,
     * and what the playback thread and then the main thread still had to do is done. Frames wait
     * from then on, and so do the main looper's messages behind them.
     */
    private static void settle(PlayerActivity p) {
        ShadowChoreographer.setPaused(true);
        // The playback looper is drained before the main one, so the events it posts to the main
        // thread are run by the idle that follows.
        shadowOf(p.player.getPlaybackLooper()).idle();
        idle();
    }

    /** A Videos-tab row for the file, as the lists build it from the MediaStore. */
    private ModelVideo row(File f) {
        // Looks up the clip's _id by its _data path and builds the content uri from it. If no row
        // matches, moveToFirst returns false and getString throws.
        Uri videos = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        try (Cursor c = app.getContentResolver().query(videos, new String[]{"_id"}, "_data = ?",
                new String[]{f.getPath()}, null)) {
            c.moveToFirst();
            return new ModelVideo(c.getString(0), ContentUris.withAppendedId(videos, c.getLong(0)),
                    f.getName(), "1:00", 0, 0, f.getPath());
        }
    }

    /** Opens the player on position of the list, as a tap on a video row does. */
    private ActivityController<PlayerActivity> open(int position, File... files) {
        // Packs the rows into "videos1" inside the "bundle1" extra, next to "position", which is
        // the key the player reads. setup runs create, start and resume. The controller is
        // returned so that tests can pause, stop or destroy the activity later.
        ArrayList<ModelVideo> list = new ArrayList<>();
        for (File f : files) {
            list.add(row(f));
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("videos1", list);
        Intent intent = new Intent(app, PlayerActivity.class).putExtra("bundle1", bundle)
                .putExtra("position", position);
        return Robolectric.buildActivity(PlayerActivity.class, intent).setup();
    }

    /** Opens the player on the first of the files, as a tap on an Audio-tab row does. */
    private PlayerActivity openAudio(File... files) {
        // Audio rows get a plain file uri and the same id "1"; the list always opens on its first
        // track through "audioPosition" 0.
        ArrayList<ModelAudio> list = new ArrayList<>();
        for (File f : files) {
            list.add(new ModelAudio("1", Uri.fromFile(f), f.getName(), "1:00", 0, 0, f.getPath()));
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("audioArray", list);
        Intent intent = new Intent(app, PlayerActivity.class).putExtra("bundle2", bundle)
                .putExtra("audioPosition", 0);
        return Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
    }

    /**
     * Lets the player run until done holds: its loading thread reads the file in real time, and its
     * clock moves with the test clock, 10 ms a step.
     */
    private static void playUntil(PlayerActivity p, BooleanSupplier done) throws InterruptedException {
        // Stops after 500 steps, about 5 s of real time and 5 s of test clock, even if done never
        // holds; the caller's next assertion then fails. Each step sleeps first, so the loading
        // thread has real time to read, then drains the playback looper, and only then advances
        // the main looper.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(p.player.getPlaybackLooper()).idle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /** Picks an item of the player's more menu. */
    private static void menu(PlayerActivity p, int item) {
        // The listener is called directly with the item looked up by id, which does the same as a
        // tap on that menu row.
        p.findViewById(R.id.video_more).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
    }

    private static String uri(PlayerActivity p) {
        // For local files the player is handed the bare path, so this string compares equal to
        // File.getPath().
        return p.player.getCurrentMediaItem().localConfiguration.uri.toString();
    }

    private long saved(File f) {
        // Only the first two columns are read by the player: column 1 is the path and column 2 the
        // saved position in ms. Exactly one row per path is required, so a second save for the
        // same file must update the row, not add another.
        try (DatabaseHelper db = new DatabaseHelper(app); Cursor c = db.getAllData(f.getPath())) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals(f.getPath(), c.getString(1));
            return c.getLong(2);
        }
    }

    /** Records where the player is asked to seek from now on. */
    private static List<Long> seeks(PlayerActivity p) {
        // The list fills only when the main looper delivers player events, so tests idle or settle
        // before they read it.
        List<Long> seeks = new ArrayList<>();
        p.player.addListener(new Player.Listener() {
            @Override
            public void onPositionDiscontinuity(Player.PositionInfo from, Player.PositionInfo to, int reason) {
                // Only seeks are kept; the automatic move to the next item or a period change does
                // not show up here.
                if (reason == Player.DISCONTINUITY_REASON_SEEK) {
                    seeks.add(to.positionMs);
                }
            }
        });
        return seeks;
    }

    @Test
    public void openFromListShowsNamePlaysPathAndStoresResumeRow() {
        PlayerActivity p = open(0, a, b).get();

        assertEquals("a.mp4", p.title.getText().toString());
        assertEquals(a.getPath(), uri(p));
        // The resume row is written as soon as the file opens, with position 0.
        assertEquals(0, saved(a));
        assertFalse(p.isFinishing());
    }

    @Test
    public void savedPositionAsksResumeOrStartOver() {
        // b's row is written first, so the test can later check that saving a leaves b's row as it
        // was.
        open(1, a, b).pause().stop().destroy();
        long other = saved(b);
        ActivityController<PlayerActivity> first = open(0, a, b);
        // Fast forward moves 10 s; closing the activity stores where playback stood.
        first.get().findViewById(R.id.exo_ffwd).performClick();
        first.pause().stop().destroy();
        long position = saved(a);
        // At least 10000 and not exactly, since playback may have moved on before the save.
        assertTrue(position >= 10000);
        assertEquals(other, saved(b)); // each path keeps its own row

        PlayerActivity resumed = open(0, a, b).get();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Resume or Start Over?",
                ((TextView) prompt.findViewById(R.id.alertTitle)).getText().toString());
        List<Long> seeks = seeks(resumed);
        // Resume seeks exactly once, to the stored position.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(List.of(position), seeks);
        assertEquals("a.mp4", resumed.title.getText().toString());

        ActivityController<PlayerActivity> restarted = open(0, a, b);
        seeks = seeks(restarted.get());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(List.of(0L), seeks);
        assertEquals(a.getPath(), uri(restarted.get()));

        settle(restarted.get());
        long start = restarted.get().player.getCurrentPosition();
        restarted.get().findViewById(R.id.exo_ffwd).performClick();
        // Pausing alone writes the position; settle makes it exactly start + 10000.
        restarted.pause();
        assertEquals(start + 10000, saved(a));
    }

    @Test
    public void nextAndPreviousWalkTheListAndPastTheEndCloses() {
        PlayerActivity p = open(0, a, b).get();
        View next = p.findViewById(R.id.next);
        // Leaves a 10 s in before moving on.
        p.findViewById(R.id.exo_ffwd).performClick();

        next.performClick();
        assertEquals("b.mp4", p.title.getText().toString());
        assertEquals(b.getPath(), uri(p));
        p.findViewById(R.id.prev).performClick();
        // a was left 10 s in, so the player asks before it plays a again.
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("a.mp4", p.title.getText().toString());
        assertEquals(a.getPath(), uri(p));

        // From a, next goes to b, which is the last file, so nothing closes yet.
        next.performClick();
        assertFalse(p.isFinishing());
        // Going past the last file shows the error toast and closes the player.
        next.performClick();
        assertEquals("Playback Error", ShadowToast.getTextOfLatestToast());
        assertTrue(p.isFinishing());
    }

    @Test
    public void nextAndPreviousSaveThePositionOfTheFileLeft() {
        PlayerActivity p = open(0, a, b).get();
        settle(p);
        long start = p.player.getCurrentPosition();
        p.findViewById(R.id.exo_ffwd).performClick();
        // Next saves the position of the file it leaves before switching.
        p.findViewById(R.id.next).performClick();
        assertEquals(start + 10000, saved(a));
        p.findViewById(R.id.prev).performClick();
        // Prev saves b at 0, since b was never moved, and a keeps the value next wrote: the resume
        // prompt for a is left unanswered here.
        assertEquals(start + 10000, saved(a));
        assertEquals(0, saved(b));
    }

    @Test
    public void hiddenVideoPlayedToItsEndClosesAndStartsOverNextTime() throws InterruptedException {
        // A WAV under a video name: the player reads it and plays it to its end here.
        File hidden = TestMedia.audio("Download/.MNMMediaFilesDirectory", "h.mp4", 300);
        // A hidden file arrives as a path with "positionHidden" and "absolutePath" instead of a
        // list bundle.
        Intent intent = new Intent(app, PlayerActivity.class).putExtra("filePath", hidden.getPath())
                .putExtra("positionHidden", 0).putExtra("absolutePath", hidden.getPath());
        ActivityController<PlayerActivity> c = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The 300 ms WAV plays to its end, and since there is no next file the player closes.
        playUntil(c.get(), c.get()::isFinishing);

        assertEquals("Playback Error", ShadowToast.getTextOfLatestToast());
        c.pause().stop().destroy();
        // After playing to the end and being destroyed, the row reads 0, so the next open starts
        // at the beginning.
        assertEquals(0, saved(hidden));
    }

    @Test
    public void audioAtItsEndGoesOnToTheNextTrack() throws InterruptedException {
        // Only the first track, a 500 ms WAV, can end under the test; the next two never finish,
        // so the title stops on a2.wav.
        PlayerActivity p = openAudio(TestMedia.audio("Music", "a1.wav", 500),
                TestMedia.clip("Music", "a2.wav", 60000), TestMedia.clip("Music", "a3.wav", 60000));
        playUntil(p, () -> !p.title.getText().toString().equals("a1.wav"));
        assertEquals("a2.wav", p.title.getText().toString());
    }

    @Test
    public void unmuteGivesTheSoundBack() {
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
        PlayerActivity p = open(0, a).get();
        // volumeOn mutes the player to 0; volumeOff restores full volume 1 on the player, not on
        // the stream.
        p.findViewById(R.id.volumeOn).performClick();
        assertEquals(0f, p.player.getVolume(), 0f);
        p.findViewById(R.id.volumeOff).performClick();
        assertEquals(1f, p.player.getVolume(), 0f);
    }

    @Test
    public void shareHandsOutAProviderUriThatOpensTheFile() throws IOException {
        PlayerActivity p = open(0, a).get();
        menu(p, R.id.share_menu);
        // The started intent is a chooser, and the ACTION_SEND intent sits in its EXTRA_INTENT.
        Intent send = shadowOf(p).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Reading the shared uri through the content resolver must give the file's exact bytes.
        try (InputStream in = app.getContentResolver().openInputStream(send.getParcelableExtra(Intent.EXTRA_STREAM))) {
            assertArrayEquals(Files.readAllBytes(a.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void audioShowsCoverPhoto() {
        File song = TestMedia.clip("Music", "song.wav", 60000);
        PlayerActivity p = openAudio(song);

        assertEquals(View.VISIBLE, p.findViewById(R.id.coverPhoto).getVisibility());
        assertEquals("song.wav", p.title.getText().toString());
        assertEquals(song.getPath(), uri(p));
    }

    @Test
    public void contentUriFromAnotherAppIsTitledByItsDisplayName() {
        // row gives the MediaStore content uri, and it is passed as "name" the way another app's
        // open request would arrive.
        String content = row(TestMedia.video("Download", "shared clip.mp4", 5000)).getData().toString();
        Intent intent = new Intent(app, PlayerActivity.class).putExtra("name", content);
        PlayerActivity p = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();

        assertEquals("shared clip.mp4", p.title.getText().toString());
        assertEquals(content, uri(p));
        // The more button is hidden for content from another app, so its share and properties
        // items cannot be reached.
        assertEquals(View.INVISIBLE, p.findViewById(R.id.video_more).getVisibility());
    }

    @Test
    public void unlockHidesControlsAndLockBringsThemBack() {
        PlayerActivity p = open(0, a).get();
        View root = p.findViewById(R.id.root_layout);
        View lock = p.findViewById(R.id.lock);
        assertEquals(View.INVISIBLE, lock.getVisibility());

        p.findViewById(R.id.unlock).performClick();
        assertFalse(root.isShown());
        assertTrue(lock.isShown()); // not inside root_layout
        assertEquals("Locked", ShadowToast.getTextOfLatestToast());

        lock.performClick();
        assertTrue(root.isShown());
        assertEquals(View.INVISIBLE, lock.getVisibility());
        assertEquals("Unlocked", ShadowToast.getTextOfLatestToast());
    }

    /** Touches the player view with the actions at the x positions, 50 ms apart, at y 150. */
    private static void touch(PlayerActivity p, int[] actions, float[] xs) {
        // Every event shares downTime t and comes 50 ms after the previous one, so two down/up
        // pairs fall inside the 300 ms double-tap window of ViewConfiguration.
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < actions.length; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + 50 * i, actions[i], xs[i], 150, 0);
            p.playerView.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    @Test
    public void doubleTapOnTheRightJumpsTenSecondsAhead() {
        PlayerActivity p = open(0, a).get();
        List<Long> seeks = seeks(p);
        settle(p);
        long start = p.player.getCurrentPosition();
        // 10 px from the right edge, which is the right half of the view.
        float x = p.playerView.getWidth() - 10;
        touch(p, new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP},
                new float[]{x, x, x, x});
        // One seek, exactly 10 s past the settled position.
        assertEquals(List.of(start + 10000), seeks);
    }

    @Test
    public void horizontalSwipeSeeksByItsDistanceFromTheDownPoint() throws InterruptedException {
        PlayerActivity p = open(0, a).get();
        // The swipe seeks only after the duration is known, so the test waits for it first.
        playUntil(p, () -> p.player.getDuration() != C.TIME_UNSET);
        List<Long> seeks = seeks(p);
        settle(p);
        long start = p.player.getCurrentPosition();
        // 5 ms a pixel: 150 px, then 300 px right of the down point
        touch(p, new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP},
                new float[]{10, 160, 310, 310});
        // Each move seeks from the down point: 150 px times 5 is 750 ms, and 300 px is 1500 ms.
        // The final UP at the same x adds no third seek.
        assertEquals(List.of(start + 750, start + 1500), seeks);
    }

    @Test
    public void scaleCyclesFullScreenZoomFit() {
        PlayerActivity p = open(0, a).get();
        View scale = p.findViewById(R.id.scale);
        // Four clicks: the fourth shows that the cycle wraps from Fit back to Full Screen.
        String[] toasts = {"Full Screen", "Zoom", "Fit", "Full Screen"};
        int[] modes = {AspectRatioFrameLayout.RESIZE_MODE_FILL, AspectRatioFrameLayout.RESIZE_MODE_ZOOM,
                AspectRatioFrameLayout.RESIZE_MODE_FIT, AspectRatioFrameLayout.RESIZE_MODE_FILL};
        for (int i = 0; i < toasts.length; i++) {
            scale.performClick();
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            assertEquals(modes[i], p.playerView.getResizeMode());
        }
    }

    @Test
    public void speedChoiceSetsPlayerSpeed() {
        PlayerActivity p = open(0, a).get();
        p.findViewById(R.id.speed).performClick();
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Item 5 of the speed list is "2x".
        assertEquals("2x", items.getAdapter().getItem(5));

        shadowOf(items).performItemClick(5);
        assertEquals(2f, p.player.getPlaybackParameters().speed, 0f);
    }

    @Test
    public void propertiesShowNameFolderSizeAndLength() throws InterruptedException {
        // 1,200,044 bytes shows as "1 MB", and 150000 ms shows as "2:30".
        File clip = TestMedia.clip("Movies", "long.mp4", 150000); // 1,200,044 bytes
        PlayerActivity p = open(0, clip, a).get();
        // The length comes from the player once it has read the file on its loading thread.
        playUntil(p, () -> p.player.getDuration() != C.TIME_UNSET);

        menu(p, R.id.properties_menu);
        Menu menu = ShadowPopupMenu.getLatestPopupMenu().getMenu();
        // The more menu has four items.
        assertEquals(4, menu.size());
        assertEquals("Properties", menu.findItem(R.id.properties_menu).getTitle().toString());

        String text = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(text, text.startsWith("File: long.mp4\n\nPath: " + clip.getParent()
                + "\n\nSize: 1 MB\n\nLength: 2:30\n\nFormat: mp4"));

        // Right after next the player does not know the new file's length yet.
        p.findViewById(R.id.next).performClick();
        menu(p, R.id.properties_menu);
        text = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(text, text.startsWith("File: a.mp4") && text.contains("Length: 0:00"));
    }

    @Test
    public void playlistShowsFolderAndRowsAndTapPlaysRow() {
        PlayerActivity p = open(0, a, b).get();
        // The sheet is added as a fragment, and it shows up only after the main looper idles.
        p.findViewById(R.id.video_Playlist).performClick();
        idle();
        PlaylistDialog sheet = null;
        // The last PlaylistDialog found is kept; if none is found, sheet stays null and
        // requireView throws.
        for (Fragment f : p.getSupportFragmentManager().getFragments()) {
            if (f instanceof PlaylistDialog) {
                sheet = (PlaylistDialog) f;
            }
        }
        View view = sheet.requireView();
        // The sheet is titled with the name of the folder that holds the current file.
        assertEquals("Movies", ((TextView) view.findViewById(R.id.playlist_Name)).getText().toString());
        RecyclerView rows = view.findViewById(R.id.playlist_recycler_view);
        assertEquals(2, rows.getAdapter().getItemCount());
        // getChildAt(1) needs both rows laid out, and the adapter count of 2 shows both clips are
        // listed.
        View second = rows.getChildAt(1);
        assertEquals("b.mp4", ((TextView) second.findViewById(R.id.tv_title)).getText().toString());

        second.findViewById(R.id.fileContainer).performClick();
        Intent started = shadowOf(p).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), started.getComponent().getClassName());
        // A row tap starts a new PlayerActivity with that row's index as "position".
        assertEquals(1, started.getIntExtra("position", -1));
    }
}
