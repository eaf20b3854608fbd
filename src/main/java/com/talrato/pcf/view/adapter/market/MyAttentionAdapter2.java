/*
 * Binds a MyAttentionEntity to a market_bottom_item2 row: the first image of its latest story,
 * that story's title, the entity's name and avatar. It then makes the avatar and the row container
 * clickable. Lookups that can throw are wrapped, so one bad item only logs a stack trace.
 */
package com.talrato.pcf.view.adapter.market;

import com.talrato.pcf.R;
import com.talrato.pcf.view.entity.market.ImgListBean;
import com.talrato.pcf.view.entity.market.MyAttentionEntity;
import com.zz.zz.annotations.ContentView;
import com.zz.zz.base.fast.FastBaseAdapter;
import com.zz.zz.common.adapterHelper.BaseViewHolder;
import com.zz.zz.utils.GlideUtils;
import com.zz.zz.utils.StringUtils;

import java.util.List;

@ContentView(R.layout.market_bottom_item2)
public class MyAttentionAdapter2 extends FastBaseAdapter<MyAttentionEntity> {

    @Override
    protected void convert(BaseViewHolder helper, MyAttentionEntity item) {
        // A null story, a null image list or an empty list throws here; the catch skips only the
        // cover image and lets the rest of the row bind.
        try {
            List<ImgListBean> list=item.getStory_last().getImg_list();
            GlideUtils.loadImage22(mContext, list.get(0).getShow_img(), helper.getView(R.id.img));
        }catch (Exception e){
            e.printStackTrace();
        }
        // A missing story hides the title, as an empty title does.
        if(item.getStory_last() == null || StringUtils.isEmpty(item.getStory_last().getTitle())){
            helper.setGone(R.id.titleTv ,false);
        }else {
            helper.setGone(R.id.titleTv ,true);
            helper.setText(R.id.titleTv ,item.getStory_last().getTitle());
        }
        // The name is set in its own try, so a failure there does not stop the avatar and click
        // setup below.
        try {
            helper.setText(R.id.name_tv, item.getName());
        }catch (Exception e){
            e.printStackTrace();
        }
        GlideUtils.loadImage(mContext, item.getShow_avatar(), helper.getView(R.id.head_img2));
        clickListener(helper, R.id.head_img2);
        clickListener(helper, R.id.base_ll);
    }
}
