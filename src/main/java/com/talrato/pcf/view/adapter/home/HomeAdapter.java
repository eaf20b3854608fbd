/*
 * Shows each string as a tappable text item in home_item.
 */
package com.talrato.pcf.view.adapter.home;

import com.talrato.pcf.R;
import com.zz.zz.annotations.ContentView;
import com.zz.zz.base.fast.FastBaseAdapter;
import com.zz.zz.common.adapterHelper.BaseViewHolder;

@ContentView(R.layout.home_item)
public class HomeAdapter extends FastBaseAdapter<String> {


    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv, item);
        // The text view itself, not a wrapping container, is the click target.
        clickListener(helper, R.id.tv);
    }

}
