// Stand-in for the Ariver mini-app engine API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.ariver.commonability.file.proxy;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Gives a file path an opaque local id a page can hold, and maps the id back. */
public final class LocalIdTool {
    private static final LocalIdTool INSTANCE = new LocalIdTool();
    private final Map<String, String> paths = new ConcurrentHashMap<>();

    private LocalIdTool() {
    }

    public static LocalIdTool get() {
        return INSTANCE;
    }

    public String encodeToLocalId(String path) {
        if (path == null) {
            return null;
        }
        String id = Integer.toHexString(path.hashCode()) + Long.toHexString(path.length());
        paths.put(id, path);
        return id;
    }

    public String decodeToPath(String localId) {
        return localId == null ? null : paths.get(localId);
    }
}
