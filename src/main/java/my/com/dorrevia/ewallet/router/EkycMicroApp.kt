/*
 * Routes e-KYC deeplinks either to a web page URL, to the native HomeEkycVerifyActivity, or to a
 * full-screen generic error dialog. launch picks one of three handlers from the path segments and
 * the ekycRefresh2Switch flag. The prompt handler decides from the cached member check, or from an
 * api fetch on the coroutine scope. Its path and callEkycApi share the sceneType and processType
 * fields, and both open the verify activity only when processType resolves to EKYC_REFRESH.
 */
package my.com.dorrevia.ewallet.router

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.sellania.android.product.microapp.api.BaseMicroApp
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.aliservice.amcs.RefugeeAmcsCenter
import my.com.dorrevia.common.aliservice.amcs.ekycForceRefreshConfig
import my.com.dorrevia.common.aliservice.amcs.ekycRefresh2Switch
import my.com.dorrevia.common.aliservice.amcs.ekycRefreshEnable
import my.com.dorrevia.common.aliservice.amcs.mandateKycSwitch
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.common.util.buildErrorScreenDialogFragment
import my.com.dorrevia.common.util.ext.showWithLifecycle
import my.com.dorrevia.common.view.ILoadingAndToastView
import my.com.dorrevia.home.ekyc.HomeEkycVerifyActivity
import my.com.dorrevia.member.EKycCheckAble
import my.com.dorrevia.member.EkycRequestAble
import my.com.dorrevia.member.EkycRequestAmcsCenter
import my.com.dorrevia.member.IMemberInfoStorage
import my.com.dorrevia.member.MemberCheckAble
import my.com.dorrevia.uikit_v2.errorscreen.views.ErrorScreenLayoutMode
import my.com.dorrevia.uikit_v2.errorscreen.views.ErrorScreenTypes
import my.com.dorrevia.user.rpc.IMemberInfoApi

/**
 * The scope runs on the given dispatcher (Main by default), and member storage is resolved through
 * Hummingbird unless one is passed in.
 */
