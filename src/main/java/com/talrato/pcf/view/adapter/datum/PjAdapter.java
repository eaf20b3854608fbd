/*
 * Builds rows from PjEntity items: the user's name and avatar, the time, the content and a
 * three-column grid of attached images. Each bind creates a fresh ImgAdapter and grid layout for
 * that row. A tap in the grid is forwarded through the optional onListener as the outer row
 * position plus the picture's position.
 */
package com.talrato.pcf.view.adapter.datum;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrato.pcf.R;
import com.talrato.pcf.view.adapter.market.ImgAdapter;
import com.talrato.pcf.view.entity.market.PjEntity;
import com.zz.zz.annotations.ContentView;
import com.zz.zz.base.fast.FastBaseAdapter;
import com.zz.zz.common.adapterHelper.BaseViewHolder;
import com.zz.zz.utils.GlideUtils;

@ContentView(R.layout.pj_item)
public class PjAdapter extends FastBaseAdapter<PjEntity> {

    /**
     * This listener is optional, and when it is null, taps on images inside rows are ignored.
     */
    onListener mOnListener;

    @Override
    protected void convert(BaseViewHolder helper, PjEntity item) {
        helper.setText(R.id.userNameTv, item.getUser().getName());

        // Only the avatar load is guarded, so a failure there is printed and the row's other
        // fields are still set.
        try {

            GlideUtils.loadImage22(mContext, item.getUser().getShow_avatar(), helper.getView(R.id.image));
        } catch (Exception e) {
            e.printStackTrace();
        }

        helper.setText(R.id.time_tv, item.getTime());
        helper.setText(R.id.content_tv, item.getContent());


        RecyclerView imgRv = helper.getView(R.id.imgRv);
        ImgAdapter imgAdapter = new ImgAdapter();
        imgRv.setLayoutManager(new GridLayoutManager(mContext, 3));
        imgRv.setAdapter(imgAdapter);
        imgAdapter.setDataFirst(item.getImg_list());


        imgAdapter.setOnFastItemClickListener(new FastBaseAdapter.onFastItemClickListener() {
            @Override
            public void onItemClick(int viewId, int position) {
                if (mOnListener != null) {
                    // getLayoutPosition is read at click time, so the outer position follows the
                    // row even if it moved after binding. For example, tapping the second picture
                    // in the fourth row reports (3, 1).
                    mOnListener.onClick(helper.getLayoutPosition(), position);
                }
            }
        });


    }


    public interface onListener {
        void onClick(int position, int childPosition);
    }

    public onListener getOnListener() {
        return mOnListener;
    }

    public void setOnListener(onListener onListener) {
        mOnListener = onListener;
    }
}
