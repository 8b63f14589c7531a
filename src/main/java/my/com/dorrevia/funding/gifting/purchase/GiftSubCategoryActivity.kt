package my.com.dorrevia.funding.gifting.purchase

import android.app.Activity
import android.content.Intent
import my.com.dorrevia.funding.transfer.model.ReceiverInfo

private const val ACTION_OPEN_IN_BROWSER = "openInBrowser"
private const val ACTION_PUSH_WINDOW = "pushWindow"

/**
 * The extra keys must match those the view model reads from SavedStateHandle; a missing key there
 * throws on creation.
 */
fun getStartGiftSubCategoryActivityIntent(
    activity: Activity,
    rewardParent: String,
    category: String,
    requestId: String,
    receiverInfo: ReceiverInfo?
): Intent {
    return Intent(activity, GiftSubCategoryActivity::class.java)
        .putExtra("reward_parent", rewardParent)
        .putExtra("category", category)
        .putExtra("request_id", requestId)
        .putExtra("receiver_info", receiverInfo)
}
