// Stand-in for the Hummer e-KYC SDK's mini-program plugin (proprietary, not in the tree); only the members the app uses.
package com.drabelio.builder.plugin;

import android.app.Activity;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.kernel.api.extension.bridge.SimpleBridgeExtension;
import com.alibaba.fastjson.JSONObject;
import com.ap.drabelio.hummer.h5.DrabelioBaseH5Handler;
import com.ap.drabelio.hummer.h5.DrabelioEkycH5Handler;
import com.ap.drabelio.hummer.h5.DrabelioFoundationHandler;

/** The SDK's JS APIs for mini programs: each hands its params to the SDK's H5 handler of that action. */
public class ZLZCommonH5PluginImpl extends SimpleBridgeExtension {

    public void hummerFoundation(Page page, JSONObject params, BridgeCallback callback) {
        run(new DrabelioEkycH5Handler(), page, params, callback);
    }

    public void zimIdentity(Page page, JSONObject params, BridgeCallback callback) {
        run(new DrabelioEkycH5Handler(), page, params, callback);
    }

    public void drabelioFoundation(Page page, JSONObject params, BridgeCallback callback) {
        run(new DrabelioFoundationHandler(), page, params, callback);
    }

    private static void run(DrabelioBaseH5Handler handler, Page page, JSONObject params, BridgeCallback callback) {
        Activity activity = page == null || page.getPageContext() == null ? null : page.getPageContext().getActivity();
        handler.identify(params == null ? new JSONObject() : params, activity, result -> {
            if (callback != null) {
                callback.sendJSONResponse(result);
            }
        });
    }
}
