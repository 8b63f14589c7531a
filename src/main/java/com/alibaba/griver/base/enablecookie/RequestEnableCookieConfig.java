/*
 * Reads a JSON config string into an enabled flag, a whitelist-bypass flag and a whitelist of app
 * ids. canUseNewWayEnableCookie then uses these to decide, per app id, whether the newer
 * cookie-enabling path applies.
 */
package com.alibaba.griver.base.enablecookie;

import com.alibaba.ariver.kernel.common.utils.JSONUtils;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.griver.base.common.logger.GriverLogger;

public class RequestEnableCookieConfig {
    public boolean enable = false;
    public boolean disableWhiteList = false;
    public JSONArray whiteList = new JSONArray();

    /**
     * Any parse or type failure is caught and only logged, and a null parse result skips the
     * reads; either way the feature stays disabled with an empty whitelist.
     */
    public RequestEnableCookieConfig(String config) {
        try {
            JSONObject configJSONObj = JSONUtils.parseObject(config);

            if (configJSONObj != null) {
                enable = JSONUtils.getBoolean(configJSONObj, "enabled", false);
                disableWhiteList = JSONUtils.getBoolean(configJSONObj, "disableWhiteList", false);
                whiteList = JSONUtils.getJSONArray(configJSONObj, "whitelist", new JSONArray());
            }

        } catch (Throwable e) {
            GriverLogger.w("RequestEnableCookieConfig", "" + e);
        }
    }

    public boolean isEnable() {
        return enable;
    }

    /**
     * The enabled flag is checked first, then disableWhiteList, which admits every app id,
     * including null. Only when neither settles the answer is whiteList membership checked.
     */
    public boolean canUseNewWayEnableCookie(String appId) {
        if (!isEnable()) {
            return false;
        }
        if (disableWhiteList) {
            return true;
        }
        if (whiteList == null) {
            return false;
        }
        return whiteList.contains(appId);
    }
}
