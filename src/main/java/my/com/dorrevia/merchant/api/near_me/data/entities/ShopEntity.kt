/*
 * Declares the table and column names used for the merchant shop tables, and a Room entity for the
 * merchant_shop table. The entity stores only identifiers, category fields, two flags and an
 * embedded ThirdPartyAcquisition, with no shop detail column. So toShop needs the caller to supply
 * a ShopDetail, loaded separately, to build the domain Shop.
 */
package my.com.dorrevia.merchant.api.near_me.data.entities

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import my.com.dorrevia.merchant.api.near_me.data.ThirdPartyAcquisition
import my.com.dorrevia.merchant.api.near_me.data.shop.Shop
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopDetail

const val MERCHANT_SHOP_BUSINESS_HOUR_TABLE_NAME = "merchant_shop_business_hour"
const val MERCHANT_SHOP_BUSINESS_TAG_TABLE_NAME = "merchant_shop_business_tag"
const val MERCHANT_SHOP_DETAIL_TABLE_NAME = "merchant_shop_detail"
const val MERCHANT_SHOP_OPERATING_TIME_TABLE_NAME = "merchant_shop_operating_time"
const val MERCHANT_SHOP_TABLE_NAME = "merchant_shop"
const val SHOP_BUSINESS_HOUR_FOREIGN_KEY = "shop_business_hour_id"
const val SHOP_BUSINESS_HOUR_PRIMARY_KEY = "id"
const val SHOP_DETAIL_FOREIGN_KEY = "shop_detail_id"
const val SHOP_DETAIL_PRIMARY_ID = "id"
const val SHOP_PRIMARY_KEY = "id"
const val SHOP_WITH_DETAIL_FOREIGN_KEY = "shop_id"

@Entity(tableName = MERCHANT_SHOP_TABLE_NAME)
data class ShopEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = SHOP_PRIMARY_KEY) var id: Long = 0,
    var merchantId: String = "",
    var partnerMerchantId: String = "",
    val outletId: String = "",
    val partnerOutletId: String = "",
    val bnmMerchantCategory: String = "",
    val bnmMerchantSubCategory: String = "",

    @Embedded
    val tpa: ThirdPartyAcquisition? = null,

    val isMmp: Boolean = false,
    val isCampaign: Boolean = false
) {
    fun toShop(shopDetail: ShopDetail): Shop {
        // The leading arguments are positional, so their order must match Shop's constructor; the
        // two flags are passed by name.
        return Shop(
            merchantId, partnerMerchantId, outletId, partnerOutletId, bnmMerchantCategory,
            bnmMerchantSubCategory, shopDetail, tpa, isMmp = isMmp, isCampaign = isCampaign
        )
    }
}
