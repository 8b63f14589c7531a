// Stand-in for the Griver mini-program container API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.griver.api.common.config;

/** The container's remote config. */
public interface GriverConfigProxy {
    interface OnConfigChangeListener {
        void onChange(String value);
    }
}
