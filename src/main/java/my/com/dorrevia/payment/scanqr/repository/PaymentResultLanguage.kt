/*
 * Turns a payment error code into a localized failure screen by filling in one PayFailBean.
 * getErrorResult stores the code, checks it against fixed code lists in a set order, and calls the
 * matching build method. Each build method writes the title, message, button labels and an
 * ErrorEnum into the bean and returns it. All builders write into the same bean given to the
 * constructor, so every call returns that one object, and any field a builder doesn't write keeps
 * its earlier value. The isPaymentModuleEnhanceContingency flag decides which system and pending
 * lists apply and whether the p0 codes are checked.
 */
package my.com.dorrevia.payment.scanqr.repository

import androidx.annotation.VisibleForTesting
import my.com.dorrevia.common.aliservice.amcs.isPaymentModuleEnhanceContingency
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.payment.R
import my.com.dorrevia.payment.api.bean.PayFailBean
import my.com.dorrevia.payment.api.common.IPaymentResultLanguage

/**
 * The default argument supplies a fresh PayFailBean. A caller that passes its own bean gets that
 * same instance back, filled in, from every build method.
 */
class PaymentResultLanguage(private val payFailBean: PayFailBean = PayFailBean()) :
        IPaymentResultLanguage {

    /**
     * FRAUD_LIMITATION：
     */
    val riskCodeList = listOf("RISK_REJECT", "SECURITY_RISK_REJECT", "AE15112168003027", "AE13112168000902")

    /**
     * USER_DAY_LIMITATION
     */
    override val dayLimitCodeList: List<String> =
        listOf("EXCEED_DAILY_LIMIT", "EXCEED_DAILY_USAGE_AMOUNT", "AE13101858018906", "AE15112168003054")

    /**
     * USER_MONTH_LIMITATION
     */
    val monthlyLimitCodeList = listOf(
        "EXCEED_MONTHLY_USAGE_AMOUNT",
        "AE15112168003056",
        "AE13101858018907",
        "AE13112128002295"
    )

    /**
     * USER_YEAR_LIMITATION
     */
    val annualLimitCodeList = listOf(
        "EXCEED_ANNUM_USAGE_AMOUNT",
        "AE13101858018908",
        "AE15112168003058",
        "AE13112128002297"
    )

    /**
     * BALANCE_INSUFFICIENT_RESULT
     */
    override val balanceInsufficientCodeList: List<String> =
        listOf("BALANCE_NOT_ENOUGH", "BALANCE_INSUFFICIENT", "AE13101858018905", "AE13112168000903")

    /**
     * SYSTEM_ERROR_RESULT: PPU_SYSTEM_ERROR
     */
    val systemErrorCodeListOld = listOf("AE15001858018002")
    /**
     * getSystemErrorList uses this list only when the contingency flag is off. With the flag on it
     * uses the one-code list above instead.
     */
    val systemErrorCodeList = listOf("AE15001858018002", "PPU_SYSTEM_ERROR")

    /**
     * PENDING_ERROR_RESULT: PPU_CASHIER_PENDING
     */
    val pendingErrorCodeListOld = listOf("1002")
    /**
     * Counts as pending only with the contingency flag off. With the flag on, getPendingErrorList
     * returns the "1002" list instead.
     */
    val pendingErrorCodeList = listOf("PPU_CASHIER_PENDING")

    /**
     * P0 error codes, only handled when the enhanced contingency is off
     */
    val p0Error = listOf("AE13112128002293","EXIT_PENDING_TRANSACTIONS")

    /**
     * EXPIRED_ERROR_RESULT
     */
    val expiredErrorCodeList = listOf(
        "CARD_EXPIRED", "AE13112168000964", "AE13101858018912", "AE13101858018922"
    )

    /**
     * PPU RELOAD REQUIRED
     */
    val reloadCodeList = listOf(
        "AE13101858018910",
        "AE13101858018911",
        "AE13101858018913",
        "AE13101858018914",
        "AE13101858018915",
        "AE13101858018916",
        "AE13101858018920",
        "AE13101858018921",
        "AE13101858018923",
        "AE13101858018924"
    )

    /**
     * SG_USER_REJECT: forbidden result
     */
    val forBiddenCodeList = listOf("SG_USER_REJECT")

    /**
     * Gives the p0 codes the system error title resource, the pending message resource, a close
     * label and the DAILY enum. Only getErrorResult calls it, and only when the contingency flag
     * is off.
     */
    private fun buildP0Error(): PayFailBean {
        payFailBean.paymentErrorTitle = TNGLanguageStoreManager.getCopyWritingString(
                "tpa_ppu_.pay_result.title_p0error",
                R.string.tpa_system_error_title
        )
        payFailBean.paymentErrorMessage = TNGLanguageStoreManager.getCopyWritingString(
                "tpa_ppu_.pay_result.message_p0error",
                R.string.tpa_pending_msg
        )
        payFailBean.doneText = TNGLanguageStoreManager.getCopyWritingString(
                "tpa_ppu_.pay_result.close",
                my.com.dorrevia.payment.api.R.string.close
        )
        payFailBean.errorEnum = PayFailBean.ErrorEnum.DAILY
        return payFailBean
    }

    /**
     * Reads the contingency flag on every call rather than caching it, so the list in use follows
     * the flag's current value.
     */
    private fun getSystemErrorList(): List<String> {
        return if (isPaymentModuleEnhanceContingency) {
            systemErrorCodeListOld
        } else {
            systemErrorCodeList
        }
    }

    /**
     * A null or unknown code matches no list and ends in the else branch, so it gets the system
     * error result. For a null code, paymentErrorCode is left null.
     */
    fun getErrorResult(errorCode: String?): PayFailBean {
        // Set before the lookup, so the bean carries the raw code whichever branch builds the
        // texts.
        payFailBean.paymentErrorCode = errorCode
        // Branches are tried top to bottom and the first list that contains the code wins, so
        // reordering them can change the result. Example: "BALANCE_NOT_ENOUGH" misses the risk,
        // daily, monthly and annual lists, then matches the balance list. It gets
        // ErrorEnum.BALANCE with isSetPPu set to true.
        return when {
            riskCodeList.contains(errorCode) -> buildRiskResult()

            dayLimitCodeList.contains(errorCode) -> buildDailyLimitResult()

            monthlyLimitCodeList.contains(errorCode) -> buildMonthlyLimitResult()

            annualLimitCodeList.contains(errorCode) -> buildAnnualLimitResult()

            balanceInsufficientCodeList.contains(errorCode) -> buildBalanceInsufficientResult()

            // With the flag on, "PPU_SYSTEM_ERROR" misses this list but still reaches the else
            // branch, so it gets the same system error result.
            getSystemErrorList().contains(errorCode) -> buildSystemErrorResult()

            getPendingErrorList().contains(errorCode) -> buildPendingErrorResult()

            expiredErrorCodeList.contains(errorCode) -> buildExpiredErrorResult()

            reloadCodeList.contains(errorCode) -> buildReloadErrorResult()

            forBiddenCodeList.contains(errorCode) -> buildForBiddenResult()

            // Checked last before the fallback, and only with the contingency flag off. With the
            // flag on, "EXIT_PENDING_TRANSACTIONS" reaches the else branch and shows the system
            // error texts.
            !isPaymentModuleEnhanceContingency && p0Error.contains(errorCode) -> buildP0Error()

            else -> buildSystemErrorResult()
        }
    }

    /**
     * The builders are public for tests and can be called directly. None of them sets
     * paymentErrorCode, so a direct call keeps whatever code the bean already held.
     */
    @VisibleForTesting
    fun buildRiskResult(): PayFailBean {
        payFailBean.paymentErrorTitle = TNGLanguageStoreManager.getCopyWritingString(
                "tpa_ppu_.pay_result.title_riskerror",
                R.string.tpa_risk_error_title
        )
        payFailBean.paymentErrorMessage = TNGLanguageStoreManager.getCopyWritingString(
                "tpa_ppu_.pay_result.message_riskerror",
                R.string.service_riskrj_content
        )
        payFailBean.doneText = TNGLanguageStoreManager.getCopyWritingString(
                "tpa_ppu_.pay_result.close",
                my.com.dorrevia.payment.api.R.string.close
        )
        payFailBean.errorEnum = PayFailBean.ErrorEnum.RISK
        // Only this builder sets isDisplayTC, and no other builder resets it. On the shared bean
        // it stays true through later builds.
        payFailBean.isDisplayTC = true
        return payFailBean
    }

    @VisibleForTesting
    fun buildDailyLimitResult(): PayFailBean {
        payFailBean.paymentErrorTitle = TNGLanguageStoreManager.getCopyWritingString(
                "tpa_ppu_.pay_result.title_monthlylimit",
                R.string.tpa_monthly_limit_title
        )
        payFailBean.paymentErrorMessage = TNGLanguageStoreManager.getCopyWritingString(
                "tpa_ppu_.pay_result.message_monthlylimit",
                R.string.tpa_monthly_limit_msg
        )
        payFailBean.doneText = TNGLanguageStoreManager.getCopyWritingString(
                "tpa_ppu_.pay_result.close",
                my.com.dorrevia.payment.api.R.string.close
        )
        payFailBean.errorEnum = PayFailBean.ErrorEnum.DAILY
        return payFailBean
    }

    @VisibleForTesting
    fun buildMonthlyLimitResult(): PayFailBean {
        payFailBean.paymentErrorTitle = TNGLanguageStoreManager.getCopyWritingString(
                "error.transaction.title_monthlylimit",
                R.string.tpa_monthly_limit_title
        )
        payFailBean.paymentErrorMessage = TNGLanguageStoreManager.getCopyWritingString(
                "error.transaction.message_monthlylimit",
                R.string.tpa_monthly_limit_msg
        )
        // The monthly result uses "error.transaction" keys and an OK label from the ui library
        // resources. The other builders use "tpa_ppu_" or "payment.gn" keys.
        payFailBean.doneText = TNGLanguageStoreManager.getCopyWritingString("button.all-caps.ok", my.com.dorrevia.ewallet.library.ui.R.string.ok)
        // Cleared here, so a cancel label left in the shared bean by buildReloadErrorResult does
        // not carry over. The other builders, apart from reload, leave cancelText unchanged.
        payFailBean.cancelText = null
        payFailBean.errorEnum = PayFailBean.ErrorEnum.MONTHLY
        return payFailBean
    }

    @VisibleForTesting
    fun buildAnnualLimitResult(): PayFailBean {
        payFailBean.paymentErrorTitle = TNGLanguageStoreManager.getCopyWritingString(
                "tpa_ppu_.pay_result.title_annuallimit",
                R.string.tpa_annual_limit_title
        )
        payFailBean.paymentErrorMessage = TNGLanguageStoreManager.getCopyWritingString(
                "tpa_ppu_.pay_result.message_annualimit",
                R.string.tpa_annual_limit_msg
        )
        payFailBean.doneText = TNGLanguageStoreManager.getCopyWritingString(
                "tpa_ppu_.pay_result.close",
                my.com.dorrevia.payment.api.R.string.close
        )
        payFailBean.errorEnum = PayFailBean.ErrorEnum.ANNUM
        return payFailBean
    }

    @VisibleForTesting
    fun buildBalanceInsufficientResult(): PayFailBean {
        payFailBean.paymentErrorTitle = TNGLanguageStoreManager.getCopyWritingString(
                "tpa_ppu_.pay_result.title_insufficientbalance",
                R.string.tpa_balance_insufficient_title
        )
        payFailBean.paymentErrorMessage = TNGLanguageStoreManager.getCopyWritingString(
                "tpa_ppu_.pay_result.message_insufficientbalance",
                R.string.tpa_balance_insufficient_msg
        )
        payFailBean.doneText = TNGLanguageStoreManager.getCopyWritingString(
                "tpa_ppu_.pay_result.close",
                my.com.dorrevia.payment.api.R.string.close
        )
        payFailBean.errorEnum = PayFailBean.ErrorEnum.BALANCE
        // Only this builder sets isSetPPu to true, and no builder in this class sets it back to
        // false.
        payFailBean.isSetPPu = true
        return payFailBean
    }

    @VisibleForTesting
    fun buildSystemErrorResult(): PayFailBean {
        payFailBean.paymentErrorTitle = TNGLanguageStoreManager.getCopyWritingString(
                "tpa_ppu_.pay_result.title_systemerror",
                R.string.tpa_system_error_title
        )
        payFailBean.paymentErrorMessage = TNGLanguageStoreManager.getCopyWritingString(
                "tpa_ppu_.pay_result.message_systemerror",
                R.string.tpa_system_error_msg
        )

        payFailBean.doneText = TNGLanguageStoreManager.getCopyWritingString(
                "tpa_ppu_.pay_result.close",
                my.com.dorrevia.payment.api.R.string.close
        )
        payFailBean.errorEnum = PayFailBean.ErrorEnum.SYSTEM
        return payFailBean
    }

    @VisibleForTesting
    fun buildPendingErrorResult(): PayFailBean {
        payFailBean.paymentErrorTitle = TNGLanguageStoreManager.getCopyWritingString(
                "tpa_ppu_.pay_result.title_pending",
                my.com.dorrevia.common.R.string.common_payment_error_title_fail
        )
        payFailBean.paymentErrorMessage = TNGLanguageStoreManager.getCopyWritingString(
                "tpa_ppu_.pay_result.message_pending",
                R.string.tpa_pending_msg
        )
        payFailBean.doneText = TNGLanguageStoreManager.getCopyWritingString(
                "tpa_ppu_.pay_result.close",
                my.com.dorrevia.payment.api.R.string.close
        )
        payFailBean.errorEnum = PayFailBean.ErrorEnum.PENDING
        return payFailBean
    }

    @VisibleForTesting
    fun buildExpiredErrorResult(): PayFailBean {
        payFailBean.paymentErrorTitle = TNGLanguageStoreManager.getCopyWritingString(
                "tpa_ppu_.pay_result.title_invalidcard",
                R.string.tpa_invalid_Card_title
        )
        payFailBean.paymentErrorMessage = TNGLanguageStoreManager.getCopyWritingString(
                "tpa_ppu_.pay_result.message_invalidcard",
                R.string.tpa_invalid_Card_msg
        )
        payFailBean.doneText = TNGLanguageStoreManager.getCopyWritingString(
                "tpa_ppu_.pay_result.close",
                my.com.dorrevia.payment.api.R.string.close
        )
        payFailBean.errorEnum = PayFailBean.ErrorEnum.EXPIRED
        // buildReloadErrorResult also uses EXPIRED but sets isResetPPu to false, so this flag
        // separates an expired card from a reload-required result.
        payFailBean.isResetPPu = true
        return payFailBean
    }

    @VisibleForTesting
    fun buildForBiddenResult(): PayFailBean {
        payFailBean.paymentErrorTitle =
            TNGLanguageStoreManager.getCopyWritingString(
                "payment.gn.result.forbidden_title",
                R.string.payment_forbidden_title
            )
        payFailBean.paymentErrorMessage =
            TNGLanguageStoreManager.getCopyWritingString(
                "payment.gn.result.forbidden_content",
                R.string.payment_forbidden_message
            )
        payFailBean.doneText = TNGLanguageStoreManager.getCopyWritingString(
            "tpa_ppu_.pay_result.close",
            my.com.dorrevia.payment.api.R.string.close
        )
        // The daily limit and p0 results also use ErrorEnum.DAILY, so the enum alone doesn't tell
        // these three apart. paymentErrorCode still does when the bean comes from getErrorResult.
        payFailBean.errorEnum = PayFailBean.ErrorEnum.DAILY
        return payFailBean
    }

    @VisibleForTesting
    fun buildReloadErrorResult(): PayFailBean {
        payFailBean.paymentErrorTitle = TNGLanguageStoreManager.getCopyWritingString(
                "tpa_ppu_.pay_result.title_systemerror",
                R.string.tpa_system_error_title
        )
        payFailBean.paymentErrorMessage = TNGLanguageStoreManager.getCopyWritingString(
                "tpa_ppu_.pay_result.message_systemerror",
                R.string.tpa_system_error_msg
        )
        // The only builder here that sets both a cancel label and a done label, with the done
        // label using the ReloadNow resource.
        payFailBean.cancelText = TNGLanguageStoreManager.getCopyWritingString("reload_result.button.cancel", my.com.dorrevia.common.R.string.CANCEL)
        payFailBean.doneText = TNGLanguageStoreManager.getCopyWritingString("tpa_ppu_.pay_result.reload", R.string.ReloadNow)

        // Shares EXPIRED with buildExpiredErrorResult but shows the system error title and
        // message. isResetPPu is written false, so a true value from an earlier expired result in
        // the shared bean does not remain.
        payFailBean.errorEnum = PayFailBean.ErrorEnum.EXPIRED
        payFailBean.isResetPPu = false
        return payFailBean
    }

    /**
     * Switches on the same flag as getSystemErrorList. "1002" counts as pending with the flag on,
     * and PPU_CASHIER_PENDING counts with it off; any other code reaching this check goes on to
     * the later branches.
     */
    fun getPendingErrorList(): List<String> {
        return if (isPaymentModuleEnhanceContingency) {
            pendingErrorCodeListOld
        } else {
            pendingErrorCodeList
        }
    }
}
