/*
 * Groups the map feature's service handles in one process-wide holder, reached as
 * MapProxyPool.INSTANCE.someField. The private constructor leaves INSTANCE as the only instance,
 * so each reference exists exactly once. Every field is an anonymous ProxyReference subclass whose
 * only override, getProxy, returns the service interface class that reference stands for. How that
 * class becomes an implementation is up to ProxyReference; this class holds no lookup logic of its
 * own.
 */
package com.alibaba.ariver.commonability.map;

import com.alibaba.ariver.commonability.core.ProxyReference;
import com.alibaba.ariver.commonability.map.api.RVEmbedMapService;
import com.alibaba.ariver.commonability.map.api.config.RVMapSdkConfigService;
import com.alibaba.ariver.commonability.map.api.jsapi.RVCalculateRouteService;
import com.alibaba.ariver.commonability.map.api.location.RVMapLocationService;
import com.alibaba.ariver.commonability.map.api.log.RVMapLitePerfLogger;
import com.alibaba.ariver.commonability.map.api.net.RVMapImageService;
import com.alibaba.ariver.commonability.map.api.route.RVRouteSearchService;

public class MapProxyPool {

    /**
     * Set during class initialization. The instance field initializers below run inside the
     * private constructor, so every reference already exists by the time INSTANCE is assigned.
     */
    public static final MapProxyPool INSTANCE = new MapProxyPool();

    /**
     * Private so that no second pool, and no second set of references, can be built.
     */
    private MapProxyPool() {
    }

    /**
     * The type argument ties getProxy's return type to the field's service type, so a mismatched
     * class literal fails to compile. New entries should keep this shape.
     */
    public final ProxyReference<RVEmbedMapService> embedMapService = new ProxyReference<RVEmbedMapService>() {
        @Override
        protected Class<RVEmbedMapService> getProxy() {
            return RVEmbedMapService.class;
        }
    };

    public final ProxyReference<RVMapLitePerfLogger> mapLitePerfLogger = new ProxyReference<RVMapLitePerfLogger>() {
        @Override
        protected Class<RVMapLitePerfLogger> getProxy() {
            return RVMapLitePerfLogger.class;
        }
    };
    public final ProxyReference<RVMapImageService> mapImageService = new ProxyReference<RVMapImageService>() {
        @Override
        protected Class<RVMapImageService> getProxy() {
            return RVMapImageService.class;
        }
    };

    public final ProxyReference<RVMapLocationService> mapLocationService = new ProxyReference<RVMapLocationService>() {
        @Override
        protected Class<RVMapLocationService> getProxy() {
            return RVMapLocationService.class;
        }
    };

    public final ProxyReference<RVMapSdkConfigService> mapSdkConfigService = new ProxyReference<RVMapSdkConfigService>() {
        @Override
        protected Class<RVMapSdkConfigService> getProxy() {
            return RVMapSdkConfigService.class;
        }
    };

    /**
     * Route calculation is held apart from mapRouteService below; the two references name
     * different interfaces, RVCalculateRouteService and RVRouteSearchService.
     */
    public final ProxyReference<RVCalculateRouteService> mapCalculateRouteService = new ProxyReference<RVCalculateRouteService>() {
        @Override
        protected Class<RVCalculateRouteService> getProxy() {
            return RVCalculateRouteService.class;
        }
    };


    public final ProxyReference<RVRouteSearchService> mapRouteService = new ProxyReference<RVRouteSearchService>() {
        @Override
        protected Class<RVRouteSearchService> getProxy() {
            return RVRouteSearchService.class;
        }
    };


}
