/*
 * Puts the intent's extend info and biz type into ScanDynamicQrViewModel, builds the page from the
 * model's merchant and amount, and observes the model's LiveData. Each DynamicViewEvent it posts
 * becomes UI: a loading state, the limit or cooling-off page, a toast, the 3DS page, or the
 * merchant success, pending or failure page, after most of which the activity finishes. Subclasses
 * can replace the layout through showPage and the payment type through paymentType. The order id
 * of an opened 3DS page is kept in the saved instance state, so a redirect delivered again after
 * recreation does not open a second 3DS page.
 */
package my.com.dorrevia.payment.scanqr.view

import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import my.com.dorrevia.common.aliservice.amcs.userLimitSwitch
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.util.ResourceHelper
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.common.view.CommonPerLimitErrorActivity
import my.com.dorrevia.common.view.LimitActivity
import my.com.dorrevia.common.view.coolingoff.CoolingOffPageImpl
import my.com.dorrevia.common.verify3ds.model.Verify3dsBean
import my.com.dorrevia.common.verify3ds.view.Verify3dsExecutor
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView
import my.com.dorrevia.payment.R
import my.com.dorrevia.payment.api.IMerchantPaymentNavigator
import my.com.dorrevia.payment.api.bean.PayFailBean
import my.com.dorrevia.payment.api.bean.PaymentScenario
import my.com.dorrevia.payment.api.common.DynamicQrDataHelper
import my.com.dorrevia.payment.api.tpa.state.DynamicDuitNowQrViewAction
import my.com.dorrevia.payment.api.tpa.state.DynamicViewEvent
import my.com.dorrevia.payment.api.tpa.state.PaymentType
import my.com.dorrevia.payment.scanqr.tracker.DuitNowDynamicQrTracker
import my.com.dorrevia.payment.scanqr.viewmodel.ScanDynamicQrViewModel

/**
 * Payment page of a dynamic (amount-carrying) merchant QR code, opened by
 * PaymentNavigator.navigatorToScanDynamicQr with the extras DynamicQrDataHelper.getScanDynamicQrData
 * builds: the merchant and the code's amount; Pay sends that order through ScanDynamicQrViewModel
 * (create order, cashier main, pay, pay query), whose outcome opens the merchant result pages as
 * HomeBlueTapFragment opens them.
 */
open class ScanDynamicQrActivity : BaseActivity() {

    /**
     * The viewModels delegate keeps this model across a configuration change, so its LiveData can
     * hand its last event to the recreated activity's observer.
     */
    protected val viewModel: ScanDynamicQrViewModel by viewModels()

    protected val tracker = DuitNowDynamicQrTracker()

    /** A card payment's 3DS page; its answer has the order queried again or failed. */
    private val verify3ds = Verify3dsExecutor(this,
        { viewModel.startPayQueryAfterVerify3ds(paymentType, it) }, { _, _ -> viewModel.verify3dsFailed() })

    /** The order whose 3DS page was opened, kept over recreation so the redelivered redirect is not opened again. */
    private var launched3dsOrderId: String? = null
    /**
     * Set only from the saved state: the one order whose RedirectTo3ds, when delivered again, is
     * ignored once and then cleared.
     */
    private var redelivered3dsOrderId: String? = null

