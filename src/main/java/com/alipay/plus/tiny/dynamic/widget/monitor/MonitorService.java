/*
 * Passes exposure, click and custom events to the MonitorProvider set by init, turning each JSON
 * extra into a string map first. Without a provider, every call does nothing.
 */
package com.alipay.plus.tiny.dynamic.widget.monitor;

import com.alibaba.fastjson.JSONObject;
import com.alipay.plus.tiny.dynamic.widget.api.MonitorProvider;

import java.util.HashMap;
import java.util.Map;

public class MonitorService {
    private MonitorProvider provider;

    public void init(MonitorProvider provider) {
        this.provider = provider;
    }

    public void expo(boolean fromCache, String positionId, JSONObject spm) {
        if (provider != null) {
            Map<String, String> spmMap = getExtraMap(spm);
            provider.expo(fromCache, positionId, spmMap);
        }
    }

    public void click(String positionId, JSONObject spm) {
        if (provider != null) {
            Map<String, String> spmMap = getExtraMap(spm);
            provider.click(positionId, spmMap);
        }
    }

    public void event(String actionId, JSONObject spm) {
        if (provider != null) {
            Map<String, String> spmMap = getExtraMap(spm);
            provider.event(actionId, spmMap);
        }
    }

    /**
     * Null or empty input gives null, not an empty map. Each value is converted with getString, so
     * {"n":1} becomes {"n":"1"}.
     */
    private Map<String, String> getExtraMap(JSONObject extra) {
        if (extra == null || extra.isEmpty()) {
            return null;
        }
        Map<String, String> extraMap = new HashMap<String, String>();
        for (String key : extra.keySet()) {
            extraMap.put(key, extra.getString(key));
        }
        return extraMap;
    }
}
