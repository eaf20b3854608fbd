/*
 * Stand-in for Android-PickerView's OnTimeSelectListener, written for this project because the
 * library is not served by any registry. Called on confirm with the chosen date and the confirm
 * view.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
