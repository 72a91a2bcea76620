/*
 * Holds a view and one CompositeDisposable for a presenter's subscriptions; after release, view is
 * null and the subscriptions are cleared.
 */
package com.lorsanex.android_fr.base;

import io.reactivex.disposables.CompositeDisposable;

public class BasePresenter<V> {
    protected V view;
    protected CompositeDisposable disposables = new CompositeDisposable();

    public BasePresenter(V view) {
        this.view = view;
    }

    /**
     * 页面销毁时取消请求
     */
    public void release() {
        disposables.clear();
        view = null;
    }
}
