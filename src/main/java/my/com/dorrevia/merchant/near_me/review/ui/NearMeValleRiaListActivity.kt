package my.com.dorrevia.merchant.near_me.review.ui

/**
 * Intent extra key for passing a review to this list screen.
 */
const val REVIEW_KEY ="review_key"
