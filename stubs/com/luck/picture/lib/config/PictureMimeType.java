// Stand-in for PictureSelector's PictureMimeType: the media type to pick (the app picks images only).
package com.luck.picture.lib.config;

public final class PictureMimeType {

    public static int ofImage() {
        return PictureConfig.TYPE_IMAGE;
    }

    private PictureMimeType() {
    }
}
