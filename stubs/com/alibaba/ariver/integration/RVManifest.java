// Stand-in for the Ariver mini-app engine API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.ariver.integration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** What a module of the container declares: its bridge extensions (by class name) and proxies. */
public final class RVManifest {
    private RVManifest() {
    }

    /** A proxy a module installs into the engine's registry. */
    public interface IProxyManifest {
    }

    /** A bridge extension class and the JS API names routed to it, at one node scope. */
    public static final class BridgeExtensionManifest {
        public final String bundleName;
        public final String className;
        public final List<String> filter;
        public final Class<?> scope;

        private BridgeExtensionManifest(String bundleName, String className, List<String> filter, Class<?> scope) {
            this.bundleName = bundleName;
            this.className = className;
            this.filter = filter == null ? Collections.<String>emptyList() : new ArrayList<>(filter);
            this.scope = scope;
        }

        public static BridgeExtensionManifest makeRaw(String bundleName, String className, List<String> filter,
                Class<?> scope) {
            return new BridgeExtensionManifest(bundleName, className, filter, scope);
        }
    }
}
