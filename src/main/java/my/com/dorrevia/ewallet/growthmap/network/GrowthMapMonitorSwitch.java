/*
 * Decides whether a performance metric type is switched on by reading the Monitor section of the
 * config center on every call, so config changes apply without a restart. A lazily initialised
 * holder class supplies the single shared instance.
 */
package my.com.dorrevia.ewallet.growthmap.network;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alipay.plus.android.config.sdk.ConfigCenter;

/**
 * 是否开启网络性能指标采集开关
 */

public class GrowthMapMonitorSwitch {

    public static final String MODULE_NAME = "ABLNetwork";

    private GrowthMapMonitorSwitch() {}

    public static GrowthMapMonitorSwitch getInstance() {
        return GrowthMapMonitorSwitchHolder.INSTANCE;
    }

    /**
     * Walks Monitor, then Performance, then the type key. For example {"Performance":{"x":"on"}}
     * with type "x" gives true, because the comparison ignores case. A null type, a missing level,
     * an empty value, any other text or any exception gives false.
     */
    public boolean isMonitorEnabled(String type) {
        if (type == null) {
            return false;
        }
        try {
            JSONObject moduleConfig = ConfigCenter.getInstance().getSectionConfig("Monitor");
            if (moduleConfig == null) {
                return false;
            }
            JSONObject typeConfig = moduleConfig.getJSONObject("Performance");
            if (typeConfig == null) {
                return false;
            }
            String value = typeConfig.getString(type);
            if (TextUtils.isEmpty(value)) {
                return false;
            }
            return TextUtils.equals(value.toUpperCase(), "ON");
        } catch (Exception e) {
            return false;
        }
    }

    private static class GrowthMapMonitorSwitchHolder {
        private static final GrowthMapMonitorSwitch INSTANCE = new GrowthMapMonitorSwitch();
    }
}
