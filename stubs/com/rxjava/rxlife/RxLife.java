// Stand-in for the RxLife library: binds an RxJava3 Observable to a LifecycleOwner.
package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.core.ObservableConverter;

/**
 * 生命周期绑定入口。
 */
public final class RxLife {

    private RxLife() {
    }

    /**
     * 结果在主线程回调，owner 到达 ON_DESTROY 时取消订阅（不再回调任何事件）。
     */
    public static <T> ObservableConverter<T, ObservableLife<T>> asOnMain(LifecycleOwner owner) {
        return upstream -> new ObservableLife<>(upstream, owner);
    }
}
