/*
 * Routes request parameters through an environment updater chosen by EnvironmentType.
 * applyEnvironmentUpdate first unwraps a bracketed payload. When remote gray-scale lists include
 * the API, it lets the updater rewrite the payload, and for intercepted APIs it lets the updater
 * add location-bearing params and returns that result. Failures anywhere are logged and the
 * current parameter string is returned.
 */
package app.environment;

import androidx.annotation.Nullable;

import my.com.dorrevia.common.aliservice.amcs.AMCSConfigCenterUtilsKt;
import my.com.dorrevia.common.internal.opmpaasexpress.processor.lbsprocessor.EnvironmentOpMpImpl;
import my.com.dorrevia.common.internal.opmpaasexpress.processor.lbsprocessor.EnvironmentRpcImpl;
import my.com.dorrevia.common.internal.opmpaasexpress.processor.lbsprocessor.IEnvironmentUpdate;
import my.com.dorrevia.common.util.LogUtils;

import org.json.JSONObject;

public class EnvironmentManager {

    /**
     * Serves OP and any type without its own implementation, including null; both methods return
     * an empty string.
     */
    private static IEnvironmentUpdate defaultUpdater = new IEnvironmentUpdate() {
        @Nullable
        @Override
        public String addParams(boolean isNeedAddLocation, @Nullable JSONObject environment, @Nullable String api, @Nullable String bizContent) throws Exception {
            return "";
        }

        @Override
        public String update(JSONObject environment, String bizParams, String api) throws Exception {
            return "";
        }
    };

    public enum EnvironmentType {
        OP,
        RPC,
        OP2MPAAS;
    }

    /**
     * Read once when the class loads, so later remote config changes do not affect
     * isInterceptedApi.
     */
    private static String interceptorUrlList = AMCSConfigCenterUtilsKt.getInterceptorUrlList();

    public static IEnvironmentUpdate getUpdater(EnvironmentType type) {
        if (type == EnvironmentType.RPC) {
            return new EnvironmentRpcImpl();
        } else if (type == EnvironmentType.OP2MPAAS) {
            return new EnvironmentOpMpImpl();
        } else {
            return defaultUpdater;
        }
    }

    public static String applyEnvironmentUpdate(String api, String bizParams, EnvironmentType type) {
        try {
            // Strips one pair of outer brackets, so [{"a":1}] becomes {"a":1}; the remaining text
            // must parse as a single JSON object for the steps below.
            if (bizParams.startsWith("[") && bizParams.endsWith("]")) {
                bizParams = bizParams.substring(1, bizParams.length() - 1);
            }

            if (AMCSConfigCenterUtilsKt.getContainsGrayScaleStatus(api, "dynamic_api_white_list")
                    || AMCSConfigCenterUtilsKt.getContainsGrayScaleStatus(api, "op_need_sec_vi_api_list"))
            {
                JSONObject parseJsonObject = EnvironmentInfoHelper.parseJsonObject(bizParams);
                bizParams = getUpdater(type).update(parseJsonObject, api, bizParams);
            }

            // The intercept check works on the possibly rewritten bizParams, and the updater's
            // result replaces the string entirely.
            if (isInterceptedApi(api)) {
                JSONObject parseJsonObject = EnvironmentInfoHelper.parseJsonObject(bizParams);
                return getUpdater(type).addParams(true, parseJsonObject, api, bizParams);
            }

            return bizParams;

        } catch (Exception e) {
            LogUtils.i("EnvironmentManager:exception=" + e.getMessage());
            return bizParams;
        }
    }

    /**
     * Without a configured list, only one fixed API name matches; otherwise matching is delegated
     * to patternMatching.
     */
    public static boolean isInterceptedApi(String api) {
        if (interceptorUrlList == null) {
            return "sellania.mobileprod.uniresultpage.query".equals(api);
        }
        return AMCSConfigCenterUtilsKt.patternMatching(interceptorUrlList, api);
    }
}
