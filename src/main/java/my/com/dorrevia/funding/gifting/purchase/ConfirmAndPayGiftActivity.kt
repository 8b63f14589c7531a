/*
 * Builds the confirm page once from the view model's argument in onCreate, then lets two observed
 * streams drive everything that changes. The balance state sets the balance line and what the
 * confirm button does, and the send state opens or closes dialogs, shows errors or switches to the
 * sent screen. A balance refresh is requested on every resume and after an insufficient-balance
 * cashier result, so the button can flip between adding money and sending. Cashier refusals become
 * pages or dialogs through handleCashierError and the other CashierErrorHandler overrides, none of
 * which calls finish.
 */
package my.com.dorrevia.funding.gifting.purchase

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.fragment.app.DialogFragment
import com.torlador.uikitsdk.view.getColorFromHexString
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import my.com.dorrevia.common.aliservice.amcs.userLimitSwitch
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.error.BizError
import my.com.dorrevia.common.error.IBizErrorView
import my.com.dorrevia.common.util.StandardizeDialogHelper
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.common.view.CommonPerLimitErrorActivity
import my.com.dorrevia.common.view.coolingoff.CoolingOffPageImpl
import my.com.dorrevia.funding.balances.SelectBalanceAccountPopupFragment
import my.com.dorrevia.funding.common.DefaultSelectBalanceAccountListener
import my.com.dorrevia.funding.common.SelectBalanceAccountBeanFactory
import my.com.dorrevia.funding.databinding.FundActivityConfirmGiftBinding
import my.com.dorrevia.funding.gifting.GiftCanNotSendToSelfDialog
import my.com.dorrevia.funding.gifting.GiftCardView
import my.com.dorrevia.funding.gifting.purchase.ConfirmGiftViewModel.SendGiftError
import my.com.dorrevia.funding.gifting.purchase.ConfirmGiftViewModel.SendGiftState
import my.com.dorrevia.funding.gifting.purchase.dialog.GiftOutOfStockAfterCashierDialog
import my.com.dorrevia.funding.gifting.purchase.dialog.GiftOutOfStockDialog
import my.com.dorrevia.funding.gifting.purchase.dialog.GiftSendLoadingDialog
import my.com.dorrevia.funding.gifting.purchase.dialog.GiftSendPendingDialog
import my.com.dorrevia.funding.gifting.purchase.tracker.GiftConfirmAndPayPageTracker
import my.com.dorrevia.funding.gifting.purchase.tracker.SendGiftSuccessPageTracker
import my.com.dorrevia.funding.reload.IReloadNavigator
import my.com.dorrevia.funding.transfers.TransferReceiveActivity
import my.com.dorrevia.funding.transfers.pages.biztraders.pay.CashierUiEvent
import my.com.dorrevia.uikit_v2.errorscreen.views.ErrorScreenTypes
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme

/**
 * Confirm-and-pay page of a gift purchase, opened by startConfirmGiftActivity with its
 * ConfirmAndPayGiftArgument under "confirm_and_pay_gift_args": the receiver, the card as it will
 * look and its cost against the balance. "Send now" runs ConfirmGiftViewModel's order and cashier and
 * ends on the sent page (SendGIftSuccessScreen); a short balance offers the balance accounts to add
 * money to instead, whose wallet row opens the reload page. A payment the cashier refuses is shown by the page itself as its
 * CashierErrorHandler, and the page stays for another try.
 */
@AndroidEntryPoint
class ConfirmAndPayGiftActivity : Hilt_ConfirmAndPayGiftActivity(), IBizErrorView<SendGiftError>, CashierErrorHandler {

    /**
     * Builds the account list for the add-money popup each time that popup opens.
     */
    @Inject
    lateinit var selectBalanceAccountBeanFactory: SelectBalanceAccountBeanFactory

    /**
     * Created lazily on first access, which is the argument read in onCreate after super.onCreate
     * has run.
     */
    private val viewModel: ConfirmGiftViewModel by viewModels()

    private val i18n = ConfirmAndPayI18n()

    private val tracker = GiftConfirmAndPayPageTracker(this)

    lateinit var binding: FundActivityConfirmGiftBinding

