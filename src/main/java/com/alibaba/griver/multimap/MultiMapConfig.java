/*
 * A process-wide singleton, reached through a holder class, that records whether the Huawei map
 * must be forced.
 */
package com.alibaba.griver.multimap;

public class MultiMapConfig {

    public static final String GOOGLE = "google";
    public static final String HUAWEI = "huawei";

    private boolean mForceHuaweiEnable;

    private MultiMapConfig() {
    }

    public static class MultiMapConfigInner {
        public static MultiMapConfig sInstance = new MultiMapConfig();

        private MultiMapConfigInner() {
        }
    }

    public static MultiMapConfig getInstance() {
        return MultiMapConfigInner.sInstance;
    }

    /**
     * Only the exact string "huawei" turns forcing on; any other value, null included, turns it
     * off, and each call overwrites the previous result.
     */
    public void initConfig(String config) {
        mForceHuaweiEnable = HUAWEI.equals(config);
    }

    public boolean isForceHuaweiEnable() {
        return mForceHuaweiEnable;
    }
}
