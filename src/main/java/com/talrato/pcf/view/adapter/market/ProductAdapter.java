/*
 * Binds a related product to product_item: its latest image through loadImage22, and its price as
 * the yuan sign joined to getPrice(), with the base layout clickable.
 */
package com.talrato.pcf.view.adapter.market;

import com.talrato.pcf.R;
import com.talrato.pcf.view.entity.market.RelationProductEntity;
import com.zz.zz.annotations.ContentView;
import com.zz.zz.base.fast.FastBaseAdapter;
import com.zz.zz.common.adapterHelper.BaseViewHolder;
import com.zz.zz.utils.GlideUtils;

@ContentView(R.layout.product_item)
public class ProductAdapter extends FastBaseAdapter<RelationProductEntity.RelationProductListBean> {

    @Override
    protected void convert(BaseViewHolder helper, RelationProductEntity.RelationProductListBean item) {
        // If getImg_last() is null, the exception is caught and only the image is skipped; price
        // and click still bind.
        try {
            GlideUtils.loadImage22(mContext,item.getImg_last().getShow_img(),helper.getView(R.id.img));
        }catch (Exception e){
            e.printStackTrace();
        }
        helper.setText(R.id.priceTv,"￥"+item.getPrice());
        clickListener(helper,R.id.baseRl);
    }
}
