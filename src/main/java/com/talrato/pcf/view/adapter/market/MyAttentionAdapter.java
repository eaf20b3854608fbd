/*
 * Binds followed users: the avatar, name, follow label and a city line prefixed "IP归属：". Taps on
 * the follow label and on the row go to the base adapter's click listener.
 */
package com.talrato.pcf.view.adapter.market;

import com.talrato.pcf.R;
import com.talrato.pcf.view.entity.market.MyAttentionEntity;
import com.zz.zz.annotations.ContentView;
import com.zz.zz.base.fast.FastBaseAdapter;
import com.zz.zz.common.adapterHelper.BaseViewHolder;
import com.zz.zz.utils.GlideUtils;

@ContentView(R.layout.market_bottom_item3)
public class MyAttentionAdapter extends FastBaseAdapter<MyAttentionEntity> {
    @Override
    protected void convert(BaseViewHolder helper, MyAttentionEntity item) {
        GlideUtils.loadImage(mContext,item.getShow_avatar(),helper.getView(R.id.head_img));
        try {
            helper.setText(R.id.name_tv,item.getName());
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            // Any non-null follow object shows "已关注"; null shows "未关注".
            if (item.getFollow()!=null){
                helper.setText(R.id.gzTv,"已关注");
            }else {
                helper.setText(R.id.gzTv,"未关注");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // A city with no title still shows the bare prefix. If reading the city throws, the catch
        // blanks the whole line instead of leaving a recycled row's old text.
        try {
            if (item.getCity()!=null){
                helper.setText(R.id.city,"IP归属：" + item.getCity().getTitle());
            }else {
                helper.setText(R.id.city,"IP归属：" );
            }
        }catch (Exception e){
            e.printStackTrace();
            helper.setText(R.id.city,"" );
        }
        clickListener(helper,R.id.gzTv);
        clickListener(helper,R.id.base_ll);
    }
}
