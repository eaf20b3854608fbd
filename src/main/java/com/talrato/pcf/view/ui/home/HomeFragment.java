/*
 * Runs the home screen: a search box with an optional category, a flex-wrapped list of tag
 * strings, and a camera button for photo search. initUI registers the fragment on EventBus, sets
 * up the tag list and posts requests for tags, categories and the latest app version, plus the
 * user agreement on first launch. Every response comes back through onSuccess, which dispatches on
 * the api path string. The category list it fills feeds the picker, and the search click reads the
 * picker's choice. Photo search starts at the camera click, is gated by the antiqueListPhoto
 * response, and opens SearchActivity when a LocalMediaEvent with a url arrives.
 */
package com.talrato.pcf.view.ui.home;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;
import com.aries.ui.view.title.TitleBarView;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.talrato.pcf.R;
import com.talrato.pcf.app.App;
import com.talrato.pcf.utils.HttpUtils;
import com.talrato.pcf.utils.OptionsPickerViewUtils;
import com.talrato.pcf.utils.PictureSelectorUtils;
import com.talrato.pcf.view.adapter.home.HomeAdapter;
import com.talrato.pcf.view.entity.UpdateAppEntity;
import com.talrato.pcf.view.entity.browse.BrowseTitleEntity;
import com.talrato.pcf.view.entity.event.LocalMediaEvent;
import com.talrato.pcf.view.ui.login.LoginActivity;
import com.talrato.pcf.view.ui.mine.VipActivity;
import com.talrato.pcf.view.widgets.AgreementDialog;
import com.talrato.pcf.view.widgets.FastDialog;
import com.zz.zz.annotations.ContentView;
import com.zz.zz.base.afragment.MvpBaseFragment;
import com.zz.zz.base.fast.FastBaseAdapter;
import com.zz.zz.base.fast.FastContract;
import com.zz.zz.base.fast.FastModel;
import com.zz.zz.base.fast.FastPresenter;
import com.zz.zz.utils.AppUtils;
import com.zz.zz.utils.CJSON;
import com.zz.zz.utils.CollectionUtils;
import com.zz.zz.utils.SpUtils;
import com.zz.zz.utils.StringUtils;
import com.zz.zz.widgets.ActionSheetDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@ContentView(R.layout.home_fragment)
public class HomeFragment extends MvpBaseFragment<FastPresenter, FastModel> implements FastContract.IView {

    /**
     * Bound by ButterKnife to the ids in home_fragment.
     */
    @BindView(R.id.title_bar)
    TitleBarView mTitleBar;
    @BindView(R.id.ss_ll)
    LinearLayout mSsLl;
    @BindView(R.id.home_rv)
    RecyclerView mHomeRv;
    /**
     * Holds tag strings; getItem returns the tag text used as a search key.
     */
    private HomeAdapter mHomeAdapter = new HomeAdapter();
    @BindView(R.id.type_tv)
    TextView mTypeTv;
    @BindView(R.id.ss_et)
    EditText mSsEt;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    protected void initPresenter() {
        mPresenter.setVM(mModel, this);
    }

    /**
     * Index into mTitleEntityList. It starts at 0, so the picker first highlights the entry
     * prepended in onSuccess.
     */
    private int mSelectPosition = 0;

    /**
     * Null until the index response arrives; the type_tv click checks for that before opening the
     * picker.
     */
    private List<BrowseTitleEntity> mTitleEntityList;
    /**
     * Null until the user picks a category, and while it is null the search bundle carries no id.
     */
    private BrowseTitleEntity mBrowseTitleEntity;
    @Override
    public void initUI(View view, Bundle savedInstanceState) {

        // EventBus throws if a subscriber is registered twice, so the check keeps a repeated
        // initUI from failing.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        initTitleBarView(mTitleBar, "古玩图集");

        // A flexbox manager wraps the tags into as many rows as the width requires, instead of one
        // column.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getActivity());
        mHomeRv.setLayoutManager(layoutManager);
        mHomeRv.setAdapter(mHomeAdapter);

        // A tapped tag becomes the search key directly, with no category id or type attached.
        mHomeAdapter.setOnFastItemClickListener(new FastBaseAdapter.onFastItemClickListener() {
            @Override
            public void onItemClick(int viewId, int position) {
                String key = mHomeAdapter.getItem(position);
                Bundle b = new Bundle();
                b.putString("key", key);
                startNewActivity(SearchActivity.class, b);
            }
        });

        // These requests are posted without waiting on each other, so their responses may reach
        // onSuccess in any order; each is told apart only by its api path.
        mPresenter.post(HttpUtils.params(), "App/Index/tags", false);
        mPresenter.post(HttpUtils.params("type", 1), "App/Index/index", false);
        mPresenter.post(HttpUtils.params("type", 1), "App/Index/last_app", false);
        // first_open defaults to true, so a fresh install asks for the agreement, and push init
        // waits until the user accepts it. Later launches skip straight to JPush init.
        boolean firstOpen = SpUtils.getBoolean(getActivity(), "first_open", true);
        if(firstOpen){
            mPresenter.post(HttpUtils.params(), "App/Login/agree", false);
        }else{
            JPushInterface.init(App.getContext());
        }
    }

