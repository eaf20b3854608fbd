/*
 * Builds the refund-only request screen for one order, whose id arrives as the "id" intent extra.
 * On start it fetches the order's refund reasons and the order detail through the shared
 * presenter. onSuccess routes each response by its endpoint path, filling the reason grid, the
 * product summary, the image thumbnails and the video preview. Picked images and videos come back
 * through onActivityResult and are uploaded; the returned attachment ids are kept in the image
 * adapter and the video fields. The submit button combines the selected reason, the typed
 * description and those ids into the apply request, sometimes after a confirmation dialog.
 */
package com.talrato.pcf.view.ui.mine.market.order;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.talrato.pcf.utils.PictureSelectorUtils;
import com.talrato.pcf.view.adapter.market.AddImageNewAdapter2;
import com.talrato.pcf.view.entity.mine.AttachmentEntity;
import com.talrato.pcf.view.entity.mine.buy.OderDetailEntity;
import com.talrato.pcf.view.widgets.FastDialog;
import com.talrato.pcf.view.widgets.NiceImageView;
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
import com.zz.zz.common.adapterHelper.BaseViewHolder;
import com.zz.zz.utils.CJSON;
import com.zz.zz.utils.CollectionUtils;
import com.zz.zz.utils.GlideUtils;
import com.zz.zz.utils.StringUtils;
import com.zz.zz.utils.ToastUtils;
import com.zz.zz.widgets.ActionSheetDialog;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 仅退款
 */
@ContentView(R.layout.refund_activity)
public class RefundActivity extends MvpBaseActivity<FastPresenter, FastModel> implements FastContract.IView {

