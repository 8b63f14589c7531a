// Stand-in for the container's image module manifest, in no file of the tree: written in the form of
// the media module's MediaManifest, it names the image module's bridge extension the tree holds and
// the JS API it answers.
package com.alibaba.griver.image;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.integration.RVManifest;
import com.alibaba.ariver.kernel.api.extension.registry.ExtensionMetaInfo;
import com.alibaba.griver.base.GriverBaseManifest;
import com.alibaba.griver.image.jsapi.SaveVideoToAlbumBridgeExtension;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ImageManifest extends GriverBaseManifest {
    protected static final String BUNDLE_NAME = "com-alibaba-pelnevan-image";

    @Override
    public List<RVManifest.BridgeExtensionManifest> getBridgeExtensions() {
        List<RVManifest.BridgeExtensionManifest> extensions = new ArrayList<>();
        extensions.add(RVManifest.BridgeExtensionManifest.makeRaw(BUNDLE_NAME, SaveVideoToAlbumBridgeExtension.class.getName(),
                Arrays.asList("saveVideoToPhotosAlbum"), App.class));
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
