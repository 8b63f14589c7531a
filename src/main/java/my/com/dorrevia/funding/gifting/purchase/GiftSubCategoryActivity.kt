/*
 * Shows the Compose page for one gift sub-category and turns the user's choice into arguments for
 * the card-design screen. onCreate sets the content, links the view model's error LiveData to the
 * shared error view and starts the first fetch. The screen's callbacks log to the tracker before
 * they act. Continue combines the view model's current SKU, the loaded page data and the receiver
 * extra into SelectGiftCardArgs.
 */
package my.com.dorrevia.funding.gifting.purchase

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import dagger.hilt.android.AndroidEntryPoint
import my.com.dorrevia.common.error.IBizErrorView
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.funding.gifting.GiftRouteMediatorActivity
import my.com.dorrevia.funding.gifting.KEY_RECEIVER_INFO
import my.com.dorrevia.funding.gifting.KEY_SELECT_GIFT_CARD_ARGS
import my.com.dorrevia.funding.gifting.purchase.select.SelectGiftCardActivity
import my.com.dorrevia.funding.gifting.purchase.tracker.GiftSubCategoryPageTracker
import my.com.dorrevia.funding.transfer.model.ReceiverInfo
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme

private const val ACTION_OPEN_IN_BROWSER = "openInBrowser"
private const val ACTION_PUSH_WINDOW = "pushWindow"

/**
 * Gift denominations of one sub-category, opened through getStartGiftSubCategoryActivityIntent
 * (its extras are read by GiftSubCategoryViewModel from the SavedStateHandle). The card picked goes
 * on to the card designs (SelectGiftCardActivity) with the receiver the page was opened for.
 */
@AndroidEntryPoint
class GiftSubCategoryActivity : Hilt_GiftSubCategoryActivity(), IBizErrorView<Nothing> {

    private val viewModel: GiftSubCategoryViewModel by viewModels()

    /**
     * Built with the activity itself when the activity is constructed, so each activity instance
     * has its own tracker.
     */
    private val tracker = GiftSubCategoryPageTracker(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Prepares the error view from saved state before the observer registered below can call
        // showBizError.
        onBizErrorViewCreate(savedInstanceState)
        setContent {
            TngdAppTheme {
                // Collecting here means each new state from the view model recomposes the screen,
                // including selection changes made by onDenominationClicked.
                val uiState by viewModel.uiState.collectAsState()
                GiftSubCategoryScreen(
                    uiState = uiState,
                    i18n = viewModel.i18n,
                    onContinueClick = { onContinueClick() },
                    onBackClick = {
                        tracker.onBackClick()
                        finish()
                    },
                    onItemClicked = {
                        tracker.onDenominationClick(it.amount)
                        viewModel.onDenominationClicked(it)
                    },
                    onTncClick = {
                        tracker.onTncClick()
                        WebViewMicroApp.start(this, uiState.data?.tncUrl)
                    },
                    onFaqClick = {
                        tracker.onFaqClick()
                        WebViewMicroApp.start(this, uiState.data?.faqUrl)
                    },
                    onOutOfStockDialogClick = { GiftRouteMediatorActivity.backToMainCategory(this) },
                    onATagClicked = { deeplink, action ->
                        when (action) {
                            // Actions other than these two fall through the when, and the link is
                            // ignored; openInBrowser hands the link to whatever app handles
                            // ACTION_VIEW.
                            ACTION_OPEN_IN_BROWSER -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(deeplink)))
                            ACTION_PUSH_WINDOW -> WebViewMicroApp.start(this, deeplink)
                        }
                    },
                )
            }
        }
        // Retry runs the same fetch again, which raises the loading flag before the request.
        viewModel.errorState.observe(this) { showBizError(it, onRetry = { viewModel.initFetch() }) }
        // Runs on every onCreate, so a recreated activity fetches again while the retained view
        // model keeps its last state.
        viewModel.initFetch()
    }

    private fun onContinueClick() {
        tracker.onContinueClick()
        // currentSku is only set after a fetch returns a non-empty list, so Continue depends on
        // that having happened; otherwise reading it throws.
        val sku = viewModel.currentSku
        val display = sku.activityDisplayInfo
        // The expiry shown comes from the page data rather than from the SKU, and the currency is
        // always RM.
        val giftInfo = GiftPaymentInfo(
            activityId = sku.activityId.toValidString(),
            value = display?.giftAmount.toValidString(),
            cost = display?.rewardGiftCost.toValidString(),
            displayName = display?.title.toValidString(),
            displayExpiryDate = viewModel.uiState.value.data?.expiryDate.toValidString(),
            ccy = "RM",
            giftCardType = display?.giftRewardType.toValidString(),
            logo = display?.rewardLogoSrc.toValidString(),
        )
        // A missing receiver extra gives null, which is passed on unchanged in the args.
        val receiverInfo = intent.getSerializableExtra(KEY_RECEIVER_INFO) as ReceiverInfo?
        startActivity(
            Intent(this, SelectGiftCardActivity::class.java)
                .putExtra(KEY_SELECT_GIFT_CARD_ARGS, SelectGiftCardArgs(receiverInfo, giftInfo))
        )
    }
}

fun getStartGiftSubCategoryActivityIntent(
    activity: Activity,
    rewardParent: String,
    category: String,
    requestId: String,
    receiverInfo: ReceiverInfo?
): Intent {
    // The view model reads the first three keys with non-null assertions, so they must always be
    // set; receiver_info may be null.
    return Intent(activity, GiftSubCategoryActivity::class.java)
        .putExtra("reward_parent", rewardParent)
        .putExtra("category", category)
        .putExtra("request_id", requestId)
        .putExtra("receiver_info", receiverInfo)
}
