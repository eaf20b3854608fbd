/*
 * Lists menu entries as chips whose look follows each entry's isSelect flag, and reports taps on
 * the row.
 */
package com.talrato.pcf.view.adapter.market;

import com.talrato.pcf.R;
import com.talrato.pcf.view.entity.market.MenuEntity;
import com.zz.zz.annotations.ContentView;
import com.zz.zz.base.fast.FastBaseAdapter;
import com.zz.zz.common.adapterHelper.BaseViewHolder;
import com.zz.zz.utils.ResourcesUtils;

@ContentView(R.layout.menu_item)
public class MenuAdapter extends FastBaseAdapter<MenuEntity> {

    @Override
    protected void convert(BaseViewHolder helper, MenuEntity item) {

        helper.setText(R.id.nameTv,item.getName());
        // Unselected entries get the bg_csys_5_0 background with sys-colored text. Selected
        // entries get bg_csys_5 with white text. Both branches set both values, so a recycled row
        // drops its old styling.
        if (!item.isSelect()){
            helper.setBackgroundRes(R.id.nameTv,R.drawable.bg_csys_5_0);
            helper.setTextColor(R.id.nameTv,ResourcesUtils.getColor(R.color.sys));
        }else {
            helper.setBackgroundRes(R.id.nameTv,R.drawable.bg_csys_5);
            helper.setTextColor(R.id.nameTv,ResourcesUtils.getColor(R.color.white));
        }
        clickListener(helper,R.id.base_ll);
    }
}
