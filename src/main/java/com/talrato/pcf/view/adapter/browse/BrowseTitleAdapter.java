/*
 * Renders selectable title tabs, styling each one by the entity's isSelect flag and passing taps
 * on the label to the adapter's click handling.
 */
package com.talrato.pcf.view.adapter.browse;

import android.graphics.Color;

import com.talrato.pcf.R;
import com.talrato.pcf.view.entity.browse.BrowseTitleEntity;
import com.zz.zz.annotations.ContentView;
import com.zz.zz.base.fast.FastBaseAdapter;
import com.zz.zz.common.adapterHelper.BaseViewHolder;

@ContentView(R.layout.browse_title_item)
public class BrowseTitleAdapter extends FastBaseAdapter<BrowseTitleEntity> {


    @Override
    protected void convert(BaseViewHolder helper, BrowseTitleEntity item) {

        // Both branches set the text color and the background. A recycled view that last showed a
        // selected tab is therefore fully restyled when it shows an unselected one.
        if (item.isSelect()) {
            helper.setTextColor(R.id.tv,  Color.WHITE);
            helper.setBackgroundRes(R.id.tv,R.drawable.bg_csys_10);
        } else {
            helper.setTextColor(R.id.tv,  Color.parseColor("#9C9C9C"));
            helper.setBackgroundRes(R.id.tv,R.drawable.bg_cf9f9f9_10);
        }
        helper.setText(R.id.tv, item.getName());
        clickListener(helper, R.id.tv);
    }

}
