/*
 * Defines the contract each app-store variant fulfils for LinkAppStoreHelper: visibility, banner,
 * texts, bean and the landing-page actions. Its default tracking methods forward to
 * LinkAppStoreTracking with the implementing service as the first argument. Implementations
 * therefore supply only ids and names.
 */
package my.com.dorrevia.home.services.model

import android.content.Context
import androidx.annotation.DrawableRes
import my.com.dorrevia.home.bean.ServiceBean
import my.com.dorrevia.home.provider.AbsLinkAppStoreI18nProvider

interface LinkAppStoreService {
    fun getI18nProvider(): AbsLinkAppStoreI18nProvider

    fun getServiceBean(): ServiceBean

    fun navigateToAppStore(context: Context)

    fun onShowLandingPage(context: Context)

    fun onHomeServiceClick(context: Context)

    fun onCancel(context: Context)

    @DrawableRes
    fun getDefaultBanner(): Int

    fun getName(): String

    fun canShow(): Boolean

    fun getBannerCdp(): String

    /**
     * page is typed Any; the shown services pass their Context.
     */
    fun spmClick(page: Any, spmId: String) = LinkAppStoreTracking.spmClick(this, page, spmId)

    fun spmExpose(page: Any, spmId: String) = LinkAppStoreTracking.spmExpose(this, page, spmId)

    fun cleverTapClick(moduleName: String,
                       clickName: String,
                       eventType: String = "") = LinkAppStoreTracking.cleverTapClick(this, moduleName, clickName, eventType)

    fun cleverTapView(tag: String,
                      moduleName: String,
                      viewName: String) = LinkAppStoreTracking.cleverTapView(this, tag, moduleName, viewName)
}