class EkycMicroApp(
    private val dispatcher: CoroutineDispatcher = Dispatchers.Main,
    private val scope: CoroutineScope = CoroutineScope(dispatcher),
    private val iMemberInfoStorage: IMemberInfoStorage =
        Hummingbird.provide(IMemberInfoStorage::class.java)
) : BaseMicroApp() {
    /**
     * Overwritten by every launch from the deeplink's sceneType parameter, and again from the
     * member check's actionType on the prompt path.
     */
    private var sceneType: String? = null
    /**
     * Taken from the deeplink's processType parameter. When that is absent, it is derived as
     * "EKYC_" plus the member check's requestType, so a requestType of REFRESH yields
     * EKYC_REFRESH.
     */
    private var processType: String? = null

    /**
     * Function to check for Ekyc status by fetching it from the member info api.
     */
    private fun callEkycApi() {
        // Captured before the coroutine starts. A null activity makes the !! below throw inside
        // the try, which ends in the generic error page.
        val activity: Activity? = TopActivityProvider.getInstance().getTopActivity()
        scope.launch {
            try {
                // Loading UI is switched onto Main explicitly, so it stays on the UI thread even
                // if the scope was built on another dispatcher.
                withContext(Dispatchers.Main) {
                    showLoading(activity = activity!!)
                }
                val infoRPC: IMemberInfoApi = Hummingbird.provide(IMemberInfoApi::class.java)
                // A null fetch result throws here and is handled by the catch as an error page.
                val memberInfoResult: MemberCheckAble = infoRPC.fetchEkyc()!!
                val ekycCheckAble: EkycRequestAble = memberInfoResult.ekycRequestAble
                withContext(Dispatchers.Main) {
                    hideLoading(activity = activity!!)
                    // With no actionType, nothing further happens and the loading indicator has
                    // already been hidden.
                    if (ekycCheckAble.actionType().isEmpty()) return@withContext
                    sceneType = ekycCheckAble.actionType()
                    if (processType.isNullOrEmpty()) {
                        // Only filled when the deeplink gave no processType, so an explicit value
                        // from the link wins over the api's requestType.
                        processType = "EKYC_${ekycCheckAble.requestType()}"
                    }
                    // Any process other than a refresh, including a derived EKYC_FRESH, ends at
                    // the error page instead of the verify screen.
                    if (processType != "EKYC_REFRESH") {
                        showGenericErrorPage()
                        return@withContext
                    }
                    goToEkycPage(activity!!)
                }
            } catch (e: Exception) {
                // Every exception in the fetch or the UI steps above, including a null activity,
                // lands here.
                withContext(Dispatchers.Main) {
                    showGenericErrorPage()
                }
            }
        }
    }

    /**
     * Function to check the cached Ekyc state in the member info storage
     */
    private fun checkEkycHasExpired() = iMemberInfoStorage.ekycCacheIsValid()


    /**
     * Redirection to Ekyc page when ActionType is ready.
     */
    private fun goToEkycPage(activity: Activity) {
        // The extras are fixed to the refresh flow because both callers only reach this after
        // processType equals EKYC_REFRESH.
        val intent = Intent(activity, HomeEkycVerifyActivity::class.java)
        intent.putExtra("data", "EKYC_REFRESH")
        intent.putExtra("isDeeplink", true)
        activity.startActivity(intent)
    }

    /**
     * This function handle new architecture of ekyc deeplink.
     */
    private fun handleEnhanceForDeeplink(sceneType: String?, activity: Activity?) {
        // A sceneType from the deeplink wins when getUrl resolves it to a non-null URL. Otherwise
        // the URL is derived from the cached member check.
        var url: String?
        if (sceneType != null && sceneType.length > 0) {
            url = EKycCheckAble.getUrl(sceneType)
            if (url != null) {
                WebViewMicroApp.splicingContainerTitleColorParameters(activity, url)
                return
            }
        }
        val checkAble: MemberCheckAble = iMemberInfoStorage.getMemberCheckAbleFromCache()
        val ekycCheckAble = checkAble.ekycRequestAble
        // An empty requestType means no pending request, so getUrl gets null.
        if (ekycCheckAble.requestType().isEmpty()) {
            url = EKycCheckAble.getUrl(null)
        } else {
            var type = ekycCheckAble.actionType()
            if (type.isEmpty()) {
                // With a request but no actionType, a completed e-KYC maps to the refresh flow and
                // an incomplete one to the fresh flow.
                type = if (checkAble.isEkycCompleted()) "EKYC_REFRESH" else "EKYC_FRESH"
            }
            url = EKycCheckAble.getUrl(type)
        }
        WebViewMicroApp.splicingContainerTitleColorParameters(activity, url)
    }

    /**
     * Function to handle the ekyc prompt deeplink.
     */
    private fun handleNewDeeplink(map: Map<String, String>, activity: Activity?) {
        // The prompt is silently ignored when source is missing, comes from HOMEPAGE, or the
        // REFRESH popup config is off.
        val source = map["source"]
        processType = map[PROCESS_TYPE_KEY]
        if (source.isNullOrEmpty()
            || SOURCE_HOME == source
            || !EkycRequestAmcsCenter.showPopupEnable("REFRESH")
        ) {
            return
        }
        // An explicit non-refresh processType fails early, before any cache or api lookup.
        if (!processType.isNullOrEmpty() && processType != "EKYC_REFRESH") {
            showGenericErrorPage()
            return
        }
        // Falls back to the top activity; if both are null, the !! at the routing step throws.
        val currentActivity =
            activity ?: TopActivityProvider.getInstance().getTopActivity()
        // Either fetch the Ekyc status from the api or use the cached member check.
        when (checkEkycHasExpired()) {
            // checkEkycHasExpired returns ekycCacheIsValid(); true sends the decision to the api
            // fetch, false reads the cached member check synchronously.
            true -> callEkycApi()
            false -> {
                val checkAble: MemberCheckAble = iMemberInfoStorage.getMemberCheckAbleFromCache()
                val ekycCheckAble = checkAble.ekycRequestAble

                // Same resolution steps as callEkycApi, but on cached data and without a loading
                // indicator.
                if (ekycCheckAble.actionType().isEmpty()) return
                sceneType = ekycCheckAble.actionType()
                if (processType.isNullOrEmpty()) {
                    processType = "EKYC_${ekycCheckAble.requestType()}"
                }
                if (processType != "EKYC_REFRESH") {
                    showGenericErrorPage()
                    return
                }
                // Routing to Ekyc page
                goToEkycPage(currentActivity!!)
            }
        }
    }

    /**
     * Function to support old business logic for Ekyc.
     */
    private fun handleOldLogic(sceneType: String?, activity: Activity?, deepLinkParam: Map<String, String>) {
        // The refresh URL needs both a refresh sceneType and the refresh flag. Otherwise the
        // force-refresh, refugee and mandate flags pick the fresh URL.
        if ("EKYC_REFRESH" == sceneType && ekycRefreshEnable()) {
            val url = EKycCheckAble.getUrl("EKYC_REFRESH")
            WebViewMicroApp.splicingContainerTitleColorParameters(activity, url)
        } else if (ekycForceRefreshConfig() || RefugeeAmcsCenter.refugeeEnable() || mandateKycSwitch) {
            val url = EKycCheckAble.getUrl("EKYC_FRESH")
            val from = deepLinkParam["from"]
            val sb = StringBuilder()
            sb.append(url)
            if (!from.isNullOrEmpty()) {
                // Appended with "&", whereas toOldEkyc joins from with "?".
                sb.append("&from=$from")
            }
            WebViewMicroApp.splicingContainerTitleColorParameters(activity, sb.toString())
        } else {
            // Reached only when none of the refresh, force, refugee or mandate switches apply.
            toOldEkyc(
                activity,
                deepLinkParam["from"]
            )
        }
    }
    /**
     * Hides the loading if the activity supports it
     */
    private fun hideLoading(activity: Activity) {
        // Activities that do not implement ILoadingAndToastView get no loading UI and no error.
        if (activity is ILoadingAndToastView) {
            activity.hideLoading()
        }
    }
    /**
     * Shows the loading if the activity supports it
     */
    private fun showLoading(activity: Activity) {
        if (activity is ILoadingAndToastView) {
            activity.showLoading()
        }
    }

    /**
     * Function to show GenericError page.
     */
    private fun showGenericErrorPage() {
        // The top activity is read at call time, so the dialog appears on whatever screen is in
        // front, not necessarily the deeplink's activity.
        val topActivity = TopActivityProvider.getInstance().getTopActivity()
        val activity: FragmentActivity? = when (topActivity) {
            is FragmentActivity -> topActivity
            else -> null
        }
        val fm = activity?.supportFragmentManager
        // Only runs for a FragmentActivity, which is a LifecycleOwner, so the cast holds. A result
        // posted under ES_REQUEST_KEY dismisses the dialog found by DIALOG_TAG.
        fm?.setFragmentResultListener(
            "ES_REQUEST_KEY",
            topActivity as LifecycleOwner
        ) { _, _ ->
            (fm.findFragmentByTag(DIALOG_TAG) as DialogFragment?)?.dismiss()
        }
        // When the top activity is not a FragmentActivity, no error page is shown.
        if (activity != null) {
            buildErrorScreenDialogFragment(
                type = ErrorScreenTypes.GENERIC,
                layout = ErrorScreenLayoutMode.FULL
            ).showWithLifecycle(activity, DIALOG_TAG)
        }

    }

    /**
     * Opens the legacy e-kyc web page
     */
    private fun toOldEkyc(activity: Activity?, from: String?) {
        // With from "home" the URL becomes baseUrl + "s/e-kyc/verify.html#/dispatch?from=home".
        val url = ClientHelper.getTngBuildConfig().baseUrl + "s/e-kyc/verify.html#/dispatch"
        val sb = java.lang.StringBuilder(url)
        if (!from.isNullOrEmpty()) {
            sb.append("?from=$from")
        }
        WebViewMicroApp.splicingContainerTitleColorParameters(activity, sb.toString())
    }

    // Entry point for ekyc deeplinks.
    override fun launch(activity: Activity?, list: List<String>, map: Map<String, String>) {
        // Deeplinks with fewer than two path segments are ignored.
        if (list.size < LIST_SIZE_TWO) return
        sceneType =
            map["sceneType"]
        when {
            // Deeplink path ending with prompt
            list.size == LIST_SIZE_THREE && list[LIST_SIZE_TWO] == PROMPT_PATH -> handleNewDeeplink(
                map = map,
                activity = activity
            )

            // When the switch is on, it takes precedence over the legacy config-driven routing for
            // every non-prompt link.
            ekycRefresh2Switch -> handleEnhanceForDeeplink(
                sceneType = sceneType,
                activity = activity
            )

            else -> handleOldLogic(
                sceneType = sceneType,
                activity = activity,
                deepLinkParam = map
            )
        }
    }
}

private const val PROMPT_PATH = "prompt"

private const val DIALOG_TAG = "generic_error_page"

/**
 * Minimum segment count for launch and the index of the prompt segment.
 */
private const val LIST_SIZE_TWO = 2

private const val LIST_SIZE_THREE = 3

private const val PROCESS_TYPE_KEY = "processType"

/**
 * Prompt deeplinks from this source are ignored by handleNewDeeplink.
 */
private const val SOURCE_HOME = "HOMEPAGE"
