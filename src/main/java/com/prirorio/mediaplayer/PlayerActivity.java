/*
 * Plays local videos, files from a hidden download folder, audio files or an external content URI
 * or HTTP stream in one full-screen ExoPlayer screen, picking the source by which intent extra is
 * present. For listed and hidden videos it keeps a playback position per file path in
 * DatabaseHelper, asks whether to resume when a saved position exists, and writes the position
 * again on pause, stop, back, skip and end of file. Next and previous move three list indices
 * together and call VideoPlayerInternal again, which picks its branch by which list field is
 * non-null and finishes the activity when an index falls outside its list. Touches on the player
 * view seek by horizontal swipe, double tap or holding, and a vertical swipe sets window
 * brightness on the left half or stream volume on the right half. Buttons change orientation,
 * picture-in-picture, mute, playback speed and scaling, and open a menu with file properties and
 * sharing.
 */
package com.prirorio.mediaplayer;

import android.app.AlertDialog;
import android.app.PictureInPictureParams;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.util.Log;
import android.util.Rational;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.loader.content.CursorLoader;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.prirorio.mediaplayer.adapters.VideoAdapter;
import com.prirorio.mediaplayer.model.ModelAudio;
import com.prirorio.mediaplayer.model.ModelVideo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

/**
 * The fields videosList, hiddenList, audioList and externalURI choose the playback mode, checked
 * in that order, and fileList being non-null is what the save code uses to recognise hidden-folder
 * mode.
 */
public class PlayerActivity extends AppCompatActivity {
    /**
     * Name of the private SharedPreferences file in which onCreate stores the playlist folder name
     * and the external URL.
     */
    public static final String MY_PREF = "my pref";
    /**
     * Holds the same value, 123, as the overlay request code below, so onActivityResult runs both
     * of its checks for a result with this code.
     */
    private static final int REQUEST_CODE_WRITE_SETTINGS = 123;
    private static final int REQUEST_CODE_DRAW_OVER_APPS_PERMISSION = 123;
    /**
     * Pixels a finger must travel from the down point on either axis before a move counts as a
     * swipe rather than a hold.
     */
    public static final int MINIMUM_DISTANCE = 100;
    /**
     * Keeps the write-settings screen from being opened again on every move event;
     * onActivityResult clears it when a result with code 123 arrives.
     */
    private boolean mPermissionRequested = false;
    boolean start = false;
    /**
     * Becomes true once the travel passes MINIMUM_DISTANCE and stays true until up or cancel;
     * while it is set, the hold thread skips its forward seek.
     */
    boolean swipe_move = false;
    /**
     * Base stream volume for a vertical swipe; it is read lazily when zero or less and refreshed
     * on every up or cancel.
     */
    protected int mGestureDownVolume;
    /**
     * Player position at the down event; horizontal swipe offsets are added to this value, not to
     * the live position.
     */
    protected long mGestureDownPosition;
    protected float mGestureDownBrightness;
    private int mediaVolume;
    private int brightness;
    private float mDownX;
    private float mDownY;
    /**
     * Read once in onCreate and used to split the screen into halves and to scale swipe distance.
     */
    private int mScreenWidth;
    private int mScreenHeight;
    LinearLayout vol_progress_container;
    LinearLayout vol_text_container;
    LinearLayout brt_progress_container;
    LinearLayout brt_text_container;
    ProgressBar vol_progress, brt_progress;
    TextView vol_text, brt_text;
    ImageView vol_icon, brt_icon;
    AudioManager mAudioManager;
    /**
     * Written on the UI thread and read by the hold thread in its loop; volatile, so that loop
     * sees the release and stops.
     */
    private volatile boolean isTouchingAndHolding = false;
    boolean success = false;

    public enum ControlsMode {
        LOCK, FULLSCREEN
    }

    /**
     * Flipped on each single touch.
     */
    boolean singleTap = false;
    ConcatenatingMediaSource concatenatingMediaSource;
    /**
     * Set each time a hold tick fires and cleared on up or cancel.
     */
    boolean threeSecondsTap = false;
    /**
     * Built once in onCreate; released by onBackPressed, the back button and onDestroy.
     */
    ExoPlayer player;
    protected StyledPlayerView playerView;
    ImageView coverPhoto;
    LottieAnimationView audioAnimation;
    /**
     * Pictures in Picture for >=Oreo
     */
    PictureInPictureParams.Builder pictureInPicture;

    ImageView pictureInPictureImageView;
    ImageView lock, unlock, rotate, rotateBack, scale, videoBack;
    WindowManager.LayoutParams params;
    private ContentResolver contentResolver;
    private Window window;
    /**
     * Written by the lock and unlock buttons.
     */
    private ControlsMode controlsMode;
    RelativeLayout root;
    ImageView next, previous, videoMore, videoPlayList;
    ImageView volumeOn, volumeOff, rew, ffwd;
    TextView title;
    /**
     * Stays null until the speed dialog sets it; each item load passes it to the player so the
     * chosen speed carries over to the next file.
     */
    PlaybackParameters playbackParameters;
    Uri myUri = null;
    String absolutePath, savedFilePath, titleFromURI;
    float innerBrt = 0;
    int currentVol;
    float currentBrt;
    ArrayList<ModelVideo> videosList;
    ArrayList<ModelAudio> audioList;
    String videoName;
    ImageView speed;
    /**
     * Indices into videosList, the hidden-folder file list and audioList; next and previous change
     * all three at once, and only the one for the active mode is read.
     */
    int position, positionHidden, audioPosition;
    float playBackSpeed;
    /**
     * left and right record which half of the screen the last down event fell on; onDoubleTouch
     * uses them to pick the seek direction.
     */
    boolean inPictureInPicture, right, left;
    /**
     * Value of the "name" extra; when no list extra is present this decides whether the external
     * path is used.
     */
    String externalURI;
    /**
     * videosListFilePath is the filesystem path resolved from MediaStore for the current video and
     * is also its key in DatabaseHelper.
     */
    String videosListFilePath, currentFolder, hiddenFilePath, hiddenList, videoId, videoFilePath;
    VideoAdapter videoAdapter;
    private long resumePosition;
    private int resumeWindow;
    /**
     * Milliseconds the next item load or onResume seeks to; pause, stop, back, rewind and
     * fast-forward update it, and reaching the end resets it to 0.
     */
    long playbackPosition;
    /**
     * Size of the first decoded frame, filled in by screenOrientation.
     */
    int videoWidth, videoHeight;
    /**
     * Set only when the hidden branch of VideoPlayerInternal runs; it holds the filtered listing
     * of the hidden folder.
     */
    private ArrayList<File> fileList;
    private File storage;
    DatabaseHelper myDb;
    private boolean isSwipingForVolume = false;

    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound first, then the intent extras are read, then the player is built, and
        // only after that is the source loaded, because every load path uses player.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        rew = findViewById(R.id.exo_rew);
        ffwd = findViewById(R.id.exo_ffwd);
        myDb = new DatabaseHelper(this);
        rotate = findViewById(R.id.rotate);
        rotateBack = findViewById(R.id.rotateBack);
        lock = findViewById(R.id.lock);
        unlock = findViewById(R.id.unlock);
        scale = findViewById(R.id.scale);
        videoBack = findViewById(R.id.video_back);
        root = findViewById(R.id.root_layout);
        volumeOn = findViewById(R.id.volumeOn);
        volumeOff = findViewById(R.id.volumeOff);
        speed = findViewById(R.id.speed);
        videoPlayList = findViewById(R.id.video_Playlist);
        videoMore = findViewById(R.id.video_more);

