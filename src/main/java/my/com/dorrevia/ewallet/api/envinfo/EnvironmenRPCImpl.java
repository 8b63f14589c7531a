/*
 * Fills envInfo on a flat request like the OP variant, except that the found-or-default envInfo
 * object is passed through addExtendLocationInfo before it is stored; returns the whole request as
 * JSON text.
 */
package my.com.dorrevia.ewallet.api.envinfo;

import my.com.dorrevia.ewallet.utils.TNGEnvironmentUtil;

import org.json.JSONObject;

/**
 * @description: RPC 上下线环境增强信息
 */
public class EnvironmenRPCImpl implements IEnvironmenUpdate {

    @Override
    public String updateEnvInfo(JSONObject requestObj, String apiName, String parameters) throws Exception {

        JSONObject envParams = TNGEnvironmentUtil.getOrCreateJsonObject(requestObj, "envInfo"); // 不为null

        if (envParams.length() == 0)
            envParams = TNGEnvironmentUtil.getEnvInfoJsonObject();

        requestObj.put("envInfo", TNGEnvironmentUtil.addExtendLocationInfo(envParams));

        return requestObj.toString();
    }
}
