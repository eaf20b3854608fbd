/*
 * Stand-in for ZXingLite 1.x's CaptureHelper, written for this project because that version is
 * not served by any registry. The camera is not rebuilt: decode(Bitmap) reads a barcode from a
 * picture with ZXing core (MultiFormatReader limited to the chosen formats) and, when one is
 * found, beeps and vibrates if asked to and hands the text to the OnCaptureCallback. If there is
 * no callback or it returns false, the text is set as the activity's RESULT_OK result under
 * "SCAN_RESULT" and the activity finishes.
 */
package com.king.zxing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;

public class CaptureHelper {

    private static final String SCAN_RESULT = "SCAN_RESULT";

    private final Activity mActivity;
    private Collection<BarcodeFormat> mDecodeFormats;
    private boolean mPlayBeep;
    private boolean mVibrate;
    private OnCaptureCallback mOnCaptureCallback;

    public CaptureHelper(Activity activity) {
        mActivity = activity;
    }

    /**
     * The formats to look for; null or empty means every format ZXing knows.
     */
    public CaptureHelper decodeFormats(Collection<BarcodeFormat> decodeFormats) {
        mDecodeFormats = decodeFormats;
        return this;
    }

    public CaptureHelper playBeep(boolean playBeep) {
        mPlayBeep = playBeep;
        return this;
    }

    public CaptureHelper vibrate(boolean vibrate) {
        mVibrate = vibrate;
        return this;
    }

    public CaptureHelper setOnCaptureCallback(OnCaptureCallback callback) {
        mOnCaptureCallback = callback;
        return this;
    }

    /**
     * Looks for a barcode in the picture and, when one is found, delivers its text as a scan.
     * Call on the main thread.
     *
     * @return the decoded text, or null when the picture holds no readable code
     */
    public String decode(Bitmap bitmap) {
        String text = decodeText(bitmap);
        if (text != null) {
            onResult(text);
        }
        return text;
    }

    private String decodeText(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        LuminanceSource source = new RGBLuminanceSource(width, height, pixels);

        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if (mDecodeFormats != null && !mDecodeFormats.isEmpty()) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, mDecodeFormats);
        }
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        MultiFormatReader reader = new MultiFormatReader();
        reader.setHints(hints);
        try {
            Result result;
            try {
                result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            } catch (ReaderException e) {
                result = reader.decodeWithState(new BinaryBitmap(new GlobalHistogramBinarizer(source)));
            }
            return result.getText();
        } catch (ReaderException e) {
            return null;
        } finally {
            reader.reset();
        }
    }

    private void onResult(String text) {
        if (mPlayBeep) {
            beep();
        }
        if (mVibrate) {
            vibrateOnce();
        }
        if (mOnCaptureCallback != null && mOnCaptureCallback.onResultCallback(text)) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(SCAN_RESULT, text);
        mActivity.setResult(Activity.RESULT_OK, intent);
        mActivity.finish();
    }

    private void beep() {
        try {
            final ToneGenerator tone = new ToneGenerator(AudioManager.STREAM_MUSIC, 80);
            tone.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    tone.release();
                }
            }, 200);
        } catch (RuntimeException e) {
            // No audio available: the scan goes on silently.
        }
    }

    private void vibrateOnce() {
        Vibrator vibrator = (Vibrator) mActivity.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null || !vibrator.hasVibrator()) {
            return;
        }
        try {
            vibrator.vibrate(200);
        } catch (SecurityException e) {
            // The VIBRATE permission is missing: skip the feedback.
        }
    }
}
