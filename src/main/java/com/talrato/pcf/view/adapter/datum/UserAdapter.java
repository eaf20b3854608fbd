/*
 * Applies SpAdapter's binding to the user_item layout without the price: the first image, then the
 * title and description, each set only when non-empty, with the container wired for clicks.
 */
package com.talrato.pcf.view.adapter.datum;

import com.talrato.pcf.R;
import com.talrato.pcf.view.entity.market.MarketEntity;
import com.zz.zz.annotations.ContentView;
import com.zz.zz.base.fast.FastBaseAdapter;
import com.zz.zz.common.adapterHelper.BaseViewHolder;
import com.zz.zz.utils.GlideUtils;
import com.zz.zz.utils.StringUtils;

@ContentView(R.layout.user_item)
public class UserAdapter extends FastBaseAdapter<MarketEntity> {


    @Override
    protected void convert(BaseViewHolder helper, MarketEntity item) {
        // An empty or null image list makes get(0) throw. The exception is printed and only the
        // image is skipped.
        try {

            GlideUtils.loadImage22(mContext, item.getImg_list().get(0).getShow_img(), helper.getView(R.id.img));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (StringUtils.isEmpty(item.getTitle())){
            helper.setGone(R.id.titleTv,false);
        }else {
            helper.setGone(R.id.titleTv,true);
            helper.setText(R.id.titleTv,item.getTitle());
        }
        // The description follows the same setGone rule as the title above.
        if (StringUtils.isEmpty(item.getDesc())){
            helper.setGone(R.id.content_tv,false);
        }else {
            helper.setGone(R.id.content_tv,true);
            helper.setText(R.id.content_tv,item.getDesc());
        }
        clickListener(helper, R.id.base_ll);


    }
}
