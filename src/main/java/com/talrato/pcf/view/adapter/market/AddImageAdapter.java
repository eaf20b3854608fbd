package com.talrato.pcf.view.adapter.market;

import android.graphics.Color;
import android.text.TextUtils;

import com.talrato.pcf.R;
import com.vise.log.ViseLog;
import com.zz.zz.annotations.ContentView;
import com.zz.zz.base.fast.FastBaseAdapter;
import com.zz.zz.common.adapterHelper.BaseViewHolder;
import com.zz.zz.utils.CollectionUtils;
import com.zz.zz.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of picked photos that ends in one "add" cell; mData holds the photo paths plus a trailing
 * empty string for that cell.
 */
@ContentView(R.layout.layout_gridview_item_photo_wall)
public class AddImageAdapter extends FastBaseAdapter<String> {

    private int maxImages=5;

    @Override
    protected void convert(BaseViewHolder holder, String o) {
        ViseLog.e(o);
        // the empty "add" placeholder is the add cell, the others are picked images
        if (!TextUtils.isEmpty(o)) {

            try {
                // A failed image load is logged and swallowed so the cell's visibility and click
                // setup below still run.
                GlideUtils.loadImage(mContext, o, holder.getView(R.id.iv_image));
            }catch (Exception e){
                e.printStackTrace();
            }

            holder.setGone(R.id.bt_del, true);
            holder.setGone(R.id.iv_image, true);
            holder.setGone(R.id.add_iv, false);
            // Photo cells are made transparent, so they lose the background the add cell sets.
            holder.setBackgroundColor(R.id.base_rl,Color.TRANSPARENT);
            clickListener(holder, R.id.bt_del);
        } else {

            holder.setGone(R.id.bt_del, false);
            holder.setGone(R.id.iv_image, false);
            holder.setGone(R.id.add_iv, true);
            clickListener(holder, R.id.add_iv);
            holder.setBackgroundRes(R.id.base_rl,R.drawable.bg_cfff_5);
        }
    }

    @Override
    public int getItemCount() {
        // The add cell is already an entry of the list; a null or empty list still yields one.
        int count = CollectionUtils.isNullOrEmpty(getData()) ? 1 : getData().size();
        // Past maxImages only the data is counted too; setDataFirst leaves the add cell out of a
        // full list.
        if (count>this.maxImages){
            return getData().size();
        }else {
            return count;
        }
    }

    public void setMaxImages(int maxImages) {
        this.maxImages = maxImages;
    }

    @Override
    public void setDataFirst(List<String> data) {
        if (data != null) {
            if (mData == null) {
                mData = new ArrayList<>();
                mData.addAll(data);
                if (mData.size()<5){
                    mData.add("");
                }
                ViseLog.e(mData);
                notifyDataSetChanged();
            } else {
                mData.clear();
                mData.addAll(data);
                if (mData.size()<5){
                    mData.add("");
                }
                ViseLog.e(mData);
                notifyDataSetChanged();
            }
        } else {
            ViseLog.e("数据为null");
        }
    }


    /**
     * Inserts before the last entry so the placeholder stays at the end; on an empty list at
     * index 0.
     */
    public void addDatas(String data) {
        if (mData == null) {
            mData = new ArrayList<>();
            mData.add(Math.max(mData.size() - 1, 0), data);
            notifyDataSetChanged();
        } else {
            mData.add(Math.max(mData.size() - 1, 0), data);
            notifyDataSetChanged();
        }
    }

    @Override
    public void addDatas(List<String> data) {
        if (mData == null) {
            mData = new ArrayList<>();
            mData.addAll(Math.max(mData.size() - 1, 0), data);
            notifyDataSetChanged();
        } else {
            mData.addAll(Math.max(mData.size() - 1, 0), data);
            notifyDataSetChanged();
        }
    }

}
