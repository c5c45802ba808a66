package com.prirorio.mediaplayer;

import android.Manifest;
import android.os.Environment;

import androidx.core.content.FileProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.Map;

import device.mediastore.MediaStoreStandIn;

/** Test media: writes small MP4 and WAV files under external storage and registers the MediaStore stand-in. */
public final class TestMedia {
    private TestMedia() {
    }

    /** An MP4 (ftyp + moov/mvhd, timescale 1000) of the given duration at external/dir/name. */
    public static File video(String dir, String name, long durationMs) {
        File f = file(dir, name);
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(f))) {
            out.writeInt(24);
            out.writeBytes("ftypisom");
            out.writeInt(0x200);
            out.writeBytes("isommp41");
            out.writeInt(8 + 108);
            out.writeBytes("moov");
            out.writeInt(108);
            out.writeBytes("mvhd");
            out.writeInt(0); // version 0, flags
            out.writeInt(0); // creation time
            out.writeInt(0); // modification time
            out.writeInt(1000); // timescale
            out.writeInt((int) durationMs);
            out.writeInt(0x00010000); // rate 1.0
            out.writeShort(0x0100); // volume 1.0
            out.write(new byte[10]);
            for (int m : new int[]{0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000}) {
                out.writeInt(m); // unity matrix
            }
            out.write(new byte[24]);
            out.writeInt(1); // next track id
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return f;
    }

    /** A PCM WAV (8 kHz, mono, 8-bit silence) of the given duration at external/dir/name. */
    public static File audio(String dir, String name, long durationMs) {
        File f = file(dir, name);
        int data = (int) (durationMs * 8);
        ByteBuffer h = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        h.put("RIFF".getBytes()).putInt(36 + data + data % 2).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000)
                .putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(data);
        try (OutputStream out = new BufferedOutputStream(new FileOutputStream(f))) {
            out.write(h.array());
            byte[] silence = new byte[8000];
            Arrays.fill(silence, (byte) 0x80);
            for (int left = data; left > 0; left -= silence.length) {
                out.write(silence, 0, Math.min(left, silence.length));
            }
            if (data % 2 == 1) {
                out.write(0); // pad byte of an odd-sized chunk
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return f;
    }

    /**
     * A file ExoPlayer reads but has no decoder for here: a G.711 mu-law WAV (TestMedia's PCM WAV
     * with its format tag set to 7). The player learns its length and plays it on its own clock,
     * which moves only when the test clock does (a few animation frames per step).
     */
    public static File clip(String dir, String name, long durationMs) {
        File f = TestMedia.audio(dir, name, durationMs);
        try (RandomAccessFile wav = new RandomAccessFile(f, "rw")) {
            wav.seek(20);
            wav.write(7);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return f;
    }

    /**
     * Serves MediaStore queries from the stand-in and grants the storage and media permissions.
     * FileProvider keeps the folders it serves for the whole process, and every test has its own
     * external storage, so they are read again.
     */
    public static void register() {
        Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO);
    }

    private static File file(String dir, String name) {
        File d = new File(Environment.getExternalStorageDirectory(), dir);
        d.mkdirs();
        return new File(d, name);
    }
}
