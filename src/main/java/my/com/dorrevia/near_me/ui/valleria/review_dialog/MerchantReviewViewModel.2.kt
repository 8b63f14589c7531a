package my.com.dorrevia.near_me.ui.valleria.review_dialog

/**
 * Server error code compared against a response; the string must match the backend value exactly.
 */
const val MERCHANT_REVIEW_RISK_REJECT_ERROR_CODE = "TE511015121"
const val MERCHANT_REVIEW_TOKEN_EXPIRED_ERROR_CODE = "TE511015115"
