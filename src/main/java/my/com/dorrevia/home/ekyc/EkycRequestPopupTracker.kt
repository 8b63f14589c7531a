/*
 * Reports analytics for an eKYC request popup to two channels: SPM events through EventTrack and
 * named events through CleverTapTracker. Subclasses supply the popup type, click names and click
 * ids, and this base class builds every payload from them plus the shared args. onPageStart
 * reports the exposure, and onPrimaryClick and onSecondaryClick report button taps. The three
 * trackVerifyAcc methods send fixed registration events that ignore both args and the overrides.
 */
package my.com.dorrevia.home.ekyc

import androidx.annotation.VisibleForTesting
import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem

private const val SPM_EXPOSURE_FAMILY_WALLET_PENDING =
    "TNGAPP.FAMILY_WALLET.FAMILY_WALLET_INVITE_PENDING_APPROVAL"

private const val SPM_CLICK_FAMILY_WALLET_PENDING =
    "TNGAPP.FAMILY_WALLET.FAMILY_WALLET_INVITE_PENDING_APPROVAL"

private const val SPM_EXPOSURE_FAMILY_WALLET_EXPIRED_REJECTED =
    "TNGAPP.FAMILY_WALLET.FAMILY_WALLET_INVITE_EXPIRED_REJECTED_ERROR"

private const val SPM_CLICK_FAMILY_WALLET_EXPIRED_REJECTED =
    "TNGAPP.FAMILY_WALLET.FAMILY_WALLET_INVITE_EXPIRED_REJECTED_ERROR.verifyNowBtn"

private const val SPM_EXPOSURE_FAMILY_WALLET_ABOVE_TWELVE =
    "TNGAPP.FAMILY_WALLET.FAMILY_WALLET_INVITE_REJECTED_ABOVE_TWELVE_ERROR"

private const val SPM_CLICK_FAMILY_WALLET_ABOVE_TWELVE =
    "TNGAPP.FAMILY_WALLET.FAMILY_WALLET_INVITE_REJECTED_ABOVE_TWELVE_ERROR.okBtn"

private const val SPM_EXPOSURE_FAMILY_WALLET_ABOVE_THIRTEEN =
    "TNGAPP.FAMILY_WALLET.FAMILY_WALLET_VERIFY_ACCOUNT"

private const val SPM_CLICK_FAMILY_WALLET_ABOVE_THIRTEEN_VERIFY =
    "TNGAPP.FAMILY_WALLET.FAMILY_WALLET_VERIFY_ACCOUNT.verifyNowBtn"

private const val SPM_CLICK_CONNECT_FAMILY_WALLET =
    "TNGAPP.FAMILY_WALLET.VERIFY_ACCOUNT.connectFamilyWalletBtn"

private const val SPM_EXPOSURE_FAMILY_WALLET_APPROVED =
    "TNGAPP.FAMILY_WALLET.FAMILY_WALLET_INVITE_APPROVED"

private const val SPM_CLICK_FAMILY_WALLET_APPROVED =
    "TNGAPP.FAMILY_WALLET.FAMILY_WALLET_INVITE_APPROVED.okBtn"

private const val SPM_CLICK_VERIFY_NOW = "TNGAPP.EKYCFRESH.VERIFY_ACCOUNT.verifyNow"

private const val SPM_CLICK_CANCEL_VERIFY = "TNGAPP.EKYCFRESH.VERIFY_ACCOUNT.cancelVerify"

private const val SPM_CLICK_CLOSE_PENDING = "TNGAPP.EKYCFRESH.VERIFY_ACCOUNT.closePending"

private const val SPM_CLICK_NEED_HELP = "TNGAPP.EKYCFRESH.VERIFY_ACCOUNT.needhelp"

private const val POPUP_TYPE_OPTIONAL_UPDATE = "optionalUpdate"

private const val POPUP_TYPE_FORCE_UPDATE = "forceUpdate"

private const val POPUP_TYPE_PENDING = "pending"

private const val POPUP_TYPE_PENDING_WITH_CLOSE = "pendingWithClose"

private const val POPUP_TYPE_FAIL = "fail"

private const val CLICK_TYPE_PRIMARY = "primary"

private const val CLICK_TYPE_SECONDARY = "secondary"

private const val EVENT_NAME_FAMILY_WALLET_CLICK = "familyWalletClick"

/**
 * Being sealed, its subclasses are fixed at compile time, so a when over a tracker can be
 * exhaustive.
 */
sealed class EkycRequestPopupTracker(internal val args: EkycPopupTrackingArgs) {

    /**
     * Sent as "popupType" in the SPM exposure and as "pageView" in every CleverTap push made from
     * onPageStart and pushCtClick.
     */
    @VisibleForTesting
    internal abstract val popupType: String

    /**
     * A null click name or click id skips that channel for the button, so a button can be reported
     * to CleverTap only, to SPM only, or not at all.
     */
    @VisibleForTesting
    internal abstract val ctPrimaryClickName: String?

