/*
 * Opens the cross-border QR payment screen after two async checks. First, launch shows a loading
 * dialog and asks the region view model for the region list; the result is filtered against an
 * optional "autoSwipeRegion" or "GnTpaWithRegion" request. Then checkGnOpen asks a
 * GnICheckOpenComponent whether the feature is enabled, and GnICheckOpenComponentCallBackImpl
 * reacts to each outcome. Success or a switch-on event ends in toGNActivity, and each failure path
 * shows a limit, weak-network or generic error dialog unless a contingency switch suppresses it.
 * The region fields and the single loading dialog are shared between launch and these later
 * callbacks, so every terminal path is expected to call hideLoading.
 */
package my.com.dorrevia.ewallet.router

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.ContextThemeWrapper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import app.dialog.DialogHelper
import com.alibaba.fastjson.JSONObject
import com.alibaba.griver.device.adapter.LifeCycle
import com.sellania.android.product.microapp.api.BaseMicroApp
import my.com.dorrevia.common.ActivityStackManager
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.R
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.aliservice.amcs.crossBordContingency
import my.com.dorrevia.common.aliservice.amcs.isErrorPopupStandardize
import my.com.dorrevia.common.aliservice.amcs.isPaymentModuleEnhanceContingency
import my.com.dorrevia.common.aliservice.amcs.rpcCode2004Phase4Contingency
import my.com.dorrevia.common.aliservice.eventtrack.rms.BaseRmsTrackerManager
import my.com.dorrevia.common.aliservice.eventtrack.rms.BscanCCrossBorderRmsTracker
import my.com.dorrevia.common.aliservice.eventtrack.rms.TrackerType
import my.com.dorrevia.common.dialogs.LimitDialogProvider
import my.com.dorrevia.common.internal.isInvalid
import my.com.dorrevia.common.model.ResultError
import my.com.dorrevia.common.model.weakNetworkStatus
import my.com.dorrevia.common.multilingual.CommonMultiLangProvider
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.router.URIDispatcherImp
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.ResourceHelper
import my.com.dorrevia.common.util.StandardizeDialogHelper
import my.com.dorrevia.common.util.toJson
import my.com.dorrevia.payment.api.bean.GnRegionResult
import my.com.dorrevia.payment.api.common.RegionListCallback
import my.com.dorrevia.payment.common.PaymentGnRegionViewModel
import my.com.dorrevia.payment.gn.GnTpaPaymentActivity
import my.com.dorrevia.payment.gn.GnTpaPaymentVerifyActivity
import my.com.dorrevia.payment.gn.monitors.GNTPAUserIdTracker
import my.com.dorrevia.payment.gn.view.GnICheckOpenComponent
import my.com.dorrevia.payment.gn.view.GnICheckOpenComponentCallBack

/**
 * LifeCycle supplies onCreate and onDestroy; onDestroy only clears the loading dialog.
 */
class TngAcQrMicroApp : BaseMicroApp(), LifeCycle {
    /**
     * The one progress dialog owned by this app; null means none is tracked. showLoading reuses it
     * while it is showing, and hideLoading always nulls it.
     */
    private var loading: Dialog? = null

    /**
     * Carries the region list, default region and showSelectDialog flag from launch through to
     * toGNActivity.
     */
    private val viewMode: PaymentGnRegionViewModel = PaymentGnRegionViewModel()

    /**
     * Set on each launch and read later by toGNActivity from the callbacks, so a second launch
     * before the first finishes overwrites it.
     */
    private var region: String? = null
    private var gnTpaWithRegion = false
    /**
     * Only logs the context and the arguments serialised to JSON; it keeps no state.
     */
    override fun onCreate(context: Context?, args: JSONObject?) {
        var str: String? = null
        if (args != null) {
            str = toJson(args)
        }
        LogUtils.d("$context  $str")
    }

