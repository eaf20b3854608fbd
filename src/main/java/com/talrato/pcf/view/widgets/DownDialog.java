/*
 * Builds a bottom sheet that lists download options, lets the user pick one and confirms it. The
 * constructor only reads the default display. builder inflates the layout, creates the Dialog,
 * wires the list and the save button and sizes the window, so it must run before show or dismiss
 * do anything. Item clicks keep a single chosen entry in mSelectDown, and save passes it to the
 * download listener and closes the sheet.
 */
package com.talrato.pcf.view.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrato.pcf.R;
import com.talrato.pcf.view.adapter.browse.DownAdapter;
import com.talrato.pcf.view.entity.browse.DownEntity;
import com.zz.zz.base.fast.FastBaseAdapter;
import com.zz.zz.utils.ScreenUtil;
import com.zz.zz.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载弹框
 */
public class DownDialog {
    private Context mContext;
    private Dialog dialog;
    private Display mDisplay;

    public DownDialog(Context context) {
        this.mContext = context;
        WindowManager windowManager = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        mDisplay = windowManager.getDefaultDisplay();
    }

    private RecyclerView mDownRv;
    /**
     * Created along with this object, so setDownEntityList can fill it before or after builder.
     */
    private DownAdapter mAdapter = new DownAdapter();
    private DownEntity mSelectDown;
    private List<DownEntity> mDownEntityList = new ArrayList<>();

    public DownDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.down_dialog, null);

        // 定义Dialog布局和参数
        view.setMinimumWidth(mDisplay.getWidth());

        dialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        ScreenUtil.resetDensity(mContext);
        //下载列表
        mDownRv = view.findViewById(R.id.down_rv);
        mDownRv.setLayoutManager(new LinearLayoutManager(mContext));
        mDownRv.setAdapter(mAdapter);
        //保存按钮
        view.findViewById(R.id.save_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is passed on until an item has been tapped; a toast is shown and the
                // sheet stays open.
                if (mSelectDown == null) {
                    ToastUtils.showToast("请选择后再进行下载");
                    return;
                }
                if (mDownListener != null) {
                    mDownListener.down(mSelectDown);
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

        mAdapter.setOnFastItemClickListener(new FastBaseAdapter.onFastItemClickListener() {
            @Override
            public void onItemClick(int viewId, int position) {
                // Clears every flag before setting the tapped one, so at most one entry is marked;
                // tapping item 2 after item 0 leaves only item 2 selected.
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    mAdapter.getData().get(i).setSelect(false);
                }
                mAdapter.getData().get(position).setSelect(true);
                mSelectDown = mAdapter.getData().get(position);
                // A full refresh redraws both the old and the new selected rows.
                mAdapter.notifyDataSetChanged();
            }
        });
        dialog.setContentView(view);

        Window dialogWindow = dialog.getWindow();
        // Bottom gravity with the full pixel width below makes the sheet span the lower edge of
        // the screen; zero x and y add no offset.
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (mContext.getResources().getDisplayMetrics().widthPixels); // 宽度
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标

        dialogWindow.setAttributes(lp);

        return this;
    }

    public void setDownEntityList(List<DownEntity> downEntityList) {
        mDownEntityList = downEntityList;
        mAdapter.setDataFirst(mDownEntityList);
    }

    public void show() {
        // Both show and dismiss do nothing until builder has created the dialog.
        if (dialog != null) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public downListener mDownListener;

    public downListener getDownListener() {
        return mDownListener;
    }

    public void setDownListener(downListener downListener) {
        mDownListener = downListener;
    }

    public interface downListener {
        void down(DownEntity downEntity);
    }
}
