// Stand-in for the Griver mini-program container API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.griver.core.bridge;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Pairs a bridge class with the JS API names it answers. */
public class GriverBridgeManifest {
    private final Class<?> bridgeClass;
    private final List<String> apis;

    public GriverBridgeManifest(Class<?> bridgeClass, List<String> apis) {
        this.bridgeClass = bridgeClass;
        this.apis = apis == null ? Collections.<String>emptyList() : new ArrayList<>(apis);
    }

    public Class<?> getBridgeClass() {
        return bridgeClass;
    }

    public List<String> getApis() {
        return apis;
    }
}
