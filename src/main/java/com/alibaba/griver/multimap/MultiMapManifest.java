/*
 * Registers the map module with the container through two lists. One list holds the JS bridge
 * extensions for map, route calculation and map info. The other holds the service proxies:
 * geocoding, POI selection, location, the Google location service, the map embed view, the map SDK
 * config, the embed map and route services, and the map SDK choice. Each proxy getter builds a new
 * implementation only when it is invoked, so no service object exists until the container asks for
 * it. PelnevanCustomMapSdkExtension is registered here as a proxy, which is how the SDK choice in
 * PelnevanCustomMapSdkExtensionImpl reaches the rest of the module.
 */
package com.alibaba.griver.multimap;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.commonability.map.api.RVEmbedMapService;
import com.alibaba.ariver.commonability.map.api.config.RVMapSdkConfigService;
import com.alibaba.ariver.commonability.map.api.jsapi.RVCalculateRouteService;
import com.alibaba.ariver.commonability.map.jsapi.CalculateRouteExtension;
import com.alibaba.ariver.commonability.map.jsapi.GetMapInfoBridgeExtension;
import com.alibaba.ariver.commonability.map.type.GHRVCalculateRouteServiceImpl;
import com.alibaba.ariver.commonability.map.type.GHRVEmbedMapServiceImpl;
import com.alibaba.ariver.integration.RVManifest;
import com.alibaba.ariver.kernel.api.extension.registry.ExtensionMetaInfo;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.griver.api.common.map.GriverGoogleLocationService;
import com.alibaba.griver.base.GriverBaseManifest;
import com.alibaba.griver.core.embedview.proxy.MapEmbedViewProxy;
import com.alibaba.griver.multimap.jsapi.MapBridgeExtension;
import com.alibaba.griver.multimap.poiselect.service.PoiSelectService;
import com.alibaba.griver.multimap.poiselect.service.impl.PoiSelectServiceImpl;
import com.alibaba.griver.multimap.service.GeocodeService;
import com.alibaba.griver.multimap.service.LBSLocationManagerService;
import com.alibaba.griver.multimap.service.impl.GeocodeServiceImpl;
import com.alibaba.griver.multimap.service.impl.PelnevanRVMapSdkConfigServiceImpl;
import com.alibaba.griver.multimap.service.impl.LBSLocationManagerServiceImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 地图组件配置类
 */
public class MultiMapManifest extends GriverBaseManifest {

    @Override
    public List<RVManifest.BridgeExtensionManifest> getBridgeExtensions() {
        // All three extensions share the "com-alibaba-pelnevan" key and are scoped to App. The
        // first two take their JS API names from the extension classes themselves.
        List<RVManifest.BridgeExtensionManifest> bridgeExtensionManifests = new ArrayList<>();
        bridgeExtensionManifests.add(RVManifest.BridgeExtensionManifest.makeRaw(
                "com-alibaba-pelnevan", MapBridgeExtension.class.getName(), MapBridgeExtension.getJSAPIList(), App.class));
        bridgeExtensionManifests.add(RVManifest.BridgeExtensionManifest.makeRaw(
                "com-alibaba-pelnevan", CalculateRouteExtension.class.getName(), CalculateRouteExtension.getJSAPIList(), App.class));
        // GetMapInfoBridgeExtension exposes just the single API name "getMapInfo" rather than a
        // list supplied by the class.
        bridgeExtensionManifests.add(RVManifest.BridgeExtensionManifest.makeRaw(
                "com-alibaba-pelnevan", GetMapInfoBridgeExtension.class.getName(), Collections.singletonList("getMapInfo"), App.class));
        return bridgeExtensionManifests;
    }

    @Override
    public List<ExtensionMetaInfo> getExtensions() {
        return null;
    }

    /**
     * The anonymous getters and the constructor references below behave the same: each returns a
     * fresh implementation of the interface it is registered under.
     */
    @Override
    public List<RVManifest.IProxyManifest> getProxies() {
        List<RVManifest.IProxyManifest> list = new ArrayList<>();
        list.add(new RVManifest.LazyProxyManifest(GeocodeService.class, new RVProxy.LazyGetter<GeocodeService>() {
            @Override
            public GeocodeService get() {
                return new GeocodeServiceImpl();
            }
        }));
        list.add(new RVManifest.LazyProxyManifest(PoiSelectService.class, new RVProxy.LazyGetter<PoiSelectService>() {
            @Override
            public PoiSelectService get() {
                return new PoiSelectServiceImpl();
            }
        }));
        list.add(new RVManifest.LazyProxyManifest(LBSLocationManagerService.class, new RVProxy.LazyGetter<LBSLocationManagerService>() {
            @Override
            public LBSLocationManagerService get() {
                return new LBSLocationManagerServiceImpl();
            }
        }));
        // The Google location interface is backed by the module's own provider, which wraps the
        // fused location client with a timeout.
        list.add(new RVManifest.LazyProxyManifest(GriverGoogleLocationService.class, new RVProxy.LazyGetter<GriverGoogleLocationService>() {
            @Override
            public GriverGoogleLocationService get() {
                return new PelnevanGoogleLocationServiceProvider();
            }
        }));
        // The embed view proxy creates the combined map view and logs its creation event each time
        // it runs.
        list.add(new RVManifest.LazyProxyManifest(MapEmbedViewProxy.class, new RVProxy.LazyGetter<MapEmbedViewProxy>() {
            @Override
            public MapEmbedViewProxy get() {
                return new MapEmbedViewProxyImpl();
            }
        }));

        // These three bind the common map-ability interfaces to the module's implementations, so
        // the shared map code resolves to them through RVProxy.
        list.add(new RVManifest.LazyProxyManifest(RVMapSdkConfigService.class, PelnevanRVMapSdkConfigServiceImpl::new));
        list.add(new RVManifest.LazyProxyManifest(RVEmbedMapService.class, GHRVEmbedMapServiceImpl::new));
        list.add(new RVManifest.LazyProxyManifest(RVCalculateRouteService.class, GHRVCalculateRouteServiceImpl::new));

        // The SDK choice is looked up through this registration, which is how a forced Huawei
        // config or a present Google Maps class decides the map SDK.
        list.add(new RVManifest.LazyProxyManifest(PelnevanCustomMapSdkExtension.class, PelnevanCustomMapSdkExtensionImpl::new));

        return list;
    }
}
