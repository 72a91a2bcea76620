/*
 * Holds a CompositeDisposable passed in by its creator, so subclasses add subscriptions to a
 * composite they share with it.
 */
package com.lorsanex.android_fr.base;

import io.reactivex.disposables.CompositeDisposable;

public class DisposableHolder {
    protected CompositeDisposable disposables;

    public DisposableHolder(CompositeDisposable disposables) {
        this.disposables = disposables;
    }
}
