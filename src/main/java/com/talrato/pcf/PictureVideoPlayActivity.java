package com.talrato.pcf;

/**
 * Plays a video with PictureSelector's player; started with PictureConfig.EXTRA_VIDEO_PATH
 * ("videoPath") and EXTRA_PREVIEW_VIDEO ("isExternalPreviewVideo"), which the parent reads.
 */
public class PictureVideoPlayActivity extends com.luck.picture.lib.PictureVideoPlayActivity {
}
