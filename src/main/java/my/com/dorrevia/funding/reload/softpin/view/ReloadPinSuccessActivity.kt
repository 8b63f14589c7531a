/*
 * Reads the ReloadPinSuccess event from the intent and inflates the layout that its newFlow flag
 * picks. The matching views of either binding go to one show method, so both layouts are filled
 * the same way. Without an event, the page finishes at once. show writes the success message, RM
 * and the event amount, and shows the breakdown group only when feeDetail is present. Done reports
 * the click to the tracker before finishing.
 */
package my.com.dorrevia.funding.reload.softpin.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import my.com.dorrevia.common.fund.TngAmount
import my.com.dorrevia.common.internal.onThrottleClick
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.funding.databinding.FundActivityReloadPinSuccessBinding
import my.com.dorrevia.funding.databinding.FundActivityReloadPinSuccessOldBinding
import my.com.dorrevia.funding.reload.homeentry.result.ui.i18n.ReloadSuccessI18n
import my.com.dorrevia.funding.reload.softpin.tracker.ReloadPinSuccessTracker
import my.com.dorrevia.funding.reload.softpin.view.ReloadPinViewModel.ReloadPinEvent

/**
 * The reload-PIN success page, which FundSoftPinActivity opens with the reload's ReloadPinSuccess
 * event: the amount reloaded and, when the gateway sent a fee breakdown, what reached the wallet,
 * the admin fee and the PIN's value paid; the new flow's layout or the old one, by the event's
 * newFlow. Done closes it.
 */
class ReloadPinSuccessActivity : BaseActivity() {

    private val tracker = ReloadPinSuccessTracker(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        val event = intent.getParcelableExtra<ReloadPinEvent.ReloadPinSuccess>(EXTRA_EVENT) ?: return finish()
        if (event.newFlow) {
            val b = FundActivityReloadPinSuccessBinding.inflate(layoutInflater)
            setContentView(b.root)
            show(event, b.ftvSuccessMessage, b.tvAmountUnit, b.tvAmount, b.groupBreakdown, b.tvReloadedAmountLabel,
                b.tvReloadedAmount, b.tvAdminFeeLabel, b.tvAdminFee, b.tvTotalPaidLabel, b.tvTotalPaid, b.tvDone)
        } else {
            val b = FundActivityReloadPinSuccessOldBinding.inflate(layoutInflater)
            setContentView(b.root)
            show(event, b.ftvSuccessMessage, b.tvAmountUnit, b.tvAmount, b.groupBreakdown, b.tvReloadedAmountLabel,
                b.tvReloadedAmount, b.tvAdminFeeLabel, b.tvAdminFee, b.tvTotalPaidLabel, b.tvTotalPaid, b.tvDone)
        }
    }

    private fun show(
        event: ReloadPinEvent.ReloadPinSuccess, message: TextView, unit: TextView, amount: TextView, breakdown: Group,
        reloadedLabel: TextView, reloaded: TextView, feeLabel: TextView, fee: TextView, totalLabel: TextView,
        total: TextView, done: TextView
    ) {
        val i18n = ReloadSuccessI18n()
        message.text = i18n.reloadSuccessMsg()
        unit.text = CURRENCY
        // The headline amount is event.amount as it stands, while the breakdown values below go
        // through TngAmount.cent.
        amount.text = event.amount.toString()
        val detail = event.feeDetail
        // Visibility is set in both cases, so a missing feeDetail hides the whole group instead of
        // leaving empty rows.
        breakdown.visibility = if (detail != null) View.VISIBLE else View.GONE
        if (detail != null) {
            reloadedLabel.text = SoftPinAdminFeeI18n().reloadAmountLabel
            // Each detail amount is passed through TngAmount.cent and printed with the RM label.
            // The three rows are totalReloadAmount, the adminFee labelled with adminFeeRate, and
            // txnAmount as the total paid.
            reloaded.text = TngAmount.cent(detail.totalReloadAmount).toString(CURRENCY)
            feeLabel.text = i18n.getAdminFeeLabel(detail.adminFeeRate)
            fee.text = TngAmount.cent(detail.adminFee).toString(CURRENCY)
            totalLabel.text = i18n.getTotalPaidLabel()
            total.text = TngAmount.cent(detail.txnAmount).toString(CURRENCY)
        }
        done.text = i18n.doneBtn()
        done.onThrottleClick {
            tracker.onOkBtnClick()
            finish()
        }
    }

    companion object {
        /**
         * launch writes the extra and onCreate reads it under this same key.
         */
        private const val EXTRA_EVENT = "reload_pin_success"
        private const val CURRENCY = "RM"

        fun launch(activity: Activity, event: ReloadPinEvent.ReloadPinSuccess) {
            activity.startActivity(Intent(activity, ReloadPinSuccessActivity::class.java).putExtra(EXTRA_EVENT, event))
        }
    }
}
