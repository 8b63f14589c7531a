/*
 * Room access to the merchant_discovery table and its tag and content entities, read together and
 * inserted one table at a time.
 */
package my.com.dorrevia.merchant.near_me.review.data.source.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction

import my.com.dorrevia.merchant.api.near_me.data.entities.DiscoveryBusinessTagEntity
import my.com.dorrevia.merchant.api.near_me.data.entities.DiscoveryReviewContentEntity
import my.com.dorrevia.merchant.api.near_me.data.entities.DiscoveryReviewEntity
import my.com.dorrevia.merchant.api.near_me.data.entities.DiscoveryWithBusinessTagsAndReviewContent

@Dao
interface MerchantDiscoveryDao {

    @Transaction
    @Query("SELECT * FROM merchant_discovery")
    suspend fun getAll(): List<DiscoveryWithBusinessTagsAndReviewContent>

    /**
     * Returns the row id assigned to the inserted review.
     */
    @Insert
    suspend fun insertDiscoveryReview(discoveryReview: DiscoveryReviewEntity): Long

    @Insert
    suspend fun insertDiscoveryBusinessTags(businessTags: List<DiscoveryBusinessTagEntity>)

    @Insert
    suspend fun insertDiscoveryReviewContents(reviewContents: List<DiscoveryReviewContentEntity>)

    @Query("DELETE FROM merchant_discovery")
    suspend fun deleteAll()
}