    override fun launch(
        activity: Activity?,
        list: List<String>,
        map: Map<String, String>
    ) {

        // At least two path segments are required, but their contents are never read.
        if (list.size < 2) return

        // When this contingency switch is on, launch returns before any loading dialog is shown.
        if (crossBordContingency) return

        region = map[PARAM_REGION]
        LogUtils.i("GN region = ${region}")
        // This is true only for the exact lowercase string "true"; a missing value or "TRUE" gives
        // false.
        gnTpaWithRegion = if (map[PARAM_GN_TPA_WITH_REGION] == "true") true else false
        val autoSwipeRegion = map["autoSwipeRegion"]
        showLoading()
        // Saved before the region request so that toGNActivity can read it back after the async
        // checks.
        viewMode.saveShowSelectDialog(map[PARAM_SHOW_SELECT_DIALOG])
        viewMode.getRegionListByDefault(region, object : RegionListCallback {
            override fun gnOnRegionDataArrived(gnRegionList: List<GnRegionResult.GnRegionListBean>) {
                // A non-empty autoSwipeRegion takes precedence: gnTpaWithRegion is not checked on
                // this path. An unsupported auto region hides the loading dialog and stops
                // silently.
                if (!autoSwipeRegion.isNullOrEmpty()) {
                    if (!isRegionSupported(gnRegionList, autoSwipeRegion)) {
                        hideLoading()
                        return
                    }
                    GNTPAUserIdTracker.autoEnterGn()
                } else if (gnTpaWithRegion) {
                    // Only reached without autoSwipeRegion. An unsupported explicit region falls
                    // back to the local QR pay deep link instead of the cross-border flow.
                    if (!isRegionSupported(gnRegionList, region)) {
                        hideLoading()
                        URIDispatcherImp.dispatchURI(
                            activity,
                            "examplepay://client/dl/localqrpay?from=homepage"
                        )
                        return
                    }
                }
                // Every path that passes the region checks continues to the open-status check,
                // with the loading dialog still showing.
                checkGnOpen(activity)
            }

            override fun gnRegionDataFailed(errorCode: String?, errorMessage: String?) {


                if (!rpcCode2004Phase4Contingency()) {
                    /**
                     *   如果是2004错误码 并且 熔断预案不屏蔽的情况下，啥也不做；
                     *   如果是2004错误码 并且 熔断预案屏蔽的情况下，按照正常逻辑处理；
                     *   如果不是2004错误码，正常逻辑处理；
                     */
                    if (errorCode == "2004") {
                        // This early return skips hideLoading, so the loading dialog stays up
                        // until onDestroy or a later hide.
                        return
                    }
                }

                hideLoading()

                // Error 1002 shows the limit dialog. The !! throws if both the given activity and
                // the top activity are null.
                if (!errorCode.isNullOrEmpty() && "1002".equals(errorCode)) {
                    LimitDialogProvider.showLimit((activity ?: TopActivityProvider.instance.topActivity)!!)
                } else {
                    // Weak-network codes get a short standardized message. Other errors get the
                    // connection-timeout title and body, as a standardized dialog when that switch
                    // is on and otherwise as a plain dialog with an OK label.
                    val currentActivity =
                        activity ?: TopActivityProvider.instance.topActivity
                    if (currentActivity is FragmentActivity) {

                        // network weak dialog
                        if (weakNetworkStatus.contains(errorCode)) {
                            StandardizeDialogHelper.showStandardizeDialog(
                                currentActivity,
                                null,
                                CommonMultiLangProvider().getConnectionWeakMsg(),
                                null,
                                null,
                                null,
                                null
                            )
                            return
                        }


                        if (isErrorPopupStandardize() && currentActivity is FragmentActivity) {
                            StandardizeDialogHelper.showStandardizeDialog(
                                currentActivity,
                                translate(
                                    "connection_time_out.textview.title",
                                    R.string.TpaPayment_hint_title
                                ),
                                translate(
                                    "connection_time_out.textview.body_text",
                                    R.string.TpaPayment_hint_info
                                ),
                                null,
                                null,
                                null,
                                null
                            )
                        } else {
                            showDialog(
                                activity ?: TopActivityProvider.instance.topActivity,
                                translate(
                                    "connection_time_out.textview.title",
                                    R.string.TpaPayment_hint_title
                                ),
                                translate(
                                    "connection_time_out.textview.body_text",
                                    R.string.TpaPayment_hint_info
                                ),
                                translate(
                                    "connection_time_out.textview.ok",
                                    R.string.ok
                                )
                            )
                        }
                    } else {
                        // Activities that are not FragmentActivity always get the plain dialog,
                        // whatever the error code.
                        showDialog(
                            activity ?: TopActivityProvider.instance.topActivity,
                            translate(
                                "connection_time_out.textview.title",
                                R.string.TpaPayment_hint_title
                            ),
                            translate(
                                "connection_time_out.textview.body_text",
                                R.string.TpaPayment_hint_info
                            ),
                            translate(
                                "connection_time_out.textview.ok",
                                R.string.ok
                            )
                        )
                    }


                }
            }

            override fun gnRegionStart() {
                LogUtils.i("TngAcQrMicroApp gnRegionStart")
            }
        })
    }

    /**
     * This is an exact string match against each entry's region. A null compareRegion matches only
     * entries whose region is also null, and an empty list gives false.
     */
    private fun isRegionSupported(gnRegionList: List<GnRegionResult.GnRegionListBean>, compareRegion: String?): Boolean {
        return gnRegionList.any { it.region == compareRegion }
    }

