/*
 * Fills browse_content_item rows from BrowseContentEntity items with a preview image, title and
 * date. The whole row container is wired for clicks.
 */
package com.talrato.pcf.view.adapter.browse;

import com.talrato.pcf.R;
import com.talrato.pcf.view.entity.browse.BrowseContentEntity;
import com.zz.zz.annotations.ContentView;
import com.zz.zz.base.fast.FastBaseAdapter;
import com.zz.zz.common.adapterHelper.BaseViewHolder;
import com.zz.zz.utils.GlideUtils;

@ContentView(R.layout.browse_content_item)
public class BrowseContentAdapter extends FastBaseAdapter<BrowseContentEntity> {


    @Override
    protected void convert(BaseViewHolder helper, BrowseContentEntity item) {
        // The preview URL goes through loadImage4. BrowseDetailAdapter shares this layout but
        // loads a thumbnail with loadImage instead.
        GlideUtils.loadImage4(mContext, item.getPreview(), helper.getView(R.id.img));
        helper.setText(R.id.title_tv, item.getTitle());
        helper.setText(R.id.time_tv, item.getDate());
        clickListener(helper, R.id.base_ll );
    }

}
