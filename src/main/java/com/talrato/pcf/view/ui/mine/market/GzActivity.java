/*
 * Paged list of the users the current user follows, built on RecycleBaseActivity. queryInitData
 * requests loadMyAttention with the token and the base class's pageNum, and onSuccess passes the
 * returned list to setData. A tap on an item row opens UserActivity for that user; a tap on its
 * gzTv view sends a follow request. After that request succeeds, and every time the screen
 * resumes, pageNum goes back to 1 and the list is requested again.
 */
package com.talrato.pcf.view.ui.mine.market;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.aries.ui.view.title.TitleBarView;
import com.talrato.pcf.R;
import com.talrato.pcf.view.adapter.market.MyAttentionAdapter;
import com.talrato.pcf.view.entity.market.MyAttentionEntity;
import com.talrato.pcf.view.ui.datum.UserActivity;
import com.liaoinstan.springview.widget.SpringView;
import com.zz.zz.annotations.ContentView;
import com.zz.zz.base.activity.RecycleBaseActivity;
import com.zz.zz.base.app.AppConfig;
import com.zz.zz.base.fast.FastBaseAdapter;
import com.zz.zz.base.fast.FastContract;
import com.zz.zz.base.fast.FastModel;
import com.zz.zz.base.fast.FastPresenter;
import com.zz.zz.utils.CJSON;
import com.zz.zz.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

@ContentView(R.layout.gz_activity)
public class GzActivity extends RecycleBaseActivity<FastPresenter, FastModel, MyAttentionEntity> implements FastContract.IView {

    @BindView(R.id.title_bar)
    TitleBarView mTitleBar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.spring_view)
    SpringView mSpringView;

    /**
     * Created with the field so initAdapter and the click listener in initView both use this same
     * adapter.
     */
    private MyAttentionAdapter mMyAttentionAdapter = new MyAttentionAdapter();

    @Override
    protected FastBaseAdapter initAdapter() {
        return mMyAttentionAdapter;
    }

    @Override
    protected View bindReplaceView() {
        return mSpringView;
    }

    @Override
    protected void queryInitData() {
        Map<String, Object> map = new HashMap<>();
        if (!StringUtils.isEmpty(AppConfig.getAuthorization())) {
            map.put("token", AppConfig.getAuthorization());
        }
        // pageNum is kept by the base class. It is reset to 1 on resume and after a follow toggle.
        map.put("page", pageNum);
        mPresenter.get(map, "App/StoryUser/loadMyAttention", false);
    }

    @Override
    protected void initPresenter() {
        mPresenter.setVM(mModel, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBarView(mTitleBar, "我的关注");
        mMyAttentionAdapter.setOnFastItemClickListener(new FastBaseAdapter.onFastItemClickListener() {
            @Override
            public void onItemClick(int viewId, int position) {
                try {
                    // The try keeps an item without a story_last from breaking the click;
                    // mSelectId then keeps its previous value.
                    mSelectId = mMyAttentionAdapter.getItem(position).getStory_last().getId();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                switch (viewId) {
                    case R.id.base_ll:
                        Bundle bundle = new Bundle();
                        // The user id goes to UserActivity as a String under "id", turned into
                        // text by concatenating it with an empty string.
                        bundle.putString("id", mMyAttentionAdapter.getItem(position).getId() + "");
                        startNewActivity(UserActivity.class, bundle);
                        break;
                    case R.id.gzTv:
                        Map<String, Object> map = new HashMap<>();
                        // The follow request sends the tapped item's user id; the server reply is
                        // the only sign of the new state, so the list reloads after it.
                        map.put("id", mMyAttentionAdapter.getData().get(position).getId());

                        if (!StringUtils.isEmpty(AppConfig.getAuthorization())) {
                            map.put("token", AppConfig.getAuthorization());
                        }
                        mPresenter.get(map, "App/StoryUser/follow", false);
                        break;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is reloaded from page 1 every time the screen becomes visible again, so a
        // change made on UserActivity shows up here.
        pageNum = 1;
        queryInitData();
    }

    private int mSelectId;

    @Override
    public void onSuccess(JSONObject json, String url) {
        switch (url) {
            case "App/StoryUser/loadMyAttention":
                // The parsed list goes to the base class's setData, which places it according to
                // the current pageNum.
                setData(CJSON.getResultsArray(json, "list", MyAttentionEntity.class));
                break;
            case "App/StoryUser/follow":
                showToast("操作成功");
                // The list is reset to page 1 so it is rebuilt with the server's current state
                // after the follow request.
                pageNum = 1;
                queryInitData();
                break;
        }
    }


}
