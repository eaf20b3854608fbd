/*
 * Lists a city's child regions by name, one row each. A tap on the whole row goes to the base
 * adapter's click listener with that row's position.
 */
package com.talrato.pcf.view.adapter.market;

import com.talrato.pcf.R;
import com.talrato.pcf.view.entity.market.CityEntity;
import com.zz.zz.annotations.ContentView;
import com.zz.zz.base.fast.FastBaseAdapter;
import com.zz.zz.common.adapterHelper.BaseViewHolder;

@ContentView(R.layout.province_item)
public class CityAdapter extends FastBaseAdapter<CityEntity.ChildrenBean> {
    @Override
    protected void convert(BaseViewHolder helper, CityEntity.ChildrenBean item) {
        helper.setText(R.id.name_tv,item.getName());
        clickListener(helper,R.id.base_ll);
    }
}
