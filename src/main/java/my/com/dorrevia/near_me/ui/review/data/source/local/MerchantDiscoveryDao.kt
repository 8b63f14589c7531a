/*
 * Room access to the cached review feed. Each insert writes one table, and insertDiscoveryReview
 * returns the new row id. Content and tag rows reference a review row through discovery_id, so the
 * review row must exist before its children are inserted.
 */
package my.com.dorrevia.near_me.ui.review.data.source.local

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

    @Insert
    suspend fun insertDiscoveryReview(discoveryReview: DiscoveryReviewEntity): Long

    @Insert
    suspend fun insertDiscoveryReviewContents(reviewContents: List<DiscoveryReviewContentEntity>)

    @Insert
    suspend fun insertDiscoveryBusinessTags(businessTags: List<DiscoveryBusinessTagEntity>)

    /**
     * Runs the select, and any related rows its result type pulls in, inside one transaction.
     */
    @Transaction
    @Query("SELECT * FROM merchant_discovery")
    suspend fun getAll(): List<DiscoveryWithBusinessTagsAndReviewContent>

    /**
     * Deletes only review rows; with foreign keys on, the cascade on both child tables removes
     * their tags and contents too.
     */
    @Query("DELETE FROM merchant_discovery")
    suspend fun deleteAll()

}
