/*
 * Wires the home module into the app's plugin lifecycle. registerJSBridge exposes the home H5
 * bridge commands. init registers navigators with Hummingbird, attaches CleverTap display-unit
 * audience observers and starts the ads SDK when the carousel switch is on. onLogout clears the
 * module's per-user caches, flags and stored data, reaching the dynamic banners DAO through a Hilt
 * entry point resolved from the application context. The login and member-info hooks only defer to
 * IPlugin's defaults.
 */
package my.com.dorrevia.home

import android.util.ArrayMap

import androidx.annotation.MainThread
import androidx.compose.runtime.internal.StabilityInferred

import com.alibaba.griver.core.bridge.GriverBridgeManifest
import com.vn.velretra.sdk.ads.AdsSdkManager

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import my.com.dorrevia.apt.JsBridgeUtil
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.IClient
import my.com.dorrevia.common.IPlugin
import my.com.dorrevia.common.aliservice.amcs.HomeCbAmcsCenter
import my.com.dorrevia.common.aliservice.amcs.homepageCarouselSwitch
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.manager.BannerManager
import my.com.dorrevia.db.dynamic.DynamicBannersDao
import my.com.dorrevia.ewallet.router.RouterParams
import my.com.dorrevia.funding.balance.BalanceTimeSp
import my.com.dorrevia.home.api.HomePopupShownState
import my.com.dorrevia.home.api.IHomeNavigator
import my.com.dorrevia.home.bottombar.HomeBottomBarAmcsCenter
import my.com.dorrevia.home.control.asap.AsapStorageImpl
import my.com.dorrevia.home.fusedlocation.FusedLocationManager
import my.com.dorrevia.home.h5.bridge.CategorizedTilesBridge
import my.com.dorrevia.home.h5.bridge.H5ScanQrBridge
import my.com.dorrevia.home.h5.bridge.HomeBottomBarBridge
import my.com.dorrevia.home.h5.bridge.MpcHomeServiceBridge
import my.com.dorrevia.home.h5.bridge.TilesNavigationBridge
import my.com.dorrevia.home.help.HomeSearchHelper
import my.com.dorrevia.home.services.model.HomeServiceUtil
import my.com.dorrevia.home.services.model.ServiceCacheHelper
import my.com.dorrevia.home.services.mpc.repo.HomeServicesStorageRepository
import my.com.dorrevia.home.ui.banner.BannerStorage
import my.com.dorrevia.home.uxtest.observer.AsapAudienceObserver
import my.com.dorrevia.home.uxtest.observer.UxTestAudienceObserver
import my.com.dorrevia.home.viewmodel.bypassEkycWhitelistLogout
import my.com.dorrevia.kit.pelnevan.PelnevanManager
import my.com.dorrevia.member.ILoginResult
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.promo.ct.GlobalCleverTapDisplayUnitListener
import my.com.dorrevia.promotion.api.navigation.IPromotionNavigator
import my.com.dorrevia.promotion.goyang.PromotionNavigator
import my.com.dorrevia.user.familywallet.FamilyWalletStorage
import my.com.dorrevia.webView.bridge.IBridgeCommand

@StabilityInferred(parameters = 1)
class HomePlugin : IPlugin {
    /**
     * Hilt entry point on the singleton component, which lets onLogout fetch the DAO without
     * constructor injection.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface DynamicBannerEntryPoint {
        fun dynamicBannersDao(): DynamicBannersDao
    }

    /**
     * Commands are registered on two paths: through Pelnevan, as a GriverBridgeManifest naming the
     * bridge class and its command names, and further down through JsBridgeUtil, as new instances
     * keyed by name.
     */
    override fun registerJSBridge() {
        // MpcHomeServiceBridge serves two commands under one manifest, while each other manifest
        // declares a single command.
        PelnevanManager.registerBridges(
            GriverBridgeManifest(
                MpcHomeServiceBridge::class.java,
                listOf("tngdNotifyHomeServiceResult", "tngdGetAppStoreType")
            )
        )
        PelnevanManager.registerBridges(
            GriverBridgeManifest(HomeBottomBarBridge::class.java, listOf("tngdHomeBottomBarData"))
        )

        // 注册H5与Android的交互
        PelnevanManager.registerBridges(
            GriverBridgeManifest(CategorizedTilesBridge::class.java, listOf("tngdCategorizedTiles"))
        )
        PelnevanManager.registerBridges(
            GriverBridgeManifest(TilesNavigationBridge::class.java, listOf("tngdTilesNavigation"))
        )
        // 注册H5扫码交互
        PelnevanManager.registerBridges(
            GriverBridgeManifest(H5ScanQrBridge::class.java, listOf("tngdScanQr"))
        )
        // These names must match the Pelnevan registrations above so both bridge paths expose the
        // same commands. tngdNotifyHomeServiceResult and tngdGetAppStoreType are registered only
        // with Pelnevan.
        val bridges = ArrayMap<String, IBridgeCommand>()
        bridges["tngdScanQr"] = H5ScanQrBridge()
        bridges["tngdHomeBottomBarData"] = HomeBottomBarBridge()
        bridges["tngdCategorizedTiles"] = CategorizedTilesBridge()
        bridges["tngdTilesNavigation"] = TilesNavigationBridge()
        // The whole map is handed over in one call, after all four entries are in place.
        JsBridgeUtil.addBridge(bridges)
    }

