/*
 * Shows a CityEntity's name in a province_item row, with base_ll passed to clickListener so the
 * whole row is the single click target.
 */
package com.talrato.pcf.view.adapter.mine.buy;

import com.talrato.pcf.R;
import com.talrato.pcf.view.entity.mine.buy.CityEntity;
import com.zz.zz.annotations.ContentView;
import com.zz.zz.base.fast.FastBaseAdapter;
import com.zz.zz.common.adapterHelper.BaseViewHolder;

@ContentView(R.layout.province_item)
public class SelectProvinceAdapter extends FastBaseAdapter<CityEntity>{
    @Override
    protected void convert(BaseViewHolder helper, CityEntity item) {
        helper.setText(R.id.name_tv,item.getName());
        clickListener(helper,R.id.base_ll);
    }
}
