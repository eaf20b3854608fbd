/*
 * Shows one market post loaded from the server and lets the viewer like, collect, share, follow,
 * message, edit or delete it. initView wires the adapters and click handlers, reads the post id
 * from the intent and requests "App/Story/detail". Every server reply comes back through
 * onSuccess, keyed by the request path. The detail reply is kept in the detail field and drawn by
 * setDetail. Like, collect and follow clicks send a request whose parameters depend on the current
 * detail state. On success, those branches flip that state in memory and redraw instead of
 * fetching the post again. Sharing builds a WeChat webpage message on a background thread, and a
 * later share-success EventBus event for the same id reports the share back to the server.
 */
package com.talrato.pcf.view.ui.market;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.aries.ui.view.title.TitleBarView;
import com.talrato.pcf.PictureVideoPlayActivity;
import com.talrato.pcf.R;
import com.talrato.pcf.app.App;
import com.talrato.pcf.utils.HttpUtils;
import com.talrato.pcf.utils.Util;
import com.talrato.pcf.view.adapter.market.ImgAdapter;
import com.talrato.pcf.view.adapter.market.MarketAdapter;
import com.talrato.pcf.view.adapter.market.ProductAdapter;
import com.talrato.pcf.view.adapter.market.ZanAdapter;
import com.talrato.pcf.view.entity.datum.UserEntity;
import com.talrato.pcf.view.entity.event.RefreshDataEvent;
import com.talrato.pcf.view.entity.market.CollectBean;
import com.talrato.pcf.view.entity.market.CommentEntity;
import com.talrato.pcf.view.entity.market.FollowBean;
import com.talrato.pcf.view.entity.market.ImgListBean;
import com.talrato.pcf.view.entity.market.MarketDetailEntity;
import com.talrato.pcf.view.entity.market.RelationProductEntity;
import com.talrato.pcf.view.entity.market.ShareEntity;
import com.talrato.pcf.view.entity.market.ZanBean;
import com.talrato.pcf.view.ui.chat.ChatActivity;
import com.talrato.pcf.view.ui.datum.UserActivity;
import com.talrato.pcf.view.ui.login.LoginActivity;
import com.talrato.pcf.view.ui.market.goods.GoodsEmptyActivity;
import com.talrato.pcf.view.widgets.FastDialog;
import com.talrato.pcf.view.widgets.imageviewer.ImageViewer;
import com.talrato.pcf.view.widgets.imageviewer.loader.GlideImageLoader;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vise.log.ViseLog;
import com.zz.zz.annotations.ContentView;
import com.zz.zz.base.activity.MvpBaseActivity;
import com.zz.zz.base.app.AppConfig;
import com.zz.zz.base.fast.FastBaseAdapter;
import com.zz.zz.base.fast.FastContract;
import com.zz.zz.base.fast.FastModel;
import com.zz.zz.base.fast.FastPresenter;
import com.zz.zz.utils.CJSON;
import com.zz.zz.utils.CollectionUtils;
import com.zz.zz.utils.GlideUtils;
import com.zz.zz.utils.StringUtils;
import com.zz.zz.widgets.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * The presenter delivers results to this view through the FastContract.IView callbacks, onSuccess
 * and onError, tagged with the request path that produced them.
 */
@ContentView(R.layout.market_goods_activity)
public class MarketGoodsActivity extends MvpBaseActivity<FastPresenter, FastModel> implements FastContract.IView {


