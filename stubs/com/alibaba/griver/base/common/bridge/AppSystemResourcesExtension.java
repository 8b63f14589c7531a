// Stand-in for the Griver mini-program container API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.griver.base.common.bridge;

import com.alibaba.ariver.kernel.api.annotation.DefaultImpl;

/** Whether the container may set the app's resources to its language; with no host one, it may. */
@DefaultImpl("com.alibaba.griver.base.common.bridge.AppSystemResourcesExtension$Default")
public interface AppSystemResourcesExtension {
    boolean canRefreshAppResource();

    class Default implements AppSystemResourcesExtension {
        @Override
        public boolean canRefreshAppResource() {
            return true;
        }
    }
}
