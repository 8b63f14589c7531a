/*
 * Passes the whole link as a string to OnlinePaymentDeepLinkHelper and returns that helper's
 * result; the chain is never used.
 */
package my.com.dorrevia.home.applinks.interceptor

import android.app.Activity
import android.net.Uri

import my.com.dorrevia.home.applinks.OnlinePaymentDeepLinkHelper

class OnlinePaymentInterceptor: ILinkInterceptor {
    override fun intercept(uri: Uri, activity: Activity?, chain: ILinkInterceptor.Chain): Boolean {
      return  OnlinePaymentDeepLinkHelper.handleDeepLink(activity,uri.toString())
    }
}
