/*
 * Watches native call results sent back to the page. For the two location calls, it passes the
 * result together with the rendering app's id to GetLocationTracker; every other call is ignored.
 */
package com.alibaba.ariver.commonability.map;

import android.text.TextUtils;

import com.alibaba.ariver.commonability.map.app.core.GetLocationTracker;
import com.alibaba.ariver.engine.api.bridge.model.NativeCallContext;
import com.alibaba.ariver.engine.api.point.NativeCallResultPoint;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;

public class RVMapNativeCallPointExtension implements NativeCallResultPoint {
    @Override
    public void onInitialized() {
    }

    @Override
    public void onFinalized() {
    }

    @Override
    public void onSendBack(NativeCallContext nativeCallContext, JSONObject result) {
        String nativeCallContextName = nativeCallContext != null ? nativeCallContext.getName() : null;
        // TextUtils.equals treats a null name as unequal, so a null nativeCallContext never enters
        // this block, and the dereference below only runs on a non-null context.
        if (TextUtils.equals("getLocation", nativeCallContextName) || TextUtils.equals("getCurrentLocation", nativeCallContextName)) {
            RVLogger.d("RVMap:NativeCallPointExtension", "onSendBack: " + nativeCallContextName);
            // If getRender() or the app id lookup fails, the Throwable catch logs the failure so
            // that nothing propagates out of onSendBack.
            try {
                String appId = nativeCallContext.getRender().getAppId();
                GetLocationTracker.INSTANCE.onSendBack(appId, result);
            } catch (Throwable e) {
                RVLogger.e("RVMap:NativeCallPointExtension", e);
            }
        }
    }
}
