/*
 * Turns transfer errors into a dialog icon, dialog texts and a shown error dialog. handleErrorCode
 * maps a server code to an ErrorState, checking fixed codes first and then an optional caller
 * mapping. It passes the result to showErrorFragment, which builds a CBRErrorDialog with the
 * model's class and shows it through the activity's supportFragmentManager. getErrorIcon and
 * getI18n each choose from the same ErrorState. For states they don't list, they fall back to a
 * generic image or to generic server-error texts.
 */
package my.com.dorrevia.funding.cbr.common.data

import androidx.annotation.DrawableRes
import androidx.fragment.app.FragmentActivity
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.dialogs.generalerrordialog.multilang.CommonServerErrorI18n
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.common.view.network.CommonNetworkErrorDialog
import my.com.dorrevia.funding.cbr.common.ui.CBRErrorDialog
import my.com.dorrevia.funding.cbr.common.viewmodel.CBRCommonModel
import my.com.dorrevia.funding.cbr.i18n.AmountLimitI18n
import my.com.dorrevia.funding.cbr.i18n.BankNotMatchI18n
import my.com.dorrevia.funding.cbr.i18n.CountryOfflineI18n
import my.com.dorrevia.funding.cbr.i18n.NotMalaysianI18n
import my.com.dorrevia.funding.cbr.i18n.RateExpiredI18n
import my.com.dorrevia.funding.cbr.i18n.RateFetchFailI18n
import my.com.dorrevia.funding.cbr.i18n.RppDownI18n
import my.com.dorrevia.funding.cbr.i18n.SanctionFailI18n
import my.com.dorrevia.funding.cbr.i18n.TransferLimitI18n
import my.com.dorrevia.funding.cbr.i18n.TransferUnsucessfulI18n

internal object CBRErrorHandleUtils {

    /**
     * Eligibility, limit and sanction failures share one image, and rate and country states share
     * another. Any unlisted state, such as GENERIC_ERROR or RPP_DOWN, gets the contingency image.
     */
    @DrawableRes
    fun getErrorIcon(state: ErrorState): Int {
        return when (state) {
            ErrorState.TRANSFER_LIMIT,
            ErrorState.NOT_MALAYSIAN,
            ErrorState.SANCTION_FAIL,
            ErrorState.TRANSFER_FAIL_WITH_MSG,
            ErrorState.TRANSFER_UNSUCESSFUL -> my.com.dorrevia.funding.R.drawable.icon_error_not_eligible
            ErrorState.BANK_NOT_MATCH -> my.com.dorrevia.funding.R.drawable.icon_error_bank_not_match
            ErrorState.RATE_EXPIRED,
            ErrorState.RATE_FETCH_FAIL,
            ErrorState.COUNTRY_OFFLINE -> my.com.dorrevia.funding.R.drawable.icon_error_fxrate_expired
            ErrorState.CONNECTION_WEAK -> my.com.dorrevia.common.R.drawable.common_img_network_weak
            ErrorState.RATE_LIMIT -> my.com.dorrevia.common.R.drawable.common_ratelimit_icon
            else -> my.com.dorrevia.common.R.drawable.common_img_contingency
        }
    }

    /**
     * Only TRANSFER_LIMIT and TRANSFER_FAIL_WITH_MSG pass text on; every other state ignores it,
     * and unlisted states get the generic server-error texts.
     */
    fun getI18n(state: ErrorState, text: String?): ICommonImageTipsDialogI18n {
        return when (state) {
            ErrorState.NOT_MALAYSIAN -> NotMalaysianI18n()
            ErrorState.TRANSFER_LIMIT -> TransferLimitI18n(text)
            ErrorState.SANCTION_FAIL -> SanctionFailI18n()
            ErrorState.TRANSFER_FAIL_WITH_MSG -> AmountLimitI18n(text)
            ErrorState.TRANSFER_UNSUCESSFUL -> TransferUnsucessfulI18n()
            ErrorState.BANK_NOT_MATCH -> BankNotMatchI18n()
            ErrorState.RATE_EXPIRED -> RateExpiredI18n()
            ErrorState.RATE_FETCH_FAIL -> RateFetchFailI18n()
            ErrorState.COUNTRY_OFFLINE -> CountryOfflineI18n()
            ErrorState.CONNECTION_WEAK -> CommonNetworkErrorDialog.NetworkWeakI18n()
            ErrorState.RATE_LIMIT -> CommonNetworkErrorDialog.RateLimitI18n()
            ErrorState.RPP_DOWN ->RppDownI18n()
            else -> CommonServerErrorI18n()
        }
    }

    fun handleErrorCode(
        act: FragmentActivity,
        viewModel: CBRCommonModel,
        errorCode: String,
        errorMsg: String?,
        action: ((String) -> ErrorState?)? = null
    ) {
        LogUtils.d("---cbr handleErrorCode $errorCode")
        // Fixed codes take precedence over the caller's mapping. -7000 is always a weak
        // connection, 1002 a rate limit and ME001100 RPP_DOWN, whatever action would return.
        val state = when (errorCode) {
            "-7000" -> {
                ErrorState.CONNECTION_WEAK
            }
            "1002" -> {
                ErrorState.RATE_LIMIT
            }
            "ME001100" -> ErrorState.RPP_DOWN
            else -> {
                // action sees only codes outside the fixed three. A null action or a null result
                // falls back to GENERIC_ERROR, so every code ends in a shown dialog.
                action?.invoke(errorCode) ?: ErrorState.GENERIC_ERROR
            }
        }
        showErrorFragment(act, viewModel, state, errorMsg)
    }

    fun showErrorFragment(act: FragmentActivity, viewModel: CBRCommonModel, state: ErrorState, msg: String? = null) {
        // msg goes through toValidString first. The last argument is false only for TRANSFER_LIMIT
        // and true for every other state.
        val errorDialog = CBRErrorDialog.newInstance(state, viewModel.javaClass, toValidString(msg), ErrorState.TRANSFER_LIMIT != state)
        errorDialog.show(act.supportFragmentManager, "REQUEST_KEY")
    }

    fun showErrorFullByStateFragment(act: FragmentActivity, viewModel: CBRCommonModel, state: ErrorState) {
        // Unlike showErrorFragment, this passes only the state and model class, with no message
        // and no flag; it uses the same REQUEST_KEY tag.
        CBRErrorDialog.newInstance(state, viewModel.javaClass).apply {
            show(act.supportFragmentManager, "REQUEST_KEY")
        }
    }

}
