/*
 * Fills one wallet record row with three plain text values, its description, creation time and
 * money amount, with no click wiring and no formatting of the amount.
 */
package com.talrato.pcf.view.adapter.mine.buy;

import com.talrato.pcf.R;
import com.talrato.pcf.view.entity.mine.WalletEntity;
import com.zz.zz.annotations.ContentView;
import com.zz.zz.base.fast.FastBaseAdapter;
import com.zz.zz.common.adapterHelper.BaseViewHolder;

@ContentView(R.layout.wallet_item)
public class WalletAdapter extends FastBaseAdapter<WalletEntity>{
    @Override
    protected void convert(BaseViewHolder helper, WalletEntity item) {
        helper.setText(R.id.tv1,item.getDescribe());
        helper.setText(R.id.time,item.getCreate_time());
        helper.setText(R.id.tv2,item.getMoney());
    }
}
