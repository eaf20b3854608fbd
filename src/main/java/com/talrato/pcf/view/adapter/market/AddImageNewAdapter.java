/*
 * Binds each image path string to a photo cell. Glide loads the image, and the delete button is
 * wired to the base adapter's click listener.
 */
package com.talrato.pcf.view.adapter.market;

import com.talrato.pcf.R;
import com.zz.zz.annotations.ContentView;
import com.zz.zz.base.fast.FastBaseAdapter;
import com.zz.zz.common.adapterHelper.BaseViewHolder;
import com.zz.zz.utils.GlideUtils;

@ContentView(R.layout.add_image_new_item)
public class AddImageNewAdapter extends FastBaseAdapter<String> {

    @Override
    protected void convert(BaseViewHolder holder, String o) {


        // A failed load is only printed, so the delete listener below is still attached.
        try {
            GlideUtils.loadImage(mContext,o, holder.getView(R.id.iv_image));
        }catch (Exception e){
            e.printStackTrace();
        }

        clickListener(holder, R.id.bt_del);

    }


}