    @VisibleForTesting
    internal abstract val ctSecondaryClickName: String?

    @VisibleForTesting
    internal abstract val spmPrimaryClickId: String?

    @VisibleForTesting
    internal abstract val spmSecondaryClickId: String?

    @VisibleForTesting
    internal open val needEdd: Boolean = false

    /**
     * Attached only to the primary SPM click; the secondary SPM click carries no appData.
     */
    @VisibleForTesting
    internal open val spmPrimaryClickData: Map<String, String>? = null

    @VisibleForTesting
    internal open val ctExposeEventName: String = "ekycExposure"

    /**
     * Receives the click type so a subclass can give primary and secondary clicks different event
     * names; the default ignores it and always returns "click".
     */
    @VisibleForTesting
    internal open fun getClickEventName(type: String? = null) = "click"

    @VisibleForTesting
    internal open fun getCtAppModule(type: String? = null): String {
        // Only an exact match with "EKYC_REFRESH" gives "ekycRefresh"; any other value, including
        // null or different casing, falls back to "ekycFresh".
        return if (args.sceneType == "EKYC_REFRESH") "ekycRefresh" else "ekycFresh"
    }

    /**
     * Uses the same exact "EKYC_REFRESH" test as getCtAppModule, so the SPM exposure id and the
     * CleverTap module stay in step.
     */
    @VisibleForTesting
    internal open val exposeId: String
        get() {
            return if (args.sceneType == "EKYC_REFRESH") {
                "TNGAPP.EKYCREFRESH.VERIFY_ACCOUNT.Exposure"
            } else {
                "TNGAPP.EKYCFRESH.VERIFY_ACCOUNT.Exposure"
            }
        }

    fun onPageStart() {
        // appData mixes strings and booleans, since needEdd and mandatoryEkyc are passed as they
        // are, not converted to text.
        EventTrack.spmExpose(
            EventReportItem(
                spmId = exposeId,
                appData = mapOf(
                    "ekycStatus" to args.ekycStatus,
                    "popupType" to popupType,
                    "needEdd" to needEdd,
                    "mandatoryEkyc" to args.mandatoryEkyc
                )
            )
        )
        CleverTapTracker.push(
            ctExposeEventName,
            mapOf("appModule" to getCtAppModule(), "pageType" to "native", "pageView" to popupType)
        )
    }

    /**
     * The click type is passed to both getCtAppModule and getClickEventName, so an override can
     * route primary and secondary taps to different modules or event names.
     */
    private fun pushCtClick(clickName: String, clickType: String? = null) {
        val clickData = mapOf(
            "appModule" to getCtAppModule(clickType),
            "pageType" to "native",
            "pageView" to popupType,
            "clickType" to "button",
            "clickName" to clickName
        )
        CleverTapTracker.push(getClickEventName(clickType), clickData)
    }

    fun onPrimaryClick() {
        // CleverTap is pushed before SPM, and each call runs independently, so a null click name
        // does not stop the SPM click from being sent.
        ctPrimaryClickName?.let { pushCtClick(it, CLICK_TYPE_PRIMARY) }
        spmPrimaryClickId?.let {
            EventTrack.spmClick(EventReportItem(spmId = it, appData = spmPrimaryClickData))
        }
    }

    fun onSecondaryClick() {
        ctSecondaryClickName?.let { pushCtClick(it, CLICK_TYPE_SECONDARY) }
        spmSecondaryClickId?.let {
            EventTrack.spmClick(EventReportItem(spmId = it))
        }
    }

    /**
     * Uses fixed ids and the "registration" module, so its output does not depend on args,
     * popupType or the subclass.
     */
    fun trackVerifyAccExposure() {
        EventTrack.spmExpose(EventReportItem(spmId = "TNGAPP.eKYC.VERIFYACCOUNT_PAGE"))
        CleverTapTracker.push(
            "ekycView",
            mapOf(
                "appModule" to "registration",
                "pageView" to "eKYCPopUp"
            )
        )
    }

    fun trackVerifyAccNeedHelperButton() {
        EventTrack.spmClick(EventReportItem(spmId = "TNGAPP.eKYC.VERIFYACCOUNT_PAGE.NEEDHELPbtn"))
        CleverTapTracker.push(
            "ekycClick",
            mapOf(
                "appModule" to "registration",
                "pageView" to "eKYCPopUp",
                "clickType" to "button",
                "clickName" to "needHelp"
            )
        )
    }

    fun trackVerifyAccVerifyBt() {
        EventTrack.spmClick(EventReportItem(spmId = "TNGAPP.eKYC.VERIFYACCOUNT_PAGE.VERIFYNOWbtn"))
        CleverTapTracker.push(
            "ekycClick",
            mapOf(
                "appModule" to "registration",
                "pageView" to "eKYCPopUp",
                "clickType" to "button",
                "clickName" to "verifyNow"
            )
        )
    }
}
