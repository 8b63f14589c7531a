/*
 * Turns a Vouchers record into a VoucherItemData for search results. filter decides whether a
 * record is kept, and toVoucherItemData fills each display field. Missing values become empty
 * strings or 0.0. Both functions prefer a non-empty highlight description over the plain one, and
 * both use VoucherType to classify the record.
 */
@file:JvmName("VoucherItemDataKt")

package my.com.dorrevia.search.ui.result.domain

import my.com.dorrevia.search.common.utils.toFormattedString
import my.com.dorrevia.search.data.searchresult.model.SearchLink
import my.com.dorrevia.search.data.searchresult.model.Vouchers

// Supported voucher types always pass; others need a title (unless full image), description, point cost and link.
fun Vouchers.filter(): Boolean {
    // Because && binds tighter than ||, a supported type alone returns true. A null voucherType
    // becomes "", which matches no type, so such a record must pass every remaining check.
    return (VoucherType.isSupportedType(this.voucherType ?: "")) || ((this.imageType == "FULL") || !this.title.isNullOrEmpty())
            && !(this.highlightVoucherDescription?.takeIf { it.isNotEmpty() } ?: this.voucherDescription).isNullOrEmpty()
            && (this.pointCost?.let { it.toFormattedString() } ?: "").isNotEmpty()
            && !this.link.isNullOrEmpty()
}

@JvmName("toVoucherItemData")
fun Vouchers.toVoucherItemData(): VoucherItemData {
    // Reward costs that are missing or non-numeric, such as "abc", become 0.0. REDIR_VOUCHER
    // records take their link from the CTA redirection fields. Every other record gets an
    // "internal" link built from link.
    return VoucherItemData(
        title = this.title ?: "",
        subTitle = this.subTitle ?: "",
        description = this.highlightVoucherDescription?.takeIf { it.isNotEmpty() } ?: this.voucherDescription ?: "",
        postCost = this.pointCost?.let { it.toFormattedString() } ?: "",
        originalPostCost =
        this.originalCost?.let { it.toFormattedString() } ?: "",
        rewardCost =
        this.rewardRedemptionCost?.toDoubleOrNull() ?: 0.0,
        rewardOriginalCost =
        this.rewardOriginalCost?.toDoubleOrNull() ?: 0.0,
        rewardPointCost =
        this.rewardPointCost?.let { it.toFormattedString() } ?: "",
        imageUrl = this.voucherLogo ?: "",
        isFullImg = this.imageType == "FULL",
        isRedirect = this.voucherType == VoucherType.REDIR_VOUCHER.type,
        link =
        if (this.voucherType == VoucherType.REDIR_VOUCHER.type)
            SearchLink(this.ctaRedirectionType, this.ctaRedirectionUrl)
        else
            SearchLink("internal", this.link ?: ""),
        prizeId = this.prizeId?:""
    )
}
