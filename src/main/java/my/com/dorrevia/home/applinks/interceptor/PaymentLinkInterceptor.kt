package my.com.dorrevia.home.applinks.interceptor

import android.app.Activity
import android.net.Uri

import my.com.dorrevia.common.h5.extension.EKycCheckHelper

class PaymentLinkInterceptor: ILinkInterceptor {
    override fun intercept(uri: Uri, activity: Activity?, chain: ILinkInterceptor.Chain): Boolean {
       // Same shape as the online payment interceptor, but it uses the paymentlink package's
       // helper.
       return EKycCheckHelper.handleDeepLink(activity,uri.toString())
    }
}
