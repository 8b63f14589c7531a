/*
 * Hands Branch links to the Branch SDK wrapper together with the activity's current intent, and
 * claims them so the chain stops. A null activity passes a null intent.
 */
package my.com.dorrevia.home.applinks.interceptor

import android.app.Activity
import android.net.Uri
import my.com.dorrevia.common.aliservice.eventtrack.BranchSdkWrapper

class BranckInterceptor : ILinkInterceptor {
    override fun intercept(uri: Uri, activity: Activity?, chain: ILinkInterceptor.Chain): Boolean {
        val branchLink = BranchSdkWrapper.isBranchLink(uri)
        if (branchLink) {
            BranchSdkWrapper.onGetUrl(activity, activity?.intent)
        }
        return branchLink
    }
}
