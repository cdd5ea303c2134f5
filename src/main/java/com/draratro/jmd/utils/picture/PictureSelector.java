package com.draratro.jmd.utils.picture;

import com.draratro.jmd.utils.photo.PhotoUtils;

/**
 * Picks the group's picture from the camera or the gallery (see PhotoUtils).
 */
public class PictureSelector extends PhotoUtils {

    public PictureSelector(OnPhotoResultListener listener) {
        super(listener);
    }
}
