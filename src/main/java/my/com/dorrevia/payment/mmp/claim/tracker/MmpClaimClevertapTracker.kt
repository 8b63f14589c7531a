/*
 * Sends click and page-exposure analytics events for the money-packet claim screens to CleverTap.
 * Each public method builds a new map with a pageView for either the pre-claim page or the result
 * page. Button clicks also get a clickType and clickName. pushCustomEvent then adds the module tag
 * and pushes the map under a single default event name.
 */
package my.com.dorrevia.payment.mmp.claim.tracker

import com.clevertap.android.sdk.CleverTapAPI
import my.com.dorrevia.common.ClientHelper

private val USER_CLAIM_MMP = "userClaimMmp"
private val USER_CLAIM_MMP_2 = "userClaimMmp2"

class MmpClaimClevertapTracker {
    private fun getApi(): CleverTapAPI? {
        // Looks up the default instance from the client's context on every call; if it is null,
        // the event is dropped without error.
        return CleverTapAPI.getDefaultInstance(ClientHelper.getClient().context)
    }

    private fun pushCustomEvent(
        eventName: String = "MerchantMoneyPacket",
        map: HashMap<String, Any>,
    ) {
        // Set here so every event carries the same module tag, replacing any appModule a caller
        // had put in the map.
        map.put("appModule", "CashierPay")
        getApi()?.pushEvent(eventName, map)
    }

    fun trackClaimButton() {
        val map = HashMap<String, Any>()
        map["pageView"] = USER_CLAIM_MMP
        map["clickType"] = "button"
        map["clickName"] = "openNow"
        pushCustomEvent(map = map)
    }

    fun trackClaimResultDoneButton() {
        val map = HashMap<String, Any>()
        map["pageView"] = USER_CLAIM_MMP_2
        map["clickType"] = "button"
        map["clickName"] = "Done"
        pushCustomEvent(map = map)
    }

    fun trackClaimResultExpose() {
        val map = HashMap<String, Any>()
        map["pageView"] = USER_CLAIM_MMP_2
        pushCustomEvent(map = map)
    }

    fun trackClaimResultViewLeaderboardButton() {
        val map = HashMap<String, Any>()
        map["pageView"] = USER_CLAIM_MMP_2
        map["clickType"] = "button"
        map["clickName"] = "viewLeaderboard"
        pushCustomEvent(map = map)
    }

    fun trackPreClaimExpose() {
        val map = HashMap<String, Any>()
        map["pageView"] = USER_CLAIM_MMP
        pushCustomEvent(map = map)
    }


}
