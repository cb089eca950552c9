// Stand-in for PictureSelector's PictureConfig: the request code the app's onActivityResult expects,
// the selection modes and the media type.
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int CHOOSE_REQUEST = 188;

    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;

    public static final int TYPE_IMAGE = 1;

    private PictureConfig() {
    }
}
