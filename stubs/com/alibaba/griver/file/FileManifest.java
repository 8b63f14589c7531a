// Stand-in for the container's file module manifest, in no file of the tree: written in the form of
// the media module's MediaManifest, it names the file bridge extension the tree holds and the JS API
// it answers.
package com.alibaba.griver.file;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.integration.RVManifest;
import com.alibaba.ariver.kernel.api.extension.registry.ExtensionMetaInfo;
import com.alibaba.griver.base.GriverBaseManifest;
import com.alibaba.griver.file.jsapi.OpenDocumentBridgeExtension;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FileManifest extends GriverBaseManifest {
    protected static final String BUNDLE_NAME = "com-alibaba-pelnevan-file";

    @Override
    public List<RVManifest.BridgeExtensionManifest> getBridgeExtensions() {
        List<RVManifest.BridgeExtensionManifest> extensions = new ArrayList<>();
        extensions.add(RVManifest.BridgeExtensionManifest.makeRaw(BUNDLE_NAME, OpenDocumentBridgeExtension.class.getName(),
                Arrays.asList("openDocument"), App.class));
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
