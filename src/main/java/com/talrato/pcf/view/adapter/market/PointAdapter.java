/*
 * Binds a like entry's user name and avatar into point_item and makes the avatar image clickable.
 */
package com.talrato.pcf.view.adapter.market;

import com.talrato.pcf.R;
import com.talrato.pcf.view.entity.market.MarketDetailEntity;
import com.zz.zz.annotations.ContentView;
import com.zz.zz.base.fast.FastBaseAdapter;
import com.zz.zz.common.adapterHelper.BaseViewHolder;
import com.zz.zz.utils.GlideUtils;

@ContentView(R.layout.point_item)
public class PointAdapter extends FastBaseAdapter<MarketDetailEntity.ZanListBean> {
    @Override
    protected void convert(BaseViewHolder helper, MarketDetailEntity.ZanListBean item) {
        try {
            // With no user, neither name nor avatar is set; any exception from the user's getters
            // is caught and logged, so the click registration below still runs.
            if(item.getUser()!=null){
                helper.setText(R.id.name_tv,item.getUser().getShow_name());
                GlideUtils.loadImage(mContext, item.getUser().getShow_avatar(), helper.getView(R.id.img));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        clickListener(helper,R.id.img);
    }
}
