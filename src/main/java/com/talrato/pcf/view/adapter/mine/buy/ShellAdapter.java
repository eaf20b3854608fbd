/*
 * Binds an order into the same buy_item layout as the buyer list but with a different action set:
 * every action view is reset, the image is loaded, then order_status, pay_status, delivery_status
 * and is_comment choose which views appear. Only six ids, the row and five actions, are passed to
 * clickListener, so the other views in the layout get no click wiring here.
 */
package com.talrato.pcf.view.adapter.mine.buy;

import com.talrato.pcf.R;
import com.talrato.pcf.view.entity.mine.buy.OrderListEntity;
import com.zz.zz.annotations.ContentView;
import com.zz.zz.base.fast.FastBaseAdapter;
import com.zz.zz.common.adapterHelper.BaseViewHolder;
import com.zz.zz.utils.GlideUtils;

@ContentView(R.layout.buy_item)
public class ShellAdapter extends FastBaseAdapter<OrderListEntity> {
    @Override
    protected void convert(BaseViewHolder holder, OrderListEntity item) {
        holder.setGone(R.id.lxTv, false);
        holder.setGone(R.id.delTv, false);
        holder.setGone(R.id.qrfhTv, false);
        holder.setGone(R.id.qxddTv, false);
        holder.setGone(R.id.qzfTv, false);
        holder.setGone(R.id.shTv, false);
        holder.setGone(R.id.ckwlTv, false);
        holder.setGone(R.id.qqshTv, false);
        holder.setGone(R.id.qpjTv, false);
        holder.setGone(R.id.ckpjTv, false);
        holder.setGone(R.id.sqtkTv, false);
        holder.setGone(R.id.tkjdTv, false);
        holder.setGone(R.id.qxddTv, false);
        // xgjgTv is reset as well, since the unpaid branch turns it on and a recycled row would
        // otherwise keep it.
        holder.setGone(R.id.xgjgTv, false);
        try {
            GlideUtils.loadImage(mContext, item.getOrder_product().getFull_img(), holder.getView(R.id.img));
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.setText(R.id.ztTv, item.getOrder_status_txt());
        if (item.getOrder_status() == 10) {//待付款、待自提、待收货
            // Example: order_status 10 with pay_status 10 shows lxTv and xgjgTv; once paid,
            // delivery_status 10 swaps xgjgTv for qrfhTv, and delivery_status 20 gives ckwlTv
            // instead.
            if (item.getPay_status() == 10) {//待付款
                holder.setGone(R.id.lxTv, true);
                holder.setGone(R.id.xgjgTv, true);
            } else if (item.getDelivery_status() == 10) {//待自提
                holder.setGone(R.id.lxTv, true);
                holder.setGone(R.id.qrfhTv, true);
            } else if (item.getDelivery_status() == 20) {//待收货
                holder.setGone(R.id.lxTv, true);
                holder.setGone(R.id.ckwlTv, true);
            }
        } else if (item.getOrder_status() == 20) {//取消

        } else if (item.getOrder_status() == 30) {//完成
            // A finished order with is_comment 0 shows no action view, unlike the buyer adapter,
            // which offers qpjTv in that case.
            if (item.getIs_comment() == 1) {//查看评价
                holder.setGone(R.id.ckpjTv, true);
            }
        }
        holder.setText(R.id.ddhTv, item.getOrder_no());
        holder.setText(R.id.nameTv, item.getOrder_product() == null ? "" : item.getOrder_product().getProduct_name());
        holder.setText(R.id.slTv, item.getOrder_product() == null ? "" : item.getOrder_product().getTotal_num() + "");
        holder.setText(R.id.priceTv, item.getPay_price());
        clickListener(holder, R.id.base_ll);
        clickListener(holder, R.id.lxTv);
        clickListener(holder, R.id.qrfhTv);
        clickListener(holder, R.id.ckwlTv);
        clickListener(holder, R.id.ckpjTv);
        clickListener(holder, R.id.xgjgTv);
    }
}
