/*
 * Binds each AntiqueToolsEntity to an antique_tools_item row, showing its picture, name and price.
 * Only the buy button is handed to the base adapter's clickListener, so the rest of the row gets
 * no click target here.
 */
package com.talrato.pcf.view.adapter.browse;

import com.talrato.pcf.R;
import com.talrato.pcf.view.entity.browse.AntiqueToolsEntity;
import com.zz.zz.annotations.ContentView;
import com.zz.zz.base.fast.FastBaseAdapter;
import com.zz.zz.common.adapterHelper.BaseViewHolder;
import com.zz.zz.utils.GlideUtils;

@ContentView(R.layout.antique_tools_item)
public class AntiqueToolsAdapter extends FastBaseAdapter<AntiqueToolsEntity> {


    @Override
    protected void convert(BaseViewHolder baseViewHolder, AntiqueToolsEntity antiqueToolsEntity) {
        GlideUtils.loadImage(mContext, antiqueToolsEntity.getGjt(), baseViewHolder.getView(R.id.img));
        baseViewHolder.setText(R.id.title_tv,antiqueToolsEntity.getGjm());
        // The price goes into the view named time_tv, which this layout uses as its price slot.
        baseViewHolder.setText(R.id.time_tv,antiqueToolsEntity.getPrice());
        clickListener(baseViewHolder,R.id.buy_tv );
    }

}
