/*
 * Declares the six texts of the auto-apply voucher banner as read-only strings, so
 * LoyaltyAutoApplyVoucherI18n and LoyaltyAutoApplyVoucherI18nPreview can be used through one type.
 */
package my.com.dorrevia.promo.ui.i18n

interface ILoyaltyAutoApplyVoucherI18n {
    val autoApplyVoucherDescriptionDefault: String

    val autoApplyVoucherSectionTitle: String

    val autoApplyVoucherTips: String

    val autoApplyVoucherDefaultTips: String

    val autoApplyVoucherDefaultName: String

    val autoApplyVoucherButton: String
}
