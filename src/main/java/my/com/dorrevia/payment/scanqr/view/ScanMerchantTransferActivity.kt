/*
 * Takes an amount for a static merchant QR code, sends it to the SME cashier and opens the result
 * page that fits the outcome. Confirm builds an order and dispatches it to SmeCashierViewModel.
 * The activity then watches two LiveData streams: loading and flow states, where RecordBizNo
 * stores the order's business number and merchant, and outcomes. Success, pending and failure open
 * a result page and close this one, and a 3DS redirect opens the card verification page. The order
 * id of that page is saved over recreation, so a redirect delivered again is not opened a second
 * time. BannerView is a separate Compose row: warning icon, one scrolling line of text and an
 * arrow, all tappable.
 */
package my.com.dorrevia.payment.scanqr.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import java.util.Date
import my.com.dorrevia.common.R
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.model.QrDecodeRpcResult
import my.com.dorrevia.common.util.MapConversionUtils
import my.com.dorrevia.common.util.StringUtils
import my.com.dorrevia.common.util.toJson
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.ewallet.library.utils.TimeUtils
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.payment.api.bean.cashier.CashierOrder
import my.com.dorrevia.payment.api.bean.cashier.CashierOrderModel
import my.com.dorrevia.payment.api.bean.cashier.CashierStateEvent
import my.com.dorrevia.payment.api.bean.cashier.CashierViewEvent
import my.com.dorrevia.payment.api.bean.cashier.SmeCashierViewAction
import my.com.dorrevia.payment.api.common.DynamicQrDataHelper
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.verify3ds.model.Verify3dsBean
import my.com.dorrevia.common.verify3ds.view.Verify3dsExecutor
import my.com.dorrevia.common.view.LimitActivity
import my.com.dorrevia.common.view.coolingoff.CoolingOffPageImpl
import my.com.dorrevia.payment.api.IMerchantPaymentNavigator
import my.com.dorrevia.payment.api.bean.PaymentScenario
import my.com.dorrevia.payment.api.bean.PreClaimInfoRequest
import my.com.dorrevia.payment.api.tpa.state.CashierPaymentType
import my.com.dorrevia.payment.tpa.payFail.ScanMerchantPendingResultActivity
import my.com.dorrevia.payment.databinding.ActivityScanTransferPpuMoneyBinding
import my.com.dorrevia.payment.scanqr.i18n.ScanMerchantTransferI18n
import my.com.dorrevia.payment.scanqr.viewmodel.SmeCashierViewModel
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.domain.modal.TextStyleVersion
import my.com.dorrevia.uikit_v2.common.ui.TngdTheme
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme
import my.com.dorrevia.uikit_v2.util.generateAnnotatedString

const val GO_REWARDS_PAYMENT_METHODS_URL: String = "https://h5-web.wallet.example/consumer/ewallet-features/rewards/payment-methods/"

/**
 * The annotated text is cached under bannerText alone. It is rebuilt only when the text changes,
 * not on every recomposition.
 */
@Composable
fun BannerView(bannerText: String, onPressCallBack: () -> Unit) {
    TngdTheme(TextStyleVersion.VERSION_1) {
        val caption = TngdAppTheme.typography.caption
        val annotatedCopywritingText = remember(bannerText) {
            generateAnnotatedString(bannerText, caption)
        }
        // The background is applied before the padding, so the alert colour also fills the 12dp
        // padding. The click area is the whole padded row, and it has no ripple.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(TngdAppTheme.colors.tngdBackgroundLightAlert)
                .padding(12.dp)
                .clickableWithoutRipple {
                    onPressCallBack.invoke()
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(modifier = Modifier.width(4.dp))
            Image(
                painter = painterResource(id = R.drawable.common_yellow_warning),
                contentDescription = "Warning",
                modifier = Modifier.size(24.dp),
                contentScale = ContentScale.Fit,
            )

            Spacer(modifier = Modifier.width(8.dp))

            // The marquee scrolls text that is too wide for one line. With Int.MAX_VALUE
            // iterations and no initial delay it starts at once and keeps going. weight(1f) gives
            // the text the width left between the two icons and their spacers.
            Text(
                text = annotatedCopywritingText,
                modifier = Modifier
                    .basicMarquee(iterations = Int.MAX_VALUE, initialDelayMillis = 0)
                    .weight(1f),
                maxLines = 1,
            )

            Spacer(modifier = Modifier.width(8.dp))

            Image(
                painter = painterResource(id = my.com.dorrevia.ewallet.library.ui.R.drawable.kit_right_blue),
                contentDescription = "Right Arrow",
                modifier = Modifier.size(24.dp),
            )

            Spacer(modifier = Modifier.width(4.dp))
        }
    }
}

/**
 * Transfer page of a static merchant QR code: opened through PaymentNavigator (scanned or tapped
 * code) and PaymentLinkMicroApp (payment link), with the merchant under "mid", "remarks",
 * "scantype" and "resultqrcode".
 */
class ScanMerchantTransferActivity : BaseActivity() {

