/*
 * Shows the old order page as a list driven by three observers: itemRows replaces the adapter's
 * rows, isLoading toggles the indicator, and errorEvent turns an error not yet handled into a
 * dialog. onCreate calls viewModel.init() before queryPayOrder(). The weak-network retry and a
 * removed card both run queryPayOrder() again. Nothing is saved here, so the back arrow finishes
 * directly.
 */
package my.com.dorrevia.funding.paymentorder.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import my.com.dorrevia.common.dialogs.CommonHorizontalDialog
import my.com.dorrevia.common.dialogs.CommonImgDialogProvider
import my.com.dorrevia.common.router.GoPlusNavigator
import my.com.dorrevia.ewallet.h5.PPUEnterHelper
import my.com.dorrevia.funding.databinding.FundActivityPaymentOrderOldBinding
import my.com.dorrevia.funding.paymentorder.i18n.PaymentOrderLanguageProvider
import my.com.dorrevia.funding.paymentorder.list.old.IItemRow
import my.com.dorrevia.funding.paymentorder.list.old.PaymentOrderAdapter
import my.com.dorrevia.funding.paymentorder.list.old.PaymentOrderDividerItemDecoration
import my.com.dorrevia.funding.paymentorder.list.old.PaymentOrderListener
import my.com.dorrevia.funding.paymentorder.model.PaymentOrderOldViewModel
import my.com.dorrevia.funding.paymentorder.trackers.PaymentOrderTracker

/**
 * Payment-order page PaymentOrderNavigator opens while GoKredit is off: PaymentOrderOldViewModel's
 * rows (the wallet, GO+ and the quick-payment card) in the old PaymentOrderAdapter. The add-card row
 * opens the bind-card page, a GO+ not upgraded its dashboard, an expired card's icon the offer to
 * remove it.
 */
@AndroidEntryPoint
class PaymentOrderOldActivity : Hilt_PaymentOrderOldActivity(), PaymentOrderListener {

    lateinit var binding: FundActivityPaymentOrderOldBinding

    /**
     * Created lazily, without locking, on the first observer registration in onCreate.
     */
    val viewModel: PaymentOrderOldViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this)[PaymentOrderOldViewModel::class.java]
    }

    val adapter = PaymentOrderAdapter()

    private val tracker = PaymentOrderTracker(this)

    companion object {
        @JvmStatic
        fun getIntent(context: Context): Intent = Intent(context, PaymentOrderOldActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FundActivityPaymentOrderOldBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleView.setTitleVisibleDefault(PaymentOrderLanguageProvider.getTitleText())
        binding.titleView.setOnLeftClick { finish() }
        adapter.setListener(this)
        binding.recyclerview.layoutManager = LinearLayoutManager(this)
        binding.recyclerview.adapter = adapter
        // Adds the old list's divider decoration for a vertical layout.
        binding.recyclerview.addItemDecoration(PaymentOrderDividerItemDecoration(this, RecyclerView.VERTICAL))

        // Each emission replaces all rows and rebinds the whole list.
        viewModel.itemRows.observe(this) {
            adapter.itemRows = it
            adapter.notifyDataSetChanged()
        }
        viewModel.isLoading.observe(this) { if (it) showLoading() else hideLoading() }
        // The content is read through getContentIfNotHandled, and a null result shows nothing.
        // Status "1002" gets the rate-limit dialog; every other status, null included, gets the
        // weak-network dialog, whose retry reloads.
        viewModel.errorEvent.observe(this) { event ->
            event.getContentIfNotHandled()?.let { error ->
                when (error.status) {
                    "1002" -> CommonImgDialogProvider.showLimitImgDialog(this, {})
                    else -> CommonImgDialogProvider.showNetWeakImgDialog(this, { viewModel.queryPayOrder() })
                }
            }
        }
        tracker.onPageStart()
        // init runs before the first queryPayOrder.
        viewModel.init()
        viewModel.queryPayOrder()
    }

    override fun onRowClick(row: IItemRow) {
        // Rows are matched by id: the credit-card row opens the bind-card page, the GO+ row opens
        // its dashboard, and any other row does nothing.
        when (row.id) {
            "payment_order.credit_card" -> {
                tracker.addNewCardClick()
                PPUEnterHelper.openBindCardPage(this, "add-card", PPUEnterHelper.profileTarget)
            }
            "payment_order.go_plus" -> {
                tracker.goPlusNotUpgradedClick()
                GoPlusNavigator.navigateToDashboard(this)
            }
        }
    }

    /**
     * Left icons take no action on this page.
     */
    override fun onRowLeftIconClick(row: IItemRow) {}

    override fun onRowRightIconClick(row: IItemRow) {
        // Only an expired card shows its right icon, a question mark.
        if (row.id != "payment_order.credit_card" || viewModel.ppuCard?.expired != true) return
        // Reached only for the credit-card row with ppuCard?.expired exactly true; a null card or
        // flag returns above.
        tracker.invalidCardPopup()
        CommonHorizontalDialog.show(
            this,
            PaymentOrderLanguageProvider.getCardInvalidTitleText(),
            PaymentOrderLanguageProvider.getCardInvalidDescriptionText(),
            PaymentOrderLanguageProvider.getCardInvalidPositiveText(),
            PaymentOrderLanguageProvider.getCardInvalidNegativeText(),
            {
                tracker.invalidCardPopupRemoveClick()
                // Removal reports back through callbacks: success reloads the order, and failure
                // shows the update-failed dialog and keeps the rows.
                viewModel.deletePpuCard({ viewModel.queryPayOrder() }, {
                    CommonImgDialogProvider.showImgDialog(this, PaymentOrderUpdateFailedController(), {})
                })
            }
        )
    }

    override fun onDestroy() {
        // The tracker's page end is sent before super.onDestroy.
        tracker.onPageDestroy()
        super.onDestroy()
    }
}
