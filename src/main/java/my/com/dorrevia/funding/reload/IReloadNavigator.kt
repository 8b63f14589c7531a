/*
 * Holds the navigation entry points for the reload flow, plus the Intent extra keys and flag
 * values that the callers and target screens share. A screen reads EXTRA_INTENT_FLAG as an Int and
 * compares it with the INTENT_FLAG constants.
 */
package my.com.dorrevia.funding.reload

import android.app.Activity
import android.content.Context
import android.content.Intent

import my.com.dorrevia.common.component.INavigator
import my.com.dorrevia.funding.model.FundChannels
import my.com.dorrevia.funding.model.PartnerModel

interface IReloadNavigator : INavigator {

    companion object {
        const val EXTRA_INTENT_REDIRECT_URL = "redirectUrl"
        const val EXTRA_INTENT_FLAG = "extra_intent_flag"
        const val EXTRA_INTENT_RESULT_STATE = "extra_intent_result_state"
        const val EXTRA_INTENT_AUTO_POPULATE_AMOUNT = "extra_intent_auto_populate_amount"
        const val EXTRA_INTENT_INTERNATIONAL_TARGET_TAB = "extra_intent_international_target_tab"
        const val EXTRA_INTENT_INTERNATIONAL_PARTNER_LIST = "extra_intent_international_partner_list"
        const val EXTRA_FUND_CHANNEL = "fund_channel"
        const val NOTIFY_RELOAD_RESULT = "notifyReloadResult"
        const val CLEAR_TOP = "clearTop"

        /**
         * The flag values used here are 1, 3, 4 and 5, so a receiver matching on them should
         * handle any other value separately.
         */
        const val INTENT_FLAG_CLICK_BACK_TO_HOME = 1

        const val INTENT_FLAG_EVENT_TOPUP = 5

        const val INTENT_FLAG_NOTIFY_H5 = 3

        const val INTENT_FLAG_BACK_TO_LAST_SCREEN = 4
    }

    /**
     * autoPopulateAmount defaults to null, so callers may leave out the amount.
     */
    fun navigateToReloadHome(context: Context, intentFlag: Int, autoPopulateAmount: Int? = null)
    /**
     * activity may be null. notifyReloadResult and clearTop line up with the NOTIFY_RELOAD_RESULT
     * and CLEAR_TOP keys, and resultFlag is optional.
     */
    fun navigateToReloadHomeFromResult(activity: Activity?, notifyReloadResult: Boolean, clearTop: Boolean, resultFlag: String? = null)
    fun navigateToAutoReload(activity: Activity?)
    fun navigateToInternationOptionsWithTab(context: Context, targetTab: String?)
    fun navigateToInternationOptions(context: Activity?, optionList: ArrayList<PartnerModel>)
    fun navigateToSoftPin(context: Context)

    fun navigateToReloadTopup(context: Activity?, url: String)
    /**
     * handler is a callback that receives a nullable Int and a nullable Intent once the popup
     * completes.
     */
    fun navigateToHomeCardholderConfirmPopup(activity: Activity, fundChannels: FundChannels, handler: (Int?, Intent?) -> Unit)
}