    @BindView(R.id.title_bar)
    TitleBarView mTitleBar;
    @BindView(R.id.img)
    NiceImageView mImg;
    @BindView(R.id.nameTv)
    TextView mNameTv;
    @BindView(R.id.slTv)
    TextView mSlTv;
    @BindView(R.id.priceTv)
    TextView mPriceTv;
    @BindView(R.id.tkyyRv)
    RecyclerView mTkyyRv;
    @BindView(R.id.lyEt)
    EditText mLyEt;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.imgRl)
    RelativeLayout mImgRl;
    @BindView(R.id.videoLl)
    LinearLayout mVideoLl;
    @BindView(R.id.videoIv)
    NiceImageView mVideoIv;
    @BindView(R.id.delBtn)
    Button mDelBtn;
    @BindView(R.id.videoRl)
    RelativeLayout mVideoRl;
    @BindView(R.id.saveBtn)
    TextView mSaveBtn;

    /**
     * Reason grid adapter; each item carries the selection flag that convert() uses to colour its
     * cell.
     */
    private RefundAdapter mAdapter = new RefundAdapter();
    private OderDetailEntity mOderDetailEntity;
    /**
     * Currently chosen reason. It is set to the first reason when the list loads and to the tapped
     * item on each tap; while it is null, submission is refused.
     */
    RefundEntity mRefundEntity;
    /**
     * Holds the uploaded image attachments. Their ids become the comma-separated reason_img_ids on
     * submit, and tapping a thumbnail removes it.
     */
    private AddImageNewAdapter2 adapter = new AddImageNewAdapter2();
    private int mId;
    /**
     * Confirmation text taken from the reason response's refund_text; when it is non-empty, submit
     * shows it in a dialog first.
     */
    private String msg;
    private List<LocalMedia> selectList;
    /**
     * These four are filled by the video upload response and cleared together by the delete
     * button; only video_file_id is sent on submit.
     */
    private String videoUrl;
    private String video_img_id;
    private String video_file_id;
    private String reason_video_id;

    @Override
    protected void initPresenter() {
        // initView sends its requests through mPresenter, so it relies on this wiring being in
        // place.
        mPresenter.setVM(mModel, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBarView(mTitleBar, "申请仅退款");
        mId = getIntent().getIntExtra("id", -1);
        // Reasons are laid out in two columns, uploaded images in three.
        mTkyyRv.setLayoutManager(new GridLayoutManager(this, 2));
        mTkyyRv.setAdapter(mAdapter);
        mAdapter.setOnFastItemClickListener(new FastBaseAdapter.onFastItemClickListener() {
            @Override
            public void onItemClick(int id, int position) {
                // Single selection: every flag is cleared and then only the tapped item is marked,
                // so one reason is highlighted at a time. notifyDataSetChanged redraws every cell
                // because any of them may have changed.
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    mAdapter.getData().get(i).setSelect(false);
                }
                mRefundEntity = mAdapter.getData().get(position);
                mAdapter.getData().get(position).setSelect(true);
                mAdapter.notifyDataSetChanged();
            }
        });

        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        adapter.setOnFastItemClickListener(new FastBaseAdapter.onFastItemClickListener() {
            @Override
            public void onItemClick(int id, int position) {
                try {
                    // Removing the attachment here also drops its id from the reason_img_ids sent
                    // on submit; a failure is only logged.
                    adapter.remove(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Both start-up requests send the order id from the "id" extra, which is -1 when absent,
        // and add the token only when one is stored.
        Map<String, Object> map = new HashMap<>();
        if (!StringUtils.isEmpty(AppConfig.getAuthorization())) {
            map.put("token", AppConfig.getAuthorization());
        }
        map.put("oid", getIntent().getIntExtra("id", -1));
        mPresenter.get(map, "App/ShopOrder/refund_reason", false);

        Map<String, Object> map1 = new HashMap<>();
        if (!StringUtils.isEmpty(AppConfig.getAuthorization())) {
            map1.put("token", AppConfig.getAuthorization());
        }
        map1.put("oid", getIntent().getIntExtra("id", -1));
        // user_type defaults to 1 when the extra is missing.
        map1.put("user_type", getIntent().getIntExtra("user_type", 1));
        mPresenter.get(map1, "App/ShopOrder/order_detail", true);
    }

    @Override
    public void onSuccess(JSONObject jsonObject, String url) {
        // Dispatches on the endpoint path given to the presenter call, so each case string must
        // match its request exactly; any other path is ignored.
        switch (url) {
            case "App/ShopOrder/refund_reason"://退款理由
                List<RefundEntity> list = CJSON.getResultsArray(jsonObject, "list", RefundEntity.class);
                // Preselects the first reason so the form can be submitted without a tap. For an
                // empty or null list, mRefundEntity keeps its previous value.
                if (!CollectionUtils.isNullOrEmpty(list)) {
                    list.get(0).setSelect(true);
                    mRefundEntity = list.get(0);
                }
                mAdapter.setDataFirst(list);
                // This text is later shown as the confirmation dialog on submit.
                msg = jsonObject.getJSONObject("data").getString("refund_text");
                break;
            case "App/ShopOrder/order_detail":
                mOderDetailEntity = CJSON.getResults(jsonObject, OderDetailEntity.class);
                if (mOderDetailEntity != null) {
                    // Each getter chain has its own guard, so a missing product block still lets
                    // the price show, and the reverse.
                    try {
                        GlideUtils.loadImage(this, mOderDetailEntity.getOrder().getOrder_product().getFull_img(), mImg);
                        mNameTv.setText(mOderDetailEntity.getOrder().getOrder_product().getProduct_name());
                        // Appending "" turns the quantity into a String, so setText receives text
                        // whatever the field's type.
                        mSlTv.setText(mOderDetailEntity.getOrder().getOrder_product().getTotal_num() + "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        mPriceTv.setText(mOderDetailEntity.getOrder().getPay_price());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case "App/ShopUser/up_img":
                AttachmentEntity attachmentEntity = CJSON.getResults(jsonObject, "attachment", AttachmentEntity.class);
                // Each successful image upload appends one attachment, which becomes one id in the
                // submitted list.
                adapter.addData(attachmentEntity);
                break;
            case "App/ShopUser/up_video":
                ViseLog.e(jsonObject);
                // The preview URL comes from img_attachment, while the id sent on submit comes
                // from video_attachment.
                videoUrl = jsonObject.getJSONObject("data").getJSONObject("img_attachment").getString("full_url");
                video_img_id = jsonObject.getJSONObject("data").getJSONObject("img_attachment").getInteger("id") + "";
                video_file_id = jsonObject.getJSONObject("data").getJSONObject("video_attachment").getInteger("id") + "";
                reason_video_id = jsonObject.getJSONObject("data").getJSONObject("video_attachment").getInteger("id") + "";
                // Shows the preview and the delete button; a later upload overwrites all four
                // video fields.
                mDelBtn.setVisibility(View.VISIBLE);
                mVideoIv.setVisibility(View.VISIBLE);
                GlideUtils.loadImage(this, videoUrl, mVideoIv);
                break;
            case "App/ShopOrder/apply_refund":
                showToast("提交成功");
                // Closes the screen after a successful submission.
                finish();
                break;

        }
    }

    @Override
    public void onError(String errorMessage, String url) {
        // A failure on any endpoint is only shown as a toast; no field or view is reset.
        showToast(errorMessage);
    }

    @OnClick({R.id.imgRl, R.id.delBtn, R.id.videoRl, R.id.saveBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The image and video pickers both show an explanatory dialog first and request
            // storage and camera permissions only when the user affirms.
            case R.id.imgRl:
                FastDialog fastDialog0 = new FastDialog(this);
                fastDialog0.setContent("是否允许获取相机、存储权限用于申请退款");
                fastDialog0.setListener(new FastDialog.listener() {
                    @Override
                    public void affirm() {
                        new RxPermissions(RefundActivity.this)
                                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE
                                        , Manifest.permission.READ_EXTERNAL_STORAGE
                                        , Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                // aBoolean is true only when all three permissions are granted.
                                // The picker opens either way, after a warning toast.
                                if (!aBoolean) {
                                    ToastUtils.showToast("App未能获取全部需要的相关权限，部分功能可能不能正常使用.");
                                }
                                selectImage();
                            }
                        });
                    }
                });
                fastDialog0.show();

                break;
            case R.id.delBtn:
                // Clearing all video fields makes submit omit reason_video_id; no request is sent
                // for the removal.
                videoUrl = null;
                video_img_id = null;
                video_file_id = null;
                reason_video_id = null;
                mDelBtn.setVisibility(View.GONE);
                mVideoIv.setVisibility(View.GONE);
                break;
            case R.id.videoRl:
                FastDialog fastDialog2 = new FastDialog(this);
                fastDialog2.setContent("是否允许获取相机、存储权限用于申请退款");
                fastDialog2.setListener(new FastDialog.listener() {
                    @Override
                    public void affirm() {
                        new RxPermissions(RefundActivity.this)
                                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE
                                        , Manifest.permission.READ_EXTERNAL_STORAGE
                                        , Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (!aBoolean) {
                                    ToastUtils.showToast("App未能获取全部需要的相关权限，部分功能可能不能正常使用.");
                                }
                                // Request code 1000 sends the result to the video branch of
                                // onActivityResult.
                                PictureSelectorUtils.videoSelector(RefundActivity.this,
                                        1000, 1);
                            }
                        });
                    }
                });
                fastDialog2.show();
                break;
            case R.id.saveBtn:
                // Validation order: the reason first, then the description. Either failure shows a
                // toast and returns before any request is built.
                if (mRefundEntity == null) {
                    showToast("退款原因不能为空");
                    return;
                }
                String applyDesc = mLyEt.getText().toString();
                if (StringUtils.isEmpty(applyDesc)) {
                    showToast("退款理由不能为空");
                    return;
                }
                Map<String, Object> map = new HashMap<>();
                if (!StringUtils.isEmpty(AppConfig.getAuthorization())) {
                    map.put("token", AppConfig.getAuthorization());
                }
                map.put("oid", getIntent().getIntExtra("id", -1));
                map.put("reason_type", mRefundEntity.getId());
                map.put("apply_desc", applyDesc);

                // Joins the ids with commas, and the empty-builder check decides whether a
                // separator comes first. For example, ids 12, 15 and 20 give "12", then "12,15",
                // then "12,15,20".
                if (!CollectionUtils.isNullOrEmpty(adapter.getData())) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (AttachmentEntity attachmentEntity : adapter.getData()) {
                        if (StringUtils.isEmpty(stringBuilder.toString())) {
                            stringBuilder.append(attachmentEntity.getId());
                        } else {
                            stringBuilder.append(",");
                            stringBuilder.append(attachmentEntity.getId());
                        }
                    }
                    map.put("reason_img_ids", stringBuilder.toString());
                }
                // The video id is sent only while a video is attached.
                if (!StringUtils.isEmpty(video_file_id)) {
                    map.put("reason_video_id", video_file_id);
                }
                //提交
                if (!StringUtils.isEmpty(msg)) {
                    // With refund_text present, the request waits for the dialog's affirm. The
                    // lambda captures the map exactly as built here.
                    FastDialog fastDialog = new FastDialog(this);
                    fastDialog.setContent(msg);
                    fastDialog.setListener(() -> mPresenter.get(map, "App/ShopOrder/apply_refund", true));
                    fastDialog.show();
                } else {
                    mPresenter.get(map, "App/ShopOrder/apply_refund", true);
                }
                break;
        }
    }

    /**
     * Each reason cell gets the selected or unselected background and text colour. Clicks on
     * base_ll reach the item listener set in initView.
     */
    @ContentView(R.layout.refund_item)
    static class RefundAdapter extends FastBaseAdapter<RefundEntity> {
        @Override
        protected void convert(BaseViewHolder helper, RefundEntity item) {
            if (item.isSelect()) {
                helper.setBackgroundRes(R.id.nameTv, R.drawable.bg_csys_25_0);
                helper.setTextColor(R.id.nameTv, Color.parseColor("#55310F"));
            } else {
                helper.setBackgroundRes(R.id.nameTv, R.drawable.bg_ccc_25_0);
                helper.setTextColor(R.id.nameTv, Color.parseColor("#333333"));
            }
            helper.setText(R.id.nameTv, item.getTitle());
            clickListener(helper, R.id.base_ll);
        }
    }

    /**
     * 选择相机或者相册
     */
    private void selectImage() {
        // Both sheet items use request code 100, so camera and gallery results share the
        // image-upload branch.
        new ActionSheetDialog(RefundActivity.this).builder()
                .addSheetItem("拍照", null,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which, int position, Dialog dialog) {
                                PictureSelectorUtils.pictureSelector(RefundActivity.this,
                                        100);
                            }
                        })
                .addSheetItem("从相册中选择", null,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which, int position, Dialog dialog) {
                                PictureSelectorUtils.pictureSelector2(RefundActivity.this,
                                        100, 1);
                            }
                        }).setCanceledOnTouchOutside(false).setCancleable(true)
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results that carry data and RESULT_OK go further; a cancelled pick does nothing.
        if (data != null && !data.equals("")) {
            if (resultCode == RESULT_OK) {
                switch (requestCode) {
                    //接收的图片
                    case 100:
                        selectList = PictureSelector.obtainMultipleResult(data);
                        // 如果没有选择图片，就不要提交服务器了
                        if (!CollectionUtils.isNullOrEmpty(selectList)) {
                            // Only the first selected item is uploaded, by its real path, under
                            // the form field "file".
                            String path = selectList.get(0).getRealPath();
                            Map<String, Object> map = new HashMap<>();
                            if (!StringUtils.isEmpty(AppConfig.getAuthorization())) {
                                map.put("token", AppConfig.getAuthorization());
                            }
                            // The response arrives in onSuccess under App/ShopUser/up_img and adds
                            // a thumbnail there.
                            mPresenter.uploadFile("App/ShopUser/up_img",
                                    path, HttpUtils.params(), "file", true);


                        }
                        break;
                    case 1000:
                        selectList = PictureSelector.obtainMultipleResult(data);
                        if (!CollectionUtils.isNullOrEmpty(selectList)) {
                            // As with images, only the first picked video is uploaded.
                            String path2 = selectList.get(0).getRealPath();
                            Map<String, Object> map2 = new HashMap<>();
                            if (!StringUtils.isEmpty(AppConfig.getAuthorization())) {
                                map2.put("token", AppConfig.getAuthorization());
                            }
                            // The video goes up under the field "video", and its response is
                            // handled in the up_video case.
                            mPresenter.uploadFile("App/ShopUser/up_video",
                                    path2, HttpUtils.params(), "video", false);
                        }
                        break;
                }
            }
        }
    }
}
