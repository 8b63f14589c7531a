/*
 * Handles CleverTap in-app notification button callbacks and opens URLs. fireUrlThroughIntent
 * removes line breaks from a URL. Deep links then go to the URI dispatcher. Any other URL becomes
 * an activity intent started from the client context, and addParams copies its query parameters
 * into the intent extras.
 */
package my.com.dorrevia.common.aliservice.eventtrack

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.annotation.VisibleForTesting

import com.clevertap.android.sdk.InAppNotificationButtonListener

import java.util.HashMap

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.router.LinkMatcher
import my.com.dorrevia.common.router.URIDispatcherImp
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.getIntentWithUri

class TngdInAppNotificationListener : InAppNotificationButtonListener {
    override fun onInAppButtonClick(payload: HashMap<String, String>?) {
        LogUtils.d("onInAppButtonClick")
    }

    @VisibleForTesting
    fun addParams(uri: Uri, bundle: Bundle) {
        val queryParameterNames = uri.queryParameterNames
        // Each query parameter name becomes one string extra. For a repeated name,
        // getQueryParameter returns only the first value, so ?a=1&a=2 puts a="1".
        queryParameterNames?.forEach {
            bundle.putString(it, uri.getQueryParameter(it))
        }
    }

    @VisibleForTesting
    fun fireUrlThroughIntent(url: String) {
        // Line breaks are stripped before parsing so that they never reach the URI, the deep-link
        // check or the intent.
        val replace = url.replace("\n", "", false)
            .replace("\r", "", false)
        val uri = Uri.parse(replace)
        if (LinkMatcher.isDeepLink(uri)) {
            URIDispatcherImp.dispatchURI(replace)
            return
        }

        val bundle = Bundle()
        addParams(uri, bundle)
        val intentWithUri = getIntentWithUri(replace)
        // This flag is needed to call startActivity from a context that is not an activity.
        intentWithUri.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // The extras are attached only when the URL had query parameters.
        if (!bundle.isEmpty) {
            intentWithUri.putExtras(bundle)
        }
        ClientHelper.client.context.startActivity(intentWithUri)
    }
}
