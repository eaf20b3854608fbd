/*
 * Binds one tracking step of a vertical timeline: the row's position decides which connector line
 * is visible, t_v above or b_v below, and whether the text is drawn dark or grey.
 */
package com.talrato.pcf.view.adapter.mine.buy;

import android.graphics.Color;

import com.talrato.pcf.R;
import com.talrato.pcf.view.entity.mine.buy.LogisticsEntity;
import com.zz.zz.annotations.ContentView;
import com.zz.zz.base.fast.FastBaseAdapter;
import com.zz.zz.common.adapterHelper.BaseViewHolder;

@ContentView(R.layout.logistics_item)
public class LogisticsAdapter extends FastBaseAdapter<LogisticsEntity> {
    @Override
    protected void convert(BaseViewHolder helper, LogisticsEntity item) {
        // Grey is reapplied on every bind so a recycled view that was once the first row does not
        // keep the dark text.
        helper.setTextColor(R.id.content, Color.parseColor("#999999"));
        helper.setTextColor(R.id.time1, Color.parseColor("#999999"));
        helper.setTextColor(R.id.time2, Color.parseColor("#999999"));
        if (helper.getLayoutPosition() == 0) {
            helper.setVisible(R.id.t_v, false);
            helper.setVisible(R.id.b_v, true);
            helper.setTextColor(R.id.content, Color.parseColor("#333333"));
            helper.setTextColor(R.id.time1, Color.parseColor("#333333"));
            helper.setTextColor(R.id.time2, Color.parseColor("#333333"));
        } else if (helper.getLayoutPosition() == getData().size() - 1) {
            helper.setVisible(R.id.t_v, true);
            helper.setVisible(R.id.b_v, false);
        } else {
            helper.setVisible(R.id.t_v, true);
            helper.setVisible(R.id.b_v, true);
        }
        helper.setText(R.id.time1, item.getTime());
        helper.setText(R.id.content, item.getContext());

    }
}
