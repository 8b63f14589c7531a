package my.com.dorrevia.funding.gifting.listing

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.databinding.FundActivityMyGiftsBinding
import my.com.dorrevia.funding.gifting.CreateFragmentPagerAdapter
import my.com.dorrevia.funding.gifting.landing.P2pGiftingLandingI18n
import my.com.dorrevia.funding.gifting.listing.tracker.MyGiftsPageTracker

private const val EXTRA_IS_RECEIVER = "is_receiver"

/**
 * Opens the user's gifts on the sent page, or on the received page when isReceiver is true.
 */
fun startMyGiftsActivity(context: Context, isReceiver: Boolean = false) {
    context.startActivity(
        Intent(context, MyGiftsActivity::class.java).putExtra(EXTRA_IS_RECEIVER, isReceiver)
    )
}

/**
 * The gifts the user sent (page 0) and received (page 1), in the order MyGiftsPageTracker reports
 * its tabs.
 */
@AndroidEntryPoint
class MyGiftsActivity : Hilt_MyGiftsActivity() {

    private val tracker = MyGiftsPageTracker(this)

    lateinit var binding: FundActivityMyGiftsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FundActivityMyGiftsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The landing's list title, whose "see all" opens this page.
        binding.titleView.setTitleVisibleDefault(P2pGiftingLandingI18n().landingListTitle)
        binding.titleView.setOnLeftClick { finish() }
        binding.viewPager2.adapter = CreateFragmentPagerAdapter(this, 2) { position ->
            if (position == 0) SendGiftListFragment() else ReceiveGiftListFragment()
        }
        TabLayoutMediator(binding.tabLayout, binding.viewPager2) { tab, position ->
            tab.text = getString(if (position == 0) R.string.fund_gift_history_tab_sent else R.string.fund_gift_history_tab_received)
        }.attach()
        if (intent.getBooleanExtra(EXTRA_IS_RECEIVER, false)) {
            binding.viewPager2.setCurrentItem(1, false)
        }
        // Added after the opening page is chosen, so only the user's tap or swipe is reported.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = tracker.onTabSelected(tab.position)
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }
}
