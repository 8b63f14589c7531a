/*
 * Routes links that launch the app: an Intent counts only when its action is ACTION_VIEW and it
 * carries data, and that Uri is handed to an ordered interceptor chain. handleIntent first records
 * any data string containing onelink as a tracking event, then dispatches the Uri, forwarding
 * isHotStart to the GoInvest interceptor. getCbhColdStartRegion and isRegisterRouter reuse the
 * same ACTION_VIEW filter, one to read a region code from the home deep link and the other to
 * detect the exact register deep link.
 */
package my.com.dorrevia.home.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.home.applinks.interceptor.AcQrCodeInterceptor
import my.com.dorrevia.home.applinks.interceptor.AppLinkInterceptor
import my.com.dorrevia.home.applinks.interceptor.BranckInterceptor
import my.com.dorrevia.home.applinks.interceptor.ChainImpl
import my.com.dorrevia.home.applinks.interceptor.DeepLinkInterceptor
import my.com.dorrevia.home.applinks.interceptor.GoInvestInterceptor
import my.com.dorrevia.home.applinks.interceptor.OneLinkInterceptor
import my.com.dorrevia.home.applinks.interceptor.OnlinePaymentInterceptor
import my.com.dorrevia.home.applinks.interceptor.PaymentLinkInterceptor
import org.jetbrains.annotations.VisibleForTesting
import my.com.dorrevia.common.aliservice.storage.StorageHelper

class SplashRouterManager {
    private fun dispatchUri(activity: Activity, appLinkData: Uri, isHotStart: Boolean) {
        try {
            val chainImpl = ChainImpl()
            // Interceptors are registered in this order before process runs on the Uri; any
            // exception thrown while building or processing the chain is caught and logged, so
            // handleIntent still returns normally.
            chainImpl
                .add(BranckInterceptor())
                .add(OneLinkInterceptor())
                .add(GoInvestInterceptor(isHotStart))
                .add(AcQrCodeInterceptor())
                .add(PaymentLinkInterceptor())
                .add(OnlinePaymentInterceptor())
                .add(AppLinkInterceptor())
                .add(DeepLinkInterceptor())
                .process(appLinkData, activity)
        } catch (ex: Exception) {
            LogUtils.e(ex, true)
        }
    }

    private fun logOneLink(intentDataString: String?) {
        // Works on the raw data string, so it runs even for intents that judgmentSource rejects;
        // null or blank strings and strings without onelink are skipped.
        if (!intentDataString.isNullOrBlank() && intentDataString.contains("onelink")) {
            trackLink(intentDataString)
        }
    }

    private fun trackLink(link: String) {
        // Sends one behaviour event carrying the build environment, the stored accountId and the
        // full link.
        EventTrack.behaviour(
            EventReportItem(
                null,
                "TNGAPP.APPSFLYER.OPEN.ONELINK",
                null,
                hashMapOf(
                    "environment" to ClientHelper.getTngBuildConfig().environment,
                    "userid" to StorageHelper.getString("accountId"),
                    "onelink" to link
                )
            )
        )
    }

    /**
     * Reads the region code from the home deep link on a cold start.
     *
     * @param intent intent from scheme action
     * @return region code, or an empty string
     */
    fun getCbhColdStartRegion(intent: Intent): String {
        val data = judgmentSource(intent)
        if (data?.toValidString()?.isNotEmpty() == true &&
            data.toValidString().contains("tngdwallet://client/dl/home")) {
            return data?.getQueryParameter("regionCode").toValidString()
        }
        return ""
    }

    fun handleIntent(activity: Activity, intent: Intent, isHotStart: Boolean) {
        LogUtils.i(" attribute  handleIntent")
        logOneLink(intent.dataString)
        judgmentSource(intent)?.let { dispatchUri(activity, it, isHotStart) }
    }

    /**
     * judgment type
     */
    @VisibleForTesting
    fun judgmentSource(intent: Intent): Uri? {
        val ac_connect_action = intent.action
        val sourceAction = intent.data
        LogUtils.i(" attribute AC connect-->0  $sourceAction action $ac_connect_action")
        // Both conditions are needed: a non-VIEW action with data, or a VIEW action without data,
        // yields null, and callers then skip dispatch or return their default.
        return if (Intent.ACTION_VIEW == ac_connect_action && sourceAction != null) {
            sourceAction
        } else {
            null
        }
    }

    fun isRegisterRouter(intent: Intent):Boolean {
        val data = judgmentSource(intent)
        val url = data?.toString()?.trim()
        return "tngdwallet://client/dl/register" == url
    }
}
