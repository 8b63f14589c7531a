/*
 * Acts as a single facade that the home screen and the landing activity call, forwarding each
 * request to one lazily chosen store service, either Play Store or AppGallery. onClick tracks the
 * home tap and then opens LinkAppStoreServiceActivity. That activity's landing page reports
 * exposure, cancel or the jump to the store through the same service.
 */
package my.com.dorrevia.home.services.model

import android.content.Context
import androidx.annotation.DrawableRes
import my.com.dorrevia.home.bean.ServiceBean
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.appGalleryEnable
import my.com.dorrevia.common.aliservice.amcs.isShowToUser
import my.com.dorrevia.common.internal.navigateTo
import my.com.dorrevia.common.push.PushComponentProvider
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.home.provider.AbsLinkAppStoreI18nProvider
import my.com.dorrevia.home.ui.LinkAppStoreServiceActivity

object LinkAppStoreHelper {
    // Play Store is used unless AppGallery is enabled and Play Store is unavailable
    private val service: LinkAppStoreService by lazy {
        // Chosen once on first access, so later changes to either check do not switch the service
        // for the rest of the process.
        if (if (appGalleryEnable()) playStoreEnable() else true) LinkGooglePlayService()
        else LinkAppGalleryService()
    }

    /**
     * @param moduleId the one, belong to appStore, should be filtered out
     */
    fun canShow(moduleId: String = ""): Boolean {
        // The non-short-circuit `and` runs both checks every time. With a moduleId, a true result
        // also needs that id to match the active store; for example, APPSTORE_HUAWEI while Play
        // Store is active gives false.
        return (service.canShow() and isShowToUser("in-app-services-more-appstore"))
            .let {
                if (moduleId.isEmpty()) it
                else {
                    if (it && service is LinkGooglePlayService && moduleId == "APPSTORE_ANDROID") {
                        true
                    } else if (it && service is LinkAppGalleryService && moduleId == "APPSTORE_HUAWEI") {
                        true
                    } else false
                }
            }
    }

    fun canShowAtHome(): Boolean {
        return isShowToUser("in-app-services-home-appstore")
    }

    fun getServiceBean(): ServiceBean {
        return service.getServiceBean()
    }

    fun onClick(context: Context) {
        service.onHomeServiceClick(context)
        // Tracking runs before the landing activity opens.
        context.navigateTo(LinkAppStoreServiceActivity::class.java)
    }

    fun onLaterClick(context: Context) {
        service.onCancel(context)
    }

    fun onShowLandingPage(context: Context) {
        service.onShowLandingPage(context)
    }

    fun getI18nProvider(): AbsLinkAppStoreI18nProvider {
        return service.getI18nProvider()
    }

    fun navigateToAppStore(context: Context) {
        val serviceName = service.getName()
        LogUtils.d("onJumpToAppStore $serviceName")
        service.navigateToAppStore(context)
    }

    @DrawableRes
    fun getDefaultBanner(): Int {
        return service.getDefaultBanner()
    }

    fun getBannerCdp(): String {
        return service.getBannerCdp()
    }

    fun playStoreEnable(): Boolean {
        var isSupport = false
        try {
            // Needs a valid GMS wrapper and a launchable Play Store package; any exception is
            // swallowed and leaves the result false.
            if (PushComponentProvider.providerGmsWrapper().isValid()) {
                isSupport = ClientHelper.client.context.packageManager.getLaunchIntentForPackage(googlePlayPackageName) != null
            }
        } catch (e: Exception) {
        }
        return isSupport
    }

}
