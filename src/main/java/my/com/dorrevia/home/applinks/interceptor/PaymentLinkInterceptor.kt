/*
 * Passes the whole link as a string to PaymentLinkDeepLinkHelper and returns that helper's result;
 * the chain is never used.
 */
package my.com.dorrevia.home.applinks.interceptor

import android.app.Activity
import android.net.Uri

import my.com.dorrevia.home.applinks.PaymentLinkDeepLinkHelper

class PaymentLinkInterceptor: ILinkInterceptor {
    override fun intercept(uri: Uri, activity: Activity?, chain: ILinkInterceptor.Chain): Boolean {
       return PaymentLinkDeepLinkHelper.handleDeepLink(activity,uri.toString())
    }
}
