/*
 * Reads a JSON config string into an enabled flag, a whitelist-bypass flag and a whitelist of app
 * ids. canUseOneDecode then uses these to decide, per app id, whether the one-decode path applies.
 */
package com.alibaba.griver.base.decode;

import com.alibaba.ariver.kernel.common.utils.JSONUtils;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.griver.base.common.logger.GriverLogger;

public class MiniOpenUrlOneDecodeConfig {

    public boolean enable = false;

    public boolean disableWhiteList = false;
    public JSONArray whiteList = new JSONArray();

    /**
     * Malformed JSON or a wrong value type is caught and logged, and a null parse result skips the
     * reads; either way the defaults stay: disabled, no bypass, empty list.
     */
    public MiniOpenUrlOneDecodeConfig(String config) {
        try {
            JSONObject configJSONObj = JSONUtils.parseObject(config);

            if (configJSONObj != null) {
                enable = JSONUtils.getBoolean(configJSONObj, "enabled", false);
                disableWhiteList = JSONUtils.getBoolean(configJSONObj, "disableWhiteList", false);
                whiteList = JSONUtils.getJSONArray(configJSONObj, "whitelist", new JSONArray());
            }

        } catch (Throwable e) {
            GriverLogger.w("MiniOpenUrlOneDecodeConfig", "" + e);
        }
    }

    public boolean isEnable() {
        return enable;
    }

    /**
     * Decides in this order: disabled gives false, and disableWhiteList gives true for any id.
     * Otherwise the id must be in whiteList; for example, enabled with whitelist ["a"] gives true
     * for "a" and false for "b".
     */
    public boolean canUseOneDecode(String appId) {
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
