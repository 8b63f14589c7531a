/*
 * Sends reload-module analytics events to CleverTap. Every public method builds a fresh map and
 * passes it to one of the two private push helpers. Each helper stamps appModule as reload and
 * sends the map either as a click event or under a custom event name.
 */
package my.com.dorrevia.funding.reload

import com.clevertap.android.sdk.CleverTapAPI

import my.com.dorrevia.common.ClientHelper

/**
 * for clevertap tracking
 */
object ReloadCleverTapTracker {

    private const val APP_MODULE_RELOAD = "reload"

    //----------------------------PRIVATE METHODS -------------------------------//
    private val api: CleverTapAPI?
        get() = CleverTapAPI.getDefaultInstance(ClientHelper.getClient().context)

    private fun pushClickEvent(map: HashMap<String, Any?>) {
        // Overwrites any appModule value in the map, and the map passed in is changed in place.
        map["appModule"] = APP_MODULE_RELOAD
        api?.pushEvent("click", map)
    }

    /**
     * Unlike pushClickEvent, this helper uses the caller's event name rather than "click".
     */
    private fun pushCustomEvent(eventName: String, map: HashMap<String, Any?>) {
        map["appModule"] = APP_MODULE_RELOAD
        api?.pushEvent(eventName, map)
    }

    fun adminFeeBackClick() {
        val map = hashMapOf<String, Any?>()
        map["clickName"] = "Backbtn"
        map["clickType"] = "button"
        map["pageView"] = "TNTAdminFee"
        pushClickEvent(map)
    }

    fun adminFeeDuitnowClick() {
        val map = hashMapOf<String, Any?>()
        map["clickName"] = "DuitNowOption"
        map["clickType"] = "button"
        map["pageView"] = "TNTAdminFee"
        pushClickEvent(map)
    }

    /**
     * creditCardSelected true sends reloadWithTNTOption as "Transferable", and false sends
     * "DuitNow".
     */
    fun adminFeeViaDuitnowContinueClick(creditCardSelected: Boolean) {
        val map = hashMapOf<String, Any?>()
        map["clickName"] = "click"
        map["clickType"] = "button"
        map["pageView"] = "TNTAdminFee"
        map["reloadWithTNTOption"] = if (creditCardSelected) "Transferable" else "DuitNow"
        pushClickEvent(map)
    }

    fun continueReloadPinAdminFeeBreakdown() {
        val map = hashMapOf<String, Any?>()
        map["clickName"] = "continueReloadPinAdminFeeBreakdown"
        map["clickType"] = "button"
        // Logged under a different pageView from the other admin fee events.
        map["pageView"] = "tngReloadPinAdminFeeBreakdown"
        pushClickEvent(map)
    }

    /**
     * Carries only pageView, with no click fields, under the event name TNTAdminFeeOption.
     */
    fun tntAdminFeeOption() {
        val map = hashMapOf<String, Any?>()
        map["pageView"] = "TNTAdminFee"
        pushCustomEvent("TNTAdminFeeOption", map)
    }
}
