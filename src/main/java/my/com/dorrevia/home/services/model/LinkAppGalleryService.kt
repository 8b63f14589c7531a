/*
 * Provides the AppGallery variant of the app-store linking flow. It decides visibility from the
 * HMS wrapper and picks a service bean from the homepage segmentation switch. Before each
 * landing-page action it sends SPM and CleverTap events through the interface's default tracking
 * methods. LinkAppStoreHelper picks this class only when AppGallery is enabled and the Play Store
 * check fails, and then routes all of its calls here.
 */
package my.com.dorrevia.home.services.model

import android.content.Context
import my.com.dorrevia.home.bean.ServiceBean
import my.com.dorrevia.common.internal.navigateTo
import my.com.dorrevia.common.push.PushComponentProvider
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.getIntentWithUri
import my.com.dorrevia.home.R
import my.com.dorrevia.home.provider.LinkAppGalleryI18nProvider
import my.com.dorrevia.home.services.mpc.HomepageSegmentationAmcsCenter
import my.com.dorrevia.home.utils.LinkAppGalleryBean
import my.com.dorrevia.home.utils.LinkAppGalleryMpcBean

class LinkAppGalleryService : LinkAppStoreService {
    override fun canShow(): Boolean {
        val wrapper = PushComponentProvider.providerHmsWrapper()
        // Shown only on Huawei devices whose HMS version is at least 60000000; a null version
        // counts as 0, which hides the entry.
        return if (wrapper.isHuaWei()) (wrapper.getHmsVersion() ?: 0) >= 60000000
        else false
    }

    override fun getServiceBean(): ServiceBean {
        // The switch is read on each call rather than cached here.
        return if (HomepageSegmentationAmcsCenter.isHomepageSegmentationOn()) {
            LinkAppGalleryMpcBean
        } else {
            LinkAppGalleryBean
        }
    }

    override fun getBannerCdp(): String {
        return "LINK_APP_STORE_LANDING_BANNER_APP_GALLERY"
    }

    override fun getDefaultBanner(): Int {
        return R.drawable.landing_banner_app_gallery
    }

    override fun getName(): String {
        return "AppGallery"
    }

    override fun navigateToAppStore(context: Context) {
        spmClick(context, landPageSpmId + ".LinkBtn")
        cleverTapClick(appGallery, "linkToAppGalleryNow")
        try {
            // Tracking fires before the jump, so events are sent even when building or starting
            // the intent fails; such failures are only logged, not rethrown.
            val intent = getIntentWithUri(url)
            context.navigateTo(intent)
        } catch (e: Exception) {
            LogUtils.e("navigateToAppGallery  ${e.cause}")
        }
    }

    override fun onCancel(context: Context) {
        spmClick(context, landPageSpmId + ".LaterBtn")
        cleverTapClick(appGallery, "maybeLater")
    }

    override fun onHomeServiceClick(context: Context) {
        spmClick(context, appGallerySpmId)
        cleverTapClick("homepage", appGallery, "appGalleryClick")
    }

    override fun onShowLandingPage(context: Context) {
        spmExpose(context, landPageSpmId + ".Launch")
        cleverTapView("appGalleryMainView", appGallery, "appGalleryMain")
    }

    override fun getI18nProvider(): LinkAppGalleryI18nProvider {
        return LinkAppGalleryI18nProvider()
    }


    private val url = "pay://com.huawei.hwid.external/EWalletListActivity?EwalletType=IAP_EWALLET_EVVENOR"

    private val appGallerySpmId = "TNGAPP.HOME.SERVICE.AppGallery"

    private val landPageSpmId = "TNGAPP.SERVICE.APPGALLERY"

    private val appGallery = "appGallery"
}
