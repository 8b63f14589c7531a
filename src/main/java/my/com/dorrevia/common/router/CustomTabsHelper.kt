/*
 * Opens URLs in a Custom Tab pinned to one browser package, with the app toolbar color for both
 * light and dark schemes. When no package is cached, it picks the first browser that resolves a
 * Custom Tabs service, records an exposure event and caches that package in the singleton. Launch
 * failures show a localized browser-not-found toast and return false.
 */
package my.com.dorrevia.common.router

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast

import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsService
import androidx.core.content.ContextCompat

import my.com.dorrevia.common.R
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.internal.customResolveService
import my.com.dorrevia.common.multilingual.CommonMultiLangProvider

object CustomTabsHelper {
    /**
     * Browser chosen by findBestBrowserPackage and reused across calls; a null or blank value
     * triggers a new search.
     */
    private var packageNameToUse: String? = null

    /**
     * Fallback order used when InAppWebUrlAmcsCenter returns an empty list; earlier entries win.
     */
    private val localSupportedBrowsers = listOf(
        "com.android.chrome",
        "com.microsoft.emmx",
        "org.mozilla.firefox",
        "com.brave.browser",
        "com.sec.android.app.sbrowser",
        "com.huawei.browser",
        "com.mi.globalbrowser",
    )

    fun launchUrl(context: Context, url: String?): Boolean {
        val customTabColorSchemeParams = buildColorSchemeParams(context)
        val customTabsIntent = CustomTabsIntent.Builder()
            .setDefaultColorSchemeParams(customTabColorSchemeParams)
            .setColorSchemeParams(CustomTabsIntent.COLOR_SCHEME_DARK, customTabColorSchemeParams)
            .build()
        // Null or blank URLs return false before any tracking or launch, and the intent built
        // above is discarded.
        if (url.isNullOrBlank()) return false

        val formattedUrl = url


        val dataMap = HashMap<String, String>()
        dataMap.put("url", formattedUrl)
        // A launch failure on the cached path shows the toast and clears the cache so the next
        // launch searches again.
        if (!packageNameToUse.isNullOrBlank()) {
            customTabsIntent.intent.apply {
                this.setPackage(packageNameToUse)
                this.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            return try {
                customTabsIntent.launchUrl(context, Uri.parse(formattedUrl))
                true
            } catch (e: Exception) {
                packageNameToUse = null
                Toast.makeText(
                    context,
                    CommonMultiLangProvider().browserNotFound,
                    Toast.LENGTH_SHORT
                ).show()
                false
            }
        } else {
            // May store null when no listed browser resolves. setPackage(null) then leaves the
            // intent unrestricted, and the next call searches again.
            packageNameToUse = findBestBrowserPackage(context)
            customTabsIntent.intent.apply {
                this.setPackage(packageNameToUse)
                this.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // The exposure event is sent only on this search path, so cached launches are not
            // tracked.
            EventTrack.spmExpose(
                EventReportItem(
                    TopActivityProvider.getInstance().getTopActivity(),
                    "TNGAPP.OPEN.URL.INAPP",
                    appData = dataMap
                )
            )
            return try {
                customTabsIntent.launchUrl(context, Uri.parse(formattedUrl))
                true
            } catch (e: Exception) {
                // Unlike the cached path, a failure here keeps packageNameToUse, so a non-null
                // choice is reused next time.
                Toast.makeText(
                    context,
                    CommonMultiLangProvider().browserNotFound,
                    Toast.LENGTH_SHORT
                ).show()
                false
            }
        }
    }

    private fun findBestBrowserPackage(context: Context): String? {
        // For example, if the remote list is empty and only Firefox offers the service, this
        // returns org.mozilla.firefox.
        val browserList = InAppWebUrlAmcsCenter.getSupportedBrowser().takeIf { it.isNotEmpty() }
            ?: localSupportedBrowsers

        for (packageName in browserList) {
            val serviceIntent = Intent().apply {
                action = CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION
                `package` = packageName
            }

            if (context.packageManager.customResolveService(
                    serviceIntent,
                    0
                ) != null
            ) {
                return packageName
            }
        }
        return null
    }

    /**
     * The same params serve the default and dark schemes, so the toolbar color does not change in
     * dark mode.
     */
    private fun buildColorSchemeParams(context: Context): CustomTabColorSchemeParams {
        return CustomTabColorSchemeParams.Builder()
            .setToolbarColor(ContextCompat.getColor(context, R.color.tngd_005ABE))
            .build()
    }
}
