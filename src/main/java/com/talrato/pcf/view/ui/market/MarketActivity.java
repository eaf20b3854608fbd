/*
 * Shows the detail page of one story and lets the user like, collect, comment on, follow, share,
 * edit or delete it. initView reads the story id from the intent and requests the detail and the
 * comment list through the presenter. Every response comes back into onSuccess, keyed by endpoint
 * path, which parses the payload and repaints through setDetail or the comment adapter. The cached
 * detail entity is shared state: the buttons read it to pick request parameters, and the like,
 * collect and follow branches flip it locally after success instead of fetching it again. Sharing
 * fetches share parameters, sends a WeChat webpage message and reports the share when a later
 * event arrives.
 */
package com.talrato.pcf.view.ui.market;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.aries.ui.view.title.TitleBarView;
import com.talrato.pcf.R;
import com.talrato.pcf.app.App;
import com.talrato.pcf.utils.HttpUtils;
import com.talrato.pcf.utils.Util;
import com.talrato.pcf.view.adapter.market.ImgAdapter;
import com.talrato.pcf.view.adapter.market.MarketAdapter;
import com.talrato.pcf.view.adapter.market.ProductAdapter;
import com.talrato.pcf.view.adapter.market.ZanAdapter;
import com.talrato.pcf.view.entity.event.RefreshDataEvent;
import com.talrato.pcf.view.entity.market.CollectBean;
import com.talrato.pcf.view.entity.market.CommentEntity;
import com.talrato.pcf.view.entity.market.FollowBean;
import com.talrato.pcf.view.entity.market.ImgListBean;
import com.talrato.pcf.view.entity.market.MarketDetailEntity;
import com.talrato.pcf.view.entity.market.RelationProductEntity;
import com.talrato.pcf.view.entity.market.ShareEntity;
import com.talrato.pcf.view.entity.market.ZanBean;
import com.talrato.pcf.view.ui.datum.UserActivity;
import com.talrato.pcf.view.ui.login.LoginActivity;
import com.talrato.pcf.view.widgets.EvaluationDialog;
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

/**
 * The base activity inflates market_activity from this annotation and binds the views below before
 * initView runs, so the fields are usable from initView onward.
 */
@ContentView(R.layout.market_activity)
public class MarketActivity extends MvpBaseActivity<FastPresenter, FastModel> implements FastContract.IView {

