/*
 * Registers the app's JavaScript bridge plugins with the AppContainerKit singleton so that pages
 * in the web container can reach native actions. registerPlugins builds one new instance of each
 * of 26 plugin classes and passes it to registerPlugin. Plugins such as DeepLinkH5Plugin declare
 * the action names they answer in onPrepare and return true from handleEvent for those names. Each
 * call creates fresh instances, so a second call hands a second set of objects to registerPlugin.
 */
package my.com.dorrevia.ewallet.h5;

import com.alipay.iap.android.webapp.sdk.kit.AppContainerKit;

import my.com.dorrevia.ewallet.h5.jsapi.DeepLinkH5Plugin;
import my.com.dorrevia.ewallet.h5.jsapi.H5AbTestPlugin;
import my.com.dorrevia.ewallet.h5.jsapi.H5OcrPlugin;
import my.com.dorrevia.ewallet.h5.jsapi.JSAddCardOtpPlugin;
import my.com.dorrevia.ewallet.h5.jsapi.JSCallABLPlugin;
import my.com.dorrevia.ewallet.h5.jsapi.JSCallNativePlugin;
import my.com.dorrevia.ewallet.h5.jsapi.JSCallPhoneNumber;
import my.com.dorrevia.ewallet.h5.jsapi.JSCdpPlugin;
import my.com.dorrevia.ewallet.h5.jsapi.JSEnvInfoPlugin;
import my.com.dorrevia.ewallet.h5.jsapi.JSGetAuthCodePlugin;
import my.com.dorrevia.ewallet.h5.jsapi.JSGetCdpSpaceInfoPlugin;
import my.com.dorrevia.ewallet.h5.jsapi.JSGetGrayScalePlugin;
import my.com.dorrevia.ewallet.h5.jsapi.JSGetInboxAllMessagePlugin;
import my.com.dorrevia.ewallet.h5.jsapi.JSGetLocationPlugin;
import my.com.dorrevia.ewallet.h5.jsapi.JSGetNickNamePlugin;
import my.com.dorrevia.ewallet.h5.jsapi.JSGetProfileInfo;
import my.com.dorrevia.ewallet.h5.jsapi.JSInboxDeleteMessagePlugin;
import my.com.dorrevia.ewallet.h5.jsapi.JSInboxMessageHasBeenReadPlugin;
import my.com.dorrevia.ewallet.h5.jsapi.JSTrackEventPlugin;
import my.com.dorrevia.ewallet.h5.jsapi.JSUpdateFatiguePlugin;
import my.com.dorrevia.ewallet.h5.jsapi.JSUpdateProfileInfo;
import my.com.dorrevia.ewallet.h5.jsapi.JSUserInfoPlugin;
import my.com.dorrevia.ewallet.h5.jsapi.KyuBizJSPlugin;
import my.com.dorrevia.ewallet.h5.jsapi.PromotionBizJSPlugin;
import my.com.dorrevia.ewallet.h5.jsapi.RiskControlH5Plugin;
import my.com.dorrevia.ewallet.h5.jsapi.SharePanelH5Plugin;

public class H5PluginInitHelper {

    /**
     * DeepLinkH5Plugin, registered first, answers startDeepLink by passing the page's scheme
     * parameter and activity to URIDispatcher.
     */
    public static void registerPlugins() {
        // register bridge
        AppContainerKit.getInstance().registerPlugin(new DeepLinkH5Plugin());
        AppContainerKit.getInstance().registerPlugin(new JSEnvInfoPlugin());
        AppContainerKit.getInstance().registerPlugin(new JSUserInfoPlugin());
        AppContainerKit.getInstance().registerPlugin(new RiskControlH5Plugin());
        AppContainerKit.getInstance().registerPlugin(new SharePanelH5Plugin());
        AppContainerKit.getInstance().registerPlugin(new PromotionBizJSPlugin());
        // JSCallABLPlugin answers callABL by forwarding a named API request, after adding the
        // stored login, session and account ids to its params.
        AppContainerKit.getInstance().registerPlugin(new JSCallABLPlugin());
        AppContainerKit.getInstance().registerPlugin(new KyuBizJSPlugin());
        // H5AbTestPlugin answers getAbTestData with one value from the amcsExperiment config
        // section.
        AppContainerKit.getInstance().registerPlugin(new H5AbTestPlugin());
        // JSAddCardOtpPlugin and H5OcrPlugin reply later, when an EventBus event arrives, so they
        // subscribe in onInitialize and unsubscribe in onRelease.
        AppContainerKit.getInstance().registerPlugin(new JSAddCardOtpPlugin());
        // JSCallNativePlugin answers callNative and routes bind-card results to native screens by
        // their source and action.
        AppContainerKit.getInstance().registerPlugin(new JSCallNativePlugin());
        AppContainerKit.getInstance().registerPlugin(new JSGetAuthCodePlugin());
        AppContainerKit.getInstance().registerPlugin(new JSGetLocationPlugin());
        AppContainerKit.getInstance().registerPlugin(new H5OcrPlugin());
        AppContainerKit.getInstance().registerPlugin(new JSGetCdpSpaceInfoPlugin());
        AppContainerKit.getInstance().registerPlugin(new JSUpdateFatiguePlugin());
        AppContainerKit.getInstance().registerPlugin(new JSGetNickNamePlugin());
        AppContainerKit.getInstance().registerPlugin(new JSCdpPlugin());
        AppContainerKit.getInstance().registerPlugin(new JSTrackEventPlugin());
        AppContainerKit.getInstance().registerPlugin(new JSGetGrayScalePlugin());
        AppContainerKit.getInstance().registerPlugin(new JSGetProfileInfo());
        AppContainerKit.getInstance().registerPlugin(new JSUpdateProfileInfo());
        AppContainerKit.getInstance().registerPlugin(new JSCallPhoneNumber());
        AppContainerKit.getInstance().registerPlugin(new JSGetInboxAllMessagePlugin());
        AppContainerKit.getInstance().registerPlugin(new JSInboxDeleteMessagePlugin());
        AppContainerKit.getInstance().registerPlugin(new JSInboxMessageHasBeenReadPlugin());
    }
}
