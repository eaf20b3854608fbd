/*
 * Binds posts as compact cards: the first image, an optional title, the author's name and avatar,
 * and a price with a want count for type-2 posts. Only taps on the avatar and on the whole card go
 * to the base adapter's click listener.
 */
package com.talrato.pcf.view.adapter.market;

import com.talrato.pcf.R;
import com.talrato.pcf.view.entity.market.MarketEntity;
import com.zz.zz.annotations.ContentView;
import com.zz.zz.base.fast.FastBaseAdapter;
import com.zz.zz.common.adapterHelper.BaseViewHolder;
import com.zz.zz.utils.GlideUtils;
import com.zz.zz.utils.StringUtils;

@ContentView(R.layout.market_bottom_item2)
public class MarketBottomAdapter2 extends FastBaseAdapter<MarketEntity> {

    private int type=0;

    @Override
    protected void convert(final BaseViewHolder helper, MarketEntity item) {

        // A null or empty image list lands in this catch, and the image view is left unloaded.
        try {
            GlideUtils.loadImage22(mContext,item.getImg_list().get(0).getShow_img(),helper.getView(R.id.img));
        }catch (Exception e){
            e.printStackTrace();
        }
        if (StringUtils.isEmpty(item.getTitle())){
            helper.setGone(R.id.titleTv,false);
        }else {
            helper.setGone(R.id.titleTv,true);
            helper.setText(R.id.titleTv,item.getTitle());
        }

        try {
            helper.setText(R.id.name_tv,item.getUser().getShow_name());
        }catch (Exception e){
            e.printStackTrace();
        }
        if (item.getUser()!=null){
            GlideUtils.loadImage(mContext,item.getUser().getShow_avatar(),helper.getView(R.id.head_img2));
        }


        // This checks the post's own type, not the adapter's type field. For example, a type-2
        // post priced 99 with 4 wants shows "￥99" and "4想要".
        if(item.getType()==2){
            helper.setGone(R.id.spLl,true);
            helper.setText(R.id.priceTv,"￥" + item.getPrice());
            helper.setText(R.id.xyTv,item.getWant_num() + "想要");
        }else {
            helper.setGone(R.id.spLl,false);
        }




        clickListener(helper,R.id.head_img2);
        clickListener(helper,R.id.base_ll);
    }

    public void setType(int type) {
        this.type = type;
    }



    public interface showImgListener{
        void showImg(int i,int j);
    }

    private MarketBottomAdapter2.showImgListener mShowImgListener;

    public void setShowImgListener(MarketBottomAdapter2.showImgListener mShowImgListener) {
        this.mShowImgListener = mShowImgListener;
    }
}
