/*
 * Translates the voucher detail labels by key for VoucherDetailI18n. Fixed labels are getters.
 * Texts with a variable part are functions that hand TNGLangPlaceHolderBuilder the value along
 * with the translated template that holds the $$$0$$$ marker.
 */
package my.com.dorrevia.near_me.ui.voucher

import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.common.multilingual.translate

/**
 * The voucher detail texts from the language pack; each read translates again, so text follows the
 * current language, with the English text as fallback.
 */
open class MLVoucherDetailI18n : VoucherDetailI18n {
    override val storeInfoTitle: String
        get() = translate("near.me.voucher.detail.store.info.title", "Store Info")

    /**
     * The count goes in as plain toString digits, and one key serves every count, so the wording
     * has no separate singular or plural form.
     */
    override fun getViewAllOutletsText(count: Int): String =
        TNGLangPlaceHolderBuilder(count.toString()).build(
            translate("near.me.voucher.detail.view.all.outlets", "View all \$\$\$0\$\$\$ outlets")
        )

    override val validityTitle: String
        get() = translate("near.me.voucher.detail.validity.title", "Validity")

    override val FAQTitle: String
        get() = translate("near.me.voucher.detail.faq.title", "FAQ")

    override val termsAndConditionsTitle: String
        get() = translate("near.me.voucher.detail.tnc.title", "Terms & Conditions")

    override val howToUseTitle: String
        get() = translate("near.me.voucher.detail.how.to.use.title", "How does it work?")

    override val buyVoucherDesc: String
        get() = translate("near.me.voucher.detail.buy.voucher.desc", "Buy voucher")

    override val redeemVoucherDesc: String
        get() = translate("near.me.voucher.detail.redeem.voucher.desc", "Redeem")

    override val visitStoreDesc: String
        get() = translate("near.me.voucher.detail.visit.store.desc", "Visit the store")

    /**
     * soldCount arrives already as text, so any number formatting is the caller's job.
     */
    override fun getSoldCountDesc(soldCount: String): String =
        TNGLangPlaceHolderBuilder(soldCount).build(
            translate("near.me.voucher.detail.sold.count", "\$\$\$0\$\$\$ sold")
        )

    /**
     * Fixed text with no count; the limit value appears only in getLimitInfoDesc.
     */
    override val purchaseLimitDesc: String
        get() = translate("near.me.voucher.detail.purchase.limit", "You’ve hit the purchase limit for this voucher.")

    override fun getLimitInfoDesc(limit: String): String {
        // With no limit value, only the non-refund sentence is shown, as in the preview texts.
        return if (limit.isEmpty()) {
            translate("near.me.voucher.detail.non.refundable", "Vouchers are non-refundable once purchased.")
        } else {
            // Any non-empty limit, such as "2", goes into a template whose sentence ends with the
            // same non-refund wording that the empty case shows alone.
            TNGLangPlaceHolderBuilder(limit).build(
                translate("near.me.voucher.detail.limit.info", "Limited to \$\$\$0\$\$\$ per user. Vouchers are non-refundable once purchased.")
            )
        }
    }

    override val buyNowButtonText: String
        get() = translate("near.me.voucher.detail.buy.now", "Buy now")
}
