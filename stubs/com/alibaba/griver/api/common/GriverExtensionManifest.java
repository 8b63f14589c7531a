// Stand-in for the Griver mini-program container API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.griver.api.common;

/** Installs an implementation of one of the container's extension interfaces. */
public class GriverExtensionManifest {
    private final Class<?> extensionClass;
    private final Object extension;

    public GriverExtensionManifest(Class<?> extensionClass, Object extension) {
        this.extensionClass = extensionClass;
        this.extension = extension;
    }

    public Class<?> getExtensionClass() {
        return extensionClass;
    }

    public Object getExtension() {
        return extension;
    }
}
