package my.com.dorrevia.common.aliservice.eventtrack

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import io.branch.referral.Branch
import io.branch.referral.BranchError
import io.branch.referral.util.BRANCH_STANDARD_EVENT
import io.branch.referral.util.BranchEvent
import my.com.dorrevia.common.router.URIDispatcherImp
import my.com.dorrevia.common.util.LogUtils
import org.json.JSONObject

/**
 * The app's one door to the Branch SDK: the session that resolves a Branch link the app was
 * opened with (splash, app-link interceptor, scanned QR), the user identity, and standard and
 * custom events. A resolved link's deeplink path is opened through the app's router.
 */
object BranchSdkWrapper {

    private const val BRANCH_HOST = "app.link"
    private const val KEY_DEEPLINK_PATH = "\$deeplink_path"
    private const val KEY_ANDROID_DEEPLINK_PATH = "\$android_deeplink_path"
    private const val KEY_CLICKED_BRANCH_LINK = "+clicked_branch_link"
    private const val MONEY_PACKET_PATH = "MONEYPACKET"

    private var appContext: Context? = null

    fun initBranch(context: Context) {
        appContext = context.applicationContext
        Branch.getAutoInstance(context.applicationContext)
    }

    /**
     * Starts the Branch session for the activity that was opened, with the link of its intent.
     */
    fun onStart(activity: Activity, intent: Intent?) {
        Branch.sessionBuilder(activity)
            .withCallback(Branch.BranchReferralInitListener { params, error -> onSession(activity, params, error) })
            .withData(intent?.data)
            .init()
    }

    /**
     * A Branch link that arrives while the app runs: the session is started again for it.
     */
    fun onGetUrl(activity: Activity?, intent: Intent?) {
        activity ?: return
        intent?.putExtra("branch_force_new_session", true)
        Branch.sessionBuilder(activity)
            .withCallback(Branch.BranchReferralInitListener { params, error -> onSession(activity, params, error) })
            .withData(intent?.data)
            .reInit()
    }

    fun isBranchLink(uri: Uri?): Boolean {
        val host = uri?.host ?: return false
        return host == BRANCH_HOST || host.endsWith(".$BRANCH_HOST")
    }

    fun isBranchMoneyPacket(url: String): Boolean {
        val uri = Uri.parse(url)
        return isBranchLink(uri) && uri.path.orEmpty().contains(MONEY_PACKET_PATH, ignoreCase = true)
    }

    /**
     * A scanned code that is a Branch link is opened in the app; [callback] gets "success" once it
     * is resolved, "-7000" without a network, or the Branch error code. False when the code is no
     * Branch link (the caller goes on with it).
     */
    fun processUrl(url: String, context: Context, callback: (String) -> Unit): Boolean {
        val uri = Uri.parse(url)
        if (!isBranchLink(uri) || context !is Activity) return false
        val intent = Intent(Intent.ACTION_VIEW, uri).putExtra("branch_force_new_session", true)
        context.intent = intent
        Branch.sessionBuilder(context)
            .withCallback(Branch.BranchReferralInitListener { params, error ->
                onSession(context, params, error)
                callback(
                    when {
                        error == null -> "success"
                        error.errorCode == BranchError.ERR_BRANCH_NO_CONNECTIVITY -> "-7000"
                        else -> error.errorCode.toString()
                    }
                )
            })
            .withData(uri)
            .reInit()
        return true
    }

    fun onLogin(userId: String) {
        Branch.getInstance()?.setIdentity(userId)
    }

    fun logout() {
        Branch.getInstance()?.logout()
    }

    fun logStandardEvent(event: BRANCH_STANDARD_EVENT, data: Map<String, String>, alias: String) {
        val context = appContext ?: return
        BranchEvent(event).apply {
            data.forEach { (key, value) -> addCustomDataProperty(key, value) }
            setCustomerEventAlias(alias)
        }.logEvent(context)
    }

    fun logCustomEvent(eventName: String, data: Map<String, String>, alias: String) {
        val context = appContext ?: return
        BranchEvent(eventName).apply {
            data.forEach { (key, value) -> addCustomDataProperty(key, value) }
            setCustomerEventAlias(alias)
        }.logEvent(context)
    }

    @JvmStatic
    fun invokeStandardEventCallback(function: Function2<Any?, Any?, Any?>, first: Any?, second: Any?) {
        function.invoke(first, second)
    }

    @JvmStatic
    fun invokeCustomEventCallback(function: Function2<Any?, Any?, Any?>, first: Any?, second: Any?) {
        function.invoke(first, second)
    }

    private fun onSession(activity: Activity, params: JSONObject?, error: BranchError?) {
        if (error != null) {
            LogUtils.i("branch session error ${error.errorCode}: ${error.message}")
        }
        BranchSdkTracker.uploadBranchLinkEvent(error == null, params ?: JSONObject())
        if (error != null || params == null || !params.optBoolean(KEY_CLICKED_BRANCH_LINK)) return
        val path = params.optString(KEY_ANDROID_DEEPLINK_PATH).ifEmpty { params.optString(KEY_DEEPLINK_PATH) }
        if (path.isNotEmpty()) {
            URIDispatcherImp.dispatchURI(activity, path)
        }
    }
}
