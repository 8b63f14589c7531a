/*
 * Builds a card's history page from the intent extras. The title shows the card name with an email
 * icon that opens the statement page. A two-page ViewPager2 creates both tabs from the card
 * number, and only the wallet tab also gets the history list and paging flag passed in. The page
 * opens on the wallet tab. Both tabs reach back through Ev2CardDetailListener for the single lazy
 * tracker and the shared error displays.
 */
package my.com.dorrevia.transportation.card.ui.detail.ev2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import my.com.dorrevia.common.util.UiKitErrorScreenWrapper
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView
import my.com.dorrevia.transportation.R
import my.com.dorrevia.transportation.card.data.model.CardHistory
import my.com.dorrevia.transportation.card.ui.detail.email.CardEmailStatementActivity
import my.com.dorrevia.transportation.card.ui.detail.ev2.card.Ev2CardHistoryFragment
import my.com.dorrevia.transportation.card.ui.detail.ev2.ewallet.Ev2EWalletHistoryFragment
import my.com.dorrevia.transportation.databinding.TransportationActivityCardEv2DetailBinding

/**
 * A card's see-all-transactions page, opened by the card list's "See all" with the card and the
 * wallet payments the list already loaded. Its two tabs are the card's own trips
 * (Ev2CardHistoryFragment) and what the wallet paid for it (Ev2EWalletHistoryFragment, starting on
 * that list), both hosted as Ev2CardDetailListener; the title's email button opens the card's
 * email statement page.
 */
class Ev2CardDetailActivity : BaseActivity(), Ev2CardDetailListener {

    companion object {
        private const val EXTRA_CARD_MFG_NO = "cardMfgNo"
        private const val EXTRA_CARD_NAME = "cardName"
        private const val EXTRA_TXN_HISTORY = "txnHistory"
        private const val EXTRA_HAS_NEXT_PAGE = "hasNextPage"

        /**
         * These are adapter positions. createFragment checks only TAB_CARD, so any other position
         * builds the wallet tab.
         */
        const val TAB_CARD = 0
        const val TAB_E_WALLET = 1

        @JvmStatic
        fun getStartIntent(
            context: Context,
            cardMfgNo: String?,
            cardName: String?,
            txnHistory: ArrayList<CardHistory>?,
            hasNextPage: Boolean,
        ): Intent = Intent(context, Ev2CardDetailActivity::class.java)
            .putExtra(EXTRA_CARD_MFG_NO, cardMfgNo)
            .putExtra(EXTRA_CARD_NAME, cardName)
            .putExtra(EXTRA_TXN_HISTORY, txnHistory)
            .putExtra(EXTRA_HAS_NEXT_PAGE, hasNextPage)
    }

    /**
     * Other classes can read the binding, but only this activity assigns it.
     */
    lateinit var binding: TransportationActivityCardEv2DetailBinding
        private set

    private val tracker by lazy { Ev2CardDetailTracker(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TransportationActivityCardEv2DetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        pageTrackerObserver.add(tracker)
        val cardMfgNo = intent.getStringExtra(EXTRA_CARD_MFG_NO)
        val cardName = intent.getStringExtra(EXTRA_CARD_NAME)
        (binding.title as CommonTitleView).apply {
            setTitleVisible(cardName, R.drawable.icon_email)
            setOnLeftClick { finish() }
            // The right-side click is the email icon. It passes on the same number and name this
            // page received, which may be null.
            setOnRightClick {
                tracker.onEmailBtnClick()
                startActivity(CardEmailStatementActivity.getStartIntent(this@Ev2CardDetailActivity, cardMfgNo, cardName))
            }
        }
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val txnHistory = intent.getSerializableExtra(EXTRA_TXN_HISTORY) as? ArrayList<CardHistory>
        // If the caller gave no flag, the wallet tab starts with no next page.
        val hasNextPage = intent.getBooleanExtra(EXTRA_HAS_NEXT_PAGE, false)
        // Passing this ties the tab fragments to this activity, so the adapter can save and
        // restore them.
        binding.vpContent.adapter = object : FragmentStateAdapter(this) {
            // The count of 2 has to match TAB_CARD and TAB_E_WALLET.
            override fun getItemCount() = 2

            override fun createFragment(position: Int): Fragment = if (position == TAB_CARD) {
                Ev2CardHistoryFragment.newInstance(cardMfgNo)
            } else {
                Ev2EWalletHistoryFragment.newInstance(cardMfgNo, cardName, txnHistory, hasNextPage)
            }
        }
        // Passing false jumps straight to the wallet tab without a scroll animation.
        binding.vpContent.setCurrentItem(TAB_E_WALLET, false)
    }

    /**
     * The tracker is lazy, so both tabs get the same instance this page registered.
     */
    override fun provideTracker(): Ev2CardDetailTracker = tracker

    override fun showErrorToast(cause: String?) {
        showToast(cause)
    }

    override fun showRateLimitFullScreen() {
        UiKitErrorScreenWrapper.showRateLimitScreen(supportFragmentManager)
    }
}
