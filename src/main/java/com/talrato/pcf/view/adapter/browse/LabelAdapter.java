/*
 * Puts each string of the list into the tv view of label_item.
 */
package com.talrato.pcf.view.adapter.browse;

import com.talrato.pcf.R;
import com.zz.zz.annotations.ContentView;
import com.zz.zz.base.fast.FastBaseAdapter;
import com.zz.zz.common.adapterHelper.BaseViewHolder;

@ContentView(R.layout.label_item)
public class LabelAdapter extends FastBaseAdapter<String> {


    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // No clickListener call is made here, unlike HomeAdapter, which binds strings the same
        // way, so these rows register no click target.
        helper.setText(R.id.tv, item);
    }

}
