/*
 * Presents the admin fee charged on a credit card reload as a dismissible dialog, built from the
 * args supplied by AbsReloadAdminFeeFragment. onCreate registers the page tracker. onViewCreated
 * then fills every text and amount before wiring the clicks. Continue reports the choice to the
 * shared activityViewModel, and any dismissal, including the back arrow, tells that view model the
 * dialog was closed.
 */
package my.com.dorrevia.funding.reload.homeentry.bank.view

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import my.com.dorrevia.common.internal.onThrottleClick
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.viewbinding.viewBinding
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.databinding.FundFragmentReloadCreditCardAdminFeeBinding
import my.com.dorrevia.funding.reload.homeentry.addcard.ui.ReloadAddCardActivityViewModel
import my.com.dorrevia.funding.reload.homeentry.bank.i18n.ReloadCdAdminFeeI18n
import my.com.dorrevia.funding.reload.homeentry.bank.tracker.ReloadAdminFeeDuitnowFragmentTracker

class ReloadAdminFeeCreditCardFragment :
    AbsReloadAdminFeeFragment<ReloadAddCardActivityViewModel.TntLimitEvent.SelectTntAdminFee>(
        R.layout.fund_fragment_reload_credit_card_admin_fee
    ) {

    val binding by viewBinding(FundFragmentReloadCreditCardAdminFeeBinding::bind)
    val i18n = ReloadCdAdminFeeI18n()
    /**
     * The tracker is given this fragment and is also added to pageTrackerObserver in onCreate.
     */
    val tracker = ReloadAdminFeeDuitnowFragmentTracker(this)

    private fun initClick() {
        // Enabled straight away, since nothing on this page has to be filled in first.
        binding.btnCdContinue.setCanClick(true)

        binding.cdTitleView.setOnLeftClick {
            // 打 tracker
            tracker.onBackClick()
            // dismiss() leads to onDismiss, so the back arrow also reports onTntAdminFeeDismissed
            // to the view model after the back tracker call.
            dismiss()
        }

        binding.btnCdContinue.onThrottleClick {
            onContinueClicked()
        }
    }

    private fun initI18n() {
        binding.cdTitleView.setTitleVisible(i18n.getBigTitle())
        binding.tvCdConfirmAmountTitle.setText(i18n.getConfirmTitle())
        binding.tvCdConfirmContent.setText(i18n.getConfirmDes())
        binding.tvCdMoneyTitle.setText(i18n.getAdminFeeUseTitle())
        binding.tvCdTransferView.setText(i18n.getAdminFeeUseDesTransfer())
        binding.tvCdDuitnowView.setText(i18n.getAdminFeeUseDesDuitnow())
        binding.tvCdGoplusView.setText(i18n.getAdminFeeUseDesGoplus())
        binding.tvCdInvestmentView.setText(i18n.getAdminFeeUseDesInvestment())
        binding.tvCdAtmView.setText(i18n.getAdminFeeUseDesAtm())
        binding.tvCdBillView.setText(i18n.getAdminFeeUseDesBill())
        binding.tvCdPrepaidView.setText(i18n.getAdminFeeUseDesPrePaid())
        binding.tvCdPaymentView.setText(i18n.getAdminFeeUseDesPayment())
        binding.tvCdTotalAmountView.setText(i18n.getAdminFeeCheckoutTitle())
        binding.tvCdAmountView.setText(i18n.getAdminFeeCheckoutAmount())
        // The rate from args is passed in so the label text can include it.
        binding.tvCdAdminFeeView.setText(i18n.getAdminFeeCheckoutRate(args.adminFeeRate))
        binding.tvCdTotalChargesLabel.setText(i18n.getAdminFeeCheckoutTotal())
        binding.btnCdContinue.setText(i18n.getAdminFeeCtaContinue())


        binding.tvCdAmountAmount.text = args.reloadAmount.toString(args.currency)
        binding.tvCdAdminFeeAmount.text = args.adminFee.toString(args.currency)
        // The total shown is the reload amount plus the admin fee, formatted in the args currency.
        // For example, a 100.00 reload with a 1.50 fee shows 101.50.
        val tngAmount = args.reloadAmount + args.adminFee
        LogUtils.i("ReloadAdminFeeCreditCardFragment tngAmount $tngAmount")
        binding.tvCdTotalCharges.text = tngAmount.toString(args.currency)

    }

    private fun onContinueClicked() {
        // The choice goes to the view model before the tracker records the click, and this handler
        // does not dismiss the dialog itself.
        activityViewModel.onTntAdminFeeSelected(true, false)
        tracker.onContinueClick(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate, before the view is built, so the tracker is already in place
        // when the page's own handlers call it.
        pageTrackerObserver.add(tracker)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        LogUtils.i("ReloadAdminFeeCreditCardFragment onDismiss")
        // Runs for every dismissal of this dialog, so the view model learns it was closed whatever
        // closed it.
        activityViewModel.onTntAdminFeeDismissed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initI18n()
        initClick()

    }
}
