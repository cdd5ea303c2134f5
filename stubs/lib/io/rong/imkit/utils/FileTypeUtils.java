/*
 * Stand-in for RongCloud IMKit's file helpers: readable sizes, an icon per kind of file (platform
 * icons: the kit's art is not rebuilt) and the intent that opens a file.
 */
package io.rong.imkit.utils;

import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;

public class FileTypeUtils {
    public static String formatFileSize(long size) {
        if (size < 1024) return size + "B";
        if (size < 1024 * 1024) return String.format(Locale.US, "%.2fKB", size / 1024.0);
        if (size < 1024L * 1024 * 1024) return String.format(Locale.US, "%.2fMB", size / (1024.0 * 1024));
        return String.format(Locale.US, "%.2fGB", size / (1024.0 * 1024 * 1024));
    }

    private static String extension(String fileName) {
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        return dot < 0 ? "" : fileName.substring(dot + 1).toLowerCase(Locale.US);
    }

    private static String mimeType(String fileName) {
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension(fileName));
        return type == null ? "*/*" : type;
    }

    public static int fileTypeImageId(String fileName) {
        String type = mimeType(fileName);
        if (type.startsWith("image/")) return android.R.drawable.ic_menu_gallery;
        if (type.startsWith("video/")) return android.R.drawable.ic_media_play;
        if (type.startsWith("audio/")) return android.R.drawable.ic_lock_silent_mode_off;
        return android.R.drawable.ic_menu_agenda;
    }

    public static Intent getOpenFileIntent(String fileName, String fileUrl) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri uri = fileUrl.contains("://") ? Uri.parse(fileUrl) : Uri.fromFile(new File(fileUrl));
        intent.setDataAndType(uri, mimeType(fileName));
        return intent;
    }
}
