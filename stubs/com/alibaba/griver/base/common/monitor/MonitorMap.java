// Stand-in for the Griver mini-program container API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.griver.base.common.monitor;

import java.util.LinkedHashMap;

/** The fields of one monitor record. */
public class MonitorMap extends LinkedHashMap<String, String> {
    public static class Builder {
        private final MonitorMap map = new MonitorMap();

        public Builder append(String key, String value) {
            map.put(key, value);
            return this;
        }

        public Builder appId(String appId) {
            return append("appId", appId);
        }

        public Builder dynamicType(String dynamicType) {
            return append("dynamicType", dynamicType);
        }

        public Builder cost(String cost) {
            return append("cost", cost);
        }

        public MonitorMap build() {
            return map;
        }
    }
}