    /**
     * The send-loading dialog while one is shown, null otherwise; showSendState both sets it and
     * clears it.
     */
    private var loading: DialogFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBizErrorViewCreate(savedInstanceState)
        binding = FundActivityConfirmGiftBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleView.setTitleVisibleDefault(i18n.title)
        binding.titleView.setOnLeftClick {
            tracker.onBackClick()
            finish()
        }
        // The header, card and total are set once from this argument; only the balance line and
        // the button change later.
        val argument = viewModel.argument
        val giftInfo = argument.selectGiftCardArgs.giftInfo
        val receiver = argument.selectGiftCardArgs.receiverInfo
        binding.tvTo.text = i18n.to
        binding.tvReceiverName.text = receiver?.receiverName.toValidString()
        // Country code and number are joined with no separator, e.g. "60" and "123456789" give
        // "60123456789"; a missing receiver or payee info yields null, which reaches the outer
        // toValidString.
        binding.tvReceiverMobile.text = receiver?.payeeInfo?.let { it.countryCode.toValidString() + it.mobileNo.toValidString() }.toValidString()
        binding.giftCardView.setUp(
            GiftCardView.UiModel(
                cardImage = argument.giftTheme.imageUrl.toValidString(),
                giftLogo = giftInfo.logo,
                message = argument.message,
                bottomCardColor = getColorFromHexString(argument.giftTheme.backgroundColor),
                giftName = giftInfo.displayName,
                giftExpiry = giftInfo.displayExpiryDate,
                giftDenomination = giftInfo.ccy + " " + giftInfo.value,
                from = i18n.from(viewModel.userName),
            )
        )
        binding.tvTotal.text = i18n.total
        // Uses the gift's own currency, while showBalance always prefixes "RM"; e.g. ccy "RM" and
        // amount "50.00" show "RM 50.00".
        binding.tvAmount.text = giftInfo.ccy + " " + viewModel.paymentAmount
        // Each observer casts its value, so these streams must emit only BalanceState and
        // SendGiftState respectively, or the cast throws.
        viewModel.balance.observe(this, ConfirmAndPayGiftActivitySamObserver { showBalance(it as ConfirmGiftViewModel.BalanceState) })
        viewModel.payAndSendState.observe(this, ConfirmAndPayGiftActivitySamObserver { showSendState(it as SendGiftState) })
    }

    override fun onResume() {
        super.onResume()
        // Runs on each return to the foreground, so money added on the reload page can be picked
        // up when the user comes back.
        viewModel.requestRefreshBalance()
    }

    private fun showBalance(state: ConfirmGiftViewModel.BalanceState) {
        // An insufficient balance shows only the warning text, with no amount; otherwise e.g.
        // balance "120.50" shows the balance label followed by " RM 120.50".
        binding.tvBalance.text = if (state.isInsufficient) i18n.insufficientBalance else i18n.balance + " RM " + state.balance
        binding.btnConfirm.setText(if (state.isInsufficient) i18n.addMoney else i18n.sendNow)
        // The listener is replaced on every balance emission, so a click always acts on the latest
        // state rather than the one the page opened with.
        binding.btnConfirm.setOnClickListener {
            if (state.isInsufficient) {
                tracker.onReloadClick()
                // The popup's choices are handled by reloadListener below.
                SelectBalanceAccountPopupFragment.newInstance(selectBalanceAccountBeanFactory.create())
                    .apply { setListener(reloadListener) }
                    .show(supportFragmentManager, SelectBalanceAccountPopupFragment::class.java.simpleName)
            } else {
                tracker.onSendGiftClick()
                viewModel.createOrderAndPay()
            }
        }
    }

    /**
     * Only navigateToNativeReload is overridden, so every other member keeps its default from
     * DefaultSelectBalanceAccountListener; activity is a getter that always returns this page.
     */
    private val reloadListener = object : DefaultSelectBalanceAccountListener {
        override val activity: Activity
            get() = this@ConfirmAndPayGiftActivity

        override fun navigateToNativeReload() {
            // Looks up the reload navigator at click time and opens reload home without finishing
            // this page, so the user can come back to it.
            provider(IReloadNavigator::class.java).navigateToReloadHome(activity, 0)
        }
    }

    private fun showSendState(state: SendGiftState) {
        // Any state other than SendLoading closes the loading dialog first, so SendLoading
        // followed by SendFailed removes it before the error appears. dismissAllowingStateLoss
        // avoids the exception a plain dismiss throws once state is saved.
        if (state !is SendGiftState.SendLoading) {
            loading?.dismissAllowingStateLoss()
            loading = null
        }
        when (state) {
            is SendGiftState.CashierLoading -> Unit
            is SendGiftState.SendLoading -> if (loading == null) {
                // The null check keeps repeated SendLoading emissions to a single dialog.
                loading = GiftSendLoadingDialog().also { it.show(supportFragmentManager, GiftSendLoadingDialog::class.java.simpleName) }
            }
            is SendGiftState.SendPending ->
                GiftSendPendingDialog().show(supportFragmentManager, GiftSendPendingDialog::class.java.simpleName)
            is SendGiftState.Success -> showSent(state.giftSendSuccessArg)
            is SendGiftState.SendFailed -> showBizError(state.bizError, handleCustomError = { error ->
                val dialog = when (val errorState = error.errorState) {
                    is SendGiftError.OutOfStockBeforeCashier -> GiftOutOfStockDialog()
                    is SendGiftError.OutOfStockAfterCashier -> GiftOutOfStockAfterCashierDialog()
                    is SendGiftError.SendGiftToSelfError -> GiftCanNotSendToSelfDialog()
                    is SendGiftError.CashierFailed -> {
                        // Cashier refusals are routed to handleCashierError, which shows its own
                        // page or dialog, so null tells the line below to show nothing.
                        handleCashierError(errorState.cashierUiEvent)
                        null
                    }
                }
                dialog?.let { it.show(supportFragmentManager, it::class.java.simpleName) }
            })
        }
    }

    override fun getActivity(): Activity = this

    /**
     * Every branch leaves this page open for another try: insufficient balance only refreshes the
     * balance so the line and button can switch to adding money, the three limit errors show the
     * backend's title and message, and VerifyCancel does nothing.
     */
    override fun handleCashierError(error: CashierUiEvent.CashierUnSuccessEvent) {
        when (error) {
            // The balance the gateway holds now: the page shows it short and offers to add money.
            is CashierUiEvent.InsufficientBalance, is CashierUiEvent.InsufficientBalanceTopUp -> viewModel.requestRefreshBalance()
            is CashierUiEvent.Pending -> showCashierPending(error)
            is CashierUiEvent.RateLimit -> showCashierRateLimit()
            is CashierUiEvent.CoolingOff -> showCoolingOff()
            is CashierUiEvent.DailyLimit -> showErrorWithBackendMessage(error.message, error.title, error.errorCode)
            is CashierUiEvent.MonthlyLimit -> showErrorWithBackendMessage(error.message, error.title, error.errorCode)
            is CashierUiEvent.AnnualLimit -> showErrorWithBackendMessage(error.message, error.title, error.errorCode)
            is CashierUiEvent.PreLimit -> showPerLimitIfGrayscaleOpened("pre_limit")
            is CashierUiEvent.PreDailyLimit -> showPerLimitIfGrayscaleOpened("daily_limit")
            // The user left the PIN step: nothing to show.
            is CashierUiEvent.VerifyCancel -> Unit
            is CashierUiEvent.RiskReject, is CashierUiEvent.Failure -> showFallbackError()
        }
    }

    override fun showCashierPending(pending: CashierUiEvent.Pending) {
        // Uses the same dialog as the SendPending state, so both pending paths look alike to the
        // user.
        GiftSendPendingDialog().show(supportFragmentManager, GiftSendPendingDialog::class.java.simpleName)
    }

    override fun showCashierRateLimit() {
        // The empty onClose leaves the page as it was when the error screen is dismissed.
        showGeneralError(ErrorScreenTypes.RATE_LIMIT, onClose = {})
    }

    override fun showCoolingOff() {
        CoolingOffPageImpl.startCoolingOffPage(this)
    }

    @Suppress("DEPRECATION")
    override fun showErrorWithBackendMessage(message: String, title: String, errorCode: String) {
        StandardizeDialogHelper.showStandardizeDialog(this, title, message, null, null, null, null)
    }

    override fun showFallbackError() {
        showGeneralError(ErrorScreenTypes.GENERIC, onClose = {})
    }

    override fun showPerLimitIfGrayscaleOpened(type: String) {
        // With the switch off, PreLimit and PreDailyLimit show nothing at all; the type string
        // tells the limit page which limit was hit.
        if (userLimitSwitch()) {
            CommonPerLimitErrorActivity.startCommonLimitPage(this, type, false)
        }
    }

    /** The sent page: the card sent, a message to the friend, or back to the gifts. */
    private fun showSent(arg: GiftSendSuccessArg) {
        // A new i18n and tracker are made per call and captured by the button lambdas below.
        val successI18n = GiftSendSuccessI18n()
        val successTracker = SendGiftSuccessPageTracker(this)
        // setContent replaces the whole binding layout with the Compose success screen while the
        // activity keeps running. The primary button shares shareContent and shareUrl joined by a
        // space through the system chooser. Only the secondary button finishes the page, after
        // opening the gift page of TransferReceiveActivity.
        setContent {
            TngdAppTheme {
                SendGIftSuccessScreen(
                    arg = arg,
                    i18n = successI18n,
                    onPrimaryButtonClick = {
                        successTracker.onSendMessageClick()
                        startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain")
                            .putExtra(Intent.EXTRA_TEXT, successI18n.shareContent + " " + arg.shareUrl), null))
                    },
                    onSecondaryButtonClick = {
                        successTracker.onBackToHomeClick()
                        TransferReceiveActivity.start(this, TransferReceiveActivity.PARAM_PAGE_GIFT, true, false)
                        finish()
                    },
                )
            }
        }
    }
}
