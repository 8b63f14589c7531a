/*
 * Adds environment data to outgoing request parameters for selected APIs. convertEnvironment
 * strips outer brackets, checks the two config-center lists, parses the JSON and hands it to the
 * updater picked by type. Any failure is logged, and the bracket-stripped parameters are returned
 * instead of an updated string.
 */
package my.com.dorrevia.ewallet.api.envinfo;

import my.com.dorrevia.ewallet.utils.ConfigCenterUtils;
import my.com.dorrevia.ewallet.utils.LogUtils;
import my.com.dorrevia.ewallet.utils.TNGEnvironmentUtil;

import org.json.JSONObject;

public class EnvironmentManager {

    public enum EnvironmentTypeEnum {
        OP, RPC, OP2MPAAS
    }

    /**
     * Fallback for a null type; its result is an empty string.
     */
    private static IEnvironmenUpdate DEFAULT_UPDATER = new IEnvironmenUpdate() {
        @Override
        public String updateEnvInfo(JSONObject requestObj, String apiName, String parameters) throws Exception {
            return "";
        }
    };

    /**
     * Each call builds a new updater; none of the updaters keeps per-request state.
     */
    public static IEnvironmenUpdate getUpdater(EnvironmentTypeEnum type) {
        if (type == EnvironmentTypeEnum.OP) {
            return new EnvironmenOPImpl();
        } else if (type == EnvironmentTypeEnum.RPC) {
            return new EnvironmenRPCImpl();
        } else if (type == EnvironmentTypeEnum.OP2MPAAS) {
            return new EnvironmenOPToMpaasImpl();
        }
        return DEFAULT_UPDATER;
    }

    /**
     * @param apiName     请求接口信息
     * @param parameters 公共参数信息
     * @return 补充环境信息后的参数
     */
    public static String convertEnvironment(String apiName, String parameters, EnvironmentTypeEnum typeEnum) {
        try {
            //去掉参数首尾的[]
            if (parameters.startsWith("[") && parameters.endsWith("]")) {
                // Removes one pair only, e.g. [{"a":1}] becomes {"a":1}; this stripped text is
                // also what the fallback path returns.
                parameters = parameters.substring(1, parameters.length() - 1);
            }

            LogUtils.debug("EnvironmentManager:start url=" + apiName);

            // Only APIs on either config-center list are changed; all others pass through as they
            // are. A null parameters string throws inside the try, is caught, and null is
            // returned.
            if (ConfigCenterUtils.isDynamicApiWhitelisted(apiName)
                    || ConfigCenterUtils.isNeedSecViApi(apiName)) {
                LogUtils.debug("EnvironmentManager:hit url=" + apiName);

                JSONObject bodyObj = TNGEnvironmentUtil.parseJsonObject(parameters);

                IEnvironmenUpdate updater = getUpdater(typeEnum);

                String targetStr = updater.updateEnvInfo(bodyObj, apiName, parameters);

                LogUtils.debug("EnvironmentManager:targetStr=" + targetStr);

                return targetStr;
            }

        } catch (Exception e) {
            LogUtils.debug("EnvironmentManager:exception=" + e.getMessage());
        }
        LogUtils.debug("EnvironmentManager:targetStr=" + parameters);
        return parameters;
    }
}
