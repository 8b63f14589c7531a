/*
 * Supplies the localized texts for the transaction-failure screens: each getter pairs a text key
 * with an Android string resource in a new I18n object and returns its getString() result. Nothing
 * is cached, so every call looks the text up again. Failure reasons come back as a Triple of
 * title, message and button label, which TxnFailViewModel.getErrorTitleMessage passes on
 * unchanged. The single-string getters feed the pay-method banner, the Go+ contingency dialog and
 * the terms button.
 */
package my.com.dorrevia.transportation.common.ui.txn.fail

import androidx.compose.runtime.internal.StabilityInferred
import my.com.dorrevia.common.R
import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.transportation.common.i18n.TransportationI18nLifecycleObserver

/**
 * Holds no state of its own beyond what TransportationI18nLifecycleObserver gives it;
 * TxnFailViewModel owns one instance and hands it out through lifecycleObserver.
 */
@StabilityInferred(parameters = 0)
class TxnFailI18n: TransportationI18nLifecycleObserver() {

    /**
     * Shared button label for most failure triples below; getMonthlyLimit uses a separate OK key
     * instead, and getBtnOk is the plain OK label the view model exposes.
     */
    fun getBtnClose() = I18n("tpa_ppu_.pay_result.close", R.string.common_btn_close).getString()

    fun getBtnOk() = I18n("ar_setting.bank_card.alert.button.ok", R.string.common_btn_ok).getString()

    /**
     * Triple order is title, message, button, and callers read it by position, so reordering the
     * elements swaps the texts on screen. This answers SECURITY_RISK_REJECT, the one reason for
     * which isShowTnc shows terms whatever the transaction type.
     */
    fun getSecurityRiskReject() = Triple(
        I18n("reload_result.label.help_title", R.string.security_risk_reject_title).getString(),
        I18n("network.risk.helper.message", R.string.security_risk_reject_info).getString(),
        getBtnClose()
    )

    /**
     * Returned for both balanceInsufficient and balanceInsufficientEBelia in getErrorTitleMessage.
     */
    fun getInsufficientBalance() = Triple(
        I18n("tpa_ppu_.pay_result.title_insufficientbalance", R.string.common_payment_error_title_fail).getString(),
        I18n("tpa_ppu_.pay_result.message_insufficientbalance", R.string.common_payment_error_message_balance_insufficient).getString(),
        getBtnClose()
    )

    /**
     * Only failure triple whose button is an OK label under the button.all-caps.ok key rather than
     * getBtnClose().
     */
    fun getMonthlyLimit() = Triple(
        I18n("error.transaction.title_monthlylimit", R.string.tpa_monthly_limit_title).getString(),
        I18n("error.transaction.message_monthlylimit", R.string.common_payment_error_message_monthly_limit).getString(),
        I18n("button.all-caps.ok", R.string.common_btn_ok).getString()
    )

    /**
     * Answers the pending reason; pendingTxn is a separate reason served by getPendingTxnError.
     */
    fun getPending() = Triple(
        I18n("tpa_ppu_.pay_result.title_pending", R.string.common_payment_error_title_pending).getString(),
        I18n("tpa_ppu_.pay_result.message_pending", R.string.common_payment_error_message_pending).getString(),
        getBtnClose()
    )

    /**
     * Answers riskReject, whose texts differ from getSecurityRiskReject; for payment transactions
     * isShowTnc also adds the terms button to this case.
     */
    fun getRiskReject() = Triple(
        I18n("tpa_ppu_.pay_result.title_riskerror", R.string.common_payment_error_title_fail).getString(),
        I18n("tpa_ppu_.pay_result.message_riskerror", R.string.common_payment_error_message_risk_reject).getString(),
        getBtnClose()
    )

    fun getExpiredCard() = Triple(
        I18n("tpa_ppu_.pay_result.title_invalidcard", R.string.common_payment_error_title_fail).getString(),
        I18n("tpa_ppu_.pay_result.message_invalidcard", R.string.common_payment_error_message_expired_card).getString(),
        getBtnClose()
    )

    fun getAnnualLimit() = Triple(
        I18n("tpa_ppu_.pay_result.title_annuallimit", R.string.common_payment_error_title_fail).getString(),
        I18n("tpa_ppu_.pay_result.message_annualimit", R.string.common_payment_error_message_monthly_limit).getString(),
        getBtnClose()
    )

    fun getPendingTxnError() = Triple(
        I18n("tpa_ppu_.pay_result.title_p0error", R.string.common_payment_error_title_fail).getString(),
        I18n("tpa_ppu_.pay_result.message_p0error", R.string.common_payment_error_message_pending_txn).getString(),
        getBtnClose()
    )

    /**
     * Fallback triple for a null or unrecognised reason code in getErrorTitleMessage.
     */
    fun getSystemError() = Triple(
        I18n("tpa_ppu_.pay_result.title_systemerror", R.string.common_payment_error_title_fail).getString(),
        I18n("tpa_ppu_.pay_result.message_systemerror", R.string.common_payment_error_message_system).getString(),
        getBtnClose()
    )

    /**
     * Message of the Go+ contingency dialog, exposed through the view model's
     * getGoPlusContingencyMessageI18n.
     */
    fun getGoPlusContingencyMessage() = I18n("dashboard.current.errormgs", R.string.common_goplus_contigency_message).getString()

    fun getGoPlusContingencyTitle() = I18n("tpa_ppu_.pay_result.mmfdialog.title", R.string.common_goplus_contigency_title).getString()

    /**
     * Label of the terms button that appears when TxnFailViewModel.isShowTnc returns true.
     */
    fun getBtnTnc() = I18n(NETWORK_RISK_REJECT_TNC, R.string.risk_terms_and_conditions_ampersand).getString()

