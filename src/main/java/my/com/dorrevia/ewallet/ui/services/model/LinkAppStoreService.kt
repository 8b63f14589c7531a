/*
 * Describes a service that links to an app store: its name, bean, banner, search matching, landing
 * page, tracking and store navigation, plus hooks for cancelling and adding search entries. Only
 * the package check has a default body; the rest is left to implementers.
 */
package my.com.dorrevia.ewallet.ui.services.model

import android.content.Context
import androidx.annotation.DrawableRes
import my.com.dorrevia.common.ClientHelper as ClientHolder
import my.com.dorrevia.db.SearchBean
import my.com.dorrevia.ewallet.model.ServicesBean

interface LinkAppStoreService {
    fun getName(): String
    fun getServiceBean(): ServicesBean

    fun getBannerCdp(): String

    @DrawableRes
    fun getDefaultBanner(): Int

    fun canSearch(name: String): Boolean

    fun onShowLandingPage(context: Context)

    fun hasMarket(): Boolean

    // Checks whether an app with the given package name is installed
    fun hasMarket(marketPackageName: String): Boolean {
        // Scans the full installed-package list from the client's context, returns on the first
        // exact, case-sensitive name match, and returns false when nothing matches or the list is
        // empty.
        for (packageInfo in ClientHolder.getClient().context.packageManager.getInstalledPackages(0)) {
            if (marketPackageName == packageInfo.packageName) {
                return true
            }
        }
        return false
    }

    fun addTrack(context: Context)

    fun navigateToAppStore(context: Context)

    fun onCancel(context: Context)

    fun addSearchBean(list: ArrayList<SearchBean>)
}
