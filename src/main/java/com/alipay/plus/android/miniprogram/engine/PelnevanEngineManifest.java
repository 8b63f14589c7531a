/*
 * Declares to the Ariver/Griver framework that GriverBaseManifest extends what the embedded-view
 * engine adds. That is one bridge extension taking three NBComponent actions, three lifecycle
 * extensions bound to pages or apps, and four proxies whose implementations are built lazily. Each
 * getter builds a fresh list on every call, so callers get new lists with the same entries. Every
 * bridge and lifecycle entry carries the same bundle name, "com-alibaba-pelnevan".
 */
package com.alipay.plus.android.miniprogram.engine;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.point.app.BackKeyDownPoint;
import com.alibaba.ariver.app.api.point.page.BackPressedPoint;
import com.alibaba.ariver.app.api.point.page.PageStartedPoint;
import com.alibaba.ariver.integration.RVManifest;
import com.alibaba.ariver.kernel.api.extension.registry.ExtensionMetaInfo;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.griver.api.webview.GriverWebViewReceivedErrorExtension;
import com.alibaba.griver.api.webview.PageFinishedPoint;
import com.alibaba.griver.base.GriverBaseManifest;
import com.alibaba.griver.base.api.ReceivedTitlePoint;
import com.alipay.plus.android.miniprogram.engine.api.extensions.EngineFactoryProxy;
import com.alipay.plus.android.miniprogram.engine.api.extensions.UrlDownloadExtension;
import com.alipay.plus.android.miniprogram.engine.api.extensions.WebViewEmbedViewProxy;
import com.alipay.plus.android.miniprogram.engine.embedview.MiniEmbedAppExtension;
import com.alipay.plus.android.miniprogram.engine.embedview.MiniEmbedPageExtension;
import com.alipay.plus.android.miniprogram.engine.embedview.MiniEmbedViewBridgeExtension;
import com.alipay.plus.android.miniprogram.engine.proxy.EngineFactoryImpl;
import com.alipay.plus.android.miniprogram.engine.proxy.UrlDownloadExtensionImpl;
import com.alipay.plus.android.miniprogram.engine.proxy.WebViewEmbedViewProxyImpl;
import com.alipay.plus.android.miniprogram.engine.render.extension.MiniBridgeInjectExtension;
import com.alipay.plus.android.miniprogram.engine.render.extension.MiniDefaultWebViewReceivedErrorExtension;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PelnevanEngineManifest extends GriverBaseManifest {

    @Override
    public List<RVManifest.BridgeExtensionManifest> getBridgeExtensions() {
        List<RVManifest.BridgeExtensionManifest> bridgeExtensionsmanifest = new ArrayList<>();
        // Only render, sendMessage and remove are routed to MiniEmbedViewBridgeExtension. An
        // NBComponent action not in this list is not bound by this entry, so a new action needs
        // its name added here.
        bridgeExtensionsmanifest.add(RVManifest.BridgeExtensionManifest.makeRaw("com-alibaba-pelnevan", MiniEmbedViewBridgeExtension.class.getName(),
                Arrays.asList("NBComponent.render", "NBComponent.sendMessage",
                        "NBComponent.remove")));
        return bridgeExtensionsmanifest;
    }

    @Override
    public List<ExtensionMetaInfo> getExtensions() {
        List<ExtensionMetaInfo> extensionMetaInfos = new ArrayList<>();
        // MiniBridgeInjectExtension is scoped to Page and hears three page events: start, finish
        // and a received title.
        extensionMetaInfos.add(new ExtensionMetaInfo("com-alibaba-pelnevan", MiniBridgeInjectExtension.class.getName(),
                Arrays.asList(PageStartedPoint.class.getName(),
                        PageFinishedPoint.class.getName(),
                        ReceivedTitlePoint.class.getName()),
                Page.class)
        );

        // Scoped to App, so a back key press at app level reaches MiniEmbedAppExtension.
        extensionMetaInfos.add(new ExtensionMetaInfo("com-alibaba-pelnevan", MiniEmbedAppExtension.class.getName(),
                Arrays.asList(BackKeyDownPoint.class.getName()),
                App.class)
        );

        // Scoped to Page, so a back press on a page reaches MiniEmbedPageExtension, separate from
        // the app-level handler above.
        extensionMetaInfos.add(new ExtensionMetaInfo("com-alibaba-pelnevan", MiniEmbedPageExtension.class.getName(),
                Arrays.asList(BackPressedPoint.class.getName()),
                Page.class)
        );

        return extensionMetaInfos;
    }


    @Override
    public List<RVManifest.IProxyManifest> getProxies() {
        List<RVManifest.IProxyManifest> proxies = new ArrayList<>();
        // A LazyGetter is registered instead of an instance, so EngineFactoryImpl is not
        // constructed while this list is built, only when its getter runs.
        proxies.add(new RVManifest.LazyProxyManifest(EngineFactoryProxy.class, new RVProxy.LazyGetter<EngineFactoryProxy>() {
            @Override
            public EngineFactoryProxy get() {
                return new EngineFactoryImpl();
            }
        }));
        // Same lazy pattern, binding WebViewEmbedViewProxy to WebViewEmbedViewProxyImpl.
        proxies.add(new RVManifest.LazyProxyManifest(WebViewEmbedViewProxy.class, new RVProxy.LazyGetter<WebViewEmbedViewProxy>() {
            @Override
            public WebViewEmbedViewProxy get() {
                return new WebViewEmbedViewProxyImpl();
            }
        }));
        // Same lazy pattern, binding UrlDownloadExtension to UrlDownloadExtensionImpl.
        proxies.add(new RVManifest.LazyProxyManifest(UrlDownloadExtension.class, new RVProxy.LazyGetter<UrlDownloadExtension>() {
            @Override
            public UrlDownloadExtension get() {
                return new UrlDownloadExtensionImpl();
            }
        }));

        // The constructor reference does the job of the anonymous getters above, supplying
        // MiniDefaultWebViewReceivedErrorExtension for web view load errors.
        proxies.add(new RVManifest.LazyProxyManifest(GriverWebViewReceivedErrorExtension.class, MiniDefaultWebViewReceivedErrorExtension::new));
        return proxies;
    }
}
