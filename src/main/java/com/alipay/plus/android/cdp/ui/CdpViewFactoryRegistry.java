/*
 * Singleton map from a space type string to the ICdpViewFactory that builds views of that type;
 * CdpLayout looks factories up here. The constructor registers the DEFAULT, CAROUSEL, BANNER,
 * ANNOUNCEMENT and POPUP factories. register adds a factory or, for a type already present,
 * replaces the existing one.
 */
package com.alipay.plus.android.cdp.ui;

import androidx.annotation.NonNull;

import com.alipay.plus.android.cdp.ui.view.announcement.AnnouncementCdpViewFactory;
import com.alipay.plus.android.cdp.ui.view.banner.BannerCdpViewFactory;
import com.alipay.plus.android.cdp.ui.view.carousel.CarouselCdpViewFactory;
import com.alipay.plus.android.cdp.ui.view.defaults.DefaultCdpViewFactory;
import com.alipay.plus.android.cdp.ui.view.popup.PopupCdpViewFactory;

import java.util.HashMap;
import java.util.Map;

public class CdpViewFactoryRegistry {
    /**
     * Instance field initializers run before this body, so factories already exists here.
     * SPACE_TYPE_DEFAULT is a compile-time constant, so using it before its declaration is fine.
     */
    private CdpViewFactoryRegistry() {
        //singleton; register default builders
        register(SPACE_TYPE_DEFAULT, new DefaultCdpViewFactory());
        register("CAROUSEL", new CarouselCdpViewFactory());
        register("BANNER", new BannerCdpViewFactory());
        register("ANNOUNCEMENT", new AnnouncementCdpViewFactory());
        register("POPUP", new PopupCdpViewFactory());
    }

    private static final CdpViewFactoryRegistry INSTANCE = new CdpViewFactoryRegistry();

    public static CdpViewFactoryRegistry getInstance() {
        return INSTANCE;
    }

    public static final String SPACE_TYPE_DEFAULT = "DEFAULT";

    /**
     * Plain HashMap without synchronization; looking up an unregistered type returns null.
     */
    private Map<String, ICdpViewFactory> factories = new HashMap<>();

    public ICdpViewFactory getCdpViewFactory(String spaceType) {
        return factories.get(spaceType);
    }

    public void register(@NonNull String spaceType, @NonNull ICdpViewFactory factory) {
        factories.put(spaceType, factory);
    }
}
