/*
 * Builds the confirm page from the CbrConfrimBean in the intent. The bean is stored in
 * viewModel.info first, and then the receiver card, four amount rows and the total are filled from
 * the bean and viewModel.getAmount. The confirm button stays disabled until the terms box is
 * ticked, and it then calls startTransfer. Every outcome comes back as a CBRTransferEvent on
 * viewModel.flow, which is collected in lifecycleScope and dispatched by onTransferEvent. The
 * title arrow and the system back both go through CBRLeavePageDialog, while the edit link closes
 * the page directly.
 */
package my.com.dorrevia.funding.cbr.page

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import my.com.dorrevia.common.util.SpanStringUtils
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.common.view.coolingoff.CoolingOffPageImpl
import my.com.dorrevia.funding.cbr.common.data.AmountType
import my.com.dorrevia.funding.cbr.common.data.CBRCoolingOffPeriod
import my.com.dorrevia.funding.cbr.common.data.CBRErrorHandleUtils
import my.com.dorrevia.funding.cbr.common.data.CBRErrorStateEvent
import my.com.dorrevia.funding.cbr.common.data.CBRFailEvent
import my.com.dorrevia.funding.cbr.common.data.CBRFailEventRJ
import my.com.dorrevia.funding.cbr.common.data.CBRFailEventTransationPending
import my.com.dorrevia.funding.cbr.common.data.CBRSuccessEvent
import my.com.dorrevia.funding.cbr.common.data.CBRTransferEvent
import my.com.dorrevia.funding.cbr.common.data.CbrConfrimBean
import my.com.dorrevia.funding.cbr.common.data.ErrorState
import my.com.dorrevia.funding.cbr.common.data.HideAnimationEvent
import my.com.dorrevia.funding.cbr.common.data.HideLodingEvent
import my.com.dorrevia.funding.cbr.common.data.NetworkPopupEvent
import my.com.dorrevia.funding.cbr.common.data.ShowAnimationEvent
import my.com.dorrevia.funding.cbr.common.data.ShowLodingEvent
import my.com.dorrevia.funding.cbr.common.ui.CBRLeavePageDialog
import my.com.dorrevia.funding.cbr.common.ui.CBRResultItemView
import my.com.dorrevia.funding.cbr.common.viewmodel.CBRConfirmViewModel
import my.com.dorrevia.funding.cbr.i18n.CBRTransferI18n
import my.com.dorrevia.funding.cbr.tracker.CBRConfrimTracker
import my.com.dorrevia.funding.databinding.FundActivityCbrConfirmTransferBinding

/**
 * Cross-border transfer confirm screen; DuitNowCBRNavigator.navigateToConfirmActivity starts it with
 * the CbrConfrimBean under "data". Once the terms are ticked, confirm runs CBRConfirmViewModel's
 * transfer (view, transfer, result) and its events: the result page on success, the error dialogs,
 * the cooling-off page.
 */
@AndroidEntryPoint
class CBRConfirmActivity : Hilt_CBRConfirmActivity<CBRConfirmViewModel>() {
    @Inject
    lateinit var i18n: CBRTransferI18n

    @Inject
    lateinit var tracker: CBRConfrimTracker

    lateinit var binding: FundActivityCbrConfirmTransferBinding

