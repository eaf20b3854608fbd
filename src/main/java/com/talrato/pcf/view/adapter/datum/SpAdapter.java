/*
 * Binds MarketEntity items to user_item2 cards with the first image, an optional title and
 * description, and the price, and wires the card container for clicks.
 */
package com.talrato.pcf.view.adapter.datum;

import com.talrato.pcf.R;
import com.talrato.pcf.view.entity.market.MarketEntity;
import com.zz.zz.annotations.ContentView;
import com.zz.zz.base.fast.FastBaseAdapter;
import com.zz.zz.common.adapterHelper.BaseViewHolder;
import com.zz.zz.utils.GlideUtils;
import com.zz.zz.utils.StringUtils;

@ContentView(R.layout.user_item2)
public class SpAdapter extends FastBaseAdapter<MarketEntity> {


    @Override
    protected void convert(BaseViewHolder helper, MarketEntity item) {
        // get(0) throws when the image list is empty or null. The catch prints the exception and
        // leaves the image view as it was.
        try {

            GlideUtils.loadImage22(mContext, item.getImg_list().get(0).getShow_img(), helper.getView(R.id.img));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty title passes false to setGone and sets no text. Otherwise true is passed and
        // the text is set, so every bind resets the view on recycled rows.
        if (StringUtils.isEmpty(item.getTitle())){
            helper.setGone(R.id.titleTv,false);
        }else {
            helper.setGone(R.id.titleTv,true);
            helper.setText(R.id.titleTv,item.getTitle());
        }
        if (StringUtils.isEmpty(item.getDesc())){
            helper.setGone(R.id.content_tv,false);
        }else {
            helper.setGone(R.id.content_tv,true);
            helper.setText(R.id.content_tv,item.getDesc());
        }
        // The price is set unconditionally, with no empty check.
        helper.setText(R.id.priceTv,item.getPrice());
        clickListener(helper, R.id.base_ll);
    }
}
