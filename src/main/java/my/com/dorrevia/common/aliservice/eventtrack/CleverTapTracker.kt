/*
 * Turns screen views, button clicks and stored user data into CleverTap analytics events and
 * profile updates, and also sets up the SDK's debug level, inbox, display-unit listener,
 * geofencing and push tokens. Most methods fill a string-keyed map with fixed keys such as
 * appModule, pageView, clickType and clickName, then hand it to push, which sends a named event,
 * or to pushProfile, which updates user profile properties. Both look up the default CleverTapAPI
 * instance on every call and silently skip the send when it is null. The nested objects group
 * trackers by feature and call the outer push and pushProfile directly. Shared state is the logger
 * level, which initCleverTap(Boolean) can raise, and a context that is read from the client on
 * each use.
 */
package my.com.dorrevia.common.aliservice.eventtrack

import android.content.Context
import android.content.Intent
import android.location.Location
import android.text.TextUtils

import androidx.annotation.VisibleForTesting
import androidx.collection.ArrayMap

import com.clevertap.android.geofence.CTGeofenceAPI
import com.clevertap.android.geofence.CTGeofenceSettings
import com.clevertap.android.hms.HmsConstants
import com.clevertap.android.sdk.CleverTapAPI

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.AMCSConfig
import my.com.dorrevia.common.aliservice.amcs.enableCleverTapNewProfile
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.multilingual.TNGLanguageEnumType
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.TypeConversionUtils
import my.com.dorrevia.common.util.toJson
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.common.util.TimeUtils
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils
import my.com.dorrevia.ewallet.library.utils.TngPackageUtils
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.member.IMemberInfoStorage
import my.com.dorrevia.member.provideIMobileInfoStorage
import my.com.dorrevia.promo.ct.GlobalCleverTapDisplayUnitListener
import my.com.dorrevia.common.aliservice.storage.StorageHelper

/**
 * Singleton tracker that implements ICleverTap; its push, pushProfile and clickEvent overrides are
 * the only paths through which the event helpers below reach the SDK, so a change there affects
 * every tracker in this object and its nested objects.
 */
object CleverTapTracker : ICleverTap {

    /**
     * Debug level passed to CleverTapAPI.setDebugLevel and to the geofence settings. It starts at
     * -1, and initCleverTap(Boolean) sets it to 3 when called with true; nothing in this object
     * sets it back, so once raised it stays at 3 for the rest of the process.
     */
    private var logger = -1

    /**
     * Read from ClientHelper on every access instead of being cached, so each storage read and
     * each getApi call uses whatever context the client holds at that moment.
     */
    private val context: Context
        get() = ClientHelper.getClient().context

    /**
     * Builds geofence settings from a fixed builder chain in which only the log level varies
     * between callers; the chained values are the same on every call. Callers pass 3 or -1 (from
     * initCleverTap) or the shared logger field (from initCTGeofenceApi).
     */
    private fun getGeoSetting(logLevel: Int): CTGeofenceSettings {
        val builder = CTGeofenceSettings.Builder()
            .l(true)
            .r(1.toByte())
            .s(1.toByte())
            .n(100)
            .u(200.0f)
        // The log level is applied after the fixed chain and before the settings are built, so the
        // returned settings carry the caller's level.
        builder.t(logLevel)
        return builder.k()
    }

    /**
     * Public so that tests can reach it. It asks the SDK for the default instance on every call;
     * the result is nullable, and every caller in this object uses a safe call, so a null instance
     * means the event, token or profile update is skipped without an error.
     */
    @VisibleForTesting
    fun getApi(): CleverTapAPI? {
        return CleverTapAPI.getDefaultInstance(context)
    }

    @JvmStatic
    fun onNewIntentCT(intent: Intent?) {
        if (TngPackageUtils.getSDKVersionNumber() >= 31 && intent != null) {
            getApi()?.pushNotificationClickedEvent(intent.extras)
        }
    }

    /**
     * Full initialization path: set the SDK debug level, then, if an instance exists, record a
     * behaviour event, start geofencing with this instance and initialize the inbox. The geofence
     * API receives the context argument, while getApi uses the client context. This overload does
     * not touch the logger field, so a later initCTGeofenceApi call still uses logger, not
     * logDebug.
     */
    fun initCleverTap(context: Context, logDebug: Boolean) {
        // The debug level is set first, before the default instance is fetched, and it is 3 for
        // debug builds and -1 otherwise. setDebugLevel is a static call on the SDK class, so it
        // runs even when no instance turns out to be available.
        CleverTapAPI.setDebugLevel(if (logDebug) 3 else -1)
        getApi()?.apply {
            // This behaviour event lies inside the apply block, so it is recorded only when getApi
            // returned an instance; with no instance, neither this event nor the geofence and
            // inbox setup happen.
            EventTrack.behaviour(EventReportItem(null, "TNGAPP.CLEVERTAP.INIT_LOCATION"))
            val geofenceApi = CTGeofenceAPI.l(context)
            // The geofence API is initialized with settings built from the same debug choice and
            // with this CleverTapAPI instance, the receiver of the apply block, so both share the
            // instance that getApi just returned.
            geofenceApi.n(getGeoSetting(
                if (logDebug) 3 else -1
            ), this)

            // The inbox is initialized last, after the geofence setup, inside the same null check
            // on the instance.
            initializeInbox()
        }
    }

    /**
     * Lighter initialization without geofencing: it updates logger only when logDebug is true,
     * then sets the debug level from logger and initializes the inbox and display-unit listener.
     * Passing false does not reset logger, so calling with true and then false leaves the level at
     * 3; on a fresh process, false leaves it at -1.
     */
    fun initCleverTap(logDebug: Boolean) {
        if (logDebug) {
            logger = 3
        }
        CleverTapAPI.setDebugLevel(logger)
        getApi()?.apply {
            initializeInbox()
            // GlobalCleverTapDisplayUnitListener is registered here, so display-unit callbacks go
            // to that shared listener object whenever this overload has run with an available
            // instance.
            setDisplayUnitListener(GlobalCleverTapDisplayUnitListener)
        }
    }

    /**
     * Starts geofencing separately from initCleverTap(Boolean), using the shared logger level. The
     * setup is skipped entirely when getApi returns null, and its log level depends on whether an
     * earlier initCleverTap(true) call raised logger.
     */
    fun initCTGeofenceApi() {
        getApi()?.let { api ->
            CTGeofenceAPI.l(context).n(getGeoSetting(logger), api)
        }
    }

    /**
     * Pushes only the GO+ balance as a profile property. The stored string is converted with
     * TypeConversionUtils.stringToFloat, so the profile holds a number, not the raw text.
     */
    fun uploadGoPlusBalance() {
        val map = HashMap<String, Any?>()
        val goplusBalance = StorageHelper.getString(context, "goplus_balance")
        map["GO+ Balance"] = TypeConversionUtils.stringToFloat(goplusBalance)
        pushProfile(map)
    }

    /**
     * Starts from the full profile built by getUserProfileMap, adds the two GO+ properties and
     * pushes the result, so the GO+ fields go to the SDK together with the user's identity,
     * balance and language fields in one profile update.
     */
    fun uploadMMFUserInfo() {
        val gopplusMember = StorageHelper.getString(context, "goplus_activated")
        val map = getUserProfileMap()
        // GO+ User is true only when the stored activation value converts to the integer 6; for
        // example, a stored "6" gives true and "5" gives false.
        map["GO+ User"] = TypeConversionUtils.stringToInt(gopplusMember) == 6
        val goplusBalance = StorageHelper.getString(context, "goplus_balance")
        val money = TypeConversionUtils.stringToFloat(goplusBalance)
        // The raw stored balance and its converted float are both logged, so a conversion problem
        // shows up as a mismatch between these two log lines.
        LogUtils.i("getUserProfileMap walletBalance = $goplusBalance")
        LogUtils.i("getUserProfileMap stringToFloat = $money")
        map["GO+ Balance"] = money
        pushProfile(map)
    }

    /**
     * Save Bind Card profile
     */
    object SaveBindCard {
        /**
         * Pushes a single savedBankCard boolean as a profile property; no other profile field is
         * sent with it.
         */
        fun saveBindCard(savedBankCard: Boolean) {
            val map = HashMap<String, Any>()
            map["savedBankCard"] = savedBankCard
            pushProfile(map)
        }

        /**
         * Forwards a caller-built map as a profile update; a null map returns at once, so nothing
         * is sent.
         */
        fun saveBindCard(map: HashMap<String, Any>?) {
            if (null == map) return
            pushProfile(map)
        }
    }

    object RfidUserprofile {

        /**
         * Pushes a single rfid boolean profile property set to the rfid argument.
         */
        fun activationRfidTag(rfid: Boolean) {
            val map = HashMap<String, Any>()
            map["rfid"] = rfid
            pushProfile(map)
        }
    }

    object UserTier {

        /**
         * Converts the given CleverTapTrackerItem with toMap and sends it as a click event, so the
         * event's keys are whatever that conversion produces.
         */
        fun onUpgradeBtnClick(item: CleverTapTrackerItem) {
            val map = item.toMap()
            push("click", map)
        }
    }


    /**
     * Groups the tracking for the custom web view menu; the annotation only silences spell-check
     * warnings on the names in this object.
     */
    @Suppress("SpellCheckingInspection")
    object SecurityTracker {

        /**
         * Sends an event named customWebView whose pageView is the URL passed in and whose
         * clickName is the menu item's name, built through CleverTapTrackerItem and its toMap
         * conversion.
         */
        fun onMenuItemClick(clickName: String, url: String) {
            val item = CleverTapTrackerItem(
                appModule = "customWebView",
                pageView = url,
                clickName = clickName
            )
            val params = item.toMap()
            push("customWebView", params)
        }
    }


    /**
     * Hands the FCM token to the SDK with the flag set to true; when getApi returns null the token
     * is not registered here.
     */
    fun registerGmsToken(token: String) {
        getApi()?.pushFcmRegistrationId(token, true)

    }

    /**
     * Sends an empty token with the flag set to false through the same FCM call that registration
     * uses.
     */
    fun unregisterGmsToken() {
        getApi()?.pushFcmRegistrationId("", false)
    }

    /**
     * Registers a Huawei push token through pushRegistrationToken, passing HmsConstants.a as the
     * second argument and true as the flag.
     */
    fun registerHmsToken(token: String) {
        getApi()?.pushRegistrationToken(token, HmsConstants.a, true)
    }

    /**
     * Mirrors registerHmsToken with an empty token and the flag set to false.
     */
    fun unregisterHmsToken() {
        getApi()?.pushRegistrationToken("", HmsConstants.a, false)
    }

    /**
     * Forwards the location to the SDK; nothing is sent when no instance exists.
     */
    fun setLocation(location: Location) {
        getApi()?.setLocation(location)
    }

    /**
     * Sends a named event with the map as its properties; tag is the event name, for example
     * click, and the map holds keys such as appModule and pageView. A null instance drops the
     * event without error.
     */
    override fun push(tag: String, map: Map<String, Any?>) {
        getApi()?.pushEvent(tag, map)
    }

    /**
     * Sends the map as user profile properties instead of as an event; a null instance drops the
     * update.
     */
    override fun pushProfile(map: Map<String, Any?>) {
        getApi()?.pushProfile(map)
    }

    // HomePage
    fun HomeSecurityBtnCT() {
        // Click on the home page secure-account button, sent under the generic click event name
        // with the page recorded as native.
        val map = HashMap<String, Any?>().apply {
            this["appModule"] = "homepage"
            this["clickType"] = "button"
            this["clickName"] = "secureAccount"
            this["pageType"] = "native"
            this["pageView"] = "homepageView"
        }
        push("click", map)
    }

    /**
     * Click event for the TNG card coach mark shown on the home page.
     */
    fun addTngCardSpm() {
        val map = HashMap<String, Any?>().apply {
            this["appModule"] = "tngCard"
            this["pageView"] = "homepage"
            this["clickType"] = "button"
            this["clickName"] = "newTngCardCoachMark1"
        }
        push("click", map)
    }

    /**
     * Home balance click that carries only appModule and clickName, without clickType, pageType or
     * pageView.
     */
    fun homeBalanceCT() {
        val map = HashMap<String, Any?>()
        map["appModule"] = "homepage"
        map["clickName"] = "viewBalanceDetails"

        push("click", map)
    }

