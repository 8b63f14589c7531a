/*
 * Gives the reload success screen its texts. Each one is looked up on every call from a
 * translation key paired with a string resource.
 */
package my.com.dorrevia.funding.reload.homeentry.result.ui.i18n

import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R

class ReloadSuccessI18n {
    fun reloadSuccessMsg() = translate("reload_pin.label.success_title", R.string.fund_add_money_success_msg)
    fun doneBtn() = translate("reload_result.button.done", R.string.fund_done_up_case)

    fun getAdminFeeLabel(feeRate: String?): String {
        val rate = feeRate?.toFloatOrNull() ?: 0.0f
        val templateI18nKeyAdminFee = translate("reload.result.admin_fee", R.string.fund_reload_result_admin_fee)
        val hasAdminFee = rate > 0.0f
        // The suffix shows the raw feeRate string, not the parsed float, so "1.50" gives the label
        // plus " (1.50%)". A null, "0" or unparsable rate gives the bare label.
        val adminFeeLabel = templateI18nKeyAdminFee +
                if (hasAdminFee) " ($feeRate%)" else ""
        return adminFeeLabel
    }

    fun getTotalPaidLabel() = translate("reload.result.total_paid", R.string.fund_reload_result_total_paid)
}
