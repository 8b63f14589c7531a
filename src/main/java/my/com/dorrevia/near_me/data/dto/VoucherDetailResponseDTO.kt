/*
 * Turns the voucher-detail network response into the buy screen's state. Missing voucher fields
 * fall back to empty strings, zeros or a cap of 99. Stock, date, status and per-user limit then
 * decide whether buying is enabled. A null brand hides the store section.
 */
package my.com.dorrevia.near_me.data.dto

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.clevertap.android.sdk.isNotNullAndBlank
import com.torlador.networksdk.common.model.rest.NetworkRestResponse
import my.com.dorrevia.common.utils.formatTimestamp
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopDetail
import my.com.dorrevia.near_me.domain.voucher_to_buy.VoucherInfoState
import my.com.dorrevia.near_me.domain.voucher_to_buy.VoucherToBuyScreenState
import my.com.dorrevia.near_me.domain.voucher_to_buy.VoucherToBuyState

@Keep
@StabilityInferred(parameters = 0)
data class VoucherDetailResponseDTO(
  val voucher: VoucherRes,
  val brandInfo: BrandInfoRes?
) : NetworkRestResponse() {

  /**
   * Reads only this DTO, so the result always reports loading finished and success.
   */
  fun mapToVoucherDetailStatus(): VoucherToBuyState {
    val productName = voucher.displayName ?: ""
    // Uses the promo price if it parses as a number, else the standard price, else 0.0. For
    // example, promo "12.50" with standard "20" gives 12.5.
    val finalPrice = if (voucher.promoSalePrice?.toDoubleOrNull() == null) {
      voucher.standSalePrice?.toDoubleOrNull() ?: 0.0
    } else {
      voucher.promoSalePrice?.toDoubleOrNull() ?: 0.0
    }
    // The standard price is kept as the crossed-out price only when a promo string is present,
    // even if that promo fails to parse.
    val initialPrice = if (voucher.promoSalePrice.isNotNullAndBlank()) {
      voucher.standSalePrice?.toDoubleOrNull() ?: 0.0
    } else 0.0

    val priceUnit = voucher.currency ?: ""

    val discount = voucher.discount ?: ""
    val tagList = voucher.tagList.orEmpty().filterNotNull()
    val sold = voucher.quantitySold ?: ""
    // Purchases left for this user; the cap is 99 when no per-user limit is set
    val maxCap =
      (voucher.recentInventory?.claimsPurchasePerUser ?: 99) - (voucher.userGet ?: 0)
    val thumbnailUrl = voucher.images?.firstOrNull() ?: ""
    // Empty when there is no per-user limit, unlike maxCap, which assumes 99 in that case.
    val max = (voucher.recentInventory?.claimsPurchasePerUser ?: "").toString()
    val date1 = formatTimestamp(voucher.recentInventory?.redemptionStartTime?.toLongOrNull(), "d MMM yyyy")
    val date2 = formatTimestamp(voucher.recentInventory?.redemptionEndTime?.toLongOrNull(), "d MMM yyyy")
    val redeemableDate = "$date1 - $date2"

    val voucherInfoState = VoucherInfoState(
      productName, finalPrice, initialPrice, priceUnit,
      discount, tagList, sold, maxCap,
      thumbnailUrl, max, redeemableDate
    )

    val shopDetail = brandInfo?.mapToShopDetail()

    // Sold out here depends only on this user's count reaching 99, not on stock.
    val isSoldOut = (voucher.userGet ?: 0) >= 99

    val isActive = !voucher.outStock && !voucher.outDate && voucher.status != "OFFLINE" && !isSoldOut

    // With no per-user limit this is never reached. For example, limit 2 and userGet 2 gives true
    // and disables buying.
    val userLimitReached = voucher.recentInventory?.claimsPurchasePerUser?.let {
      (voucher.userGet ?: 0) >= it
    } ?: false
    // isEnable and buyButtonEnable get the same value.
    val isEnabled = isActive && !userLimitReached

    val voucherToBuyScreenState = VoucherToBuyScreenState(
      isLoading = false,
      isSuccess = true,
      isEnable = isEnabled,
      headImgList = voucher.images.orEmpty().filterNotNull(),
      voucherInfoState = voucherInfoState,
      storeInfoState = shopDetail ?: ShopDetail(),
      showStoreSection = shopDetail != null,
      isShowHitLimit = userLimitReached,
      voucherDescription = voucher.description ?: "",
      voucherTerms = voucher.tc ?: "",
      voucherHowToUse = voucher.instruction ?: "",
      voucherFAQUrl = voucher.faq ?: "",
      buyButtonEnable = isActive && !userLimitReached
    )

    return VoucherToBuyState(
      screenState = voucherToBuyScreenState
    )
  }

}