    // user location in the background
    fun initBackgroundLocationUpdates() {
        // setup location updates
        try {
            // Starts background location updates through the geofence API. If the call throws, for
            // example because geofencing was never initialized, the catch block below takes over.
            CTGeofenceAPI.l(context).o()
        } catch (e: Exception) {
            // On any exception, initialization is rerun with debug logging off and an exception
            // behaviour event is recorded. The location-update call itself is not retried here,
            // and this initCleverTap overload also resets the SDK debug level to -1.
            initCleverTap(context, false)
            EventTrack.behaviour(EventReportItem(null, "TNGAPP.CLEVERTAP.LOCATION_UPDATE.EXCEPTION"))
        }
    }

    /**
     * Click on the rewards "all" text link on the home page.
     */
    fun homeMyRewardsItemClick() {
        val map = HashMap<String, Any?>().apply {
            this["appModule"] = "homepage"
            this["clickType"] = "textLink"
            this["clickName"] = "rewardsAll"
            this["pageType"] = "native"
            this["pageView"] = "homepage"
        }
        push("click", map)
    }

    /**
     * Exposure event for the total-asset info view; shieldType is passed through unchanged.
     */
    fun totalAssetInfoViewEvent(shieldType: String) {
        val map = HashMap<String, Any?>().apply {
            this["appModule"] = "homepage"
            this["pageView"] = "totalAssetInfo"
            this["shieldType"] = shieldType

        }

        push("totalAssetInfoView", map)
    }

    /**
     * Click on the wallet-safe shield icon. The three arguments are copied unchanged into
     * shieldType, wsRpStatus and status, next to the fixed homepage keys.
     */
    fun walletSafeShieldEntryPointEvent(
        shieldType: String,
        wsRpStatus: String,
        status: String,
    ) {
        val map = HashMap<String, Any?>().apply {
            this["appModule"] = "homepage"
            this["clickType"] = "icon"
            this["clickName"] = "walletSafeShieldClick"
            this["pageView"] = "homepage"
            this["shieldType"] = shieldType
            this["wsRpStatus"] = wsRpStatus
            this["status"] = status
        }
        push("click", map)
    }

    /**
     * Scan & Pay
     */

    fun scanView(isHuaweiScan: Boolean) {
        // Scan page exposure. For example, scanView(true) adds scanSDK = HMSScan, while
        // scanView(false) leaves the scanSDK key out entirely instead of sending an empty value.
        val map = HashMap<String, Any?>().apply {
            this["appModule"] = "pay"
            this["pageView"] = "scan"
            if(isHuaweiScan){
                this["scanSDK"] = "HMSScan"
            }
        }
        push("scanView", map)
    }

    /**
     * Pay info page exposure; a null merchantName is sent as an empty string, so the key is always
     * present.
     */
    fun payInfoView(merchantName: String?) {
        val map = HashMap<String, Any?>().apply {
            this["appModule"] = "pay"
            this["pageView"] = "payInfo"
            this["merchantName"] =
                if (merchantName == null) "" else merchantName
        }
        push("payInfoView", map)
    }

    /**
     * Payment success event. The amount string is converted with TypeConversionUtils.stringToInt
     * into transactionAmount, and a null paymentMethod or walletRef is replaced with an empty
     * string.
     */
    fun paySuccessView(amount: String?, paymentMethod: String?, walletRef: String?) {
        val map = HashMap<String, Any?>().apply {
            this["transactionAmount"] = TypeConversionUtils.stringToInt(amount)
            this["appModule"] = "pay"
            this["pageView"] = "paySuccess"
            this["paymentMethod"] =
                if (paymentMethod == null) "" else paymentMethod
            this["walletRef"] = if (walletRef == null) "" else walletRef
        }
        push("paySuccessView", map)
    }

    /**
     * Exposure for the insufficient-balance page in the pay flow.
     */
    fun payInsufficientBalanceView() {
        val map = HashMap<String, Any?>().apply {
            this["appModule"] = "pay"
            this["pageView"] = "payInsufficientBalance"
        }
        push("payInsufficientBalanceView", map)
    }

    /**
     * Exposure event for the e-subsidy fuel payment page; it is sent under the name eSubqrpayView,
     * which differs from its pageView value PayForFuel.
     */
    fun payESubsidyView() {
        val map = HashMap<String, Any?>().apply {
            this["appModule"] = "eSubsidy"
            this["pageView"] = "PayForFuel"
        }
        push("eSubqrpayView", map)
    }

    /**
     * mutableMapOf with only string values infers Map<String, String>; because Kotlin's Map is
     * covariant in its value type, it is accepted where push expects Map<String, Any?>.
     */
    fun exposureInvalidQr() {
        val map = mutableMapOf(
            "appModule" to "pay",
            "pageType" to "native",
            "pageView" to "invalidQrView"
        )
        push("invalidQrView", map)
    }

    /**
     * Expired-QR exposure; same shape as the invalid-QR event, with the pageView value also used
     * as the event name.
     */
    fun exposureExpiredQr() {
        val map = mutableMapOf(
            "appModule" to "pay",
            "pageType" to "native",
            "pageView" to "expiredQrView"
        )
        push("expiredQrView", map)
    }

    /*
     * gnpayment
     */
    fun gnPaymentBackClick() {
        // Androidx ArrayMap is used instead of HashMap; it still implements Map, so push accepts
        // it unchanged. This back click is sent under the cross-border main view event name, with
        // no click keys.
        val map = ArrayMap<String, Any?>()
        map["appModule"] = "pay"
        map["pageView"] = "CrossBorder"
        push("payCrossBorderMainView", map)
    }

    /**
     * Banner click on the cross-border page; it shares the event name payCrossBorderMainView with
     * the back event above and is told apart only by its clickType and clickName keys.
     */
    fun gnPaymentBannerClick() {
        val map = ArrayMap<String, Any?>()
        map["appModule"] = "pay"
        map["pageView"] = "CrossBorder"
        map["clickType"] = "button"
        map["clickName"] = "Apluscenter"
        push("payCrossBorderMainView", map)
    }

    /**
     * Send Voucher
     */
    object Voucher {
        /**
         * appModule value shared by every voucher event in this object, and also the clickName
         * value in sendVoucherClick.
         */
        private const val SEND_VOUCHER = "sendVoucher"
        /**
         * Exposure for the send-voucher details page; the event name and pageView are the same
         * string.
         */
        fun sendVoucherExpose() {
            val map = mutableMapOf(
                "appModule" to SEND_VOUCHER,
                "pageView" to "sendVoucherDetailsView"
            )
            push("sendVoucherDetailsView", map)
        }

        /**
         * Exposure for the success page after a voucher is sent.
         */
        fun sendVoucherSuccessExpose() {
            val map = mutableMapOf(
                "appModule" to SEND_VOUCHER,
                "pageView" to "sendVoucherSuccessView"
            )
            push("sendVoucherSuccessView", map)
        }

        /**
         * The error identifier becomes the pageView of a sendVoucherFailedView event; a null or
         * empty identifier returns early, so no failure event is sent without one.
         */
        fun sendVoucherErrorExpose(event: String?) {
            if (event.isNullOrEmpty()) {
                return
            }
            val map = mutableMapOf(
                "appModule" to SEND_VOUCHER,
                "pageView" to event
            )
            push("sendVoucherFailedView", map)
        }

        /**
         * The click on the send button is sent under the details-view event name rather than
         * click, with clickType and clickName set inside the map.
         */
        fun sendVoucherClick() {
            val map = mutableMapOf(
                "appModule" to SEND_VOUCHER,
                "pageView" to "sendVoucherDetailsView",
                "clickType" to "button",
                "clickName" to SEND_VOUCHER
            )
            push("sendVoucherDetailsView", map)
        }

        /**
         * Exposure for the rate-limit error shown during voucher sending.
         */
        fun sendVoucherLimit() {
            val map = mutableMapOf(
                "appModule" to SEND_VOUCHER,
                "pageView" to "rateLimitError"
            )
            push("rateLimitError", map)
        }
    }

    /*
     *p2p
     */

    fun inviteUserDialogExpose() {
        // Exposure of the dialog shown for an unregistered contact on the P2P main page; the map
        // is built inline as the second argument.
        push("p2pContactUnregistered", mutableMapOf(
            "appModule" to "p2p",
            "pageView" to "p2pMain"
        ))
    }

    /**
     * Click on the "later" option of the share-link invite; the event name is p2pShareLinkLater,
     * not click.
     */
    fun maybeLaterButtonClick() {
        push("p2pShareLinkLater", mutableMapOf(
            "appModule" to "p2p",
            "pageView" to "p2pMain",
            "clickName" to "p2pShareLater"
        ))
    }

    /**
     * Click on the share-link option of the same invite dialog.
     */
    fun sendInviteButtonClick() {
        push("p2pShareLinkClick", mutableMapOf(
            "appModule" to "p2p",
            "pageView" to "p2pMain",
            "clickName" to "p2pShareLink"
        ))
    }

    /**
     * Transfer success event. amount goes through stringToInt, and each nullable text field goes
     * through toValidString before being stored. When time is null or empty, today's date is sent
     * in dd/MM/yyyy format using the default locale.
     */
    fun transferSuccessView(
        recipient: String?,
        amount: String?,
        time: String?,
        walletId: String?,
        remarkOption: String?,
    ) {
        val map = HashMap<String, Any?>().apply {
            this["transactionAmount"] = TypeConversionUtils.stringToInt(amount)
            this["appModule"] = "transfer"
            this["pageView"] = "transferSuccess"
            this["recipient"] = recipient.toValidString()
            // The fallback date is formatted from the current calendar time, so a missing time
            // records the day the event was sent rather than the day of the transfer.
            this["dateTime"] = (if (time.isNullOrEmpty()) {
                SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(Calendar.getInstance().time)
            } else {
                time
            }).toValidString()
            this["recipientWalletId"] = walletId.toValidString()
            this["transferRemark"] = remarkOption.toValidString()
        }
        push("transferSuccessView", map)
    }

    /**
     * The four page-exposure methods from here on differ only in their appModule and pageView
     * pair; each sends the pageView string as the event name.
     */
    fun onOtherSecAuthSelectionPageExposure() {
        val map = HashMap<String, Any?>()
        map["appModule"] = "othersAuthSettings"

        map["pageType"] = "native"

        map["pageView"] = "othersAuthSettingsView"

        push("othersAuthSettingsView", map)
    }
    fun onPaymentSecAuthSelectionPageExposure() {
        val map = HashMap<String, Any?>()
        map["appModule"] = "paymentsAuthSettings"

        map["pageType"] = "native"

        map["pageView"] = "paymentsAuthSettingsView"

        push("paymentsAuthSettingsView", map)
    }
    fun onLoginSecAuthSelectionPageExposure() {
        val map = HashMap<String, Any?>()
        map["appModule"] = "loginAuthSettings"

        map["pageType"] = "native"

        map["pageView"] = "loginAuthSettingsView"

        push("loginAuthSettingsView", map)
    }
    fun onSecurityAuthenticationPageExposure() {
        val map = HashMap<String, Any?>()
        map["appModule"] = "securityAuthSettings"

        map["pageType"] = "native"

        map["pageView"] = "securityAuthSettingsView"

        push("securityAuthSettingsView", map)
    }
    /**
     * Sent under the event name toggle; the Boolean is converted to the text true or false before
     * it is stored in the map.
     */
    fun onAppLaunchToggleClick(toggleState: Boolean) {
        val map = HashMap<String, Any?>()
        map["appModule"] = "securityAuthSettings"
        map["toggleState"] = toggleState.toString()
        map["pageView"] = "securityAuthSettingsView"
        push("toggle", map)
    }
    /**
     * The authentication-method radio-button clicks from here on share the click event name and
     * differ in clickName (sixDigitPin, ewalletFaceVerification, deviceBiometric) and in whether
     * appModule is paymentsAuthSettings or othersAuthSettings.
     */
    fun onPinAuthMethodClickForPayment() {
        val map = HashMap<String, Any?>()

        map["appModule"] = "paymentsAuthSettings"

        map["clickType"] = "radioButton"

        map["clickName"] = "sixDigitPin"

        map["pageType"] = "native"

        map["pageView"] = "paymentsAuthSettingsView"
        push("click", map)
    }
    fun onFaceAuthMethodClickForPayment() {
        val map = HashMap<String, Any?>()

        map["appModule"] = "paymentsAuthSettings"

        map["pageType"] = "native"

        map["clickName"] = "ewalletFaceVerification"

        map["clickType"] = "radioButton"

        map["pageView"] = "paymentsAuthSettingsView"
        push("click", map)
    }
    fun onDeviceBioAuthMethodClickForPayment() {
        val map = HashMap<String, Any?>()

        map["appModule"] = "paymentsAuthSettings"

        map["pageType"] = "native"

        map["clickType"] = "radioButton"

        map["clickName"] = "deviceBiometric"
        map["pageView"] = "paymentsAuthSettingsView"
        push("click", map)
    }
    /**
     * Same as the payment PIN click, but under othersAuthSettings and its view.
     */
    fun onPinAuthMethodClickForOther() {
        val map = HashMap<String, Any?>()

        map["appModule"] = "othersAuthSettings"

        map["pageType"] = "native"

        map["clickType"] = "radioButton"

        map["clickName"] = "sixDigitPin"
        map["pageView"] = "othersAuthSettingsView"
        push("click", map)
    }
    fun onFaceAuthMethodClickForOther() {
        val map = HashMap<String, Any?>()

        map["appModule"] = "othersAuthSettings"

        map["pageType"] = "native"

        map["clickName"] = "ewalletFaceVerification"

        map["clickType"] = "radioButton"

        map["pageView"] = "othersAuthSettingsView"
        push("click", map)
    }
    /**
     * isDialog selects the pair of values: true gives appModule optIn and pageView
     * enableBiometricView, false gives settingsOptIn and enableBiometricSettingsView. The local is
     * named eventName but it is stored as appModule, while the event itself is always click.
     */
    fun onDeviceBioEnableDialogPrimaryClick(isDialog: Boolean) {
        val eventName: String
        val pageView: String
        if (isDialog) {
            eventName = "optIn"
            pageView = "enableBiometricView"
        } else {
            eventName = "settingsOptIn"
            pageView = "enableBiometricSettingsView"
        }
        val map = HashMap<String, Any?>()
        map["appModule"] = eventName
        map["clickType"] = "button"
        map["clickName"] = "enableNow"
        map["pageType"] = "native"
        map["pageView"] = pageView
        push("click", map)
    }
    /**
     * Uses the same isDialog mapping as the primary click, with clickName maybeLater.
     */
    fun onDeviceBioEnableDialogSecondaryClick(isDialog: Boolean) {
        val eventName: String
        val pageView: String
        if (isDialog) {
            eventName = "optIn"
            pageView = "enableBiometricView"
        } else {
            eventName = "settingsOptIn"
            pageView = "enableBiometricSettingsView"
        }
        val map = HashMap<String, Any?>().apply {
            this["appModule"] = eventName
            this["clickType"] = "button"
            this["clickName"] = "maybeLater"
            this["pageType"] = "native"
            this["pageView"] = pageView
        }
        push("click", map)
    }