    /**
     * Back arrow over the video header, shown only for type 2 posts that have a video; setDetail
     * always shows either this or mTitleBar2, never both.
     */
    @BindView(R.id.backIv)
    ImageView mBackIv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.zanIv)
    ImageView mZanIv;
    @BindView(R.id.scIv)
    ImageView mScIv;
    /**
     * Plain title bar, shown instead of mBackIv when a type 2 post has no video.
     */
    @BindView(R.id.title_bar2)
    TitleBarView mTitleBar2;
    @BindView(R.id.content_tv)
    TextView mContentTv;
    //点赞
    @BindView(R.id.dz_ll)
    LinearLayout mDzLl;
    //收藏
    @BindView(R.id.sc_ll)
    LinearLayout mScLl;
    @BindView(R.id.sc_tv)
    TextView mScTv;
    //分享
    @BindView(R.id.fx)
    LinearLayout mFx;
    /**
     * Three-column image grid backed by imgAdapter; tapping a cell opens the full-screen viewer at
     * that image.
     */
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * The two avatar/name pairs are filled with the same author data, and each avatar opens the
     * author's profile.
     */
    @BindView(R.id.head_img)
    CircleImageView mHeadImg;
    @BindView(R.id.head_img2)
    CircleImageView mHeadImg2;
    @BindView(R.id.name_tv)
    TextView mNameTv;
    @BindView(R.id.name_tv2)
    TextView mNameTv2;
    /**
     * Follow buttons; setDetail sets both labels from whether the author carries a follow object.
     */
    @BindView(R.id.shgzTv)
    TextView mShgzTv;
    @BindView(R.id.shgzTv2)
    TextView mShgzTv2;
    /**
     * Like count label, rebuilt as "点赞 " plus zan_num on every setDetail call.
     */
    @BindView(R.id.dzr_tv)
    TextView mDzrTv;
    @BindView(R.id.address_tv)
    TextView mAddressTv;
    @BindView(R.id.goodsLl)
    LinearLayout mGoodsLl;
    /**
     * Horizontal list of the store's related products; tapping one reloads this same screen for
     * that product.
     */
    @BindView(R.id.goodsRv)
    RecyclerView mGoodsRv;
    /**
     * Stock, price, view count, size, shape and spec labels are filled as text inside a try block
     * in setDetail.
     */
    @BindView(R.id.kcTv)
    TextView mKcTv;
    @BindView(R.id.priceTv)
    TextView mPriceTv;
    @BindView(R.id.llTv)
    TextView mLlTv;
    @BindView(R.id.ccTv)
    TextView mCcTv;
    @BindView(R.id.pxTv)
    TextView mPxTv;
    @BindView(R.id.ggTv)
    TextView mGgTv;
    @BindView(R.id.yfTv)
    TextView mYfTv;
    /**
     * Store statistics come from the "relation" object of the detail reply and are only filled for
     * type 2 posts.
     */
    @BindView(R.id.spzsTv)
    TextView mSpzsTv;
    @BindView(R.id.mcslTv)
    TextView mMcslTv;
    @BindView(R.id.fssTv)
    TextView mFssTv;
    @BindView(R.id.videoIv)
    ImageView videoIv;
    @BindView(R.id.playIv)
    ImageView playIv;
    /**
     * Private-message button; it is shown only to viewers who are not the author, while the edit
     * and delete buttons are shown only to the author.
     */
    @BindView(R.id.xyTv)
    TextView mXyTv;
    @BindView(R.id.delTv)
    TextView mDelTv;
    @BindView(R.id.editLl)
    LinearLayout mEditLl;
    @BindView(R.id.editTv)
    TextView mEditTv;
    /**
     * The embedded player follows the activity lifecycle: it is paused in onPause, resumed in
     * onResume, released in onDestroy and asked first in onBackPressedSupport.
     */
    @BindView(R.id.jzVideo)
    VideoView mJzVideo;
    @BindView(R.id.videoLl)
    RelativeLayout mVideoLl;

    /**
     * Last post entity parsed from "App/Story/detail". It is null until the first reply arrives,
     * and most click handlers check it before use. The follow, collect and zan branches of
     * onSuccess change it in place.
     */
    private MarketDetailEntity detail;
    /**
     * Replaced in initView by the intent extra "type", which is 0 when the extra is absent.
     */
    private int mType = -1;

    /**
     * Id of the post currently shown, sent with the detail, like, collect, share and delete
     * requests. Tapping a related product overwrites it, so every later request targets the new
     * post.
     */
    private int mId;
    private UserEntity entity;
    private int mUserId;

    /**
     * WeChat API instance created in initView and used by the share thread in onSuccess.
     */
    private IWXAPI api;

    /**
     * Related-product adapter, filled from the relation list of the detail reply.
     */
    private ProductAdapter mProductAdapter = new ProductAdapter();
    /**
     * Comment adapter, filled from "App/Story/store_comment_list". Its listener handles comment
     * like and dislike, the commenter's profile and replies.
     */
    private MarketAdapter mAdapter = new MarketAdapter();
    /**
     * Backs the image grid with the post's img_list.
     */
    ImgAdapter imgAdapter = new ImgAdapter();
    /**
     * Holds at most the first three likers of the post; tapping one opens that user's profile.
     */
    ZanAdapter zanAdapter = new ZanAdapter();

    @Override
    protected void initPresenter() {
        // Gives the presenter the model and this view, so responses reach onSuccess and onError.
        mPresenter.setVM(mModel, this);
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBarView(mTitleBar2, "");
        // EventBus throws if a subscriber registers twice, so registration is guarded. onDestroy
        // unregisters with the same check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The third argument, false, tells the SDK not to check the app signature.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mGoodsRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mGoodsRv.setAdapter(mProductAdapter);
        mProductAdapter.setOnFastItemClickListener(new FastBaseAdapter.onFastItemClickListener() {
            @Override
            public void onItemClick(int viewId, int position) {
                // The tapped product's id replaces mId and the detail is requested again. The
                // current activity redraws with the new post rather than opening a new screen.
                RelationProductEntity.RelationProductListBean item = mProductAdapter.getItem(position);
                mId = item.getId();
                initDetail();
                initPl();
            }
        });
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setAdapter(imgAdapter);
        imgAdapter.setOnFastItemClickListener(new FastBaseAdapter.onFastItemClickListener() {
            @Override
            public void onItemClick(int viewId, int position) {
                // Collects the show_img URLs in adapter order, so the tapped grid position is also
                // the index selected in the viewer. An empty adapter yields an empty list.
                List<String> img_list = new ArrayList<>();
                if (!CollectionUtils.isNullOrEmpty(imgAdapter.getData())) {
                    for (ImgListBean imgListBean : imgAdapter.getData()) {
                        img_list.add(imgListBean.getShow_img());
                    }
                }
                // Opens the viewer at the tapped image with a page indicator, Glide loading, the
                // ImageViewer theme and vertical orientation.
                ImageViewer.load(img_list)
                        .selection(position)
                        .indicator(true)
                        .imageLoader(new GlideImageLoader())
                        .theme(R.style.ImageViewerTheme)
                        .orientation(LinearLayout.VERTICAL)
                        .start(MarketGoodsActivity.this);
            }
        });
        mAdapter.setOnFastItemClickListener(new FastBaseAdapter.onFastItemClickListener() {
            @Override
            public void onItemClick(int viewId, int position) {
                // viewId tells which child view in the comment row was tapped, since one listener
                // serves the whole row.
                switch (viewId) {
                    case R.id.unzanLl:
                        // Dislike (type 2). status is 1 when the comment has no zan record, 0 when
                        // the record is already type 2, and 1 when it is type 1. So a comment
                        // liked with type 1 switches to a dislike with status 1. For any other
                        // record type, no status is sent.
                        CommentEntity commentEntity = mAdapter.getData().get(position);
                        ZanBean zan = commentEntity.getZan();
                        Map<String, Object> map = new HashMap<>();
                        map.put("comment_id", commentEntity.getId());
                        map.put("type", 2);
                        if (zan == null) {
                            map.put("status", 1);
                        } else {
                            if (zan.getType() == 2) {
                                map.put("status", 0);
                            } else if (zan.getType() == 1) {
                                map.put("status", 1);
                            }
                        }
                        if (!StringUtils.isEmpty(AppConfig.getAuthorization())) {
                            map.put("token", AppConfig.getAuthorization());
                        }
                        mPresenter.get(map, "App/StoryUser/comment_zan", false);
                        break;
                    case R.id.zanLl:
                        // Like (type 1), mirroring the dislike branch. With no record, or a type 2
                        // record, status is 1; an existing type 1 record gives status 0.
                        commentEntity = mAdapter.getData().get(position);
                        zan = commentEntity.getZan();
                        map = new HashMap<>();
                        map.put("comment_id", commentEntity.getId());
                        map.put("type", 1);
                        if (zan == null) {
                            map.put("status", 1);
                        } else {
                            if (zan.getType() == 1) {
                                map.put("status", 0);
                            } else if (zan.getType() == 2) {
                                map.put("status", 1);
                            }
                        }
                        // The token is added only when an authorization string exists, so the
                        // request can also be sent without one.
                        if (!StringUtils.isEmpty(AppConfig.getAuthorization())) {
                            map.put("token", AppConfig.getAuthorization());
                        }
                        // On success, onSuccess shows a toast and calls initPl.
                        mPresenter.get(map, "App/StoryUser/comment_zan", false);
                        break;
                    case R.id.head_img:
                        // If the row has no user, getId throws; the exception is caught and
                        // printed, so nothing opens.
                        try {
                            Bundle bundle = new Bundle();
                            bundle.putString("id", mAdapter.getItem(position).getUser().getId() + "");
                            startNewActivity(UserActivity.class, bundle);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case R.id.hf_ll:
                        // The reply screen gets the comment id as "id" and the current post id as
                        // "mSelectId".
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", mAdapter.getData().get(position).getId());
                        bundle.putInt("mSelectId", mId);
                        startNewActivity(ReplyActivity.class, bundle);
                        break;
                }
            }

        });

        zanAdapter.setOnFastItemClickListener(new FastBaseAdapter.onFastItemClickListener() {
            @Override
            public void onItemClick(int viewId, int position) {
                // Same guard as the comment avatar: a liker entry without a user opens nothing.
                try {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", zanAdapter.getItem(position).getUser().getId() + "");
                    startNewActivity(UserActivity.class, bundle);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Both extras default to 0 when missing; the detail request is then sent with id 0.
        mId = getIntent().getIntExtra("id", 0);
        mType = getIntent().getIntExtra("type", 0);
        // At startup only the detail is requested; everything else follows from its reply.
        initDetail();

    }

    private void initDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", mId);
        // The token is added only when one exists, so the detail request is also sent without it.
        if (StringUtils.isEmpty(AppConfig.getAuthorization())) {
        } else {
            map.put("token", AppConfig.getAuthorization());
        }
        // The reply is handled in the "App/Story/detail" branch of onSuccess.
        mPresenter.get(map, "App/Story/detail", false);
    }

    private void initPl() {
    }

    /**
     * Redraws the whole screen from the entity. It runs after the first load and again after every
     * local like, collect or follow toggle, so each call sets every icon, label and visibility
     * again rather than relying on earlier state. A null entity changes nothing.
     */
    private void setDetail(MarketDetailEntity detail) {
        if (detail != null) {
            imgAdapter.setDataFirst(detail.getImg_list());
            if (detail.getType() == 2) {
                // A type 2 post with stock below 1, for example num 0, opens the empty-goods
                // screen and closes this one before anything else is drawn.
                if (detail.getNum() < 1) {
                    startNewActivity(GoodsEmptyActivity.class);
                    finish();
                    return;
                }
                // No video object, or an empty full_url, hides the video header and shows the
                // normal title bar.
                if (detail.getVideo() == null || StringUtils.isEmpty(detail.getVideo().getFull_url())) {
                    mBackIv.setVisibility(View.GONE);
                    mTitleBar2.setVisibility(View.VISIBLE);
                    mVideoLl.setVisibility(View.GONE);
                } else {
                    mVideoLl.setVisibility(View.VISIBLE);
                    // With a video, the cover image is shown in place of the video. Tapping it
                    // hands the URL to PictureVideoPlayActivity as an external preview.
                    GlideUtils.loadImage(this, detail.getVideo_cover().getFull_url(), videoIv);
                    videoIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            // The listener reads the detail parameter passed to this call, so it
                            // plays the video of the entity drawn most recently.
                            bundle.putString("videoPath", detail.getVideo().getFull_url());
                            bundle.putBoolean("isExternalPreviewVideo", true);
                            startNewActivity(PictureVideoPlayActivity.class, bundle);
                        }
                    });

                    mBackIv.setVisibility(View.VISIBLE);
                    mTitleBar2.setVisibility(View.GONE);
                }
            }
            if (detail.getUser() != null) {
                GlideUtils.loadImage(mContext, detail.getUser().getShow_avatar(), mHeadImg);
                GlideUtils.loadImage(mContext, detail.getUser().getShow_avatar(), mHeadImg2);
                mNameTv.setText(detail.getUser().getShow_name());
                mNameTv2.setText(detail.getUser().getShow_name());
            }
            // Builds "time · 来自city" from ext.time and city.title, only when the post has a city.
            if (detail.getCity() != null) {
                mAddressTv.setText(detail.getExt().getTime() + " · 来自" + detail.getCity().getTitle());
            }
            if (StringUtils.isEmpty(detail.getTitle())) {
                mTitleTv.setVisibility(View.GONE);
            } else {
                mTitleTv.setText(detail.getTitle());
                mTitleTv.setVisibility(View.VISIBLE);
            }
            mContentTv.setText(detail.getExt().getContent());

            // Liked and collected state is the presence of the bean object, not a flag. onSuccess
            // sets or clears these objects to toggle the icons.
            if (detail.getZan() != null) {
                mZanIv.setImageResource(R.mipmap.zaned);
            } else {
                mZanIv.setImageResource(R.mipmap.zan);
            }
            if (detail.getCollect() != null) {
                mScIv.setImageResource(R.mipmap.collected);
            } else {
                mScIv.setImageResource(R.mipmap.collect);
            }
            mDzrTv.setText("点赞 " + detail.getZan_num());
            if (!CollectionUtils.isNullOrEmpty(detail.getZan_list())) {
                // Shows only the first three likers. For example, with five likers, items 0 to 2
                // are shown. A null or empty list is passed to the adapter unchanged.
                if (detail.getZan_list().size() > 3) {
                    zanAdapter.setDataFirst(detail.getZan_list().subList(0, 3));
                } else {
                    zanAdapter.setDataFirst(detail.getZan_list());
                }
            } else {
                zanAdapter.setDataFirst(detail.getZan_list());
            }
            // The edit and delete buttons appear only when a user is logged in and the logged-in
            // user's id equals the author's id. Otherwise, including when no user info exists,
            // only the message button is shown.
            if (App.getUserInfoEntity() == null || App.getUserInfoEntity().getId() != detail.getUser().getId()) {
                mEditTv.setVisibility(View.GONE);
                mDelTv.setVisibility(View.GONE);
                mXyTv.setVisibility(View.VISIBLE);
            } else {
                mEditTv.setVisibility(View.VISIBLE);
                mDelTv.setVisibility(View.VISIBLE);
                mXyTv.setVisibility(View.GONE);


            }
            // Both follow buttons read "取消关注" when a follow object exists, and "+关注" otherwise.
            if (detail.getUser().getFollow() != null) {
                mShgzTv.setText("取消关注");
                mShgzTv2.setText("取消关注");
            } else {
                mShgzTv.setText("+关注");
                mShgzTv2.setText("+关注");
            }
            // An exception while filling these labels is caught and printed; the views updated
            // above keep their new values.
            try {

                mKcTv.setText(detail.getNum() + "");
                mPriceTv.setText(detail.getPrice() + "");
                mLlTv.setText(detail.getLook_num() + "");
                mCcTv.setText(detail.getSize() + "");
                mPxTv.setText(detail.getShape() + "");
                mGgTv.setText(detail.getSpec() + "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onSuccess(JSONObject object, String tag) {
        // The tag is the request path passed to mPresenter, so each case handles the reply to one
        // endpoint.
        switch (tag) {
            case "App/Story/detail":
                // The entity is stored before setDetail, because the click handlers and the toggle
                // branches below read the field.
                detail = CJSON.getResults(object, "detail", MarketDetailEntity.class);
                ViseLog.e(detail);
                ViseLog.e(detail.getImg_list());
                setDetail(detail);
                try {
                    // Store statistics and related products are shown only for type 2 posts with a
                    // relation object. In every other case the product list is hidden. Parse
                    // errors are caught and printed.
                    RelationProductEntity relationProductEntity = CJSON.getResults(object, "relation", RelationProductEntity.class);
                    if (detail.getType() == 2 && relationProductEntity != null) {
                        mMcslTv.setText(relationProductEntity.getSold_out_num() + "");
                        mSpzsTv.setText(relationProductEntity.getProduct_num() + "");
                        mFssTv.setText(relationProductEntity.getFans_num() + "");
                        ViseLog.e(relationProductEntity.getRelation_product_list());
                        mProductAdapter.setDataFirst(relationProductEntity.getRelation_product_list());
                        mGoodsRv.setVisibility(View.VISIBLE);
                    } else {
                        mGoodsRv.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case "App/Story/store_comment_list":
                // Replaces all current comments with the list from "commentList".
                List<CommentEntity> commentList = CJSON.getResultsArray(object, "commentList", CommentEntity.class);
                mAdapter.setDataFirst(commentList);
                break;
            case "App/StoryUser/comment_zan":
                showToast("操作成功");
                initPl();
                break;
            case "App/Story/share_param":
                // The share parameters come from the "return" object; without them, the toast
                // "分享失败" is shown and nothing is sent.
                final ShareEntity entity = CJSON.getResults(object, "return", ShareEntity.class);
                ViseLog.e(entity);
                if (entity == null) {
                    showToast("分享失败");
                } else {
                    try {
                        // The message is built and sent on a new thread, so the
                        // Util.getHtmlByteArray call for the thumbnail runs off the main thread.
                        // The surrounding catch only covers creating and starting the thread, not
                        // errors inside run.
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                WXWebpageObject webpage = new WXWebpageObject();
                                webpage.webpageUrl = entity.getUrl();
                                WXMediaMessage msg = new WXMediaMessage(webpage);
                                msg.title = entity.getTitle();
                                msg.description = entity.getDesc();
                                msg.thumbData = Util.getHtmlByteArray(entity.getImg());
                                SendMessageToWX.Req req = new SendMessageToWX.Req();
                                // The transaction id is "webpage" followed by the current
                                // milliseconds; at millis 1234 it would be "webpage1234".
                                req.transaction = buildTransaction("webpage");
                                req.message = msg;
                                api.sendReq(req);
                            }
                        }.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                        ViseLog.e(e.getMessage());
                    }
                }

                break;
            case "App/StoryUser/follow"://关注
                showToast("操作成功");
                // Toggles the author's follow object locally and redraws, which flips both follow
                // labels without fetching the post again.
                if (detail != null) {
                    if (detail.getUser().getFollow() == null) {
                        detail.getUser().setFollow(new FollowBean());
                    } else {
                        detail.getUser().setFollow(null);
                    }
                    setDetail(detail);
                }
                break;
            case "App/StoryUser/collect"://收藏
                showToast("操作成功");
                if (detail != null) {
                    // Toggles the collect object and moves collect_num by one. A post with 4
                    // collects and no collect object becomes collected with 5.
                    if (detail.getCollect() == null) {
                        detail.setCollect(new CollectBean());
                        detail.setCollect_num(detail.getCollect_num() + 1);
                    } else {
                        detail.setCollect(null);
                        detail.setCollect_num(detail.getCollect_num() - 1);
                    }
                    setDetail(detail);
                }
                break;
            case "App/StoryUser/zan":
                showToast("操作成功");
                if (detail != null) {
                    // Toggles the zan object and zan_num the same way. For example, 10 likes with
                    // no zan object become 11, and the like label shows "点赞 11".
                    if (detail.getZan() == null) {
                        detail.setZan(new ZanBean());
                        detail.setZan_num(detail.getZan_num() + 1);
                    } else {
                        detail.setZan(null);
                        detail.setZan_num(detail.getZan_num() - 1);
                    }
                    setDetail(detail);
                }
                break;
            case "App/StoryUser/comment":
                // The comment-submit reply shows the toast "提交成功" and calls initPl.
                showToast("提交成功");
                initPl();
                break;
            case "App/StoryUser/del":
                // Posts a MARKET_DATA refresh event to EventBus subscribers, then closes the
                // screen, because the deleted post can no longer be shown.
                EventBus.getDefault().post(new RefreshDataEvent(RefreshDataEvent.RefreshType.MARKET_DATA));
                finish();
                break;
        }
    }

    @Override
    public void onError(String message, String tag) {
        // The toast shows the server message, not the request tag.
        showToast(message);
    }

    @OnClick({R.id.dz_ll, R.id.sc_ll, R.id.fx, R.id.head_img, R.id.head_img2, R.id.shgzTv,R.id.shgzTv2, R.id.xyTv, R.id.editTv, R.id.delTv})
    public void onViewClicked(View view) {
        // One handler serves all the @OnClick ids. Each action branch opens the login screen
        // instead of acting when AppConfig.isAuthorization() returns true.
        switch (view.getId()) {
            case R.id.dz_ll:
                // The login screen is opened with isLogin set to true, and the handler returns
                // without sending anything.
                if (AppConfig.isAuthorization()) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isLogin", true);
                    startNewActivity(LoginActivity.class, bundle);
                    return;
                }
                if (detail != null) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("id", mId);
                    if (StringUtils.isEmpty(AppConfig.getAuthorization())) {
                    } else {
                        map.put("token", AppConfig.getAuthorization());
                    }
                    // status 1 likes and 0 unlikes, chosen from whether the post currently carries
                    // a zan object.
                    if (detail.getZan() == null) {
                        map.put("status", 1);
                    } else {
                        map.put("status", 0);
                    }
                    mPresenter.get(map, "App/StoryUser/zan", false);
                }
                break;
            case R.id.sc_ll:
                if (AppConfig.isAuthorization()) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isLogin", true);
                    startNewActivity(LoginActivity.class, bundle);
                    return;
                }
                if (detail != null) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("id", mId);
                    if (StringUtils.isEmpty(AppConfig.getAuthorization())) {
                    } else {
                        map.put("token", AppConfig.getAuthorization());
                    }
                    // type 1 collects and 0 uncollects, chosen from whether the post currently
                    // carries a collect object.
                    if (detail.getCollect() == null) {
                        map.put("type", 1);
                    } else {
                        map.put("type", 0);
                    }
                    mPresenter.get(map, "App/StoryUser/collect", false);
                }

                break;
            case R.id.fx://分享
                // Records which post started the share, so refreshData reports a share-success
                // event only for this post.
                App.mSelectId = mId;
                // This request is a post built by HttpUtils.params with just the id; no token is
                // added.
                mPresenter.post(HttpUtils.params("id", mId), "App/Story/share_param");
                break;
            case R.id.shgzTv:
            case R.id.shgzTv2:
                if (AppConfig.isAuthorization()) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isLogin", true);
                    startNewActivity(LoginActivity.class, bundle);
                    return;
                }
                if (detail != null) {
                    Map<String, Object> map = new HashMap<>();
                    // The request carries the author's id and no follow or unfollow flag. The
                    // success branch flips the local follow state.
                    map.put("id", detail.getUser().getId());
                    if (StringUtils.isEmpty(AppConfig.getAuthorization())) {
                    } else {
                        map.put("token", AppConfig.getAuthorization());
                    }
                    mPresenter.get(map, "App/StoryUser/follow", false);
                }
                break;
            case R.id.head_img:
            case R.id.head_img2:
                // Both avatars open the author's profile, passing the author id as a string.
                if (detail != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", detail.getUser().getId() + "");
                    startNewActivity(UserActivity.class, bundle);
                }
                break;

            //私信
            case R.id.xyTv: {
                if (AppConfig.isAuthorization()) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isLogin", true);
                    startNewActivity(LoginActivity.class, bundle);
                    return;
                }
                Bundle bundle = new Bundle();
                // The chat screen gets the logged-in user's id, user_type 2, the post's user_id as
                // supplier_uid, the post id as shopId and an empty name.
                bundle.putInt("user_id", App.getUserInfoEntity().getId());
                bundle.putInt("user_type", 2);
                bundle.putInt("supplier_uid", detail.getUser_id());
                bundle.putInt("shopId", detail.getId());
                bundle.putString("name", "");
                startNewActivity(ChatActivity.class, bundle);
                break;
            }
            case R.id.editTv: {
                if (AppConfig.isAuthorization()) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isLogin", true);
                    startNewActivity(LoginActivity.class, bundle);
                    return;
                }
                Bundle bundle = new Bundle();
                // The whole entity and its id are passed as Serializable extras to the publish
                // screen for editing.
                bundle.putSerializable("entity", detail);
                bundle.putSerializable("id", detail.getId());
                startNewActivity(PulishGoodsActivity.class, bundle);
                break;
            }
            case R.id.delTv:
                if (AppConfig.isAuthorization()) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isLogin", true);
                    startNewActivity(LoginActivity.class, bundle);
                    return;
                }
                // The delete request is sent only when the dialog is confirmed through affirm,
                // with type 3 and the current mId.
                FastDialog dialog = new FastDialog(this);
                dialog.setContent("确定要删除吗？");
                dialog.setListener(new FastDialog.listener() {
                    @Override
                    public void affirm() {
                        Map<String, Object> map = new HashMap<>();
                        map.put("id", mId);
                        map.put("type", 3);
                        if (!StringUtils.isEmpty(AppConfig.getAuthorization())) {
                            map.put("token", AppConfig.getAuthorization());
                        }
                        mPresenter.get(map, "App/StoryUser/del", false);
                    }
                });
                dialog.show();
                break;
        }
    }

    private String buildTransaction(final String type) {
        // For example, "webpage" at millis 1234 gives "webpage1234", and null gives just "1234".
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The player is paused here and resumed in onResume, so playback stops while the screen is
        // not in front.
        if (mJzVideo != null) {
            mJzVideo.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mJzVideo != null) {
            mJzVideo.resume();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mJzVideo != null) {
            // Releases the player and unregisters from EventBus, so the destroyed activity no
            // longer receives refresh events.
            mJzVideo.release();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onBackPressedSupport() {
        try {
            // Only when the player does not consume back (e.g. to leave fullscreen) does
            // super.onBackPressed() close the screen; any exception, such as an unbound player,
            // is swallowed.
            if (!mJzVideo.onBackPressed()) {
                super.onBackPressed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(RefreshDataEvent event) {
        // A share-success event reports the share for the current mId when this screen started
        // the share (App.mSelectId); other refresh types are ignored here.
        if (event.mType == RefreshDataEvent.RefreshType.SHARE_SUCCESS_DATA && App.mSelectId == mId) {
            // Reports the completed share for the current post to "App/Story/share".
            mPresenter.post(HttpUtils.params("id", mId), "App/Story/share");
        }
    }
}
