/*
 * Shows attachment entities in the same cell layout as the string-based image adapter. Glide loads
 * each one's full URL, and delete taps go to the base adapter's click listener.
 */
package com.talrato.pcf.view.adapter.market;

import com.talrato.pcf.R;
import com.talrato.pcf.view.entity.mine.AttachmentEntity;
import com.zz.zz.annotations.ContentView;
import com.zz.zz.base.fast.FastBaseAdapter;
import com.zz.zz.common.adapterHelper.BaseViewHolder;
import com.zz.zz.utils.GlideUtils;

@ContentView(R.layout.add_image_new_item)
public class AddImageNewAdapter2 extends FastBaseAdapter<AttachmentEntity> {

    @Override
    protected void convert(BaseViewHolder holder, AttachmentEntity o) {


        try {
            // A null entity throws here; the catch only prints it, and the delete button still
            // gets its listener.
            GlideUtils.loadImage(mContext,o.getFull_url(), holder.getView(R.id.iv_image));
        }catch (Exception e){
            e.printStackTrace();
        }

        clickListener(holder, R.id.bt_del);

    }


}
