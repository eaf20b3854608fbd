package com.zz.zz.base.helper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Collects a presenter's request subscriptions so they can be dropped together.
 */
public class RxManager {
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public void register(Disposable disposable) {
        mDisposables.add(disposable);
    }

    public void unSubscribe() {
        mDisposables.clear();
    }
}
