// Stand-in for the Griver mini-program container API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.griver.core.point;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Names an event handler class, the event interfaces it implements and the node scope it serves. */
public class GriverEventManifest {
    private final String className;
    private final List<String> eventNames;
    private final Class<?> scope;

    public GriverEventManifest(String className, List<String> eventNames, Class<?> scope) {
        this.className = className;
        this.eventNames = eventNames == null ? Collections.<String>emptyList() : new ArrayList<>(eventNames);
        this.scope = scope;
    }

    public String getClassName() {
        return className;
    }

    public List<String> getEventNames() {
        return eventNames;
    }

    public Class<?> getScope() {
        return scope;
    }
}
