package com.draratro.jmd.utils.photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Gets a picture from the camera (request code 2) or from the gallery (request code 4) and hands
 * it to the listener as a file: Uri, so its path names a file on disk (a gallery picture is copied
 * into the app's cache first). The screen passes its activity results on to onActivityResult; a
 * cancelled or failed request is reported as onPhotoCancel.
 */
public class PhotoUtils {

    public interface OnPhotoResultListener {
        void onPhotoResult(Uri uri);

        void onPhotoCancel();
    }

    static final int TAKE_PICTURE = 2;
    static final int SELECT_PICTURE = 4;
    private static final String AUTHORITY = "com.draratro.jmd.FileProvider";

    private final OnPhotoResultListener listener;
    private File photoFile;
    private boolean cameraWritesFile;

    public PhotoUtils(OnPhotoResultListener listener) {
        this.listener = listener;
    }

    public void takePicture(Activity activity) {
        photoFile = newFile(activity);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            Uri output = FileProvider.getUriForFile(activity, AUTHORITY, photoFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            cameraWritesFile = true;
        } catch (IllegalArgumentException e) {
            // no shared folder for the camera app: it returns a small bitmap instead
            cameraWritesFile = false;
        }
        activity.startActivityForResult(intent, TAKE_PICTURE);
    }

    public void selectPicture(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, SELECT_PICTURE);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            listener.onPhotoCancel();
            return;
        }
        try {
            if (requestCode == TAKE_PICTURE && photoFile != null) {
                if (!cameraWritesFile) {
                    Bitmap bitmap = data == null || data.getExtras() == null ? null : (Bitmap) data.getExtras().get("data");
                    if (bitmap == null) {
                        throw new IOException("no picture");
                    }
                    try (OutputStream out = new FileOutputStream(photoFile)) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    }
                }
                listener.onPhotoResult(Uri.fromFile(photoFile));
            } else if (requestCode == SELECT_PICTURE && data != null && data.getData() != null) {
                File copy = newFile(activity);
                try (InputStream in = activity.getContentResolver().openInputStream(data.getData());
                     OutputStream out = new FileOutputStream(copy)) {
                    byte[] buffer = new byte[8192];
                    for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                        out.write(buffer, 0, n);
                    }
                }
                listener.onPhotoResult(Uri.fromFile(copy));
            } else {
                listener.onPhotoCancel();
            }
        } catch (IOException | RuntimeException e) {
            listener.onPhotoCancel();
        }
    }

    private static File newFile(Context context) {
        File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File dir = new File(base, "photo");
        dir.mkdirs();
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }
}