    val viewModel: CBRConfirmViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this)[CBRConfirmViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FundActivityCbrConfirmTransferBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The hard cast throws when the extra is missing or of another type. viewModel.info is set
        // before any getAmount call below.
        val data = intent.getSerializableExtra("data") as CbrConfrimBean
        viewModel.info = data

        binding.commontitleview.setTitleVisibleDefault(i18n.summryTitle)
        // Routes the title arrow through onBackPressed, so it also shows the leave dialog.
        binding.commontitleview.setOnLeftClick { onBackPressed() }
        with(binding.viewReceiverContact) {
            transferTngname.text = data.info.displayName
            transferContactnumber.text = data.requestProxyValue()
            transferContactcountry.text = data.countryName
            tvReminder.text = i18n.reminder
        }
        binding.detailTitle.text = i18n.transferDetail
        showItem(binding.sendingItem, i18n.sendAmount, AmountType.SENDING)
        showItem(binding.feeItem, i18n.transferFee, AmountType.TRANSFER_FEE)
        showItem(binding.rateItem, i18n.exchangeRate, AmountType.RATE)
        showItem(binding.receivingItem, i18n.receiveAmount, AmountType.RECEIVE)
        binding.totalAmountTitle.text = i18n.totalAmount
        // The total uses TOTAL_SENDING, while the four rows above go through showItem with the
        // other amount types.
        binding.totalAmount.text = viewModel.getAmount(AmountType.TOTAL_SENDING)
        binding.edit2.text = i18n.edit
        // Closes without the leave dialog and returns to the previous page in the back stack.
        binding.edit2.setOnClickListener { finish() }
        // Hidden at start; only ShowAnimationEvent makes it visible.
        binding.lavTransferAnimation.visibility = View.GONE

        // The linked span opens the terms page when clicked, and the LinkMovementMethod set next
        // is what makes the span respond to taps.
        binding.transferDetailsTnc.text = i18n.getSpan(this, object : SpanStringUtils.Listener() {
            override fun onSpanClick(view: View) {
                navigator.navigateToTerms(this@CBRConfirmActivity)
            }
        })
        binding.transferDetailsTnc.movementMethod = LinkMovementMethod.getInstance()
        binding.duitnowContactconfirm.text = i18n.confrimTransfer
        // Disabled until the box is ticked; unticking disables it again.
        binding.duitnowContactconfirm.isEnabled = false
        binding.transferDetailsTnc.setOnCheckedChangeListener { _, checked ->
            binding.duitnowContactconfirm.isEnabled = checked
        }
        // The transfer's outcome arrives only through viewModel.flow, not as a return value.
        binding.duitnowContactconfirm.setOnClickListener { viewModel.startTransfer() }

        // Collected in lifecycleScope, so collection stops when the activity is destroyed, and
        // events are handled on the main thread in the order they arrive.
        lifecycleScope.launch { viewModel.flow.collect { onTransferEvent(it) } }
        viewModel.observerPopEvent(this) {
            if (it.popupEvent == NetworkPopupEvent.JUMP_TO_GOREMIT) navigator.openGoremitMiniProgram(this)
        }
    }

    /** Back asks before leaving the transfer (CBRLeavePageDialog: leave closes the page, stay keeps it). */
    override fun onBackPressed() {
        CBRLeavePageDialog.show(this, { finish() })
    }

    private fun showItem(item: CBRResultItemView, title: String, type: AmountType) {
        // The title comes from the caller and the value from viewModel.getAmount for the given
        // type.
        item.titleText.text = title
        item.detailText.text = viewModel.getAmount(type)
    }

    private fun onTransferEvent(event: CBRTransferEvent) {
        // Branches without "is" compare the event to that single value, and the others match by
        // type.
        when (event) {
            ShowLodingEvent -> showLoading()
            HideLodingEvent -> hideLoading()
            ShowAnimationEvent -> binding.lavTransferAnimation.visibility = View.VISIBLE
            HideAnimationEvent -> binding.lavTransferAnimation.visibility = View.GONE
            is CBRSuccessEvent -> {
                // The success event carries its own bean for the result page, while the pending
                // branch below reuses viewModel.info.
                navigator.navigateToResultAcitivity(this, event.data)
                finish()
            }
            // Sent but not settled: the result page shows it as processing.
            is CBRFailEventTransationPending -> {
                navigator.navigateToResultAcitivity(this, viewModel.info)
                finish()
            }
            is CBRFailEventRJ -> CBRErrorHandleUtils.showErrorFragment(this, viewModel, ErrorState.TRANSFER_FAIL_WITH_MSG, event.msg)
            is CBRErrorStateEvent -> CBRErrorHandleUtils.showErrorFragment(this, viewModel, event.state)
            is CBRFailEvent -> CBRErrorHandleUtils.handleErrorCode(this, viewModel, event.e.status.toValidString(), event.e.message)
            CBRCoolingOffPeriod -> {
                // finish runs before the cooling-off page starts, so this page does not stay in
                // the back stack behind it.
                finish()
                CoolingOffPageImpl.startCoolingOffPage(this)
            }
            else -> {}
        }
    }
}
