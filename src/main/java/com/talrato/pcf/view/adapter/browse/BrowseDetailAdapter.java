/*
 * Shows the similar-picture entries of a BrowseDetailEntity in the same browse_content_item layout
 * as BrowseContentAdapter, so both lists bind the same view ids.
 */
package com.talrato.pcf.view.adapter.browse;

import com.talrato.pcf.R;
import com.talrato.pcf.view.entity.browse.BrowseDetailEntity;
import com.zz.zz.annotations.ContentView;
import com.zz.zz.base.fast.FastBaseAdapter;
import com.zz.zz.common.adapterHelper.BaseViewHolder;
import com.zz.zz.utils.GlideUtils;

@ContentView(R.layout.browse_content_item)
public class BrowseDetailAdapter extends FastBaseAdapter<BrowseDetailEntity.SimilarPicBean> {


    @Override
    protected void convert(BaseViewHolder helper, BrowseDetailEntity.SimilarPicBean item) {
        GlideUtils.loadImage(mContext, item.getThumbnail(), helper.getView(R.id.img));
        helper.setText(R.id.title_tv, item.getTitle());
        helper.setText(R.id.time_tv, item.getDate());
        // The click target is the row container base_ll rather than any single child view.
        clickListener(helper, R.id.base_ll );
    }

}