    /**
     * Here the pageView chosen by isDialog is also the event name, so isDialog true sends an event
     * named enableBiometricView and false sends enableBiometricSettingsView.
     */
    fun onDeviceBioEnableDialogExpose(isDialog: Boolean) {
        val eventName: String
        val pageView: String
        if (isDialog) {
            eventName = "optIn"
            pageView = "enableBiometricView"
        } else {
            eventName = "settingsOptIn"
            pageView = "enableBiometricSettingsView"
        }
        val map = HashMap<String,Any?>().apply {
            this["appModule"] = eventName
            this["pageView"] = pageView
            this["pageType"] = "native"
        }
        push(pageView,map)
    }
    /**
     * The three dialog exposures from here on use the pageView string as the event name: locked,
     * too many attempts and not set up.
     */
    fun onDeviceBioLockedDialogExpose() {
        val mapExpose = HashMap<String,Any?>().apply {
            this["appModule"] = "optIn"
            this["pageView"] = "lockedBiometricAuthView"
            this["pageType"] = "native"

        }
        push("lockedBiometricAuthView",mapExpose)
    }
    fun onDeviceBioTooManyAttemptDialogExpose() {
        val mapExpose = HashMap<String,Any?>().apply {
            this["appModule"] = "optIn"
            this["pageView"] = "failBiometricAttemptView"
            this["pageType"] = "native"
        }
        push("failBiometricAttemptView",mapExpose)
    }
    fun onDeviceBioNotSetupDialogExpose() {
        val mapExpose = HashMap<String,Any?>().apply {
            this["appModule"] = "biometricsNotSetup"
            this["pageView"] = "biometricNotSetupView"
            this["pageType"] = "native"
        }
        push("biometricNotSetupView",mapExpose)
    }

    /**
     * The primary and secondary clicks from here on pair with the three exposures above and share
     * their appModule and pageView values.
     */
    fun onDeviceBioLockedDialogPrimaryClick() {
        val mapExpose = HashMap<String,Any?>().apply {
            this["appModule"] = "optIn"
            this["clickType"] = "button"
            this["clickName"] = "ok"
            this["pageView"] = "lockedBiometricAuthView"
            this["pageType"] = "native"
        }
        push("click",mapExpose)
    }
    fun onDeviceBioTooManyAttemptDialogPrimaryClick() {
        val mapExpose = HashMap<String,Any?>().apply {
            this["appModule"] = "optIn"
            this["clickType"] = "button"
            this["clickName"] = "ok"
            this["pageView"] = "failBiometricAttemptView"
            this["pageType"] = "native"
        }
        push("click",mapExpose)
    }
    fun onDeviceBioNotSetupDialogPrimaryClick() {
        val mapExpose = HashMap<String,Any?>().apply {
            this["appModule"] = "biometricsNotSetup"
            this["clickType"] = "button"
            this["clickName"] = "openSettings"
            this["pageView"] = "biometricNotSetupView"
            this["pageType"] = "native"
        }
        push("click",mapExpose)
    }
    fun onDeviceBioNotSetupDialogSecondaryClick() {
        val mapExpose = HashMap<String,Any?>().apply {
            this["appModule"] = "biometricsNotSetup"
            this["clickType"] = "button"
            this["clickName"] = "maybeLater"
            this["pageView"] = "biometricNotSetupView"
            this["pageType"] = "native"
        }
        push("click",mapExpose)
    }

    /**
     * With isDialog true it sends appModule optIn and event optInAuthUnableView; with false it
     * sends appModule settingsOptIn and event appLaunchAuthUnableView.
     */
    fun onUnableToAuthenticateDialogExpose(isDialog: Boolean) {
        val appModule: String
        val pageView: String
        if (isDialog) {
            appModule = "optIn"
            pageView = "optInAuthUnableView"
        } else {
            appModule = "settingsOptIn"
            pageView = "appLaunchAuthUnableView"
        }
        val map = HashMap<String, Any?>().apply {
            this["appModule"] = appModule
            this["pageView"] = pageView
            this["pageType"] = "native"
        }
        push(pageView, map)
    }

    /**
     * The retry click maps isDialog false to appModule launchAuth, while true gives optIn; the
     * pageView follows the same true and false choice as the exposure.
     */
    fun onUnableToAuthenticateDialogPrimaryClick(isDialog: Boolean) {
        val appModule: String
        val pageView: String
        if (isDialog) {
            appModule = "optIn"
            pageView = "optInAuthUnableView"
        } else {
            appModule = "launchAuth"
            pageView = "appLaunchAuthUnableView"
        }
        val map = HashMap<String, Any?>().apply {
            this["appModule"] = appModule
            this["clickType"] = "button"
            this["clickName"] = "retryNow"
            this["pageType"] = "native"
            this["pageView"] = pageView
        }
        push("click", map)
    }

    /**
     * Only isDialog true produces an event; with false this method sends nothing.
     */
    fun onUnableToAuthenticateDialogSecondaryClick(isDialog: Boolean) {
        if (isDialog) {
            val map = HashMap<String, Any?>().apply {
                this["appModule"] = "optIn"
                this["clickType"] = "button"
                this["clickName"] = "closePage"
                this["pageType"] = "native"
                this["pageView"] = "optInAuthUnableView"
            }
            push("click", map)
        }
    }

    /**
     * Exposure of the device-biometric setup failure view, built with plain map assignments.
     */
    fun onUnableToSetupDeviceBioDialogExpose() {
        val mapExpose = HashMap<String, Any?>()
        mapExpose["appModule"] = "optIn"
        mapExpose["pageView"] = "setUpEndUnableView"
        mapExpose["pageType"] = "native"
        push("setUpEndUnableView", mapExpose)
    }

    /**
     * Try-again and maybe-later clicks from here on belong to the setup failure view above.
     */
    fun onUnableToSetupDeviceBioPrimaryClick() {
        val mapExpose = HashMap<String,Any?>().apply {
            this["appModule"] = "optIn"
            this["clickType"] = "button"
            this["clickName"] = "tryAgain"
            this["pageView"] = "setUpEndUnableView"
            this["pageType"] = "native"
        }
        push("click",mapExpose)
    }

    fun onUnableToSetupDeviceBioSecondaryClick() {
        val mapExpose = HashMap<String,Any?>().apply {
            this["appModule"] = "optIn"
            this["clickType"] = "button"
            this["clickName"] = "maybeLater"
            this["pageView"] = "setUpEndUnableView"
            this["pageType"] = "native"
        }
        push("click",mapExpose)
    }


    /**
     * Exposure of the toast confirming that device biometrics were turned on, under the
     * settingsOptIn module.
     */
    fun onDeviceBioSuccessToastExpose() {
        val mapExpose = HashMap<String,Any?>().apply {
            this["appModule"] = "settingsOptIn"
            this["pageView"] = "deviceBiometricActivatedView"
            this["pageType"] = "native"
        }
        push("deviceBiometricActivatedView",mapExpose)
    }

    /**
     * Passkey entry click from the login auth settings; mapOf gives a read-only map, which push
     * accepts as well.
     */
    fun clickPasskeyItem() {
        push("click", mapOf(
            "appModule" to "loginAuthSettings",
            "clickType" to "button",
            "clickName" to "passkey",
            "pageType" to "native",
            "pageView" to "passkeySettingsView"
        ))
    }

    /**
     * Builds the full profile map used for login and profile uploads. It reads nationality from
     * AMCSConfig, several values from StorageHelper, member flags from the cached member info, the
     * account id, the mobile info and the current language. For MYS nationality it also derives
     * Gender and Birthday. The finished map is logged as JSON before it is returned.
     */
    @VisibleForTesting
    fun getUserProfileMap(): HashMap<String, Any?> {
        val userMap = HashMap<String, Any?>()
        val nationality = AMCSConfig.getNationality()
        userMap["nationality"] = nationality
        // Gender and Birthday are derived only when the nationality equals MYS; TextUtils.equals
        // also returns false when the nationality is null.
        if (TextUtils.equals(nationality, "MYS")) {
            // Any exception inside this block, such as a birthday that does not match yyyy-MM-dd,
            // is swallowed. Values already written stay: for example, a parse failure on the
            // birthday still leaves Gender set.
            try {
                val idNumber = StorageHelper.getString(context, "idNumber")
                if (!idNumber.isNullOrBlank()) {
                    // Only the last character of the stored id number is used; blank or missing
                    // ids skip Gender entirely.
                    val genderId = idNumber.takeLast(1)
                    // An even last digit gives F and an odd one gives M; for example, an id ending
                    // in 7 gives 7 % 2 = 1, so M. The result is stored as a Char, not a String.
                    userMap["Gender"] =
                        if (TypeConversionUtils.stringToInt(genderId) % 2 == 0) 'F' else 'M'
                }
                val birthday = StorageHelper.getString(context, "dateOfBirth")
                if (!birthday.isNullOrEmpty()) {
                    // The birthday is parsed with the yyyy-MM-dd pattern and stored as a Date
                    // object; a null parse result leaves the key unset.
                    val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    val bDate = sdf.parse(birthday)
                    if (bDate != null) {
                        userMap["Birthday"] = bDate
                    }
                }
            } catch (_: Exception) {}

        }
        // Name and idNumber are stored as the raw strings from StorageHelper, outside the
        // nationality check, so they are set for every nationality.
        userMap["Name"] = StorageHelper.getString(context, "name")
        userMap["idNumber"] = StorageHelper.getString(context, "idNumber")
        val balance = StorageHelper.getString(context, "balance")
        val money = TypeConversionUtils.stringToFloat(balance)
        LogUtils.i("getUserProfileMap walletBalance = $balance")
        LogUtils.i("getUserProfileMap stringToFloat = $money")
        // Balance is converted to a float the same way uploadBalance does, so both paths send the
        // same type for walletBalance.
        userMap["walletBalance"] = money
        // The stored walletLimit string goes through TngMoneyUtils.convertCentToDollar before it
        // is stored.
        userMap["walletLimit"] =
            TngMoneyUtils.convertCentToDollar(StorageHelper.getString(context, "walletLimit"))
        // Member flags come from the cached member check data rather than a fresh request, so they
        // reflect whatever the cache holds at the time of the call.
        val memberInfo = IMemberInfoStorage::class.java.provider().getMemberCheckAbleFromCache()

        userMap["ekyc"] = memberInfo.isEkycCompleted()
        userMap["face_enrolled"] = memberInfo.isFaceEnrolled()
        userMap["face_id_enabled"] = memberInfo.isFaceEnable()
        // The account id fills both walletId and Identity, so the profile's identity key matches
        // the wallet id.
        val accountId = ILoginStorage::class.java.provider().getAccountId()
        userMap["walletId"] = accountId
        userMap["Identity"] = accountId
        // Email and Phone use the shared key constants declared near the end of this object, the
        // same ones onUserLogin uses.
        userMap[keyEmail] = StorageHelper.getString(context, "email")
        val mobile = provideIMobileInfoStorage().mobileInfo
        // The phone is built as a plus sign, then the country code, then the number; for example,
        // country code 60 and number 123 give +60123.
        userMap[keyPhone] = "+" + mobile.queryCountryCode() + mobile.queryMobileNumber()
        // Only the EN, MY and CN language types set the language key, mapped to eng, my and cn;
        // any other value leaves the key out.
        when (TNGLanguageStoreManager.currentLanguageType) {
            TNGLanguageEnumType.EN -> {
                userMap["language"] = "eng"
            }
            TNGLanguageEnumType.MY -> {
                userMap["language"] = "my"
            }
            TNGLanguageEnumType.CN -> {
                userMap["language"] = "cn"
            }
        }
        // marketingBlacklist is copied as the raw stored string without conversion.
        userMap["marketingBlacklist"] = StorageHelper.getString(
            context,
            "marketingBlacklist"
        )
        // The whole profile is logged as JSON before it is returned, including the name, id
        // number, email and phone fields.
        LogUtils.i("GO plus+---->" + toJson(userMap))
        return userMap
    }

