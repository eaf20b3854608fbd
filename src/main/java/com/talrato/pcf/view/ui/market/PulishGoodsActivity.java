/*
 * Lets a user publish a new goods listing or edit an existing one, from title, content, price,
 * stock, optional size/shape/spec fields, a grid of images and one video. An "id" extra selects
 * edit mode: initView requests the item's detail and onSuccess fills the form from it, while
 * create mode starts with an empty image grid. Picked images come back through onActivityResult
 * under request code 100 and join the grid adapter. A picked video (code 1000) is uploaded at
 * once, and its returned attachment ids stay in video_img_id and video_file_id until publish or
 * until delBtn clears them. Every server reply reaches onSuccess keyed by the endpoint path given
 * to the presenter, so each path string must match its switch case exactly.
 */
package com.talrato.pcf.view.ui.market;

import android.Manifest;
import android.app.Activity;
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
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.aries.ui.view.title.TitleBarView;
import com.talrato.pcf.R;
import com.talrato.pcf.utils.HttpUtils;
import com.talrato.pcf.utils.ImageUtils;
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

@ContentView(R.layout.publish_goods_activity)
public class PulishGoodsActivity extends MvpBaseActivity<FastPresenter, FastModel> implements FastContract.IView {

    @BindView(R.id.title_bar)
    TitleBarView mTitleBar;
    @BindView(R.id.titleEt)
    EditText mTitleEt;
    @BindView(R.id.priceEt)
    EditText mPriceEt;
    @BindView(R.id.numEt)
    EditText mNumEt;
    @BindView(R.id.ccEt)
    EditText mCcEt;
    @BindView(R.id.pxEt)
    EditText mPxEt;
    @BindView(R.id.ggEt)
    EditText mGgEt;
    @BindView(R.id.contentEt)
    EditText mContentEt;
    @BindView(R.id.delBtn)
    Button mDelBtn;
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
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.videoLl)
    LinearLayout mVideoLl;

    /**
     * Holds image strings of two kinds: server URLs loaded in edit mode and local compressed file
     * paths from the picker. The publish handler tells them apart by the "http" prefix.
     */
    private AddImageNewAdapter adapter = new AddImageNewAdapter();
    /**
     * -1 means create mode. Any other value comes from the "id" intent extra and selects both the
     * detail load and the edit endpoint.
     */
    private int mId = -1;
    private int mSelectPosition = 0;
    private List<MenuEntity> mTitleEntityList;
    /**
     * The last picker result; each new result overwrites it.
     */
    private List<LocalMedia> selectList;
    /**
     * Sent as "cid" only when non-empty.
     */
    private String cid;
    private String cName;
    private MarketDetailEntity mEntity;
    private String videoUrl;
    /**
     * Attachment ids of the video cover and the video file, held as strings. The upload reply or
     * the detail load sets them, delBtn clears them, and publish sends each only when it is
     * non-empty.
     */
    private String video_img_id;
    private String video_file_id;

    @Override
    protected void initPresenter() {
        // The presenter must be wired to the model and to this view before any get, post or
        // upload. Replies are delivered to this class's onSuccess and onError.
        mPresenter.setVM(mModel, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A missing extra falls back to -1, which means create mode.
        mId = getIntent().getIntExtra("id", -1);
        if (mId != -1) {
            initTitleBarView(mTitleBar, "修改商品");
            Map<String, Object> params = new HashMap<>();
            params.put("id", mId);
            params.put("is_look", 3);
            // The token key is added only when an authorization string exists, so an anonymous
            // request omits the key instead of sending it empty.
            if (!StringUtils.isEmpty(AppConfig.getAuthorization())) {
                params.put("token", AppConfig.getAuthorization());
            }
            // The reply is handled by the "App/Story/detail" case in onSuccess, which fills the
            // form.
            mPresenter.get(params, "App/Story/detail", false);
        } else {
            initTitleBarView(mTitleBar, "发布商品");
            List<String> list = new ArrayList<>();
            // Create mode seeds the grid with an empty list here; edit mode seeds it later, once
            // the detail reply arrives.
            adapter.setDataFirst(list);
        }

        mRecyclerView.setAdapter(adapter);
        // Lays the image grid out in three columns.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter.setOnFastItemClickListener(new FastBaseAdapter.onFastItemClickListener() {
            @Override
            public void onItemClick(int viewId, int position) {
                try {
                    // Tapping an image removes it. Any exception from remove is printed instead of
                    // propagating.
                    adapter.remove(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Checks content, then price, then stock count. The first empty one shows a toast and
        // stops the publish. Title is not checked and may be sent empty.
        mTitleBar.setRightText("发布").setOnRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = mTitleEt.getText().toString();
                String content = mContentEt.getText().toString();
                if (StringUtils.isEmpty(content)) {
                    showToast("内容不能为空");
                    return;
                }
                String price = mPriceEt.getText().toString();
                if (StringUtils.isEmpty(price)) {
                    showToast("价格不能为空");
                    return;
                }
                String num = mNumEt.getText().toString();
                if (StringUtils.isEmpty(num)) {
                    showToast("库存数量不能为空");
                    return;
                }
                String cc = mCcEt.getText().toString();
                String px = mPxEt.getText().toString();
                String gg = mGgEt.getText().toString();
                // Optional fields are added only when non-empty, so the server sees an absent key
                // rather than an empty string.
                Map<String, Object> map = new HashMap<>();
                map.put("price", price);
                map.put("num", num);
                if (!StringUtils.isEmpty(gg)) {
                    map.put("spec", gg);
                }
                if (!StringUtils.isEmpty(cc)) {
                    map.put("size", cc);
                }
                if (!StringUtils.isEmpty(px)) {
                    map.put("shape", px);
                }
                if (!StringUtils.isEmpty(gg)) {
                    map.put("spec", gg);
                }
                map.put("source", "android");
                map.put("title", title);
                map.put("content", content);
                map.put("type", 2);
                if (!CollectionUtils.isNullOrEmpty(adapter.getData())) {
                    // Remote images are sent as URLs, local ones as base64 data URIs, joined by "|||"
                    StringBuilder stringBuilder = new StringBuilder();
                    // Empty entries are skipped, and the separator is appended only once the
                    // builder already holds text, so there is never a leading separator. For
                    // example, data [U, P], where U starts with "http" and P is a local path,
                    // becomes U + "|||" + "data:image/jpeg;base64," + the encoding of P.
                    for (String string : adapter.getData()) {
                        if (!StringUtils.isEmpty(string)) {
                            if (string.startsWith("http")) {
                                if (!StringUtils.isEmpty(stringBuilder.toString()))
                                    stringBuilder.append("|||");
                                stringBuilder.append(string);
                            } else {
                                if (!StringUtils.isEmpty(stringBuilder.toString()))
                                    stringBuilder.append("|||");
                                stringBuilder.append("data:image/jpeg;base64,");
                                stringBuilder.append(ImageUtils.imageToBase64(string));
                            }
                        }
                    }
                    map.put("img_list_str", stringBuilder.toString());
                } else {
                    // With no images the key is still sent, with a null value.
                    map.put("img_list_str", null);
                }
                if (!StringUtils.isEmpty(cid))
                    map.put("cid", cid);
                if (!StringUtils.isEmpty(video_img_id))
                    map.put("video_img_id", video_img_id);
                if (!StringUtils.isEmpty(video_file_id))
                    map.put("video_file_id", video_file_id);

                // mId picks the endpoint. Editing also sends the item id so the server knows which
                // record to update.
                if (mId == -1) {
                    mPresenter.post(HttpUtils.params(map), "App/StoryUser/add_story");
                } else {
                    map.put("id", mId);
                    mPresenter.post(HttpUtils.params(map), "App/StoryUser/edit_story");
                }
            }
        });
    }

    @Override
    public void onSuccess(JSONObject obj, String path) {
        // path is the endpoint path that was passed to the presenter call.
        switch (path) {
            case "App/Story/detail":
                mEntity = CJSON.getResults(obj, "detail", MarketDetailEntity.class);
                if (mEntity != null) {
                    mTitleEt.setText(mEntity.getTitle());
                    // The content text comes from the nested ext object, not from the entity
                    // itself.
                    mContentEt.setText(mEntity.getExt().getContent());
                    List<String> list = new ArrayList<>();
                    if (!CollectionUtils.isNullOrEmpty(mEntity.getImg_list())) {
                        for (ImgListBean media : mEntity.getImg_list()) {
                            // Server images enter the grid as show_img strings. On publish they
                            // are resent as URLs if they begin with "http", otherwise they are
                            // base64-encoded like local files.
                            list.add(media.getShow_img());
                        }
                    }
                    adapter.setDataFirst(list);
                    if (mEntity.getVideo() != null) {
                        // Ids are turned into strings by concatenation so they fit the same fields
                        // the video upload reply sets.
                        video_file_id = mEntity.getVideo().getId() + "";
                        video_img_id = mEntity.getVideo_cover().getId() + "";
                        mDelBtn.setVisibility(View.VISIBLE);
                        mVideoIv.setVisibility(View.VISIBLE);
                        GlideUtils.loadImage(this, mEntity.getVideo_cover().getFull_url(), mVideoIv);
                    }
                    // Numeric price and stock are rendered to text by concatenation.
                    mPriceEt.setText(mEntity.getPrice() + "");
                    mNumEt.setText(mEntity.getNum() + "");
                    mCcEt.setText(mEntity.getSize());
                    mPxEt.setText(mEntity.getShape());
                    mGgEt.setText(mEntity.getSpec());
                }
                break;
            case "App/StoryUser/add_story":
                // Create success just closes the screen. Edit success first posts a MARKET_DATA
                // RefreshDataEvent so subscribers can reload before this screen finishes.
                showToast("发布成功");
                finish();
                break;

            case "App/StoryUser/edit_story":
                showToast("修改成功");
                EventBus.getDefault().post(new RefreshDataEvent(RefreshDataEvent.RefreshType.MARKET_DATA));
                finish();
                break;
            case "App/ShopUser/up_video":
                ViseLog.e(obj);
                // Expects data.img_attachment with full_url and id, and data.video_attachment with
                // id. The cover URL is shown in mVideoIv, and both ids replace any earlier video.
                videoUrl = obj.getJSONObject("data").getJSONObject("img_attachment").getString("full_url");
                video_img_id = obj.getJSONObject("data").getJSONObject("img_attachment").getInteger("id") + "";
                video_file_id = obj.getJSONObject("data").getJSONObject("video_attachment").getInteger("id") + "";
                mDelBtn.setVisibility(View.VISIBLE);
                mVideoIv.setVisibility(View.VISIBLE);
                GlideUtils.loadImage(this, videoUrl, mVideoIv);
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(String message, String path) {
        // Only the message of the error is shown; the path is not displayed.
        showToast(message);
    }

    /**
     * Shows an action sheet with camera (pictureSelector) or gallery (pictureSelector2, which also
     * passes 9). Both use request code 100, so their results land in the same onActivityResult
     * branch.
     */
    private void selectImage() {
        new ActionSheetDialog(this).builder()
                .addSheetItem("拍照", null,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which, int position, Dialog dialog) {
                                PictureSelectorUtils.pictureSelector(PulishGoodsActivity.this, 100);
                            }
                        })
                .addSheetItem("从相册中选择", null,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which, int position, Dialog dialog) {
                                PictureSelectorUtils.pictureSelector2(PulishGoodsActivity.this, 100, 9);
                            }
                        }).setCanceledOnTouchOutside(false).setCancleable(true).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns early when no result Intent is delivered.
        if (data == null || data.equals("")) {
            return;
        }

        // Results with any code other than RESULT_OK are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 100:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    if (!CollectionUtils.isNullOrEmpty(selectList)) {
                        List<String> list = new ArrayList<>();
                        for (LocalMedia media : selectList) {
                            list.add(media.getCompressPath());//压缩的图片
                        }
                        // Appends to the images already in the grid instead of replacing them.
                        adapter.addDatas(list);
                    }
                    break;
                case 1000:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    if (!CollectionUtils.isNullOrEmpty(selectList)) {
                        // Only the first selected video is used. Its real path is uploaded under
                        // the form field "video", and the reply is handled by the
                        // "App/ShopUser/up_video" case in onSuccess.
                        String path = selectList.get(0).getRealPath();
                        Map<String, Object> map = new HashMap<>();
                        if (!StringUtils.isEmpty(AppConfig.getAuthorization())) {
                            map.put("token", AppConfig.getAuthorization());
                        }
                        mPresenter.uploadFile("App/ShopUser/up_video", path, HttpUtils.params(), "video", false);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @OnClick({R.id.videoRl, R.id.imgRl, R.id.typeLl, R.id.delBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.videoRl:
                // The video and image areas both show an explanation dialog first and request
                // permissions only on affirm. The picker opens even when permissions are denied,
                // after a toast.
                FastDialog dialog = new FastDialog(this);
                dialog.setContent("是否允许获取相机、存储权限用于发布商品");
                dialog.setListener(new FastDialog.listener() {
                    @Override
                    public void affirm() {
                        RxPermissions rxPermissions = new RxPermissions(PulishGoodsActivity.this);
                        rxPermissions.request(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA
                        ).subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) throws Exception {
                                if (!granted) {
                                    ToastUtils.showToast("App未能获取全部需要的相关权限，部分功能可能不能正常使用.");
                                }
                                // Request code 1000 routes the result to the video-upload branch
                                // of onActivityResult.
                                PictureSelectorUtils.videoSelector(PulishGoodsActivity.this, 1000, 1);
                            }
                        });
                    }
                });
                dialog.show();
                break;
            case R.id.imgRl:
                FastDialog dialog2 = new FastDialog(this);
                dialog2.setContent("是否允许获取相机、存储权限用于发布商品");
                dialog2.setListener(new FastDialog.listener() {
                    @Override
                    public void affirm() {
                        RxPermissions rxPermissions = new RxPermissions(PulishGoodsActivity.this);
                        rxPermissions.request(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA
                        ).subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) throws Exception {
                                if (!granted) {
                                    ToastUtils.showToast("App未能获取全部需要的相关权限，部分功能可能不能正常使用.");
                                }
                                selectImage();
                            }
                        });
                    }
                });
                dialog2.show();
                break;
            case R.id.delBtn:
                // Clearing the ids makes the next publish omit the video keys, because they are
                // sent only when non-empty.
                videoUrl = null;
                video_img_id = null;
                video_file_id = null;
                mDelBtn.setVisibility(View.GONE);
                mVideoIv.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding after super.onCreate fills the @BindView fields and wires the @OnClick handler.
        // The views are null until this runs, and initView depends on them.
        ButterKnife.bind(this);
    }
}
