/*
 * Gives a screen its presenter and model with no subclass code. BaseActivity.onCreate calls
 * beforeInitView before initView; beforeInitView reads the two type arguments by reflection,
 * builds each with its no-arg constructor, then calls initPresenter so the subclass can link them.
 * One loading dialog is created lazily and reused, and onDestroy dismisses it and detaches the
 * presenter.
 */
package com.zz.zz.base.activity;

import com.zz.zz.base.fast.FastContract;
import com.zz.zz.widgets.LoadingDialog;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Screen with a presenter and a model, created from the generic arguments of the subclass, and
 * the IView dialog and error defaults. initPresenter runs before initView.
 */
public abstract class MvpBaseActivity<P extends FastContract.Presenter, M extends FastContract.IModel> extends BaseActivity {
    protected P mPresenter;
    protected M mModel;
    private LoadingDialog mLoadingDialog;

    protected abstract void initPresenter();

    @Override
    protected void beforeInitView() {
        super.beforeInitView();
        // For RecycleBaseActivity<P, M, T> this yields three arguments, and only indices 0 and 1
        // are read.
        Type[] args = typeArguments(getClass());
        mPresenter = newInstance(args[0]);
        mModel = newInstance(args[1]);
        initPresenter();
    }

    /**
     * Type arguments of the first parameterized superclass up the chain (P and M come first).
     */
    private static Type[] typeArguments(Class<?> cls) {
        // Starting at the concrete class, the first class declared with type arguments on its
        // superclass wins, so a screen that extends a non-generic subclass of these bases is still
        // handled by climbing further.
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
            // The argument must be a concrete class with a no-arg constructor; a missing or
            // failing constructor becomes an IllegalStateException.
            return (T) ((Class<?>) type).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + type, e);
        }
    }

    public void showDialog() {
        showDialog(null);
    }

    public void showDialog(String msg) {
        // A finishing activity's window cannot show a dialog, so the request is ignored.
        if (isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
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
    protected void onDestroy() {
        hideDialog();
        if (mPresenter != null) {
            mPresenter.detach();
        }
        super.onDestroy();
    }
}