    /**
     * The reload page exposures from here on send their own event names, with appModule reload or
     * reloadEwallet and a fixed pageView.
     */
    fun reloadMainView() {
        val map = HashMap<String, Any?>().apply {
            this["appModule"] = "reload"
            this["pageView"] = "reloadMain"
        }
        push("reloadMainView", map)
    }

    fun reloadChannelView() {
        val map = HashMap<String, Any?>().apply {
            this["appModule"] = "reload"
            this["pageView"] = "reloadChannel"
        }
        push("reloadChannelView", map)
    }

    /**
     * The clicks on the reload main page from here on share the click event name and are told
     * apart by clickName.
     */
    fun clickReloadBtnReloadMainView() {
        val map = HashMap<String, Any?>().apply {
            this["appModule"] = "reloadEwallet"
            this["clickType"] = "button"
            this["clickName"] = "reloadewallet"
            this["pageType"] = "native"
            this["pageView"] = "reloadMain"
        }
        push("click", map)
    }

    fun clickInternationalOptionsTabView() {
        val map = HashMap<String, Any?>().apply {
            this["appModule"] = "reloadEwallet"
            this["clickType"] = "button"
            this["clickName"] = "selectOptions"
            this["pageView"] = "internationalReloadOptions"
        }
        push("click", map)
    }

    /**
     * The chosen partner name is added under internationalPartners, alongside the fixed
     * overseaPartners clickName.
     */
    fun clickInternationalOptionItemView(partnerName: String) {
        val map = HashMap<String, Any?>().apply {
            this["appModule"] = "reloadEwallet"
            this["clickType"] = "button"
            this["clickName"] = "overseaPartners"
            this["pageView"] = "internationalReloadOptions"
            this["internationalPartners"] = partnerName
        }
        push("click", map)
    }

    /**
     * copy1 and copy2 tell apart the copy buttons on the options view and on the how-to view.
     */
    fun clickInternationalOptionCopyView() {
        val map = HashMap<String, Any?>().apply {
            this["appModule"] = "reloadEwallet"
            this["clickType"] = "button"
            this["clickName"] = "copy1"
            this["pageView"] = "internationalReloadOptions"
        }
        push("click", map)
    }

    fun clickHowToTransferTabView() {
        val map = HashMap<String, Any?>().apply {
            this["appModule"] = "reloadEwallet"
            this["clickType"] = "button"
            this["clickName"] = "howToReceive"
            this["pageView"] = "internationalReloadOptions"
        }
        push("click", map)
    }

    fun clickHowToTransferCopyView() {
        val map = HashMap<String, Any?>().apply {
            this["appModule"] = "reloadEwallet"
            this["clickType"] = "button"
            this["clickName"] = "copy2"
            this["pageView"] = "internationalReloadHowtoReload"
        }
        push("click", map)
    }

    fun clickAutoReloadBtnReloadMainView() {
        val map = HashMap<String, Any?>().apply {
            this["appModule"] = "reloadEwallet"
            this["clickType"] = "button"
            this["clickName"] = "autoreload"
            this["pageType"] = "native"
            this["pageView"] = "reloadMain"
        }
        push("click", map)
    }

    fun clickReloadPinBtnReloadMainView() {
        val map = HashMap<String, Any?>().apply {
            this["appModule"] = "reloadEwallet"
            this["clickType"] = "button"
            this["clickName"] = "reloadpin"
            this["pageType"] = "native"
            this["pageView"] = "reloadMain"
        }
        push("click", map)
    }

    fun clickReloadInternationalOptionsMainView() {
        val map = HashMap<String, Any?>().apply {
            this["appModule"] = "reloadEwallet"
            this["clickType"] = "button"
            this["clickName"] = "internationalReload"
            this["pageType"] = "native"
            this["pageView"] = "reloadMain"
        }
        push("click", map)
    }

    /**
     * The quick-payment switch is recorded with clickType toggle; no on or off state is included
     * in the map.
     */
    fun quickPaymentClick() {
        val map = HashMap<String, Any?>().apply {
            this["appModule"] = "reloadEwallet"
            this["clickType"] = "toggle"
            this["clickName"] = "quickPayment"
            this["pageType"] = "native"
            this["pageView"] = "reloadChannel"
        }
        push("click", map)
    }

    fun saveCardClick() {
        val map = HashMap<String, Any?>().apply {
            this["appModule"] = "reload"
            this["clickType"] = "toggle"
            this["clickName"] = "saveCard"
            this["pageType"] = "native"
            this["pageView"] = "reloadChannel"
        }
        push("click", map)
    }

    /**
     * Both tab clicks from here on use the clickName as the event name instead of click.
     */
    fun clickCreditDebitCardView() {
        val map = HashMap<String, Any?>().apply {
            this["appModule"] = "reloadEwallet"
            this["clickType"] = "tab"
            this["clickName"] = "creditDebitCard"
            this["pageView"] = "reloadChannel"
        }
        push("creditDebitCard", map)
    }

    fun clickFpxView() {
        val map = HashMap<String, Any?>().apply {
            this["appModule"] = "reloadEwallet"
            this["clickType"] = "tab"
            this["clickName"] = "fpxOnlineBanking"
            this["pageView"] = "reloadChannel"
        }
        push("fpxOnlineBanking", map)

    }

    fun tngReloadPinView() {
        val map = HashMap<String, Any?>().apply {
            this["appModule"] = "reload"
            this["pageView"] = "tngReloadPin"
        }
        push("tngReloadPinView", map)
    }

    /**
     * The event name and pageView keep the spelling tngReloadPinSucess and tngReloadPinSuccess
     * exactly as shown; anything that matches on them needs the same spelling.
     */
    fun tngReloadPinSucessView() {
        val map = HashMap<String, Any?>().apply {
            this["appModule"] = "reload"
            this["pageView"] = "tngReloadPinSuccess"
        }
        push("tngReloadPinSucessView", map)
    }

    /**
     * The reload amount string is converted with stringToInt before it is sent as reloadAmount.
     */
    fun reloadSuccessView(amount: String?) {
        val map = HashMap<String, Any?>().apply {
            this["reloadAmount"] = TypeConversionUtils.stringToInt(amount)
            this["appModule"] = "reload"
            this["pageView"] = "reloadSuccess"
        }
        push("reloadSuccessView", map)
    }

    fun intlReloadSuccessView() {
        val map = HashMap<String, Any?>().apply {
            this["appModule"] = "reload"
            this["pageView"] = "IntReloadSuccess"
        }
        push("intReloadSuccessView", map)
    }

    /**
     * The card type passed in is stored as cardType on the admin-fee view-more click, which is
     * sent under the event name TNTIntAdminFeeOption.
     */
    fun intlReloadViewMoreClick(cardType: String) {
        val map = HashMap<String, Any?>().apply {
            this["appModule"] = "reload"
            this["cardType"] = cardType
            this["clickName"] = "Viewmore"
            this["pageView"] = "TNTIntAdminFee"
        }
        push("TNTIntAdminFeeOption", map)
    }

    fun reloadFailView(){
        val map = HashMap<String,Any?>().apply {
            this["appModule"] = "reload"
            this["pageView"] = "reloadFail"
        }
        push("reloadFailView",map)
    }

    fun reloadPendingView(){
        val map = HashMap<String,Any?>().apply {
            this["appModule"] = "reload"
            this["pageView"] = "ReloadPending"
        }
        push("reloadPendingView",map)
    }

    fun autoReloadSettingsView() {
        val map = HashMap<String, Any?>().apply {
            this["appModule"] = "reload"
            this["pageView"] = "autoReloadSettings"
        }
        push("autoReloadSettingsView", map)
    }

    fun autoReloadSuccessView() {
        val map = HashMap<String, Any?>().apply {
            this["appModule"] = "reload"
            this["pageView"] = "autoReloadSuccess"
        }
        push("autoReloadSuccessView", map)
    }

    fun autoReloadRiskView() {
        val map = HashMap<String, Any?>().apply {
            this["appModule"] = "reload"
            this["pageView"] = "autoReloadRisk"
        }
        push("autoReloadRiskView", map)
    }

    fun autoReloadFailView() {
        val map = HashMap<String, Any?>().apply {
            this["appModule"] = "reload"
            this["pageView"] = "autoReloadFail"
        }
        push("autoReloadFailView", map)
    }
    /**
     * Here the amount already arrives as an Int and is stored unchanged, unlike the string amounts
     * that other reload methods convert.
     */
    fun clickDenomBtnReloadMainView(amount:Int) {
        val map = HashMap<String, Any?>().apply {
            this["appModule"] = "reloadEwallet"
            this["clickType"] = "button"
            this["clickName"] = "reloadAmount"
            this["reloadAmount"] = amount
            this["pageType"] = "native"
            this["pageView"] = "reloadMain"
        }
        push("click", map)
    }
    fun clickDenomOtherBtnReloadMainView() {
        val map = HashMap<String, Any?>().apply {
            this["appModule"] = "reloadEwallet"
            this["clickType"] = "button"
            this["clickName"] = "other"
            this["pageType"] = "native"
            this["pageView"] = "reloadMain"
        }
        push("click", map)
    }
    /**
     * The credit-card suspension state is sent as expType and expName on the same reloadMainView
     * event name that reloadMainView uses.
     */
    fun reloadCCMainView() {
        val map = HashMap<String, Any?>().apply {
            this["appModule"] = "reload"
            this["pageView"] = "reloadMain"
            this["expType"] = "icon"
            this["expName"] = "ccrdTempSuspended"
        }
        push("reloadMainView", map)
    }

    /**
     * The three suspension-related clicks from here on differ in clickName, and the auto-reload
     * one uses pageView autoReload.
     */
    fun reloadCCBanner1Click() {
        val map = HashMap<String, Any?>().apply {
            this["appModule"] = "reload"
            this["pageView"] = "reloadMain"
            this["clickType"] = "button"
            this["clickName"] = "ccSuspensionCounterBanner1"
        }
        push("click", map)
    }

    fun reloadCCDuitNowClick() {
        val map = HashMap<String, Any?>().apply {
            this["appModule"] = "reload"
            this["pageView"] = "reloadMain"
            this["clickType"] = "button"
            this["clickName"] = "ccrdSuspendDuitNowEntryPoint"
        }
        push("click", map)
    }

    fun reloadCCAutoReloadClick() {
        val map = HashMap<String, Any?>().apply {
            this["appModule"] = "reload"
            this["pageView"] = "autoReload"
            this["clickType"] = "button"
            this["clickName"] = "ccSuspensionCounterBanner3"
        }
        push("click", map)
    }

    fun clickBackReloadMainView() {
        val map = HashMap<String, Any?>().apply {
            this["appModule"] = "reloadEwallet"
            this["clickType"] = "nav"
            this["clickName"] = "navBack"
            this["pageType"] = "native"
            this["pageView"] = "reloadMain"
        }
        push("click", map)
    }

