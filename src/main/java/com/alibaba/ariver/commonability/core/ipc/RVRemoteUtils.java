package com.alibaba.ariver.commonability.core.ipc;

import android.os.Bundle;

import com.alibaba.ariver.app.api.App;

/**
 * Calls a handler of the container's main process. The container runs in the app's one process here,
 * so no other process holds anything to ask for: the answer is an empty Bundle.
 */
public class RVRemoteUtils {

    public static void call(App app, Bundle message, Class<?> handler, RemoteCallback callback) {
        if (callback != null) {
            callback.callback(new Bundle());
        }
    }
}
