// Stand-in for the Ariver mini-app engine API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.ariver.kernel.api.extension.registry;

import java.util.Collections;
import java.util.Set;

/** A plain (non-bridge) extension a module declares: its class, and the nodes it must not attach to. */
public class ExtensionMetaInfo {
    public String extensionClass;

    public Set<String> getExcludeNodes() {
        return Collections.emptySet();
    }
}
