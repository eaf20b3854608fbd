/*
 * Runs a market screen with three parts: a two-column grid of recommended items at the top, a
 * horizontal category menu, and a paged, staggered two-column grid of listings below. Every
 * request goes through the shared FastPresenter, and each result comes back in onSuccess, chosen
 * by its request path. The listing query is built from fields: the category cid, the page number
 * pageNum, city, the search text and selectType. Pull-to-refresh, menu taps, search, city events
 * and tab events all reset or advance pageNum and then call queryInitData. onSuccess then uses
 * pageNum to decide whether a page replaces the list or is appended to it. The EventBus
 * registration made in initUI is removed in onDestroy, and the publish button first asks the
 * server whether posting is allowed.
 */
package com.talrato.pcf.view.ui.market;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.aries.ui.view.title.TitleBarView;
import com.talrato.pcf.R;
import com.talrato.pcf.app.App;
import com.talrato.pcf.utils.HttpUtils;
import com.talrato.pcf.view.adapter.market.MarketBottomAdapter2;
import com.talrato.pcf.view.adapter.market.MarketTopAdapter;
import com.talrato.pcf.view.adapter.market.MenuAdapter;
import com.talrato.pcf.view.entity.event.CityEvent;
import com.talrato.pcf.view.entity.event.TabSelectEvent;
import com.talrato.pcf.view.entity.market.MarketEntity;
import com.talrato.pcf.view.entity.market.MenuEntity;
import com.talrato.pcf.view.entity.market.TopMarketEntity;
import com.talrato.pcf.view.ui.datum.UserActivity;
import com.talrato.pcf.view.ui.login.LoginActivity;
import com.talrato.pcf.view.ui.mine.AuthenticationActivity;
import com.talrato.pcf.view.ui.mine.BindPhoneActivity;
import com.talrato.pcf.view.ui.mine.VipActivity;
import com.talrato.pcf.view.widgets.FastDialog;
import com.talrato.pcf.view.widgets.FbDialog;
import com.talrato.pcf.view.widgets.MenuDialog;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.vise.log.ViseLog;
import com.zz.zz.annotations.ContentView;
import com.zz.zz.base.afragment.MvpBaseFragment;
import com.zz.zz.base.app.AppConfig;
import com.zz.zz.base.fast.FastBaseAdapter;
import com.zz.zz.base.fast.FastContract;
import com.zz.zz.base.fast.FastModel;
import com.zz.zz.base.fast.FastPresenter;
import com.zz.zz.utils.CJSON;
import com.zz.zz.utils.CollectionUtils;
import com.zz.zz.utils.StringUtils;
import com.zz.zz.widgets.ActionSheetDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The layout comes from ContentView, and MarketNewFragment_ViewBinding fills the BindView fields,
 * so those fields are null before binding and again after unbind.
 */
