// Stand-in for the face-to-face pay SDK (can't be had): a list of listeners, each added with a holder that removes it.
package com.alipay.iap.android.f2fpay.common;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class F2FPayCallbacks<T> {
    private final List<T> callbacks = new CopyOnWriteArrayList<>();

    public IF2FPayCallbackHolder add(T callback) {
        callbacks.add(callback);
        return () -> callbacks.remove(callback);
    }

    public void callback(Consumer<T> action) {
        for (T c : callbacks) action.accept(c);
    }

    public void clear() {
        callbacks.clear();
    }

    public boolean isEmpty() {
        return callbacks.isEmpty();
    }
}
