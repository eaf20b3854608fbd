/*
 * Binds comment rows: the author's avatar and name, the text, the relative time with an optional
 * city, a reply count, a one-line reply preview, and the like or dislike state. Rows are recycled,
 * so each branch sets the views it uses back to a known state. Taps on reply, like, dislike and
 * avatar go to the base adapter's click listener.
 */
package com.talrato.pcf.view.adapter.market;

import com.talrato.pcf.R;
import com.talrato.pcf.view.entity.market.CommentEntity;
import com.zz.zz.annotations.ContentView;
import com.zz.zz.base.fast.FastBaseAdapter;
import com.zz.zz.common.adapterHelper.BaseViewHolder;
import com.zz.zz.utils.GlideUtils;

@ContentView(R.layout.market_item)
public class MarketAdapter extends FastBaseAdapter<CommentEntity> {
    @Override
    protected void convert(final BaseViewHolder helper, final CommentEntity item) {
        // Without a user the avatar and name are cleared, so a recycled view keeps no other
        // user's values.
        if (item.getUser()!=null){
            GlideUtils.loadImage(mContext,item.getUser().getShow_avatar(),helper.getView(R.id.head_img));
            helper.setText(R.id.name_tv,item.getUser().getShow_name());
        }else {
            GlideUtils.loadImage(mContext,null,helper.getView(R.id.head_img));
            helper.setText(R.id.name_tv,"");
        }
        helper.setText(R.id.content_tv,item.getContent());
        // An item with no city shows the time alone.
        helper.setText(R.id.time_tv,item.getTime_before_txt() + (item.getCity() == null ? "" : " · " + item.getCity().getTitle()));
        // With 3 replies the label reads "3回复"; a count of zero or less shows the bare label.
        if (item.getComment_num() > 0) {
            helper.setText(R.id.hf, item.getComment_num() + "回复");
        } else {
            helper.setText(R.id.hf, "回复");
        }
        // The reply preview is shown only for a reply with a user, the one case that sets its text.
        if (item.getReply() != null) {
            helper.setGone(R.id.hf_tv,item.getReply().getUser() != null);
            if (item.getReply().getUser() != null) {
                helper.setText(R.id.hf_tv, "@" + item.getReply().getUser().getShow_name() + "：" + item.getReply().getContent());
            }
        } else {
            helper.setGone(R.id.hf_tv,false);
        }


        // A null zan means no vote: both icons are neutral and the counter is shown. Type 1 lights
        // the like icon and hides the counter. Type 2 lights the dislike icon. Any other type
        // leaves the icons and counter as the row's last bind set them.
        if (item.getZan() == null) {

            helper.setImageResource(R.id.zaned,R.mipmap.zan);
            helper.setImageResource(R.id.unzanIv, R.mipmap.zan_no);
            helper.setGone(R.id.zanTv,true);
        } else {
            if (item.getZan().getType() == 1) {
                helper.setImageResource(R.id.zaned,R.mipmap.zaned);
                helper.setImageResource(R.id.unzanIv, R.mipmap.zan_no);
                helper.setGone(R.id.zanTv,false);

            } else if (item.getZan().getType() == 2) {
                helper.setImageResource(R.id.zaned,R.mipmap.zan);
                helper.setImageResource(R.id.unzanIv, R.mipmap.zan_no_pre);
                helper.setGone(R.id.zanTv, true);
            }
        }
        // Listeners are attached on every bind, so they use this row's holder.
        clickListener(helper,R.id.hf_ll);
        clickListener(helper,R.id.zanLl);
        clickListener(helper,R.id.unzanLl);
        clickListener(helper,R.id.head_img);
    }
}
