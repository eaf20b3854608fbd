/*
 * Shows one comment with its replies and lets the user like, dislike, reply to, or share it.
 * initView reads the comment id and another id from the intent, wires the reply list, then calls
 * initDetail, which requests the comment with its replies. onSuccess routes every response by its
 * request path, which is used as the tag. A successful vote or reply ends in another initDetail
 * call, so the screen is redrawn from a fresh load rather than patched locally. The header views
 * and detail are filled only by that load, and the click handlers read detail's vote state from
 * it.
 */
package com.talrato.pcf.view.ui.market;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.talrato.pcf.view.adapter.market.MarketAdapter;
import com.talrato.pcf.view.entity.market.CommentEntity;
import com.talrato.pcf.view.entity.market.ReplyEntity;
import com.talrato.pcf.view.entity.market.ShareEntity;
import com.talrato.pcf.view.ui.datum.UserActivity;
import com.talrato.pcf.view.ui.login.LoginActivity;
import com.talrato.pcf.view.widgets.EvaluationDialog;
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 回复列表
 */
@ContentView(R.layout.reply_activity)
public class ReplyActivity extends MvpBaseActivity<FastPresenter, FastModel> implements FastContract.IView {

    @BindView(R.id.title_bar)
    TitleBarView mTitleBar;
    @BindView(R.id.head_img)
    CircleImageView mHeadImg;
    @BindView(R.id.name_tv)
    TextView mNameTv;
    @BindView(R.id.shgzTv)
    TextView mShgzTv;
    @BindView(R.id.content_tv)
    TextView mContentTv;
    @BindView(R.id.time_tv)
    TextView mTimeTv;
    @BindView(R.id.zaned)
    ImageView mZaned;
    @BindView(R.id.zanTv)
    TextView mZanTv;
    @BindView(R.id.zanLl)
    LinearLayout mZanLl;
    @BindView(R.id.unzanIv)
    ImageView mUnzanIv;
    @BindView(R.id.unzanLl)
    LinearLayout mUnzanLl;
    @BindView(R.id.plTvs)
    TextView mPlTvs;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.plTv)
    TextView mPlTv;
    @BindView(R.id.zaned2)
    ImageView mZaned2;
    @BindView(R.id.zanLl2)
    LinearLayout mZanLl2;
    @BindView(R.id.unzanIv2)
    ImageView mUnzanIv2;
    @BindView(R.id.unzanLl2)
    LinearLayout mUnzanLl2;
    @BindView(R.id.fx)
    LinearLayout mFx;
    @BindView(R.id.pl)
    LinearLayout mPl;


    /**
     * Header comment from the last detail load. It is replaced on every reload, and it is null
     * until the first load or when the response has no comment object.
     */
    private ReplyEntity detail;

    /**
     * Single adapter for the reply list; every detail load replaces its contents through
     * setDataFirst.
     */
    private MarketAdapter mAdapter = new MarketAdapter();

    /**
     * Comment id from the intent extra id, or -1 if absent. It is sent as id when loading, and as
     * comment_id when voting or replying.
     */
    private int mId;
    /**
     * Id from the intent extra mSelectId, or -1 if absent. It is sent as id when posting a reply
     * or when asking for share parameters.
     */
    private int mSelectId;

    @Override
    protected void initPresenter() {
        // Connects the presenter to the model and to this activity, whose onSuccess and onError
        // receive the request results.
        mPresenter.setVM(mModel, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mId = getIntent().getIntExtra("id", -1);

        // Creates the WeChat API handle that the share thread in onSuccess later uses through api.
        api = WXAPIFactory.createWXAPI(ReplyActivity.this, "WX_APP_ID_PLACEHOLDER", false);

        mSelectId = getIntent().getIntExtra("mSelectId", -1);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // Handles taps on views inside a reply row; item is looked up by position, so it is the
        // tapped reply.
        mAdapter.setOnFastItemClickListener(new FastBaseAdapter.onFastItemClickListener() {
            @Override
            public void onItemClick(int viewId, int position) {
                CommentEntity item = mAdapter.getItem(position);
                switch (viewId) {

                    case R.id.zanLl://点赞
                        // When AppConfig.isAuthorization() returns true, the user is sent to
                        // LoginActivity with isLogin set, and no vote is sent.
                        if (AppConfig.isAuthorization()) {
                            Bundle bundle1 = new Bundle();
                            bundle1.putBoolean("isLogin", true);
                            startNewActivity(LoginActivity.class, bundle1);
                            return;
                        }

                        Map<String, Object> param1 = new HashMap<>();
                        param1.put("comment_id", item.getId());
                        param1.put("type", 1);
                        // status toggles the vote: it is 0 when the reply is already liked, so a
                        // second tap removes the like, and 1 otherwise. Example:
                        // item.getZan().getType() == 1 gives type=1, status=0.
                        if (item.getZan() == null) {
                            param1.put("status", 1);
                        } else if (item.getZan().getType() == 1) {
                            param1.put("status", 0);
                        } else {
                            param1.put("status", 1);
                        }

                        // The token is added only when a non-empty authorization string is stored.
                        if (!StringUtils.isEmpty(AppConfig.getAuthorization()))
                            param1.put("token", AppConfig.getAuthorization());

                        // Reply votes share the comment_zan tag with header votes, so onSuccess
                        // reloads the whole screen afterwards.
                        mPresenter.get(param1, "App/StoryUser/comment_zan", false);
                        break;
                    case R.id.unzanLl://踩

                        if (AppConfig.isAuthorization()) {
                            Bundle bundle1 = new Bundle();
                            bundle1.putBoolean("isLogin", true);
                            startNewActivity(LoginActivity.class, bundle1);
                            return;
                        }

                        Map<String, Object> param2 = new HashMap<>();
                        param2.put("comment_id", item.getId());
                        param2.put("type", 2);
                        // Same toggle for dislikes: an existing dislike (type 2) sends status 0.
                        // No vote or an existing like sends status 1, which switches the vote.
                        if (item.getZan() == null) {
                            param2.put("status", 1);
                        } else if (item.getZan().getType() == 2) {
                            param2.put("status", 0);
                        } else {
                            param2.put("status", 1);
                        }

                        if (!StringUtils.isEmpty(AppConfig.getAuthorization()))
                            param2.put("token", AppConfig.getAuthorization());

                        mPresenter.get(param2, "App/StoryUser/comment_zan", false);
                        break;
                    case R.id.head_img:
                        // Opens the reply author's profile with user_id as a string; any exception
                        // while building the bundle or starting the activity is printed and
                        // ignored.
                        try {
                            Bundle bundle = new Bundle();
                            bundle.putString("id", mAdapter.getItem(position).getUser_id() + "");
                            startNewActivity(UserActivity.class, bundle);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case R.id.hf_ll:
                        EvaluationDialog dialog = new EvaluationDialog(ReplyActivity.this);
                        dialog.setSendListener(new EvaluationDialog.sendListener() {
                            @Override
                            public void send(String content) {
                                Map<String, Object> params = new HashMap<>();
                                params.put("id", mSelectId);
                                params.put("comment_id", mId);//评论id
                                // Unlike the header's reply box, this sends reply_id, so the new
                                // post is attached to the tapped reply under comment mId.
                                params.put("reply_id", item.getId());//回复id
                                params.put("content", content);
                                if (!StringUtils.isEmpty(AppConfig.getAuthorization())) {
                                    params.put("token", AppConfig.getAuthorization());
                                }
                                // Passes true as the third argument, unlike the vote and load
                                // requests. The dialog is dismissed as soon as the request is
                                // issued, before any response arrives.
                                mPresenter.get(params,
                                        "App/StoryUser/comment", true);
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                        break;
                }
            }
        });

        // Initial load; it runs after the adapter and its listener are set, so the response fills
        // a ready list.
        initDetail();
    }

    /**
     * Requests the comment and its replies by mId, attaching the token only if one is stored. It
     * is also called after every successful vote or reply to refresh the screen.
     */
    private void initDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", mId);
        if (!StringUtils.isEmpty(AppConfig.getAuthorization())) {
            params.put("token", AppConfig.getAuthorization());
        }
        mPresenter.get(params, "App/Story/one_comment_with_reply", false);
    }

    @Override
    public void onSuccess(JSONObject jsonObject, String tag) {
        // The tag is the request path, so each case matches one of the calls this activity makes.
        switch (tag) {
            case "App/Story/one_comment_with_reply"://详情
                List<CommentEntity> replys = CJSON.getResultsArray(jsonObject, "replyList", CommentEntity.class);
                mAdapter.setDataFirst(replys);
                // The title shows the reply count: three replies give "3回复", and a null or empty
                // list gives "0回复".
                if (CollectionUtils.isNullOrEmpty(replys)) {
                    initTitleBarView(mTitleBar, "0回复");
                } else
                    initTitleBarView(mTitleBar, replys.size() + "回复");

                detail = CJSON.getResults(jsonObject, "comment", ReplyEntity.class);

                if (detail != null) {

                    // Avatar and name are set only when user data is present; otherwise the
                    // previous values stay on screen.
                    if (detail.getUser() != null) {
                        GlideUtils.loadImage(mContext, detail.getUser().getShow_avatar(), mHeadImg);
                        mNameTv.setText(detail.getUser().getShow_name());
                    }

                    mContentTv.setText(detail.getContent());

                    // Without a city, the line still ends in " · 来自" with nothing after it.
                    if (detail.getCity() != null) {
                        mTimeTv.setText(detail.getTime_before_txt() + " · 来自" + detail.getCity().getTitle());
                    } else {
                        mTimeTv.setText(detail.getTime_before_txt() + " · 来自");
                    }

                    // The upper and lower vote rows are always set together. No vote shows both
                    // unselected, type 1 highlights like, and type 2 highlights dislike; any other
                    // type leaves the icons as they were.
                    if (detail.getZan() == null) {
                        mZaned.setImageResource(R.mipmap.zan);
                        mUnzanIv.setImageResource(R.mipmap.zan_no);
                        mZaned2.setImageResource(R.mipmap.zan);
                        mUnzanIv2.setImageResource(R.mipmap.zan_no);
                    } else {
                        if (detail.getZan().getType() == 1) {//赞
                            mZaned.setImageResource(R.mipmap.zaned);
                            mUnzanIv.setImageResource(R.mipmap.zan_no);
                            mZaned2.setImageResource(R.mipmap.zaned);
                            mUnzanIv2.setImageResource(R.mipmap.zan_no);
                        } else if (detail.getZan().getType() == 2) {//踩
                            mZaned.setImageResource(R.mipmap.zan);
                            mUnzanIv.setImageResource(R.mipmap.zan_no_pre);
                            mZaned2.setImageResource(R.mipmap.zan);
                            mUnzanIv2.setImageResource(R.mipmap.zan_no_pre);
                        }
                    }

                }
                break;
            case "App/StoryUser/comment"://评论
                showToast("提交成功");
                // After a successful reply or vote, the screen is reloaded instead of updating
                // items in place, so counts and icons come from the server.
                initDetail();
                break;
            case "App/StoryUser/comment_zan"://点赞
                showToast("操作成功");
                initDetail();
                break;
            case "App/Story/share_param":
                // Share parameters are read from the return object; a null result shows the
                // failure toast instead.
                ShareEntity shareEntity = CJSON.getResults(jsonObject, "return", ShareEntity.class);
                ViseLog.e(shareEntity);
                if (shareEntity != null) {
                    try {
                        // The thumbnail bytes and the WeChat request are built on a new thread, so
                        // Util.getHtmlByteArray runs outside the UI thread.
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                WXWebpageObject webpage = new WXWebpageObject();
                                webpage.webpageUrl = shareEntity.getUrl();
                                WXMediaMessage msg = new WXMediaMessage(webpage);
                                msg.title = shareEntity.getTitle();//图文标题
                                msg.description = shareEntity.getDesc();//图文描述
                                msg.thumbData = Util.getHtmlByteArray(shareEntity.getImg());
                                SendMessageToWX.Req req = new SendMessageToWX.Req();
                                // The transaction string is "webpage" plus the current
                                // milliseconds, which makes each request distinct.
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
        }
    }

    /**
     * WeChat API handle created in initView and used by the share thread.
     */
    private IWXAPI api;

    @Override
    public void onError(String message, String tag) {
        // Shows the message of the failed request as the toast text.
        showToast(message);
    }


    /**
     * Click handler for the header and bottom-bar views, wired through the binding class. zanLl2
     * and unzanLl2 share cases with zanLl and unzanLl, so both rows behave the same.
     */
    @OnClick({R.id.head_img, R.id.zanLl, R.id.unzanLl, R.id.plTv, R.id.zanLl2, R.id.unzanLl2, R.id.fx, R.id.pl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_img:
                try {
                    Bundle bundle = new Bundle();
                    // Uses the header comment's user id. Any exception, including one from detail
                    // or its user being null, is printed and ignored.
                    bundle.putString("id", detail.getUser().getId() + "");
                    startNewActivity(UserActivity.class, bundle);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.zanLl2:
            case R.id.zanLl://点赞
                if (AppConfig.isAuthorization()) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putBoolean("isLogin", true);
                    startNewActivity(LoginActivity.class, bundle1);
                    return;
                }

                // Votes on the header comment itself (comment_id is mId) with the same toggle as
                // the list: an existing like sends status 0, anything else (also no loaded
                // detail) sends 1.
                Map<String, Object> param1 = new HashMap<>();
                param1.put("comment_id", mId);
                param1.put("type", 1);
                if (detail == null || detail.getZan() == null) {
                    param1.put("status", 1);
                } else if (detail.getZan().getType() == 1) {
                    param1.put("status", 0);
                } else {
                    param1.put("status", 1);
                }

                if (!StringUtils.isEmpty(AppConfig.getAuthorization()))
                    param1.put("token", AppConfig.getAuthorization());

                mPresenter.get(param1
                        , "App/StoryUser/comment_zan", false);

                break;
            case R.id.unzanLl2:
            case R.id.unzanLl://踩

                if (AppConfig.isAuthorization()) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putBoolean("isLogin", true);
                    startNewActivity(LoginActivity.class, bundle1);
                    return;
                }

                Map<String, Object> param2 = new HashMap<>();
                param2.put("comment_id", mId);
                param2.put("type", 2);
                // An existing dislike sends status 0 to remove it; no vote, a like or no loaded
                // detail sends 1.
                if (detail == null || detail.getZan() == null) {
                    param2.put("status", 1);
                } else if (detail.getZan().getType() == 2) {
                    param2.put("status", 0);
                } else {
                    param2.put("status", 1);
                }

                if (!StringUtils.isEmpty(AppConfig.getAuthorization()))
                    param2.put("token", AppConfig.getAuthorization());

                mPresenter.get(param2, "App/StoryUser/comment_zan", false);
                break;
            case R.id.plTv://评论
                if (AppConfig.isAuthorization()) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putBoolean("isLogin", true);
                    startNewActivity(LoginActivity.class, bundle1);
                    return;
                }
                // Posts a reply to comment mId. Unlike the list's hf_ll reply, it carries no
                // reply_id.
                EvaluationDialog dialog = new EvaluationDialog(ReplyActivity.this);
                dialog.setSendListener(new EvaluationDialog.sendListener() {
                    @Override
                    public void send(String content) {
                        Map<String, Object> params = new HashMap<>();
                        params.put("id", mSelectId);
                        params.put("comment_id", mId);//评论id
                        params.put("content", content);
                        if (!StringUtils.isEmpty(AppConfig.getAuthorization())) {
                            params.put("token", AppConfig.getAuthorization());
                        }
                        mPresenter.get(params,
                                "App/StoryUser/comment", true);
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            case R.id.fx:
                // Stores mSelectId in the static App.mSelectId, then asks for share parameters by
                // POST. The result arrives under the share_param tag in onSuccess.
                App.mSelectId = mSelectId;
                mPresenter.post(HttpUtils.params("id", mSelectId), "App/Story/share_param");
                break;
        }
    }

    /**
     * Returns type followed by the current time in milliseconds: "webpage" at 12345 gives
     * "webpage12345". A null type gives just the number.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


}
