/*
 * Checks the runtime bluetooth permissions before a JS API runs. It also builds the
 * permission-denied answer in both forms the bridge uses, a BridgeResponse and a plain JSON
 * object, from the same Response code and message.
 */
package com.alibaba.ariver.commonability.bluetooth.utils;

import android.app.Activity;
import android.content.Context;

import com.alibaba.ariver.commonability.bluetooth.bt.Response;
import com.alibaba.ariver.commonability.core.util.BluetoothPermissionUtils;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.griver.base.common.env.GriverEnv;

/**
 * The Android 12 runtime bluetooth permissions for the JS APIs: granted when the system does not ask
 * for them, else when the app holds them.
 */
public class BluetoothPermissionUtil {

    public interface IBluetoothPermissionCheckCallback {
        void onCheckPermissionResult(boolean granted);
    }

    public static void checkPermission(Activity activity, String appId, IBluetoothPermissionCheckCallback callback) {
        // Without an activity, the check uses the application context.
        Context context = activity != null ? activity : GriverEnv.getApplicationContext();
        boolean granted = !BluetoothPermissionUtils.enableBluetoothPermissionCheck(context)
                || BluetoothPermissionUtils.hasSelfPermissions(context);
        // The callback runs on the caller's thread before checkPermission returns, so callers get
        // the answer at once, not later.
        callback.onCheckPermissionResult(granted);
    }

    public static BridgeResponse createErrorBridgeResponse() {
        return BridgeResponse.newError(Response.BLUETOOTH_PERMISSION_DENIED.code, Response.BLUETOOTH_PERMISSION_DENIED.message);
    }

    public static JSONObject createErrorJsonResponse() {
        return Response.error(Response.BLUETOOTH_PERMISSION_DENIED).toJSONObject();
    }
}
