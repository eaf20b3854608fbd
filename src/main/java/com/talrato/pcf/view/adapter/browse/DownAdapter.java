/*
 * Lists download options, one per DownEntity, showing each option's resolution and size and
 * shading the row whose item is selected.
 */
package com.talrato.pcf.view.adapter.browse;

import android.graphics.Color;

import com.talrato.pcf.R;
import com.talrato.pcf.view.entity.browse.DownEntity;
import com.zz.zz.annotations.ContentView;
import com.zz.zz.base.fast.FastBaseAdapter;
import com.zz.zz.common.adapterHelper.BaseViewHolder;

@ContentView(R.layout.down_item)
public class DownAdapter extends FastBaseAdapter<DownEntity> {


    @Override
    protected void convert(BaseViewHolder helper, DownEntity item) {
        // Both branches set the background, so a recycled row drops its shading when it is bound
        // to an unselected item.
        if (item.isSelect()){
            helper.setBackgroundColor(R.id.base_ll, Color.parseColor("#F3F3F3"));
        }else {
            helper.setBackgroundColor(R.id.base_ll, Color.WHITE);
        }
        helper.setText(R.id.name_tv,item.getResolution());
        helper.setText(R.id.size_tv,item.getSize());
        clickListener(helper, R.id.base_ll);
    }
}
