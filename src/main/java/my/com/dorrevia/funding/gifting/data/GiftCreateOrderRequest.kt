/*
 * RPC request that creates a gift order from the sender, receiver, theme, activity and card
 * details.
 */
package my.com.dorrevia.funding.gifting.data

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class GiftCreateOrderRequest(
    val requestId: String,
    val senderId: String,
    val receiverId: String,
    val giftThemeId: String,
    val activityId: String,
    val receiverMobileNo: String,
    val giftCardContextVO: GiftCardContextVO
) : RpcRequest() {
    /**
     * activityType and activityEventCode are fixed values, so every request sends them unchanged.
     */
    val activityType = "DIRECT_ACTIVITY"

    val activityEventCode = "P2P_GIFTING_REWARD"
}
