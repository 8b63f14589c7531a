/*
 * Shows the user's saved cards for a reload as a selectable list, taking either the credit or the
 * debit list from the hosting activity's page state depending on the activity's intent type. The
 * activity-scoped view model supplies the card lists, the top-up amount and the banner state. A
 * fragment-scoped view model deletes expired cards and reports progress as events. The current
 * selection lives in mChannelsBean and decides whether the continue button is enabled. Pressing
 * continue either submits at once or first runs a cardholder check through a delegate, which
 * reports back through onCardholderCheckSuccess before submitting.
 */
package my.com.dorrevia.funding.reload.homeentry.bank.view

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.entity.MultiItemEntity
import dagger.hilt.android.AndroidEntryPoint
import kotlin.LazyThreadSafetyMode
import my.com.dorrevia.common.internal.ViewUtils
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.viewbinding.viewBinding
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.amcs.FundingAmcsCenter
import my.com.dorrevia.funding.databinding.FundFragmentBoundCardListBinding
import my.com.dorrevia.funding.model.FundChannels
import my.com.dorrevia.funding.model.requiredCardOwnership
import my.com.dorrevia.funding.reload.OnDeleteAndAddCardClickListener
import my.com.dorrevia.funding.reload.ReloadDialogProvider
import my.com.dorrevia.funding.reload.cardholder.genernal.CardholderCheckerDelegate
import my.com.dorrevia.funding.reload.cardholder.genernal.ICardholderCheckerHost
import my.com.dorrevia.funding.reload.channels.CreditCardListAdapter
import my.com.dorrevia.funding.reload.channels.ReloadChannelHeader
import my.com.dorrevia.funding.reload.channels.ReloadChannelRowItem
import my.com.dorrevia.funding.reload.homeentry.addcard.ui.dialog.NoChannelAvailableDialog
import my.com.dorrevia.funding.reload.homeentry.addcard.ui.startReloadAddCardActivity
import my.com.dorrevia.funding.reload.homeentry.bank.i18n.DuitNowReloadI18n
import my.com.dorrevia.funding.reload.homeentry.bank.i18n.ReloadListI18n
import my.com.dorrevia.funding.reload.homeentry.bank.tracker.ReloadBoundCardFragmentTracker
import my.com.dorrevia.funding.reload.homeentry.result.model.AbsResultModel
import my.com.dorrevia.funding.reload.homeentry.result.ui.BaseReloadResultActivity
import my.com.dorrevia.funding.transfers.favourite.dialog.DeleteFailedDialog

/**
 * Acts as the host that CardholderCheckerDelegate is built with, supplying the fragment manager
 * and tagging page name it reads and receiving its success and cancel callbacks.
 */