    /**
     * A new progress dialog is created only when none is tracked or the tracked one is no longer
     * showing, so repeated calls do not stack dialogs. It is attached to the current top activity,
     * not the launching one.
     */
    private fun showLoading() {
        if (loading == null || loading?.isShowing == false) {
            loading = DialogHelper.showProgress(
                TopActivityProvider.instance.topActivity,
                TNGLanguageStoreManager.getCopyWritingString(
                    "base.network.loading",
                    ResourceHelper.getResourcesString(R.string.base_loading)
                ),
                true
            )
        }
    }

    private fun hideLoading() {
        // If the dialog's owning activity, or the base context of a non-activity theme wrapper, is
        // already invalid, the reference is dropped without calling cancel.
        loading?.let {
            val context: Context? = it.context
            if (context is ContextThemeWrapper) {
                if (context is Activity) {
                    if (context.isInvalid()) {
                        loading = null
                        return
                    }
                } else if (context.baseContext.isInvalid()) {
                    loading = null
                    return
                }
                // Cancel runs only for a showing dialog whose context passed the checks above; a
                // context that is not a ContextThemeWrapper is never cancelled here.
                if (it.isShowing) {
                    it.cancel()
                }
            }
        }
        loading = null
    }

    /**
     * The stored region is used only when gnTpaWithRegion is true and the region is non-empty.
     * Example: region "SG" with gnTpaWithRegion false gives the default region, and region "" with
     * the flag true also gives the default.
     */
    private fun toGNActivity() {
        var target = if (this.region == null) {
            viewMode.getDefaultRegion()
        } else {

            if (gnTpaWithRegion) {
                this.region?.takeIf {
                    it.isNotEmpty()
                } ?: viewMode.getDefaultRegion()
            } else {
                viewMode.getDefaultRegion()
            }
        }
        // The activity is started from the client context rather than from the launching activity.
        GnTpaPaymentActivity.startGnTpaPaymentActivity(
            ClientHelper.client.context,
            target,
            viewMode.getShowSelectDialog()
        )
    }

    override fun onDestroy() {
        hideLoading()
    }


    /**
     * A new instance is made for each checkGnOpen call. Every outcome except the start and
     * switch-off-failed logs hides the loading dialog.
     */
    internal inner class GnICheckOpenComponentCallBackImpl : GnICheckOpenComponentCallBack {
        /**
         * The tracker is looked up once per callback instance and may be null; every upload is
         * skipped in that case.
         */
        private val bscanCcrossBorderRmsTracker: BscanCCrossBorderRmsTracker? =
            BaseRmsTrackerManager.provide(TrackerType.B_SCAN_C_CROSS_BORDER) as BscanCCrossBorderRmsTracker?

        override fun gnCheckOpenFailed(mIsOpen: Boolean, error: ResultError?) {
            hideLoading()
            // When the enhance contingency is on, a failure only hides the loading dialog and
            // shows nothing.
            if (isPaymentModuleEnhanceContingency) {
                return
            }
            val currentActivity = TopActivityProvider.instance.topActivity
            if (error?.errorCode == "1002") {
                val topActivity = TopActivityProvider.instance.topActivity
                // The limit dialog is shown only while the top activity is neither finishing nor
                // destroyed.
                if (!topActivity.isFinishing && !topActivity.isDestroyed) {
                    LimitDialogProvider.showLimit(topActivity!!)
                }
            } else {
                // A weak-network code gets its own message only on a FragmentActivity with a
                // non-null error. Every other failure falls through to the generic
                // request-not-successful dialog.
                if (currentActivity is FragmentActivity && error != null) {
                    val errorCode = error.errorCode
                    if (errorCode != null && weakNetworkStatus.contains(errorCode)) {
                        StandardizeDialogHelper.showStandardizeDialog(
                            currentActivity,
                            null,
                            CommonMultiLangProvider().getConnectionWeakMsg(),
                            null,
                            null,
                            null,
                            null
                        )
                        return
                    }
                }
                showErrorDialog(CommonMultiLangProvider().getRequestNotSuccess())
            }
        }

        override fun gnCheckOpenStart(gnEnable: Boolean) {
            LogUtils.i("TngAcQrMicroApp gnCheckOpenStart")
        }

        override fun gnCheckOpenSuccess() {
            // The tracker flag is false on this direct-success path and true on the switch-on path
            // below.
            bscanCcrossBorderRmsTracker?.uploadSuccessRmsTrackerForOpenBscanCCrossborder(false)
            hideLoading()
            toGNActivity()
        }

        override fun gnOnSwitchOffFailed(string: String?, string1: String?) {
            LogUtils.i("TngAcQrMicroApp gnOnSwitchOffFailed")
        }

        override fun gnOnSwitchOnCanceled() {
            hideLoading()
        }

        override fun gnOnSwitchOnFailed(code: String?, string: String?) {
            // The 2004 rule here matches gnRegionDataFailed: while that contingency is off, a 2004
            // code returns before hideLoading.
            if (!rpcCode2004Phase4Contingency()) {
                /**
                 *   如果是2004错误码 并且 熔断预案不屏蔽的情况下，啥也不做；
                 *   如果是2004错误码 并且 熔断预案屏蔽的情况下，按照正常逻辑处理；
                 *   如果不是2004错误码，正常逻辑处理；
                 */
                if (code == "2004") {
                    return
                }
            }


            hideLoading()
            // This check comes after hideLoading, so the loading dialog is cleared even when no
            // error dialog follows.
            if (isPaymentModuleEnhanceContingency) {
                return
            }
            val currentActivity =
                TopActivityProvider.instance.topActivity
            if (code == "1002") {
                // Error 1002 shows the limit dialog only on a live top activity, and returns
                // silently otherwise.
                if (currentActivity.isFinishing || currentActivity.isDestroyed) {
                    return
                }
                LimitDialogProvider.showLimit(currentActivity!!)
            } else {
                if (currentActivity is FragmentActivity && weakNetworkStatus.contains(code)) {
                    StandardizeDialogHelper.showStandardizeDialog(
                        currentActivity,
                        null,
                        CommonMultiLangProvider().getConnectionWeakMsg(),
                        null,
                        null,
                        null,
                        null
                    )
                    return
                }
                showErrorDialog(CommonMultiLangProvider().getRequestNotSuccess())
            }
        }

        override fun gnOnSwitchStatusChanged(
            gnSupported: Boolean,
            causedBy: GnICheckOpenComponentCallBack.GNStatusChangeCausedBy
        ) {
            hideLoading()
            // Only a change that leaves the feature supported and was caused by switching it on
            // proceeds. The verify activity is closed first so that it does not stay under the
            // payment screen.
            if (gnSupported && GnICheckOpenComponentCallBack.GNStatusChangeCausedBy.GN_SWITCH_ON == causedBy) {
                ActivityStackManager.instance.finishActivity(GnTpaPaymentVerifyActivity::class.java)
                bscanCcrossBorderRmsTracker?.uploadSuccessRmsTrackerForOpenBscanCCrossborder(true)
                toGNActivity()
            }
        }
    }