    /**
     * Builds a read-only map with the current account id, the drop-off point and a timestamp from
     * TimeUtils.local2UTC, logs it at debug level and sends it under the beNotification event
     * name.
     */
    fun clickMyVehicleNotification(dropOffPoint: String) {
        val map = mapOf(
            "walletID" to ILoginStorage::class.java.provider().getAccountId(),
            "channel" to "push",
            "appModule" to "autoInsurance",
            "purpose" to "restoreSession",
            "dropOffPoint" to dropOffPoint,
            "timeStamp" to TimeUtils.local2UTC()
        )
        LogUtils.d("trackMyVehicle params = $map")
        push("beNotification", map)
    }

    /**
     * Merchant payment event. It converts the amount with stringToInt, reads the account id at
     * call time and replaces null text arguments with empty strings. When time is null or empty,
     * today's date in dd/MM/yyyy is used instead.
     */
    fun merchantTransaction(
        merchantName: String?,
        amount: String?,
        time: String?,
        walletRef: String?,
        paymentMethod: String?,
    ) {
        val map = HashMap<String, Any?>().apply {
            this["transactionAmount"] = TypeConversionUtils.stringToInt(amount)
            this["appModule"] = "pay"
            this["walletId"] = ILoginStorage::class.java.provider().getAccountId()
            this["merchantName"] =  if (merchantName == null) "" else merchantName
            this["location"] = "OutletLocation"
            // The fallback date is today's date in the default locale, so an empty time records
            // the day the event was sent.
            val date = if (time.isNullOrEmpty()) {
                SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(
                    Calendar.getInstance().time)
            } else {
                time
            }
            this["transactionTime"] = date ?: ""
            this["type"] = "b_scan_c"
            this["walletRef"] = walletRef ?: ""
            this["paymentMethod"] = paymentMethod ?: ""
            this["pageview"] = "SucessfulPaymentScreen"

        }
        push("merchantTransaction", map)
    }

    /**
     * Reload transaction event. The amount is converted with stringToInt, the date of reload is
     * the current time formatted as dd/MM/yyyy, and a null method, channel or walletRef becomes an
     * empty string.
     */
    fun reloadTransaction(reloadAmount: String?, reloadMethod: String?, reloadChannel: String?, walletRef: String?) {
        val map = HashMap<String, Any?>().apply {
            this["reloadAmount"] = TypeConversionUtils.stringToInt(reloadAmount)
            this["appModule"] = "reload"
            this["walletId"] = ILoginStorage::class.java.provider().getAccountId()
            this["dateOfReload"] = TimeUtils.stampToDate(System.currentTimeMillis(), "dd/MM/yyyy")
            this["reloadMethod"] = reloadMethod ?: ""
            this["reloadChannel"] = reloadChannel ?: ""
            this["walletRef"] = walletRef ?: ""
        }
        push("reloadTransaction", map)
    }

    /**
     * Lets a caller fill a fresh map through the block, then sends it as a click event. The block
     * runs before push, so every key it writes is included; an empty block sends a click with no
     * properties.
     */
    override fun clickEvent(block: (HashMap<String, Any?>) -> Unit) {
        val map = HashMap<String, Any?>()
        block(map)
        push("click", map)
    }

    fun payMainView() {
        val map = HashMap<String, Any?>().apply {
            this["appModule"] = "pay"
            this["pageView"] = "payMain"
        }
        push("payMainView", map)
    }

    fun paybillsMainView() {
        val map = HashMap<String, Any?>().apply {
            this["appModule"] = "bill"
            this["pageView"] = "payBillsMain"
        }
        push("paybillsMainView", map)
    }

    fun postpaidView() {
        val map = HashMap<String, Any?>().apply {
            this["appModule"] = "postpaid"
            this["pageView"] = "postpaidMainView"
        }
        push("postpaidMainView", map)
    }

    /**
     * Builds the map from a CleverTapTrackerItem created with two positional arguments and its
     * toMap conversion, instead of filling a map by hand.
     */
    fun paymentMonthlyLimitView() {
        val map = CleverTapTrackerItem(
            "payment",
            "paymentMonthlyLimit"
        ).toMap()
        push("paymentMonthlyLimitView", map)
    }

    /*
     *DuitNowTransfer
     *
     */
    object DuitnowContingency {
        /**
         * These DuitNow pop-up maps are typed HashMap<String, Any>, so every value must be
         * non-null; this OK click is sent as a popUp event, not as click.
         */
        fun okClick() {
            val map = HashMap<String, Any>().apply {
                this["appModule"] = "DuitNow"
                this["pageView"] = "DuitNowPTARecipientInfo"
                this["popUpType"] = "errorResult"
                this["popUpView"] = "DuitNowServiceDown"
            }
            push("popUp", map)
        }
    }

    /**
     * OK click on the invalid bank account pop-up, sent under the same popUp event name.
     */
    object AccountNotRegisteredDialog {
        fun okClick() {
            val map = HashMap<String, Any>().apply {
                this["appModule"] = "DuitNow"
                this["pageView"] = "DuitNowPTALandingView"
                this["popUpType"] = "errorResult"
                this["popUpView"] = "InvalidBankAccount"
            }
            push("popUp", map)
        }
    }

    object DuitnowInputAmount {
        /**
         * Null bank, account and amount values are replaced with empty strings, and the account
         * number is stored under the key Transfertype.
         */
        fun confirmClick(bankBic: String?, accountNo: String?, amount: String?) {
            val map = HashMap<String, Any>().apply {
                this["appModule"] = "DuitNow"
                this["pageView"] = "DuitNowPTATrxDetails"
                this["RecipientBank"] = bankBic ?: ""
                this["Transfertype"] = accountNo ?: ""
                this["TrxAmount"] = amount ?: ""
            }
            push("click", map)
        }

        /**
         * Sent under the popUp event name with the same key layout as the confirm click, but
         * without an amount.
         */
        fun view(bankBic: String?, accountNo: String?) {
            val map = HashMap<String, Any>().apply {
                this["appModule"] = "DuitNow"
                this["pageView"] = "DuitNowPTARecipientInfo"
                this["RecipientBank"] = bankBic ?: ""
                this["Transfertype"] = accountNo ?: ""
            }
            push("popUp", map)
        }
    }

    /**
     * Exposure of the maintenance screen, sent as maintenanceMainView.
     */
    object Downtime {
        fun sendDowntimeExpose() {
            val map = mutableMapOf(
                "appModule" to "maintenance",
                "pageView" to "maintenance"
            )
            push("maintenanceMainView", map)
        }
    }

    object TransferPage {
        /**
         * isNew chooses the greyscale status: true sends REMITTANCE and false sends OVERSEAS,
         * under the generic exposure event name.
         */
        fun overseasBtnExposure(isNew: Boolean) {
            val map = HashMap<String, Any?>()
            map["appModule"] = "Transfer"
            map["pageView"] = "TransferpageLandingView"
            map["userGreyscaleStatus"] =  if (isNew) "REMITTANCE" else "OVERSEAS"
            push("exposure", map)
        }
        fun transferMainView() {
            val map = HashMap<String, Any?>().apply {
                this["appModule"] = "Transfer"
                this["pageView"] = "TransferpageLandingView"
            }
            push("TransferpageLandingView", map)
        }
        fun duitnowClick() {
            val map = HashMap<String, Any?>().apply {
                this["clickName"] = "DuitNow"
                this["clickType"] = "button"
                this["appModule"] = "DuitNow"
                this["pageView"] = "DuitNowLandingView"
            }
            push("click", map)
        }

        fun backClick() {
            val map = HashMap<String, Any?>().apply {
                this["clickName"] = "Back Button"
                this["clickType"] = "button"
                this["appModule"] = "DuitNow"
                this["pageView"] = "DuitNowLandingView"
            }
            push("click", map)
        }

        /**
         * selection is added only when type is non-null, so a null type sends the click without
         * that key.
         */
        fun selectTransferToClick(type: String?) {
            val map = HashMap<String, Any?>().apply {
                this["clickName"] = "TransferTo"
                this["clickType"] = "dropdown"
                this["appModule"] = "DuitNow"
                this["pageView"] = "DuitNowLandingView"
                type?.let { this["selection"] = it }
            }
            push("click", map)
        }
        fun walletTransferView() {
            val map = HashMap<String, Any?>()
            map["appModule"] = "p2p"
            map["pageView"] = "p2pMain"

            push("p2pMainView",map)
        }
        fun receiveView() {
            val map = HashMap<String, Any?>()
            map["appModule"] = "p2p"
            map["pageView"] = "p2pReceive"

            push("p2pReceiveView",map)
        }


        /**
         * Each null argument becomes an empty string, so TransferTo, RecipientBank and
         * TransferType are always present in the map.
         */
        fun duitnowNextClick(transferTo: String?, bankBic: String?, transferType: String?) {
            val map = HashMap<String, Any?>().apply {
                this["clickName"] = "Next"
                this["clickType"] = "button"
                this["appModule"] = "DuitNow"
                this["pageView"] = "DuitNowPTARecipientInfo"
                this["TransferTo"] = transferTo ?: ""
                this["RecipientBank"] = bankBic ?: ""
                this["TransferType"] = transferType ?: ""
            }
            push("click", map)
        }

        fun duitnowDynmaicAmountConfirm() {
            val map = HashMap<String, Any?>()
            map["appModule"] = "Transfer"
            map["pageView"] = "TransferReceive"
            map["clickType"] = "button"
            map["clickName"] = "ConfirmAmount"
            push("click", map)
        }

        /**
         * Exposure of the DuitNow receive QR page, sent under the short event name DNPageView.
         */
        fun duitnowDynamicQRPageExposure() {
            val map = HashMap<String, Any?>()
            map["appModule"] = "Transfer"
            map["pageView"] = "DuitNowReceive"
            push("DNPageView", map)
        }

        fun duitnowDynamicQrPageRefreshClickEvent() {
            val map = HashMap<String, Any?>()
            map["appModule"] = "Transfer"
            map["pageView"] = "DuitNowReceive"
            map["clickType"] = "button"
            map["clickName"] = "RefreshQR"
            push("click", map)
        }

        fun duitnowDynamicQRPageClickEnterAmount() {
            val map = HashMap<String, Any?>()
            map["appModule"] = "Transfer"
            map["pageView"] = "DuitNowReceive"
            map["clickType"] = "button"
            map["clickName"] = "EnterAmount"
            push("click", map)
        }

        /**
         * The expiry exposure and its try-again click from here on use the lowercase transfer
         * module and the duitNowP2PQRExpired page.
         */
        fun duitnowP2pQrExpiredExposure() {
            val map = HashMap<String, Any?>()
            map["appModule"] = "transfer"
            map["pageView"] = "duitNowP2PQRExpired"
            push("duitNowQRP2PDynamicQRExpiredView", map)
        }

        fun duitnowP2pQrExpiredTryAgain() {
            val map = HashMap<String, Any?>()
            map["appModule"] = "transfer"
            map["pageView"] = "duitNowP2PQRExpired"
            map["clickType"] = "button"
            map["clickName"] = "tryAgainDuitNowP2PQRexpired2"
            push("click", map)
        }

        fun duitnowView(){
            val map = HashMap<String, Any?>()
            map["appModule"] = "p2p"
            map["pageView"] = "p2pDuitNow"
            push("p2pDuitNowView",map)
        }

        /**
         * Like paymentMonthlyLimitView, it builds the map from a two-argument CleverTapTrackerItem
         * and its toMap conversion.
         */
        fun transferMonthlyLimitView() {
            val map = CleverTapTrackerItem(
                "transfer", "transferMonthlyLimit"
            ).toMap()
            push("transferMonthlyLimitView", map)
        }

    }
    object TngAppWidget {
        /**
         * The deeplink source is wrapped in its own map and stored under source, so the event
         * carries a nested map rather than a flat string.
         */
        fun widgetItemClick(source: String) {
            val sourceMap = HashMap<String, Any?>().apply {
                this["deeplink"] = source
            }
            val params = mutableMapOf(
                "appModule" to "homeScreen",
                "pageView" to "homeScreenView",
                "clickType" to "button",
                "clickName" to "homeScreenWidget",
                "source" to sourceMap
            )
            push("click",params)
        }
    }
    object MoneyPacket {
        /**
         * MONEY_PACKET is the appModule for the push-permission banner events, while P2P is used
         * for every other money packet event in this object.
         */
        private const val MONEY_PACKET = "moneyPacket"
        private const val P2P = "p2p"
        fun moneyPacketMainView() {
            val map = mutableMapOf(
                "appModule" to P2P,
                "pageView" to "moneyPacketMain"
            )
            push("moneyPacketMainView", map)
        }

