/*
 * Holds one voucher as Gson reads it from JSON, with prices, discount and sold count kept as
 * strings, and implements Serializable so the object can be passed whole.
 */
package my.com.dorrevia.near_me.data.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Keep stops code shrinking from renaming these fields, which Gson matches to JSON keys by name;
 * only the tags key is mapped explicitly, onto tagList.
 */
@Keep
data class VoucherRes(
    val id: String = "",
    val displayName: String? = "",
    val standSalePrice: String? = "",
    val currency: String? = "",
    val promoSalePrice: String? = "",
    val discount: String? = "",
    val images: List<String?>? = emptyList(),
    @SerializedName("tags")
    val tagList: List<String?>? = emptyList(),
    val description: String? = "",
    val instruction: String? = "",
    val tc: String? = "",
    val faq: String? = "",
    val quantitySold: String? = "",
    val userGet: Int? = 0,
    val outStock: Boolean = false, // 库存
    val status: String,
    val outDate: Boolean = false, // 是否过期了
    val recentInventory: RecentlyInventory?
) : Serializable
