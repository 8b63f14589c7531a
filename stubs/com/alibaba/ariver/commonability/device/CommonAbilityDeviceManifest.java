// Stand-in for the manifest of the container's common-ability device module, in no file of the tree:
// written in the form of the media module's MediaManifest, it names the device bridge extensions the
// tree holds and the JS APIs each one answers.
package com.alibaba.ariver.commonability.device;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.commonability.device.jsapi.system.SystemInfoBridgeExtensionRemoved;
import com.alibaba.ariver.integration.RVManifest;
import com.alibaba.ariver.kernel.api.extension.registry.ExtensionMetaInfo;
import com.alibaba.griver.base.GriverBaseManifest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommonAbilityDeviceManifest extends GriverBaseManifest {
    protected static final String BUNDLE_NAME = "com-alibaba-ariver-commonability-device";

    @Override
    public List<RVManifest.BridgeExtensionManifest> getBridgeExtensions() {
        List<RVManifest.BridgeExtensionManifest> extensions = new ArrayList<>();
        extensions.add(RVManifest.BridgeExtensionManifest.makeRaw(BUNDLE_NAME, SystemInfoBridgeExtensionRemoved.class.getName(),
                Arrays.asList("getSystemInfo"), App.class));
        return extensions;
    }

    @Override
    public List<ExtensionMetaInfo> getExtensions() {
        return null;
    }

    @Override
    public List<RVManifest.IProxyManifest> getProxies() {
        return new ArrayList<>();
    }
}
