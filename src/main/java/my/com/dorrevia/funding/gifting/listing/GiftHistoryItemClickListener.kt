/*
 * Handles a tap on a gift history row. It reads the row's model from the adapter, and that model's
 * type picks the route. A received gift is first marked read on screen, then the read state is
 * sent to the repository in the background, and then the receive-detail screen opens. A sent gift
 * just opens the sent-detail screen. The listener is injected and scoped to the retained activity
 * lifecycle.
 */
package my.com.dorrevia.funding.gifting.listing

import android.app.Activity
import dagger.hilt.android.scopes.ActivityRetainedScoped
import javax.inject.Inject
import kotlinx.coroutines.launch
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.funding.gifting.data.GiftCardVO
import my.com.dorrevia.funding.gifting.data.P2pGiftingRepository
import my.com.dorrevia.funding.gifting.data.UpdateGiftReadStateRequest
import my.com.dorrevia.member.ILoginStorage

@ActivityRetainedScoped
class GiftHistoryItemClickListener @Inject constructor(
    private val repository: P2pGiftingRepository,
    private val loginStorage: ILoginStorage
) {
    /**
     * This only acts on unread receiver rows. It flips the flag and redraws the row before the
     * network call, so the row changes at once. The request runs on the client-wide scope rather
     * than an activity scope, so navigating away does not cancel it.
     */
    private fun markReadState(
        model: GiftCardVO,
        item: GiftHistoryUiModel.Receiver,
        adapter: GiftHistoryListAdapter,
        position: Int
    ) {
        if (!item.isRead) {
            item.isRead = true
            adapter.notifyItemChanged(position)
            ClientHelper.clientScope.launch {
                try {
                    repository.updateGiftReadStatus(
                        UpdateGiftReadStateRequest(
                            loginStorage.getAccountId(),
                            model.orderId.toValidString()
                        )
                    )
                } catch (e: RpcApiException) {
                    // Only RpcApiException is caught, and it is only logged. The local flag stays
                    // true, so a failed update is not retried and the row keeps showing as read.
                    LogUtils.w(e.message.toValidString())
                }
            }
        }
    }

    /**
     * The adapter item, not the passed model, decides the branch. The model only supplies the
     * order id and the detail screen's data.
     */
    fun onClick(
        activity: Activity,
        adapter: GiftHistoryListAdapter,
        position: Int,
        model: GiftCardVO
    ) {
        when (val item = adapter.getItem(position)) {
            is GiftHistoryUiModel.Receiver -> {
                markReadState(model, item, adapter, position)
                // The read marking is started before navigation, so the row is already redrawn
                // when the user comes back.
                activity.startReceiveGiftDetailActivity(model, null, null)
            }
            is GiftHistoryUiModel.Sender -> startSentGiftDetailActivity(activity, model)
        }
    }
}