    /**
     * Falls back to the top activity when the given activity is null, finishing or destroyed. Each
     * call builds a fresh component and callback, so no check state is reused between launches.
     */
    internal fun checkGnOpen(activity: Activity?) {
        var currentActivity: Activity? = activity
        if (activity == null || (activity.isFinishing || activity.isDestroyed)) {
            currentActivity = TopActivityProvider.instance.topActivity
        }
        val component = GnICheckOpenComponent()
        component.setCallBack(GnICheckOpenComponentCallBackImpl())
        component.checkOpen(currentActivity)
    }

    /**
     * @param context 上下文
     * @param title 标题
     * @param message 内容
     */
    internal fun showDialog(
        context: Context?,
        title: String? = null,
        message: String? = null,
        negativeButton: String?
    ) {

        // A blank message or a null context shows nothing. The title is optional, and the button
        // label is passed after a null argument.
        if (message.isNullOrBlank()) {
            return
        }

        if (context == null) return

        DialogHelper.show(context, title, message, null, negativeButton, false)
    }


    /**
     * Shows nothing when there is no top activity. The standardized dialog is used only when that
     * switch is on and the activity is an AppCompatActivity; otherwise the plain dialog is used
     * with the same OK label.
     */
    private fun showErrorDialog(message: String?) {
        val topActivity: Activity =
            TopActivityProvider.instance.topActivity ?: return
        if (isErrorPopupStandardize() && topActivity is AppCompatActivity) {
            StandardizeDialogHelper.showStandardizeDialog(
                topActivity, null,
                message,
                TNGLanguageStoreManager.getCopyWritingString(
                    "util.alert.button.ok",
                    ResourceHelper.getResourcesString(R.string.common_btn_ok)
                ),
                null,
                null, null
            )
        } else {
            DialogHelper.show(
                topActivity,
                null,
                message,
                "",
                TNGLanguageStoreManager.getCopyWritingString(
                    "util.alert.button.ok",
                    ResourceHelper.getResourcesString(R.string.common_btn_ok)
                ),
                false
            )
        }
    }

    /**
     * These are the query keys that launch reads from the link parameters.
     */
    companion object {
        const val PARAM_REGION = "region"

        const val PARAM_GN_TPA_WITH_REGION = "GnTpaWithRegion"

        const val PARAM_SHOW_SELECT_DIALOG = "showSelectDialog"


    }
}
