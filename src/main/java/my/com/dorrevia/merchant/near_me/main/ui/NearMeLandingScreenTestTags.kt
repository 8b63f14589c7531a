/*
 * Test tag string that UI tests use to find the voucher listing header.
 */
package my.com.dorrevia.merchant.near_me.main.ui

public object NearMeLandingScreenTestTags {
    public const val VOUCHER_LISTING_HEADER: String = "explore_voucher_header"
}
