/*
 * Provides the MyVoucherI18n strings as fixed English literals with no translation lookup, so the
 * text never changes with locale. The set covers the screen title, retry and explore buttons, tab
 * labels, validity prefix, banner copy, and the empty and load-failure messages.
 */
package my.com.dorrevia.near_me.ui.myvoucher

internal class PreviewMyVoucherI18n : MyVoucherI18n {
    override val title: String
        get() = "My Voucher"

    override val tryAgainText: String
        get() = "Try Again"

    override val exploreVoucherText: String
        get() = "Explore Vouchers"

    /**
     * These one-line getters work the same way as the block-form ones above: each read returns the
     * same literal.
     */
    override val toUseText: String get() = "To Use"
    override val usedExpiredText: String get() = "Used / Expired"
    override val validTimeText: String get() = "Validity:"
    override val bannerTitleText: String get() = "Couldn’t find your voucher?"
    override val noVoucherYetText: String get() = "No voucher yet"
    override val noVoucherYetMsg: String get() = "Start exploring now to grab amazing voucher deal!"
    override val cantLoadVoucherMsg: String get() = "We couldn’t load your vouchers right now. Please try again."
    override val cantLoadVoucherText: String get() = "Can’t load vouchers"
    override val bannerDescText: String get() = "Tap here to view vouchers you received or purchased previously."
    override val noVoucherUsedText: String get() = "No vouchers used or expired yet"
    override val noVoucherUsedMsg: String get() = "Once you redeem a voucher, you’ll see it here."
}
