/*
 * Holds one courier company (id and name) and hands it to the picker library by returning the name
 * as the picker row text.
 */
package com.talrato.pcf.view.entity.mine.buy;

import com.contrarywind.interfaces.IPickerViewData;

/** A courier company (App/ShopOrder/delivery_company, data.list). */
public class WlgsEntity implements IPickerViewData {

    private int id;
    private String express_name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getExpress_name() {
        return express_name;
    }

    public void setExpress_name(String express_name) {
        this.express_name = express_name;
    }

    @Override
    public String getPickerViewText() {
        // Returns express_name unchanged, so a missing name gives a null label here.
        return express_name;
    }
}
