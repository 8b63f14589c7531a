/*
 * Runs the static cross-border DuitNow payment page with two view models.
 * ScanMerchantTransferDuitnowCbViewModel turns each typed foreign amount into a ConversionStatus;
 * showResult renders that status and enables confirm only for Done. DuitnowCashierViewModel takes
 * the built order and reports loading states and outcomes on two observed streams. A 3DS redirect
 * keeps the page open. Success, pending and failure each open a result page and finish it. The id
 * of the order whose 3DS page was opened goes into the saved state, so the same redirect delivered
 * again after recreation does not open a second 3DS page.
 */
package my.com.dorrevia.payment.duitnow.cb.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils
import my.com.dorrevia.common.verify3ds.model.Verify3dsBean
import my.com.dorrevia.common.verify3ds.view.Verify3dsExecutor
import my.com.dorrevia.common.view.LimitActivity
import my.com.dorrevia.common.view.coolingoff.CoolingOffPageImpl
import my.com.dorrevia.payment.api.bean.cashier.CashierStateEvent
import my.com.dorrevia.payment.api.bean.cashier.CashierViewEvent
import my.com.dorrevia.payment.api.bean.cashier.DuitnowCashierViewAction
import my.com.dorrevia.payment.api.tpa.ITpaNavigator
import my.com.dorrevia.payment.api.tpa.state.CashierPaymentType
import my.com.dorrevia.payment.databinding.ActivityScanMerchantTransferDuitnowCbBinding
import my.com.dorrevia.payment.duitnow.cb.i18n.DncbDynamicI18n
import my.com.dorrevia.payment.duitnow.cb.i18n.DncbStaticI18n
import my.com.dorrevia.payment.duitnow.cb.viewmodel.ConversionStatus
import my.com.dorrevia.payment.duitnow.cb.viewmodel.ScanMerchantTransferDuitnowCbViewModel
import my.com.dorrevia.payment.scanqr.viewmodel.DuitnowCashierViewModel
import my.com.dorrevia.payment.tpa.old.TpaNavigator

/**
 * Payment page of a static DuitNow cross-border merchant QR, opened by DuitnowCbVerifyChecker with
 * the decoded code's "biz_type" and "extend_info" (JSON) extras: the merchant, the QR's rate, and
 * the foreign amount typed, converted into ringgit by the gateway (under the QR's minimum, failed
 * with a try again, or expired with the rate-expired page). Confirm sends the order in ringgit,
 * with the remark as its payment details, to the DuitNow cashier (create order, cashier main, pay,
 * pay query), whose outcome opens the PPU result pages; its loading, rate limit, cooling-off and
 * 3DS states show on this page.
 */
@AndroidEntryPoint
class ScanMerchantTransferDuitnowCbActivity : Hilt_ScanMerchantTransferDuitnowCbActivity() {

    private lateinit var binding: ActivityScanMerchantTransferDuitnowCbBinding

    /**
     * viewModels() ties this view model to the activity, so its state outlives a configuration
     * change while the views are rebuilt.
     */
    private val viewModel: ScanMerchantTransferDuitnowCbViewModel by viewModels()

    /**
     * Also activity-scoped, so a payment in progress keeps its state across recreation.
     */
    private val cashier: DuitnowCashierViewModel by viewModels()

    /** The order whose 3DS page was opened, kept over recreation so the redelivered redirect is not opened again. */
    private var launched3dsOrderId: String? = null
    /**
     * Set only from the saved state. The first RedirectTo3ds with this id after recreation is
     * skipped and clears it. A later redirect with the same id then opens the 3DS page as usual.
     */
    private var redelivered3dsOrderId: String? = null

    /** A card payment's 3DS page; its answer has the order queried again or failed. */
    private val verify3ds = Verify3dsExecutor(this,
        { cashier.startCashierQueryAfterVerify3ds(CashierPaymentType.DUITNOW_QR_CROSSBORDER_STATIC, it) },
        { _, _ -> cashier.verify3dsFailed() })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null on a first start. Both fields begin from the saved id: the launched one is saved
        // again on the next save, and the redelivered one marks the redirect to skip.
        redelivered3dsOrderId = savedInstanceState?.getString(KEY_LAUNCHED_3DS_ORDER_ID)
        launched3dsOrderId = redelivered3dsOrderId
        binding = ActivityScanMerchantTransferDuitnowCbBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra becomes an empty string rather than null. Both extras are set before
        // setIntentData is called.
        viewModel.bizType = intent.getStringExtra("biz_type").orEmpty()
        viewModel.mExtendInfo = intent.getStringExtra("extend_info").orEmpty()
        viewModel.setIntentData()

