package my.com.dorrevia.funding.gifting.listing

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import my.com.dorrevia.funding.databinding.FundEmptyViewSendGiftListBinding
import my.com.dorrevia.funding.gifting.P2pGiftingEntryPoint
import my.com.dorrevia.funding.gifting.listing.tracker.SendGiftListTracker

/**
 * The gifts the user sent, next to [ReceiveGiftListFragment]; its empty view offers to send one.
 */
@AndroidEntryPoint
internal class SendGiftListFragment : Hilt_SendGiftListFragment() {

  @Inject
  lateinit var entryPoint: P2pGiftingEntryPoint

  private val tracker = SendGiftListTracker(this)

  /**
   * Selects sent gifts for the shared list loading in the base fragment.
   */
  override val requestType = "SEND"

  override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    super.onItemClick(adapter, view, position)
    tracker.onItemClick()
  }

  override val emptyView: View by lazy(LazyThreadSafetyMode.NONE) {
    FundEmptyViewSendGiftListBinding.inflate(layoutInflater).apply {
      btnSendGift.setOnClickListener {
        tracker.onSendGiftClick()
        entryPoint.enterP2pGifting(requireActivity(), null, lifecycle)
      }
    }.root
  }
}
