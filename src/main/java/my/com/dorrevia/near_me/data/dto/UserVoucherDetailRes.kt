/*
 * Holds the detail of one user voucher, and as a Serializable it can be passed whole between
 * components.
 */
package my.com.dorrevia.near_me.data.dto

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import java.io.Serializable

/**
 * Defaults apply when a constructor argument is omitted: strings default to empty and lists to
 * empty, userGet to 0, while outStock, outDate and recentInventory default to null, so an unknown
 * flag stays distinct from false.
 */
@Keep
@StabilityInferred(parameters = 0)
data class UserVoucherDetailRes(
    val id: String = "",
    val displayName: String? = "",
    val standSalePrice: String? = "",
    val currency: String? = "",
    val promoSalePrice: String = "",
    val discount: String? = "",
    val images: List<String>? = emptyList(),
    val tagList: List<String>? = emptyList(),
    val description: String? = "",
    val instruction: String? = "",
    val tc: String? = "",
    val faq: String? = "",
    val quantitySold: String? = "",
    val userGet: Int = 0,
    val outStock: Boolean? = null,
    val status: String? = "",
    val outDate: Boolean? = null,
    val recentInventory: RecentlyInventory? = null,
) : Serializable
