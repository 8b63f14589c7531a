// Stand-in for the Griver mini-program container's entry point (proprietary, not in the tree); only the members the app calls.
package com.alibaba.griver.core;

import android.content.Context;
import android.provider.Settings;

import com.alibaba.griver.base.common.rpc.OnRpcResultListener;
import com.alibaba.griver.core.model.applist.AppInfosResult;
import com.alibaba.griver.core.model.applist.FetchAppsByIdsRequest;
import com.alibaba.griver.core.ui.activity.GriverBaseActivity;

/** The container's facade: closing an app finishes the page activities it has open. */
public final class Griver {
    private Griver() {
    }

    /** Closes the app with this id; with null, every open mini-program page. */
    public static void closeApp(String appId) {
        GriverBaseActivity.finishAll();
    }

    /** No mini-program catalogue is reachable from here, so the query fails. */
    public static void fetchAppInfoListByIds(FetchAppsByIdsRequest request,
            OnRpcResultListener<AppInfosResult> listener) {
        if (listener != null) {
            listener.onResultFailed(-1, "no mini-program catalogue for " + request.appIds);
        }
    }

    /** The container's device id: here the device's Android id. */
    public static String getUtdid(Context context, String appId) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
