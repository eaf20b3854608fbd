/*
 * Drives the screen that creates a new market post or edits an existing one, with a title,
 * content, an image grid, an optional uploaded video and a category. The "id" intent extra chooses
 * the mode: when it is absent (-1) categories load at once, otherwise the post detail loads first,
 * fills the form, and only then are categories requested so the saved category can be matched.
 * Every request is tagged with its endpoint path, and onSuccess switches on that path to handle
 * the reply. Picked images return through onActivityResult as local paths appended to the grid,
 * while a picked video is uploaded and its returned attachment ids are kept. Publishing collects
 * all of this into one parameter map sent to the add or edit endpoint.
 */
package com.talrato.pcf.view.ui.market;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.aries.ui.view.title.TitleBarView;
import com.talrato.pcf.R;
import com.talrato.pcf.utils.HttpUtils;
import com.talrato.pcf.utils.ImageUtils;
import com.talrato.pcf.utils.OptionsPickerViewUtils;
import com.talrato.pcf.utils.PictureSelectorUtils;
import com.talrato.pcf.view.adapter.market.AddImageNewAdapter;
import com.talrato.pcf.view.entity.event.RefreshDataEvent;
import com.talrato.pcf.view.entity.market.ImgListBean;
import com.talrato.pcf.view.entity.market.MarketDetailEntity;
import com.talrato.pcf.view.entity.market.MenuEntity;
import com.talrato.pcf.view.widgets.FastDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;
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
import com.zz.zz.utils.ToastUtils;
import com.zz.zz.widgets.ActionSheetDialog;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Presenter and model fields come from the MvpBaseActivity base; replies from them reach this
 * screen through onSuccess and onError.
 */
@ContentView(R.layout.publish_activity)
public class PublishActivity extends MvpBaseActivity<FastPresenter, FastModel> implements FastContract.IView {

