/*
 * Holds one market category with a local selected flag, and gives its name to a picker as the row
 * text through IPickerViewData.
 */
package com.talrato.pcf.view.entity.market;

import com.contrarywind.interfaces.IPickerViewData;

/** A market category (App/ShopStory/category, data[]); select is a local UI flag. */
public class MenuEntity implements IPickerViewData {

    private int id;
    private String name;
    /**
     * Starts false and changes only through setSelect. Nothing here clears the flag on other
     * entries, so keeping a single choice across a list is up to the caller.
     */
    private boolean select;

    public int getId() {
        return id;
    }

    public void setId(int id) {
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

    /**
     * Returns name unchanged, so a category with a null name gives null row text.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }
}
