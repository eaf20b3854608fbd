/*
 * Fills mine_message_item from a MyMessageEntity: title, content and date text as given, plus an
 * image, with the zl_ll container clickable.
 */
package com.talrato.pcf.view.adapter.mine;

import com.talrato.pcf.R;
import com.talrato.pcf.view.entity.mine.MyMessageEntity;
import com.zz.zz.annotations.ContentView;
import com.zz.zz.base.fast.FastBaseAdapter;
import com.zz.zz.common.adapterHelper.BaseViewHolder;
import com.zz.zz.utils.GlideUtils;

@ContentView(R.layout.mine_message_item)
public class MyMessageAdapter extends FastBaseAdapter<MyMessageEntity> {
    @Override
    protected void convert(BaseViewHolder helper, MyMessageEntity item) {
        helper.setText(R.id.title_tv, item.getTitle());
        helper.setText(R.id.content_tv, item.getContent());
        helper.setText(R.id.time_tv, item.getDate());
        // MyMessageNewAdapter uses the same layout and fills the same title_tv, content_tv,
        // time_tv and iv ids from a richer entity.
        GlideUtils.loadImage(mContext,item.getImg(),helper.getView(R.id.iv));
        clickListener(helper, R.id.zl_ll);
    }
}
