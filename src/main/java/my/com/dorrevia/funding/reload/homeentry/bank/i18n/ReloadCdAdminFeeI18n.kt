/*
 * Supplies the localized copy for the reload admin-fee flow in three groups: a list describing
 * where the fee applies, the checkout breakdown, and the amount confirmation. Each getter calls
 * translate with a key from the companion object and an R.string fallback. Only
 * getAdminFeeCheckoutRate does more: it appends the fee rate to the label when the rate is
 * positive.
 */
package my.com.dorrevia.funding.reload.homeentry.bank.i18n

import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R

class ReloadCdAdminFeeI18n {

     /**
      * The page title shares its key and fallback with InternationalReloadAdminFeeI18n.naviTitle.
      */
     fun getBigTitle() = translate(
         RELOAD_ADMIN_FEE_TITLE, R.string.fund_credit_card_fee_title)

    /**
     * The title and eight descriptions below each map one-to-one to a desc.* key.
     */
    fun getAdminFeeUseTitle() = translate(
        RELOAD_ADMIN_FEE_USED_TITLE, R.string.fund_credit_card_fee_used_title)
    fun getAdminFeeUseDesBill() = translate(
        RELOAD_ADMIN_FEE_USED_BILL, R.string.fund_credit_card_fee_used_bill)
    fun getAdminFeeUseDesAtm() = translate(
        RELOAD_ADMIN_FEE_USED_ATM, R.string.fund_credit_card_fee_used_atm)
    fun getAdminFeeUseDesGoplus() = translate(
        RELOAD_ADMIN_FEE_USED_GOPLUS, R.string.fund_credit_card_fee_used_goplus)
    fun getAdminFeeUseDesPrePaid() = translate(
        RELOAD_ADMIN_FEE_USED_PREPAID, R.string.fund_credit_card_fee_used_prepaid)
    fun getAdminFeeUseDesInvestment() = translate(
        RELOAD_ADMIN_FEE_USED_INVESTMENT, R.string.fund_credit_card_fee_used_investment)
    fun getAdminFeeUseDesDuitnow() = translate(
        RELOAD_ADMIN_FEE_USED_DUITNOW, R.string.fund_credit_card_fee_used_duitnow)
    /**
     * The transfer description reads the desc.ewallet key.
     */
    fun getAdminFeeUseDesTransfer() = translate(
        RELOAD_ADMIN_FEE_USED_TRANSFER, R.string.fund_credit_card_fee_used_transfer)
    fun getAdminFeeUseDesPayment() = translate(
        RELOAD_ADMIN_FEE_USED_PAYMENT, R.string.fund_credit_card_fee_used_payment)

     fun getAdminFeeCheckoutAmount() = translate(
         RELOAD_ADMIN_FEE_CHECKOUT_AMOUNT, R.string.fund_credit_card_fee_total_amount_amount)

    fun getAdminFeeCheckoutTitle() = translate(
        RELOAD_ADMIN_FEE_CHECKOUT_TITLE, R.string.fund_credit_card_fee_total_amount_title)

    /**
     * The rate suffix is added only when feeRate parses as a float greater than zero. For example,
     * "1.5" gives the label plus " (1.5%)", while "0", "-1", "" or "abc" give the label alone. The
     * suffix uses the caller's original text, so "1.50" shows as "1.50%".
     */
    fun getAdminFeeCheckoutRate(feeRate:String) = translate(
        RELOAD_ADMIN_FEE_CHECKOUT_RATE, R.string.fund_credit_card_fee_total_amount_admin_fee) +
             if ((feeRate.toFloatOrNull() ?: 0.0f) > 0.0f) " (${feeRate}%)" else ""

    fun getAdminFeeCheckoutTotal() = translate(
        RELOAD_ADMIN_FEE_CHECKOUT_TOTAL, R.string.fund_credit_card_fee_total_amount_total)

    fun getAdminFeeCtaContinue() = translate(
        RELOAD_ADMIN_FEE_CTA_CONTINUE, R.string.fund_credit_card_fee_cta_continue)

    fun getConfirmTitle() = translate(
        RELOAD_ADMIN_FEE_CONFIRM_TITLE, R.string.fund_credit_card_fee_confirm_amount_title)

    fun getConfirmDes() = translate(
        RELOAD_ADMIN_FEE_CONFIRM_DES, R.string.fund_credit_card_fee_confirm_amount_content)



    /**
     * Keys are grouped by screen section: page title, fee-usage descriptions, checkout breakdown,
     * then amount confirmation.
     */
    companion object {
        private const val RELOAD_ADMIN_FEE_TITLE = "reload.admin.fee.navi.add_money"

        /**
         * admin_fee_used
         */
        private const val RELOAD_ADMIN_FEE_USED_TITLE = "reload.admin.fee.desc.title"
        private const val RELOAD_ADMIN_FEE_USED_BILL = "reload.admin.fee.desc.bill"
        private const val RELOAD_ADMIN_FEE_USED_ATM = "reload.admin.fee.desc.atm"
        private const val RELOAD_ADMIN_FEE_USED_GOPLUS = "reload.admin.fee.desc.goplus"
        private const val RELOAD_ADMIN_FEE_USED_PREPAID = "reload.admin.fee.desc.prepaid"
        private const val RELOAD_ADMIN_FEE_USED_INVESTMENT = "reload.admin.fee.desc.investment"
        private const val RELOAD_ADMIN_FEE_USED_DUITNOW = "reload.admin.fee.desc.duitnow"
        private const val RELOAD_ADMIN_FEE_USED_TRANSFER = "reload.admin.fee.desc.ewallet"
        private const val RELOAD_ADMIN_FEE_USED_PAYMENT = "reload.admin.fee.desc.payment"

        /**
         * admin_fee_checkout
         */
        private const val RELOAD_ADMIN_FEE_CHECKOUT_TITLE = "reload.admin.fee.checkout.title"
        private const val RELOAD_ADMIN_FEE_CHECKOUT_AMOUNT = "reload.admin.fee.checkout.amount"
        private const val RELOAD_ADMIN_FEE_CHECKOUT_RATE = "reload.admin.fee.checkout.rate"
        private const val RELOAD_ADMIN_FEE_CHECKOUT_TOTAL = "reload.admin.fee.checkout.total"
        private const val RELOAD_ADMIN_FEE_CTA_CONTINUE = "reload.admin.fee.cta.continue"

        /**
         * confirm_amount
         */
        private const val RELOAD_ADMIN_FEE_CONFIRM_TITLE = "reload.admin.fee.confirm.amount.title"
        // The confirmation description reads the amount.desc key, paired with the
        // confirm_amount_content fallback.
        private const val RELOAD_ADMIN_FEE_CONFIRM_DES = "reload.admin.fee.confirm.amount.desc"
    }

}
