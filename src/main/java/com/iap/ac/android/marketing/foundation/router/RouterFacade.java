/*
 * Turns a URL or a scene code into a page launch and reports the outcome through a RouterCallback.
 * The url overload sorts http/https and acsc links into a scene code plus a flat string map, then
 * passes both to the scene-code overload. That overload checks its inputs, then either starts a
 * mini program container directly or wraps the data in an IAPConnectPluginContext for
 * BizSceneNavigateManager. Failures raised in this class become JSON results built by
 * RouterFacadeUtils, which also reports each of them to monitoring.
 */
package com.iap.ac.android.marketing.foundation.router;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.iap.ac.android.acs.plugin.core.IAPConnectPluginContext;
import com.iap.ac.android.acs.plugin.downgrade.handler.IActionHandlerCallback;
import com.iap.ac.android.acs.plugin.downgrade.router.BizSceneNavigateManager;
import com.iap.ac.android.common.container.WebContainer;
import com.iap.ac.android.common.container.model.ContainerParams;
import com.iap.ac.android.common.log.ACLog;
import com.iap.ac.android.marketing.foundation.utils.Utils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A singleton with no mutable state, so the one instance can be shared across callers.
 */
public class RouterFacade {

    private static final String APP_ID_REWARDS = "YOUR_REWARDS_APP_ID";

    private static final String PACKAGE_NAME_BIZ_SCENE_NAVIGATE_MANAGER = "com.iap.ac.android.acs.plugin.downgrade.router.BizSceneNavigateManager";
    private static final String JSON_KEY_SCENE_CODE = "sceneCode";
    private static final String JSON_KEY_PARAM = "param";

    // Scene code
    public static final String SCENE_CODE_WEB_PAGE = "WEB_PAGE";
    public static final String SCENE_CODE_MINI_PROGRAM = "MINI_PROGRAM";
    // Key for mini program
    public static final String KEY_MINI_PROGRAM_APP_ID = "appId";
    public static final String KEY_MINI_PROGRAM_PATH = "page";

    public static final String CUSTOM_SCHEMA = "acsc";

    private static final RouterFacade sInstance = new RouterFacade();

    private RouterFacade() {
        // private constructor
    }

    public static RouterFacade getInstance() {
        return sInstance;
    }

    /**
     * The callback here ignores both outcomes, so failures show up only in the logs and in the
     * error reports sent by RouterFacadeUtils.
     */
    public void open(Activity activity, String url) {
        ACLog.d("IAPPromo", "RouterFace#open, url: " + url);
        open(activity, url, new RouterCallback() {
            @Override
            public void onSuccess(@NonNull JSONObject object) {
            }

            @Override
            public void onFailed(@NonNull JSONObject object) {
            }
        });
    }

