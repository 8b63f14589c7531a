/*
 * Converts a provider's voucher response into a domain product. Null strings become empty, and the
 * voucher list is filtered to complete entries and mapped to domain items. Pagination is converted
 * last. toNearMeProduct is the entry point, and its private helper relies on the item DTO's own
 * validity checks.
 */
package my.com.dorrevia.merchant.near_me.main.data.dto

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import my.com.dorrevia.common.pagination.PaginationResponseDTO
import my.com.dorrevia.common.pagination.toPagination
import my.com.dorrevia.merchant.near_me.main.domain.NearMeVoucherProduct
import my.com.dorrevia.merchant.near_me.main.domain.VoucherItem

public class NearMeProductResponseDTO(
    val merchantOrderRedirectUrl: String? = null,
    val iconPath: String? = null,
    val serviceProviderCode: String? = null,
    val serviceProviderName: String? = null,
    @SerializedName("serviceProviderProduct")
    val vouchers: List<NearMeVoucherProductResponseDTO>? = null,
    val pagination: PaginationResponseDTO? = null,
) : Serializable {

    @Throws(IllegalStateException::class)
    fun toNearMeProduct(): NearMeVoucherProduct {
        return NearMeVoucherProduct(
            merchantOrderRedirectUrl = merchantOrderRedirectUrl.orEmpty(),
            iconPath = iconPath.orEmpty(),
            serviceProviderCode = serviceProviderCode.orEmpty(),
            serviceProviderName = serviceProviderName.orEmpty(),
            voucherItems = vouchers?.toValidVoucherItems() ?: emptyList(),
            pagination = pagination.toPagination()
        )
    }

    private fun List<NearMeVoucherProductResponseDTO>.toValidVoucherItems(): List<VoucherItem> {
        // An entry is dropped if its name, code or image URL is null or empty, or if its nett
        // price fails its own check.
        return filter {
            it.isProductNameValid() &&
                    it.isProductCodeValid() &&
                    it.isProductImageUrlValid() &&
                    it.isNettPriceValid()
        }.map {
            it.toVoucherItem()
        }
    }
}