    @BindView(R.id.contentRv)
    RecyclerView mContentRv;
    @BindView(R.id.name_tv)
    TextView mNameTv;
    @BindView(R.id.head_img)
    CircleImageView mHeadImg;
    @BindView(R.id.address_tv)
    TextView mAddressTv;
    @BindView(R.id.state_tv)
    TextView mStateTv;
    @BindView(R.id.deleteIv)
    ImageView deleteIv;
    @BindView(R.id.shgzTv)
    TextView mShgzTv;
    @BindView(R.id.bjTv)
    TextView mBjTv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.content_tv)
    TextView mContentTv;
    @BindView(R.id.labelRv)
    RecyclerView mLabelRv;
    @BindView(R.id.plTvs)
    TextView mPlTvs;
    @BindView(R.id.dz_tv)
    TextView mDzTv;
    @BindView(R.id.dzr_tv)
    TextView mDzrTv;
    @BindView(R.id.zf_tv)
    TextView mZfTv;
    @BindView(R.id.llTv)
    TextView mLlTv;
    @BindView(R.id.pl_tv)
    TextView mPlTv;
    @BindView(R.id.title_bar)
    TitleBarView mTitleBar;
    @BindView(R.id.zanIv)
    ImageView mZanIv;
    @BindView(R.id.scIv)
    ImageView mScIv;
    @BindView(R.id.sc_ll)
    LinearLayout mScLl;
    @BindView(R.id.pl_ll)
    LinearLayout mPlLl;
    @BindView(R.id.dz_ll)
    LinearLayout mDzLl;
    @BindView(R.id.fx)
    LinearLayout mFx;
    @BindView(R.id.sc_tv)
    TextView mScTv;

    /**
     * WeChat API handle created in initView and used from the share thread to send the webpage
     * request.
     */
    private IWXAPI api;
    /**
     * mId is the story id taken from the intent; every story request, the share bookkeeping and
     * the event filter key on it.
     */
    private int mId,mUserId;
    private ProductAdapter mProductAdapter = new ProductAdapter();
    private MarketAdapter mAdapter = new MarketAdapter();
    ImgAdapter imgAdapter = new ImgAdapter();
    ZanAdapter zanAdapter = new ZanAdapter();
    /**
     * Last detail parsed from App/Story/detail; null until that response arrives, and the action
     * buttons do nothing on null (apart from the login redirect) because they need its zan,
     * collect and user state.
     */
    private MarketDetailEntity detail;
    /**
     * Starts at -1 but is overwritten in initView with the intent's "type" extra, which defaults
     * to 0 when absent.
     */
    private int mType = -1;

    @Override
    protected void initPresenter() {
        // Links the presenter to the model and to this view, so its get and post results are
        // delivered to onSuccess and onError here.
        mPresenter.setVM(mModel, this);
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBarView(mTitleBar, "详情");

        // Registration is guarded because registering the same subscriber twice makes EventBus
        // throw; onDestroy unregisters with the matching guard.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);


        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);

        // Product item taps only show a toast; the looked-up entity is not used further.
        mProductAdapter.setOnFastItemClickListener(new FastBaseAdapter.onFastItemClickListener() {
            @Override
            public void onItemClick(int viewId, int position) {
                RelationProductEntity.RelationProductListBean entity = mProductAdapter.getItem(position);
                showToast("待开发");
            }
        });

        mContentRv.setLayoutManager(new LinearLayoutManager(this));
        mContentRv.setAdapter(mAdapter);
        mRecyclerView.setAdapter(imgAdapter);
        imgAdapter.setOnFastItemClickListener(new FastBaseAdapter.onFastItemClickListener() {
            @Override
            public void onItemClick(int viewId, int position) {
                // Collects every image URL in adapter order, so the tapped position passed to
                // selection points at the same picture in the full-screen viewer.
                List<String> imgList = new ArrayList<>();
                if (!CollectionUtils.isNullOrEmpty(imgAdapter.getData())) {
                    for (ImgListBean bean : imgAdapter.getData()) {
                        imgList.add(bean.getShow_img());
                    }
                }

                ImageViewer.load(imgList)
                        .selection(position).indicator(true).imageLoader(new GlideImageLoader()).theme(R.style.ImageViewerTheme)
                        .orientation(LinearLayout.VERTICAL).start(MarketActivity.this);

            }
        });
        // Story images are laid out three per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter.setOnFastItemClickListener(new FastBaseAdapter.onFastItemClickListener() {
            @Override
            public void onItemClick(int viewId, int position) {
                // A comment row reports which child view was tapped, so one listener handles the
                // avatar, the reply area and the two vote buttons.
                switch (viewId) {
                    case R.id.head_img:
                        try {
                            Bundle bundle = new Bundle();
                            // Any failure here, such as a comment without a user, is caught and
                            // printed, so the tap simply does nothing.
                            bundle.putString("id", "" + mAdapter.getItem(position).getUser().getId());
                            startNewActivity(UserActivity.class, bundle);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                    case R.id.hf_ll:
                        Bundle bundle = new Bundle();
                        // ReplyActivity gets both the comment id and the story id (mSelectId).
                        bundle.putInt("id", mAdapter.getData().get(position).getId());
                        bundle.putInt("mSelectId", mId);
                        startNewActivity(ReplyActivity.class, bundle);
                        break;
                    case R.id.unzanLl:

                        // Vote on a comment with type 2. The status is derived from the comment's
                        // current ZanBean: none gives 1, an existing type 2 vote gives 0 to
                        // withdraw it, an existing type 1 vote gives 1 to switch over. For
                        // example, tapping this on a comment already carrying a type 2 vote sends
                        // status 0. A ZanBean of any other type sends no status at all.
                        CommentEntity commentEntity = mAdapter.getData().get(position);
                        ZanBean zanBean = commentEntity.getZan();

                        Map<String, Object> map = new HashMap<>();
                        map.put("comment_id", commentEntity.getId());
                        map.put("type", 2);

                        if (zanBean == null) {
                            map.put("status", 1);
                        } else if (zanBean.getType() == 2) {
                            map.put("status", 0);
                        } else if (zanBean.getType() == 1) {
                            map.put("status", 1);
                        }


                        // The token is added only when an authorization string exists, so requests
                        // from a logged-out user go out without it.
                        if (!StringUtils.isEmpty(AppConfig.getAuthorization()))
                            map.put("token", AppConfig.getAuthorization());

                        // The server result arrives in onSuccess under this same path, which
                        // reloads the comment list.
                        mPresenter.get(map, "App/StoryUser/comment_zan", false);
                        break;
                    case R.id.zanLl:
                        // Mirror of the branch above with type 1: no vote gives status 1, an
                        // existing type 1 vote gives 0, an existing type 2 vote gives 1.
                        CommentEntity comment_entity = mAdapter.getData().get(position);
                        ZanBean zan_bean = comment_entity.getZan();

                        Map<String, Object> map1 = new HashMap<>();
                        map1.put("comment_id", comment_entity.getId());
                        map1.put("type", 1);

                        if (zan_bean == null) {
                            map1.put("status", 1);
                        } else if (zan_bean.getType() == 1) {
                            map1.put("status", 0);
                        } else if (zan_bean.getType() == 2) {
                            map1.put("status", 1);
                        }


                        if (!StringUtils.isEmpty(AppConfig.getAuthorization()))
                            map1.put("token", AppConfig.getAuthorization());

                        mPresenter.get(map1, "App/StoryUser/comment_zan", false);
                        break;
                    default:
                        break;
                }
            }
        });

        mLabelRv.setAdapter(zanAdapter);
        // Horizontal strip of users who liked the story; setDetail fills it with at most three of
        // them.
        mLabelRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        zanAdapter.setOnFastItemClickListener(new FastBaseAdapter.onFastItemClickListener() {
            @Override
            public void onItemClick(int viewId, int position) {
                try {
                    Bundle bundle = new Bundle();
                    // Same guarded jump to a profile as for comment avatars; a missing user just
                    // prints the exception.
                    bundle.putString("id", "" + zanAdapter.getItem(position).getUser().getId());
                    startNewActivity(UserActivity.class, bundle);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        // The id has to be read before the two requests below, since both send it; a missing extra
        // gives 0.
        mId = getIntent().getIntExtra("id", 0);
        mType = getIntent().getIntExtra("type", 0);
        // The two requests are independent and their responses may arrive in either order, because
        // each one repaints a separate part of the screen.
        initDetail();
        initPl();

    }

    /**
     * Requests the story detail; the response is handled in onSuccess, cached in detail and drawn
     * by setDetail.
     */
    private void initDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", mId);
        if (!StringUtils.isEmpty(AppConfig.getAuthorization()))
            map.put("token", AppConfig.getAuthorization());
        mPresenter.get(map, "App/Story/detail", false);

    }

    /**
     * Requests the comment list for this story; onSuccess replaces the comment adapter's data with
     * it. It is also called again after a comment vote or a new comment to refresh the list.
     */
    private void initPl() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", mId);
        if (!StringUtils.isEmpty(AppConfig.getAuthorization()))
            map.put("token", AppConfig.getAuthorization());
        mPresenter.get(map, "App/Story/store_comment_list", false);

    }

    /**
     * Repaints the whole header from an entity. It is called for a fresh response and again after
     * local toggles, so every view it touches is set on both branches (shown or hidden, filled or
     * empty) so that no earlier state is left behind.
     */
    private void setDetail(MarketDetailEntity entity) {
        if (entity == null)
            return;

        if (entity.getUser() != null) {
            //头像
            GlideUtils.loadImage(mContext, entity.getUser().getShow_avatar(), mHeadImg);
            mNameTv.setText(entity.getUser().getShow_name());
        }

        // The address line needs the city; when city is null the text is left as it was.
        if (entity.getCity() != null)
            mAddressTv.setText(entity.getExt().getTime() + " · " + "来自" + entity.getCity().getTitle());


        // An empty title hides the title view entirely instead of leaving a blank line.
        if (!StringUtils.isEmpty(entity.getTitle())) {
            mTitleTv.setText(entity.getTitle());
            mTitleTv.setVisibility(View.VISIBLE);
        } else {
            mTitleTv.setVisibility(View.GONE);
        }


        mContentTv.setText(entity.getExt().getContent());
        // setDataFirst replaces the adapter contents with this list rather than appending to it.
        imgAdapter.setDataFirst(entity.getImg_list());

        mPlTvs.setText("评论 " + entity.getComment_num());
        mDzTv.setText(entity.getZan_num() + "人点赞...>");

        mPlTv.setText("评论 " + entity.getComment_num());
        // The icons depend only on whether the zan and collect objects are present, which is why
        // the toggles in onSuccess set or clear these objects.
        if (entity.getZan() != null)
            mZanIv.setImageResource(R.mipmap.zaned);
        else
            mZanIv.setImageResource(R.mipmap.zan);
        if (entity.getCollect() != null)
            mScIv.setImageResource(R.mipmap.collected);
        else
            mScIv.setImageResource(R.mipmap.collect);

        mDzrTv.setText("点赞 " + entity.getZan_num());
        mZfTv.setText(entity.getShare_num() + "转发");
        mLlTv.setText(entity.getLook_num() + "浏览");

        // Caps the strip at three avatars: a list of 5 shows entries 0 to 2, while a list of 3 or
        // fewer, or a null one, is passed as it is.
        if (!CollectionUtils.isNullOrEmpty(entity.getZan_list()) && entity.getZan_list().size() > 3) {
            zanAdapter.setDataFirst(entity.getZan_list().subList(0, 3));
        } else {
            zanAdapter.setDataFirst(entity.getZan_list());
        }

        // The delete icon is shown only to the author.
        if (App.getUserInfoEntity() != null && App.getUserInfoEntity().getId() == entity.getUser_id())
            deleteIv.setVisibility(View.VISIBLE);
        else
            deleteIv.setVisibility(View.GONE);

        // Author view: shows the review status text and no follow button. Status 0 hides the edit
        // button, 1 shows it, and 3 shows it with red status text. Any other status leaves the
        // edit button's visibility and the text colour as they already were.
        if (App.getUserInfoEntity() != null && entity.getUser_id() == App.getUserInfoEntity().getId()) {

            mStateTv.setText(entity.getStatus_txt());
            mShgzTv.setVisibility(View.GONE);
            mStateTv.setVisibility(View.VISIBLE);

            switch (entity.getStatus()) {
                case 0:
                    mBjTv.setVisibility(View.GONE);

                    mStateTv.setTextColor(Color.parseColor("#333333"));
                    break;
                case 1:
                    mBjTv.setVisibility(View.VISIBLE);

                    mStateTv.setTextColor(Color.parseColor("#333333"));
                    break;
                case 3:
                    mStateTv.setTextColor(Color.RED);

                    mBjTv.setVisibility(View.VISIBLE);
                    break;
            }
        } else {

            // Non-author view: the follow button's label depends on whether the story's user
            // carries a follow object, which the follow branch of onSuccess toggles.
            mShgzTv.setVisibility(View.VISIBLE);
            mStateTv.setVisibility(View.GONE);
            mBjTv.setVisibility(View.GONE);
            if (entity.getUser() != null && entity.getUser().getFollow() != null) {
                mShgzTv.setText("取消关注");
            } else {
                mShgzTv.setText("+关注");
            }
        }
    }

    @Override
    public void onSuccess(JSONObject object, String url) {
        // Any exception while parsing or repainting is caught and printed, so a bad response
        // leaves the screen as it was instead of crashing the activity.
        try {
            switch (url) {
                case "App/Story/detail":
                    // The detail object sits under the "detail" key; it is cached before painting
                    // so later button taps can read it.
                    detail = CJSON.getResults(object, "detail", MarketDetailEntity.class);
                    setDetail(detail);
                    break;
                case "App/Story/store_comment_list":
                    List<CommentEntity> commentList = CJSON.getResultsArray(object, "commentList", CommentEntity.class);
                    mAdapter.setDataFirst(commentList);
                    break;
                case "App/Story/share_param":

                    // Share parameters come under the "return" key; a null result shows a failure
                    // toast and nothing is sent.
                    ShareEntity shareEntity = CJSON.getResults(object, "return", ShareEntity.class);
                    ViseLog.e(shareEntity);
                    if (shareEntity != null) {

                        try {
                            // The message is built on a new thread because getHtmlByteArray
                            // fetches the thumbnail image, which must not run on the main thread.
                            // The surrounding try only covers creating and starting the thread.
                            new Thread() {
                                public void run() {
                                    super.run();
                                    WXWebpageObject webpage = new WXWebpageObject();
                                    webpage.webpageUrl = shareEntity.getUrl();
                                    WXMediaMessage msg = new WXMediaMessage(webpage);
                                    msg.title = shareEntity.getTitle();
                                    msg.description = shareEntity.getDesc();
                                    msg.thumbData = Util.getHtmlByteArray(shareEntity.getImg());
                                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                                    // The transaction string is the type followed by the current
                                    // time in milliseconds, giving each request its own tag.
                                    req.transaction = buildTransaction("webpage");
                                    req.message = msg;
                                    api.sendReq(req);
                                }
                            }.start();

                        } catch (Exception e) {
                            e.printStackTrace();

                            ViseLog.e(e.getMessage());
                        }
                    } else {
                        showToast("分享失败");
                    }

                    break;
                case "App/StoryUser/comment_zan":
                    showToast("操作成功");
                    // After a comment vote the whole comment list is requested again, so the vote
                    // counts come from the server.
                    initPl();
                    break;
                case "App/StoryUser/collect":
                    //刷新详情
                    if (detail != null) {
                        // The collect state and count are flipped locally: with collect_num 4 and
                        // no collect object, it becomes 5 with a new CollectBean, and the icon
                        // changes on repaint.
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
                case "App/StoryUser/follow":
                    showToast("操作成功");
                    if (detail != null) {
                        // Follow is a toggle on the story's user object; setDetail then switches
                        // the button label.
                        if (detail.getUser().getFollow() == null) {
                            detail.getUser().setFollow(new FollowBean());
                        } else {
                            detail.getUser().setFollow(null);
                        }
                        setDetail(detail);
                    }

                    break;
                case "App/StoryUser/zan":
                    showToast("操作成功");
                    if (detail != null) {

                        // Same local toggle as collect, applied to zan and zan_num; with zan_num 7
                        // and no zan it becomes 8, which the like count labels then show.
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
                    showToast("提交成功");
                    // A new comment is shown by reloading the comment list instead of inserting it
                    // locally.
                    initPl();
                    break;
                case "App/StoryUser/del":
                    // Other screens are told to refresh the market data before this page closes,
                    // so the deleted story drops out of their lists.
                    EventBus.getDefault().post(new RefreshDataEvent(RefreshDataEvent.RefreshType.MARKET_DATA));
                    finish();
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Shows the error message. The url argument is not used.
     */
    @Override
    public void onError(String message, String url) {
        showToast(message);
    }

    /**
     * One handler serves every clickable view in the header and bottom bar, selected by view id.
     */
    @OnClick({R.id.bjTv, R.id.deleteIv, R.id.head_img, R.id.shgzTv, R.id.sc_ll, R.id.pl_ll, R.id.dz_ll, R.id.fx, R.id.dz_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dz_tv:
                if (detail != null) {
                    Bundle bundle = new Bundle();
                    // Opens the full like list; it needs the parsed detail, so nothing happens
                    // before it has loaded.
                    bundle.putParcelableArrayList("entity", detail.getZan_list());
                    startNewActivity(PointActivity.class, bundle);
                }
                break;
            case R.id.bjTv:
                Bundle bundle = new Bundle();
                // The edit button opens the publisher with this story's id.
                bundle.putInt("id", mId);
                startNewActivity(PublishActivity.class, bundle);
                break;
            case R.id.deleteIv:
                FastDialog deleteDialog = new FastDialog(this);
                deleteDialog.setContent("确定要删除吗？");
                deleteDialog.setListener(new FastDialog.listener() {
                    @Override
                    public void affirm() {
                        Map<String, Object> map = new HashMap<>();
                        map.put("id", mId);
                        // Deletion is sent only after the dialog is confirmed, with type 3 and the
                        // story id; success is handled in onSuccess, which posts the refresh event
                        // and finishes.
                        map.put("type", 3);
                        if (!StringUtils.isEmpty(AppConfig.getAuthorization()))
                            map.put("token", AppConfig.getAuthorization());
                        mPresenter.get(map, "App/StoryUser/del", false);
                    }
                });
                deleteDialog.show();

                break;
            case R.id.dz_ll:
                // When AppConfig.isAuthorization() returns true the user is sent to LoginActivity
                // with isLogin set, and no request is made; the same check guards collect, comment
                // and follow.
                if (AppConfig.isAuthorization()) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putBoolean("isLogin", true);
                    startNewActivity(LoginActivity.class, bundle1);
                } else {
                    if (detail != null) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("id", mId);
                        if (!StringUtils.isEmpty(AppConfig.getAuthorization()))
                            map.put("token", AppConfig.getAuthorization());

                        // Status is derived from the cached detail: 1 when it has no zan object
                        // yet, 0 when it already has one.
                        if (detail.getZan() == null)
                            map.put("status", 1);
                        else
                            map.put("status", 0);

                        mPresenter.get(map, "App/StoryUser/zan", false);
                    }
                }
                break;

            case R.id.sc_ll:
                if (AppConfig.isAuthorization()) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putBoolean("isLogin", true);
                    startNewActivity(LoginActivity.class, bundle1);
                } else {
                    if (detail != null) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("id", mId);
                        if (!StringUtils.isEmpty(AppConfig.getAuthorization()))
                            map.put("token", AppConfig.getAuthorization());

                        // Collect request type is 1 when the story is not yet collected and 0 when
                        // it is, mirroring the local flip in onSuccess.
                        if (detail.getCollect() == null)
                            map.put("type", 1);
                        else
                            map.put("type", 0);

                        ViseLog.e(map);
                        mPresenter.get(map, "App/StoryUser/collect", false);
                    }
                }
                break;
            case R.id.pl_ll:
                if (AppConfig.isAuthorization()) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putBoolean("isLogin", true);
                    startNewActivity(LoginActivity.class, bundle1);
                } else {
                    if (detail != null) {
                        final EvaluationDialog dialog = new EvaluationDialog(this);
                        dialog.setSendListener(new EvaluationDialog.sendListener() {
                            @Override
                            public void send(String msg) {
                                Map<String, Object> map = new HashMap<>();
                                map.put("id", mId);
                                map.put("content", msg);
                                if (!StringUtils.isEmpty(AppConfig.getAuthorization()))
                                    map.put("token", AppConfig.getAuthorization());

                                // Unlike the other calls this one passes true as the last
                                // argument. The dialog is dismissed right after sending, without
                                // waiting for the result.
                                mPresenter.get(map, "App/StoryUser/comment", true);
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                }
                break;
            case R.id.fx:
                // The story id is stored globally before sharing, so that refreshData can tell the
                // later share-success event belongs to this story.
                App.mSelectId = mId;

                // Share parameters are fetched with post, and the WeChat message is sent when they
                // arrive in onSuccess.
                mPresenter.post(HttpUtils.params("id", mId), "App/Story/share_param");

                break;
            case R.id.shgzTv:
                if (AppConfig.isAuthorization()) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putBoolean("isLogin", true);
                    startNewActivity(LoginActivity.class, bundle1);
                } else {
                    if (detail != null) {
                        Map<String, Object> map = new HashMap<>();
                        // Follow targets the author's user id, not the story id.
                        map.put("id", detail.getUser_id());
                        if (!StringUtils.isEmpty(AppConfig.getAuthorization()))
                            map.put("token", AppConfig.getAuthorization());
                        mPresenter.get(map, "App/StoryUser/follow", false);
                    }
                }
                break;
            case R.id.head_img:
                //个人主页
                if (detail != null) {
                    Bundle bundle2 = new Bundle();
                    // The author's id is passed as a String, the same form the avatar taps in the
                    // lists use.
                    bundle2.putString("id", "" + detail.getUser_id());
                    startNewActivity(UserActivity.class, bundle2);
                }
                break;
        }
    }

    private String buildTransaction(final String type) {
        // A null type gives just the millisecond timestamp; otherwise the type is used as a
        // prefix, as in "webpage" followed by the digits.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Runs on the main thread. Only SHARE_SUCCESS_DATA is handled, and it reports the share for
     * this story to the server when the shared story (App.mSelectId) is this one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(RefreshDataEvent event) {
        if (event.mType == RefreshDataEvent.RefreshType.SHARE_SUCCESS_DATA && App.mSelectId == mId) {
            mPresenter.post(HttpUtils.params("id", mId), "App/Story/share");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregisters with the same guard as initView, so the subscriber does not outlive the
        // activity.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

}
