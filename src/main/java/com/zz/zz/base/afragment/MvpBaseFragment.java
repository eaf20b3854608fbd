/*
 * Fragment counterpart of MvpBaseActivity, driven from onCreateView. Each view creation inflates
 * the @ContentView layout and binds ButterKnife. It creates the presenter and model once per
 * fragment instance, then runs initPresenter, beforeInitUI and initUI in that order. When the
 * fragment's view is destroyed and rebuilt, initPresenter and the UI set-up repeat while the
 * presenter and model persist. The fragment owns the loading dialog and ties it to the host
 * activity; onDestroy closes it and detaches the presenter.
 */
package com.zz.zz.base.afragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.aries.ui.view.title.TitleBarView;
import com.zz.zz.annotations.ContentView;
import com.zz.zz.base.fast.FastContract;
import com.zz.zz.utils.ResourcesUtils;
import com.zz.zz.utils.ToastUtils;
import com.zz.zz.widgets.LoadingDialog;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import butterknife.ButterKnife;

/**
 * Fragment with a presenter and a model created from the subclass's generic arguments. Each new
 * view is inflated from @ContentView and bound, then initPresenter and initUI run.
 */
public abstract class MvpBaseFragment<P extends FastContract.Presenter, M extends FastContract.IModel> extends Fragment {
    protected P mPresenter;
    protected M mModel;
    private LoadingDialog mLoadingDialog;

    public abstract void initUI(View view, Bundle savedInstanceState);

    protected abstract void initPresenter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The concrete class must carry @ContentView; without it getAnnotation gives null and this
        // line throws.
        View view = inflater.inflate(getClass().getAnnotation(ContentView.class).value(), container, false);
        ButterKnife.bind(this, view);
        // Guarded so a second view creation keeps the existing presenter and its state instead of
        // making fresh objects.
        if (mPresenter == null) {
            Type[] args = typeArguments(getClass());
            mPresenter = newInstance(args[0]);
            mModel = newInstance(args[1]);
        }
        // Runs on every view creation, so initPresenter must tolerate being called again with the
        // same presenter.
        initPresenter();
        // RecycleBaseFragment hooks in here to find its list views before initUI uses them.
        beforeInitUI(view);
        initUI(view, savedInstanceState);
        return view;
    }

    /**
     * Set-up a subclass base does on the new view before initUI.
     */
    protected void beforeInitUI(View view) {
    }

    /**
     * Type arguments of the first parameterized superclass up the chain (P and M come first).
     */
    private static Type[] typeArguments(Class<?> cls) {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                return ((ParameterizedType) type).getActualTypeArguments();
            }
        }
        throw new IllegalStateException(cls + " declares no presenter and model types");
    }

    @SuppressWarnings("unchecked")
    private static <T> T newInstance(Type type) {
        try {
            return (T) ((Class<?>) type).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + type, e);
        }
    }

    public void showToast(String msg) {
        ToastUtils.showToast(msg);
    }

    public void showToast(int resId) {
        ToastUtils.showToast(ResourcesUtils.getString(resId));
    }

    public void startNewActivity(Class<?> cls) {
        startNewActivity(cls, null);
    }

    public void startNewActivity(Class<?> cls, Bundle extras) {
        // getActivity() is null while the fragment is detached, and the launch is then skipped
        // silently.
        if (getActivity() == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    /**
     * Title only: the fragments are tabs, with nothing to go back to.
     */
    public void initTitleBarView(TitleBarView titleBar, String title) {
        titleBar.setTitleMainText(title);
    }

    public void showDialog() {
        showDialog(null);
    }

    public void showDialog(String msg) {
        // Skipped while detached or while the host is finishing, since the dialog needs a live
        // window.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            // Created with the activity as context on first use only, then reused with a new
            // message each time.
            mLoadingDialog = new LoadingDialog(getActivity());
        }
        mLoadingDialog.setMessage(msg);
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void hideDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    public void showNetworkError(String msg) {
        showToast(msg);
    }

    @Override
    public void onDestroy() {
        // onDestroy runs for the fragment itself, not its view, so the dialog and presenter
        // outlive view recreation and end only here.
        hideDialog();
        if (mPresenter != null) {
            mPresenter.detach();
        }
        super.onDestroy();
    }
}
