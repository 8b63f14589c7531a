/*
 * Returns fixed English texts for the auto-apply voucher banner without calling translate, for use
 * wherever ILoyaltyAutoApplyVoucherI18n is expected but no translation data is needed.
 */
package my.com.dorrevia.promo.ui.i18n

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport

@ExcludeFromGeneratedJacocoReport
class LoyaltyAutoApplyVoucherI18nPreview : ILoyaltyAutoApplyVoucherI18n {
    override val autoApplyVoucherDescriptionDefault: String
        get() = "Tap to view more details"
    override val autoApplyVoucherSectionTitle: String
        get() = "We’ve applied this voucher for you!"
    /**
     * The dollar signs are escaped so Kotlin keeps the two numbered placeholder markers as literal
     * text, and they are left unfilled here.
     */
    override val autoApplyVoucherTips: String
        get() = "You’ve just earned \$\$\$0\$\$\$ cashback with \$\$\$1\$\$\$ points."
    override val autoApplyVoucherDefaultTips: String
        get() = "You’ve just earned cashback with GOrewards points."
    override val autoApplyVoucherDefaultName: String
        get() = "My reward"
    override val autoApplyVoucherButton: String
        get() = "Used"

}
