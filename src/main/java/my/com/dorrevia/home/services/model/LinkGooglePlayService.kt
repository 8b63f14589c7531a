/*
 * Provides the Play Store variant of the app-store linking flow, used whenever LinkAppStoreHelper
 * does not pick AppGallery. Visibility reuses the helper's Play Store check. Each landing-page
 * action sends a CleverTap event and an SPM event before acting.
 */
package my.com.dorrevia.home.services.model

import android.content.Context
import my.com.dorrevia.home.bean.ServiceBean
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.getIntentWithUri
import my.com.dorrevia.home.R
import my.com.dorrevia.home.provider.LinkPlayStoreI18nProvider
import my.com.dorrevia.home.services.mpc.HomepageSegmentationAmcsCenter
import my.com.dorrevia.home.utils.LinkPlayStoreBean
import my.com.dorrevia.home.utils.LinkPlayStoreMpcBean

class LinkGooglePlayService : LinkAppStoreService {

    override fun canShow(): Boolean {
        // This is the same check that chose this service, so it also returns false without a valid
        // GMS wrapper or a launchable Play Store package.
        return LinkAppStoreHelper.playStoreEnable()
    }

    override fun getServiceBean(): ServiceBean {
        return if (HomepageSegmentationAmcsCenter.isHomepageSegmentationOn()) {
            LinkPlayStoreMpcBean
        } else {
            LinkPlayStoreBean
        }
    }

    override fun getBannerCdp(): String {
        return "LINK_APP_STORE_LANDING_BANNER_PLAY_STORE"
    }

    override fun getDefaultBanner(): Int {
        return R.drawable.landing_banner_play_store
    }

    override fun getName(): String {
        return "Play Store"
    }

    override fun getI18nProvider(): LinkPlayStoreI18nProvider {
        return LinkPlayStoreI18nProvider()
    }

    override fun onHomeServiceClick(context: Context) {
        spmClick(context, spmId = googlePlaySpmId)
        cleverTapClick("homepage", clickNameValue, cleverTapTag)
    }

    override fun onShowLandingPage(context: Context) {
        spmExpose(context, landingPageExposeSpmId)

        cleverTapView("playStoreMainView", playStore, "playStoreMain")
    }

    override fun onCancel(context: Context) {
        // The one-argument call resolves to the private overload below, which fixes the module
        // name to playStore.
        cleverTapClick("maybeLater")
        spmClick(context, landingPageLaterClickSpmId)
    }

    override fun navigateToAppStore(context: Context) {
        cleverTapClick("linkToPlayStoreNow")

        spmClick(context, landingPageClickSpmId)

        try {
            val intent = getIntentWithUri(googlePlayUrl)
            // Pinning the package makes the URI open only in the Play Store app; if it cannot be
            // started, the exception is caught and logged, not rethrown.
            intent.setPackage(googlePlayPackageName)
            context.startActivity(intent)
        } catch (e: Exception) {
            LogUtils.e("navigateToAppStore  ${e.cause}")
        }
    }

    /**
     * Inside this class, this property shadows the top-level constant of the same value.
     */
    private val googlePlayPackageName = "com.android.vending"

    private val googlePlayUrl = "https://play.google.com/store/paymentmethods"

    private val googlePlaySpmId = "TNGAPP.HOME.SERVICE.PLAYSTORE"

    private val landingPageClickSpmId = "TNGAPP.SERVICE.PLAYSTORE.LinkBtn"

    private val landingPageLaterClickSpmId = "TNGAPP.SERVICE.PLAYSTORE.LaterBtn"

    private val landingPageExposeSpmId = "TNGAPP.SERVICE.APPSTORE.Launch"

    private val cleverTapTag = "playStoreClick"

    private val clickNameValue = "playStore"

    val playStore = "playStore"

    /**
     * Lets the landing-page events share one module name while the interface's two- and
     * three-argument form stays available for the home tap.
     */
    private fun cleverTapClick(clickName: String) = cleverTapClick(playStore, clickName)
}
