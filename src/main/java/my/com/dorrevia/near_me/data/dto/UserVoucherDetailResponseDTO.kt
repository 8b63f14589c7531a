/*
 * Turns a voucher-detail network response into the single state object the voucher redeem screen
 * renders. The one mapping method reads the voucher, its redeem detail and the brand info from the
 * query result. It builds the price and inventory block, the buy-screen section, a validity range
 * and the voucher-code dialog, then nests them in a VoucherRedeemState. Missing nullable fields
 * fall back to empty strings, zero, false or empty lists instead of failing.
 */
package my.com.dorrevia.near_me.data.dto

import androidx.annotation.Keep

import com.clevertap.android.sdk.isNotNullAndBlank
import com.torlador.networksdk.common.model.rest.NetworkRestResponse

import my.com.dorrevia.common.utils.formatTimestamp
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopDetail
import my.com.dorrevia.near_me.domain.voucher_redeem.CountdownState
import my.com.dorrevia.near_me.domain.voucher_redeem.VoucherCodeDialogState
import my.com.dorrevia.near_me.domain.voucher_redeem.VoucherRedeemState
import my.com.dorrevia.near_me.domain.voucher_to_buy.VoucherInfoState
import my.com.dorrevia.near_me.domain.voucher_to_buy.VoucherToBuyScreenState

@Keep
data class UserVoucherDetailResponseDTO(
    val userVoucherQueryDetail: UserVoucherQueryRes
    ) : NetworkRestResponse()
{
    /**
     * The result is always marked successful (isSuccess true, isLoading and isError false),
     * whatever fields the response lacks.
     */
    fun mapToVoucherRedeemState():VoucherRedeemState{

            val voucherDetail = userVoucherQueryDetail.voucher
            val voucherRedeemDetail = userVoucherQueryDetail.voucherRedeemDetail
            // Price prefers the promo price and falls back to the standard price, and non-numeric
            // strings count as missing. Promo "12.50" with standard "20" gives price 12.5 and
            // original 20.0, while no promo gives price 20.0 and original 0.0. A per-user limit of
            // 5 with userGet 2 gives maxQuantity 3.
            val voucherInfoState = VoucherInfoState(
                voucherTitle = voucherDetail?.displayName ?: "",
                voucherPrice = voucherDetail?.promoSalePrice?.toDoubleOrNull() ?: voucherDetail?.standSalePrice?.toDoubleOrNull() ?: 0.0,

                // the original price is only shown when a promo price exists
                voucherOriginalPrice = if (voucherDetail?.promoSalePrice.isNotNullAndBlank())
                    voucherDetail?.standSalePrice?.toDoubleOrNull() ?: 0.0
                else 0.0,

                currency = voucherDetail?.currency ?: "",
                voucherDiscount = voucherDetail?.discount ?: "",

            voucherTags = voucherDetail?.tagList ?: emptyList(),
                voucherSold = voucherDetail?.quantitySold ?: "",

                maxQuantity = (voucherDetail?.recentInventory?.claimsPurchasePerUser
                    ?: 99) - (voucherDetail?.userGet ?: 0),   // the maxPurchaseLimit defaults to 99, minus the quantity the user already got
                voucherImg = voucherDetail?.images?.firstOrNull() ?: "",
                validTimeDisplay = ""
            )

        // This is null when brandInfo is absent, and the screen then hides the store section and
        // gets an empty ShopDetail placeholder.
        val shopDetail = userVoucherQueryDetail.brandInfo?.mapToShopDetail()

                // isEnable turns false once the voucher is redeemed, and a missing hasRedeemed
                // counts as not redeemed.
                val voucherToBuyScreenState = VoucherToBuyScreenState(
                    isLoading = false,
                    isError = false,
                    isSuccess = true,
                    headImgList = voucherDetail?.images ?: emptyList(),
                    voucherInfoState = voucherInfoState,
                    storeInfoState = shopDetail ?: ShopDetail(),
                    showStoreSection = shopDetail != null,
                    voucherDescription = voucherDetail?.description ?: "",
                    voucherTerms = voucherDetail?.tc ?: "",
                    voucherHowToUse = voucherDetail?.instruction ?: "",
                    voucherFAQUrl = voucherDetail?.faq ?: "",
                    isEnable = !(voucherRedeemDetail?.hasRedeemed ?: false)
                )


            val activeTime = formatTimestamp(voucherDetail?.recentInventory?.redemptionStartTime?.toLongOrNull(), "d MMM yyyy")
            val expiryTime = formatTimestamp(voucherDetail?.recentInventory?.redemptionEndTime?.toLongOrNull(), "d MMM yyyy")
            // The range reads "start - end", and a null expiry is shown as an empty string, so the
            // text then ends with the dash.
            val validityTxtInfo = "$activeTime - ${expiryTime ?: ""}"

            // The dialog starts hidden, and the countdown counts as finished when remainingTime is
            // zero, negative or missing: 0 gives true and 120 gives false.
            val checkoutDetail = VoucherCodeDialogState(
                isVisible = false,
                voucherTitle = voucherDetail?.displayName ?: "",
                voucherOrderId = voucherRedeemDetail?.voucherOrderId ?: "",
                voucherCodeDisplay = voucherRedeemDetail?.voucherCodeValue ?: "",
                redeemTimeDisplay = formatTimestamp((voucherRedeemDetail?.redeemTime ?: "").toLongOrNull()),
                countdownState = CountdownState(
                    remainingSeconds = voucherRedeemDetail?.remainingTime ?: 0L ,
                    isFinished =  (voucherRedeemDetail?.remainingTime ?: 0L) <= 0L,
                )
            )

            // isExpired comes from the redeem detail's isExpired(), defaulting to false when absent.
            val redeemState = VoucherRedeemState(
                detailState = voucherToBuyScreenState,
                validTime = validityTxtInfo,
                isRedeemDone = voucherRedeemDetail?.hasRedeemed ?: false,
                dialogState = checkoutDetail,
                remainTimeConfigDisplay = voucherRedeemDetail?.remainingConfigTimeDisplay ?: "",
                isExpired = voucherRedeemDetail?.isExpired() ?: false
            )

        return redeemState
    }
}
