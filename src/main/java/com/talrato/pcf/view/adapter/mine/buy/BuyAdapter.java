/*
 * Binds one order row: it resets every action view, loads the product image, then picks which
 * action views to show from order_status, pay_status, delivery_status and is_comment, with
 * showRefund choosing between the two refund views. Every action id is passed to clickListener on
 * each bind, whether or not that view is showing.
 */
package com.talrato.pcf.view.adapter.mine.buy;

import com.talrato.pcf.R;
import com.talrato.pcf.view.entity.mine.buy.OrderListEntity;
import com.zz.zz.annotations.ContentView;
import com.zz.zz.base.fast.FastBaseAdapter;
import com.zz.zz.common.adapterHelper.BaseViewHolder;
import com.zz.zz.utils.GlideUtils;

@ContentView(R.layout.buy_item)
public class BuyAdapter extends FastBaseAdapter<OrderListEntity> {
    @Override
    protected void convert(BaseViewHolder helper, OrderListEntity item) {
        // Every action view is first set to false so a recycled row never keeps a button chosen
        // for the order it showed before; the branches below then switch on only the views the
        // current status allows.
        helper.setGone(R.id.lxTv, false);
        helper.setGone(R.id.delTv, false);
        helper.setGone(R.id.qrfhTv, false);
        helper.setGone(R.id.qxddTv, false);
        helper.setGone(R.id.qzfTv, false);
        helper.setGone(R.id.shTv, false);
        helper.setGone(R.id.ckwlTv, false);
        helper.setGone(R.id.qqshTv, false);
        helper.setGone(R.id.qpjTv, false);
        helper.setGone(R.id.ckpjTv, false);
        helper.setGone(R.id.sqtkTv, false);
        helper.setGone(R.id.tkjdTv, false);
        helper.setText(R.id.ztTv, item.getOrder_status_txt());
        try {
            // A null order product makes getFull_img throw; the catch lets the rest of the row
            // keep binding.
            GlideUtils.loadImage(mContext, item.getOrder_product().getFull_img(), helper.getView(R.id.img));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any order_status other than 10, 20 or 30 matches no branch and leaves every action view
        // off.
        if (item.getOrder_status() == 10) {//待付款、待自提、待收货
            // pay_status is checked before delivery_status, so an unpaid order never shows
            // delivery actions, and a paid order whose delivery_status is neither 10 nor 20 shows
            // none. Example: order_status 10, pay_status 20, delivery_status 20 shows shTv, qqshTv
            // and ckwlTv, plus a refund view if showRefund picks one.
            if (item.getPay_status() == 10) {//待付款
                helper.setGone(R.id.qxddTv, true);
                helper.setGone(R.id.qzfTv, true);
            } else if (item.getDelivery_status() == 10) {//待自提
                helper.setGone(R.id.shTv, true);
                showRefund(helper, item);
            } else if (item.getDelivery_status() == 20) {//待收货
                helper.setGone(R.id.shTv, true);
                helper.setGone(R.id.qqshTv, true);
                helper.setGone(R.id.ckwlTv, true);
                showRefund(helper, item);
            }
        } else if (item.getOrder_status() == 20) {//取消
            helper.setGone(R.id.delTv, true);
        } else if (item.getOrder_status() == 30) {//完成
            helper.setGone(R.id.delTv, true);
            if (item.getIs_comment() == 0) {//待评价
                helper.setGone(R.id.qpjTv, true);
            } else {//查看评价
                helper.setGone(R.id.ckpjTv, true);
            }
        }
        helper.setText(R.id.ddhTv, item.getOrder_no());
        // A null order product leaves the name and count empty.
        helper.setText(R.id.nameTv, item.getOrder_product() == null ? "" : item.getOrder_product().getProduct_name());
        helper.setText(R.id.slTv, item.getOrder_product() == null ? "" : item.getOrder_product().getTotal_num() + "");
        helper.setText(R.id.priceTv, item.getPay_price());
        clickListener(helper, R.id.base_ll);
        clickListener(helper, R.id.qxddTv);
        clickListener(helper, R.id.qzfTv);
        clickListener(helper, R.id.shTv);
        clickListener(helper, R.id.qqshTv);
        clickListener(helper, R.id.sqtkTv);
        clickListener(helper, R.id.ckwlTv);
        clickListener(helper, R.id.delTv);
        clickListener(helper, R.id.qpjTv);
        clickListener(helper, R.id.ckpjTv);
        clickListener(helper, R.id.tkjdTv);
    }

    /**
     * An open refund shows its progress instead of the apply-for-refund button; refund is allowed
     * only when the flag is 1 and no refund exists. Orders awaiting pickup or receipt alike.
     */
    private void showRefund(BaseViewHolder helper, OrderListEntity item) {
        // When allow_refund is not 1 and refund is null, neither branch runs and both refund views
        // stay off from the reset in convert.
        if (item.getAllow_refund() == 1 && item.getRefund() == null) {
            helper.setGone(R.id.sqtkTv, true);
        } else if (item.getRefund() != null) {
            helper.setGone(R.id.tkjdTv, true);
        }
    }
}
