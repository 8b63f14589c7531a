/*
 * Holds one voucher a user owns, with its code, name, image, redemption window, prices, discount,
 * status and currency.
 */
package my.com.dorrevia.near_me.data.dto

import androidx.annotation.Keep
import java.io.Serializable

/**
 * This is a plain class rather than a data class, so it has no generated equals, copy or toString;
 * all eleven fields are nullable strings, prices included.
 */
@Keep
class UserVoucherDetailList(val imageUrl: String?,
                            val voucherId: String?,
                            val voucherCodeId: String?,
                            val voucherName: String?,
                            val redemptionStartTime: String?,
                            val redemptionEndTime: String?,
                            val standSalePrice: String?,
                            val promoSalePrice: String?,
                            val discount: String?,
                            val status: String?,
                            val currency: String?): Serializable