@ContentView(R.layout.market_new_fragment)
public class MarketNewFragment extends MvpBaseFragment<FastPresenter, FastModel> implements FastContract.IView {
    @BindView(R.id.title_bar)
    TitleBarView mTitleBar;
    @BindView(R.id.type_tv)
    TextView mTypeTv;
    @BindView(R.id.ss_et)
    EditText mSsEt;
    @BindView(R.id.headRv)
    RecyclerView mHeadRv;
    @BindView(R.id.menuRv)
    RecyclerView mMenuRv;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.spring_view)
    SpringView mSpringView;

    /**
     * The three adapters are created along with the fragment, so they already exist when initUI
     * wires them to their RecyclerViews.
     */
    private MarketTopAdapter mMarketTopAdapter = new MarketTopAdapter();
    private MarketBottomAdapter2 mBottomAdapter2 = new MarketBottomAdapter2();
    private MenuAdapter mMenuAdapter = new MenuAdapter();
    /**
     * Holds the text copied from mSsEt on each queryInitData call and sent as select_value.
     */
    private String selectValue;
    /**
     * No method here assigns it, so it stays 0; it is passed as the "type" extra to detail screens
     * and to mBottomAdapter2.
     */
    private int mType = 0;
    /**
     * A 1-based listing page: 1 makes onSuccess replace the list, and any higher value makes it
     * append.
     */
    private int pageNum=1;
    /**
     * Null until a CityEvent arrives; the string 全国 is stored here but left out of the request,
     * the same as having no city.
     */
    private String city;
    /**
     * Inflated in initUI rather than bound, so it is null before initUI; the city handler checks
     * it for that reason.
     */
    private TextView mCityNameTv;
    /**
     * Category id kept as a string and sent as "type"; when empty the parameter is omitted. initUI
     * sets it to "2" to match the menu entry that starts selected.
     */
    private String cid="";
    /**
     * Set only by the type_tv action sheet; changing it triggers no reload, and the next query
     * picks it up.
     */
    private int selectType=1;  // 1帖子 2用户

    public static MarketNewFragment newInstance() {
        return new MarketNewFragment();
    }

    /**
     * Hands the presenter the model and this fragment as its view, before initUI issues any get or
     * post.
     */
    @Override
    protected void initPresenter() {
        mPresenter.setVM(mModel, this);
    }

    /**
     * Order matters here: EventBus is registered before any event can arrive, then the adapters
     * and listeners are attached, the menu is seeded with cid matching its selected entry, and
     * only then are the first two requests sent.
     */
    @Override
    public void initUI(View view, Bundle savedInstanceState) {
        // EventBus throws if the same subscriber registers twice, so the guard keeps a repeated
        // initUI on the same instance harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The left title action is a custom view; tapping its city label opens ProvinceActivity,
        // and srtCityEvent updates the label's text later.
        View titleLeftView = View.inflate(getActivity(), R.layout.title_left_layout, null);
        mCityNameTv = titleLeftView.findViewById(R.id.cityNameTv);
        mCityNameTv.setOnClickListener(v -> startNewActivity(ProvinceActivity.class));
        initTitleBarView(mTitleBar, "集市");
        mTitleBar.addLeftAction(mTitleBar.new ViewAction(titleLeftView));
        mHeadRv.setAdapter(mMarketTopAdapter);
        mHeadRv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // Item type 2 opens MarketGoodsActivity and every other type opens MarketActivity; both
        // receive the item id and mType.
        mMarketTopAdapter.setOnFastItemClickListener(new FastBaseAdapter.onFastItemClickListener() {
            @Override
            public void onItemClick(int rid, int position) {
                switch (rid) {
                    case R.id.base_ll:
                        if (mMarketTopAdapter.getData().get(position).getType() == 2) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("id", mMarketTopAdapter.getItem(position).getId());
                            bundle.putInt("type", mType);
                            startNewActivity(MarketGoodsActivity.class, bundle);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putInt("id", mMarketTopAdapter.getItem(position).getId());
                            bundle.putInt("type", mType);
                            startNewActivity(MarketActivity.class, bundle);
                        }


                        break;
                }
            }
        });

        mMenuRv.setAdapter(mMenuAdapter);
        mMenuRv.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false));
        mMenuAdapter.setOnFastItemClickListener(new FastBaseAdapter.onFastItemClickListener() {
            @Override
            public void onItemClick(int rid, int position) {
                // Keeps the menu single-select: every entry is cleared, the tapped one is marked,
                // and the list is redrawn. Then cid switches and page 1 reloads; for example,
                // tapping the entry with id 1 sends type=1, page=1.
                MenuEntity item = mMenuAdapter.getItem(position);
                for(int i=0;i<mMenuAdapter.getData().size();i++){
                    mMenuAdapter.getData().get(i).setSelect(false);
                }
                mMenuAdapter.getData().get(position).setSelect(true);
                mMenuAdapter.notifyDataSetChanged();
                cid = item.getId() + "";
                pageNum = 1;
                queryInitData();
            }
        });

        mSpringView.setHeader(new DefaultHeader(getActivity()));
        mSpringView.setFooter(new DefaultFooter(getActivity()));
        // A pull-down reloads both the listings from page 1 and the recommendations. Load-more
        // advances pageNum first, so the response appends page 2, 3 and so on.
        mSpringView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                queryInitData();
                queryTitleData();
            }

            @Override
            public void onLoadmore() {
                pageNum++;
                queryInitData();
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A two-column vertical staggered grid lets listing cards differ in height; auto-measure
        // lets the list size itself inside the NestedScrollView.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setAutoMeasureEnabled(true);
        mRecyclerView.setLayoutManager(staggeredGridLayoutManager);
        mRecyclerView.setAdapter(mBottomAdapter2);
        mBottomAdapter2.setType(mType);
        // base_ll routes to a detail screen by item type, as in the top grid; head_img2 opens
        // UserActivity with the item's user id passed as a string.
        mBottomAdapter2.setOnFastItemClickListener(new FastBaseAdapter.onFastItemClickListener() {
            @Override
            public void onItemClick(int rid, int position) {
                switch (rid) {
                    case R.id.base_ll:
                        if (mBottomAdapter2.getItem(position).getType() == 2) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("id", mBottomAdapter2.getItem(position).getId());
                            bundle.putInt("type", mType);
                            startNewActivity(MarketGoodsActivity.class, bundle);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putInt("id", mBottomAdapter2.getItem(position).getId());
                            bundle.putInt("type", mType);
                            startNewActivity(MarketActivity.class, bundle);
                        }
                        break;
                    case R.id.head_img2:
                        Bundle bundle = new Bundle();
                        bundle.putString("id", mBottomAdapter2.getItem(position).getUser_id() + "");
                        startNewActivity(UserActivity.class, bundle);
                        break;
                }
            }
        });

        // Seeds the menu locally: the entry with id 2 starts selected, and cid is set to "2" so
        // the first query filters by the highlighted entry.
        List<MenuEntity> list = new ArrayList<>();
        MenuEntity menuEntity = new MenuEntity();
        menuEntity.setName("藏品交易");
        menuEntity.setId(2);
        menuEntity.setSelect(true);
        list.add(menuEntity);

        MenuEntity menuEntity1 = new MenuEntity();
        menuEntity1.setName("帖子交流");
        menuEntity1.setId(1);
        list.add(menuEntity1);
        cid = "2";
        mMenuAdapter.setDataFirst(list);

        // The first load: listings come from page 1 with the current fields, and recommendations
        // need no parameters.
        queryInitData();
        queryTitleData();
    }

    /**
     * Dispatches on the request path used as the tag; a tag that matches no case is ignored.
     */
    @Override
    public void onSuccess(JSONObject data, String tag) {
        switch (tag) {
            case "App/Story/load_recommend":
                // The recommendation list replaces the whole top grid on every response.
                List<TopMarketEntity> recommendList = CJSON.getResultsArray(data, "listByRecommend", TopMarketEntity.class);
                mMarketTopAdapter.setDataFirst(recommendList);
                break;
            case "App/Story/load":
                List<MarketEntity> marketList = CJSON.getResultsArray(data, "list", MarketEntity.class);
                ViseLog.e(marketList);
                // The spring view's header and footer are closed before the result is examined, so
                // they close whether the page is empty or not.
                mSpringView.onFinishFreshAndLoad();
                // A non-empty page 1 replaces the list and later pages append. An empty page 1
                // clears the list, while an empty later page only shows a toast; for example, an
                // empty page 3 leaves the list as it was and pageNum at 3.
                if (!CollectionUtils.isNullOrEmpty(marketList)) {
                    if (pageNum == 1) {
                        mBottomAdapter2.setDataFirst(marketList);
                    } else {
                        mBottomAdapter2.addData(marketList);
                    }
                } else {
                    if (pageNum == 1) {
                        mBottomAdapter2.clearData();
                    } else {
                        showToast(R.string.no_more_data);
                    }
                }
                break;
            case "App/StoryUser/add_verify":
                // The server code picks the next step: -1 opens login, 2 asks for phone binding, 3
                // asks for real-name verification, 4 points to VipActivity, and any other value
                // lets the user publish.
                int code = data.getInteger("code");
                switch (code) {
                    case -1:
                        startNewActivity(LoginActivity.class);
                        break;
                    case 2:
                        //未绑定手机号
                        FastDialog fastDialog1 = new FastDialog(getActivity());
                        fastDialog1.setContent("请绑定手机号");
                        fastDialog1.setListener(new FastDialog.listener() {
                            @Override
                            public void affirm() {
                                startNewActivity(BindPhoneActivity.class);
                            }
                        });
                        fastDialog1.show();
                        break;
                    case 3:
                        FastDialog fastDialog = new FastDialog(getActivity());
                        fastDialog.setContent("请前往账户安全中进行实名认证");
                        fastDialog.setListener(new FastDialog.listener() {
                            @Override
                            public void affirm() {
                                startNewActivity(AuthenticationActivity.class);
                            }
                        });
                        fastDialog.show();
                        break;
                    case 4:
                        FastDialog dialog = new FastDialog(getActivity());
                        dialog.setContent("普通用户每天发帖1篇");
                        dialog.setListener(new FastDialog.listener() {
                            @Override
                            public void affirm() {
                                startNewActivity(VipActivity.class);
                            }
                        });
                        dialog.show();
                        break;
                    default://可发布
                        // The publish dialog offers two routes: ft opens PublishActivity and fsp
                        // opens PulishGoodsActivity, and each closes the dialog after starting its
                        // screen.
                        FbDialog dialog1=new FbDialog(getActivity());
                        dialog1.setClickListener(new FbDialog.clickListener() {
                            @Override
                            public void ft() {
                                startNewActivity(PublishActivity.class);
                                dialog1.dismiss();
                            }

                            @Override
                            public void fsp() {
                                startNewActivity(PulishGoodsActivity.class);
                                dialog1.dismiss();
                            }
                        });
                        dialog1.show();

                        break;
                }

                break;
        }
    }

    @Override
    public void onError(String error, String tag) {
        // A failed listing page ends the spinner and is asked for again by the next load-more.
        if (tag.equals("App/Story/load")) {
            mSpringView.onFinishFreshAndLoad();
            if (pageNum > 1) {
                pageNum--;
            }
        }
    }

    /**
     * A single handler for the five bound views; MarketNewFragment_ViewBinding routes each click
     * here.
     */
    @OnClick({R.id.type_tv, R.id.ss_ll, R.id.topIv, R.id.fbLl,R.id.selectTypeLl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.type_tv:
                // The sheet only changes the label and selectType; the listings stay as they are
                // until the search row is tapped.
                new ActionSheetDialog(getActivity())
                        .builder()
                        .addSheetItem("帖子", null, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which, int position, Dialog dialog) {
                                mTypeTv.setText("帖子");
                                selectType=1;
                            }
                        })
                        .addSheetItem("用户", null, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which, int position, Dialog dialog) {
                                mTypeTv.setText("用户");
                                selectType=2;
                            }
                        })
                        .setCanceledOnTouchOutside(false)
                        .setCancleable(true)
                        .show();
                break;
            // Search restarts at page 1 so the new results replace the list instead of being
            // appended to it.
            case R.id.ss_ll:
                pageNum = 1;
                queryInitData();
                break;
            case R.id.fbLl://点击发布
                // With no user info the login screen opens and the verify request is never sent.
                if (App.getUserInfoEntity() == null) {
                    startNewActivity(LoginActivity.class);
                    return;
                }
                mPresenter.post(HttpUtils.params(), "App/StoryUser/add_verify");
                break;
            case R.id.topIv:
                try {
                    mScrollView.scrollTo(0, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.selectTypeLl:
                // The dialog is given the menu adapter's own list. Picking an entry marks it
                // selected, clears the others, scrolls the menu to it and reloads page 1 under
                // that cid, the same as a menu tap.
                MenuDialog menuDialog=new MenuDialog(getActivity());
                menuDialog.setData(mMenuAdapter.getData());
                menuDialog.setClick(new MenuDialog.click() {
                    @Override
                    public void clickItem(MenuEntity menuEntity) {
                        for(int i=0;i<mMenuAdapter.getData().size();i++){
                            if(menuEntity.getId()==mMenuAdapter.getData().get(i).getId()){
                                mMenuAdapter.getData().get(i).setSelect(true);
                                try {
                                    mMenuRv.scrollToPosition(i);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }else{
                                mMenuAdapter.getData().get(i).setSelect(false);
                            }

                        }
                            mMenuAdapter.notifyDataSetChanged();
                        cid = menuEntity.getId() + "";
                        pageNum = 1;
                        queryInitData();

                    }
                });
                menuDialog.show();
                break;
        }
    }

    /**
     * Builds a single request from the current fields. With city X, selectType 1, an empty search,
     * a token, pageNum 2 and cid "2", it sends city, select_type=1, select_value="", token, page=2
     * and type=2.
     */
    protected void queryInitData() {
        selectValue = mSsEt.getText().toString();
        Map<String, Object> params = new HashMap<>();
        // The city is left out when it is null, empty or 全国.
        if (!StringUtils.isEmpty(city)) {
            if (!city.equals("全国")) {
                params.put("city", city);
            }
        }
        params.put("select_type",selectType);//选择类型 1=帖子  2=用户
        params.put("select_value", selectValue);
        // The token is added only when one is stored, so a signed-out user's request carries no
        // token key.
        if (!StringUtils.isEmpty(AppConfig.getAuthorization())) {
            params.put("token", AppConfig.getAuthorization());
        }
        params.put("page", pageNum);
        ViseLog.e(cid);
        if (!StringUtils.isEmpty(cid)) {
            params.put("type", cid);
        }

        mPresenter.get(params, "App/Story/load",false);

    }

    /**
     * Recommendations are requested with an empty parameter map and replace the top grid in
     * onSuccess.
     */
    private void queryTitleData() {
        Map<String, Object> params1 = new HashMap<>();
        mPresenter.get(params1, "App/Story/load_recommend",false);
    }

    /**
     * A null event is ignored. An empty address means 全国, and both branches update city and the
     * label and then reload listings from page 1. Recommendations are not reloaded here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void srtCityEvent(CityEvent cityEvent) {
        if (cityEvent != null) {
            if (StringUtils.isEmpty(cityEvent.address)) {
                city = "全国";
                if (mCityNameTv != null) {
                    mCityNameTv.setText("全国");
                }
                pageNum = 1;
                queryInitData();
            } else {
                city = cityEvent.address;
                if (mCityNameTv != null) {
                    mCityNameTv.setText(city);
                }
                pageNum = 1;
                queryInitData();
            }

        }
    }

    /**
     * Unregisters to match the registration in initUI, so events stop reaching the fragment after
     * it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * Reacts only when the tab at position 2 is selected: scrolls to the top, starts the spring
     * view's refresh, clears the search text and reloads both lists from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void TabSelectEvent(TabSelectEvent event) {
        if (event.getPosition() == 2) {
            mScrollView.smoothScrollTo(0, 0);
            mSpringView.callFresh();
            // The text is cleared before queryInitData reads mSsEt, so this reload sends an empty
            // select_value.
            mSsEt.setText("");
            pageNum = 1;
            queryInitData();
            queryTitleData();
        }
    }

}