        /**
         * The distribution type passed in is recorded as is on the create page exposure.
         */
        fun moneyPacketCreateView(distributionType: String) {
            val map = mutableMapOf(
                "appModule" to P2P,
                "pageView" to "moneyPacketCreate",
                "distributionType" to distributionType,
            )
            push("moneyPacketCreateView", map)
        }

        fun createRandomClick() {
            val map = mutableMapOf(
                "appModule" to P2P,
                "pageView" to "moneyPacketMain",
                "clickName" to "createRandom"
            )
            push("createRandomClick", map)
        }

        /**
         * Receiver count and total amount are passed through unchanged, so receiverCount stays an
         * Int and totalAmount stays a string.
         */
        fun moneyPacketPreviewView(
            distributionType: String,
            receiverCount: Int,
            totalAmount: String,
        ) {
            val map = mutableMapOf(
                "appModule" to P2P,
                "pageView" to "moneyPacketCreatePreview",
                "distributionType" to distributionType,
                "receiverCount" to receiverCount,
                "totalAmount" to totalAmount
            )
            push("moneyPacketCreatePreview", map)
        }

        /**
         * This click is sent under the create view's event name, with clickName createPreview
         * telling it apart from the exposure.
         */
        fun createPreviewClick(distributionType: String, receiverCount: Int, totalAmount: String) {
            val map = mutableMapOf(
                "appModule" to P2P,
                "pageView" to "moneyPacketCreate",
                "clickName" to "createPreview",
                "distributionType" to distributionType,
                "receiverCount" to receiverCount,
                "totalAmount" to totalAmount
            )
            push("moneyPacketCreateView", map)
        }

        /**
         * Nullable text fields go through toValidString, while receiverCount is stored unchanged
         * as an Int.
         */
        fun moneyPacketCreateSuccessView(
            distributionType: String?,
            receiverCount: Int,
            totalAmount: String?,
            expireDateTime: String?,
            activityId: String?,
        ) {

            val map = mutableMapOf(
                "appModule" to P2P,
                "pageView" to "moneyPacketCreateSuccessView",
                "distributionType" to distributionType.toValidString(),
                "receiverCount" to receiverCount,
                "totalAmount" to totalAmount.toValidString(),
                "expireDateTime" to expireDateTime.toValidString(),
                "activityId" to activityId.toValidString()
            )
            push("moneyPacketCreateSuccessView", map)
        }

        fun createConfirmClick(distributionType: String, receiverCount: Int, totalAmount: String) {
            val map = mutableMapOf(
                "appModule" to P2P,
                "pageView" to "moneyPacketPreviewView",
                "clickName" to "createConfirm",
                "distributionType" to distributionType,
                "receiverCount" to receiverCount,
                "totalAmount" to totalAmount
            )
            push("createConfirmClick", map)
        }

        fun moneyPacketReceiveDetailFooterCtaClick() {
            val map = mutableMapOf(
                "appModule" to P2P,
                "pageView" to "moneyPacketReceiverDetails",
                "clickName" to "createRandom"
            )
            push("createRandomClick", map)
        }

        fun moneyPacketDetailsView() {
            val map = mutableMapOf(
                "appModule" to P2P,
                "pageView" to "moneyPacketReceiverDetails"
            )
            push("moneyPacketDetailsView", map)
        }

        /**
         * The two flags pick the values: the creator sees the sender leaderboard page, others see
         * the receiver page, and isRandomPacket gives the distributionType Random or Equal.
         */
        fun moneyPacketLeaderboardView(
            isCreator: Boolean,
            isRandomPacket: Boolean,
            activityId: String,
        ) {
            val map = mutableMapOf(
                "appModule" to P2P,
                "pageView" to if (isCreator) {
                    "moneyPacketSenderLeaderboard"
                } else {
                    "moneyPacketReceiverLeaderboard"
                },
                "distributionType" to if (isRandomPacket) "Random" else "Equal",
                "activityId" to activityId,
            )
            push("moneyPacketLeaderboardView", map)
        }

        /**
         * The banner type is recorded for the exposure of the turn-on-push banner; the click and
         * close events below share the moneyPacketClick event name and differ in clickName.
         */
        fun moneyPacketExposure(type: String) {
            val map = mutableMapOf(
                "appModule" to MONEY_PACKET,
                "pageView" to "moneyPacketReceive",
                "exposureView" to "turnOnPushBanner",
                "bannerType" to type
            )
            push("moneyPacketExposure", map)
        }

        fun moneyPacketClick(type: String) {
            val map = mutableMapOf(
                "appModule" to MONEY_PACKET,
                "pageView" to "moneyPacketReceive",
                "clickName" to "turnOnPush",
                "bannerType" to type
            )
            push("moneyPacketClick", map)
        }

        fun moneyClosePacketClick(type: String) {
            val map = mutableMapOf(
                "appModule" to MONEY_PACKET,
                "pageView" to "moneyPacketReceive",
                "clickName" to "close",
                "bannerType" to type
            )
            push("moneyPacketClick", map)
        }

        //campaign
        fun moneyPacketCampaignNewDesignUnlockedExposure(totalCollections: Int) {
            // The collection count is sent as an Int on the unlock exposure.
            val map = mutableMapOf(
                "appModule" to P2P,
                "pageView" to "moneyPacketReceive",
                "totalCollections" to totalCollections,
            )
            push("MPunlockCollectionView", map)
        }

        fun moneyPacketCampaignViewCollectionCtaClick() {
            val map = mutableMapOf(
                "appModule" to P2P,
                "pageView" to "moneyPacketReceive",
                "clickName" to "collectionPageClick"
            )
            push("collectionPageClick", map)
        }

        fun campaignBannerViewCollectionPageClick() {
            val map = mutableMapOf(
                "appModule" to P2P,
                "pageView" to "moneyPacketMain",
                "clickName" to "collectionPageClick"
            )
            push("collectionPageClick", map)
        }

        fun campaignBannerClaimRewardClick() {
            val map = mutableMapOf(
                "appModule" to P2P,
                "pageView" to "moneyPacketMain",
                "clickName" to "collectionRewardClaim"
            )
            push("collectionPageClick", map)
        }

        fun openNowClick() {
            val map = mutableMapOf(
                "appModule" to P2P,
                "pageView" to "moneyPacketReceive",
                "clickName" to "openNow",
            )

            push("openNowClick", map)
        }

        /**
         * All four arguments are non-null strings and are stored as given on the receive success
         * event.
         */
        fun receiveSuccessView(
            distributionType: String,
            receivedAmount: String,
            receivedDateTime: String,
            activityId: String
        ) {
            val map = mutableMapOf(
                "appModule" to P2P,
                "pageView" to "moneyPacketReceive",
                "distributionType" to distributionType,
                "receivedAmount" to receivedAmount,
                "receivedDateTime" to receivedDateTime,
                "activityId" to activityId
            )

            push("receiveSuccessView", map)
        }

        /**
         * The campaign collection page events from here on share pageView
         * moneyPacketCollectionPage.
         */
        fun moneyPacketCampaignCollectionExposure(totalCollections: Int) {
            val map = mutableMapOf(
                "appModule" to P2P,
                "pageView" to "moneyPacketCollectionPage",
                "totalCollections" to totalCollections,
            )
            push("MPcollectionPageView", map)
        }

        fun moneyPacketCampaignCollectionCtaCreateRandomClick() {
            val map = mutableMapOf(
                "appModule" to P2P,
                "pageView" to "moneyPacketCollectionPage",
                "clickName" to "createRandom"
            )
            push("createRandomClick", map)
        }

        fun moneyPacketCampaignCollectionCtaClaimRewardClick() {
            val map = mutableMapOf(
                "appModule" to P2P,
                "pageView" to "moneyPacketCollectionPage",
                "clickName" to "claimMPCollectionPrize"
            )
            push("claimMPCollectionPrize", map)
        }

        fun moneyPacketCampaignCollectionUseRewardClick() {
            val map = mutableMapOf(
                "appModule" to P2P,
                "pageView" to "moneyPacketCollectionPage",
                "clickName" to "useMPCollectionPrize"
            )
            push("useMPCollectionPrize", map)
        }

        fun receiveHoldingView() {
            val map = mutableMapOf(
                "appModule" to P2P,
                "pageView" to "moneyPacketReceive"
            )
            push("receiveHoldingView", map)
        }

    }
    object GoldPacket {
        /**
         * All four gold banner events use the moneyPacket module and the moneyPacketClick event
         * name, and are told apart only by clickName.
         */
        fun goldBannerCloseClick() {
            val map = mutableMapOf(
                "appModule" to "moneyPacket",
                "pageView" to "moneyPacketReceive",
                "clickName" to "dismissGoldBanner"
            )
            push("moneyPacketClick", map)
        }

        fun goldBannerCtaClick() {
            val map = mutableMapOf(
                "appModule" to "moneyPacket",
                "pageView" to "moneyPacketReceive",
                "clickName" to "convertGoldBannerClick"
            )
            push("moneyPacketClick", map)
        }

        fun goldBannerStartNowClick() {
            val map = mutableMapOf(
                "appModule" to "moneyPacket",
                "pageView" to "moneyPacketReceive",
                "clickName" to "convertGoldStartNow"
            )
            push("moneyPacketClick", map)
        }

        fun goldCtaClick() {
            val map = mutableMapOf(
                "appModule" to "moneyPacket",
                "pageView" to "moneyPacketReceive",
                "clickName" to "convertGoldCTA"
            )
            push("moneyPacketClick", map)
        }
    }
    object GoYang {
        /**
         * The location exposure and the two choices below share the goyandLandingPage pageView;
         * the choices differ by clickName.
         */
        fun goYangExposure() {
            push("goyangExposure", mutableMapOf(
                "appModule" to "goyang",
                "pageView" to "goyandLandingPage",
                "exposureView" to "turnOnLocation"
            ))
        }

        fun goYangNegativeClick() {
            push("goyangClick", mutableMapOf(
                "appModule" to "goyang",
                "pageView" to "goyandLandingPage",
                "clickName" to "closeLocationPopup"
            ))
        }

        fun goYangPositiveClick() {
            push("goyangClick", mutableMapOf(
                "appModule" to "goyang",
                "pageView" to "goyandLandingPage",
                "clickName" to "enableLocation"
            ))
        }
    }
    object HomeScanAndPayTracker {
        /**
         * Click on the scan-and-pay coach mark in the bottom navigation, recorded on the home
         * page.
         */
        fun homeScanAndPayClick() {
            val map = mutableMapOf(
                "clickName" to "ScanPayCoachmark",
                "appModule" to "bottomNavi",
                "pageView" to "homepage"
            )
            push("click", map)
        }
    }
    object PasskeySettingTracker {
        /**
         * A read-only mapOf is used here; the other passkey helpers use mutableMapOf, and push
         * accepts both.
         */
        fun passkeySettingPageExposure(){
            val map = mapOf(
                "appModule" to "passkeySettings",
                "pageType" to "native",
                "pageView" to "passkeySettingsView"
            )
            push("passkeySettingsView", map)
        }

        fun passkeySettingClickFaq(){
            val map = mutableMapOf(
                "appModule" to "passkeySettings",
                "pageType" to "native",
                "pageView" to "passkeySettingsView",
                "clickType" to "button",
                "clickName" to "faq"
            )
            push("click",map)
        }

        fun passkeySettingClickCreatePasskey(){
            val map = mutableMapOf(
                "appModule" to "passkeySettings",
                "pageType" to "native",
                "pageView" to "passkeySettingsView",
                "clickType" to "button",
                "clickName" to "createPasskey"
            )
            push("click",map)
        }

        /**
         * sceneType selects the appModule: passkey_login gives loginCreatePasskey,
         * passkey_register gives registerCreatePasskey, and any other value, including null, gives
         * createPasskeySettings. The same mapping is repeated in the next three methods, so a
         * change to it has to be made in all four.
         */
        fun passkeySavedSuccessPageExposure(sceneType: String?) {
            val appModule = when (sceneType) {
                "passkey_login" -> "loginCreatePasskey"
                "passkey_register" -> "registerCreatePasskey"
                else -> "createPasskeySettings"
            }
            val map = mutableMapOf(
                "appModule" to appModule,
                "pageView" to "passkeySaved",
                "pageType" to "native"
            )
            push("exposure", map)
        }

