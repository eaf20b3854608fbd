/*
 * Edits the user's nickname and avatar. initView fills both from the user info cached in App.
 * Tapping the avatar opens the picture selector with request code 100, and onActivityResult keeps
 * the compressed path of the first pick in mAvatarPath and previews it. save posts the name alone
 * when no picture was picked, or the name plus the picture as a JPEG base64 data URI. On SAVE_INFO
 * success it posts a RefreshDataEvent for the mine data and closes the screen.
 */
package com.talrato.pcf.view.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.aries.ui.view.title.TitleBarView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.talrato.pcf.R;
import com.talrato.pcf.app.App;
import com.talrato.pcf.utils.HttpUtils;
import com.talrato.pcf.utils.ImageUtils;
import com.talrato.pcf.utils.PictureSelectorUtils;
import com.talrato.pcf.view.entity.UserInfoEntity;
import com.talrato.pcf.view.entity.event.RefreshDataEvent;
import com.zz.zz.annotations.ContentView;
import com.zz.zz.base.activity.MvpBaseActivity;
import com.zz.zz.base.fast.FastContract;
import com.zz.zz.base.fast.FastModel;
import com.zz.zz.base.fast.FastPresenter;
import com.zz.zz.utils.CollectionUtils;
import com.zz.zz.utils.GlideUtils;
import com.zz.zz.utils.StringUtils;
import com.zz.zz.widgets.CircleImageView;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 编辑资料
 */
@ContentView(R.layout.edit_user_info_activity)
public class EditUserInfoActivity extends MvpBaseActivity<FastPresenter, FastModel> implements FastContract.IView {

    @BindView(R.id.title_bar)
    TitleBarView mTitleBar;
    @BindView(R.id.head_img)
    CircleImageView mHeadImg;
    @BindView(R.id.name_et)
    EditText mNameEt;

    // Compressed path of a newly picked avatar; null while the current one is kept.
    private String mAvatarPath;

    @Override
    protected void initPresenter() {
        mPresenter.setVM(mModel, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBarView(mTitleBar, "编辑资料");
        // Null when no user info is cached; the name field and the avatar are then left as the
        // layout defines them.
        UserInfoEntity userInfoEntity = App.getUserInfoEntity();
        if (userInfoEntity != null) {
            mNameEt.setText(userInfoEntity.getName());
            String avatar = userInfoEntity.getAvatar();
            // Same handling as MineFragment: a non-http avatar is a data URI whose prefix is dropped.
            if (!StringUtils.isEmpty(avatar) && !avatar.startsWith("http")) {
                // Only the exact JPEG data-URI prefix is removed. An empty avatar, or one starting
                // with "http", reaches Glide unchanged.
                avatar = avatar.replace("data:image/jpeg;base64,", "");
            }
            GlideUtils.loadImage(this, avatar, mHeadImg);
        }
    }

    @Override
    public void onSuccess(JSONObject result, String url) {
        // Only SAVE_INFO is handled; a result for any other URL is ignored.
        switch (url) {
            case HttpUtils.SAVE_INFO:
                showToast("保存成功");
                // Lets screens listening for MINE_DATA reload the changed name and avatar.
                EventBus.getDefault().post(new RefreshDataEvent(RefreshDataEvent.RefreshType.MINE_DATA));
                finish();
                break;
        }
    }

    @Override
    public void onError(String errorMsg, String url) {
        showToast(errorMsg);
    }

    @OnClick({R.id.head_img, R.id.save_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_img:
                // The request code 100 must match the check in onActivityResult, or the pick is
                // ignored.
                PictureSelectorUtils.pictureSelector2(this, 100, 1);
                break;
            case R.id.save_tv:
                save();
                break;
        }
    }

    private void save() {
        String name = mNameEt.getText().toString();
        if (StringUtils.isEmpty(name)) {
            showToast("请输入昵称");
            return;
        }
        // No new picture was picked, so only the name is sent.
        if (StringUtils.isEmpty(mAvatarPath)) {
            mPresenter.post(HttpUtils.params("name", name), HttpUtils.SAVE_INFO);
            return;
        }
        String base64 = ImageUtils.imageToBase64(mAvatarPath);
        // An empty encoding stops the save with a toast, and nothing is posted.
        if (StringUtils.isEmpty(base64)) {
            showToast("图片读取失败");
            return;
        }
        // Uses the same prefix that initView strips when it shows a stored avatar.
        mPresenter.post(HttpUtils.params("name", name, "avatar", "data:image/jpeg;base64," + base64), HttpUtils.SAVE_INFO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled picks, missing data and results for other request codes.
        if (data == null || resultCode != Activity.RESULT_OK || requestCode != 100) {
            return;
        }
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        if (!CollectionUtils.isNullOrEmpty(selectList)) {
            // Only the first selection is used, and only its compressed path. An empty path leaves
            // the previous choice in place.
            String path = selectList.get(0).getCompressPath();
            if (!StringUtils.isEmpty(path)) {
                mAvatarPath = path;
                GlideUtils.loadImage(this, path, mHeadImg);
            }
        }
    }
}