    /**
     * Runs on the main thread. Events with an empty url are ignored; otherwise the current search
     * text, type 1 and the url are sent to SearchActivity, without the category id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LocalMediaEvent(LocalMediaEvent event){
        if(!StringUtils.isEmpty(event.getUrl())) {
            String key = mSsEt.getText().toString();
            Bundle b = new Bundle();
            b.putString("key", key);
            b.putInt("type", 1);
            b.putString("url", event.getUrl());
            startNewActivity(SearchActivity.class, b);
        }
    }

    @Override
    public void onSuccess(JSONObject response, String api) {
        switch (api){
            case "App/Index/tags":
                List<String> tagList = CJSON.getResultsArray(response, String.class);
                mHomeAdapter.setDataFirst(tagList);
                break;
            case "App/Index/index":
                // A synthetic entry is inserted at index 0, which shifts the server categories by
                // one. For example, server data [A, B] becomes [entry, A, B], and picker index 2
                // yields B.
                mTitleEntityList = CJSON.getResultsArray(response, BrowseTitleEntity.class);
                BrowseTitleEntity browseTitleEntity = new BrowseTitleEntity();
                browseTitleEntity.setId("");
                browseTitleEntity.setName("全部");
                mTitleEntityList.add(0, browseTitleEntity);
                break;
            case "App/Index/last_app":
                UpdateAppEntity entity = CJSON.getResults(response, UpdateAppEntity.class);
                if(entity != null) {
                    // Compares the installed version code with the server's. Installed 5 against
                    // server 6 shows the dialog; 6 against 6 does nothing.
                    int versionCode = AppUtils.getAppVersionCode(getActivity());
                    if(versionCode < entity.getVersion()){
                        // The version request's own result is not used. On success the dialog is
                        // built from the server entity's download url, and on failure a toast is
                        // shown.
                        builder = AllenVersionChecker
                                .getInstance()
                                .requestVersion()
                                .setRequestUrl("https://www.baidu.com")
                                .request(new RequestVersionListener() {
                                    @Override
                                    public UIData onRequestVersionSuccess(DownloadBuilder downloadBuilder, String result) {
                                        return crateUIData(entity.getUrl(),"您有新的版本可以更新了");
                                    }

                                    @Override
                                    public void onRequestVersionFailure(String message) {
                                        showToast("下载失败");
                                    }
                                });
                        // A forced update gets a listener so the dialog cannot be skipped
                        if(entity.getIs_forcibly() == 1){
                            builder.setForceUpdateListener(() -> {
                            });
                        }
                        // Starts the check, and the dialog it shows, in the host activity; the
                        // builder is also kept in a field.
                        builder.executeMission(getActivity());
                    }
                }
                break;
            case "App/Login/agree":
                // The agreement text is read from data.content of the response.
                String protocol = response.getJSONObject("data").getString("content");
                AgreementDialog dialog = new AgreementDialog(getActivity());
                dialog.setContent(protocol);
                dialog.setListener(new AgreementDialog.listener() {
                    @Override
                    public void affirm() {
                        // Accepting initializes push and stores first_open as false, so the
                        // agreement is not requested again.
                        JPushInterface.init(App.getContext());
                        SpUtils.putBoolean(getActivity(), "first_open", false);
                    }
                });
                dialog.setListenerCancel(new AgreementDialog.listenerCancel() {
                    @Override
                    public void cancel() {
                        // Declining closes the host activity, so the app cannot be used without
                        // accepting.
                        getActivity().finish();
                    }
                });
                // With both flags off, only the dialog's own buttons can close it.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                break;
            case "App/Index/antiqueListPhoto":
                // Closes the loading dialog opened by the camera click before the code is checked,
                // so every code path clears it.
                hideDialog();
                // Code 1 allows photo search, 11 asks the user to log in, 12 offers VIP, and any
                // other code shows the server's message.
                int code = response.getInteger("code");
                switch (code){
                    case 1:
                        new ActionSheetDialog(getActivity()).builder()
                                .addSheetItem("拍照", null, new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which, int position,Dialog dialog) {
                                        // The camera and gallery options both use request code
                                        // 100.
                                        PictureSelectorUtils.pictureSelector(getActivity(), 100);
                                    }
                                })
                                .addSheetItem("从相册中选择", null, new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which, int position,Dialog dialog) {
                                        PictureSelectorUtils.pictureSelector2(getActivity(), 100, 1);
                                    }
                                })
                                .setCanceledOnTouchOutside(false)
                                .setCancleable(true)
                                .show();
                        break;

                    case 11:
                        FastDialog dialog3 = new FastDialog(getActivity());
                        dialog3.setContent("请先登陆");
                        dialog3.setListener(new FastDialog.listener() {
                            @Override
                            public void affirm() {
                                startNewActivity(LoginActivity.class);
                            }
                        });
                        dialog3.show();
                        break;

                    case 12:
                        FastDialog dialog2 = new FastDialog(getActivity());
                        dialog2.setContent("照片搜索仅针对VIP开放");
                        dialog2.setListener(new FastDialog.listener() {
                            @Override
                            public void affirm() {
                                startNewActivity(VipActivity.class);
                            }
                        });
                        dialog2.show();
                        break;

                    default:
                        showToast(response.getString("message"));
                        break;
                }
                break;
        }
    }

    // Builds the content of the update dialog
    private UIData crateUIData(String apkDownloadUrl,String info) {
        UIData uiData = UIData.create();
        uiData
                .setTitle("温馨提示")
                .setDownloadUrl(apkDownloadUrl)
                .setContent(info);
        return uiData;
    }

    @Override
    public void onError(String msg, String api) {
        // Every failed request, whatever its api, ends only in a toast.
        showToast(msg);
    }

    @OnClick({R.id.cameraIv, R.id.ss_ll, R.id.type_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cameraIv:
                // The loading dialog stays open until the antiqueListPhoto response reaches
                // onSuccess.
                showDialog();
                mPresenter.post(HttpUtils.params(), "App/Index/antiqueListPhoto", true);
                break;
            case R.id.ss_ll:
                String key = mSsEt.getText().toString();
                // An empty keyword stops the search with a toast before any bundle is built.
                if (StringUtils.isEmpty(key)) {
                    showToast("请输入关键词");
                    return;
                }
                Bundle b = new Bundle();
                b.putString("key", key);
                // The category id is added only after the user has picked a category.
                if(mBrowseTitleEntity != null)
                    b.putString("id", mBrowseTitleEntity.getId());
                startNewActivity(SearchActivity.class, b);
                break;
            case R.id.type_tv:
                // While categories are missing or empty, tapping the type view does nothing.
                if (!CollectionUtils.isNullOrEmpty(mTitleEntityList))
                    OptionsPickerViewUtils.show(getActivity(), "分类", mSelectPosition, mTitleEntityList, new OptionsPickerViewUtils.OptionsSelect() {
                        @Override
                        public void onOptionsSelect(int options1) {
                            // Storing the index makes the picker reopen at the last choice. The
                            // chosen entity is kept for the next search, and its picker text
                            // becomes the label.
                            mSelectPosition = options1;
                            mBrowseTitleEntity = mTitleEntityList.get(mSelectPosition);
                            String catName = mBrowseTitleEntity.getPickerViewText();
                            mTypeTv.setText(catName);
                        }
                    });
                break;
        }
    }

    /**
     * Holds the DownloadBuilder from the most recent update check.
     */
    private DownloadBuilder builder;
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops EventBus from delivering LocalMediaEvent to a destroyed
        // fragment.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }
}