        /**
         * Uses the same sceneType mapping for the OK click on the saved page.
         */
        fun passkeySavedSuccessPageClickOk(sceneType: String?) {
            val appModule = when (sceneType) {
                "passkey_login" -> "loginCreatePasskey"
                "passkey_register" -> "registerCreatePasskey"
                else -> "createPasskeySettings"
            }
            val map = mutableMapOf(
                "appModule" to appModule,
                "clickType" to "button",
                "clickName" to "ok",
                "pageType" to "native",
                "pageView" to "passkeySaved"
            )
            push("click", map)
        }

        /**
         * Failure exposure, with the appModule taken from the same sceneType mapping.
         */
        fun passkeySavedFailedPageExposure(sceneType: String?) {
            val appModule = when (sceneType) {
                "passkey_login" -> "loginCreatePasskey"
                "passkey_register" -> "registerCreatePasskey"
                else -> "createPasskeySettings"
            }
            val map = mutableMapOf(
                "appModule" to appModule,
                "pageView" to "failSavePasskey",
                "pageType" to "native"
            )
            push("exposure", map)
        }

        /**
         * Close click on the failure page, with the same sceneType mapping.
         */
        fun passkeySavedFailedPageClickClose(sceneType: String?) {
            val appModule = when (sceneType) {
                "passkey_login" -> "loginCreatePasskey"
                "passkey_register" -> "registerCreatePasskey"
                else -> "createPasskeySettings"
            }
            val map = mutableMapOf(
                "appModule" to appModule,
                "clickType" to "button",
                "clickName" to "close",
                "pageType" to "native",
                "pageView" to "failSavePasskey"
            )
            push("click", map)
        }

        /**
         * The remove-passkey confirmation events from here on share the removePasskey module and
         * one pageView.
         */
        fun removePasskeyConfirmExposure(){
            val map = mutableMapOf(
                "appModule" to "removePasskey",
                "pageType" to "native",
                "pageView" to "removePasskeySettingsView"
            )
            push("exposure", map)
        }

        fun removePasskeyConfirmClickRemovePasskey(){
            val map = mutableMapOf(
                "appModule" to "removePasskey",
                "clickType" to "button",
                "clickName" to "removePasskey",
                "pageType" to "native",
                "pageView" to "removePasskeySettingsView"
            )
            push("click",map)
        }

        fun removePasskeyConfirmClickCancel(){
            val map = mutableMapOf(
                "appModule" to "removePasskey",
                "clickType" to "button",
                "clickName" to "cancel",
                "pageType" to "native",
                "pageView" to "removePasskeySettingsView"
            )
            push("click",map)
        }

        /**
         * The register and login create-passkey prompts from here on each send one exposure and
         * clicks for learnMore, createNow and close.
         */
        fun registerCreatePasskeyExposure(){
            val map = mutableMapOf(
                "appModule" to "registerCreatePasskey",
                "pageType" to "native",
                "pageView" to "registerCreatePasskeyView"
            )
            push("exposure", map)
        }

        fun registerCreatePasskeyClickLearnMore(){
            val map = mutableMapOf(
                "appModule" to "registerCreatePasskey",
                "clickType" to "button",
                "clickName" to "learnMore",
                "pageType" to "native",
                "pageView" to "registerCreatePasskeyView"
            )
            push("click",map)
        }

        fun registerCreatePasskeyClickCreateNow(){
            val map = mutableMapOf(
                "appModule" to "registerCreatePasskey",
                "clickType" to "button",
                "clickName" to "createNow",
                "pageType" to "native",
                "pageView" to "registerCreatePasskeyView"
            )
            push("click",map)
        }


        fun registerCreatePasskeyClickClose(){
            val map = mutableMapOf(
                "appModule" to "registerCreatePasskey",
                "clickType" to "button",
                "clickName" to "close",
                "pageType" to "native",
                "pageView" to "registerCreatePasskeyView"
            )
            push("click",map)
        }

        fun loginCreatePasskeyExposure(){
            val map = mutableMapOf(
                "appModule" to "loginCreatePasskey",
                "pageType" to "native",
                "pageView" to "loginCreatePasskeyView"
            )
            push("exposure",map)
        }

        fun loginCreatePasskeyClickLearnMore(){
            val map = mutableMapOf(
                "appModule" to "loginCreatePasskey",
                "clickType" to "button",
                "clickName" to "learnMore",
                "pageType" to "native",
                "pageView" to "loginCreatePasskeyView"
            )
            push("click",map)
        }

        fun loginCreatePasskeyClickCreateNow(){
            val map = mutableMapOf(
                "appModule" to "loginCreatePasskey",
                "clickType" to "button",
                "clickName" to "createNow",
                "pageType" to "native",
                "pageView" to "loginCreatePasskeyView"
            )
            push("click",map)
        }

        fun loginCreatePasskeyClickClose(){
            val map = mutableMapOf(
                "appModule" to "loginCreatePasskey",
                "clickType" to "button",
                "clickName" to "close",
                "pageType" to "native",
                "pageView" to "loginCreatePasskeyView"
            )
            push("click",map)
        }

        /**
         * Exposure and OK click for a failed passkey removal.
         */
        fun removePasskeyFailedExposure(){
            val map = mutableMapOf(
                "appModule" to "removePasskey",
                "pageType" to "native",
                "pageView" to "failRemovePasskeySettingsView"
            )
            push("exposure", map)
        }

        fun removePasskeyFailedClickOk(){
            val map = mutableMapOf(
                "appModule" to "removePasskey",
                "clickType" to "button",
                "clickName" to "ok",
                "pageType" to "native",
                "pageView" to "failRemovePasskeySettingsView"
            )
            push("click",map)
        }

        /**
         * The login-method passkey events from here on use the loginMethod module under the
         * generic exposure and click event names.
         */
        fun loginPasskeyFailMatch(){
            push("exposure", mutableMapOf(
                "appModule" to "loginMethod",
                "pageType" to "native",
                "pageView" to "failMatchPasskey"
            ))
        }

        fun loginPasskeyFailAuth(){
            push("exposure", mutableMapOf(
                "appModule" to "loginMethod",
                "pageType" to "native",
                "pageView" to "failAuthPasskey"
            ))
        }

        fun loginMethodPasskeyClick(){
            push("click", mutableMapOf(
                "appModule" to "loginMethod",
                "pageType" to "native",
                "pageView" to "loginMethodAndroidView",
                "clickType" to "button",
                "clickName" to "passkey"
            ))
        }

        fun loginMethodExposure(){
            push("exposure", mutableMapOf(
                "appModule" to "loginMethod",
                "pageType" to "native",
                "pageView" to "loginMethodAndroidView"
            ))
        }
    }

    object FavouriteCtTracker {
        /**
         * The favourite events from here on come in P2P and DuitNow pairs, with different
         * appModule and pageView values for each side.
         */
        fun addFavouriteClick(){
            push("click", mutableMapOf(
                "appModule" to "p2pTransfer",
                "pageView" to "p2pTransferSuccessPage",
                "clickType" to "button",
                "clickName" to "addFavourite")
            )
        }

        fun addDuitNowFavouriteClick(){
            push("click", mutableMapOf(
                "appModule" to "DuitNow",
                "pageView" to "DuitNowPTASuccess",
                "clickType" to "button",
                "clickName" to "addFavourite")
            )
        }

        /**
         * The success page exposure carries expName P2PfavouritedTransaction.
         */
        fun p2pTransferSuccessView(){
            push("p2pTransferSuccessView", mutableMapOf(
                "appModule" to "p2pTransfer",
                "pageView" to "p2pTransferSuccessPage",
                "expName" to "P2PfavouritedTransaction")
            )
        }

        fun p2pDeleteFavouritePopUpExpose(){
            push("p2pDeleteFavouritePopUpView", mutableMapOf(
                "appModule" to "p2pTransfer",
                "pageView" to "p2pDeleteFavouritePopUp")
            )
        }

        fun duitNowDeleteFavouritePopUpExpose(){
            push("duitNowDeleteFavouritePopUpView", mutableMapOf(
                "appModule" to "DuitNow",
                "pageView" to "confirmDeleteFavouritePopUp")
            )
        }

        fun p2pDeleteFavouritePopUpClick(){
            push("click",
                mutableMapOf(
                    "appModule" to "p2pTransfer",
                    "pageView" to "p2pDeleteFavouritePopUp",
                    "clickType" to "button",
                    "clickName" to "delete")
            )
        }

        fun duitNowDeleteFavouritePopUpClick(){
            push("click",
                mutableMapOf(
                    "appModule" to "DuitNow",
                    "pageView" to "confirmDeleteFavouritePopUp",
                    "clickType" to "button",
                    "clickName" to "delete")
            )
        }

        /**
         * The share receipt clicks from here on have no clickType key.
         */
        fun shareReceiptBtnClick(){
            push("click",
                mutableMapOf(
                    "appModule" to "p2pTransfer",
                    "pageView" to "p2pTransferSuccessPage",
                    "clickName" to "shareReceipt")
            )
        }

        fun shareReceiptDuitNowBtnClick(){
            push("click",
                mutableMapOf(
                    "appModule" to "DuitNow",
                    "pageView" to "DuitNowPTASuccess",
                    "clickName" to "shareReceipt")
            )
        }

        fun p2pFavIsFullPopUpViewClick(){
            push("click",
                mutableMapOf(
                    "appModule" to "p2pTransfer",
                    "pageView" to "p2pFavIsFullPopUp",
                    "clickType" to "button",
                    "clickName" to "p2pFavIsFullPopUp")
            )
        }

        fun p2pFavIsFullPopUpViewExpose(){
            push("p2pFavIsFullPopUpView",
                mutableMapOf(
                    "appModule" to "p2pTransfer",
                    "pageView" to "p2pFavIsFullPopUp")
            )
        }

        fun duitNowFavIsFullPopUpClick(){
            push("click",
                mutableMapOf(
                    "appModule" to "DuitNow",
                    "pageView" to "duitNowFavIsFullPopUp",
                    "clickType" to "button",
                    "clickName" to "manageFavourites")
            )
        }

        fun duitNowFavIsFullPopUpViewExpose(){
            push("duitNowFavIsFullPopUpView",
                mutableMapOf(
                    "appModule" to "DuitNow",
                    "pageView" to "duitNowFavIsFullPopUp")
            )
        }

        fun p2pFavouriteDoneClick(){
            push("click",
                mutableMapOf(
                    "appModule" to "p2pTransfer",
                    "pageView" to "p2pNickname",
                    "clickType" to "button",
                    "clickName" to "DoneNickname")
            )
        }

        fun duitNowFavouriteDoneClick(){
            push("click",
                mutableMapOf(
                    "appModule" to "DuitNow",
                    "pageView" to "DuitNowPTANickname",
                    "clickType" to "button",
                    "clickName" to "DoneNickname")
            )
        }

    }

    object SecureTap {
        /**
         * The SecureTap and link-device events from here on use either the secureTap or the
         * linkDevice module.
         */
        fun actionFailSecureTapNoLinkDeviceCloseClick() {
            val map = mutableMapOf(
                "appModule" to "secureTap",
                "pageView" to "noLinkedDeviceFailView",
                "pageType" to "native",
                "clickName" to "close",
                "clickType" to "button"
            )
            push("click", map)
        }

        fun actionFailSecureTapNoLinkDeviceLinkDeviceClick() {
            val map = mutableMapOf(
                "appModule" to "secureTap",
                "pageView" to "noLinkedDeviceFailView",
                "pageType" to "native",
                "clickName" to "updateDevice",
                "clickType" to "button"
            )
            push("click", map)
        }

        /**
         * The no-linked and not-linked failure views both send the shared event name
         * actionFailsecureTapView and differ only in pageView.
         */
        fun actionFailSecureTapNoLinkDeviceView() {
            val map = mutableMapOf(
                "appModule" to "secureTap",
                "pageView" to "noLinkedDeviceFailView",
                "pageType" to "native"
            )
            push("actionFailsecureTapView", map)
        }

        fun actionFailSecureTapNotLinkedDeviceCloseClick() {
            val map = mutableMapOf(
                "appModule" to "secureTap",
                "pageView" to "notLinkedDeviceFailView",
                "pageType" to "native",
                "clickName" to "close",
                "clickType" to "button"
            )
            push("click", map)
        }

        fun actionFailSecureTapNotLinkedDeviceUpdateDeviceClick() {
            val map = mutableMapOf(
                "appModule" to "secureTap",
                "pageView" to "notLinkedDeviceFailView",
                "pageType" to "native",
                "clickName" to "updateDevice",
                "clickType" to "button"
            )
            push("click", map)
        }

