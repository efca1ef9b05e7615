/*
 * Opens the PictureSelector gallery in four variants that share almost all options: several
 * images, several images with a preset selection, one image with optional crop, and one video.
 * Every variant starts the picker with request code 188, so the calling activity gets the
 * selection in onActivityResult under that same code whichever method was used and has to tell
 * them apart itself. Compression is on, with minimumCompressSize 300 as the threshold below which
 * files are left uncompressed. Camera captures go to the path from the string_custom_path
 * resource, and grid thumbnails load at 200 × 200 with a 0.5 size multiplier.
 */
package com.garlelor.mall.util;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.garlelor.mall.R;

import java.util.List;

/**
 * PictureSelector image picker helper
 */
public class PictureHelper {

    /**
     * Open multiple image picker
     *
     * @param activity   Activity
     * @param maxCount   Maximum number of images to select
     */
    public static void openPicker(Activity activity, int maxCount) {
        // maxCount caps the selection and minSelectNum(1) requires at least one, so with maxCount
        // 9 the user may confirm between 1 and 9 images. Cropping is off, so the crop-related
        // flags further down have no effect in this variant.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)
                .maxSelectNum(maxCount)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .previewVideo(true)
                .enablePreviewAudio(true)
                .isCamera(true)
                .imageFormat(PictureMimeType.PNG)
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .setOutputCameraPath(activity.getString(R.string.string_custom_path))
                .enableCrop(false)
                .compress(true)
                .glideOverride(200, 200)
                .hideBottomControls(true)
                .isGif(true)
                .freeStyleCropEnabled(true)
                .showCropFrame(true)
                .showCropGrid(false)
                .openClickSound(false)
                .previewEggs(true)
                .minimumCompressSize(300)
                .synOrAsy(true)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .isDragFrame(false)
                .forResult(188);
    }

    /**
     * Open multiple image picker with pre-selected images
     *
     * @param activity   Activity
     * @param maxCount   Maximum number of images to select
     * @param selectList Pre-selected images
     */
    public static void openPickerWithSelection(Activity activity, int maxCount, List<LocalMedia> selectList) {
        // Same options as openPicker plus selectionMedia, which marks the given items as already
        // chosen when the gallery opens. They count toward maxCount, so with 3 preselected and
        // maxCount 9, six more can be added.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)
                .maxSelectNum(maxCount)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .previewVideo(true)
                .enablePreviewAudio(true)
                .isCamera(true)
                .imageFormat(PictureMimeType.PNG)
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .setOutputCameraPath(activity.getString(R.string.string_custom_path))
                .enableCrop(false)
                .compress(true)
                .glideOverride(200, 200)
                .hideBottomControls(true)
                .isGif(true)
                .freeStyleCropEnabled(true)
                .showCropFrame(true)
                .showCropGrid(false)
                .openClickSound(false)
                .selectionMedia(selectList)
                .previewEggs(true)
                .minimumCompressSize(300)
                .synOrAsy(true)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .isDragFrame(false)
                .forResult(188);
    }

    /**
     * Open single image picker
     *
     * @param activity    Activity
     * @param enableCrop  Enable crop mode
     */
    public static void openSinglePicker(Activity activity, boolean enableCrop) {
        // Single mode with minimum and maximum both 1. When enableCrop is true, the picked image
        // goes to the crop screen with free-style cropping, the crop frame shown, the grid hidden,
        // and rotate and scale gestures allowed. With false those crop settings are not used.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .previewVideo(true)
                .enablePreviewAudio(true)
                .isCamera(true)
                .imageFormat(PictureMimeType.PNG)
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .setOutputCameraPath(activity.getString(R.string.string_custom_path))
                .enableCrop(enableCrop)
                .compress(true)
                .glideOverride(200, 200)
                .hideBottomControls(true)
                .isGif(true)
                .freeStyleCropEnabled(true)
                .showCropFrame(true)
                .showCropGrid(false)
                .openClickSound(false)
                .previewEggs(true)
                .minimumCompressSize(300)
                .synOrAsy(true)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .isDragFrame(false)
                .forResult(188);
    }

    /**
     * Open video picker
     *
     * @param activity   Activity
     * @param enableCrop Enable crop mode
     */
    public static void openVideoPicker(Activity activity, boolean enableCrop) {
        // The gallery shows videos only. videoMaxSecond(15) and recordVideoSecond(10) set the
        // length limits, in seconds, for picked and recorded videos. withAspectRatio(1, 1) sets a
        // square crop ratio, which only matters when enableCrop is true; free-style cropping is
        // enabled alongside it.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofVideo())
                .theme(R.style.picture_white_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .previewVideo(true)
                .enablePreviewAudio(true)
                .isCamera(true)
                .imageFormat(PictureMimeType.PNG)
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .setOutputCameraPath(activity.getString(R.string.string_custom_path))
                .enableCrop(enableCrop)
                .compress(true)
                .glideOverride(200, 200)
                .withAspectRatio(1, 1)
                .hideBottomControls(true)
                .isGif(true)
                .freeStyleCropEnabled(true)
                .showCropFrame(true)
                .showCropGrid(false)
                .openClickSound(false)
                .previewEggs(true)
                .minimumCompressSize(300)
                .synOrAsy(true)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .videoMaxSecond(15)
                .recordVideoSecond(10)
                .isDragFrame(false)
                .forResult(188);
    }
}
