/*
 * Shows one received gift. The view model's state flow fills in the card view, the background
 * image and whether View Gift is shown, while clicks are logged through the tracker and then
 * navigate away. onCreate starts collecting state before it calls refreshDetail, so the fetched
 * detail replaces any state seeded from the card extra. View model errors go to the biz error
 * view, whose retry fetches again. The share drawer calls back through the listener methods to
 * send a gift back or to share text through the system chooser.
 */
package my.com.dorrevia.funding.gifting.listing

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import my.com.dorrevia.common.error.IBizErrorView
import my.com.dorrevia.common.internal.imageloader.ImageLoader
import my.com.dorrevia.common.internal.navigateTo
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.ewallet.UrlConstants
import my.com.dorrevia.funding.databinding.FundActivityReceiveGiftDetailBinding
import my.com.dorrevia.funding.gifting.data.GiftCardVO
import my.com.dorrevia.funding.gifting.listing.tracker.ReceiveGiftDetailPageTracker
import my.com.dorrevia.funding.gifting.purchase.GiftSendSuccessI18n
import my.com.dorrevia.funding.transfers.TransferReceiveActivity

/**
 * Detail of a received gift, opened by startReceiveGiftDetailActivity (its extras are read by
 * ReceiveGiftDetailViewModel from the SavedStateHandle): the card as sent, the gift itself (its
 * voucher) to view, and a share drawer (send a gift back, or tell friends).
 */
@AndroidEntryPoint
class ReceiveGiftDetailActivity : Hilt_ReceiveGiftDetailActivity(), IBizErrorView<Nothing>, IGiftShareClickListener {

    /**
     * The Hilt view model reads this activity's intent extras from its SavedStateHandle, so the
     * extra keys in startReceiveGiftDetailActivity must match the keys it reads.
     */
    private val viewModel: ReceiveGiftDetailViewModel by viewModels()

    /**
     * A separate instance from the one injected into the view model; here it is used only for the
     * two button labels.
     */
    private val i18n = ReceiverGiftDetailI18n()

    private val tracker = ReceiveGiftDetailPageTracker(this)

    /**
     * Assigned at the start of onCreate, before any listener or collector can read it.
     */
    lateinit var binding: FundActivityReceiveGiftDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBizErrorViewCreate(savedInstanceState)
        binding = FundActivityReceiveGiftDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.ivBack.setOnClickListener { finish() }
        binding.tvShare.text = i18n.share
        binding.btnViewGift.text = i18n.viewGift
        binding.tvShare.setOnClickListener {
            tracker.onShareClick()
            // The simple class name serves as the fragment tag.
            GiftShareBottomSheet().show(supportFragmentManager, GiftShareBottomSheet::class.java.simpleName)
        }
        binding.btnViewGift.setOnClickListener {
            tracker.onViewGiftClick()
            // certificateId is read at click time, so after a successful refresh it holds the id
            // from the fetched detail rather than the one from the extras.
            WebViewMicroApp.start(this, UrlConstants.LOYALTY_DETAIL_URL + "certificateId=" + viewModel.certificateId)
        }
        lifecycleScope.launch {
            // Collection stops when the activity stops and restarts when it starts again;
            // StateFlow replays its latest value, so the views repaint on return.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // state stays null until the view model is seeded from the card extra or a fetch
                // succeeds, and until then nothing is drawn.
                viewModel.uiState.collect { uiState ->
                    uiState.state?.let { state ->
                        binding.giftCardView.setUp(state.cardUiModel)
                        ImageLoader.load(this@ReceiveGiftDetailActivity, state.backgroundImageUrl).into(binding.ivBg)
                        // A used or expired gift has nothing left to view.
                        binding.btnViewGift.isVisible = !state.isInvalid
                    }
                    // A failed fetch leaves the last state on screen; retry calls refreshDetail,
                    // which clears the error first.
                    uiState.error?.let { showBizError(it, onRetry = { viewModel.refreshDetail() }) }
                }
            }
        }
        // This runs on every onCreate, including after recreation, so a fetch happens again even
        // though the view model keeps its state.
        viewModel.refreshDetail()
    }

    override fun onDrawerSendGiftClick() {
        tracker.onDrawerSendGIftClick()
        TransferReceiveActivity.start(this, TransferReceiveActivity.PARAM_PAGE_GIFT)
    }

    override fun onDrawerShareClick() {
        tracker.onDrawerShareClick()
        // The chooser has no title, and the shared text comes from the purchase-success strings.
        startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, GiftSendSuccessI18n().shareContent), null))
    }
}

/**
 * The keys "gift_card_vo", "orderId" and "certificateId" are the exact strings the view model
 * reads; changing one side alone loses that value.
 */
fun Context.startReceiveGiftDetailActivity(
  giftCardVO: GiftCardVO?,
  orderId: String?,
  certificateId: String?,
  source: String? = null,
) = navigateTo(
  Intent(this, ReceiveGiftDetailActivity::class.java)
    .putExtra("gift_card_vo", giftCardVO)
    .putExtra("orderId", orderId)
    .putExtra("certificateId", certificateId)
    .putExtra("source", source)
)

private const val SOURCE_GIFT_CARD = "giftCard"