        vol_text = findViewById(R.id.vol_text);
        brt_text = findViewById(R.id.brt_text);
        vol_progress = findViewById(R.id.volume_progress);
        brt_progress = findViewById(R.id.brt_progress);
        vol_progress_container = findViewById(R.id.vol_progress_container);
        vol_text_container = findViewById(R.id.vol_text_container);
        brt_progress_container = findViewById(R.id.brt_progress_container);
        brt_text_container = findViewById(R.id.brt_text_container);
        vol_icon = findViewById(R.id.volume_icon);
        brt_icon = findViewById(R.id.brt_icon);
        // Used by the right-half vertical swipe to read and set the music stream volume.
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        coverPhoto = findViewById(R.id.coverPhoto);
        audioAnimation = findViewById(R.id.audioAnimation);
        previous = findViewById(R.id.prev);
        next = findViewById(R.id.next);
        title = findViewById(R.id.title);
        playerView = findViewById(R.id.player_view);
        playerView.requestFocus();

        // Starts in fit mode, which is why the scale button's first listener switches to fill.
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);

        pictureInPictureImageView = findViewById(R.id.pictureinpicture);
        // Hides the status bar, keeps the screen on and requests a full-screen window for
        // playback.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        absolutePath = getIntent().getExtras().getString("absolutePath", "abc");
        // Only whether this extra is present matters below; the hidden branch lists its own folder
        // instead of using this value.
        hiddenList = getIntent().getExtras().getString("filePath");
        // The three indices default to 0 when the caller does not pass them.
        position = getIntent().getExtras().getInt("position", 0);
        positionHidden = getIntent().getExtras().getInt("positionHidden", 0);
        audioPosition = getIntent().getExtras().getInt("audioPosition", 0);
        Bundle bundle1 = getIntent().getBundleExtra("bundle1");
        Bundle bundle2 = getIntent().getBundleExtra("bundle2");
        videosList = null;
        audioList = null;
        if (bundle1 != null) {
            videosList = bundle1.getParcelableArrayList("videos1");
            if (videosList != null) {
                // Uses the selected video's parent folder name, stored under "playListFolderName";
                // the path comes from the parcelled model, not from MediaStore.
                String filePath = videosList.get(position).getPath();
                File file = new File(filePath);
                String folderName = file.getParentFile().getName();
                SharedPreferences preferences = getSharedPreferences(MY_PREF, MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("playListFolderName", folderName);
                editor.apply();

            }
        }
        if (bundle2 != null) {
            audioList = bundle2.getParcelableArrayList("audioArray");
        }

        // Read even when a list was passed, but only used when none of the three lists is present.
        externalURI = getIntent().getExtras().getString("name");


        // Forces asynchronous MediaCodec buffer queueing and turns extension renderers off, so
        // only the platform decoders are used.
        DefaultRenderersFactory renderersFactory =
                new DefaultRenderersFactory(this).forceEnableMediaCodecAsynchronousQueueing().setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF);

        // Builds a load control with the library's own default buffer durations, given explicitly.
        DefaultLoadControl loadControl = new DefaultLoadControl.Builder()
                .setBufferDurationsMs(
                        DefaultLoadControl.DEFAULT_MIN_BUFFER_MS,
                        DefaultLoadControl.DEFAULT_MAX_BUFFER_MS,
                        DefaultLoadControl.DEFAULT_BUFFER_FOR_PLAYBACK_MS,
                        DefaultLoadControl.DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS
                )
                .build();

        // setDeviceVolumeControlEnabled turns on the player's device volume commands; the
        // volumeOff button reads the device volume through the player.
        player = new ExoPlayer.Builder(this, renderersFactory)
                .setRenderersFactory(renderersFactory)
                .setLoadControl(loadControl)
                .setDeviceVolumeControlEnabled(true)
                .build();
        // The listener is attached once, before any item is loaded, so it covers every later
        // prepare, including those started by next and previous.
        addPlaybackListener();

        playerView.setPlayer(player);
        mScreenWidth = getResources().getDisplayMetrics().widthPixels;
        mScreenHeight = getResources().getDisplayMetrics().heightPixels;

        // A video list takes precedence, then a hidden-folder extra, then an audio list; the
        // external URI is only read when all three are absent.
        if (videosList != null) {
            VideoPlayerInternal();
        } else if (hiddenList != null) {
            VideoPlayerInternal();
        } else if (audioList != null) {
            VideoPlayerInternal();
        } else {
            if (externalURI != null) {
                // Stores the external link under "UrlLink" before any attempt to play it.
                SharedPreferences preferences = getSharedPreferences(MY_PREF, MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("UrlLink", externalURI);
                editor.apply();
                // Any URI containing "http" is streamed directly. Anything else is treated as a
                // content URI whose display name becomes the title. Either way no file is set, so
                // the more menu is hidden.
                if (externalURI.contains("http")) {
                    myUri = Uri.parse(externalURI);
                    videoMore.setVisibility(View.INVISIBLE);
                    VideoPlayerExternal(myUri);
                } else {
                    try {
                        myUri = Uri.parse(externalURI);
                        // Asks the content resolver for the URI's display name; a null cursor
                        // raises the NullPointerException handled below.
                        Cursor returnCursor = getContentResolver().query(myUri, null, null, null, null);
                        // A provider without a DISPLAY_NAME column makes getColumnIndexOrThrow
                        // throw IllegalArgumentException rather than NullPointerException.
                        int nameIndex = returnCursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME);
                        returnCursor.moveToFirst();
                        String name = returnCursor.getString(nameIndex);
                        returnCursor.close();
                        // titleFromURI holds the "title" extra, while the text shown is the
                        // display name from the cursor.
                        titleFromURI = getIntent().getExtras().getString("title");
                        title.setText(name);
                        videoMore.setVisibility(View.INVISIBLE);
                        VideoPlayerExternal(myUri);
                    } catch (NullPointerException e) {
                        // No cursor for the URI: nothing to play.
                        Toast.makeText(this, "Playback Error", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }
            }
        }
        // Must run after VideoPlayerInternal, because it reads videosListFilePath, which that
        // method resolves; it does nothing in other modes.
        screenOrientation();
        TouchView();
        // The scale button cycles through fill, zoom and fit, each listener handing the button to
        // the next one.
        scale.setOnClickListener(firstListener);
        ClickListeners();
    }


    /**
     * Plays a single URI with no saved position and no database record; playback starts as soon as
     * the player is ready.
     */
    public void VideoPlayerExternal(Uri uri) {
        MediaItem mediaItem = MediaItem.fromUri(uri);
        player.setMediaItem(mediaItem);
        player.prepare();
        player.setPlayWhenReady(true);
        playError();
    }

    /**
     * Loads the item at the current index for whichever list is active, and is called again by
     * next and previous after they move the indices; any index outside its list ends in a toast
     * and finish().
     */
    public void VideoPlayerInternal() {
        // Shows the controls so the user sees the new title and position.
        playerView.showController();
        if (videosList != null) {
            try {
                // loadInBackground is called directly, so the MediaStore query for the DATA column
                // runs on the calling thread.
                String[] proj = {MediaStore.Video.Media.DATA};
                Uri uri = videosList.get(position).getData();
                CursorLoader loader = new CursorLoader(PlayerActivity.this, uri, proj, null, null, null);
                Cursor videoCursor = loader.loadInBackground();
                int index = videoCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
                videoCursor.moveToFirst();
                videosListFilePath = videoCursor.getString(index);
                videoCursor.close();
                // Looks up saved rows by path; column 1 is read as the path and column 2 as the
                // position in milliseconds.
                Cursor data = myDb.getAllData(videosListFilePath);
                // For a path with no row, a row is inserted with whatever position the player
                // reports at this moment, while playbackPosition is set to 0 so this load starts
                // from the beginning.
                if (data.getCount() == 0) {
                    savedFilePath = videosListFilePath;
                    playbackPosition = 0L;
                    videoId = null;
                    myDb.insertData(savedFilePath, player.getCurrentPosition());
                } else {
                    // With several rows for one path, the values from the last row read win.
                    while (data.moveToNext()) {

                        videosListFilePath = data.getString(1);
                        playbackPosition = data.getLong(2);
                    }
                }
                data.close();
                // Built for every video, but shown only when a saved position greater than zero
                // was found.
                androidx.appcompat.app.AlertDialog.Builder alertDialog = new MaterialAlertDialogBuilder(PlayerActivity.this)
                        .setTitle("Resume or Start Over?")
                        .setMessage("Do you want to resume playback or start over?")
                        .setPositiveButton("Resume", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String name = new File(videosListFilePath).getName();
                                title.setText(name);
                                MediaItem mediaItem = MediaItem.fromUri(videosListFilePath);
                                player.setPlaybackParameters(playbackParameters);
                                player.setMediaItem(mediaItem);
                                player.getPlaybackState();
                                // Seeking before prepare sets the start point of the newly set
                                // item, so playback begins at the saved position.
                                player.seekTo(playbackPosition);
                                player.prepare();
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("Start Over", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                playbackPosition = 0L;
                                String name = new File(videosListFilePath).getName();
                                title.setText(name);
                                MediaItem mediaItem = MediaItem.fromUri(videosListFilePath);
                                player.setPlaybackParameters(playbackParameters);
                                player.setMediaItem(mediaItem);
                                player.getPlaybackState();
                                player.seekTo(playbackPosition);
                                player.prepare();
                                dialog.dismiss();
                            }
                        });

                // Example: a saved position of 0 plays straight from the start with no dialog,
                // while 95000 asks first.
                if (playbackPosition > 0) {
                    alertDialog.show();
                } else {
                    String name = new File(videosListFilePath).getName();
                    title.setText(name);
                    MediaItem mediaItem = MediaItem.fromUri(videosListFilePath);
                    player.setPlaybackParameters(playbackParameters);
                    player.setMediaItem(mediaItem);
                    player.getPlaybackState();
                    player.seekTo(playbackPosition);
                    player.prepare();
                }
            } catch (IndexOutOfBoundsException e) {
                Toast.makeText(this, "Playback Error", Toast.LENGTH_SHORT).show();
                finish();
            }
        } else if (hiddenList != null) {
            try {
                // The hidden files are read from this fixed folder, not from the extra.
                storage = new File(Environment.getExternalStorageDirectory() + "/Download/.MNMMediaFilesDirectory/");
                fileList = new ArrayList<>();
                // findFiles keeps only the listed video extensions, in the order listFiles returns
                // them, and positionHidden indexes that list.
                fileList.addAll(findFiles(storage));
                hiddenFilePath = fileList.get(positionHidden).getPath();
                myUri = Uri.parse(hiddenFilePath);
                // Unlike the video branch, the dialog always appears for hidden files, and the
                // database is read only after a button is pressed.
                new MaterialAlertDialogBuilder(PlayerActivity.this)
                        .setTitle("Resume or Start Over?")
                        .setMessage("Do you want to resume playback or start over?")
                        .setPositiveButton("Resume", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // When Resume finds no row, a row with 0 is inserted and this
                                // method runs again, which shows the dialog once more; a second
                                // Resume then finds the new row.
                                Cursor data = myDb.getAllData(hiddenFilePath);
                                if (data.getCount() == 0) {
                                    savedFilePath = hiddenFilePath;
                                    playbackPosition = 0L;
                                    videoId = null;
                                    myDb.insertData(savedFilePath, playbackPosition);
                                    VideoPlayerInternal();
                                } else {
                                    // Every row for the path loads and prepares the same file, so
                                    // with several rows the last row's position takes effect.
                                    while (data.moveToNext()) {
                                        videoId = data.getString(0);
                                        savedFilePath = data.getString(1);
                                        playbackPosition = data.getLong(2);
                                        String name = new File(fileList.get(positionHidden).getPath()).getName();
                                        String path = fileList.get(positionHidden).getPath();
                                        title.setText(name);
                                        MediaItem mediaItem = MediaItem.fromUri(path);
                                        player.setPlaybackParameters(playbackParameters);
                                        player.setMediaItem(mediaItem);
                                        player.getPlaybackState();
                                        player.seekTo(playbackPosition);
                                        player.prepare();
                                        playError();
                                    }
                                }
                                data.close();
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("Start Over", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Start Over always inserts a new row with position 0, whether or
                                // not the path already has one.
                                savedFilePath = hiddenFilePath;
                                playbackPosition = 0L;
                                videoId = null;
                                myDb.insertData(savedFilePath, 0L);
                                String name = new File(fileList.get(positionHidden).getPath()).getName();
                                String path = fileList.get(positionHidden).getPath();
                                title.setText(name);
                                MediaItem mediaItem = MediaItem.fromUri(path);
                                player.setPlaybackParameters(playbackParameters);
                                player.setMediaItem(mediaItem);
                                player.getPlaybackState();
                                player.seekTo(playbackPosition);
                                player.prepare();
                                playError();
                                dialog.dismiss();
                            }
                        }).show();
            } catch (IndexOutOfBoundsException e) {
                // Back to the file that was playing, which onPause, onStop and onBackPressed save.
                positionHidden = Math.max(0, Math.min(positionHidden, fileList.size() - 1));
                Toast.makeText(this, "Playback Error", Toast.LENGTH_SHORT).show();
                finish();
            }

        } else if (audioList != null) {
            try {
                // Audio keeps the controller on screen: touches do not hide it and a timeout of 0
                // disables auto-hiding.
                playerView.setControllerHideOnTouch(false);
                playerView.setControllerShowTimeoutMs(0);
                // The cover image and animation are shown only for audio; the playback listener
                // then toggles the animation as playback starts and stops.
                coverPhoto.setVisibility(View.VISIBLE);
                audioAnimation.setVisibility(View.VISIBLE);
                String name = new File(audioList.get(audioPosition).getPath()).getName();
                String path = audioList.get(audioPosition).getPath();
                title.setText(name);
                MediaItem mediaItem = MediaItem.fromUri(path);
                player.setPlaybackParameters(playbackParameters);
                player.setMediaItem(mediaItem);
                player.getPlaybackState();
                // Audio positions are never written to the database, so this seeks to whatever
                // playbackPosition holds, for example 0 after the previous track ended.
                player.seekTo(playbackPosition);
                player.prepare();
                playError();
            } catch (IndexOutOfBoundsException e) {
                Toast.makeText(this, "Playback Error", Toast.LENGTH_SHORT).show();
                finish();
            }
        } else {
            // Reached when none of the three lists is set, for example after an external URI path
            // calls this method through next.
            finish();
        }
    }

    /**
     * Saves the position under the current file's path, then either keeps playing in
     * picture-in-picture or stays paused.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    protected void onPause() {

        try {
            super.onPause();
            player.pause();
            playbackPosition = player.getCurrentPosition();
            // The key follows the mode: the resolved MediaStore path for listed videos, or the
            // hidden file at positionHidden; audio and external playback are not saved.
            if (videosList != null) {
                myDb.updateData(videosListFilePath, player.getCurrentPosition());
            } else if (fileList != null) {
                myDb.updateData(fileList.get(positionHidden).getPath(), player.getCurrentPosition());
            }
            myDb.close();
            player.getPlaybackState();
            // In picture-in-picture the activity pauses but stays visible, so playback is
            // restarted straight after the pause above and the controls are hidden.
            if (isInPictureInPictureMode()) {
                player.setPlayWhenReady(true);
                playerView.hideController();
            } else {
                player.pause();
                player.getPlaybackState();
            }
        } catch (IllegalStateException e) {
            Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * After onCreate this seeks to the position VideoPlayerInternal left in playbackPosition, and
     * after a pause it returns to the position saved there.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (player != null) {
            player.seekTo(playbackPosition);
            player.setPlayWhenReady(true);
            playError();
        }
    }

    /**
     * Saves the current position under the active file's path the same way onPause does.
     */
    @Override
    protected void onStop() {
        super.onStop();
        playbackPosition = player.getCurrentPosition();
        if (videosList != null) {
            myDb.updateData(videosListFilePath, player.getCurrentPosition());
        } else if (fileList != null) {
            myDb.updateData(fileList.get(positionHidden).getPath(), player.getCurrentPosition());
        }

        myDb.close();
        player.getPlaybackState();
    }

    /**
     * super.onBackPressed finishes the activity; the position is saved after that, and the player
     * is released last.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        playbackPosition = player.getCurrentPosition();
        if (videosList != null) {
            myDb.updateData(videosListFilePath, player.getCurrentPosition());
        } else if (fileList != null) {
            myDb.updateData(fileList.get(positionHidden).getPath(), player.getCurrentPosition());
        }
        myDb.close();
        finish();
        player.release();
    }

    /**
     * Releases the player when the activity is destroyed, including after the back button and
     * onBackPressed have already released it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        player.release();
    }

    /**
     * Starts playback; the playback listener is registered once, when the player is built.
     */
    public void playError() {
        player.setPlayWhenReady(true);
    }

    /**
     * Registers the playback listener, once per player: it closes the activity on a playback
     * error, shows the audio animation while audio plays, and at the end of a file saves it to
     * start over and moves to the next item.
     */
    private void addPlaybackListener() {
        player.addListener(new Player.Listener() {
            @Override
            public void onPlayerError(PlaybackException error) {
                // Any playback error closes the activity, with no retry or message.
                Player.Listener.super.onPlayerError(error);
                finish();
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                Player.Listener.super.onIsPlayingChanged(isPlaying);
                // Only audio mode uses the animation; for video these checks do nothing.
                if (audioList != null && !isPlaying) {
                    audioAnimation.setVisibility(View.INVISIBLE);
                } else if (audioList != null && isPlaying) {
                    audioAnimation.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

                if (playbackState == Player.STATE_ENDED) {
                    // A finished file is saved with position 0 so it starts over next time, and
                    // playback then moves to the next item. The player goes back to 0 as well, as
                    // next saves where it is.
                    playbackPosition = 0;
                    if (videosList != null) {
                        myDb.updateData(videosListFilePath, playbackPosition);
                    } else if (fileList != null) {
                        myDb.updateData(fileList.get(positionHidden).getPath(), playbackPosition);
                    }
                    player.seekTo(playbackPosition);
                    // Runs the next button's handler, which stops, saves, advances all indices and
                    // loads the next item; after the last item VideoPlayerInternal finishes the
                    // activity.
                    next.performClick();
                    myDb.close();
                }
            }
        });
    }

    /**
     * Tracks picture-in-picture state; leaving it shows the controls and pauses playback.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);
        inPictureInPicture = isInPictureInPictureMode;
        if (isInPictureInPictureMode) {
            playerView.hideController();
        } else {
            playerView.showController();
            player.setPlayWhenReady(false);
        }
    }

    /**
     * Both request codes equal 123, so a result with 123 checks the overlay permission and then,
     * in the second block, reinstalls the touch listener if writing settings is allowed and clears
     * mPermissionRequested.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_WRITE_SETTINGS) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Settings.canDrawOverlays(this);
            }
        } else if (requestCode == 111) {
            // Code 111 only records in success whether writing system settings is now allowed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.System.canWrite(getApplicationContext())) {
                // To info if WRITE_SETTING is granted
                success = true;
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

        if (requestCode == REQUEST_CODE_DRAW_OVER_APPS_PERMISSION) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // WRITE_SETTING permission has been granted
                if (Settings.System.canWrite(this)) {
                    // Installs a fresh swipe listener on the player view now that brightness can
                    // be written.
                    TouchView();
                }
            }
            mPermissionRequested = false; // Reset the flag
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void ClickListeners() {


        // Without the overlay permission on Android M and later, this opens the settings screen
        // and does not enter picture-in-picture on that tap.
        pictureInPictureImageView.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onClick(View view) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    pictureInPicture = new PictureInPictureParams.Builder();
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(PlayerActivity.this)) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + getPackageName()));
                    startActivityForResult(intent, REQUEST_CODE_DRAW_OVER_APPS_PERMISSION);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    pictureInPicture = new PictureInPictureParams.Builder();
                    // The window is always requested at 16:9, whatever the video's own shape.
                    Rational rational = new Rational(16, 9);
                    pictureInPicture.setAspectRatio(rational);
                    enterPictureInPictureMode(pictureInPicture.build());
                } else {
                    Toast.makeText(PlayerActivity.this, "Not Supported", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Forces sensor landscape, swaps the rotate icons and installs a fresh touch listener.
        rotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                rotate.setVisibility(View.GONE);
                rotateBack.setVisibility(View.VISIBLE);
                TouchView();
            }
        });

        // Locks the screen to portrait and shows the rotate button again.
        rotateBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                rotate.setVisibility(View.VISIBLE);
                rotateBack.setVisibility(View.GONE);
            }
        });

        volumeOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mutes only the player's own volume; the device stream level stays as it is.
                player.setVolume(0f);
                volumeOn.setVisibility(View.GONE);
                volumeOff.setVisibility(View.VISIBLE);
            }
        });
        volumeOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unmutes by giving the player the device's current stream level, an int from
                // getDeviceVolume, as its volume.
                player.setVolume(player.getDeviceVolume());
                volumeOn.setVisibility(View.VISIBLE);
                volumeOff.setVisibility(View.GONE);
            }
        });
        // Stops the current item, saves its position, moves every index forward by one and loads
        // the item at the new index.
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    player.stop();
                    // Saved under the path of the file being left, before the index moves.
                    if (videosList != null) {
                        myDb.updateData(videosListFilePath, player.getCurrentPosition());
                    } else if (fileList != null) {
                        myDb.updateData(fileList.get(positionHidden).getPath(), player.getCurrentPosition());
                    }
                    // All three indices move whatever the mode; a move past the end is handled
                    // inside VideoPlayerInternal, which finishes the activity, so this catch only
                    // covers the save step.
                    position++;
                    positionHidden++;
                    audioPosition++;
                    VideoPlayerInternal();
                } catch (IndexOutOfBoundsException e) {
                    Toast.makeText(PlayerActivity.this, "Playback Error", Toast.LENGTH_SHORT).show();
                }

            }
        });

        // Mirrors next with every index moved back by one; from index 0 the index becomes -1 and
        // VideoPlayerInternal finishes the activity.
        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    player.stop();
                    if (videosList != null) {
                        myDb.updateData(videosListFilePath, player.getCurrentPosition());
                    } else if (fileList != null) {
                        myDb.updateData(fileList.get(positionHidden).getPath(), player.getCurrentPosition());
                    }
                    position--;
                    positionHidden--;
                    audioPosition--;
                    VideoPlayerInternal();
                } catch (IndexOutOfBoundsException e) {
                    Toast.makeText(PlayerActivity.this, "Playback Error", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Releases the player and closes the screen; this handler saves no position.
        videoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                player.release();
                finish();
            }
        });

        // Tapping the lock icon sets FULLSCREEN, shows the root layout again and hides the lock
        // icon.
        lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                controlsMode = ControlsMode.FULLSCREEN;

                // Unlock the screen
                root.setVisibility(View.VISIBLE);
                lock.setVisibility(View.INVISIBLE);

                Toast.makeText(PlayerActivity.this, "Unlocked", Toast.LENGTH_SHORT).show();
            }
        });

        // Sets LOCK, hides the root layout with its controls and shows the lock icon, which then
        // serves as the way back.
        unlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set the controls mode to lock
                controlsMode = ControlsMode.LOCK;

                // Lock the screen
                root.setVisibility(View.INVISIBLE);
                lock.setVisibility(View.VISIBLE);

                Toast.makeText(PlayerActivity.this, "Locked", Toast.LENGTH_SHORT).show();
            }
        });

        // Opens PlaylistDialog with the current video list and the videoAdapter field.
        videoPlayList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PlaylistDialog dialog = new PlaylistDialog(videosList, videoAdapter);
                dialog.show(getSupportFragmentManager(), dialog.getTag());
            }
        });

        // Moves 10000 ms back from the current position and keeps the target in playbackPosition,
        // so onResume returns there.
        rew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playbackPosition = player.getCurrentPosition() - 10 * 1000;
                player.seekTo(playbackPosition);

            }
        });

        // Moves 10000 ms forward and keeps the target in playbackPosition for onResume.
        ffwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playbackPosition = player.getCurrentPosition() + 10 * 1000;
                player.seekTo(playbackPosition);
            }
        });

        videoMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // External playback hides this button in onCreate, so when the menu opens one of
                // the lists is normally set.
                PopupMenu popupMenu = new PopupMenu(PlayerActivity.this, videoMore);
                popupMenu.inflate(R.menu.player_menu);
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        switch (menuItem.getItemId()) {
                            case R.id.next_menu:
                                next.performClick();
                                break;
                            case R.id.previous_menu:
                                previous.performClick();
                                break;
                            case R.id.properties_menu:
                                // Playback is paused while the properties dialog is open; its Ok
                                // button resumes it.
                                player.pause();
                                AlertDialog.Builder alertDialog = new AlertDialog.Builder(PlayerActivity.this);
                                alertDialog.setTitle("Video Properties");

                                String name, size, length, path, format, resolution;
                                String line1, line2, line3, line4, line5, line6;
                                // The file follows the mode order: the resolved video path, then
                                // the hidden file, then the audio file.
                                File file = null;
                                if (videosList != null) {
                                    file = new File(videosListFilePath);
                                } else if (fileList != null) {
                                    file = new File(fileList.get(positionHidden).getPath());
                                } else if (audioList != null) {
                                    file = new File(audioList.get(audioPosition).getPath());
                                }


                                name = file.getName();
                                line1 = "File: " + name;

                                path = file.getAbsolutePath();
                                // Drops the file name and keeps the parent folder path.
                                int lastIndex = path.lastIndexOf("/");
                                String subPath = path.substring(0, lastIndex);
                                line2 = "Path: " + subPath;

                                // Whole megabytes by integer division: 5000000 bytes gives 4882 KB
                                // and then 4 MB, and a file under 1 MiB shows 0 MB.
                                long fileSizeInBytes = file.length();
                                long fileSizeInKB = fileSizeInBytes / 1024;
                                long fileSizeInMB = fileSizeInKB / 1024;
                                line3 = "Size: " + fileSizeInMB + " MB";


                                // getDuration returns a long, C.TIME_UNSET (negative) while the
                                // length is not known yet, which is shown as 0:00.
                                int duration = (int) Math.max(0, player.getDuration());
                                String finalTimerString = "";
                                String secondsString;
                                // Example: 3725000 ms gives 1 hour, 2 minutes and 5 seconds, shown
                                // as 1:02:05; 65000 ms gives 1:05.
                                int hours = duration / (1000 * 60 * 60);
                                int minutes = (duration / (1000 * 60)) % 60;
                                int seconds = (duration / 1000) % 60;

                                // Add hours if there; minutes are then zero-padded
                                if (hours != 0) {
                                    // Locale.UK keeps the zero padding in ASCII digits whatever
                                    // the device locale is.
                                    finalTimerString = finalTimerString + hours + ":" + String.format(Locale.UK, "%02d", minutes) + ":";
                                } else {
                                    finalTimerString = finalTimerString + minutes + ":";
                                }
                                secondsString = String.format(Locale.UK, "%02d", seconds);
                                finalTimerString = finalTimerString + secondsString;
                                line4 = "Length: " + finalTimerString;

                                // Everything after the last dot; a path with no dot gives index
                                // -1, so the whole path is shown.
                                int lastDotIndex = path.lastIndexOf(".");
                                String fileExtension = path.substring(lastDotIndex + 1);
                                line5 = "Format: " + fileExtension;

                                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                                retriever.setDataSource(file.getPath());
                                // Height is printed before width, so a 1920 by 1080 landscape
                                // video shows as 1080x1920.
                                line6 = "Resolution: " + retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT) + "x" + retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                                try {
                                    retriever.release();
                                } catch (IOException e) {
                                    // the lines are read already
                                }

                                alertDialog.setMessage(line1 + "\n\n" + line2 + "\n\n" + line3 + "\n\n" + line4 + "\n\n" + line5 + "\n\n" + line6);
                                // Closing the dialog with Ok resumes playback.
                                alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                        player.play();
                                    }
                                });
                                alertDialog.show();
                                popupMenu.dismiss();
                                break;

                            case R.id.share_menu:
                                Uri selectUri = null;
                                // FileProvider maps the file only if a provider with this
                                // authority and a matching path is declared.
                                String authority = BuildConfig.APPLICATION_ID + ".provider";
                                // Audio mode matches neither branch, so the share intent is sent
                                // with a null stream.
                                if (videosList != null) {
                                    selectUri = FileProvider.getUriForFile(PlayerActivity.this, authority, new File(videosListFilePath));
                                } else if (hiddenList != null) {
                                    selectUri = FileProvider.getUriForFile(PlayerActivity.this, authority, fileList.get(positionHidden));
                                }
                                Intent intent = new Intent(Intent.ACTION_SEND);
                                intent.setType("video/*");
                                intent.putExtra(Intent.EXTRA_STREAM, selectUri);
                                // Lets the receiving app read the content URI without storage
                                // permission of its own.
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                startActivity(Intent.createChooser(intent, "Share Video Via"));
                                popupMenu.dismiss();
                                break;
                        }
                        return true;
                    }
                });
                popupMenu.show();
            }
        });

        // The dialog starts with nothing selected (-1); each choice takes effect at once, and Ok
        // only closes the dialog.
        speed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(PlayerActivity.this);
                builder.setTitle("Playback Speed")
                        .setPositiveButton("Ok", null);
                String[] items = {"0.25", "0.5", "1x Normal Speed", "1.25x", "1.5x", "2x"};
                builder.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                playBackSpeed = 0.25f;
                                // Stored in playbackParameters as well as applied, so
                                // VideoPlayerInternal applies the same speed to the next item.
                                playbackParameters = new PlaybackParameters(playBackSpeed);
                                player.setPlaybackParameters(playbackParameters);
                                break;
                            case 1:
                                playBackSpeed = 0.5f;
                                playbackParameters = new PlaybackParameters(playBackSpeed);
                                player.setPlaybackParameters(playbackParameters);
                                break;
                            case 2:
                                playBackSpeed = 1f;
                                playbackParameters = new PlaybackParameters(playBackSpeed);
                                player.setPlaybackParameters(playbackParameters);
                                break;
                            case 3:
                                playBackSpeed = 1.25f;
                                playbackParameters = new PlaybackParameters(playBackSpeed);
                                player.setPlaybackParameters(playbackParameters);
                                break;
                            case 4:
                                playBackSpeed = 1.5f;
                                playbackParameters = new PlaybackParameters(playBackSpeed);
                                player.setPlaybackParameters(playbackParameters);
                                break;
                            case 5:
                                playBackSpeed = 2f;
                                playbackParameters = new PlaybackParameters(playBackSpeed);
                                player.setPlaybackParameters(playbackParameters);
                                break;
                        }
                    }
                });
                androidx.appcompat.app.AlertDialog dialog = builder.create();
                dialog.show();
            }
        });

    }

    /**
     * Picks the orientation from the first frame of a listed video: 1920x1080 gives sensor
     * landscape, while 1080x1920 or a square frame gives portrait. Any failure, such as a null
     * frame, is only logged.
     */
    public void screenOrientation() {
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            Bitmap bitmap;
            if (videosList != null) {
                retriever.setDataSource(this, Uri.parse(videosListFilePath));
                bitmap = retriever.getFrameAtTime();
                videoWidth = bitmap.getWidth();
                videoHeight = bitmap.getHeight();
                if (videoWidth > videoHeight) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
            retriever.release();
        } catch (Exception e) {
            Log.e("Not Working", "Did not work");
        }

    }

    /**
     * Installs a new swipe listener on the player view each time it is called, replacing the
     * previous one.
     */
    public void TouchView() {
        playerView.setOnTouchListener(new OnSwipeTouchListener(PlayerActivity.this) {

            private Handler touchAndHoldHandler = new Handler();

            private Runnable touchAndHoldRunnable = new Runnable() {
                @Override
                public void run() {
                    threeSecondsTap = true;
                    // Fast-forward by 2 seconds
                    int newPosition = Math.min((int) player.getCurrentPosition() + 2000, (int) player.getDuration());
                    player.seekTo(newPosition);
                }
            };


            @Override
            public boolean onTouch(View v, MotionEvent e) {
                float x = e.getX();
                float y = e.getY();
                // Kept in the window field on every event.
                window = getWindow();

                switch (e.getAction()) {
                    // Records the base point and position for this gesture, shows the controls and
                    // starts a hold-tick thread for this press.
                    case MotionEvent.ACTION_DOWN:
                        mDownX = x;
                        mDownY = y;
                        mGestureDownPosition = player.getCurrentPosition();
                        playerView.showController();
                        // Set before the thread starts; each up or cancel clears it, which ends
                        // that thread's loop.
                        isTouchingAndHolding = true;
                        // Start a background thread to run the "touch and hold" action every 500 ms
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Each tick sleeps 500 ms and checks again before seeking, so
                                // releasing during the sleep skips the last seek. Holding for 2.1
                                // s gives four ticks, or 8 s forward.
                                while (isTouchingAndHolding) {
                                    try {
                                        Thread.sleep(500);
                                        if (isTouchingAndHolding) {
                                            // run the "threeSecondsTap" action on the UI thread
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    threeSecondsTap = true;
                                                    if (!swipe_move) {
                                                        // Fast-forward by 2 seconds
                                                        int newPosition = Math.min((int) player.getCurrentPosition() + 2000, (int) player.getDuration());
                                                        player.seekTo(newPosition);
                                                    }

                                                }
                                            });
                                        }
                                    } catch (InterruptedException ee) {
                                        ee.printStackTrace();
                                    }
                                }
                            }
                        }).start();
                        start = true;
                        // A down exactly on the centre line sets neither flag, so left and right
                        // keep their values from the previous touch.
                        if (e.getX() < mScreenWidth / 2) {
                            left = true;
                            right = false;
                        } else if (e.getX() > mScreenWidth / 2) {
                            left = false;
                            right = true;
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Example: a down at (500, 400) moved to (520, 520) gives deltaY 120, past
                        // 100, so this becomes a swipe.
                        float deltaX = x - mDownX;
                        float deltaY = y - mDownY;
                        if (Math.abs(deltaX) > MINIMUM_DISTANCE || Math.abs(deltaY) > MINIMUM_DISTANCE) {
                            swipe_move = true;
                        }
                        if (swipe_move) {
                            // The dominant axis is chosen again on every move event, so one
                            // gesture can change from seeking to brightness or volume part-way
                            // through.
                            if (Math.abs(deltaX) > Math.abs(deltaY)) {
                                // The seek offset is 5 ms per pixel of horizontal travel from the
                                // down point, so a 300 px swipe right moves 1500 ms forward from
                                // where the player was at the down point.
                                int newPosition = (int) (mGestureDownPosition + 5 * deltaX);
                                // Clamps the seek target to between 0 and the item's duration.
                                if (newPosition < 0) {
                                    newPosition = 0;
                                } else if (newPosition > player.getDuration()) {
                                    newPosition = (int) player.getDuration();
                                }
                                player.seekTo(newPosition);
                            } else {
                                // The half is taken from the down point, not from the current
                                // finger position; below Android M the left-half swipe does
                                // nothing.
                                if (mDownX < mScreenWidth * 0.5f) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        if (Settings.System.canWrite(PlayerActivity.this)) {
                                            // Negated so that dragging upward gives a positive
                                            // delta.
                                            deltaY = -deltaY;
                                            // Full scale is a third of the screen height: on a
                                            // 2000 px screen, dragging up 400 px gives
                                            // 255*400*3/2000 = 153.
                                            int delta = (int) (255 * deltaY * 3 / mScreenHeight);

                                            int mode;
                                            try {
                                                mode = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE);
                                            } catch (Settings.SettingNotFoundException err) {
                                                throw new RuntimeException(err);
                                            }
                                            // Turns system automatic brightness off for good by
                                            // writing the system setting.
                                            if (mode == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
                                                Settings.System.putInt(getContentResolver(),
                                                        Settings.System.SCREEN_BRIGHTNESS_MODE,
                                                        Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
                                            }
                                            int currentBrightness = 0;
                                            try {
                                                // Only the window brightness changes below, so this
                                                // system value stays fixed through the gesture, and
                                                // because delta is measured from the down point each
                                                // move computes the level afresh rather than adding
                                                // to the last one.
                                                currentBrightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
                                            } catch (Settings.SettingNotFoundException e1) {
                                                throw new RuntimeException(e1);
                                            }
                                            int newBrightness = currentBrightness + delta;
                                            if (newBrightness < 0) {
                                                newBrightness = 0;
                                            } else if (newBrightness > 255) {
                                                newBrightness = 255;
                                            }

                                            // The window brightness ranges from 0 to 1: a level of
                                            // 204 gives 0.8, which shows 80 % and the
                                            // full-brightness icon.
                                            float brightness = newBrightness / 255.0f;

                                            WindowManager.LayoutParams lp = getWindow().getAttributes();
                                            lp.screenBrightness = brightness;
                                            getWindow().setAttributes(lp);
                                            int brtPercentage = (int) (brightness * 100);

                                            brt_progress.setProgress(brtPercentage);

                                            // The icon bands are 30 % and below for low, 31 to 79
                                            // % for medium, and 80 % and above for full.
                                            if (brtPercentage <= 30) {
                                                brt_icon.setImageResource(R.drawable.ic_brightness_low);
                                            }
                                            if (brtPercentage > 30 && brtPercentage < 80) {
                                                brt_icon.setImageResource(R.drawable.ic_brightness_medium);
                                            }
                                            if (brtPercentage >= 80) {
                                                brt_icon.setImageResource(R.drawable.ic_brightness_full);
                                            }
                                            brt_text.setText(" " + brtPercentage + " %");
                                            brt_progress_container.setVisibility(View.VISIBLE);
                                            brt_text_container.setVisibility(View.VISIBLE);


                                        } else {
                                            // Opens the write-settings screen only once until
                                            // onActivityResult clears the flag, although move
                                            // events keep arriving.
                                            if (!mPermissionRequested) {
                                                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                                                intent.setData(Uri.parse("package:" + getPackageName()));
                                                startActivityForResult(intent, REQUEST_CODE_WRITE_SETTINGS);
                                                mPermissionRequested = true;
                                            }
                                        }
                                    }
                                } else {
                                    deltaY = -deltaY;
                                    // The base is read lazily; when the stream really is at 0 it
                                    // is read again on every move and stays 0.
                                    if (mGestureDownVolume <= 0) {
                                        mGestureDownVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                                    }
                                    int maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                                    // On a 2000 px screen with a maximum of 15, dragging up 400 px
                                    // gives 15*400*3/2000 = 9 steps over the base volume.
                                    int delta = (int) (maxVolume * deltaY * 3 / mScreenHeight);
                                    mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mGestureDownVolume + delta, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
                                    currentVol = mGestureDownVolume + delta;
                                    // The percentage is computed separately from the volume steps:
                                    // a base of 5 out of 15 gives 33 by integer division, and 400
                                    // px up adds 60, for 93; it is clamped to 0 to 100 for display
                                    // only.
                                    int volumePercentage = (int) (mGestureDownVolume * 100 / maxVolume + 100 * deltaY * 3 / mScreenHeight);

                                    if (volumePercentage > 100) {
                                        volumePercentage = 100;
                                    } else if (volumePercentage < 0) {
                                        volumePercentage = 0;
                                    }
                                    vol_text_container.setVisibility(View.VISIBLE);
                                    vol_progress_container.setVisibility(View.VISIBLE);
                                    vol_progress.setProgress(volumePercentage);
                                    vol_text.setText(volumePercentage + "");
                                }
                            }
                        }
                        // Set after every move event, whatever the swipe did.
                        success = true;
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    // Ends the gesture: stops the hold thread, clears the gesture flags, takes the
                    // current stream volume as the next base and hides the brightness and volume
                    // overlays.
                    case MotionEvent.ACTION_UP:
                        // Stop the "touch and hold" action and cancel the timer
                        if (isTouchingAndHolding) {
                            touchAndHoldHandler.removeCallbacks(touchAndHoldRunnable);
                            isTouchingAndHolding = false;
                        }
                        threeSecondsTap = false;
                        swipe_move = false;
                        start = false;
                        mGestureDownVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                        vol_progress_container.setVisibility(View.GONE);
                        brt_progress_container.setVisibility(View.GONE);
                        vol_text_container.setVisibility(View.GONE);
                        brt_text_container.setVisibility(View.GONE);
                        break;
                }
                // Every event also goes to OnSwipeTouchListener.onTouch, whose result is returned,
                // so tap and double-tap detection happens there.
                return super.onTouch(v, e);
            }

            @Override
            public void onDoubleTouch() {
                // Seeks 10000 ms toward the side of the last down event: a double tap on the left
                // at 30000 ms goes to 20000 ms, and with neither side set the position stays the
                // same.
                int currentPos = (int) player.getCurrentPosition();
                int newPos;
                if (right) {
                    newPos = currentPos + 10 * 1000;
                } else if (left) {
                    newPos = currentPos - 10 * 1000;
                } else {
                    newPos = currentPos;
                }
                player.seekTo(newPos);
                super.onDoubleTouch();
            }

            @Override
            public void onSingleTouch() {
                super.onSingleTouch();
                // Each single touch flips singleTap.
                if (singleTap) {
                    singleTap = false;
                } else {
                    singleTap = true;
                }
            }
        });
    }

    /**
     * Lists only the folder's direct children with a lowercase video extension, so clip.MP4 is
     * left out. listFiles returns null for a missing or unreadable folder, and the loop then
     * throws NullPointerException.
     */
    public ArrayList<File> findFiles(File file) {
        ArrayList<File> arrayList = new ArrayList<>();
        File[] files = file.listFiles();
        for (File singleFile : files) {
            if (singleFile.getName().endsWith(".mp4") ||
                    singleFile.getName().endsWith(".mkv") ||
                    singleFile.getName().endsWith(".mpg") ||
                    singleFile.getName().endsWith(".mpeg") ||
                    singleFile.getName().endsWith(".3gp")) {
                arrayList.add(singleFile);
            }
        }
        return arrayList;
    }

    /**
     * Each scale listener sets one resize mode and hands the button to the next: fill, then zoom,
     * then fit, then fill again. The video scaling mode is the same in all three, so the resize
     * mode is what changes the picture.
     */
    View.OnClickListener firstListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
            player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT);
            scale.setImageResource(R.drawable.ic_fullscreen);
            Toast.makeText(PlayerActivity.this, "Full Screen", Toast.LENGTH_SHORT).show();
            scale.setOnClickListener(secondtListener);
        }
    };

    View.OnClickListener secondtListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
            player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT);
            scale.setImageResource(R.drawable.ic_zoom);
            Toast.makeText(PlayerActivity.this, "Zoom", Toast.LENGTH_SHORT).show();
            scale.setOnClickListener(thirdListener);
        }
    };
    View.OnClickListener thirdListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
            player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT);
            scale.setImageResource(R.drawable.ic_fit);
            Toast.makeText(PlayerActivity.this, "Fit", Toast.LENGTH_SHORT).show();
            scale.setOnClickListener(firstListener);
        }
    };
}
