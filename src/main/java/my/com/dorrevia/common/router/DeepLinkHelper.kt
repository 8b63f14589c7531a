package my.com.dorrevia.common.router

import android.app.Activity
import my.com.dorrevia.common.aliservice.storage.TngdMemoryCache
import my.com.dorrevia.ewallet.library.utils.EncodeUtils

object DeepLinkHelper {
    const val TAG_DEEPLINK = "deeplink"
    const val DASHBOARD = "dashboard"
    const val CASHOUT = "cashout"
    const val CASHIN = "cashin"
    const val FAQ = "faq"
    const val ONBOARDING = "onboarding"
    const val AUTOSWEEP = "autosweep"
    const val GOPLUS = "goplus"
    const val DEEPLINK_PARKING = "tngdwallet://client/dl/parking"
    const val DEEPLINK_LPR = "tngdwallet://client/dl/lpr"
    private const val DEEPLINK_EKYC = "tngdwallet://client/dl/ekyc"
    const val DEEPLINK_HOMEPAGE1 = "tngdwallet://client/dl/home"
    const val DEEPLINK_HOMEPAGE = "tngdwallet://client/dl/home/home"
    const val DEEPLINK_HOMEPAGE_FROM_DEVICE_BIO_APP_LAUNCH =
        "tngdwallet://client/dl/home/home?action=fromDeviceBioAppLaunch"
    const val DL_MFA_REQUEST_ID = "mfaReqId"
    private const val DL_LINK_DEVICE = "tngdwallet://client/dl/linkdevice"
    const val DL_MFA_HAS_LINK_DEVICE = "hasLinkDevice"
    const val DL_MFA_CURRENT_DEVICE_LINKED = "currentDeviceLinked"
    const val DL_MFA_SCREEN = "screen"
    const val DL_MFA_SHOW_SUCCESS_DIALOG = "showSuccessDialog"
    const val DL_MFA_TYPE = "type"
    const val DL_MFA_TYPE_FORCE_CHALLENGE = "TRANSACTION_FORCE_CHALLENGE"

    /**
     * A key that can be used on device bio scenarios
     */
    const val DL_DEVICEBIO_AUTHGROUP = "authgroup"

    /**
     * A key that can be used on device bio scenarios
     */
    const val DL_DEVICEBIO_IS_SETTING_ENTRY_POINT = "isSettingEntryPoint"
    /**
     * Ends with "source=", so the caller's source string is appended directly as that parameter's
     * value.
     */
    private const val DL_PASSKEY_ENABLE = "tngdwallet://client/dl/enrollPasskey?source="
    const val DEEPLINK_SOS_BALANCE = "tngdwallet://client/dl/sosbalance"

    const val DL_MFA_APPROVAL = "tngdwallet://client/dl/securetap"
    const val DL_DEVICEBIO_ENABLE = "tngdwallet://client/dl/enabledevicebio"

    private const val DEEPLINK_GO_PLUS_AUTO_SWEEP = "tngdwallet://client/dl/goplus/autosweep"
    const val DEEPLINK_SCAN = "tngdwallet://client/dl/scan"
    const val DEEPLINK_CONSOLIDATE_SCAN = "tngdwallet://client/dl/consolidatescan"
    const val DEEPLINK_QR_PAY = "tngdwallet://client/dl/localqrpay"

    fun constructConsolidatedScanDeeplink(): String {
        return "$DEEPLINK_CONSOLIDATE_SCAN?type=SCAN"
    }

    fun constructConsolidatedScanToPayDeeplink(): String {
        return "$DEEPLINK_CONSOLIDATE_SCAN?type=PAY"
    }

    fun navigateBackToScan(activity: Activity) {
        // Only an explicit true in the memory cache picks the consolidated scan; a missing or null
        // entry falls back to the plain scan page.
        if (TngdMemoryCache.getValue<Boolean>("from_consolidated_scan") == true) {
            URIDispatcherImp.dispatchURI(DEEPLINK_CONSOLIDATE_SCAN)
        } else {
            URIDispatcherImp.dispatchURI(DEEPLINK_SCAN)
        }
    }

    fun navigateToAutoSweep(context: Activity?, from: String? = null){
        var dl = DEEPLINK_GO_PLUS_AUTO_SWEEP
        // A null or empty from adds no query, so the link stays the bare autosweep path.
        from?.takeIf { it.isNotEmpty() }?.let{
            dl += "?from=$it"
        }
        URIDispatcherImp.dispatchURI(
            context, dl
        )
    }

    fun navigateToEkyc(context: Activity?, from: String = "", sceneType:String = "") {
        // sceneType is always present, even when empty, giving "...ekyc?sceneType="; from is
        // appended with '&' only when non-empty.
        var ekyc_url = "$DEEPLINK_EKYC?sceneType=$sceneType"
        if (from.isNotEmpty()) {
            ekyc_url += "&from=$from"
        }
        URIDispatcherImp.dispatchURI(
            context, ekyc_url
        )
    }

    /**
     * navigate to the device bio guide page
     *
     * @param isSettingEntryPoint true when opened from the setting entry point,
     * false when opened after a payment
     */
    fun navigateToEnableDeviceBiometric(isSettingEntryPoint: Boolean, authGroup: String) {
        // For example, (true, "APP_LAUNCH") yields
        // "...enabledevicebio?isSettingEntryPoint=true&authgroup=APP_LAUNCH".
        URIDispatcherImp.dispatchURI(
            "$DL_DEVICEBIO_ENABLE?$DL_DEVICEBIO_IS_SETTING_ENTRY_POINT=$isSettingEntryPoint&$DL_DEVICEBIO_AUTHGROUP=${authGroup}"
        )
    }

