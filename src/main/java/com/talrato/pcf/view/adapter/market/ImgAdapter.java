/*
 * Shows image beans, loading each one's display image with Glide and reporting taps on it.
 * MarketBottomAdapter nests it in a three-column grid for every post.
 */
package com.talrato.pcf.view.adapter.market;

import com.talrato.pcf.R;
import com.talrato.pcf.view.entity.market.ImgListBean;
import com.zz.zz.annotations.ContentView;
import com.zz.zz.base.fast.FastBaseAdapter;
import com.zz.zz.common.adapterHelper.BaseViewHolder;
import com.zz.zz.utils.GlideUtils;

@ContentView(R.layout.img_item)
public class ImgAdapter extends FastBaseAdapter<ImgListBean> {
    @Override
    protected void convert(BaseViewHolder helper, ImgListBean item) {
        GlideUtils.loadImage(mContext,item.getShow_img(),helper.getView(R.id.img));
        clickListener(helper,R.id.img);
    }
}
