/*
 * Answers the "getAuthCode" bridge action by turning page params into a TNGAuthRequest and passing
 * it to TNGAuthManager.authorize. requestAuthCode copies clientId, merchantId, scopes,
 * redirectUrl, extRequestId, state and grantType from the params, and adds mobile env info built
 * on the device. The reply is asynchronous: onAuthResult serialises the response and sends it
 * through the bridge context captured from the original event. Nothing is sent if the params are
 * missing or the callback receives null.
 */
package my.com.dorrevia.ewallet.h5.jsapi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.h5container.api.H5SimplePlugin;
import com.alipay.mobile.nebula.util.H5Log;

import java.util.ArrayList;

import my.com.dorrevia.ewallet.App;
import my.com.dorrevia.ewallet.alipay.authentication.TNGAuthRequest;
import my.com.dorrevia.ewallet.alipay.authentication.TNGAuthResponse;
import my.com.dorrevia.ewallet.manager.TNGAuthManager;
import my.com.dorrevia.ewallet.utils.LogUtils;
import my.com.dorrevia.ewallet.utils.RpcMobileEnvInfoUtils;

public class JSGetAuthCodePlugin extends H5SimplePlugin {

    private static final String TAG = JSEnvInfoPlugin.class.getSimpleName();
    private static final String AUTH_CODE_ACTION = "getAuthCode";

    @Override
    public void onPrepare(H5EventFilter h5EventFilter) {
        h5EventFilter.addAction(AUTH_CODE_ACTION);
    }

    @Override
    public boolean handleEvent(H5Event event, H5BridgeContext h5BridgeContext) {
        String action = event.getAction();
        LogUtils.info("JSBridgePlugin: " + action);
        if (AUTH_CODE_ACTION.equals(action)) {
            H5Log.d(TAG, "handle " + TAG + " action");
            requestAuthCode(event, h5BridgeContext);
            return true;
        }
        return false;
    }

    private void requestAuthCode(final H5Event event, final H5BridgeContext bridgeContext) {
        H5Log.d(TAG, "Requesting Auth Code");

        JSONObject request = event.getParam();

        // No params means no auth request and no reply to the page.
        if (request == null) {
            return;
        }

        TNGAuthRequest tngAuthRequest = new TNGAuthRequest();
        // Missing string keys come back as null and are passed through unchanged; only scopes gets
        // a default.
        tngAuthRequest.clientId = request.getString("clientId");
        tngAuthRequest.merchantId = request.getString("merchantId");
        JSONArray scopes = request.getJSONArray("scopes");
        // Round-tripping through a JSON string turns the JSONArray into a List of String; for
        // example, ["user_info","payment"] becomes a two-element list. A missing array becomes an
        // empty list, so scopes is never null on the request.
        if (scopes != null) {
            tngAuthRequest.scopes = JSONArray.parseArray(JSON.toJSONString(scopes), String.class);
        } else {
            tngAuthRequest.scopes = new ArrayList<>();
        }
        tngAuthRequest.redirectUrl = request.getString("redirectUrl");
        tngAuthRequest.extRequestId = request.getString("extRequestId");
        tngAuthRequest.state = request.getString("state");
        tngAuthRequest.grantType = request.getString("grantType");
        // Env info comes from the device at request time; the page cannot supply or override it.
        tngAuthRequest.envInfo = RpcMobileEnvInfoUtils.buildMobileEnvInfo();
        LogUtils.info("JSAPI." + getClass().getSimpleName() + ".getAuthCode.request: " + tngAuthRequest.toString());
        TNGAuthManager.getInstance()
                .authorize(App.getInstance(), tngAuthRequest, new TNGAuthManager.TNGAuthCallback() {
                    @Override
                    public void onAuthResult(TNGAuthResponse tngAuthResponse) {
                        H5Log.d(TAG, "Responding Auth Code");

                        // A null response sends nothing, so the page gets no callback for that
                        // request.
                        if (tngAuthResponse != null) {
                            // the response carries the auth code, so its content is not logged
                            LogUtils.info("JSAPI." + getClass().getSimpleName() + ".getAuthCode.response received");
                            // The same string round trip as in JSEnvInfoPlugin produces a plain
                            // JSONObject, with circular-reference markers turned off.
                            JSONObject response = (JSONObject) JSON.parseObject(JSON.toJSONString(tngAuthResponse, SerializerFeature.DisableCircularReferenceDetect));
                            bridgeContext.sendBridgeResult(response);
                        }
                    }
                });
    }
}
