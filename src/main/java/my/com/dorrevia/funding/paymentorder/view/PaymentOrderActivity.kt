/*
 * Keeps the shown order and the view model's unsaved flag in step. The paymentMethod observer
 * hands each loaded list to the adapter, and a drag reported through onPaymentMethodOrderChanged
 * sets viewModel.hasChanges and enables save. Save and card removal go through the view model.
 * Their outcomes come back as UpdatePaymentEvent values to onEvent, which toggles loading and
 * shows the matching toast or dialog. onCreate registers both observers before queryPayOrder
 * starts the first load.
 */
package my.com.dorrevia.funding.paymentorder.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.dialogs.CommonHorizontalDialog
import my.com.dorrevia.common.dialogs.CommonImgDialogProvider
import my.com.dorrevia.ewallet.h5.PPUEnterHelper
import my.com.dorrevia.ewallet.ui.paymentorders.helpers.OnStartDragListener
import my.com.dorrevia.ewallet.ui.paymentorders.helpers.SimpleItemTouchHelperCallback
import my.com.dorrevia.funding.credits.IGoCreditNavigator
import my.com.dorrevia.funding.databinding.FundActivityPaymentOrderBinding
import my.com.dorrevia.funding.paymentorder.i18n.PaymentOrderLanguageProvider
import my.com.dorrevia.funding.paymentorder.list.DraggableViewHolder
import my.com.dorrevia.funding.paymentorder.list.PaymentOrderAdapter
import my.com.dorrevia.funding.paymentorder.list.PaymentOrderListener
import my.com.dorrevia.funding.paymentorder.model.PaymentOrderViewModel
import my.com.dorrevia.funding.paymentorder.model.UpdatePaymentEvent
import my.com.dorrevia.funding.paymentorder.trackers.PaymentOrderTracker
import my.com.dorrevia.common.router.GoPlusNavigator
import my.com.dorrevia.ewallet.alipay.mmf.responses.PaymentMethodProfile

/**
 * Payment-order page PaymentOrderNavigator opens while GoKredit is on: PaymentOrderViewModel's
 * order in PaymentOrderAdapter, the enabled methods dragged by their icons; save sends the order
 * as dragged. The title's info icon opens PaymentOrderExplainsFragment; leaving with the order
 * unsaved asks first.
 */
@AndroidEntryPoint
class PaymentOrderActivity : Hilt_PaymentOrderActivity(), PaymentOrderListener {

    lateinit var binding: FundActivityPaymentOrderBinding

