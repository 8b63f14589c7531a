/*
 * Holds the table and column names shared by the discovery entities, and the parent review row
 * they all hang off. DiscoveryReviewEntity flattens one review, with its merchant, reviewer and
 * engagement data, into the merchant_discovery table. The tag and content tables point back to its
 * id through discovery_id.
 */
package my.com.dorrevia.merchant.api.near_me.data.entities

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import my.com.dorrevia.merchant.api.near_me.data.ReviewExtendInfo
import my.com.dorrevia.merchant.api.near_me.data.ThirdPartyAcquisition

const val MERCHANT_DISCOVERY_TABLE_NAME = "merchant_discovery"
const val DISCOVERY_PRIMARY_KEY = "id"

const val MERCHANT_DISCOVERY_REVIEW_CONTENT_TABLE_NAME = "merchant_review_content"
/**
 * Same value as DISCOVERY_PRIMARY_KEY; the content entity uses this constant for its key column as
 * well.
 */
const val DISCOVERY_BUSINESS_TAG_PRIMARY_KEY = "id"

const val MERCHANT_DISCOVERY_BUSINESS_TAG_TABLE_NAME = "merchant_business_tag"
/**
 * Column in both child tables that holds the id of the parent merchant_discovery row.
 */
const val DISCOVERY_FOREIGN_KEY = "discovery_id"

/**
 * With autoGenerate, an id of 0 tells Room to let SQLite assign the key on insert. The fields of
 * tpa and extendInfo become columns of this same table. When all of those columns are null, Room
 * reads the property back as null.
 */
@Entity(tableName = "merchant_discovery")
data class DiscoveryReviewEntity (
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id") val id: Long = 0,
    val reviewId: String = "",
    val partnerMerchantId: String = "",
    val outletId: String = "",
    val partnerOutletId: String = "",
    val merchantId: String = "",
    val merchantName: String = "",
    val merchantAvgRating: Float = 0f,
    val reviewRating: Float = 0f,
    val reviewComment: String = "",
    val contentThumbnail: String = "",
    val userName: String = "",
    val userPhoto: String = "",
    val likeCount: Long = 0L,
    val shareCount: Long = 0L,
    val likeStatus: Boolean = false,
    val reviewDatetime: String = "",
    val priceRange: String = "",
    val reviewStatus: String = "",
    val lastPlayedPosition: Long = 0,
    val isShowReviewStatus: Boolean = true,
    val isGoogleReview: Boolean = false,
    val reviewType: String = "",
    val reviewerId: String = "",
    @Embedded
    val tpa: ThirdPartyAcquisition? = null,
    @Embedded
    val extendInfo: ReviewExtendInfo? = null,
    val distance: String? = null,
    val totalReviews: Int = 0,
    val priceRangeMode: String = ""
)
