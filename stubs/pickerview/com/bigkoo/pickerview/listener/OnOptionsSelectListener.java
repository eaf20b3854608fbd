/*
 * Stand-in for Android-PickerView's OnOptionsSelectListener, written for this project because the
 * library is not served by any registry. Called on confirm with the chosen index of each column
 * (the stand-in has one column, so options2 and options3 are 0) and the confirm view.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
