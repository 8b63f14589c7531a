// Stand-in for the Ariver mini-app engine API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.ariver.kernel.api.extension.bridge;

/** Base of a bridge class: the host makes one, calls onInitialized, its actions, then onFinalized. */
public abstract class SimpleBridgeExtension {
    public void onInitialized() {
    }

    public void onFinalized() {
    }
}