    override fun init(client: IClient) {
        // Maps the IHomeNavigator interface to HomeNavigator, so other modules can obtain home
        // navigation from Hummingbird.
        Hummingbird.registerPrototype(IHomeNavigator::class.java, HomeNavigator::class.java)
        // GO Yang (promotion) has no plugin of its own; Near Me and the merchant pages reach it
        // through this navigator.
        Hummingbird.registerPrototype(IPromotionNavigator::class.java, PromotionNavigator::class.java)
        // CleverTap's display units carry the user's UX-test and ASAP audiences for as long as the app runs.
        GlobalCleverTapDisplayUnitListener.addObserver(UxTestAudienceObserver())
        // ILoginStorage is fetched from Hummingbird during init, so that binding must already be
        // available when this plugin initialises.
        GlobalCleverTapDisplayUnitListener.addObserver(AsapAudienceObserver(AsapStorageImpl(Hummingbird.provide(ILoginStorage::class.java))))
        // 广告 SDK 初始化（仅在 AMCS homepageCarouselSwitch 开关开启时才初始化）
        if (homepageCarouselSwitch() && !AdsSdkManager.isInitialized()) {
            // The isInitialized check stops a repeated init from initialising the SDK twice. If
            // the switch is off at init time, the SDK stays uninitialised until init runs again.
            AdsSdkManager.initialize(client.context)
        }
    }

    /**
     * Restates the IPlugin default; the value comes straight from super.
     */
    override val autoRemoveWhenLogout: Boolean
        get() = super.autoRemoveWhenLogout

    /**
     * 登出
     */
    override fun onLogout(userId: String?) {
        AdsSdkManager.clearAdsDataOnLogout()
        HomePopupShownState.onLogout()
        // Reset to false so the next login starts without a deep-link block.
        RouterParams.blockDeepLinkAfterLogin = false
        ServiceCacheHelper.clearESubsidyWhiteList()
        HomeServicesStorageRepository.getInstance().clearCacheWhenLogout()
        // 停止位置更新
        FusedLocationManager.removeLocationUpdates()
        // Restores HomeServiceUtil.isNeedSpm to true for the next session.
        HomeServiceUtil.isNeedSpm = true
        // The entry point is resolved on the calling thread, and only clearAll moves to the IO
        // dispatcher.
        val entrypoint = EntryPointAccessors
            .fromApplication(
                ClientHelper.client.context,
                DynamicBannerEntryPoint::class.java,
            )
        // Launched in the client scope and not awaited, so onLogout returns before the dynamic
        // banners table is cleared.
        ClientHelper.clientScope.launch(Dispatchers.IO) {
            entrypoint
                .dynamicBannersDao()
                .clearAll()
        }
        // Storage is scoped by userId, and a null userId is passed through as is.
        FamilyWalletStorage(userId).clear()
        // Both BannerManager flags go back to true, so the next user's first dismiss and first
        // dynamic query count as first again.
        BannerManager.firstDismiss = true
        BannerManager.firstDynamicQuery = true
        BalanceTimeSp().clear()

        // Each AMCS center gets its own logout call, alongside the local stores cleared around
        // them.
        HomeBottomBarAmcsCenter.logout()
        HomeCbAmcsCenter.logout()
        BannerStorage().clear()
        // e-KYC whitelist storage cleared on logout
        bypassEkycWhitelistLogout(userId)
        // Search cache cleared on logout
        HomeSearchHelper.clearCache()
    }

    /**
     * 登陆
     */
    @MainThread
    override fun onLogin(userId: String?) {
        // Defers wholly to IPlugin's default. @MainThread marks that callers must invoke it on the
        // main thread.
        super.onLogin(userId)
    }

    /**
     * Defers to IPlugin's default, with nothing home-specific stored from the login result.
     */
    override fun onSaveMemberInfo(result: ILoginResult) {
        super.onSaveMemberInfo(result)
    }
}