    /**
     * Both lateinit fields are set in onCreate. The 3DS callbacks and the observers read viewModel
     * only after that point.
     */
    private lateinit var binding: ActivityScanTransferPpuMoneyBinding
    private lateinit var viewModel: SmeCashierViewModel
    private val i18n = ScanMerchantTransferI18n()

    /** The cashier's business number and merchant of the order (RecordBizNo), for the result pages' packet claim. */
    private var bizNo: String? = null
    private var merchantId: String? = null

    /** The order whose 3DS page was opened, kept over recreation so the redelivered redirect is not opened again. */
    private var launched3dsOrderId: String? = null
    private var redelivered3dsOrderId: String? = null

    /** A card payment's 3DS page; its answer has the order queried again or failed. */
    private val verify3ds = Verify3dsExecutor(this,
        { viewModel.startCashierQueryAfterVerify3ds(CashierPaymentType.SME, it) },
        { _, _ -> viewModel.verify3dsFailed() })

    /**
     * Shows the merchant (the remark) and an amount field; confirm sends the order to the SME
     * cashier (create order, cashier main, pay, pay query) and the outcome opens the merchant
     * result pages, with the order's packet claim info unless it is a payment link.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the view model survives and LiveData hands its last event to the new
        // observer. Keeping the saved id here lets that stale RedirectTo3ds be recognised.
        redelivered3dsOrderId = savedInstanceState?.getString(KEY_LAUNCHED_3DS_ORDER_ID)
        // The id is also kept as launched, so it is saved again if the activity is recreated once
        // more before a new redirect.
        launched3dsOrderId = redelivered3dsOrderId
        binding = ActivityScanTransferPpuMoneyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.paymentScanMerchantTitle.setTitleVisibleDefault(i18n.getScanMerchantTitle())
        // The "remarks" extra is shown as the merchant's name. handleStaticQrCode fills it with
        // the outlet name or, if there is none, the merchant name.
        binding.paymentScanMerchantName.text = intent.getStringExtra("remarks")
        binding.paymentScanMerchantTextInputLayout.hint = i18n.getScanMerchantTextInputHint()
        binding.paymentSCanDetails.setLabel(i18n.getPaymentDetailLabel())
        binding.paymentScanMerchantConfirmBtn.text = i18n.getScanMerchantConfirmBtnText()
        binding.paymentScanMerchantConfirmBtn.setOnClickListener { confirm() }
        // The view model is scoped to this activity, so the same instance and its LiveData outlive
        // configuration changes.
        viewModel = ViewModelProvider(this)[SmeCashierViewModel::class.java]
        // Only loading, limit, cooling-off and RecordBizNo states are acted on here. Other states,
        // such as the create-order tracking event, fall through the empty branch.
        viewModel.cashierStateData.observe(this) { state ->
            when (state) {
                is CashierStateEvent.ShowLoading, is CashierStateEvent.ShowLoadingAnimation -> showLoading()
                is CashierStateEvent.HideLoading, is CashierStateEvent.VerifyCancel -> hideLoading()
                is CashierStateEvent.RateLimit -> {
                    hideLoading()
                    // A rate limit hides the loader and opens the limit page with "Pay". The
                    // amount page stays open underneath.
                    LimitActivity.openLimitActivity(this, "Pay")
                }
                is CashierStateEvent.CoolingOffPeriod -> {
                    hideLoading()
                    CoolingOffPageImpl.startCoolingOffPage(this)
                }
                is CashierStateEvent.RecordBizNo -> {
                    bizNo = state.bizNo
                    merchantId = state.merchantId
                }
                else -> {}
            }
        }
        // The navigator, scan type and payment-link flag are read again for each event. Success,
        // pending and failure reach finish() below, while a 3DS redirect or any other event
        // returns early and keeps the page.
        viewModel.cashierLiveData.observe(this) { event ->
            val navigator = provider<IMerchantPaymentNavigator>()
            val scanType = intent.getStringExtra("scantype")
            // For a payment link the success page gets no PreClaimInfoRequest, so no packet claim
            // is made.
            val isPaymentLink = intent.getBooleanExtra(DynamicQrDataHelper.EXTRA_IS_PAYMENT_LINK, false)
            when (event) {
                is CashierViewEvent.PaymentSuccess -> navigator.startScanMerchantSuccessResultActivity(this,
                    event.paymentResult, PaymentScenario.TNGD_SME,
                    if (isPaymentLink) null else PreClaimInfoRequest(bizNo, merchantId, scanType))
                // A DuitNow merchant's pending payment has its own page.
                is CashierViewEvent.PaymentPending -> if (scanType == "duitnow") {
                    navigator.paymentPending(this, event.paymentResult)
                } else {
                    // A pending payment other than DuitNow opens the merchant pending page. It
                    // passes the stored business number, merchant, scan type and payment-link flag
                    // instead of the payment result.
                    ScanMerchantPendingResultActivity.paymentPending(this, bizNo, merchantId, scanType, isPaymentLink)
                }
                is CashierViewEvent.PaymentFail ->
                    navigator.paymentFailure(this, event.failBean, bizNo, merchantId, scanType, isPaymentLink)
                is CashierViewEvent.RedirectTo3ds -> {
                    // Example: order "A" opened the 3DS page, the activity was recreated, and "A"
                    // was restored. The redelivered RedirectTo3ds("A") is skipped once and the
                    // restored id is cleared. A later redirect for "B" opens the page and becomes
                    // the launched id.
                    val orderId = event.cashierOrderId.toString()
                    if (orderId == redelivered3dsOrderId) {
                        redelivered3dsOrderId = null
                    } else {
                        verify3ds.startPpu3ds(Verify3dsBean(event.cashierRedirectInfo.toRedirectUrlInfo(), event.cashierOrderId))
                    }
                    launched3dsOrderId = orderId
                    // The amount page stays open under the 3DS page. Its answer leads to a new
                    // query and then a result event.
                    return@observe
                }
                else -> return@observe
            }
            // The amount page is removed once a result page has been opened.
            finish()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The id is written under KEY_LAUNCHED_3DS_ORDER_ID so that onCreate can restore it into
        // both fields.
        outState.putString(KEY_LAUNCHED_3DS_ORDER_ID, launched3dsOrderId)
    }

    /** The typed amount in cents (at least one) as the order of the merchant under "mid". */
    private fun confirm() {
        // The typed text becomes a cents string through yuanToFen.
        val cents = TngMoneyUtils.yuanToFen(binding.paymentScanMerchantTextInputEditText.text?.toString())
        // A null or non-numeric result counts as 0. So an empty field, or anything that comes out
        // below one cent, shows the minimum-amount error and no order is sent.
        if ((cents.toLongOrNull() ?: 0L) < 1L) {
            binding.paymentScanMerchantTextInputLayout.error = i18n.getMinimumAmountErrorText()
            return
        }
        // Each confirm builds a new order with a fresh random merchant order id and the current
        // request time. Tapping twice sends two separate orders.
        val order = CashierOrder().apply {
            amount = cents
            requestDateTime = TimeUtils.formatReloadTime(Date())
            merchantOrderId = StringUtils.getRandomCode()
        }
        // GoToPayment starts the view model's chain: create order, cashier main, pay, then the pay
        // query.
        viewModel.dispatch(SmeCashierViewAction.GoToPayment(CashierOrderModel().apply {
            // The payer is the logged-in account, and the payee is the "mid" extra written by
            // handleStaticQrCode.
            userId = Hummingbird.provide(ILoginStorage::class.java).getAccountId()
            merchantId = intent.getStringExtra("mid")
            paymentOrder = order
        }))
    }

