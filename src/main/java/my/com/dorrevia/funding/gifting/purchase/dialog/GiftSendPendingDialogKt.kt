package my.com.dorrevia.funding.gifting.purchase.dialog

/**
 * Keys GiftSendPendingDialog looks up by translate; the string resources are the fallback texts.
 */
const val GIFT_SEND_PENDING_MSG = "gift.send.pending.msg"

const val GIFT_SEND_PENDING_CTA = "gift.send.pending.cta"

const val GIFT_SEND_PENDING_TITLE = "gift.send.pending.title"