    /**
     *  navigate to the device bio guide page after a payment
     */
    fun navigateToEnableDeviceBiometricForAfterPaymentEntry() {
        // The comma-separated group is passed unencoded as one authgroup value.
        navigateToEnableDeviceBiometric(
            false,
            "APP_LAUNCH,PAYMENTS"
        )
    }

    /**
     *  navigate to the device bio guide page from the setting entry point
     */
    fun navigateToEnableDeviceBiometricForSettingEntry(authGroup: String) {
        navigateToEnableDeviceBiometric(true, authGroup)
    }

    /**
     * @param clearTask unused
     * @param removeAllActivities unused
     * @deprecated clearTask and removeAllActivities do not have effects any more, please use [navigateToHome(context)]
     */
    @Deprecated(
        "clearTask and removeAllActivities do not have effects any more",
        ReplaceWith("DeepLinkHelper.navigateToHome(context)")
    )
    /**
     * Both flags are ignored; every call dispatches the same home link.
     */
    fun navigateToHome(
        context: Activity?,
        clearTask: Boolean = true,
        removeAllActivities: Boolean = false
    ) {
        URIDispatcherImp.dispatchURI(
            context, DEEPLINK_HOMEPAGE
        )
    }

    /**
     * navigate to home, marked as coming from the device bio app launch
     */
    fun navigateToHomeFromDeviceBioAppLaunch() {
        URIDispatcherImp.dispatchURI(
            DEEPLINK_HOMEPAGE_FROM_DEVICE_BIO_APP_LAUNCH
        )
    }

    fun navigateToHomeWithDeeplink(context: Activity?, deepLink: String) {
        // The nested link is URL-encoded, so its own '?' and '&' stay inside the deeplink value.
        URIDispatcherImp.dispatchURI(
            context, DEEPLINK_HOMEPAGE + "?deeplink=" + EncodeUtils.urlEncode(deepLink)
        )
    }

    /**
     * Opens the link device payment screen.
     *
     * [hasLinkedDevice] is passed as the hasLinkDevice parameter
     *
     * [isCurrentDeviceLinked] is passed as the currentDeviceLinked parameter
     */
    fun navigateToLinkDevicePayment(
        context: Activity?, hasLinkedDevice: Boolean, isCurrentDeviceLinked: Boolean
    ) {
        URIDispatcherImp.dispatchURI(
            context,
            "$DL_LINK_DEVICE?$DL_MFA_SCREEN=${LinkDevice.PAYMENT}&$DL_MFA_HAS_LINK_DEVICE=$hasLinkedDevice&$DL_MFA_CURRENT_DEVICE_LINKED=$isCurrentDeviceLinked"
        )
    }

    fun navigateToLinkDevicePopup(
        context: Activity?, hasLinkedDevice: Boolean, isCurrentDeviceLinked: Boolean
    ) {
        URIDispatcherImp.dispatchURI(
            context,
            "$DL_LINK_DEVICE?$DL_MFA_SCREEN=${LinkDevice.POPUP}&$DL_MFA_HAS_LINK_DEVICE=$hasLinkedDevice&$DL_MFA_CURRENT_DEVICE_LINKED=$isCurrentDeviceLinked"
        )
    }

    fun navigateToLinkDeviceSetting(context: Activity?) {
        URIDispatcherImp.dispatchURI(
            context, "$DL_LINK_DEVICE?$DL_MFA_SCREEN=${LinkDevice.SETTING}"
        )
    }

    /**
     * [source] is the consent entry point.
     * */
    fun navigateToPasskeyGuidEntry(source: String) {
        URIDispatcherImp.dispatchURI(
            DL_PASSKEY_ENABLE + source
        )
    }

    /**
     * [verifyId] is session id of MFA request.
     *
     * [txnType] is request type of MFA request.
     *
     * [isShowSuccessDialog] is whether a success dialog should be shown
     * */
    fun navigateToSecureTapApproval(
        context: Activity?, verifyId: String?, txnType: String?, isShowSuccessDialog: Boolean = false
    ) {
        // The type parameter is added only for a non-empty txnType; a null verifyId is written as
        // the text "null".
        val ekyc_url = if (!txnType.isNullOrEmpty()) "$DL_MFA_APPROVAL?$DL_MFA_REQUEST_ID=${verifyId}&$DL_MFA_SHOW_SUCCESS_DIALOG=${isShowSuccessDialog}&$DL_MFA_TYPE=${txnType}"
        else "$DL_MFA_APPROVAL?$DL_MFA_REQUEST_ID=${verifyId}&$DL_MFA_SHOW_SUCCESS_DIALOG=${isShowSuccessDialog}"
        URIDispatcherImp.dispatchURI(context, ekyc_url)
    }

    fun navigateToLoginSuspend(context: Activity? = null, msg: String? = null) {
        // Only the suspend message is URL-encoded; a null msg becomes an empty value.
        URIDispatcherImp.dispatchURI(
            context,
            "tngdwallet://client/dl/login?login_ignore=true&" + "INTENT_LOGIN_SHOW_SUSPEND_BOOL=true&" + "INTENT_LOGIN_SHOW_SUSPEND_MSG=${
                EncodeUtils.urlEncode(
                    msg ?: ""
                )
            }"
        )
    }

    /**
     * Entry names are written into the link's screen parameter, so renaming one changes the link.
     */
    enum class LinkDevice {
        SETTING,
        POPUP,
        PAYMENT
    }
}
