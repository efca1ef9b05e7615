// Stand-in for PictureSelector's PictureMimeType (com.luck.picture.lib.config): the kinds of
// media the picker asks for (LocalMedia.getMimeType gives the same numbers) and the camera's
// image file suffix.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static final String PNG = ".png";

    private PictureMimeType() {
    }

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }
}