    /**
     * Banner heading for displaySetPpu; this and the getters after it take their keys from the
     * companion constants.
     */
    fun getFailSetPpuPleaseSelectAnotherOptionToPay(): String = I18n(TPA_PPU_PAY_RESULT_PAY_METHOD_TITLE, R.string.common_payment_fail_setppu_please_select_another_option_to_pay).getString()

    /**
     * Go+ line used only when goPlusActivated is 7.
     */
    fun getFailSetPpuUpgradeGoPlus(): String = I18n(TPA_RESULT_PAY_METHOD_UPGRADE_MMF, R.string.common_payment_fail_setppu_upgrade_goplus).getString()

    /**
     * Go+ line for goPlusActivated 6 and every status other than 7.
     */
    fun getFailSetPpuReloadGoPlus(): String = I18n(TPA_RESULT_PAY_METHOD_RELOAD_MMF, R.string.common_payment_fail_setppu_reload_goplus).getString()

    fun getFailSetPpuGuidanceReload(): String = I18n(TPA_PPU_PAY_RESULT_PAY_METHOD_RELOAD_BALANCE, R.string.common_payment_fail_setppu_guidance_reload).getString()

    /**
     * Quick-payment line when setupOrReset is true; getFailSetPpuGuidanceResetPpu covers false.
     */
    fun getFailSetPpuGuidanceSetPpu(): String = I18n(TPA_RESULT_PAY_METHOD_SET_PPU, R.string.common_payment_fail_setppu_guidance_setppu).getString()

    fun getFailSetPpuGuidanceResetPpu(): String = I18n(TPA_RESULT_PAY_METHOD_RESET_PPU, R.string.common_payment_fail_setppu_guidance_resetppu).getString()

    /**
     * Getters from getBtnTnc down read their keys from constants here; the other getters spell the
     * same key text inline, so renaming a key means changing it in both places.
     */
    companion object {
        private const val TPA_PPU_PAY_RESULT_PAY_METHOD_TITLE = "tpa_ppu_.pay_result.paymethod.title"
        private const val TPA_RESULT_PAY_METHOD_UPGRADE_MMF = "tpa_ppu_.pay_result.paymethod.upgrademmf"
        private const val TPA_RESULT_PAY_METHOD_RELOAD_MMF = "tpa_ppu_.pay_result.paymethod.reloadmmf"
        private const val TPA_PPU_PAY_RESULT_PAY_METHOD_RELOAD_BALANCE = "tpa_ppu_.pay_result.paymethod.reloadbalance"
        private const val TPA_RESULT_PAY_METHOD_SET_PPU = "tpa_ppu_.pay_result.paymethod.setppu"
        private const val TPA_RESULT_PAY_METHOD_RESET_PPU = "tpa_ppu_.pay_result.paymethod.resetppucard"

        private const val DASHBOARD_CURRENT_ERROR_MSG = "dashboard.current.errormgs"
        private const val TPA_RESULT_MMF_DIALOG_TITLE = "tpa_ppu_.pay_result.mmfdialog.title"

        private const val NETWORK_RISK_REJECT_TNC = "network.risk.reject.tnc"
        private const val NETWORK_RISK_REJECT_HELPER_TITLE = "reload_result.label.help_title"
        private const val NETWORK_RISK_REJECT_HELPER_MESSAGE = "network.risk.helper.message"

        private const val TPA_FAILED_TITLE_INSUFFICIENT_BALANCE = "tpa_ppu_.pay_result.title_insufficientbalance"
        private const val TPA_FAILED_MESSAGE_INSUFFICIENT_BALANCE = "tpa_ppu_.pay_result.message_insufficientbalance"
        private const val TPA_FAILED_TITLE_ANNUAL_LIMIT = "tpa_ppu_.pay_result.title_annuallimit"
        private const val TPA_FAILED_MESSAGE_ANNUAL_LIMIT = "tpa_ppu_.pay_result.message_annualimit"
        private const val TPA_FAILED_TITLE_INVALID_CARD = "tpa_ppu_.pay_result.title_invalidcard"
        private const val TPA_FAILED_MESSAGE_INVALID_CARD = "tpa_ppu_.pay_result.message_invalidcard"
        private const val TPA_FAILED_TITLE_PENDING = "tpa_ppu_.pay_result.title_pending"
        private const val TPA_FAILED_MESSAGE_PENDING = "tpa_ppu_.pay_result.message_pending"
        private const val TPA_FAILED_MESSAGE_SYSTEM_ERROR = "tpa_ppu_.pay_result.message_systemerror"
        // The one key left public, so code outside this class can refer to the system-error title
        // key by name.
        const val TPA_FAILED_TITLE_SYSTEM_ERROR = "tpa_ppu_.pay_result.title_systemerror"
        private const val TPA_FAILED_TITLE_RISK_ERROR = "tpa_ppu_.pay_result.title_riskerror"
        private const val TPA_FAILED_MESSAGE_RISK_ERROR = "tpa_ppu_.pay_result.message_riskerror"
        private const val TPA_FAILED_CLOSE = "tpa_ppu_.pay_result.close"
        private const val AR_SETTING_BANK_CARD_ALERT_BUTTON_OK = "ar_setting.bank_card.alert.button.ok"
        private const val BUTTON_ALL_CAPS_OK = "button.all-caps.ok"
        private const val ERROR_TRANSACTION_MESSAGE_MONTHLY_LIMIT ="error.transaction.message_monthlylimit"
        private const val ERROR_TRANSACTION_TITLE_MONTH_LIMIT = "error.transaction.title_monthlylimit"
        private const val TPA_RESULT_P0_CONTENT = "tpa_ppu_.pay_result.message_p0error"
        private const val TPA_RESULT_P0_TITLE = "tpa_ppu_.pay_result.title_p0error"
    }
}
