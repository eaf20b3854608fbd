/*
 * Binds DatumEntity items to browse_item rows as a text-only list of title and input time, with
 * the row container wired for clicks.
 */
package com.talrato.pcf.view.adapter.datum;

import com.talrato.pcf.R;
import com.talrato.pcf.view.entity.datum.DatumEntity;
import com.zz.zz.annotations.ContentView;
import com.zz.zz.base.fast.FastBaseAdapter;
import com.zz.zz.common.adapterHelper.BaseViewHolder;

@ContentView(R.layout.browse_item)
public class DatumAdapter extends FastBaseAdapter<DatumEntity> {


    @Override
    protected void convert(BaseViewHolder helper, DatumEntity item) {

        helper.setText(R.id.title_tv, item.getTitle());
        helper.setText(R.id.time_tv, item.getInputtime());
        // No image is loaded for these rows.
        clickListener(helper, R.id.base_ll);
    }
}
