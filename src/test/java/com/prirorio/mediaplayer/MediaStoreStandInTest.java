package com.prirorio.mediaplayer;

import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/** The MediaStore stand-in answers the app's queries as the device would. */
@RunWith(RobolectricTestRunner.class)
public class MediaStoreStandInTest {
    @Before
    public void setUp() {
        TestMedia.register();
    }

    private List<String> rows(Uri uri, String column, String selection, String[] args, String sort) {
        List<String> out = new ArrayList<>();
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        try (Cursor c = resolver.query(uri, null, selection, args, sort)) {
            while (c.moveToNext()) {
                out.add(c.getString(c.getColumnIndexOrThrow(column)));
            }
        }
        return out;
    }

    @Test
    public void selectionSortAndSingleItemUriReachTheTable() {
        File x = TestMedia.video("Movies", "x.mp4", 1000);
        TestMedia.video("MoviesOld", "y.mp4", 1000);
        TestMedia.video("Other", "z.mp4", 1000);
        TestMedia.video("Movies/.hidden", "h.mp4", 1000);
        TestMedia.audio("Movies", "s.wav", 10);
        Uri videos = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

        assertEquals(List.of("y.mp4", "x.mp4"), rows(videos, "_display_name", "_data like?",
                new String[]{"%Movies%"}, "_display_name DESC"));
        assertEquals(List.of("s.wav"), rows(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                "_display_name", null, null, null));

        String id = rows(videos, "_id", "_display_name = ?", new String[]{"x.mp4"}, null).get(0);
        Uri item = ContentUris.withAppendedId(videos, Long.parseLong(id));
        assertEquals(List.of(x.getAbsolutePath()), rows(item, "_data", null, null, null));
        assertEquals(List.of("Movies"), rows(item, "bucket_display_name", null, null, null));
    }

    @Test
    public void durationsAreReadFromFileHeaders() throws Exception {
        TestMedia.video("V", "a.mp4", 3725000);
        TestMedia.audio("A", "b.wav", 1500);
        // QuickTime layout: mdat before moov, and a version 1 mvhd (timescale 600, 2.5 s).
        ByteBuffer mov = ByteBuffer.allocate(56).putInt(8).put("mdat".getBytes())
                .putInt(48).put("moov".getBytes()).putInt(40).put("mvhd".getBytes()).putInt(1 << 24)
                .putLong(0).putLong(0).putInt(600).putLong(1500);
        File dir = new File(Environment.getExternalStorageDirectory(), "V");
        try (FileOutputStream out = new FileOutputStream(new File(dir, "c.mov"))) {
            out.write(mov.array());
        }
        try (FileOutputStream out = new FileOutputStream(new File(dir, "d.mkv"))) {
            out.write(new byte[64]);
        }

        assertEquals(List.of("3725000", "2500", "0"), rows(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                "duration", null, null, "_display_name"));
        assertEquals(List.of("1500"), rows(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                "duration", null, null, null));
    }
}
