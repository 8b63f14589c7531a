package my.com.dorrevia.funding.reload.homeentry.bank.view

import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import dagger.hilt.android.AndroidEntryPoint
import my.com.dorrevia.funding.databinding.FundActivityReloadListBinding
import my.com.dorrevia.funding.reload.homeentry.addcard.ui.ReloadAddCardFragment
import my.com.dorrevia.funding.reload.homeentry.bank.i18n.ReloadListI18n
import my.com.dorrevia.funding.reload.homeentry.bank.tracker.ReloadListActivityTracker
import my.com.dorrevia.funding.reload.homeentry.model.rpc.ap.RecentCardListResult
import javax.inject.Inject

/**
 * The reload page for a chosen method: the card page (the saved cards of the [intentType], or the
 * new card form when none is bound) and the DuitNow or online banking page, paid through
 * [ReloadListActivityViewModel] with the add-card page's event handling.
 */
@AndroidEntryPoint
class ReloadListActivity : Hilt_ReloadListActivity() {

    companion object {
        const val EXTRA_INTENT_TYPE = "intentType"
        const val EXTRA_RECENT_CARD = "recentCard"
    }

    @Inject
    lateinit var i18n: ReloadListI18n

    /** A field only: a getTracker() getter would clash with the page's IAddCardReloadHost.getTracker(). */
    @JvmField
    @Inject
    var tracker: ReloadListActivityTracker? = null

    override val viewModel: ReloadListActivityViewModel by viewModels()

    private lateinit var binding: FundActivityReloadListBinding

    /** "CREDIT_CARD" lists the credit cards; any other value the debit cards. */
    val intentType: String?
        get() = intent.getStringExtra(EXTRA_INTENT_TYPE)

    /** The card last used, preselected in the card list when it is there. */
    val recentCard: RecentCardListResult.RecentAssetCard?
        get() = intent.getSerializableExtra(EXTRA_RECENT_CARD) as? RecentCardListResult.RecentAssetCard

    fun isReloadList(): Boolean = true

    override fun isNewCardScreen(): Boolean = false

    override fun setUpContent(savedInstanceState: Bundle?) {
        binding = FundActivityReloadListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleView.setTitleVisibleDefault(i18n.getTitle())
        binding.titleView.setOnLeftClick { finish() }
        viewModel.pageState.observe(this) { state ->
            val current = binding.viewPager2.currentItem
            binding.viewPager2.adapter = PageAdapter(
                state is ReloadListActivityViewModel.PageState.BoundCard,
                viewModel.isDuitNowEnable
            )
            binding.viewPager2.setCurrentItem(current, false)
        }
    }

    /** The second page is DuitNow when the view model enables it. */
    override fun navigateToDuitnowReload() {
        if (viewModel.isDuitNowEnable) {
            binding.viewPager2.currentItem = 1
        }
    }

    private inner class PageAdapter(
        private val hasBoundCard: Boolean,
        private val isDuitNowEnable: Boolean
    ) : FragmentStateAdapter(this@ReloadListActivity) {

        override fun getItemCount(): Int = 2

        override fun getItemId(position: Int): Long = when (position) {
            0 -> if (hasBoundCard) 0L else 1L
            else -> if (isDuitNowEnable) 2L else 3L
        }

        override fun containsItem(itemId: Long): Boolean =
            itemId == getItemId(0) || itemId == getItemId(1)

        override fun createFragment(position: Int): Fragment = when (getItemId(position)) {
            0L -> BoundCardListFragment()
            1L -> ReloadAddCardFragment()
            2L -> DuitNowReloadFragment()
            else -> OnlineBankingFragment()
        }
    }
}
