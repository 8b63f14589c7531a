/*
 * Fills envInfo on a flat request. An empty envInfo object, whether found or newly created, is
 * replaced by the default environment object. The field is then overwritten with the result of
 * buildExtendInfoString, and the whole request comes back as JSON text.
 */
package my.com.dorrevia.ewallet.api.envinfo;

import my.com.dorrevia.ewallet.utils.TNGEnvironmentUtil;

import org.json.JSONObject;

/**
 * @description: OP上线地址增加安全设备
 */
public class EnvironmenOPImpl implements IEnvironmenUpdate {

    @Override
    public String updateEnvInfo(JSONObject requestObj, String apiName, String parameters) throws Exception {

        //外层envInfo
        JSONObject envParams = TNGEnvironmentUtil.getOrCreateJsonObject(requestObj, "envInfo"); // 不为null

        if (envParams.length() == 0)
            envParams = TNGEnvironmentUtil.getEnvInfoJsonObject();

        requestObj.put("envInfo", TNGEnvironmentUtil.buildExtendInfoString(envParams));

        return requestObj.toString();
    }
}
