/*
 * Collects a shipping company and a tracking number in a dialog. The company comes from a picker
 * over mList: the chosen entry is stored in mSelectEntity and its express name is shown. The
 * number is typed into the edit text. The ok button passes the entity id and the typed text to
 * listener.affirm only when both are present, then dismisses. The QR icon asks the listener to
 * openQr and leaves the dialog open. As in the simpler dialog, the stored texts reach the views in
 * initView.
 */
package com.talrato.pcf.view.widgets;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrato.pcf.R;
import com.talrato.pcf.utils.OptionsPickerViewUtils;
import com.talrato.pcf.view.entity.mine.buy.WlgsEntity;
import com.zz.zz.annotations.ContentView;
import com.zz.zz.annotations.DialogWidth;
import com.zz.zz.utils.ResourcesUtils;
import com.zz.zz.utils.StringUtils;
import com.zz.zz.widgets.BaseDialog;

@ContentView(R.layout.dialog_fast_select_logistics)
@DialogWidth(0.9)
public class FastDialogSelectLogistics extends BaseDialog<WlgsEntity> {

    @BindView(R.id.selectTv)
    TextView mSelectTv;
    @BindView(R.id.content_tv)
    EditText mContentTv;
    @BindView(R.id.ok_tv)
    Button mOkTv;
    @BindView(R.id.cancel_tv)
    Button mCancelTv;

    private String mContent;
    private String mAffirmText;
    private String mCancelText;

    private listener mListener;
    private listenerCancel mListenerCancel;

    /**
     * Stays null until a picker option is chosen, and while null it blocks the ok button.
     */
    private WlgsEntity mSelectEntity;

    public FastDialogSelectLogistics(Context context) {
        super(context);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        if (!StringUtils.isEmpty(mContent)) {
            mContentTv.setText(mContent);
        }

        if (!StringUtils.isEmpty(mAffirmText)) {
            mOkTv.setText(mAffirmText);
        }

        if (!StringUtils.isEmpty(mCancelText)) {
            mCancelTv.setText(mCancelText);
        }
    }

    @OnClick({R.id.qrIv, R.id.selectTv, R.id.cancel_tv, R.id.ok_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.qrIv:
                if (mListener != null) {
                    mListener.openQr();
                }
                break;
            case R.id.selectTv:
                // The dialog is hidden, not dismissed, so the picker is visible; it is shown again
                // when the picker closes, an option chosen or not.
                hide();
                // options1 is the picked row, used as an index into the same mList that fills the
                // picker.
                OptionsPickerViewUtils.show2(mContext, "物流公司", 0, mList, options1 -> {
                    mSelectEntity = mList.get(options1);
                    mSelectTv.setText(mSelectEntity.getExpress_name());
                    show();
                }).setOnDismissListener(o -> show());
                break;
            case R.id.cancel_tv:
                if (mListenerCancel != null) {
                    mListenerCancel.cancel();
                }
                // Cancel skips both checks and always closes.
                dismiss();
                break;
            case R.id.ok_tv:
                // Each failed check shows a toast and returns before dismiss, so the dialog stays
                // open for correction.
                if (mSelectEntity == null) {
                    showToast("请选择物流公司");
                    return;
                }
                if (StringUtils.isEmpty(mContentTv.getText().toString())) {
                    showToast("请输入订单单号");
                    return;
                }

                if (mListener != null) {
                    // The number is passed exactly as typed, with no trimming here.
                    mListener.affirm(mSelectEntity.getId(), mContentTv.getText().toString());
                }
                dismiss();
                break;

        }
    }

    public FastDialogSelectLogistics setListenerCancel(listenerCancel listenerCancel) {
        mListenerCancel = listenerCancel;
        return this;
    }

    public FastDialogSelectLogistics setListener(listener listener) {
        mListener = listener;
        return this;
    }

    public FastDialogSelectLogistics setContent(String content) {
        mContent = content;
        // Unlike the other setters, this one also writes into mContentTv at once, so it depends on
        // the binding having already filled that field.
        if (!StringUtils.isEmpty(mContent)) {
            mContentTv.setText(mContent);
        }
        return this;
    }

    public FastDialogSelectLogistics setContent(int resId) {
        mContent = ResourcesUtils.getString(resId);
        return this;
    }

    public FastDialogSelectLogistics setAffirmText(String affirmText) {
        mAffirmText = affirmText;
        return this;
    }

    public FastDialogSelectLogistics setAffirmText(int resId) {
        mAffirmText = ResourcesUtils.getString(resId);
        return this;
    }

    public FastDialogSelectLogistics setCancelText(String cancelText) {
        mCancelText = cancelText;
        return this;
    }

    public FastDialogSelectLogistics setCancelText(int resId) {
        mCancelText = ResourcesUtils.getString(resId);
        return this;
    }

    /**
     * 监听点击事件
     */
    public interface listener {
        /**
         * Receives the id of the chosen company entity and the tracking text, only after both pass
         * the ok-button checks.
         */
        void affirm(int id, String number);

        /**
         * Called from the QR icon, which has no field of its own and does not close the dialog.
         */
        void openQr();
    }

    public interface listenerCancel {
        void cancel();
    }
}
