/*
 * Lists refund images taken from the refund screen's nested bean. Glide loads each attachment's
 * full URL, and the image itself, not a delete button, is the click target reported through the
 * base adapter.
 */
package com.talrato.pcf.view.adapter.market;

import com.talrato.pcf.R;
import com.talrato.pcf.view.ui.mine.market.order.RefundJdActivity;
import com.zz.zz.annotations.ContentView;
import com.zz.zz.base.fast.FastBaseAdapter;
import com.zz.zz.common.adapterHelper.BaseViewHolder;
import com.zz.zz.utils.GlideUtils;

@ContentView(R.layout.add_image_new_item2)
public class AddImageNewAdapter3 extends FastBaseAdapter<RefundJdActivity.RefundJdEntity.RefundBean.RefundImageBean> {

    @Override
    protected void convert(BaseViewHolder holder, RefundJdActivity.RefundJdEntity.RefundBean.RefundImageBean o) {


        try {
            // The catch covers both a missing attachment and a failed load, so one bad entry does
            // not stop the cell from getting its listener.
            GlideUtils.loadImage(mContext,o.getAttachment().getFull_url(), holder.getView(R.id.iv_image));
        }catch (Exception e){
            e.printStackTrace();
        }

        clickListener(holder, R.id.iv_image);

    }


}
