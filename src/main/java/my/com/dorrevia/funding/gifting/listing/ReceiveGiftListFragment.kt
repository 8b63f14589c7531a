/*
 * The received-gifts tab of the gift history. It reuses the base list fragment, asks for the
 * "RECEIVE" type and adds a tracker event on item taps. Its empty view is built lazily, once per
 * fragment instance, as a centred image-and-text tip with a translated title and message.
 */
package my.com.dorrevia.funding.gifting.listing

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.torlador.uikitsdk.view.ImageTipsView
import kotlin.LazyThreadSafetyMode
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.gifting.listing.tracker.ReceiveGiftListTracker

internal class ReceiveGiftListFragment : BaseGiftListFragment() {

  private val tracker = ReceiveGiftListTracker(this)

  override val requestType = "RECEIVE"

  override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    // The base click handling runs first, then the tap is logged.
    super.onItemClick(adapter, view, position)
    tracker.onItemClick()
  }

  /**
   * A lazy without locking, so it must be read on one thread. requireContext needs the fragment
   * attached at first access.
   */
  override val emptyView: FrameLayout by lazy(LazyThreadSafetyMode.NONE) {
    FrameLayout(requireContext()).apply {
      addView(
        ImageTipsView(requireActivity(), null, 0, 4).apply {
          setUp(
            translate(
              "gift.history.received.empty.title",
              R.string.fund_gift_history_receive_empty_title
            ),
            translate(
              "gift.history.received.empty.msg",
              R.string.fund_gift_history_receive_empty_msg
            ),
            R.drawable.fund_empty_view_gift
          )
        },
        FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
          gravity = Gravity.CENTER
          // The 20dp bottom margin lifts the centred tip slightly above the middle.
          bottomMargin = TngDensityUtil.dp2px( 20)
        }
      )
    }
  }
}
