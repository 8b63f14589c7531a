/*
 * Shows the user's saved cards as a grouped list and lets them pick one, add one, or delete an
 * expired one and add a new one. onResume asks the presenter for the list, and the presenter
 * answers through refreshList and initMaxCardAddedView. The second call sets the flag that blocks
 * adding. Row taps go from the inner adapter to onCardClick, onDisabledCardClick or
 * onAddCardClick, depending on the row. The result is the last setResult before finish: both add
 * paths set 1001 before leaving the page, and a later card pick replaces that with 1002.
 */
package my.com.dorrevia.funding.reload.autoreload.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import my.com.dorrevia.common.internal.onThrottleClick
import my.com.dorrevia.common.view.TNGTipsView
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.databinding.FundBankCardListActivityBinding
import my.com.dorrevia.funding.model.FundChannels
import my.com.dorrevia.funding.reload.OnDeleteAndAddCardClickListener
import my.com.dorrevia.funding.reload.ReloadDialogProvider
import my.com.dorrevia.funding.reload.autoreload.contract.IAutoReloadBankCardList
import my.com.dorrevia.funding.reload.autoreload.model.BankCardDetails
import my.com.dorrevia.funding.reload.autoreload.model.BankCardHeader
import my.com.dorrevia.funding.reload.autoreload.presenter.AutoReloadBankCardPresenter
import my.com.dorrevia.funding.reload.autoreload.rpc.IAutoReloadService
import my.com.dorrevia.funding.reload.autoreload.tracker.AutoReloadBankCardListMultiLanguageProvider
import my.com.dorrevia.funding.reload.autoreload.tracker.BankCardListPageTracker
import my.com.dorrevia.member.isKycCompletedAndUserTipsGrayscale
import javax.inject.Inject

/**
 * Auto reload "reload using" page: lists the saved debit and credit cards the presenter groups,
 * returns the chosen card to AutoReloadSettingFragment (result 1002, extra "select_channel"), and
 * reports 1001 when the cards changed (a card added or deleted) so the setting page refetches them.
 */
