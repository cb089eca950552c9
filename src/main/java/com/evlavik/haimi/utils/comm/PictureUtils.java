package com.evlavik.haimi.utils.comm;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * Opens the picture selector for images. The result comes back to the activity's
 * onActivityResult with PictureConfig.CHOOSE_REQUEST (188) and is read with
 * PictureSelector.obtainMultipleResult.
 */
public class PictureUtils {

    private PictureUtils() {
    }

    /** Picks one image. */
    public static void chooseSinglePic(Activity activity) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)
                .compress(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /** Picks up to max images; selected (may be null) starts ticked and is part of the result. */
    public static void chooseMultiplePic(Activity activity, int max, List<LocalMedia> selected) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.MULTIPLE)
                .maxSelectNum(max)
                .selectionMedia(selected)
                .compress(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
}