    @BindView(R.id.title_bar)
    TitleBarView mTitleBar;
    @BindView(R.id.titleEt)
    EditText mTitleEt;
    @BindView(R.id.contentEt)
    EditText mContentEt;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.videoLl)
    LinearLayout mVideoLl;
    @BindView(R.id.videoIv)
    ImageView mVideoIv;
    @BindView(R.id.videoRl)
    RelativeLayout mVideoRl;
    @BindView(R.id.imgRl)
    RelativeLayout mImgRl;
    @BindView(R.id.typeTv)
    TextView mTypeTv;
    @BindView(R.id.typeLl)
    LinearLayout mTypeLl;
    @BindView(R.id.delBtn)
    Button mDelBtn;

    /**
     * Grid entries are plain strings of two kinds: server image addresses loaded in edit mode and
     * local compressed file paths from the picker; publishing tells them apart by an "http"
     * prefix.
     */
    private AddImageNewAdapter adapter = new AddImageNewAdapter();
    /**
     * Index last chosen in the category picker, passed back so the picker reopens on it; it starts
     * at 0 and is not updated when edit mode matches the saved category.
     */
    private int mSelectPosition = 0;
    /**
     * Overwritten by each picker result; nothing else reads it afterwards.
     */
    private List<LocalMedia> selectList;
    /**
     * cid stays null until a category is picked or matched, and the two video ids are set only by
     * the upload reply and cleared by the delete button; each is sent on publish only when
     * non-empty.
     */
    private String videoUrl, cid, cName, video_img_id, video_file_id;
    /**
     * Null until the category reply arrives; the category picker reads it.
     */
    private List<MenuEntity> mTitleEntityList;
    /**
     * -1 means creating a new post; any other value is the id of the post being edited.
     */
    private int mId;
    /**
     * Set only in edit mode from the detail reply; the category handler uses it to preselect the
     * saved category.
     */
    private MarketDetailEntity mEntity;

    @Override
    protected void initPresenter() {
        // Registers the model and this view with the presenter so request results are delivered
        // back to onSuccess or onError.
        mPresenter.setVM(mModel, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Falls back to -1 when the starting intent has no "id" extra, which selects create mode.
        mId = getIntent().getIntExtra("id", -1);
        if (mId != -1) {
            initTitleBarView(mTitleBar, "修改帖子");

            Map<String, Object> params = new HashMap<>();
            params.put("id", mId);
            params.put("is_look", 3);
            // The token is added only when an authorization value is present, so the detail
            // request is sent without one otherwise.
            if (!StringUtils.isEmpty(AppConfig.getAuthorization())) {
                params.put("token", AppConfig.getAuthorization());
            }
            // The category request waits for this detail reply, so mEntity is already set when
            // categories are matched.
            mPresenter.get(params, "App/Story/detail", false);
        } else {
            initTitleBarView(mTitleBar, "发帖子");
            // A new post starts with an empty image list.
            adapter.setDataFirst(new ArrayList<>());
            mPresenter.get(new HashMap<>(), "App/ShopStory/category", false);
        }
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // Tapping a grid item removes it; any exception from the removal is caught and printed
        // instead of being thrown.
        adapter.setOnFastItemClickListener(new FastBaseAdapter.onFastItemClickListener() {
            @Override
            public void onItemClick(int i, int position) {
                try {
                    adapter.remove(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        mTitleBar.setRightText("发布").setOnRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = mTitleEt.getText().toString();
                String content = mContentEt.getText().toString();
                // Only the content is required; an empty title is sent as it is.
                if (StringUtils.isEmpty(content)) {
                    showToast("内容不能为空");
                    return;
                }

                Map<String, Object> params = new HashMap<>();
                params.put("source", "android");
                params.put("title", title);
                params.put("content", content);
                params.put("type", 1);

                // Builds img_list_str from the grid in order, skipping empty entries and adding
                // "|||" only once something is already in the builder. Example: entries A
                // (starting "http") and B (a local path) give "A|||data:image/jpeg;base64,"
                // followed by the base64 of B's file.
                if (!CollectionUtils.isNullOrEmpty(adapter.getData())) {
                    StringBuilder sb = new StringBuilder();
                    for (String item : adapter.getData()) {
                        if (StringUtils.isEmpty(item)) {
                            continue;
                        }

                        if (item.startsWith("http")) {
                            if (!StringUtils.isEmpty(sb.toString())) {
                                sb.append("|||");
                            }
                            sb.append(item);
                        } else {
                            if (!StringUtils.isEmpty(sb.toString())) {
                                sb.append("|||");
                            }
                            sb.append("data:image/jpeg;base64,");
                            sb.append(ImageUtils.imageToBase64(item));
                        }

                    }
                    params.put("img_list_str", sb.toString());
                } else {
                    // An empty grid sends the key with a null value rather than leaving it out.
                    params.put("img_list_str", null);
                }
                if (!StringUtils.isEmpty(cid)) {
                    params.put("cid", cid);
                }
                if (!StringUtils.isEmpty(video_img_id)) {
                    params.put("video_img_id", video_img_id);
                }
                if (!StringUtils.isEmpty(video_file_id)) {
                    params.put("video_file_id", video_file_id);
                }
                // The same map goes to add_story when creating; editing adds the post id and uses
                // edit_story.
                if (mId == -1) {
                    mPresenter.post(HttpUtils.params(params), "App/StoryUser/add_story");
                } else {
                    params.put("id", mId);
                    mPresenter.post(HttpUtils.params(params), "App/StoryUser/edit_story");
                }
            }
        });
    }

    @Override
    public void onSuccess(JSONObject data, String actionName) {
        // actionName is the endpoint path given to get, post or uploadFile, so each case handles
        // the reply to one request.
        switch (actionName) {
            case "App/StoryUser/add_story":
                showToast("发布成功");
                finish();
                break;
            case "App/Story/detail":
                // Reads the "detail" object; if it is missing the form stays empty, but categories
                // are still requested below.
                mEntity = CJSON.getResults(data, "detail", MarketDetailEntity.class);
                if (mEntity != null) {
                    mTitleEt.setText(mEntity.getTitle());
                    mContentEt.setText(mEntity.getExt().getContent());

                    // Server images are added by their show_img value; on publish, entries
                    // starting with "http" are sent back unchanged.
                    List<String> list = new ArrayList<>();
                    if (!CollectionUtils.isNullOrEmpty(mEntity.getImg_list())) {
                        for (ImgListBean bean : mEntity.getImg_list()) {
                            list.add(bean.getShow_img());
                        }
                    }
                    adapter.setDataFirst(list);
                }
                mPresenter.get(new HashMap<>(), "App/ShopStory/category", false);
                break;
            // Expects data.img_attachment and data.video_attachment in the upload reply; their
            // integer ids are kept as strings for publishing.
            case "App/ShopUser/up_video":
                ViseLog.e(data);
                videoUrl = data.getJSONObject("data").getJSONObject("img_attachment").getString("full_url");
                video_img_id = data.getJSONObject("data").getJSONObject("img_attachment").getInteger("id") + "";
                video_file_id = data.getJSONObject("data").getJSONObject("video_attachment").getInteger("id") + "";

                // Shows the returned image as a preview and reveals the delete button that clears
                // the video.
                mDelBtn.setVisibility(View.VISIBLE);
                mVideoIv.setVisibility(View.VISIBLE);
                GlideUtils.loadImage(this, videoUrl, mVideoIv);
                break;
            case "App/ShopStory/category": {
                // Requested after the detail reply when editing, so the current category is matched.
                mTitleEntityList = CJSON.getResultsArray(data, MenuEntity.class);

                // In create mode mEntity is null, so nothing is preselected; the loop does not
                // stop at a match, so the last entry with the saved id wins.
                if (mEntity != null) {
                    for (MenuEntity item : mTitleEntityList) {
                        if (item.getId() == mEntity.getCid()) {
                            mTypeTv.setText(item.getName());
                            cid = item.getId() + "";
                            cName = item.getName() + "";
                        }
                    }
                }
            }
            break;
            case "App/StoryUser/edit_story": {
                showToast("修改成功");
                // Only an edit posts a refresh event for the market data; a successful add just
                // closes the screen.
                EventBus.getDefault().post(new RefreshDataEvent(RefreshDataEvent.RefreshType.MARKET_DATA));
                finish();
            }
            break;
        }
    }

    @Override
    public void onError(String msg, String actionName) {
        // Every failed request only shows its message; no state is rolled back.
        showToast(msg);
    }

    private void selectImage() {
        // Both sheet options use request code 100, so camera and gallery results land in the same
        // branch of onActivityResult.
        new ActionSheetDialog(this).builder()
                .addSheetItem("拍照", null,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which, int position, Dialog dialog) {
                                PictureSelectorUtils.pictureSelector(PublishActivity.this,
                                        100);
                            }
                        }).addSheetItem(
                "从相册中选择",
                null,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which, int position, Dialog dialog) {
                        PictureSelectorUtils.pictureSelector2(
                                PublishActivity.this, 100,
                                9);
                    }
                }).setCanceledOnTouchOutside(false).setCancleable(true)
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled pickers and empty results return early, leaving the grid and the video state
        // as they were.
        if (data == null || data.equals("") || resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 100:
                //图片选择结果回调
                selectList = PictureSelector.obtainMultipleResult(data);
                // New compressed paths are appended after the existing grid entries rather than
                // replacing them.
                if (!CollectionUtils.isNullOrEmpty(selectList)) {
                    List<String> list = new ArrayList<>();
                    for (LocalMedia media : selectList) {
                        list.add(media.getCompressPath());
                    }
                    adapter.addDatas(list);
                }
                break;
            // Video picks use request code 1000; only the first item's real path is uploaded, and
            // the reply arrives as the up_video case.
            case 1000:
                selectList = PictureSelector.obtainMultipleResult(data);
                if (!CollectionUtils.isNullOrEmpty(selectList)) {
                    String path = selectList.get(0).getRealPath();
                    Map<String, Object> params = new HashMap<>();
                    if (!StringUtils.isEmpty(AppConfig.getAuthorization())) {
                        params.put("token", AppConfig.getAuthorization());
                    }
                    mPresenter.uploadFile("App/ShopUser/up_video", path, HttpUtils.params(),
                            "video", false);
                }
                break;
        }
    }

    @OnClick({R.id.videoRl, R.id.typeLl, R.id.imgRl, R.id.delBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // An explanation dialog comes before the permission request; the picker opens even
            // when permissions are refused, with only a toast to warn.
            case R.id.videoRl:
                FastDialog dialog1 = new FastDialog(this);
                dialog1.setContent("是否允许获取相机、存储权限用于发布帖子");
                dialog1.setListener(new FastDialog.listener() {
                    @Override
                    public void affirm() {
                        new RxPermissions(PublishActivity.this)
                                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.CAMERA)
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean granted) throws Exception {
                                        if (!granted) {
                                            ToastUtils.showToast("App未能获取全部需要的相关权限，部分功能可能不能正常使用.");
                                        }
                                        // Request code 1000 routes the chosen video to the upload
                                        // branch of onActivityResult.
                                        PictureSelectorUtils.videoSelector(PublishActivity.this, 1000, 1);
                                    }
                                });
                    }
                });
                dialog1.show();
                break;
            case R.id.imgRl:
                FastDialog dialog2 = new FastDialog(this);
                dialog2.setContent("是否允许获取相机、存储权限用于发布帖子");
                dialog2.setListener(new FastDialog.listener() {
                    @Override
                    public void affirm() {
                        new RxPermissions(PublishActivity.this)
                                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.CAMERA)
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean granted) throws Exception {
                                        if (!granted) {
                                            ToastUtils.showToast("App未能获取全部需要的相关权限，部分功能可能不能正常使用.");
                                        }
                                        // Shows the camera and gallery sheet, whose results come
                                        // back under request code 100.
                                        selectImage();
                                    }
                                });
                    }
                });
                dialog2.show();
                break;
            // Picking a category stores its id and name and remembers the position for the next
            // time the picker opens.
            case R.id.typeLl:
                OptionsPickerViewUtils.show(this, "类别",
                        mSelectPosition, mTitleEntityList, p -> {
                            mSelectPosition = p;
                            MenuEntity item = mTitleEntityList.get(p);
                            mTypeTv.setText(item.getName());
                            cid = item.getId() + "";
                            cName = item.getName() + "";
                            ViseLog.e(cid);
                        });
                break;
            case R.id.delBtn:
                // Clearing the ids makes publish omit both video fields; the image grid is not
                // touched.
                videoUrl = null;
                video_img_id = null;
                video_file_id = null;

                mDelBtn.setVisibility(View.GONE);
                mVideoIv.setVisibility(View.GONE);
                break;
        }
    }
}
