/*
 * Three static launchers open PictureSelector: a camera for one photo, a gallery for images and a
 * gallery for videos. Each launcher passes the shared Glide engine, through a fresh
 * PictureSelectorEngineImp, and returns through forResult.
 */
package com.talrato.pcf.utils;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

/**
 * 图片/视频选择
 * Results come back to the activity's onActivityResult with the given request code; read them
 * with PictureSelector.obtainMultipleResult. Images are compressed, so getCompressPath is set.
 */
public class PictureSelectorUtils {

    /**
     * 拍照
     */
    public static void pictureSelector(Activity activity, int requestCode) {
        // Opens the camera for a single photo, so no selection mode or count is set.
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .imageEngine(new PictureSelectorEngineImp().createEngine())
                .isCompress(true)
                .forResult(requestCode);
    }

    /**
     * 相册选图，最多 maxNum 张
     */
    public static void pictureSelector2(Activity activity, int requestCode, int maxNum) {
        // For example, maxNum 1 gives single mode, and maxNum 9 gives multiple mode capped at
        // nine.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(new PictureSelectorEngineImp().createEngine())
                .selectionMode(maxNum > 1 ? PictureConfig.MULTIPLE : PictureConfig.SINGLE)
                .maxSelectNum(maxNum)
                .isCompress(true)
                .forResult(requestCode);
    }

    /**
     * 相册选视频，最多 maxNum 个
     */
    public static void videoSelector(Activity activity, int requestCode, int maxNum) {
        // Videos are not compressed, and maxNum limits both the total count and the video count.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofVideo())
                .imageEngine(new PictureSelectorEngineImp().createEngine())
                .selectionMode(maxNum > 1 ? PictureConfig.MULTIPLE : PictureConfig.SINGLE)
                .maxSelectNum(maxNum)
                .maxVideoSelectNum(maxNum)
                .forResult(requestCode);
    }
}
