package my.com.dorrevia.merchant.near_me.review.ui

/**
 * Argument key under which the dialog reads the selected review's index.
 */
const val NEAR_ME_REVIEW_DIALOG_ARGS_KEY = "selectedIndex"
