/*
 * Second process-wide holder, built like the map service pool: a private constructor, a single
 * INSTANCE and final ProxyReference fields whose getProxy returns the interface each stands for.
 * Its references fall into two groups. The first is framework and host services: bundle, SPM
 * tracking, monitoring, app manager, config and the map app service. The second is one factory
 * interface per map SDK variant, including 2D, 3D, a separate V7 3D factory, web and limited
 * factories. The pool only exposes these references; nothing here chooses between the factories.
 */
package com.alibaba.ariver.commonability.map;

import com.alibaba.ariver.app.api.AppManager;
import com.alibaba.ariver.app.api.monitor.RVMonitor;
import com.alibaba.ariver.commonability.core.ProxyReference;
import com.alibaba.ariver.commonability.map.api.app.RVMapAppService;
import com.alibaba.ariver.commonability.map.api.bundle.RVMapBundleService;
import com.alibaba.ariver.commonability.map.api.log.RVMapSpmTracker;
import com.alibaba.ariver.commonability.map.api.sdk.alipay.ILimitedMapSDKFactory;
import com.alibaba.ariver.commonability.map.api.sdk.amap2d.IAMap2DSDKFactory;
import com.alibaba.ariver.commonability.map.api.sdk.amap3d.IAMap3DSDKFactory;
import com.alibaba.ariver.commonability.map.api.sdk.amap3d.IAMap3DSDKFactoryV7;
import com.alibaba.ariver.commonability.map.api.sdk.google.IGoogleSDKFactory;
import com.alibaba.ariver.commonability.map.api.sdk.huawei.IHWSDKFactory;
import com.alibaba.ariver.commonability.map.api.sdk.mapbox.IMapBoxSDKFactory;
import com.alibaba.ariver.commonability.map.api.sdk.web.IWebMapSDKFactory;
import com.alibaba.ariver.kernel.common.service.RVConfigService;

public class MapSDKProxyPool {
    /**
     * Assigned only after the constructor has run every field initializer, so a reader of INSTANCE
     * finds all references already set.
     */
    public static final MapSDKProxyPool INSTANCE = new MapSDKProxyPool();

    /**
     * Private so the references below exist once per class loader.
     */
    private MapSDKProxyPool() {
    }

    public final ProxyReference<RVMapBundleService> mapBundleService = new ProxyReference<RVMapBundleService>() {
        @Override
        protected Class<RVMapBundleService> getProxy() {
            return RVMapBundleService.class;
        }
    };

    public final ProxyReference<RVMapSpmTracker> mapSpmTracker = new ProxyReference<RVMapSpmTracker>() {
        @Override
        protected Class<RVMapSpmTracker> getProxy() {
            return RVMapSpmTracker.class;
        }
    };

    /**
     * Framework-level services (monitor, app manager, config) are wrapped here too, so map code
     * reaches them through the same INSTANCE path as its own interfaces.
     */
    public final ProxyReference<RVMonitor> monitor = new ProxyReference<RVMonitor>() {
        @Override
        protected Class<RVMonitor> getProxy() {
            return RVMonitor.class;
        }
    };

    public final ProxyReference<AppManager> appManager = new ProxyReference<AppManager>() {
        @Override
        protected Class<AppManager> getProxy() {
            return AppManager.class;
        }
    };

    public final ProxyReference<RVConfigService> configService = new ProxyReference<RVConfigService>() {
        @Override
        protected Class<RVConfigService> getProxy() {
            return RVConfigService.class;
        }
    };

    /**
     * Each SDK factory interface gets its own reference. A new SDK variant needs one more import
     * and one more field in this shape, with the class literal matching the type argument.
     */
    public final ProxyReference<IAMap2DSDKFactory> aMap2DSDKFactory = new ProxyReference<IAMap2DSDKFactory>() {
        @Override
        protected Class<IAMap2DSDKFactory> getProxy() {
            return IAMap2DSDKFactory.class;
        }
    };

    /**
     * aMap3DSDKFactoryV7 further down is a separate reference with its own interface class; the
     * two 3D factories are not merged here.
     */
    public final ProxyReference<IAMap3DSDKFactory> aMap3DSDKFactory = new ProxyReference<IAMap3DSDKFactory>() {
        @Override
        protected Class<IAMap3DSDKFactory> getProxy() {
            return IAMap3DSDKFactory.class;
        }
    };

    public final ProxyReference<IGoogleSDKFactory> googleSDKFactory = new ProxyReference<IGoogleSDKFactory>() {
        @Override
        protected Class<IGoogleSDKFactory> getProxy() {
            return IGoogleSDKFactory.class;
        }
    };

    public final ProxyReference<IHWSDKFactory> hwSDKFactory = new ProxyReference<IHWSDKFactory>() {
        @Override
        protected Class<IHWSDKFactory> getProxy() {
            return IHWSDKFactory.class;
        }
    };

    public final ProxyReference<IWebMapSDKFactory> webMapSDKFactory = new ProxyReference<IWebMapSDKFactory>() {
        @Override
        protected Class<IWebMapSDKFactory> getProxy() {
            return IWebMapSDKFactory.class;
        }
    };

    public final ProxyReference<ILimitedMapSDKFactory> limitedMapSDKFactory = new ProxyReference<ILimitedMapSDKFactory>() {
        @Override
        protected Class<ILimitedMapSDKFactory> getProxy() {
            return ILimitedMapSDKFactory.class;
        }
    };

    public final ProxyReference<IAMap3DSDKFactoryV7> aMap3DSDKFactoryV7 = new ProxyReference<IAMap3DSDKFactoryV7>() {
        @Override
        protected Class<IAMap3DSDKFactoryV7> getProxy() {
            return IAMap3DSDKFactoryV7.class;
        }
    };

    public final ProxyReference<IMapBoxSDKFactory> mapBoxSDKFactory = new ProxyReference<IMapBoxSDKFactory>() {
        @Override
        protected Class<IMapBoxSDKFactory> getProxy() {
            return IMapBoxSDKFactory.class;
        }
    };
    
    /**
     * Declared last, but it is still initialized before INSTANCE is assigned, because field order
     * inside the class does not change that.
     */
    public final ProxyReference<RVMapAppService> mapAppService = new ProxyReference<RVMapAppService>() {
        @Override
        protected Class<RVMapAppService> getProxy() {
            return RVMapAppService.class;
        }
    };
}
