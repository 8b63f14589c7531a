/*
 * Contract for writing environment info into a parsed request and serializing it.
 */
package my.com.dorrevia.ewallet.api.envinfo;

import org.json.JSONObject;

/**
 * 更新环境信息
 */
public interface IEnvironmenUpdate {
    public String updateEnvInfo(JSONObject requestObj, String apiName, String parameters) throws Exception;

}
