/*
 * Binds feed posts: a nested three-column image grid, the author's avatar, name and follow state,
 * an optional review status, collect and like icons, a city line, the title, text and counts. The
 * type set through setType switches the review-status display on. Image taps inside the grid are
 * passed to a showImgListener with the post's position and the image's index. Every other tap goes
 * to the base adapter's click listener.
 */
package com.talrato.pcf.view.adapter.market;

import android.graphics.Color;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrato.pcf.R;
import com.talrato.pcf.view.entity.market.MarketEntity;
import com.zz.zz.annotations.ContentView;
import com.zz.zz.base.fast.FastBaseAdapter;
import com.zz.zz.common.adapterHelper.BaseViewHolder;
import com.zz.zz.utils.GlideUtils;
import com.zz.zz.utils.StringUtils;

@ContentView(R.layout.market_bottom_item)
public class MarketBottomAdapter extends FastBaseAdapter<MarketEntity> {

    /**
     * 0 by default; only the value 2 changes binding, showing the review status and turning gzTv
     * into an edit button.
     */
    private int type=0;

    @Override
    protected void convert(final BaseViewHolder helper, MarketEntity item) {
        // Each bind builds a new grid manager and ImgAdapter for the nested list, so a recycled
        // row shows only this post's images.
        RecyclerView rv=helper.getView(R.id.recycler_view);
        rv.setLayoutManager(new GridLayoutManager(mContext,3));
        ImgAdapter adapter=new ImgAdapter();
        rv.setAdapter(adapter);

        adapter.setNewData(item.getImg_list());
        if (item.getUser()!=null){
            GlideUtils.loadImage(mContext,item.getUser().getShow_avatar(),helper.getView(R.id.head_img));
        }
        try {
            // A null user lands in this catch and the name view is not set.
            helper.setText(R.id.name_tv,item.getUser().getShow_name());
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            // Any non-null follow object counts as followed.
            if (item.getUser().getFollow()!=null){
                helper.setText(R.id.gzTv,"已关注");
            }else {
                helper.setText(R.id.gzTv,"未关注");
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // Status 0 shows "审核中..." and hides gzTv. Status 1 hides the status and shows gzTv as
        // "编辑". Status 3 shows "被驳回" in red with the same edit button. Status 2 and any other
        // value change none of these views.
        if (type==2){
            helper.setGone(R.id.state_tv,true);
            switch (item.getStatus()){
                case 0:
                    helper.setText(R.id.state_tv,"审核中...");
                    helper.setTextColor(R.id.state_tv,Color.parseColor("#333333"));
                    helper.setGone(R.id.gzTv,false);
                    break;
                case 1:
                    helper.setText(R.id.state_tv,"已通过");
                    helper.setTextColor(R.id.state_tv,Color.parseColor("#333333"));
                    helper.setGone(R.id.state_tv,false);

                    helper.setGone(R.id.gzTv,true);
                    helper.setText(R.id.gzTv,"编辑");
                    break;
                case 2:
                    break;
                case 3:
                    helper.setText(R.id.state_tv,"被驳回");
                    helper.setTextColor(R.id.state_tv, Color.RED);

                    helper.setGone(R.id.gzTv,true);
                    helper.setText(R.id.gzTv,"编辑");
            }
        }else {
            // Outside type 2 the status is hidden, and gzTv keeps the follow label set above.
            helper.setGone(R.id.state_tv,false);


        }
        try {
            if (item.getCollect() != null) {
                helper.setImageResource(R.id.scIv, R.mipmap.collected);
                helper.setText(R.id.sc_tv, "已收藏");
            } else {
                helper.setImageResource(R.id.scIv,R.mipmap.collect);
                helper.setText(R.id.sc_tv, "收藏");
            }
        }catch (Exception e){
            e.printStackTrace();
        }


        try {
            if (item.getZan()!=null){
                helper.setImageResource(R.id.dzIv,R.mipmap.zaned);
            }else {
                helper.setImageResource(R.id.dzIv,R.mipmap.zan);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        try {
            if (item.getCity()!=null){
                helper.setText(R.id.city,"IP归属：" + item.getCity().getTitle());
            }else {
                helper.setText(R.id.city,"IP归属：" );
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // The title is shown only when non-empty, so a recycled row never keeps another post's
        // title.
        if (StringUtils.isEmpty(item.getTitle())){
            helper.setGone(R.id.title_tv,false);
        }else {
            helper.setGone(R.id.title_tv,true);
            helper.setText(R.id.title_tv,item.getTitle());
        }
        helper.setText(R.id.content_tv,item.getDesc());
        // For example, 12 comments read "评论12" and 7 likes read "点赞7".
        helper.setText(R.id.pl_tv,"评论"+item.getComment_num());
        helper.setText(R.id.dz_tv,"点赞"+item.getZan_num());

        // The grid listener is set anew on each bind. helper.getAdapterPosition is read at tap
        // time, so it gives the post's current row. position is the tapped image's index inside
        // the grid.
        adapter.setOnFastItemClickListener(new FastBaseAdapter.onFastItemClickListener() {
            @Override
            public void onItemClick(int viewId, int position) {
                if (mShowImgListener!=null){
                    mShowImgListener.showImg(helper.getAdapterPosition(),position);
                }

            }
        });
        clickListener(helper,R.id.gzTv);
        clickListener(helper,R.id.fx);
        clickListener(helper,R.id.dz_ll);
        clickListener(helper,R.id.sc_ll);
        clickListener(helper,R.id.deleteIv);

        clickListener(helper,R.id.base_ll);
        clickListener(helper,R.id.head_img);
    }

    /**
     * Read only in convert, so rows already on screen keep the old mode until they are bound
     * again.
     */
    public void setType(int type) {
        this.type = type;
    }



    /**
     * i is the post's adapter position; j is the tapped image's index within that post's grid.
     */
    public interface showImgListener{
        void showImg(int i,int j);
    }

    private MarketBottomAdapter.showImgListener mShowImgListener;

    /**
     * With no listener set, image taps inside the grid do nothing.
     */
    public void setShowImgListener(MarketBottomAdapter.showImgListener mShowImgListener) {
        this.mShowImgListener = mShowImgListener;
    }
}
