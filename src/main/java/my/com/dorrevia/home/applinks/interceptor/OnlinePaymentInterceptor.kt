package my.com.dorrevia.home.applinks.interceptor

import android.app.Activity
import android.net.Uri

import my.com.dorrevia.common.h5.extension.EKycCheckHelper

class OnlinePaymentInterceptor: ILinkInterceptor {
    override fun intercept(uri: Uri, activity: Activity?, chain: ILinkInterceptor.Chain): Boolean {
      // The result comes straight from the helper, and activity may be null.
      return  EKycCheckHelper.handleDeepLink(activity,uri.toString())
    }
}
