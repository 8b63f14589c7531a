/*
 * Sends click and page-level tracking through EventTrack for the GN QR code page and the payment
 * result page. Each nested object maps one page's start, pause and destroy methods to pageOnStart,
 * pageOnEnd and pageOnDestroy, with the page constant as the key for start and end. The method
 * names match an activity's onStart, onPause and onDestroy callbacks. @JvmStatic lets Java code
 * call them as static methods.
 */
package my.com.dorrevia.payment.gn.monitors

import android.app.Activity

import com.alibaba.fastjson.JSONObject

import kotlin.jvm.JvmStatic

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.util.toValidString

object GNTpaEvenTackMonitor {
    const val SHOW_QR_CODE_PAGE = "TNGAPP.PAY.MAIN"
    const val PAYMENT_SUCCESS = "TNGAPP.PAY.GN_PAYMENT_RESULT"
    const val TNGAPP_PAY_GN_MAIN_APLUSCENTERBTN = "TNGAPP.PAY.GN_MAIN.APlusCenterBtn"

@JvmStatic
    fun gnPaymentBannerEventClick(
        page: Activity?, mpDeepLinkUri: String?,
        bannerUrl: String?
    ) {
        val params = HashMap<String, String>()
        // The deeplink and banner URL are each passed through toValidString, then packed into one
        // JSON string stored under "appData".
        val appData = JSONObject()
        appData["deeplink"] = toValidString(mpDeepLinkUri)
        appData["bannerUrl"] = toValidString(bannerUrl)
        params["appData"] = appData.toString()
        EventTrack.spmClick(
            page,
            TNGAPP_PAY_GN_MAIN_APLUSCENTERBTN, null, params
        )
    }

     object PaymentResultPage {

         @JvmStatic
         fun paymentSuccessOnStartMonitor(page: Activity?) {
            EventTrack.pageOnStart(page, PAYMENT_SUCCESS)
        }

         @JvmStatic
         fun paymentSuccessOnPauseMonitor(page: Activity?, result: String) {
            // The result string is attached only to the end event, not to the start event.
            val params = HashMap<String, String>()
            params["result"] = result
            EventTrack.pageOnEnd(page, PAYMENT_SUCCESS, null, params, null)
        }

         @JvmStatic
         fun paymentSuccessOnDestroyMonitor(page: Activity?) {
            // Destroy takes only the activity, with no page name, unlike start and end.
            EventTrack.pageOnDestroy(page)
        }
    }

    object ShowQrCodePage {

         @JvmStatic
        fun pageOnStartMonitor(page: Activity?) {
            EventTrack.pageOnStart(page, SHOW_QR_CODE_PAGE)
        }

         @JvmStatic
        fun pageOnPauseMonitor(page: Activity?) {
            EventTrack.pageOnEnd(page, SHOW_QR_CODE_PAGE, null, null, null)
        }

         @JvmStatic
        fun pageOnDestroyMonitor(page: Activity?) {
            EventTrack.pageOnDestroy(page)
        }
    }
}
