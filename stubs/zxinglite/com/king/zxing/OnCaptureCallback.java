/*
 * Stand-in for ZXingLite 1.x's OnCaptureCallback (com.king.zxing), written for this project
 * because that version is not served by any registry. Returning true means the callback has
 * handled the result; false lets the helper return it to the caller activity and finish.
 */
package com.king.zxing;

public interface OnCaptureCallback {
    boolean onResultCallback(String result);
}
