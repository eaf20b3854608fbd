/*
 * Binds a PayTypeEntity to a pay_type_item row: icon, title, and a radio image showing whether the
 * entity is selected, with the row container made clickable.
 */
package com.talrato.pcf.view.adapter.market;

import com.talrato.pcf.R;
import com.talrato.pcf.view.entity.market.PayTypeEntity;
import com.zz.zz.annotations.ContentView;
import com.zz.zz.base.fast.FastBaseAdapter;
import com.zz.zz.common.adapterHelper.BaseViewHolder;
import com.zz.zz.utils.GlideUtils;

@ContentView(R.layout.pay_type_item)
public class PayTypeAdapter extends FastBaseAdapter<PayTypeEntity> {
    @Override
    protected void convert(BaseViewHolder helper, PayTypeEntity item) {
        clickListener(helper, R.id.base_ll);
        GlideUtils.loadImage(mContext,item.getIcon_img(),helper.getView(R.id.iv));
        helper.setText(R.id.nameTv,item.getTitle());

        // Both branches set the image, so a row never keeps a previous item's selection state.
        if(item.isSelect()){
            helper.setImageResource(R.id.wxPayIv, R.mipmap.ic_selected);
        }else{
            helper.setImageResource(R.id.wxPayIv, R.mipmap.radio);
        }
    }
}
