/*
 * Binds highlighted posts: the last image through Glide, a title shown only when non-empty, and
 * the description. Taps on the card and on the image go to the base adapter's click listener.
 */
package com.talrato.pcf.view.adapter.market;

import com.talrato.pcf.R;
import com.talrato.pcf.view.entity.market.TopMarketEntity;
import com.zz.zz.annotations.ContentView;
import com.zz.zz.base.fast.FastBaseAdapter;
import com.zz.zz.common.adapterHelper.BaseViewHolder;
import com.zz.zz.utils.GlideUtils;
import com.zz.zz.utils.StringUtils;

@ContentView(R.layout.market_top_item)
public class MarketTopAdapter extends FastBaseAdapter<TopMarketEntity> {

    @Override
    protected void convert(BaseViewHolder helper, TopMarketEntity item) {
        // getImg_last must be non-null for every item; this call is not guarded.
        GlideUtils.loadImage(mContext,item.getImg_last().getShow_img(),helper.getView(R.id.iv));
        helper.setGone(R.id.title_tv,!StringUtils.isEmpty(item.getTitle()));
        helper.setText(R.id.title_tv,item.getTitle()).setText(R.id.content_tv,item.getDesc());
        clickListener(helper,R.id.base_ll);
        clickListener(helper,R.id.iv);
    }
}
