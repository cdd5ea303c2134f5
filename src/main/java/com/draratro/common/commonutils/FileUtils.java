package com.draratro.common.commonutils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaMuxer;
import android.net.Uri;
import android.provider.MediaStore;

import com.dalralio.common.utils.MD5Utils;
import com.draratro.common.compressorutils.FileUtil;
import com.dalralio.common.utils.SystemConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FileUtils {

    public static String getSDCardPath() {
        return SDCardUtils.getSDCardPath();
    }

    /**
     * The whole file; null when it cannot be read.
     */
    public static byte[] getByte(File file) {
        try {
            return FileUtil.toByteArray(file.getPath());
        } catch (IOException e) {
            LogUtils.e("getByte", e);
            return null;
        }
    }

    /**
     * Writes bytes to dir/name, making the folder first.
     */
    public static void getFile(byte[] bytes, String dir, String name) {
        File folder = new File(dir);
        folder.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(folder, name))) {
            out.write(bytes);
        } catch (IOException e) {
            LogUtils.e("getFile", e);
        }
    }

    /**
     * The files and folders in dir; empty when dir is null or not a folder.
     */
    public static List<File> getFileList(String dir) {
        File[] files = dir == null ? null : new File(dir).listFiles();
        return files == null ? new ArrayList<File>() : new ArrayList<>(Arrays.asList(files));
    }

    /**
     * Deletes a file, or a folder with all it holds.
     */
    public static void deleteFileOrDirectory(File file) throws IOException {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFileOrDirectory(child);
            }
        }
        file.delete();
    }

    /**
     * The lower-case hex MD5 of a file's content, "" when it cannot be read.
     */
    public static String getMD5(File file) {
        byte[] bytes = getByte(file);
        return bytes == null ? "" : MD5Utils.md5Hex(bytes);
    }

    /**
     * The file path behind a file: or content: Uri (from the media store's data column); null when
     * there is none.
     */
    public static String getRealFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        String path = null;
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            try (Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA));
                }
            }
        }
        return path;
    }

    public static File getFileByUri(Uri uri, Context context) {
        String path = getRealFilePath(context, uri);
        return path == null ? null : new File(path);
    }

    /**
     * Saves a picture as a JPEG in the images folder; the new file.
     */
    public static File saveImage(Bitmap bitmap) {
        File folder = new File(SystemConstants.imagesPath);
        folder.mkdirs();
        File file = new File(folder, TimeUtil.getCurrentDayForFile() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            LogUtils.e("saveImage", e);
        }
        return file;
    }

    /**
     * The folder that skin files are copied to.
     */
    public static File getSkinDir(Context context) {
        File dir = new File(context.getFilesDir(), "skin");
        dir.mkdirs();
        return dir;
    }

    /**
     * Copies the bundled asset name to path; nothing is written when the app has no such asset.
     */
    public static void moveRawToDir(Context context, String name, String path) {
        try (InputStream in = context.getAssets().open(name);
             OutputStream out = new FileOutputStream(path)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            LogUtils.e("moveRawToDir", e);
        }
    }

    /**
     * Joins two recordings (MP4) into newPath: the tracks of the second follow those of the first.
     */
    public static void mergeFiles(String newPath, String first, String second) throws IOException {
        MediaMuxer muxer = new MediaMuxer(newPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        MediaExtractor firstExtractor = new MediaExtractor();
        firstExtractor.setDataSource(first);
        int[] tracks = new int[firstExtractor.getTrackCount()];
        for (int i = 0; i < tracks.length; i++) {
            tracks[i] = muxer.addTrack(firstExtractor.getTrackFormat(i));
        }
        muxer.start();
        long offset = copySamples(firstExtractor, muxer, tracks, 0);
        MediaExtractor secondExtractor = new MediaExtractor();
        secondExtractor.setDataSource(second);
        copySamples(secondExtractor, muxer, tracks, offset);
        muxer.stop();
        muxer.release();
    }

    /**
     * Copies every sample of the extractor's tracks, shifted by offset; the end time of the copy.
     */
    private static long copySamples(MediaExtractor extractor, MediaMuxer muxer, int[] tracks, long offset) {
        ByteBuffer buffer = ByteBuffer.allocate(1024 * 1024);
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        long end = offset;
        for (int i = 0; i < extractor.getTrackCount() && i < tracks.length; i++) {
            extractor.selectTrack(i);
        }
        while ((info.size = extractor.readSampleData(buffer, 0)) >= 0) {
            info.offset = 0;
            info.presentationTimeUs = extractor.getSampleTime() + offset;
            info.flags = extractor.getSampleFlags() & MediaCodec.BUFFER_FLAG_KEY_FRAME;
            muxer.writeSampleData(tracks[extractor.getSampleTrackIndex()], buffer, info);
            end = Math.max(end, info.presentationTimeUs);
            extractor.advance();
        }
        extractor.release();
        return end;
    }
}