    /**
     * <p>
     * A url can be used to open page:
     * <p>
     * 1. Web page
     * http://... or https://...
     * acsc://web-page?url={urlEncode(currentUrl)}
     * acsc://h5?url={urlEncode(currentUrl)}
     * <p>
     * 2. Mini program
     * acsc://mini-program?appId={AppId}&path={page}&extraData={json}&{Other Params}
     * <p>
     * entries of extraData and all other parameters are passed to the mini program as query
     * <p>
     * 3. Scene code
     * acsc://scene?action={Scene code}&extra={json with a "param" object}
     *
     * @param activity, current activity
     * @param url,      url of target page
     * @param callback, receives the routing result
     */
    public void open(Activity activity, String url, RouterCallback callback) {
        // Filled by whichever branch matches, then handed unchanged to the scene-code overload.
        Map<String, String> params = new HashMap<>();
        String sceneCode;
        try {
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            // Plain web url
            if (Arrays.asList("https", "http").contains(scheme)) {
                // The scheme match is exact, so an upper-case "HTTPS" falls through to the
                // unsupported-schema error. For plain web links the whole original url is passed
                // as "url".
                sceneCode = SCENE_CODE_WEB_PAGE;
                params.put("url", url);
            } else if (TextUtils.equals(CUSTOM_SCHEMA, scheme)) {
                String host = uri.getHost();
                // Query parsing is left to Utils.parseQueryString; the branches below read keys
                // from the map it returns.
                Map<String, String> queryMap = Utils.parseQueryString(uri.getQuery());
                // H5 Page
                if (Arrays.asList("h5", "web-page").contains(host)) {
                    sceneCode = SCENE_CODE_WEB_PAGE;
                    params.put("url", queryMap.get("url"));
                } else if (TextUtils.equals(host, "mini-program")) {
                    sceneCode = SCENE_CODE_MINI_PROGRAM;
                    // Keys are merged into one flat map: path becomes page, the JSON in extraData
                    // is spread into top-level entries, and every other key, including appId, is
                    // copied as is. For path=home, extraData={"k":"v"} and x=1, params becomes
                    // {page=home, k=v, x=1} plus appId. When an extraData entry shares a name with
                    // another parameter, whichever is put last wins, following the map's iteration
                    // order.
                    for (String key : queryMap.keySet()) {
                        String value = queryMap.get(key);
                        if (TextUtils.equals(key, "path")) {
                            params.put("page", value);
                        } else if (TextUtils.equals(key, "extraData")) {
                            // Malformed JSON throws a JSONException here, which the catch below
                            // reports as an invalid url.
                            JSONObject extraDataJson = new JSONObject(value);
                            params.putAll(Utils.jsonObjectToMap(extraDataJson));
                        } else {
                            params.put(key, queryMap.get(key));
                        }
                    }
                } else if (TextUtils.equals(host, "scene")) {
                    // sceneCode is null when action is absent; the scene-code overload then
                    // rejects it as empty.
                    sceneCode = queryMap.get("action");
                    String extra = queryMap.get("extra");
                    // Without extra, the scene opens with no params. When extra is present it must
                    // hold a "param" object; otherwise getJSONObject throws and the whole url is
                    // reported as invalid.
                    if (!TextUtils.isEmpty(extra)) {
                        JSONObject extraJson = new JSONObject(extra);
                        params.putAll(Utils.jsonObjectToMap(extraJson.getJSONObject("param")));
                    }
                } else {
                    throw new RuntimeException("unsupported navigate type " + host);
                }
            } else {
                throw new RuntimeException("unsupported schema " + scheme);
            }
        } catch (Exception e) {
            // Any exception from parsing, including the two unsupported-type errors thrown above,
            // ends the call here with an invalid-url result.
            ACLog.e("IAPPromo", "RouterFace#open, parse url error: " + e.getMessage());
            callback.onFailed(RouterFacadeUtils.getParseUrlError(e.getMessage()));
            return;
        }
        ACLog.i("IAPPromo", "RouterFace#open, " + "\nsceneCode: " + sceneCode + "\nparams: " + JSON.toJSONString(params));
        open(activity, sceneCode, params, callback);
    }

