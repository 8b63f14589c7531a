/*
 * Supplies the auto-apply voucher banner texts by passing each property's i18n key and string
 * resource to translate. Every property is a getter, so the lookup runs again on each read and
 * nothing is cached.
 */
package my.com.dorrevia.promo.ui.i18n

import my.com.dorrevia.common.R
import my.com.dorrevia.common.multilingual.translate

class LoyaltyAutoApplyVoucherI18n : ILoyaltyAutoApplyVoucherI18n {
    override val autoApplyVoucherSectionTitle: String
        get() = translate(
            "loyalty.apply.voucher.banner.title",
            R.string.promo_loyalty_apply_voucher_banner_title
        )
    override val autoApplyVoucherTips: String
        get() = translate(
            "loyalty.apply.voucher.banner.bottom.label",
            R.string.promo_loyalty_apply_voucher_banner_bottom_label
        )

    /**
     * The default tips and default name have their own keys, separate from the non-default ones,
     * so changing one translation leaves the other as it is.
     */
    override val autoApplyVoucherDefaultTips: String
        get() = translate(
            "loyalty.apply.voucher.banner.default.bottom.label",
            R.string.promo_loyalty_apply_voucher_banner_default_bottom_label
        )

    override val autoApplyVoucherDefaultName: String
        get() = translate(
            "loyalty.apply.voucher.banner.default.name",
            R.string.promo_loyalty_apply_voucher_banner_default_name
        )

    /**
     * autoApplyVoucherDescriptionDefault reads the key ending in view.more, not one named after
     * description, so searching for keys by property name will not find it.
     */
    override val autoApplyVoucherDescriptionDefault: String
        get() = translate(
            "loyalty.apply.voucher.banner.default.view.more",
            R.string.promo_loyalty_apply_voucher_banner_default_view_more
        )

    override val autoApplyVoucherButton: String
        get() = translate(
            "loyalty.apply.voucher.banner.button",
            R.string.promo_loyalty_apply_voucher_banner_button
        )


}
