/*
 * Renders a VipEntity into mine_vip_item: title, money string, and a background on vip1_ll that
 * marks the selected plan; vip1_ll is also the click target.
 */
package com.talrato.pcf.view.adapter.mine;

import android.graphics.Color;

import com.talrato.pcf.R;
import com.talrato.pcf.view.entity.mine.VipEntity;
import com.zz.zz.annotations.ContentView;
import com.zz.zz.base.fast.FastBaseAdapter;
import com.zz.zz.common.adapterHelper.BaseViewHolder;

@ContentView(R.layout.mine_vip_item)
public class VipAdapter extends FastBaseAdapter<VipEntity> {
    @Override
    protected void convert(BaseViewHolder helper, VipEntity item) {
        // Selected rows get #EAE0DE and others get white; setting both keeps a reused row from
        // keeping the other color.
        if (item.isSelect()){
            helper.setBackgroundColor(R.id.vip1_ll, Color.parseColor("#EAE0DE"));
        }else {
            helper.setBackgroundColor(R.id.vip1_ll,Color.parseColor("#FFFFFF"));
        }
        helper.setText(R.id.name_tv,item.getTitle());
        helper.setText(R.id.price_tv,item.getMoney());
        clickListener(helper,R.id.vip1_ll);
    }
}
