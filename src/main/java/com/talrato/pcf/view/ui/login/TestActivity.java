/*
 * Screen that, via ButterKnife, binds a title bar and a button; each button tap opens an
 * evaluation dialog.
 */
package com.talrato.pcf.view.ui.login;

import android.os.Bundle;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.ui.view.title.TitleBarView;
import com.talrato.pcf.R;
import com.talrato.pcf.view.widgets.EvaluationDialog;
import com.zz.zz.annotations.ContentView;
import com.zz.zz.base.activity.BaseActivity;

@ContentView(R.layout.test_activity)
public class TestActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBarView mTitleBar;
    @BindView(R.id.btn)
    Button mBtn;

    /**
     * Intentionally empty: the views are filled by the ButterKnife binding rather than set up
     * here.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @OnClick(R.id.btn)
    public void onViewClicked() {
        // Each tap creates a new dialog with this activity as its context.
        new EvaluationDialog(this).show();
    }
}
