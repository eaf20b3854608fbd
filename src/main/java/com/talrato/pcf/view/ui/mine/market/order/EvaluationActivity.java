/*
 * Lets a buyer write a comment for one order. initView stops the activity when no order id is
 * passed. Otherwise it sets up a three-column image grid and a live character counter, and fetches
 * the order detail to fill the product header. Adding an image passes through a consent dialog, a
 * permission request and a camera-or-gallery sheet; the picker result comes back in
 * onActivityResult and is appended to the grid. Submitting checks the text and joins all grid
 * entries into one string, with remote URLs kept as they are and local files sent as base64 data
 * URIs. After the post succeeds the activity closes.
 */
package com.talrato.pcf.view.ui.mine.market.order;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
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
import com.talrato.pcf.utils.PictureSelectorUtils;
import com.talrato.pcf.view.adapter.market.AddImageAdapter;
import com.talrato.pcf.view.entity.mine.buy.OderDetailEntity;
import com.talrato.pcf.view.widgets.FastDialog;
import com.talrato.pcf.view.widgets.NiceImageView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;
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

@ContentView(R.layout.evaluation_activity)
public class EvaluationActivity extends MvpBaseActivity<FastPresenter, FastModel> implements FastContract.IView {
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
    @BindView(R.id.pjEt)
    EditText mPjEt;
    @BindView(R.id.hintTv)
    TextView mHintTv;
    @BindView(R.id.ivHint)
    TextView mIvHint;
    @BindView(R.id.imgRv)
    RecyclerView mImgRv;

    /**
     * Order id from the intent; -1 means it is absent, and initView then ends the activity.
     */
    private int mId;
    /**
     * Assigned when the detail reply arrives and read only to fill the header.
     */
    private OderDetailEntity mOderDetailEntity;
    private List<LocalMedia> selectList;
    /**
     * Holds image path strings. Empty strings are treated as no image both in the hint count and
     * in the submit string.
     */
    private AddImageAdapter adapter = new AddImageAdapter();

    @Override
    protected void initPresenter() {
        mPresenter.setVM(mModel, EvaluationActivity.this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBarView(mTitleBar, "评价");

        // The id check comes before any view setup or request, so a missing id never produces a
        // request.
        mId = getIntent().getIntExtra("id", -1);
        if (mId == -1) {
            finish();
            return;
        }

        mImgRv.setLayoutManager(new GridLayoutManager(this, 3));
        mImgRv.setAdapter(adapter);

        adapter.setOnFastItemClickListener(new FastBaseAdapter.onFastItemClickListener() {
            @Override
            public void onItemClick(int viewId, int position) {
                // The listener receives the id of the clicked child view, so one listener serves
                // both the add cell and each delete button.
                switch (viewId) {
                    case R.id.add_iv:
                        // With six or more entries the permission flow is skipped and only a toast
                        // appears.
                        if (adapter.getData().size() >= 6) {
                            showToast("最多添加5张照片");
                        } else {
                            FastDialog fastDialog = new FastDialog(EvaluationActivity.this);
                            // The permission request starts only in affirm, so closing the consent
                            // dialog opens nothing.
                            fastDialog.setContent("是否允许获取相机、存储权限用于发表评价");
                            fastDialog.setListener(new FastDialog.listener() {
                                @Override
                                public void affirm() {
                                    RxPermissions rxPermissions = new RxPermissions(EvaluationActivity.this);
                                    rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE
                                            , Manifest.permission.READ_EXTERNAL_STORAGE
                                            , Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
                                        @Override
                                        public void accept(Boolean aBoolean) throws Exception {
                                            // aBoolean is true only if all three permissions were
                                            // granted. A partial grant shows a warning, but the
                                            // picker sheet still opens.
                                            if (!aBoolean) {
                                                ToastUtils.showToast("App未能获取全部需要的相关权限，部分功能可能不能正常使用.");
                                            }
                                            selectImage();
                                        }
                                    });
                                }
                            });
                            fastDialog.show();
                        }
                        break;
                    case R.id.bt_del:
                        // Removes the entry at the clicked position, then recounts the hint from
                        // the remaining data.
                        adapter.remove(position);
                        updateImageCountHint();
                        break;
                }
            }
        });

        // Starts the grid with an empty list, so the adapter has data before any image is picked.
        adapter.setDataFirst(new ArrayList<String>());


        mPjEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the length against 200, for example 12 characters give "12/200"; this
                // watcher only displays the count and never trims the text.
                if (StringUtils.isEmpty(s.toString())) {
                    mHintTv.setText("0/200");
                } else {
                    mHintTv.setText(s.toString().length() + "/200");
                }
            }
        });


        // The order detail is requested with user_type 1, plus the token when one exists.
        Map<String, Object> map = new HashMap<>();
        if (!StringUtils.isEmpty(AppConfig.getAuthorization())) {
            map.put("token", AppConfig.getAuthorization());
        }
        map.put("oid", mId);
        map.put("user_type", 1);
        mPresenter.get(map, "App/ShopOrder/order_detail", true);
    }

    @Override
    public void onSuccess(JSONObject obj, String url) {
        switch (url) {
            case "App/ShopOrder/order_detail":
                // Any exception during parsing or in the chained getters, such as a missing order
                // or product, is printed and leaves the header unfilled.
                try {
                    mOderDetailEntity = CJSON.getResults(obj, OderDetailEntity.class);
                    GlideUtils.loadImage(this, mOderDetailEntity.getOrder().getOrder_product().getFull_img(), mImg);
                    mNameTv.setText(mOderDetailEntity.getOrder().getOrder_product().getProduct_name());
                    mSlTv.setText(mOderDetailEntity.getOrder().getOrder_product().getTotal_num() + "");
                    mPriceTv.setText(mOderDetailEntity.getOrder().getPay_price());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Reaching this case means the comment post succeeded, so the screen shows a toast and
            // closes.
            case "App/ShopOrder/buyer_order_comment":
                showToast("提交成功");
                finish();
                break;
        }
    }

    @Override
    public void onError(String error, String type) {
        showToast(error);
    }


    /**
     * Both sheet items start the picker with request code 100, which matches the case handled in
     * onActivityResult; the gallery variant also receives the extra argument 1.
     */
    private void selectImage() {
        new ActionSheetDialog(EvaluationActivity.this)
                .builder()
                .addSheetItem("拍照", null, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which, int tag, final Dialog d) {
                        PictureSelectorUtils.pictureSelector(EvaluationActivity.this, 100);
                    }
                })
                .addSheetItem("从相册中选择", null, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which, int tag, final Dialog d) {
                        PictureSelectorUtils.pictureSelector2(EvaluationActivity.this, 100, 1);
                    }
                })
                .setCanceledOnTouchOutside(false)
                .setCancleable(true)
                .show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && !data.equals("")) {
            // A result is used only when an intent came back and the result code is RESULT_OK.
            if (resultCode == RESULT_OK) {
                switch (requestCode) {
                    case 100:
                        // 图片选择结果回调
                        selectList = PictureSelector.obtainMultipleResult(data);
                        // An empty selection returns early, leaving the grid and hint unchanged.
                        if (CollectionUtils.isNullOrEmpty(selectList)) {
                            return;
                        }
                        List<String> list = new ArrayList<>();
                        for (LocalMedia media : selectList) {
                            // Each selected item contributes its compressed path, not its original
                            // path.
                            list.add(media.getCompressPath());
                        }
                        // addDatas appends, so earlier picks stay and the grid grows with each
                        // pick.
                        adapter.addDatas(list);
                        updateImageCountHint();
                        break;
                }
            }
        }
    }

    /**
     * 需要空值视为未添加照片 通知提示
     */
    private void updateImageCountHint() {
        // Counts only non-empty entries; for example, data ["", "/a.jpg", "/b.jpg"] gives a count
        // of 2 shown as "上传图片（2/5）".
        int count = 0;
        for (String s : adapter.getData()) {
            if (!StringUtils.isEmpty(s)) {
                count++;
            }
        }

        StringBuilder sb = new StringBuilder();
        sb.append("上传图片（");
        sb.append(count);
        sb.append("/5）");
        mIvHint.setText(sb.toString());
    }

    /**
     * Called through the debounced click listener set up in EvaluationActivity_ViewBinding.
     */
    @OnClick(R.id.saveBtn)
    public void onViewClicked() {
        Map<String, Object> map = new HashMap<>();

        String content = mPjEt.getText().toString();
        // Empty text stops the submit with a toast, and no request is sent.
        if (StringUtils.isEmpty(content)) {
            showToast("评价内容不能为空");
            return;
        }

        map.put("oid", mId);
        map.put("content", content);

        // Non-empty entries are joined with "|||", which goes before every entry except the first,
        // so empty strings add no separator.
        if (!CollectionUtils.isNullOrEmpty(adapter.getData())) {
            StringBuilder sb = new StringBuilder();
            for (String s : adapter.getData()) {
                if (!StringUtils.isEmpty(s)) {
                    // An entry starting with "http" is sent as is; any other entry is read as a
                    // local file and sent as a JPEG data URI. For example, an http entry u1
                    // followed by a local path p2 gives "u1|||data:image/jpeg;base64,<base64 of
                    // p2>".
                    if (s.startsWith("http")) {
                        if (!StringUtils.isEmpty(sb.toString())) {
                            sb.append("|||");
                        }
                        sb.append(s);
                    } else {
                        if (!StringUtils.isEmpty(sb.toString())) {
                            sb.append("|||");
                        }
                        sb.append("data:image/jpeg;base64,");
                        sb.append(ImageUtils.imageToBase64(s));
                    }
                }
            }
            // If every entry was empty, the key is still sent, holding an empty string.
            map.put("img_list_str", sb.toString());
        } else {
            // Reached only when the adapter data is null or empty; the key is then sent with a
            // null value.
            map.put("img_list_str", null);
        }

        // The map is passed through HttpUtils.params before posting; the reply comes back to
        // onSuccess under this same path.
        mPresenter.post(HttpUtils.params(map), "App/ShopOrder/buyer_order_comment");
    }
}
