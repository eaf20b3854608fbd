/*
 * Shows the logged-in user's favorites in a two-column grid. Every onResume posts the favorites
 * request, so the list refreshes whenever the screen comes back. onSuccess replaces the adapter
 * data and puts the count in the title, while onError shows a toast and empties the list. Tapping
 * a cell opens the browse detail screen for that item's images id.
 */
package com.talrato.pcf.view.ui.mine;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.aries.ui.view.title.TitleBarView;
import com.talrato.pcf.R;
import com.talrato.pcf.utils.HttpUtils;
import com.talrato.pcf.view.adapter.mine.LoveAdapter;
import com.talrato.pcf.view.entity.mine.LoveEntity;
import com.talrato.pcf.view.ui.browse.BrowseDetailActivity;
import com.zz.zz.annotations.ContentView;
import com.zz.zz.base.activity.MvpBaseActivity;
import com.zz.zz.base.fast.FastBaseAdapter;
import com.zz.zz.base.fast.FastContract;
import com.zz.zz.base.fast.FastModel;
import com.zz.zz.base.fast.FastPresenter;
import com.zz.zz.utils.CJSON;
import com.zz.zz.utils.CollectionUtils;

import java.util.List;

@ContentView(R.layout.mine_love_activity)
public class LoveActivity extends MvpBaseActivity<FastPresenter, FastModel> implements FastContract.IView {

    @BindView(R.id.title_bar)
    TitleBarView mTitleBar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Created along with the activity, so initView can attach it and register the click listener
     * before any data arrives.
     */
    private LoveAdapter mLoveAdapter = new LoveAdapter();

    @Override
    protected void initPresenter() {
        mPresenter.setVM(mModel,this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBarView(mTitleBar, "我的喜欢");
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.setAdapter(mLoveAdapter);
        mLoveAdapter.setOnFastItemClickListener(new FastBaseAdapter.onFastItemClickListener() {
            @Override
            public void onItemClick(int type, int position) {
                Bundle bundle=new Bundle();
                // The image id is passed under the key "id" for the detail screen.
                bundle.putString("id",mLoveAdapter.getItem(position).getImages_id());
                startNewActivity(BrowseDetailActivity.class,bundle);
            }
        });
    }

    @Override
    public void onSuccess(JSONObject result, String type) {
        // Entries come from the "list" array of the response.
        List<LoveEntity> mData= CJSON.getResultsArray(result,"list",LoveEntity.class);
        mLoveAdapter.setDataFirst(mData);
        // With a null or empty list, the title goes back to its plain text without a count.
        if(!CollectionUtils.isNullOrEmpty(mData)){
            mTitleBar.setTitleMainText("我的喜欢("+mData.size()+")");
        }else {
            mTitleBar.setTitleMainText("我的喜欢");
        }
    }

    @Override
    public void onError(String error, String type) {
        showToast(error);
        mLoveAdapter.clearData();
        mTitleBar.setTitleMainText("我的喜欢");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, including the first start after initView, so the
        // data is always reloaded rather than cached.
        mPresenter.post(HttpUtils.params(),"App/User/myFavorite");
    }
}
