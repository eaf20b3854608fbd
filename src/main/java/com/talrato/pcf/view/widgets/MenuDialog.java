/*
 * A dialog that shows its MenuEntity list as a three-column grid. Tapping an item reports the
 * entity through the click callback and closes the dialog; the close icon only closes it. The
 * views are bound by MenuDialog_ViewBinding.
 */
package com.talrato.pcf.view.widgets;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrato.pcf.R;
import com.talrato.pcf.view.adapter.market.Menu2Adapter;
import com.talrato.pcf.view.entity.market.MenuEntity;
import com.zz.zz.annotations.ContentView;
import com.zz.zz.base.fast.FastBaseAdapter;
import com.zz.zz.widgets.BaseDialog;

@ContentView(R.layout.menu_dialog)
public class MenuDialog extends BaseDialog<MenuEntity> {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private Menu2Adapter mAdapter;
    private click mClick;

    public MenuDialog(Context context) {
        super(context);
        // The adapter is created in the constructor so it already exists when initView attaches
        // it.
        mAdapter = new Menu2Adapter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRecyclerView.setAdapter(mAdapter);
        // Loads the dialog's mList into the adapter once, when the view is set up.
        mAdapter.setDataFirst(mList);
        mAdapter.setOnFastItemClickListener(new FastBaseAdapter.onFastItemClickListener() {
            @Override
            public void onItemClick(int viewId, int position) {
                // The callback is optional; the dialog is dismissed after any item tap whether or
                // not a callback is set.
                if (mClick != null)
                    mClick.clickItem(mAdapter.getItem(position));
                dismiss();
            }
        });
    }

    @OnClick(R.id.closeIv)
    public void onViewClicked() {
        dismiss();
    }

    public click getClick() {
        return mClick;
    }

    public void setClick(click click) {
        mClick = click;
    }

    /**
     * Receives the entity at the tapped position.
     */
    public interface click {
        void clickItem(MenuEntity entity);
    }
}