    /** The type the order is paid as. */
    protected open val paymentType: PaymentType = PaymentType.DUITNOW_QR

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read before the observer is attached below, so the first redirect the observer receives
        // can be compared with it. It is null on a fresh start, so every redirect then opens the
        // 3DS page.
        redelivered3dsOrderId = savedInstanceState?.getString(KEY_LAUNCHED_3DS_ORDER_ID)
        launched3dsOrderId = redelivered3dsOrderId
        viewModel.mExtendInfo = intent.getStringExtra(DynamicQrDataHelper.INTENT_EXTEND_INFO).orEmpty()
        viewModel.updateBizType(intent.getStringExtra(DynamicQrDataHelper.INTENT_BIZ_TYPE).orEmpty())
        // These run before showPage, which reads viewModel.merchantName and viewModel.amount for
        // its texts.
        viewModel.setIntentData()
        showPage()
        // Observed with this activity as owner, so events arrive only while it is started.
        viewModel.dynamicQrLiveDate.observe(this) { dispatchViewEvent(it) }
        tracker.expose(this, viewModel.bizType)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_LAUNCHED_3DS_ORDER_ID, launched3dsOrderId)
    }

    protected open fun showPage() {
        setContentView(R.layout.activity_scan_dynamicqr)
        findViewById<CommonTitleView>(R.id.scan_dynamic_qr_title).apply {
            setTitleVisibleDefault(getString(R.string.dynamic_qr_payment_title))
            setOnLeftClick { onTitleBack() }
        }
        findViewById<TextView>(R.id.payment_tv_merchant).text = getString(R.string.dynamic_qr_payment_merchant)
        findViewById<TextView>(R.id.payment_tv_merchant_value).text = viewModel.merchantName
        // The amount is shown as the model holds it, after "RM ". For example, "12.50" reads "RM
        // 12.50".
        findViewById<TextView>(R.id.payment_tv_pay_account_rm).text = "RM " + viewModel.amount
        findViewById<TextView>(R.id.dynamic_qr_payment_pay).apply {
            text = getString(R.string.dynamic_qr_payment_pay)
            setOnClickListener { pay() }
        }
    }

    /**
     * Back is handed to the model as TitleBackClick. This page closes only when an event such as
     * CloseActivity comes back.
     */
    protected fun onTitleBack() {
        tracker.clickBackBtn(this)
        viewModel.dispatch(DynamicDuitNowQrViewAction.TitleBackClick)
    }

    /** The code's amount (ringgit) as the order, to the merchant it names. */
    protected fun pay() {
        tracker.clickPayBtn(this)
        // The order takes the same viewModel.amount the page shows. paymentType lets a subclass
        // pay that order as another type.
        viewModel.dispatch(DynamicDuitNowQrViewAction.GoToPayment(viewModel.createOrder(viewModel.amount), paymentType))
    }

    private fun dispatchViewEvent(event: DynamicViewEvent) {
        val navigator = provider<IMerchantPaymentNavigator>()
        when (event) {
            is DynamicViewEvent.ShowLoading, is DynamicViewEvent.ShowLoadingAnimation -> showLoading()
            is DynamicViewEvent.HideLoading, is DynamicViewEvent.CashierMainCancel -> hideLoading()
            // As the hub's BlueTap page does: the rate limit opens the limit page, cooling-off its page.
            is DynamicViewEvent.CurrentLimit -> {
                hideLoading()
                LimitActivity.openLimitActivity(this, "Pay")
            }
            is DynamicViewEvent.CoolingOffPeriod -> {
                hideLoading()
                CoolingOffPageImpl.startCoolingOffPage(this)
            }
            is DynamicViewEvent.ShowDialog -> {
                hideLoading()
                showToast(event.message)
            }
            is DynamicViewEvent.RedirectTo3ds -> {
                // A match means the LiveData has delivered again a redirect whose page was already
                // opened before recreation, so it is skipped once and the marker is cleared.
                // Example: order A opens 3DS, the activity is recreated, and A's redirect arrives
                // again, so it is skipped; a redirect for order B opens the 3DS page.
                if (event.cashierOrderId == redelivered3dsOrderId) {
                    redelivered3dsOrderId = null
                } else {
                    verify3ds.startPpu3ds(Verify3dsBean(event.cashierRedirectInfo.toRedirectUrlInfo(), event.cashierOrderId))
                }
                // Recorded in both branches, so the id is saved again if the activity is recreated
                // once more.
                launched3dsOrderId = event.cashierOrderId
            }
            is DynamicViewEvent.CloseActivity -> finish()
            is DynamicViewEvent.PaymentSuccess -> {
                hideLoading()
                navigator.startScanMerchantSuccessResultActivity(this, event.paymentResult,
                    PaymentScenario.DUITNOW_SME_OFF_US)
                finish()
            }
            is DynamicViewEvent.CashierPayQueryPending -> {
                hideLoading()
                navigator.paymentPending(this, event.paymentResult)
                finish()
            }
            is DynamicViewEvent.InsufficientBalance -> showErrorPage(event.failBean)
            is DynamicViewEvent.ErrorPage -> showErrorPage(event.failBean)
            else -> {}
        }
    }

    /** The limit pages for a limit code while the user limit switch is on, else the failure page. */
    private fun showErrorPage(failBean: PayFailBean) {
        hideLoading()
        val code = failBean.paymentErrorCode
        when {
            // The pre-limit list is checked first, so a code in both lists opens "pre_limit". With
            // the user limit switch off, both limit branches are skipped. These branches leave
            // this page open; only the failure branch finishes it.
            userLimitSwitch() && ResourceHelper.getStringArray2(my.com.dorrevia.common.R.array.common_pre_limit_code)
                .contains(code) -> CommonPerLimitErrorActivity.startCommonLimitPage(this, "pre_limit")
            userLimitSwitch() && ResourceHelper.getStringArray2(my.com.dorrevia.common.R.array.common_pre_daily_limit_code)
                .contains(code) -> CommonPerLimitErrorActivity.startCommonLimitPage(this, "daily_limit")
            else -> {
                // apply writes the model's bizType into the same failBean before the failure page
                // gets it.
                provider<IMerchantPaymentNavigator>().paymentFailure(this, failBean.apply { bizType = viewModel.bizType })
                finish()
            }
        }
    }

    private companion object {
        const val KEY_LAUNCHED_3DS_ORDER_ID = "launched3dsOrderId"
    }
}
