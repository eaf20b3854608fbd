/*
 * Builds a conversation-list row in mine_message_item from a MyMessageNewEntity: a preview of the
 * last message chosen by its type, and the formatted update time. The title and avatar come from
 * the supplier when the item's user is the logged-in user, and from the item's user otherwise. An
 * unread badge is capped at 99+.
 */
package com.talrato.pcf.view.adapter.mine;

import com.talrato.pcf.R;
import com.talrato.pcf.app.App;
import com.talrato.pcf.view.entity.mine.MyMessageNewEntity;
import com.zz.zz.annotations.ContentView;
import com.zz.zz.base.fast.FastBaseAdapter;
import com.zz.zz.common.adapterHelper.BaseViewHolder;
import com.zz.zz.utils.DateUtils;
import com.zz.zz.utils.GlideUtils;

@ContentView(R.layout.mine_message_item)
public class MyMessageNewAdapter extends FastBaseAdapter<MyMessageNewEntity> {
    @Override
    protected void convert(BaseViewHolder helper, MyMessageNewEntity item) {
        if (item.getLast_content() != null) {
            // Type 0 shows the text itself, and types 1 and 4 show fixed picture and video labels;
            // any other type sets nothing, leaving content_tv as it was.
            switch (item.getLast_content().getType()) {
                case 0:
                    helper.setText(R.id.content_tv, item.getLast_content().getContent());
                    break;
                case 1:
                    helper.setText(R.id.content_tv, "[图片]");
                    break;
                case 4:
                    helper.setText(R.id.content_tv, "[视频]");
                    break;
            }
            helper.setText(R.id.time_tv, DateUtils.date2String3(item.getUpdate_time()));
        } else {
            // Without a last message, both texts are cleared, so no earlier preview or time
            // remains.
            helper.setText(R.id.content_tv, "");
            helper.setText(R.id.time_tv, "");
        }

        if (item.getUser().getId() == App.getUserInfoEntity().getId()) {
            helper.setText(R.id.title_tv, item.getSupplier().getName());
            GlideUtils.loadImage(mContext, item.getSupplier().getAvatar(), helper.getView(R.id.iv));
        } else {
            helper.setText(R.id.title_tv, item.getUser().getName());
            GlideUtils.loadImage(mContext, item.getUser().getAvatar(), helper.getView(R.id.iv));
        }
        // Example: 0 hides the badge, 7 shows "7", and 150 shows "99+".
        if(item.getUnread_count()==0){
            helper.setGone(R.id.unReadTv,false);
        }else {
            helper.setGone(R.id.unReadTv,true);
            if(item.getUnread_count()>99){
                helper.setText(R.id.unReadTv,"99+");
            }else {
                helper.setText(R.id.unReadTv,""+item.getUnread_count());
            }
        }

        clickListener(helper, R.id.zl_ll);
    }
}
