/*
 * Runs a three-step province, city and county picker whose single list is refilled at each step
 * from the CityEntity tree in mList. mType tells which level the list shows. An item click records
 * the entity and its position, shows its name in that level's label and loads the next level down.
 * Tapping a label reloads that level from the stored positions, and save hands all three entities
 * to the listener only when each is chosen.
 */
package com.talrato.pcf.view.widgets;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrato.pcf.R;
import com.talrato.pcf.view.adapter.mine.buy.SelectAddressAdapter;
import com.talrato.pcf.view.entity.mine.buy.CityEntity;
import com.zz.zz.annotations.ContentView;
import com.zz.zz.base.fast.FastBaseAdapter;
import com.zz.zz.widgets.BaseDialog;

@ContentView(R.layout.address_dialog)
public class AddressDialog extends BaseDialog<CityEntity> {
    @BindView(R.id.shengTv)
    TextView mShengTv;
    @BindView(R.id.shiTv)
    TextView mShiTv;
    @BindView(R.id.xianTv)
    TextView mXianTv;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private SelectAddressAdapter mAdapter = new SelectAddressAdapter();
    /**
     * Level currently in the list: 0 provinces, 1 cities, 2 counties.
     */
    private int mType = 0;
    /**
     * Positions index the list shown at pick time: mShengPosition into mList, mShiPosition into
     * that province's children. The label clicks use them to rebuild a level.
     */
    private int mShengPosition = 0;
    private int mShiPosition = 0;
    private int mXianPosition = 0;

    private CityEntity mShengEntity;
    private CityEntity mShiEntity;
    private CityEntity mXianEntity;

    public AddressDialog(Context context) {
        super(context);
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setDataFirst(mList);
        mAdapter.setOnFastItemClickListener(new FastBaseAdapter.onFastItemClickListener() {
            @Override
            public void onItemClick(int viewId, int position) {
                // The position refers to whatever list the adapter holds now, so mType must match
                // the level last loaded.
                CityEntity cityEntity = mAdapter.getData().get(position);
                switch (mType) {
                    case 0:
                        mShengPosition = position;
                        mShengTv.setText(cityEntity.getName());
                        mShengTv.setVisibility(View.VISIBLE);
                        // Picking a new province hides the lower labels and drops the earlier city
                        // and county, so save asks for them again.
                        mShiTv.setVisibility(View.GONE);
                        mXianTv.setVisibility(View.GONE);
                        mAdapter.setDataFirst(cityEntity.getChildren());
                        mShengEntity = cityEntity;
                        mShiEntity = null;
                        mXianEntity = null;
                        mType = 1;
                        break;
                    case 1:
                        mShiPosition = position;
                        mShiTv.setText(cityEntity.getName());
                        mShiTv.setVisibility(View.VISIBLE);
                        mXianTv.setVisibility(View.GONE);

                        mAdapter.setDataFirst(cityEntity.getChildren());
                        mShiEntity = cityEntity;
                        mXianEntity = null;
                        mType = 2;
                        break;

                    case 2:
                        mXianPosition = position;
                        mXianTv.setText(cityEntity.getName());
                        mXianTv.setVisibility(View.VISIBLE);
                        // Counties load no children, so mType stays 2 and another tap just
                        // replaces the chosen county.
                        mXianEntity = cityEntity;
                        break;
                }

            }
        });
    }

    @OnClick({R.id.shengTv, R.id.shiTv, R.id.xianTv, R.id.cancelBtn, R.id.saveBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shengTv:
                // Going back only reloads the list; the chosen entities stay set until a new pick
                // at a higher level clears them.
                mType = 0;
                mAdapter.setDataFirst(mList);
                break;
            case R.id.shiTv:
                mType = 1;

                mAdapter.setDataFirst(mList.get(mShengPosition).getChildren());
                break;
            case R.id.xianTv:
                mType = 2;
                // Example: after picking province 3 and city 1, this shows
                // mList.get(3).getChildren().get(1).getChildren().
                mAdapter.setDataFirst(mList.get(mShengPosition).getChildren().get(mShiPosition).getChildren());
                break;

            case R.id.cancelBtn:
                dismiss();
                break;
            case R.id.saveBtn:
                save();
                break;
        }
    }

    private void save() {
        // Checks run from the top level down, so only the first missing level gets a toast and the
        // dialog stays open.
        if (mShengEntity == null) {
            showToast("请选择省");
            return;
        }

        if (mShiEntity == null) {
            showToast("请选择市");
            return;
        }

        if (mXianEntity == null) {
            showToast("请选择县");
            return;
        }

        if (mSelectListener != null) {
            mSelectListener.select(mShengEntity, mShiEntity, mXianEntity);
        }
        // After a full selection the dialog closes even when no listener is set.
        dismiss();
    }

    private selectListener mSelectListener;

    public void setSelectListener(selectListener selectListener) {
        mSelectListener = selectListener;
    }

    public interface selectListener {
        void select(CityEntity sheng, CityEntity shi, CityEntity xian);
    }
}
