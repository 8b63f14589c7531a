package my.com.dorrevia.near_me.ui.valleria.review_dialog

/**
 * Argument keys for passing review data into the dialog; renaming one breaks the reads that use
 * the same key.
 */
internal const val PAYMENT_AMOUNT = "paymentAmount"
internal const val PAYMENT_OUTLET = "outlet"
internal const val MERCHANT_PHOTO = "merchantPhoto"
internal const val SUB_MERCHANT_ID = "subMerchantId"
/**
 * Pending review id
 */
internal const val PENDING_REVIEW_ID = "pendingReviewId"

/**
 * Merchant Name
 */
internal const val MERCHANT_NAME = "merchant_name"

/**
 * Merchant id
 */
internal const val MERCHANT_ID = "merchant_id"

internal const val REVIEW_TYPE = "review_type"
internal const val REVIEW_KEY = "review_key"
internal const val REVIEW_TOKEN = "review_token"
internal const val ACQUIREMENT_ID = "acquirement_id"
internal const val TERMINAL_ID = "terminal_id"

internal const val REVIEW_START = "review_start"

/**
 * Payment Time
 */
internal const val PAYMENT_TIME = "paymentTime"

internal const val PRODUCT_CODE = "productCode"

/**
 * Upper limit on photos attached to one review.
 */
internal const val MAX_PHOTOS = 5
