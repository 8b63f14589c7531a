// Stand-in for the Griver mini-program container API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.griver.base;

import com.alibaba.ariver.integration.RVManifest;
import com.alibaba.ariver.kernel.api.extension.registry.ExtensionMetaInfo;

import java.util.List;

/** A container module's manifest: the container reads its lists when it starts. */
public abstract class GriverBaseManifest {
    public abstract List<RVManifest.BridgeExtensionManifest> getBridgeExtensions();

    public abstract List<ExtensionMetaInfo> getExtensions();

    public abstract List<RVManifest.IProxyManifest> getProxies();
}
