/*
 * Binds a like entry's user avatar into zan_item and makes that image clickable; unlike
 * PointAdapter, it shows no name and has no try/catch.
 */
package com.talrato.pcf.view.adapter.market;

import com.talrato.pcf.R;
import com.talrato.pcf.view.entity.market.MarketDetailEntity;
import com.zz.zz.annotations.ContentView;
import com.zz.zz.base.fast.FastBaseAdapter;
import com.zz.zz.common.adapterHelper.BaseViewHolder;
import com.zz.zz.utils.GlideUtils;

@ContentView(R.layout.zan_item)
public class ZanAdapter extends FastBaseAdapter<MarketDetailEntity.ZanListBean> {
    @Override
    protected void convert(BaseViewHolder helper, MarketDetailEntity.ZanListBean item) {
        // A null user skips only the avatar, and the click is still registered.
        if(item.getUser()!=null){
            GlideUtils.loadImage(mContext, item.getUser().getShow_avatar(), helper.getView(R.id.img));
        }
        clickListener(helper,R.id.img);
    }
}
