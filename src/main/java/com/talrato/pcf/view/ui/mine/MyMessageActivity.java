/*
 * Lists the user's chat conversations in the paged list provided by RecycleBaseActivity, and opens
 * a chat when one is tapped. onResume resets to page 1 and posts the chat list request for
 * pageNum, and onSuccess hands the "list" array to setData. On a tap, the last message decides
 * whether the current user is the supplier or the customer, and the chat extras are filled to
 * match.
 */
package com.talrato.pcf.view.ui.mine;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.aries.ui.view.title.TitleBarView;
import com.talrato.pcf.R;
import com.talrato.pcf.app.App;
import com.talrato.pcf.utils.HttpUtils;
import com.talrato.pcf.view.adapter.mine.MyMessageNewAdapter;
import com.talrato.pcf.view.entity.mine.MyMessageNewEntity;
import com.talrato.pcf.view.ui.chat.ChatActivity;
import com.vise.log.ViseLog;
import com.zz.zz.annotations.ContentView;
import com.zz.zz.base.activity.RecycleBaseActivity;
import com.zz.zz.base.fast.FastBaseAdapter;
import com.zz.zz.base.fast.FastContract;
import com.zz.zz.base.fast.FastModel;
import com.zz.zz.base.fast.FastPresenter;
import com.zz.zz.utils.CJSON;

@ContentView(R.layout.mine_message_activity)
public class MyMessageActivity extends RecycleBaseActivity<FastPresenter, FastModel, MyMessageNewEntity> implements FastContract.IView {
    @BindView(R.id.title_bar)
    TitleBarView mTitleBar;
    /**
     * Returned by initAdapter, so the base class shows the same instance that the click listener
     * reads from.
     */
    private MyMessageNewAdapter mAdapter = new MyMessageNewAdapter();

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBarView(mTitleBar, "我的消息");
        mAdapter.setOnFastItemClickListener(new FastBaseAdapter.onFastItemClickListener() {
            @Override
            public void onItemClick(int type, int position) {
                MyMessageNewEntity model = mAdapter.getItem(position);
                ViseLog.e(model);
                // Conversations without a last message ignore the tap.
                if (model.getLast_content() != null) {
                    // If the last message's supplier id equals the logged-in user's id, this user
                    // is the supplier side and the other party is the message's user_id. Otherwise
                    // this user is the customer and the other party is that supplier. For example,
                    // supplier_uid 7 with a logged-in id of 7 sends user_type 1 with user_id taken
                    // from the message.
                    if (model.getLast_content().getSupplier_uid()== App.getUserInfoEntity().getId()) {
                        // 设计师看
                        Bundle bundle = new Bundle();
                        bundle.putInt("user_id", model.getLast_content().getUser_id());// 用户id
                        bundle.putInt("user_type", 1);// 聊天对象类型
                        bundle.putInt("supplier_uid", App.getUserInfoEntity().getId());// 登录者id
                        bundle.putInt("shopId", model.getProduct_id());// 商品id
                        startNewActivity(ChatActivity.class, bundle);
                    } else {
                        // 用户看
                        Bundle bundle = new Bundle();
                        bundle.putInt("user_id", App.getUserInfoEntity().getId());// 用户id
                        bundle.putInt("user_type", 2);// 聊天对象类型
                        bundle.putInt("supplier_uid", model.getLast_content().getSupplier_uid());// 供应商id
                        bundle.putInt("shopId", model.getProduct_id());// 商品id
                        startNewActivity(ChatActivity.class, bundle);
                    }
                }
            }
        });
    }

    @Override
    protected void initPresenter() {
        mPresenter.setVM(mModel, this);
    }

    @Override
    public void onSuccess(JSONObject result, String type) {
        // Replies for the first page and later pages both arrive here; how rows are merged is up
        // to setData in the base class.
        setData(CJSON.getResultsArray(result, "list", MyMessageNewEntity.class));
    }

    @Override
    public void onError(String error, String type) {
        showToast(error);
    }

    @Override
    protected FastBaseAdapter initAdapter() {
        return mAdapter;
    }

    @Override
    protected View bindReplaceView() {
        // mSpringView comes from the base class and is the view offered as the replace view.
        return mSpringView;
    }

    @Override
    protected void queryInitData() {
        // pageNum is the current page kept by the base class; onResume sets it to 1 before calling
        // this.
        mPresenter.post(HttpUtils.params("page", pageNum), "App/ShopChat/chat_list");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starting again at page 1 on every resume reloads the list from the top, for example
        // after returning from a chat.
        pageNum = 1;
        queryInitData();
    }
}
