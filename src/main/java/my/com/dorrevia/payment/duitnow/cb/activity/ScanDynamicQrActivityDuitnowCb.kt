package my.com.dorrevia.payment.duitnow.cb.activity

import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.payment.R
import my.com.dorrevia.payment.api.tpa.state.PaymentType
import my.com.dorrevia.payment.databinding.ActivityScanDynamicQrDuitnowCbBinding
import my.com.dorrevia.payment.duitnow.cb.i18n.DncbDynamicI18n
import my.com.dorrevia.payment.scanqr.view.ScanDynamicQrActivity

/**
 * Payment page of a dynamic (amount-carrying) DuitNow cross-border merchant QR, opened by
 * DuitnowCbVerifyChecker with the decoded code's "biz_type" and "extend_info" (JSON) extras: the
 * merchant, the amount in the QR's currency, the rate it was quoted at and the ringgit it comes to.
 * Pay sends that order, with the quote (cacheKey), through the dynamic QR's view model as a
 * cross-border dynamic payment.
 */
class ScanDynamicQrActivityDuitnowCb : ScanDynamicQrActivity() {

    override val paymentType: PaymentType = PaymentType.DUITNOW_CB_DYNAMIC

    override fun showPage() {
        val binding = ActivityScanDynamicQrDuitnowCbBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.scanDynamicQrTitle.setTitleVisibleDefault(DncbDynamicI18n.confirmPayment)
        binding.scanDynamicQrTitle.setOnLeftClick { onTitleBack() }
        binding.paymentTvMerchant.text = DncbDynamicI18n.merchantName
        binding.paymentTvMerchantValue.text = viewModel.merchantName
        binding.paymentTvTransactionType.text = DncbDynamicI18n.transactionType
        binding.paymentTvTransactionTypeValue.text = translate("scan_pay_result.duitnow_offus", R.string.transaction_type_duitnow_offus)
        binding.paymentForeignAmount.text = DncbDynamicI18n.foreignAmount
        binding.paymentTvForeignAmountValue.text = "${viewModel.foreignAmount} ${viewModel.foreignCurrency}"
        binding.paymentExchangeRate.text = DncbDynamicI18n.exchangeRates
        binding.paymentTvExchangeRateValue.text = "1 ${viewModel.foreignCurrency} = RM ${viewModel.exchangeRate}"
        binding.paymentTvPayAccountRm.text = "RM " + viewModel.amount
        binding.paymentTvSafeValue.text = DncbDynamicI18n.dynamicPaymentNotes
        binding.dynamicQrPaymentPay.text = DncbDynamicI18n.cta
        binding.dynamicQrPaymentPay.setOnClickListener { pay() }
    }
}
