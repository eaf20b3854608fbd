/*
 * Binds a saved address row and marks it checked when its id equals mDefaultId, which the owning
 * screen sets through setDefaultId.
 */
package com.talrato.pcf.view.adapter.mine.buy;

import com.talrato.pcf.R;
import com.talrato.pcf.view.entity.market.AddressEntity;
import com.zz.zz.annotations.ContentView;
import com.zz.zz.base.fast.FastBaseAdapter;
import com.zz.zz.common.adapterHelper.BaseViewHolder;

@ContentView(R.layout.my_address_item)
public class MyAddressAdapter extends FastBaseAdapter<AddressEntity> {

    /**
     * -1 means no default is chosen; a row is checked only when an address id equals it.
     */
    private int mDefaultId = -1;

    @Override
    protected void convert(BaseViewHolder helper, AddressEntity item) {
        helper.setText(R.id.nameTv, item.getName());
        helper.setText(R.id.phontTv, item.getPhone());
        // Province, city and region must be non-null, and the four parts are joined with no
        // separator.
        helper.setText(R.id.addressTv, item.getProvince().getName()+item.getCity().getName()+item.getRegion().getName()+item.getDetail());
        helper.setText(R.id.nameTv, item.getName());
        if (mDefaultId == item.getId()) {
            helper.setImageResource(R.id.selectIv, R.mipmap.icon_check);
        } else {
            helper.setImageResource(R.id.selectIv, R.mipmap.icon_uncheck);
        }
        clickListener(helper, R.id.defaultLl);
        clickListener(helper, R.id.editLl);
        clickListener(helper, R.id.deleteLl);
        clickListener(helper,R.id.base_ll);
    }

    public int getDefaultId() {
        return mDefaultId;
    }

    /**
     * Only stores the id; rows show the new check icon when convert next binds them.
     */
    public void setDefaultId(int mDefaultId) {
        this.mDefaultId = mDefaultId;
    }
}
