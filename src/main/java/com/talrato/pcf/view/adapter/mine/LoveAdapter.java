/*
 * Fills a browse_content_item row from a LoveEntity: thumbnail image, title and date text, with
 * the base container made clickable.
 */
package com.talrato.pcf.view.adapter.mine;

import com.talrato.pcf.R;
import com.talrato.pcf.view.entity.mine.LoveEntity;
import com.zz.zz.annotations.ContentView;
import com.zz.zz.base.fast.FastBaseAdapter;
import com.zz.zz.common.adapterHelper.BaseViewHolder;
import com.zz.zz.utils.GlideUtils;

@ContentView(R.layout.browse_content_item)
public class LoveAdapter extends FastBaseAdapter<LoveEntity> {
    @Override
    protected void convert(BaseViewHolder helper, LoveEntity item) {
        GlideUtils.loadImage(mContext, item.getThumbnail(), helper.getView(R.id.img));
        helper.setText(R.id.title_tv, item.getTitle());
        // The date string is shown as given, with no formatting, unlike the DateUtils call in
        // MyMessageNewAdapter.
        helper.setText(R.id.time_tv, item.getDate());
        clickListener(helper, R.id.base_ll);
    }
}
