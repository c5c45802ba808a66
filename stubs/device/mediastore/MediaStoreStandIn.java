// Stand-in for the device's MediaStore (authority "media"): not part of the app. It serves the
// video and audio files found under a folder, for the start command and the tests.
package device.mediastore;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.CRC32;

/**
 * Stand-in for the device's MediaStore. Each query scans the root folder (System property
 * "mediastore.root", else external storage) for video or audio files, loads them into an
 * in-memory SQLite table and runs the caller's projection, selection, arguments and sort order
 * on it unchanged. Durations are read from WAV and MP4/3GP/MOV headers, 0 for other files.
 */
public class MediaStoreStandIn extends ContentProvider {
    private static final Map<String, String> MIME = new HashMap<>();
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        String[] pairs = {"mp4", "video/mp4", "mkv", "video/x-matroska", "mpg", "video/mpeg",
                "mpeg", "video/mpeg", "3gp", "video/3gpp", "webm", "video/webm", "avi", "video/avi",
                "mov", "video/quicktime", "mp3", "audio/mpeg", "wav", "audio/x-wav", "m4a", "audio/mp4",
                "aac", "audio/aac", "ogg", "audio/ogg", "flac", "audio/flac"};
        for (int i = 0; i < pairs.length; i += 2) {
            MIME.put(pairs[i], pairs[i + 1]);
        }
        // Even codes are collections, odd codes single items; 0-1 video, 2-3 audio.
        MATCHER.addURI("media", "external/video/media", 0);
        MATCHER.addURI("media", "external/video/media/#", 1);
        MATCHER.addURI("media", "external/audio/media", 2);
        MATCHER.addURI("media", "external/audio/media/#", 3);
    }

    /** One in-memory database for the process, as the device's provider keeps one open. */
    private static SQLiteDatabase db;
    /** Columns set through update(), with the row's id, by the path they now name. */
    private static final Map<String, ContentValues> UPDATED = new HashMap<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int match = MATCHER.match(uri);
        if (match < 0) {
            return null;
        }
        String kind = match < 2 ? "video" : "audio";
        if (match % 2 == 1) {
            selection = DatabaseUtils.concatenateWhere("_id = ?", selection);
            String[] id = {uri.getLastPathSegment()};
            selectionArgs = selectionArgs == null ? id : DatabaseUtils.appendSelectionArgs(id, selectionArgs);
        }
        return load(kind).query(kind, projection, selection, selectionArgs, null, null, sortOrder);
    }

    /** Refills the table of one media kind from the files now under the root folder. */
    private static synchronized SQLiteDatabase load(String kind) {
        if (db == null || !db.isOpen()) {
            db = SQLiteDatabase.create(null);
            for (String table : new String[]{"video", "audio"}) {
                db.execSQL("CREATE TABLE " + table + " (_id INTEGER, _display_name TEXT, duration INTEGER,"
                        + " _size INTEGER, datetaken INTEGER, date_added INTEGER, date_modified INTEGER, _data TEXT,"
                        + " bucket_display_name TEXT, title TEXT, mime_type TEXT)");
            }
        }
        db.delete(kind, null, null);
        String root = System.getProperty("mediastore.root");
        List<File> files = new ArrayList<>();
        scan(root != null ? new File(root) : Environment.getExternalStorageDirectory(), kind, files);
        for (File f : files) {
            String name = f.getName();
            CRC32 crc = new CRC32();
            crc.update(f.getAbsolutePath().getBytes(StandardCharsets.UTF_8));
            ContentValues v = new ContentValues();
            v.put("_id", crc.getValue() & 0x7fffffff); // stable for a path across queries
            v.put("_display_name", name);
            v.put("title", name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
            v.put("duration", duration(f));
            v.put("_size", f.length());
            v.put("datetaken", f.lastModified());
            v.put("date_added", f.lastModified() / 1000);
            v.put("date_modified", f.lastModified() / 1000);
            v.put("_data", f.getAbsolutePath());
            v.put("bucket_display_name", f.getParentFile().getName());
            v.put("mime_type", mime(f));
            ContentValues updated = UPDATED.get(f.getAbsolutePath());
            if (updated != null) {
                v.putAll(updated); // a renamed file keeps its id
            }
            db.insert(kind, null, v);
        }
        return db;
    }

    /** Collects files of the kind in path order, leaving hidden (dot) files and folders out as MediaStore does. */
    private static void scan(File dir, String kind, List<File> out) {
        File[] list = dir.listFiles();
        if (list == null) {
            return;
        }
        Arrays.sort(list);
        for (File f : list) {
            if (f.getName().startsWith(".")) {
                continue;
            }
            if (f.isDirectory()) {
                scan(f, kind, out);
            } else if (mime(f).startsWith(kind + "/")) {
                out.add(f);
            }
        }
    }

    private static String mime(File f) {
        String name = f.getName();
        String mime = MIME.get(name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT));
        return mime == null ? "" : mime;
    }

    /** Duration in ms from a WAV (data size / byte rate) or ISO media (moov/mvhd) header, else 0. */
    static long duration(File f) {
        try (RandomAccessFile in = new RandomAccessFile(f, "r")) {
            byte[] tag = new byte[4];
            in.readFully(tag);
            if (!new String(tag, StandardCharsets.US_ASCII).equals("RIFF")) {
                return mvhd(in, 0, in.length());
            }
            long byteRate = 0;
            for (long pos = 12; pos + 8 <= in.length(); ) {
                in.seek(pos);
                in.readFully(tag);
                String id = new String(tag, StandardCharsets.US_ASCII);
                long size = Integer.reverseBytes(in.readInt()) & 0xffffffffL;
                if (id.equals("fmt ")) {
                    in.skipBytes(8);
                    byteRate = Integer.reverseBytes(in.readInt()) & 0xffffffffL;
                } else if (id.equals("data")) {
                    return byteRate == 0 ? 0 : size * 1000 / byteRate;
                }
                pos += 8 + size + (size & 1);
            }
        } catch (IOException e) {
            // unreadable or short header: duration unknown
        }
        return 0;
    }

    /** Walks the boxes in [start, end), descending into moov, and reads mvhd version 0 or 1. */
    private static long mvhd(RandomAccessFile in, long start, long end) throws IOException {
        byte[] tag = new byte[4];
        for (long pos = start; pos + 8 <= end; ) {
            in.seek(pos);
            long size = in.readInt() & 0xffffffffL;
            in.readFully(tag);
            String type = new String(tag, StandardCharsets.US_ASCII);
            long header = 8;
            if (size == 1) {
                size = in.readLong();
                header = 16;
            } else if (size == 0) {
                size = end - pos;
            }
            if (size < header) {
                return 0;
            }
            if (type.equals("moov")) {
                return mvhd(in, pos + header, pos + size);
            }
            if (type.equals("mvhd")) {
                int version = in.read();
                in.skipBytes(version == 1 ? 19 : 11);
                long scale = in.readInt() & 0xffffffffL;
                long duration = version == 1 ? in.readLong() : in.readInt() & 0xffffffffL;
                return scale == 0 ? 0 : duration * 1000 / scale;
            }
            pos += size;
        }
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        int match = MATCHER.match(uri);
        if (match < 0 || match % 2 == 0) {
            return match < 0 ? null : "vnd.android.cursor.dir/" + (match < 2 ? "video" : "audio");
        }
        try (Cursor c = query(uri, new String[]{"mime_type"}, null, null, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /** Opens a single item's file for reading, as players and image loaders read content URIs. */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        try (Cursor c = MATCHER.match(uri) % 2 == 1 ? query(uri, new String[]{"_data"}, null, null, null) : null) {
            if (c == null || !c.moveToFirst()) {
                throw new FileNotFoundException(uri.toString());
            }
            return ParcelFileDescriptor.open(new File(c.getString(0)), ParcelFileDescriptor.MODE_READ_ONLY);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    /** Sets a single item's columns, as a renamed file's new _data and _display_name. */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int match = MATCHER.match(uri);
        String path = values.getAsString("_data");
        if (match < 0 || match % 2 == 0 || path == null) {
            return 0;
        }
        synchronized (MediaStoreStandIn.class) {
            String[] id = {uri.getLastPathSegment()};
            if (db == null || db.update(match < 2 ? "video" : "audio", values, "_id = ?", id) == 0) {
                return 0;
            }
            ContentValues row = new ContentValues(values);
            row.put("_id", Long.parseLong(id[0]));
            UPDATED.put(path, row);
            return 1;
        }
    }
}
