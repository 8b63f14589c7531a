/*
 * Fetches the signed-in user's account data for a mini app and builds the map of JS API
 * permissions for an app, both through synchronous mtop requests made via RVProxy.
 * getTBAccountInfo sends one request and returns either the response's "data" object or an error
 * object with success, error, message and errorMessage keys. getTBJsApiInvoke starts from the
 * locally known permissions and, when MtopHeadUtils.needAuth allows the auth-check API, calls
 * requestAuthCheck. requestAuthCheck reads a stored access token, asks the server which APIs are
 * authorised, and marks each of them true. No state is kept between calls.
 */
package com.alibaba.ariver.jsapi.security;

import android.text.TextUtils;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.mtop.IMtopProxy;
import com.alibaba.ariver.app.api.mtop.SendMtopParams;
import com.alibaba.ariver.app.api.mtop.SendMtopResponse;
import com.alibaba.ariver.engine.api.bridge.model.ApiContext;
import com.alibaba.ariver.jsapi.mtop.MtopHeadUtils;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVAccountService;
import com.alibaba.ariver.kernel.common.storage.KVStorageProxy;
import com.alibaba.ariver.permission.api.proxy.AuthenticationProxy;
import com.alibaba.ariver.permission.openauth.model.request.JsApiInvokeRequestModel;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TBPermissionHelper {

    /**
     * Outcomes by case: a null response gives error 2, a failed response gives error -1 with the
     * server message, and a parse exception gives error 6 with the exception message. A successful
     * response whose body parses gives that body's "data" object. A successful but empty body
     * gives an empty object with no success key.
     */
    public static JSONObject getTBAccountInfo(final Page page, final AppModel appModel, ApiContext apiContext){
        JSONObject resultData = new JSONObject();
        SendMtopParams mtopParams = new SendMtopParams();
        mtopParams.sourceAppId = apiContext.getAppId();
        mtopParams.api = "mtop.taobao.openlink.fusionapp.user.get";
        mtopParams.v = "1.0";
        // Headers come from genMtopHead and needAuth is decided per API name, so the request
        // carries the same app context as other mtop calls from this app.
        Map<String, String> mtopHeaders = MtopHeadUtils.genMtopHead(appModel,apiContext);
        mtopParams.needAuth = MtopHeadUtils.needAuth(page.getApp(), appModel, apiContext.getPluginId(), mtopParams.api);
        mtopParams.needLogin = true;
        mtopParams.setHeaders(mtopHeaders);
        SendMtopResponse mtopResponse = RVProxy.get(IMtopProxy.class).requestSync(page, mtopParams);
        if (mtopResponse == null) {
            resultData.put("success", false);
            resultData.put("error", 2);
            resultData.put("message", "invalid parameter!");
            resultData.put("errorMessage", "invalid parameter!");
            return resultData;
        }
        if (mtopResponse.success) {
            try {
                if (mtopResponse.data != null && mtopResponse.data.length > 0) {
                    String resultStr = new String(mtopResponse.data, Charset.forName("UTF-8"));
                    if (!TextUtils.isEmpty(resultStr)) {
                        JSONObject resultObject = JSON.parseObject(resultStr);
                        // The wrapper is dropped and only the nested "data" object is returned,
                        // which is null if the body lacks that key.
                        return resultObject.getJSONObject("data");
                    }
                }
            } catch (Exception e) {
                resultData.put("success", false);
                resultData.put("error", 6);
                resultData.put("message", e.getMessage());
                resultData.put("errorMessage", e.getMessage());

            }
            // Reached only when the body was null, zero-length or decoded to an empty string, or
            // after the catch filled in error 6.
            return resultData;
        } else {
            resultData.put("success", false);
            resultData.put("error", -1);
            resultData.put("message", mtopResponse.errorMsg);
            resultData.put("errorMessage", mtopResponse.errorMsg);
            return resultData;
        }
    }
    /**
     * Server results only add or overwrite entries with true. Entries the server does not list
     * keep their local value. For example, local {"getLocation": false} and server authStatus
     * {"getLocation": true, "x": false} give getLocation true, and x is left as it was.
     */
    public static Map<String, Boolean> getTBJsApiInvoke(App app, JsApiInvokeRequestModel requestModel, String pluginId){
        AppModel appModel = app.getData(AppModel.class);
        // The local map is keyed by the current user id and the request's app id, and the active
        // page is passed along with the app model.
        Map<String, Boolean> authMap = RVProxy.get(AuthenticationProxy.class).getAllPermissions(RVProxy.get(RVAccountService.class).getUserId(), requestModel.getAppId(), app.isTinyApp(), appModel, app.getActivePage());
        if (MtopHeadUtils.needAuth(app, appModel, pluginId , "mtop.taobao.miniapp.auth.check")){
            List<String> apis = requestAuthCheck(requestModel.getAppId(), appModel.getAppInfoModel().getAppKey());
            if (apis != null && apis.size() > 0){
                for (String key : apis) {
                    authMap.put(key,true);
                }
            }
        }
        return authMap;
    }

    /**
     * Returns the keys whose authStatus value is true. The list is empty when no token is stored,
     * the token reports isFailure, the response is unsuccessful, or the body cannot be read.
     */
    private static List<String> requestAuthCheck(String appId, String appKey){
        List<String> apis = new ArrayList<>();
        // The token is stored in the app id's storage area under the app key followed by the
        // literal suffix "token".
        String token = RVProxy.get(KVStorageProxy.class).getString(appId, appKey + "token");
        TBAccessToken accessToken = null;
        if (!TextUtils.isEmpty(token)) {
            accessToken = new TBAccessToken(token);
        }

        // Without a usable token no request is sent at all.
        if (accessToken == null || accessToken.isFailure()) {
            return apis;
        }
        SendMtopParams mtopParams = new SendMtopParams();
        mtopParams.sourceAppId = appId;
        mtopParams.addData("accessToken", accessToken.accessToken);
        mtopParams.api = "mtop.taobao.miniapp.auth.check";
        mtopParams.v = "1.0";
        mtopParams.needLogin = true;

        // Unlike getTBAccountInfo, only the app id header is set, and the request goes through
        // requestInnerSync without a page.
        Map<String, String> mtopHeaders = new HashMap<>();
        mtopHeaders.put(MtopHeadUtils.KEY_APP_ID, appId);
        mtopParams.setHeaders(mtopHeaders);

        SendMtopResponse mtopResponse = RVProxy.get(IMtopProxy.class).requestInnerSync(mtopParams);
        if (mtopResponse.success) {
            try {
                if (mtopResponse.data != null && mtopResponse.data.length > 0) {
                    String resultStr = new String(mtopResponse.data, Charset.forName("UTF-8"));
                    if (!TextUtils.isEmpty(resultStr)) {
                        JSONObject resultObject1 = JSON.parseObject(resultStr);
                        JSONObject resultObject = resultObject1.getJSONObject("data");
                        if (resultObject != null && !resultObject.isEmpty()) {
                            JSONObject authStatusObj = resultObject.getJSONObject("authStatus");
                            if (authStatusObj != null && !authStatusObj.isEmpty()) {
                                // Only keys whose value is true are collected. For example,
                                // authStatus {"a": true, "b": false} yields ["a"].
                                for (String key : authStatusObj.keySet()) {
                                    if (authStatusObj.getBoolean(key)){
                                        apis.add(key);
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {

            }
        }
        return apis;
    }
}
