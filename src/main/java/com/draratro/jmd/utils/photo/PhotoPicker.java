package com.draratro.jmd.utils.photo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Picks the avatar picture from the camera or the gallery, as PhotoUtils does, reporting to a
 * PhotoPickerListener.
 */
public class PhotoPicker {

    public interface PhotoPickerListener {
        void onPhotoPicked(Uri uri);

        void onCancel();
    }

    private final PhotoUtils photoUtils;

    public PhotoPicker(final PhotoPickerListener listener) {
        photoUtils = new PhotoUtils(new PhotoUtils.OnPhotoResultListener() {
            @Override
            public void onPhotoResult(Uri uri) {
                listener.onPhotoPicked(uri);
            }

            @Override
            public void onPhotoCancel() {
                listener.onCancel();
            }
        });
    }

    public void takePhoto(Activity activity) {
        photoUtils.takePicture(activity);
    }

    public void choosePhoto(Activity activity) {
        photoUtils.selectPicture(activity);
    }

    public void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        photoUtils.onActivityResult(activity, requestCode, resultCode, data);
    }
}