    /**
     * Created on first access with no locking; the first access is the observer registration in
     * onCreate.
     */
    val viewModel: PaymentOrderViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this)[PaymentOrderViewModel::class.java]
    }

    val adapter = PaymentOrderAdapter()

    private val tracker = PaymentOrderTracker(this)

    private lateinit var touchHelper: ItemTouchHelper

    companion object {
        @JvmStatic
        fun getIntent(context: Context): Intent = Intent(context, PaymentOrderActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FundActivityPaymentOrderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleView.setTitleVisibleDefault(PaymentOrderLanguageProvider.getTitleText())
        binding.titleView.setOnLeftClick { leave() }
        // The title's back arrow and the system back both go to leave(). The callback is always
        // enabled, so back never closes the page without the unsaved check.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = leave()
        })

        touchHelper = ItemTouchHelper(SimpleItemTouchHelperCallback(adapter))
        adapter.listener = this
        // Only a DraggableViewHolder whose sortable is true starts a drag; any other holder gives
        // null, which is not equal to true, so it is ignored.
        adapter.dragStartListener = OnStartDragListener { holder ->
            if ((holder as? DraggableViewHolder)?.sortable == true) touchHelper.startDrag(holder)
        }
        binding.recyclerview.layoutManager = LinearLayoutManager(this)
        binding.recyclerview.adapter = adapter
        touchHelper.attachToRecyclerView(binding.recyclerview)

        binding.btnSave.text = PaymentOrderLanguageProvider.getSaveText()
        // Save stays disabled until the first reported reorder and is disabled again after a
        // successful save.
        binding.btnSave.isEnabled = false
        binding.btnSave.setOnClickListener {
            // Tracks the pay options in their current shown order; a null list is tracked as empty
            // and a null payOption as an empty string.
            tracker.saveClick(adapter.paymentMethod.orEmpty().map { it.payOption.orEmpty() })
            viewModel.updatePaymentOrder()
        }

        // A list that is already mutable is handed over as it is, and only a read-only one is
        // copied. ppuCard and canSort are read anew at each emission, and one notifyDataSetChanged
        // rebinds everything.
        viewModel.paymentMethod.observe(this) {
            // The adapter reorders the shown list itself, which is the one the view model saves.
            adapter.paymentMethod = it as? MutableList<PaymentMethodProfile> ?: it.toMutableList()
            adapter.ppuCard = viewModel.ppuCard
            adapter.canSort = viewModel.canSort
            adapter.notifyDataSetChanged()
        }
        viewModel.updatePaymentEvent.observe(this) { onEvent(it) }
        tracker.onPageStart()
        viewModel.queryPayOrder()
    }

    private fun onEvent(event: UpdatePaymentEvent) {
        // Any event other than Loading hides the indicator first, so GetDataSuccess, which falls
        // to the empty else branch, only ends the loading.
        if (event is UpdatePaymentEvent.Loading) showLoading() else hideLoading()
        when (event) {
            UpdatePaymentEvent.UpdatePaymentSuccess -> {
                // Clearing hasChanges lets leave() finish directly until the next drag.
                viewModel.hasChanges = false
                binding.btnSave.isEnabled = false
                showToast(PaymentOrderLanguageProvider.getToastSavedText())
            }
            // A removed card is shown by loading the order again.
            UpdatePaymentEvent.DeleteCardSuccess -> viewModel.queryPayOrder()
            // Save and delete failures share one dialog with a no-op callback and keep the page.
            // GetDataFailedDialog uses the same controller but finishes, since there is no order
            // to show.
            UpdatePaymentEvent.UpdateFailedDialog, UpdatePaymentEvent.DeleteCardFailedDialog ->
                CommonImgDialogProvider.showImgDialog(this, PaymentOrderUpdateFailedController(), {})
            // Rate limits from loading and from saving get the same dialog. For a weak connection,
            // the retry reloads only when isGetData is true; after a failed save the dialog just
            // closes and save stays enabled.
            UpdatePaymentEvent.RateLimitDialog, UpdatePaymentEvent.GetDataRateLimitDialog ->
                CommonImgDialogProvider.showLimitImgDialog(this, {})
            is UpdatePaymentEvent.ConnectionWeakDialog ->
                CommonImgDialogProvider.showNetWeakImgDialog(this, { if (event.isGetData) viewModel.queryPayOrder() })
            is UpdatePaymentEvent.GetDataFailedDialog ->
                CommonImgDialogProvider.showImgDialog(this, PaymentOrderUpdateFailedController(), { finish() })
            else -> {}
        }
    }

    private fun leave() {
        // With no unsaved reorder the page closes at once. Otherwise a tracked popup asks, and the
        // only callback given is the confirm one, which tracks and finishes.
        if (!viewModel.hasChanges) {
            finish()
            return
        }
        tracker.leavePopup()
        CommonHorizontalDialog.show(
            this,
            PaymentOrderLanguageProvider.getUnsaveDialogTitleText(),
            "",
            PaymentOrderLanguageProvider.getUnsaveBtnPositiveText(),
            PaymentOrderLanguageProvider.getUnsaveBtnNegativeText(),
            {
                tracker.leavePopupYesClick()
                finish()
            }
        )
    }

    override fun onTitleInfoClick() {
        PaymentOrderExplainsFragment().show(supportFragmentManager, "PaymentOrderExplainsFragment")
    }

    override fun onPaymentMethodOrderChanged() {
        // Called by the adapter after a reorder; it marks the order unsaved and enables save.
        viewModel.hasChanges = true
        binding.btnSave.isEnabled = true
    }

    override fun onUpgradePaymentMethodClick(row: PaymentMethodProfile) {
        // Upgrade rows go by payOption: "GOKREDIT" opens GoKredit through the navigator resolved
        // by provider, "MMF_PRINCIPAL" opens the GO+ dashboard, and any other value does nothing.
        when (row.payOption) {
            "GOKREDIT" -> {
                tracker.goCreditUpgradeClick()
                provider(IGoCreditNavigator::class.java).navigateToGoCreditFromProfile(this)
            }
            "MMF_PRINCIPAL" -> {
                tracker.goPlusNotUpgradedClick()
                GoPlusNavigator.navigateToDashboard(this)
            }
        }
    }

    override fun onAddCreditCardClick() {
        tracker.addNewCardClick()
        PPUEnterHelper.openBindCardPage(this, "add-card", PPUEnterHelper.profileTarget)
    }

    override fun onCreditCardExpiredClick() {
        tracker.invalidCardPopup()
        // Confirming removal tracks the click and asks the view model to delete the card; onEvent
        // then reloads on DeleteCardSuccess or shows the failure dialog on DeleteCardFailedDialog.
        CommonHorizontalDialog.show(
            this,
            PaymentOrderLanguageProvider.getCardInvalidTitleText(),
            PaymentOrderLanguageProvider.getCardInvalidDescriptionText(),
            PaymentOrderLanguageProvider.getCardInvalidPositiveText(),
            PaymentOrderLanguageProvider.getCardInvalidNegativeText(),
            {
                tracker.invalidCardPopupRemoveClick()
                viewModel.deletePpuCard()
            }
        )
    }

    override fun onDestroy() {
        tracker.onPageDestroy()
        super.onDestroy()
    }
}