    /**
     * Checks run in a fixed order: the navigator class exists, the scene code is non-empty, and
     * the activity is usable. The first check that fails calls onFailed with an invalid-parameter
     * result and returns. Nothing is launched until all three pass.
     */
    public void open(Activity currentActivity, String sceneCode, Map<String, String> params, @NonNull RouterCallback callback) {
        ACLog.d("IAPPromo", "RouterFacade#open, sceneCode: " + sceneCode + ", params: " + params.toString());
        if (!com.iap.ac.android.biz.common.utils.Utils.checkClassExist(PACKAGE_NAME_BIZ_SCENE_NAVIGATE_MANAGER)) {
            ACLog.d("IAPPromo", "RouterFacade#open, " + "BizSceneNavigateManager is not existed");
            callback.onFailed(RouterFacadeUtils.getInvalidParamError("BizSceneNavigateManager is not existed"));
            return;
        }
        if (TextUtils.isEmpty(sceneCode)) {
            ACLog.e("IAPPromo", "RouterFacade#open, sceneCode is empty");
            callback.onFailed(RouterFacadeUtils.getInvalidParamError("sceneCode is empty"));
            return;
        }
        if (RouterFacadeUtils.isActivityDisabled(currentActivity)) {
            ACLog.e("IAPPromo", "RouterFacade#open, " + "activity is null or disabled");
            callback.onFailed(RouterFacadeUtils.getInvalidParamError("activity is null or disabled"));
            return;
        }

        // The mini program path never reaches BizSceneNavigateManager, and it reports success once
        // the container is started.
        if (TextUtils.equals(SCENE_CODE_MINI_PROGRAM, sceneCode)) {
            String appId = params.get(KEY_MINI_PROGRAM_APP_ID);
            String page = params.get(KEY_MINI_PROGRAM_PATH);
            // ContainerParams carries the app id, while the bundle carries page and, under query,
            // the encoded remaining params.
            ContainerParams containerParams = ContainerParams.createForMniProgram(appId);
            Bundle containerBundle = new Bundle();
            if (!TextUtils.isEmpty(page)) {
                containerBundle.putString("page", page);
            }
            String query = getMiniProgramQueryString(params);
            if (!TextUtils.isEmpty(query)) {
                containerBundle.putString("query", query);
            }
            containerParams.containerBundle = containerBundle;
            ACLog.d("IAPPromo", "RouterFacade#open AppContainer: " + containerParams.containerBundle);
            WebContainer.getInstance("ac_biz").startContainer(currentActivity, containerParams);
            callback.onSuccess(new JSONObject());
            return;
        }

        // generatePluginContext returns null only when building its JSON fails.
        IAPConnectPluginContext pluginContext = generatePluginContext(currentActivity, sceneCode, params);
        if (pluginContext == null) {
            ACLog.e("IAPPromo", "RouterFacade#open, generate plugin context failed");
            callback.onFailed(RouterFacadeUtils.getInvalidParamError("generate plugin context failed"));
            return;
        }
        IActionHandlerCallback handleCallback = new IActionHandlerCallback() {
            @Override
            public void onHandleSuccess(@NonNull JSONObject result) {
                callback.onSuccess(result);
            }

            @Override
            public void onHandleFailure(@NonNull JSONObject result) {
                // Monitoring is wrapped so that a serialization or reporting error cannot stop the
                // failure from reaching the caller's callback.
                try {
                    String resultStr = JSON.toJSONString(result);
                    ACLog.d("IAPPromo", "RouterFacade#onHandleFailure: " + resultStr);
                    RouterFacadeUtils.monitorError(RouterFacadeUtils.ERROR_CODE_INTERNAL_ERROR, resultStr);
                } catch (Throwable throwable) {
                    ACLog.e("IAPPromo", "RouterFacade#process onHandleFailure failed: " + throwable);
                }
                callback.onFailed(result);
            }
        };
        // The outcome arrives through handleCallback, which forwards success unchanged and also
        // reports failures with the internal-error code.
        BizSceneNavigateManager.getInstance().navigate(pluginContext, sceneCode, handleCallback);
    }

    /**
     * Builds the context the navigator reads. jsParameters becomes {"sceneCode": sceneCode,
     * "param": params as a JSON object}, and miniProgramAppID is set to APP_ID_REWARDS.
     */
    private IAPConnectPluginContext generatePluginContext(Activity currentActivity, String sceneCode, Map<String, String> params) {
        try {
            IAPConnectPluginContext pluginContext = new IAPConnectPluginContext(currentActivity);
            pluginContext.miniProgramAppID = APP_ID_REWARDS;
            JSONObject jsParams = new JSONObject();
            jsParams.put(JSON_KEY_SCENE_CODE, sceneCode);
            jsParams.put(JSON_KEY_PARAM, new JSONObject(params));
            pluginContext.jsParameters = jsParams;
            return pluginContext;
        } catch (JSONException e) {
            RouterFacadeUtils.monitorJSONError(e);
            return null;
        }
    }

    /**
     * appId and page are skipped because they travel separately, and appendQueryParameter encodes
     * each remaining pair, so {appId=A, page=home, k=v} yields "k=v". With nothing left the result
     * is empty or null, and the caller's TextUtils.isEmpty check then leaves out the query entry.
     */
    private String getMiniProgramQueryString(Map<String, String> params) {
        Uri.Builder builder = new Uri.Builder();
        for (String key : params.keySet()) {
            if (TextUtils.equals(key, KEY_MINI_PROGRAM_APP_ID) || TextUtils.equals(key, KEY_MINI_PROGRAM_PATH)) {
                continue;
            }
            builder.appendQueryParameter(key, params.get(key));
        }
        return builder.build().getEncodedQuery();
    }
}