@AndroidEntryPoint
internal class BoundCardListFragment :
    Hilt_BoundCardListFragment(R.layout.fund_fragment_bound_card_list),
    ICardholderCheckerHost.IExistingCardholderCheckerHost {

    /**
     * Copied from the host activity in onViewCreated just before initView runs; while it is null,
     * the button and header texts read through it are left unchanged.
     */
    var i18n: ReloadListI18n? = null
    /**
     * The one selection state: submitReload sends this object, and updateSelectedChannel keeps the
     * continue button's enabled state in step with it.
     */
    private var mChannelsBean: FundChannels? = null
    private val adapter = CreditCardListAdapter()

    private val binding: FundFragmentBoundCardListBinding by viewBinding(FundFragmentBoundCardListBinding::bind)
    private val activityViewModel: ReloadListActivityViewModel by activityViewModels()
    private val viewModel: ReloadBoundCardFragmentViewModel by viewModels()
    private val tracker: ReloadBoundCardFragmentTracker = ReloadBoundCardFragmentTracker(this)
    private val duitNowReloadI18n = DuitNowReloadI18n()

    /**
     * Built on first use with no synchronization; it is first touched from the continue button's
     * click handler.
     */
    private val cardholderCheckerDelegate: CardholderCheckerDelegate by lazy(LazyThreadSafetyMode.NONE) {
        CardholderCheckerDelegate(this)
    }

    /**
     * The checker delegate is handed this fragment's child fragment manager rather than the
     * activity's.
     */
    override val fragmentManagerForCardholderChecker: FragmentManager get() = childFragmentManager

    override val taggingPageName: String = "AddMoneyCardListing"

    internal fun initView() {
        // The top banner is only made visible here when the flag is on; otherwise it keeps the
        // visibility the layout gives it.
        if (FundingAmcsCenter.reloadSuspensionCcEnable()) {
            binding.clTopCardBanner.isVisible = true
            binding.tvTopBannerCardDesc.text = duitNowReloadI18n.getTopDebitBannerDesc()
        }
        binding.rcCardList.layoutManager = LinearLayoutManager(requireContext())
        binding.rcCardList.adapter = adapter
        adapter.listener = object : CreditCardListAdapter.CreditCardListener {
            override fun onItemClick(channelsBean: FundChannels, position: Int) {
                tracker.onReloadItemClick()
                updateSelectedChannel(channelsBean)
            }

            // A disabled row offers deletion when it is expired; every other disabled row only
            // shows the no-channel dialog.
            override fun onItemDisableClick(channelsBean: FundChannels, isExpired: Boolean) {
                when {
                    isExpired -> {
                        showDeleteCardDialog(channelsBean)
                    }

                    else -> {
                        NoChannelAvailableDialog().show(
                            childFragmentManager,
                            NoChannelAvailableDialog::class.java.simpleName
                        )
                    }
                }
            }

            override fun onAddCardClick(channelsBean: FundChannels) {
                tracker.onAddCardItemClick()
                navigateToAddCard()
            }
        }

        binding.btnAddMoneyNext.text = i18n?.getBoundCardContinue()
        // Does nothing until a card is selected. Cards that need no ownership proof submit at
        // once. Otherwise, a false return means no check was started, so it submits now. A true
        // return defers submission to onCardholderCheckSuccess.
        ViewUtils.onThrottleClick(binding.btnAddMoneyNext) {
            mChannelsBean?.let {
                tracker.onReloadItemClick()
                if (!it.requiredCardOwnership) {
                    submitReload()
                } else if (!cardholderCheckerDelegate.startCardholderCheckIfNeeded(it.channelIndex)) {
                    submitReload()
                }
            }
        }
    }

    /**
     * Passes card rows through while setting each row's recentUseCard flag, retitles section
     * headers with the credit or debit tab text, and drops unknown types. As a side effect it also
     * updates the selection. For example, if the previous selection has index "B", the recent card
     * is "A" and both are listed, "B" stays selected; if neither is listed, the selection is
     * cleared and the button disabled.
     */
    private fun filterChannel(itemList: List<MultiItemEntity>, isCreditCard: Boolean, recentCardIndex: String?): List<MultiItemEntity> {
        val filteredList = mutableListOf<MultiItemEntity>()
        var firstItem: ReloadChannelRowItem? = null
        var recentUseCardItem: ReloadChannelRowItem? = null
        itemList.forEach { item ->
            // Item types: 0 = card row, 1 = kept unchanged, 2 = section header; other types are dropped
            when (item.itemType) {
                0 -> {
                    item as ReloadChannelRowItem
                    val channelsBean = item.data
                    val isRecentUseCard = recentCardIndex == channelsBean.channelIndex
                    item.data.recentUseCard = isRecentUseCard
                    // Keeps the earlier choice across page-state refreshes by matching
                    // channelIndex, since the rows may be new objects.
                    if (mChannelsBean?.channelIndex == channelsBean.channelIndex) {
                        firstItem = item
                    }
                    if (isRecentUseCard) {
                        recentUseCardItem = item
                    }
                    filteredList += item
                }

                1 -> {
                    filteredList += item
                }

                2 -> {
                    // Header text is only replaced when i18n yields a value; a null leaves the
                    // header's existing text.
                    val tabText = if (isCreditCard) i18n?.getSaveCreditCardTab() else i18n?.getSaveDebitCardTab()
                    item as ReloadChannelHeader
                    tabText?.let {
                        item.text = it
                    }
                    filteredList += item
                }
            }
        }
        // An earlier selection outranks the recently used card.
        val firstChannel = firstItem ?: recentUseCardItem
        if (firstChannel == null) {
            updateSelectedChannel(null)
        } else {
            firstChannel.isSelected = true
            updateSelectedChannel(firstChannel.data)
        }
        return filteredList
    }

    private fun showDeleteCardDialog(channelsBean: FundChannels) {
        ReloadDialogProvider.showDeleteCardDialog(requireContext(), channelsBean, object : OnDeleteAndAddCardClickListener {
            // The outcome of the delete arrives through deleteCardEvent, which is observed in
            // onViewCreated.
            override fun onDeleteAndAddCardClick(fundChannels: FundChannels) = viewModel.deleteCard(fundChannels)
        })
    }

    private fun navigateToAddCard() {
        startReloadAddCardActivity(requireActivity(), activityViewModel.getTopUpAmount())
    }

    private fun submitReload() {
        val channelsBean = mChannelsBean ?: return
        // Clears the flag on the selected object itself, so a later press on the same object skips
        // the cardholder check and submits directly.
        channelsBean.requiredCardOwnership = false
        activityViewModel.onBoundCardItemClicked(requireActivity(), channelsBean)
    }

    private fun updateSelectedChannel(channelsBean: FundChannels?) {
        mChannelsBean = channelsBean
        binding.btnAddMoneyNext.isEnabled = channelsBean != null
    }

    /**
     * Cancelling the check submits nothing and leaves the selection and button state as they were.
     */
    override fun onCardHolderCheckCanceled() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws ClassCastException for any host other than ReloadListActivity;
        // recentCard and intentType are read only once here.
        val activity = this.activity as ReloadListActivity
        this@BoundCardListFragment.i18n = activity.i18n
        val recentCard = activity.recentCard
        val intentType = activity.intentType
        initView()
        activityViewModel.pageState.observe(viewLifecycleOwner) {
            // Only the exact string "CREDIT_CARD" selects the credit list; any other intent type,
            // including null, shows debit cards.
            val isCreditCard = intentType == "CREDIT_CARD"
            when (it) {
                is ReloadListActivityViewModel.PageState.BoundCard -> {
                    val channelList = if (isCreditCard) it.creditCardList else it.debitCardList
                    // Filtering also moves the selection, so each page-state update may change
                    // which card the continue button submits.
                    val filterList = filterChannel(channelList, isCreditCard, recentCard?.channelIndexNo)
                    adapter.setList(filterList)
                }

                else -> {
                }
            }
        }
        activityViewModel.tntBannerState.observe(viewLifecycleOwner) {
            // True sets up the reload banner; false hides it.
            if (it) {
                binding.tntReloadBanner.setup()
            } else {
                binding.tntReloadBanner.isVisible = false
            }
        }
        binding.reloadAmountView.setReloadAmount(activityViewModel.getTopUpAmount())
        // Deleting an expired card follows Loading, then one terminal event. Success goes straight
        // on to adding a card, and a risk rejection opens the reload result screen.
        viewModel.deleteCardEvent.observe(viewLifecycleOwner) {
            when (it) {
                is ReloadBoundCardFragmentViewModel.DeleteCardEvent.Toast -> {
                    showToast(it.msg)
                }

                ReloadBoundCardFragmentViewModel.DeleteCardEvent.Loading -> {
                    showLoading()
                }

                ReloadBoundCardFragmentViewModel.DeleteCardEvent.DeleteFailedDialog -> {
                    DeleteFailedDialog().show(
                        childFragmentManager,
                        DeleteFailedDialog::class.java.simpleName
                    )
                }

                ReloadBoundCardFragmentViewModel.DeleteCardEvent.RiskReject -> {
                    BaseReloadResultActivity.launch(
                        requireActivity(),
                        AbsResultModel.RiskRejectModel("reload", false)
                    )
                }

                ReloadBoundCardFragmentViewModel.DeleteCardEvent.Success -> {
                    navigateToAddCard()
                }
            }
            // Every event except Loading ends the spinner, so a Toast, a failure dialog, a
            // rejection or success all hide it.
            if (it !is ReloadBoundCardFragmentViewModel.DeleteCardEvent.Loading) {
                hideLoading()
            }
        }
    }

    /**
     * Checks that the checked index still belongs to a listed card row and logs a warning
     * otherwise. The row found is used only as a presence check, because submitReload sends the
     * current selection.
     */
    override fun onCardholderCheckSuccess(channelIndex: String) {
        val item = adapter.data.firstNotNullOfOrNull { item ->
            if (item is ReloadChannelRowItem) {
                if (channelIndex == item.data.channelIndex) {
                    item.data
                } else {
                    null
                }
            } else {
                null
            }
        }
        if (item == null) {
            LogUtils.w("Channel not found for index: $channelIndex")
            return
        }
        submitReload()
    }
}
