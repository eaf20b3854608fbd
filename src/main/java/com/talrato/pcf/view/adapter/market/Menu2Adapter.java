/*
 * Lists menu entries by name as plain text with no selection styling. The name text itself is the
 * tap target for the base adapter's click listener.
 */
package com.talrato.pcf.view.adapter.market;

import com.talrato.pcf.R;
import com.talrato.pcf.view.entity.market.MenuEntity;
import com.zz.zz.annotations.ContentView;
import com.zz.zz.base.fast.FastBaseAdapter;
import com.zz.zz.common.adapterHelper.BaseViewHolder;

@ContentView(R.layout.menu_item2)
public class Menu2Adapter extends FastBaseAdapter<MenuEntity> {

    @Override
    protected void convert(BaseViewHolder helper, MenuEntity item) {

        helper.setText(R.id.nameTv,item.getName());
        clickListener(helper,R.id.nameTv);
    }
}
