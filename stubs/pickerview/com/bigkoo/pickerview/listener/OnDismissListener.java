/*
 * Stand-in for Android-PickerView's OnDismissListener, written for this project because the
 * library is not served by any registry. It is told when a shown picker closes, chosen or not.
 */
package com.bigkoo.pickerview.listener;

public interface OnDismissListener {
    void onDismiss(Object o);
}
