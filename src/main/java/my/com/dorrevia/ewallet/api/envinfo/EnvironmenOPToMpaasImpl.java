/*
 * Fills envInfo inside _requestBody.body for requests in the mPaaS shape, doing the same work as
 * the flat OP variant one level deeper. A missing or empty _requestBody or body throws
 * IllegalAccessException, which convertEnvironment catches and then falls back to the incoming
 * parameters.
 */
package my.com.dorrevia.ewallet.api.envinfo;

import my.com.dorrevia.ewallet.utils.TNGEnvironmentUtil;

import org.json.JSONObject;

/**
 * @description: OP版到mPaas的版本兼容
 */
public class EnvironmenOPToMpaasImpl implements IEnvironmenUpdate {

    private static final String REQUEST_BODY_KEY = "_requestBody";
    private static final String BODY_KEY = "body";

    @Override
    public String updateEnvInfo(JSONObject requestObj, String apiName, String parameters) throws Exception {

        //外层
        JSONObject bodyObj = TNGEnvironmentUtil.getOrCreateJsonObject(requestObj, REQUEST_BODY_KEY); // 不为null

        if (bodyObj.length() == 0)
            throw new IllegalAccessException("Can`t findkey =  " + REQUEST_BODY_KEY);

        JSONObject params = TNGEnvironmentUtil.getOrCreateJsonObject(bodyObj, BODY_KEY); //不为null

        if (params.length() == 0)
            throw new IllegalAccessException("Can`t find key = " + BODY_KEY + " ");

        //外层envInfo
        JSONObject extendInfo = TNGEnvironmentUtil.getOrCreateJsonObject(params, "envInfo"); // 不为null

        if (extendInfo.length() == 0) {
            extendInfo = TNGEnvironmentUtil.getEnvInfoJsonObject();
        }

        params.put("envInfo", TNGEnvironmentUtil.buildExtendInfoString(extendInfo));

        // Writing body and _requestBody back keeps the edits in requestObj whether or not
        // getOrCreateJsonObject handed back the stored child itself.
        bodyObj.put(BODY_KEY, params);

        requestObj.put(REQUEST_BODY_KEY, bodyObj);

        return requestObj.toString();
    }

}
