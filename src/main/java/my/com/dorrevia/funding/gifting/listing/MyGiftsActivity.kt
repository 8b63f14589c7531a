package my.com.dorrevia.funding.gifting.listing

import android.content.Context
import android.content.Intent
import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import my.com.dorrevia.funding.databinding.FundActivityMyGiftsBinding
import my.com.dorrevia.funding.gifting.CreateFragmentPagerAdapter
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
        binding.titleView.setOnLeftClick { finish() }
        binding.viewPager2.adapter = CreateFragmentPagerAdapter(this, 2) { position ->
            if (position == 0) SendGiftListFragment() else ReceiveGiftListFragment()
        }
        if (intent.getBooleanExtra(EXTRA_IS_RECEIVER, false)) {
            binding.viewPager2.setCurrentItem(1, false)
        }
    }
}