        fun actionFailSecureTapNotLinkedDeviceView() {
            val map = mutableMapOf(
                "appModule" to "secureTap",
                "pageView" to "notLinkedDeviceFailView",
                "pageType" to "native"
            )
            push("actionFailsecureTapView", map)
        }

        /**
         * Uses a read-only mapOf, unlike the other SecureTap helpers.
         */
        fun approvalSuccessOkBtn() {
            val map = mapOf(
                "appModule" to "secureTap",
                "pageView" to "secureTapApproval",
                "pageType" to "native",
                "clickName" to "okSuccessful",
                "clickType" to "button"
            )
            push("click", map)
        }

        fun deviceLinkConfirmationLinkNowClick() {
            val map = mutableMapOf(
                "appModule" to "linkDevice",
                "pageView" to "deviceLinkConfirmationView",
                "pageType" to "native",
                "clickName" to "linkNewDevice",
                "clickType" to "button"
            )
            push("click", map)
        }

        fun deviceLinkConfirmationMaybeLaterClick() {
            val map = mutableMapOf(
                "appModule" to "linkDevice",
                "pageView" to "deviceLinkConfirmationView",
                "pageType" to "native",
                "clickName" to "maybeLater",
                "clickType" to "button"
            )
            push("click", map)
        }

        fun deviceLinkConfirmationView() {
            val map = mutableMapOf(
                "appModule" to "linkDevice",
                "pageView" to "deviceLinkConfirmationView",
                "pageType" to "native"
            )
            push("deviceLinkConfirmationView", map)
        }

        fun deviceLinkedSettingsUpdateDeviceClick() {
            val map = mutableMapOf(
                "appModule" to "linkDevice",
                "pageView" to "deviceLinkedSettingsView",
                "pageType" to "native",
                "clickName" to "linkNewDevice",
                "clickType" to "button"
            )
            push("click", map)
        }

        fun deviceLinkedSettingsView() {
            val map = mutableMapOf(
                "appModule" to "linkDevice",
                "pageView" to "deviceLinkedSettingsView",
                "pageType" to "native"
            )
            push("deviceLinkedSettingsView", map)
        }

        fun linkDeviceSuccessView() {
            val map = mutableMapOf(
                "appModule" to "linkDevice",
                "pageView" to "linkDeviceSuccessView",
                "pageType" to "native"
            )
            push("linkDeviceSuccessView", map)
        }

        fun linkDeviceUnableTryAgainClick() {
            val map = mutableMapOf(
                "appModule" to "linkDevice",
                "pageView" to "linkDeviceUnableView",
                "pageType" to "native",
                "clickName" to "linkNow",
                "clickType" to "button"
            )
            push("click", map)
        }

        fun linkDeviceUnableView() {
            val map = mutableMapOf(
                "appModule" to "linkDevice",
                "pageView" to "linkDeviceUnableView",
                "pageType" to "native"
            )
            push("linkDeviceUnableView", map)
        }

        /**
         * Stores native under pageView and the view name under clickName, with no pageType key.
         */
        fun loginDeviceNotLinkedView() {
            val map = mutableMapOf(
                "appModule" to "linkDevice",
                "pageView" to "native",
                "clickName" to "logindeviceNotLinkedView"
            )
            push("logindeviceNotLinkedView", map)
        }

        fun noDeviceLinkedSettingsLinkDeviceClick() {
            val map = mutableMapOf(
                "appModule" to "linkDevice",
                "pageView" to "noDeviceLinkedSettingsView",
                "pageType" to "native",
                "clickName" to "linkNewDevice",
                "clickType" to "button"
            )
            push("click", map)
        }

        fun noDeviceLinkedSettingsView() {
            val map = mutableMapOf(
                "appModule" to "linkDevice",
                "pageView" to "noDeviceLinkedSettingsView",
                "pageType" to "native"
            )
            push("noDeviceLinkedSettingsView", map)
        }

        fun otpMismatch() {
            val map = mutableMapOf(
                "appModule" to "secureTap",
                "pageView" to "totpMismatch",
                "pageType" to "native"
            )
            push("totpMismatch", map)
        }

        fun rollOutLinkDeviceView() {
            val map = mutableMapOf(
                "appModule" to "linkDevice",
                "pageType" to "native",
                "pageView" to "rollOutLinkDeviceView"
            )
            push("rollOutLinkDeviceView", map)
        }

        fun rollOutLinkNowClick() {
            val map = mutableMapOf(
                "appModule" to "linkDevice",
                "pageView" to "rollOutLinkDeviceView",
                "pageType" to "native",
                "clickName" to "linkNow",
                "clickType" to "button"
            )
            push("click", map)
        }

        fun secretKeyMissing() {
            val map = mutableMapOf(
                "appModule" to "secureTap",
                "pageView" to "secretKeyMissing",
                "pageType" to "native"
            )
            push("secretKeyMissing", map)
        }

        /**
         * The transaction type passed in becomes the clickName.
         */
        fun secureTapMenuClick(txnType: String) {
            val map = mutableMapOf(
                "appModule" to "secureTap",
                "pageView" to "secureTapMenu",
                "pageType" to "native",
                "clickName" to txnType,
                "clickType" to "button"
            )
            push("click", map)
        }

        fun secureTapMenuView() {
            val map = mutableMapOf(
                "appModule" to "secureTap",
                "pageView" to "secureTapMenuView",
                "pageType" to "native"
            )
            push("secureTapMenuView", map)
        }

        fun secureTapNoClick() {
            val map = mutableMapOf(
                "appModule" to "secureTap",
                "pageView" to "secureTapView",
                "pageType" to "native",
                "clickName" to "no",
                "clickType" to "button"
            )
            push("click", map)
        }

        fun secureTapView() {
            val map = mutableMapOf(
                "appModule" to "secureTap",
                "pageView" to "secureTapView",
                "pageType" to "native"
            )
            push("secureTapView", map)
        }

        fun secureTapYesClick() {
            val map = mutableMapOf(
                "appModule" to "secureTap",
                "pageView" to "secureTapView",
                "pageType" to "native",
                "clickName" to "yes",
                "clickType" to "button"
            )
            push("click", map)
        }

        fun updateDeviceMaybeLaterClick() {
            val map = mutableMapOf(
                "appModule" to "linkDevice",
                "pageView" to "logindeviceNotLinkedView",
                "pageType" to "native",
                "clickName" to "maybeLater",
                "clickType" to "button"
            )
            push("click", map)
        }

        fun updateDeviceNowClick() {
            val map = mutableMapOf(
                "appModule" to "linkDevice",
                "pageView" to "logindeviceNotLinkedView",
                "pageType" to "native",
                "clickName" to "updateNow",
                "clickType" to "button"
            )
            push("click", map)
        }
    }

    /*
     *gopinjam
     */
    object GOpinjam {
        /**
         * Shared key and value constants for the loan events; CT_LOAN_REF_NO is the map key that
         * carries the loan reference number.
         */
        const val CT_LOAN_REF_NO = "loanRefNo"
        const val CT_MICROLENDING_INCOME_DOCUMENT_SOURCE = "microlendingIncomeDocumentSource"
        const val appModule = "microlending"
        /**
         * Exposure event named view for the income document source page, carrying the loan
         * reference number.
         */
        fun uploadExpose(loanRefNo: String) {
            val map = mutableMapOf(
                "appModule" to appModule,
                "pageView" to CT_MICROLENDING_INCOME_DOCUMENT_SOURCE,
                CT_LOAN_REF_NO to loanRefNo
            )
            push("view", map)
        }
        /**
         * Click on the same page, with the clickName supplied by the caller.
         */
        fun uploadClick(clickName: String, loanRefNo: String) {
            val map = mutableMapOf(
                "clickName" to clickName,
                "clickType" to "button",
                "appModule" to appModule,
                "pageView" to CT_MICROLENDING_INCOME_DOCUMENT_SOURCE,
                CT_LOAN_REF_NO to loanRefNo
            )
            push("click", map)
        }
    }
    /**
     * Pushes the email state and address as profile properties.
     */
    fun uploadEmailVerificationState(isVerified: Boolean, isAvailable: Boolean, email: String) {
        val map: ArrayMap<String, Any?> = ArrayMap()
        // Verification wins over availability: verified when isVerified is true, otherwise
        // unverified when isAvailable is true, and invalid when both are false. For example,
        // isVerified false with isAvailable true gives unverified.
        map["emailStatus"] = if (isVerified) "verified" else if (isAvailable) "unverified" else "invalid"
        map["emailAddress"] = email
        pushProfile(map)
    }

    /**
     * Sends the whole map from getUserProfileMap as one profile update.
     */
    fun uploadUserInfo() {
        pushProfile(getUserProfileMap())
    }

    @JvmOverloads
    fun uploadCddForUserInfo(cdd: Boolean, occupation: String = "", natureOfBusiness: String = "") {
        val map = getUserProfileMap()
        map["cdd"] = cdd
        map["occupation"] = occupation
        map["natureOfBusiness"] = natureOfBusiness
        LogUtils.i("+++$map")
        pushProfile(map)
    }

    /**
     * Updates only walletBalance and walletLimit, converted the same way as in getUserProfileMap,
     * without rebuilding the rest of the profile.
     */
    fun uploadBalance() {
        val map = HashMap<String, Any?>()
        val balance = StorageHelper.getString(context, "balance")
        val money = TypeConversionUtils.stringToFloat(balance)
        map["walletBalance"] = money
        map["walletLimit"] =
            TngMoneyUtils.convertCentToDollar(StorageHelper.getString(context, "walletLimit"))
        pushProfile(map)
    }

    /**
     * Stores the value as given under autoReload; HashMap<String, Any> rejects null values at
     * compile time.
     */
    fun uploadIsAutoReloadUserInfo(value: Any) {
        val map = HashMap<String, Any>()
        map["autoReload"] = value
        pushProfile(map)
    }

    /**
     * Uses the same language mapping as getUserProfileMap; any other language type pushes an empty
     * profile map.
     */
    fun uploadLanguageId() {
        val map = HashMap<String, Any?>()
        when (TNGLanguageStoreManager.currentLanguageType) {
            TNGLanguageEnumType.EN -> {
                map["language"] = "eng"
            }
            TNGLanguageEnumType.MY -> {
                map["language"] = "my"
            }
            TNGLanguageEnumType.CN -> {
                map["language"] = "cn"
            }
        }
        pushProfile(map)
    }

    /**
     * Sent as an event named "user profile property" through push, not through pushProfile, with
     * quickpay set to yes or no.
     */
    fun uploadPPUStatusEvent(isPPUSet: Boolean) {
        val quickpay = if (isPPUSet) "yes" else "no"
        val map = HashMap<String, Any?>()
        map["quickpay"] = quickpay
        push("user profile property", map)
    }

    /**
     * getCleverTapID returns Unit, which is never null, so callback(null) runs only when getApi
     * returns null. Otherwise the SDK calls back with the id later.
     */
    fun getCTId(callback: (String?) -> Unit) {
        getApi()
            ?.getCleverTapID { callback(it) }
            ?: callback(null)
    }

    /**
     * Logs the user into the SDK with a profile map that depends on the enableCleverTapNewProfile
     * setting.
     */
    fun onUserLogin(
        countryCode: String,
        mobileNumber: String,
        accountId: String,
        email: String,
    ) {
        // When the new-profile setting is on, only Identity, Email and Phone are sent; otherwise
        // the full map from getUserProfileMap is used, which also reads storage and member data.
        val map = if (enableCleverTapNewProfile()) {
            HashMap<String, Any?>().apply {
                this["Identity"] = accountId
                this[keyEmail] = email
                // The phone number is built from the arguments the same way getUserProfileMap
                // builds it from mobile info, so both paths produce the same format.
                this[keyPhone] = "+" + countryCode + mobileNumber
            }
        } else {
            getUserProfileMap()
        }
        // When getApi returns null, the login is not reported.
        getApi()?.onUserLogin(map)
    }

    /**
     * Private constants are still visible to the functions declared earlier in this object, so
     * getUserProfileMap and onUserLogin can use them.
     */
    private const val keyPhone = "Phone"
    private const val keyIdentityId = "Identity"
    private const val keyEmail = "Email"

    /*
     * Points and Promotion
     **/

    fun promotionsView() {
        // Exposure of the promotions page, sent under the same name as its pageView.
        val map = HashMap<String, Any?>()
        map["appModule"] = "promotion"
        map["pageView"] = "promotionsView"
        push("promotionsView", map)
    }
}
