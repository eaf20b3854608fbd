/*
 * Stand-in for Android-PickerView's IPickerViewData (com.contrarywind.interfaces), written for
 * this project because the library is not served by any registry. Items implementing it are
 * listed in the picker by getPickerViewText(); other items by toString().
 */
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
