package my.com.dorrevia.common.merchant

/**
 * User has exceeded the self review count.
 */
const val REVIEW_LIMIT_TOKEN_ERROR = "TE511007208"
