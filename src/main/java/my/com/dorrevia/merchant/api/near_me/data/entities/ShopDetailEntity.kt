/*
 * Stores one shop's detail as a Room row in merchant_shop_detail, tied to a parent ShopEntity
 * through shop_id. The @Embedded fields spread distance, business-hour status, location and rating
 * breakdown into columns of this same table. toShopDetail rebuilds the domain ShopDetail, but the
 * caller must pass in the tags and hours, since this row has no columns for them.
 */
package my.com.dorrevia.merchant.api.near_me.data.entities

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

import my.com.dorrevia.merchant.api.near_me.data.shop.ShopBusinessHour
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopDetail
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopRatingBreakdown

/**
 * Cascade on delete and update means removing a ShopEntity, or changing its id, removes or
 * re-points its detail rows too.
 */
@Entity(
    tableName = "merchant_shop_detail",
    foreignKeys = [ForeignKey(
        entity = ShopEntity::class,
        parentColumns = ["id"],
        childColumns = ["shop_id"],
        onDelete = ForeignKey.CASCADE,
        onUpdate = ForeignKey.CASCADE
    )]
)
/**
 * The default of 0 on shopDetailId lets Room assign the id on insert. Because every field has a
 * default, the entity can also be built with no arguments.
 */
data class ShopDetailEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var shopDetailId: Long = 0,
    val merchantName: String = "",
    val merchantProfileImageUrl: String = "",
    val priceRangeMode: String = "",
    val averageRatings: Float = 0f,
    @Embedded
    val distance: ShopDistanceEntity = ShopDistanceEntity(),
    @Embedded
    val businessHourStatusDisplay: ShopBusinessHourStatusDisplayEntity = ShopBusinessHourStatusDisplayEntity(),
    @Embedded
    val locationDetails: ShopLocationDetailsEntity = ShopLocationDetailsEntity(),
    val contactNo: String = "",
    @ColumnInfo(name = "shop_id", index = true)
    val shopIdForeignKey: Long = 0,
    val isMmp: Boolean = false,
    val isCampaign : Boolean = false,
    val totalReviews : Int = 0,
    @Embedded
    val ratingBreakdown: ShopRatingBreakdown = ShopRatingBreakdown()
) {
    /**
     * The shopDetailId and shopIdForeignKey keys are dropped here, so the result carries no
     * database identity.
     */
    fun toShopDetail(
        businessTags: List<String>,
        businessHours: List<ShopBusinessHour>
    ): ShopDetail {
        // ratingBreakdown is already the domain type, so it is passed through unchanged; the
        // embedded entities are converted.
        return ShopDetail(
            merchantName = merchantName,
            merchantProfileImageUrl = merchantProfileImageUrl,
            priceRangeMode = priceRangeMode,
            averageRatings = averageRatings,
            isMmp = isMmp,
            isCampaign = isCampaign,
            distance = distance.toShopDistance(),
            businessHourStatusDisplay = businessHourStatusDisplay.toShopBusinessHourStatusDisplay(),
            businessTags = businessTags,
            businessHours = businessHours,
            locationDetails = locationDetails.toShopLocationDetails(),
            contactNo = contactNo,
            totalReviews = totalReviews,
            ratingBreakdown = ratingBreakdown
        )
    }
}