@AndroidEntryPoint
class AutoReloadBankCardListActivity : Hilt_AutoReloadBankCardListActivity(),
    IAutoReloadBankCardList.View {

    companion object {
        const val EXTRA_SELECT_CHANNEL = "select_channel"
        const val RESULT_CARD_LIST_CHANGED = 1001
        const val RESULT_CARD_SELECTED = 1002

        /**
         * The caller's current card goes in under the same key that the picked card comes back
         * under. A null selection is put in as a null extra.
         */
        fun getStartIntent(context: Context, selectedBankCard: FundChannels?): Intent =
            Intent(context, AutoReloadBankCardListActivity::class.java)
                .putExtra(EXTRA_SELECT_CHANNEL, selectedBankCard)
    }

    /**
     * Hilt fills this during super.onCreate. The lazy presenter reads it only on first use, which
     * comes later, in onResume.
     */
    @Inject
    lateinit var autoReloadService: IAutoReloadService

    private val binding by lazy { FundBankCardListActivityBinding.inflate(layoutInflater) }
    private val multiLangProvider = AutoReloadBankCardListMultiLanguageProvider()
    private val pageTracker = BankCardListPageTracker(this)
    /**
     * Built on the first presenter call, after injection. NONE skips locking, which is fine while
     * only the main thread reads it.
     */
    private val presenter: IAutoReloadBankCardList.Presenter by lazy(LazyThreadSafetyMode.NONE) {
        providePresenter(
            AutoReloadBankCardPresenter(autoReloadService, multiLangProvider = multiLangProvider)
        )
    }
    private val adapter = BankCardListAdapter()
    /**
     * Set only by initMaxCardAddedView. It stays false until the presenter first answers, so an
     * add tap before the list loads is let through.
     */
    private var isMaxBankCard = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        pageTrackerObserver.add(pageTracker)
        binding.title.setTitleVisibleDefault(multiLangProvider.getBankCardListPageTitle())
        binding.title.setOnLeftClick {
            pageTracker.onBackClicked()
            finish()
        }
        binding.bankCardView.layoutManager = LinearLayoutManager(this)
        binding.bankCardView.adapter = adapter
        initSecurity()
    }

    /** Fetched on every resume, so the list is fresh after adding or deleting a card. */
    override fun onResume() {
        super.onResume()
        presenter.getBankCardList()
    }

    private fun initSecurity() {
        // KYC users get the KYC tips theme, an exposure event and a tracked tap. Other users get
        // the no-eKYC text and theme and no click handler.
        if (isKycCompletedAndUserTipsGrayscale()) {
            pageTracker.onSecurityViewExpose()
            binding.securityTips.setTheme(TNGTipsView.ThemeType.KYC_THEME)
            binding.securityTips.onThrottleClick { pageTracker.onSecurityClick() }
        } else {
            binding.securityTips.setDefaultContentText(multiLangProvider.getNoEkycText())
            binding.securityTips.setTheme(TNGTipsView.ThemeType.NO_KYC_THEME)
        }
    }

    private fun onCardClick(item: BankCardDetails) {
        pageTracker.cardSelected(item.content)
        // This replaces any RESULT_CARD_LIST_CHANGED that an add action set earlier in this visit,
        // so the caller receives the picked card instead.
        setResult(RESULT_CARD_SELECTED, Intent().putExtra(EXTRA_SELECT_CHANNEL, item.channel))
        finish()
    }

    private fun onAddCardClick() {
        pageTracker.addNewCardClicked()
        // The tap is tracked before this check. At the cap it only toasts, and the list-changed
        // result is not set.
        if (isMaxBankCard) {
            showToast(multiLangProvider.getMaxCardText())
            return
        }
        // Set before opening the add page, so the caller refetches even if the user later just
        // presses back. onResume also refetches this list when the user returns.
        setResult(RESULT_CARD_LIST_CHANGED)
        presenter.displayAddNewCardPage(this)
    }

    /**
     * An invalid (expired) card offers to delete it and add a new one, as the reload card list
     * does; other disabled cards only say they are not eligible.
     */
    private fun onDisabledCardClick(item: BankCardDetails) {
        if (!item.isInvalidCard) {
            showToast(multiLangProvider.getNotEligibleAutoReloadText())
            return
        }
        // The delete runs in lifecycleScope, which is cancelled when the activity is destroyed.
        // Only a true result marks the list as changed and opens the add page; on false, nothing
        // else happens here.
        ReloadDialogProvider.showDeleteCardDialog(this, item.channel,
            object : OnDeleteAndAddCardClickListener {
                override fun onDeleteAndAddCardClick(fundChannels: FundChannels) {
                    lifecycleScope.launch {
                        if (presenter.deleteCard(fundChannels)) {
                            setResult(RESULT_CARD_LIST_CHANGED)
                            presenter.displayAddNewCardPage(this@AutoReloadBankCardListActivity)
                        }
                    }
                }
            })
    }

    override fun refreshList(cardList: ArrayList<MultiItemEntity>) {
        adapter.setList(cardList)
    }

    override fun toastErrorMessage(error: String) {
        showToast(error)
    }

    /**
     * The flag both shows the max-card banner and gates onAddCardClick. The banner text is set
     * even while the banner is hidden.
     */
    override fun initMaxCardAddedView(size: Int, isMaxBankCard: Boolean) {
        this.isMaxBankCard = isMaxBankCard
        binding.maxCard.visibility = if (isMaxBankCard) View.VISIBLE else View.GONE
        binding.maxCard.text = multiLangProvider.getMaxCardText()
    }

    override fun showDeleteCardFailed() {
        showToast(multiLangProvider.getMpaasErrorMsg())
    }

    /**
     * When isClosePage is true, the dialog cannot be cancelled and its listener closes this page.
     * When it is false, the dialog can be dismissed and the page stays.
     */
    override fun onLimit(isClosePage: Boolean) {
        showLimitDialog(cancelable = !isClosePage, listener = {
            if (isClosePage) finish()
        })
    }

    /**
     * Rows as the presenter builds them: 1 a saved card, 2 the add-card row, 3 a group header.
     */
    private inner class BankCardListAdapter :
        BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {
        init {
            // Each itemType the presenter emits needs its own layout registered here.
            addItemType(1, R.layout.fund_reload_creditcard_normal_itemview)
            addItemType(2, R.layout.fund_reload_creditcard_add_itemview)
            addItemType(3, R.layout.fund_item_bank_card_header)
        }

        override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
            // Rows are split by class first. The add row is also a BankCardDetails, so it is told
            // apart by itemType 2. Any other entity class binds nothing.
            when (item) {
                is BankCardHeader -> holder.setText(R.id.tv_header, item.text)
                is BankCardDetails -> if (item.itemType == 2) {
                    holder.setImageResource(R.id.iv_bank, item.cardLogo)
                    holder.setText(R.id.tv_bankcard, item.content)
                    holder.itemView.onThrottleClick { onAddCardClick() }
                } else {
                    bindCard(holder, item)
                }
            }
        }

        private fun bindCard(holder: BaseViewHolder, item: BankCardDetails) {
            holder.setImageResource(R.id.iv_bank, item.cardLogo)
            holder.setText(R.id.tv_bankcard, item.content)
            // A disabled card's name is drawn grey, and an enabled card's name black.
            holder.setTextColor(
                R.id.tv_bankcard, ContextCompat.getColor(
                    context,
                    if (item.isDisable) my.com.dorrevia.common.R.color.tngd_B4B4B4
                    else my.com.dorrevia.common.R.color.tngd_000000
                )
            )
            holder.setText(R.id.tv_bankcard_disable2, multiLangProvider.getInvalidCardText())
            // The two flags act separately. For example, with isDisable true and isInvalidCard
            // false, the row shows grey text and the disabled icon but no invalid label, and a tap
            // only toasts that the card is not eligible.
            holder.setGone(R.id.tv_bankcard_disable2, !item.isInvalidCard)
            holder.setGone(R.id.iv_bankcard_disable, !item.isDisable)
            // The listener is bound again on every convert, so a recycled row always acts on the
            // item it now shows.
            holder.itemView.onThrottleClick {
                if (item.isDisable) onDisabledCardClick(item) else onCardClick(item)
            }
        }
    }
}
