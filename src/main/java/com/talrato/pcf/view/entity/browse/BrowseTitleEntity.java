/*
 * Holds one picture category's id and name, plus a select flag that callers set; the picker shows
 * the category through getPickerViewText.
 */
package com.talrato.pcf.view.entity.browse;

import com.contrarywind.interfaces.IPickerViewData;

/** A picture category (App/Index/index, data[]); select is a local UI flag. */
public class BrowseTitleEntity implements IPickerViewData {

    private String id;
    private String name;
    /**
     * Defaults to false and changes only through setSelect.
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public String getPickerViewText() {
        // The picker label is the name, passed through as is even when null.
        return name;
    }
}
