package my.com.dorrevia.payment.tpa.review

/**
 * These keys name values passed between screens; renaming a value breaks any reader still using
 * the old string.
 */
const val MERCHANT_ID = "merchant_id"

const val TERMINAL_ID = "terminal_id"

const val REVIEW_KEY = "review_key"

const val REVIEW_TYPE = "review_type"

const val PENDING_REVIEW_ID = "pendingReviewId"

const val REVIEW_START = "review_start"

const val MERCHANT_NAME = "merchant_name"

const val MERCHANT_PHOTO = "merchantPhoto"

/**
 * Upper bound on photos attached to one review.
 */
const val MAX_PHOTOS = 5

const val ACQUIREMENT_ID = "acquirement_id"

const val REVIEW_TOKEN = "review_token"

const val PRODUCT_CODE = "productCode"

const val PAYMENT_OUTLET = "outlet"

const val PAYMENT_AMOUNT = "paymentAmount"

const val PAYMENT_TIME = "paymentTime"

const val SUB_MERCHANT_ID = "subMerchantId"
