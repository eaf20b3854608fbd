/*
 * Shows a CityEntity's name in province_item and makes the row container clickable; nothing else
 * is bound.
 */
package com.talrato.pcf.view.adapter.market;

import com.talrato.pcf.R;
import com.talrato.pcf.view.entity.market.CityEntity;
import com.zz.zz.annotations.ContentView;
import com.zz.zz.base.fast.FastBaseAdapter;
import com.zz.zz.common.adapterHelper.BaseViewHolder;

@ContentView(R.layout.province_item)
public class ProvinceAdapter extends FastBaseAdapter<CityEntity> {

    @Override
    protected void convert(BaseViewHolder helper, CityEntity item) {
        helper.setText(R.id.name_tv,item.getName());
        clickListener(helper,R.id.base_ll);
    }
}