    companion object {

        private const val KEY_LAUNCHED_3DS_ORDER_ID = "launched3dsOrderId"

        /**
         * Returns a bare intent. Callers add the merchant extras that onCreate and confirm read.
         */
        fun getStartIntent(activity: Activity): Intent =
            Intent(activity, ScanMerchantTransferActivity::class.java)

        /**
         * Opens the page for a decoded static code. A given bizType replaces the code's own, and
         * the NFC tap mode travels only when the code was tapped.
         */
        fun handleStaticQrCode(
            activity: Activity,
            response: QrDecodeRpcResult,
            scanType: String,
            bizType: String?,
            nfcModelType: String?
        ) {
            // Merchant name, outlet name, merchant id and QR code all come from the decoded code's
            // extendInfo map.
            val merchantName = MapConversionUtils.getString(response.extendInfo, DynamicQrDataHelper.EXTEND_MERCHANT_NAME)
            val outletName = MapConversionUtils.getString(response.extendInfo, DynamicQrDataHelper.EXTEND_OUTLET_NAME)
            // The outlet name is preferred as the remark; with none, the merchant name is used.
            val remarks = if (TextUtils.isEmpty(outletName)) merchantName else outletName
            val intent = getStartIntent(activity)
            intent.putExtra("mid", MapConversionUtils.getString(response.extendInfo, DynamicQrDataHelper.EXTEND_MERCHANT_ID))
            intent.putExtra("remarks", remarks)
            intent.putExtra("scantype", scanType)
            // A non-null bizType passed by the caller wins, and otherwise the decoded code's own
            // bizType is used.
            intent.putExtra(DynamicQrDataHelper.INTENT_BIZ_TYPE, bizType ?: response.bizType)
            // The whole extendInfo map also travels as JSON. When extendInfo is null the extra is
            // put as null.
            intent.putExtra(DynamicQrDataHelper.INTENT_EXTEND_INFO, response.extendInfo?.toJson())
            intent.putExtra("resultqrcode", MapConversionUtils.getString(response.extendInfo, DynamicQrDataHelper.EXTEND_QRCODE))
            // The NFC mode extra is added only when the caller passes one.
            if (nfcModelType != null) {
                intent.putExtra(DynamicQrDataHelper.INTENT_NFC_MODEL, nfcModelType)
            }
            activity.startActivity(intent)
        }
    }
}