        binding.ftvMerchantNameValue.text = viewModel.merchantName
        binding.duitnowCbCountryInput.editText.setText(viewModel.countryName)
        // For example, code USD and rate 4.70 give "1 USD = RM 4.70".
        binding.ftvCurrencyConversionRateDisplay.text =
            "1 ${viewModel.currencyCountryCode} = RM ${viewModel.currencyRate}"
        binding.ftvDuitnowCbTotalAmountHint.text = DncbStaticI18n.totalAmount
        binding.ftvConversionFail.text = DncbStaticI18n.conversionFail
        binding.ftvTryAgainText.text = DncbStaticI18n.tryAgain
        binding.ftvDuitnowCbBelowMinAmount.text = DncbDynamicI18n.minAmountText
        binding.btnConversionConfirm.text = DncbStaticI18n.confirm
        // Stays disabled until showResult receives ConversionStatus.Done.
        binding.btnConversionConfirm.isEnabled = false
        binding.edtDuitnowCbForeignAmmount.editText.doAfterTextChanged {
            // A cleared field still emits a value: the default amount, which per ConversionStatus
            // leads to Reset.
            viewModel.emitFlow(if (it.isNullOrBlank()) viewModel.defaultAmount else it.toString())
        }
        binding.llTryAgain.setOnClickListener { viewModel.retryCurrencyApi() }
        lifecycleScope.launch {
            // The lambda shows the loading state before a conversion. Every emitted status goes to
            // showResult. Collection stops when the activity is destroyed.
            viewModel.currencyConvertFlow { showConversion(loading = true) }.collect { showResult(it) }
        }
        cashier.bizType = viewModel.bizType
        binding.btnConversionConfirm.setOnClickListener {
            // The order, with the remark, is built at click time, from the conversion that enabled
            // the button.
            cashier.dispatch(DuitnowCashierViewAction.GoToDuitnowPayment(
                viewModel.createOrder(binding.duitnowCbEdtRemark.inputText),
                CashierPaymentType.DUITNOW_QR_CROSSBORDER_STATIC))
        }
        // RateLimit and CoolingOffPeriod hide the loading before opening their pages, so the
        // spinner is not left on screen beneath them. Every other state is ignored here.
        cashier.cashierStateData.observe(this) { state ->
            when (state) {
                is CashierStateEvent.ShowLoading, is CashierStateEvent.ShowLoadingAnimation -> showLoading()
                is CashierStateEvent.HideLoading, is CashierStateEvent.VerifyCancel -> hideLoading()
                is CashierStateEvent.RateLimit -> {
                    hideLoading()
                    LimitActivity.openLimitActivity(this, "Pay")
                }
                is CashierStateEvent.CoolingOffPeriod -> {
                    hideLoading()
                    CoolingOffPageImpl.startCoolingOffPage(this)
                }
                else -> {}
            }
        }
        cashier.cashierLiveData.observe(this) { event ->
            val navigator: ITpaNavigator = TpaNavigator()
            when (event) {
                is CashierViewEvent.PaymentSuccess -> navigator.navigateToTpaPPUSuccess(this, event.paymentResult)
                is CashierViewEvent.PaymentPending -> navigator.navigateToTpaPPuPending(this)
                is CashierViewEvent.PaymentFail -> navigator.navigateToTpaPPuFailure(this, event.failBean)
                is CashierViewEvent.RedirectTo3ds -> {
                    val orderId = event.cashierOrderId.toString()
                    // Example: saved id "A"; redirect "A" arrives, is skipped and clears the
                    // marker; launched stays "A".
                    if (orderId == redelivered3dsOrderId) {
                        redelivered3dsOrderId = null
                    } else {
                        verify3ds.startPpu3ds(Verify3dsBean(event.cashierRedirectInfo.toRedirectUrlInfo(), event.cashierOrderId))
                    }
                    launched3dsOrderId = orderId
                    // The page stays open; verify3ds's answer either queries the order again or
                    // fails it through the cashier.
                    return@observe
                }
                else -> return@observe
            }
            // Reached only after a success, pending or failure page was opened.
            finish()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Null when no 3DS page was opened.
        outState.putString(KEY_LAUNCHED_3DS_ORDER_ID, launched3dsOrderId)
    }

    /**
     * All flags default to false. The normal view hides only on failure, so the below-minimum
     * notice and the spinner show alongside it. Example: showConversion(loading = true) shows the
     * spinner and normal view and hides the failure and below-minimum views.
     */
    private fun showConversion(loading: Boolean = false, failed: Boolean = false, belowMin: Boolean = false) {
        binding.ivLoading.visibility = if (loading) View.VISIBLE else View.GONE
        binding.llFailStateView.visibility = if (failed) View.VISIBLE else View.GONE
        binding.llBelowMinAmount.visibility = if (belowMin) View.VISIBLE else View.GONE
        binding.llNormalStateView.visibility = if (failed) View.GONE else View.VISIBLE
    }

    private fun showResult(status: ConversionStatus) {
        // Reset, or an amount that does not parse as a Long, shows zero. Otherwise the stored
        // local amount is passed through convertCentToDollar before formatting.
        val local = if (status == ConversionStatus.Reset) 0L else viewModel.localAmount.toLongOrNull() ?: 0L
        binding.ftvDuitnowCbTotalAmountText.text =
            "RM " + TngMoneyUtils.formatDisplay(TngMoneyUtils.convertCentToDollar(local))
        showConversion(failed = status == ConversionStatus.Failed, belowMin = status == ConversionStatus.BelowMinAmount)
        binding.btnConversionConfirm.isEnabled = status == ConversionStatus.Done
        // Opens the rate-expired error page on top; this page is not finished.
        if (status == ConversionStatus.CacheKeyExpired) {
            startActivity(Intent(this, DuitnowCbErrorActivity::class.java)
                .putExtra(DuitnowCbErrorActivity.RATE_EXPIRED, true))
        }
    }

    companion object {
        private const val KEY_LAUNCHED_3DS_ORDER_ID = "launched3dsOrderId"

        /**
         * Carries no extras. The caller must add "biz_type" and "extend_info", or both are read as
         * empty.
         */
        fun getStartIntent(activity: Activity): Intent =
            Intent(activity, ScanMerchantTransferDuitnowCbActivity::class.java)
    }
}
