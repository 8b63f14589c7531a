/*
 * Supplies fixed English text for each member of VoucherDetailI18n. Values that change are
 * inserted with TNGLangPlaceHolderBuilder: the argument fills the $$$0$$$ slot in each template.
 * The class is open, so a subclass can override single strings and keep the rest.
 */
package my.com.dorrevia.near_me.ui.voucher

import androidx.compose.runtime.internal.StabilityInferred
import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder

@StabilityInferred(parameters = 1)
open class PreviewVoucherDetailI18n : VoucherDetailI18n {
    override val termsAndConditionsTitle: String
        get() = "Terms & Conditions"

    override val FAQTitle: String
        get() = "FAQ"

    override val validityTitle: String
        get() = "Validity"

    override fun getSoldCountDesc(soldCount: String): String {
        // soldCount is inserted as given, so any formatting must already be applied by the caller.
        return TNGLangPlaceHolderBuilder(soldCount).build("\$\$\$0\$\$\$ sold")
    }

    override fun getLimitInfoDesc(limit: String): String {
        // An empty limit means no per-user cap is shown, so only the refund notice is returned.
        return if (limit.isEmpty()) {
            "Vouchers are non-refundable once purchased."
        } else {
            TNGLangPlaceHolderBuilder(limit).build("Limited to \$\$\$0\$\$\$ per user. Vouchers are non-refundable once purchased.")
        }
    }

    override val purchaseLimitDesc: String
        get() = "You’ve hit the purchase limit for this voucher."

    override val howToUseTitle: String
        get() = "How does it work?"

    override val storeInfoTitle: String
        get() = "Store Info"

    override fun getViewAllOutletsText(count: Int): String {
        // The Int is turned into a String first, because the builder takes string values.
        return TNGLangPlaceHolderBuilder(count.toString()).build("View all \$\$\$0\$\$\$ outlets")
    }

    override val visitStoreDesc: String
        get() = "Visit the store"

    override val buyVoucherDesc: String
        get() = "Buy voucher"

    override val redeemVoucherDesc: String
        get() = "Redeem"

    override val buyNowButtonText: String
        get() = "Buy now"
}
