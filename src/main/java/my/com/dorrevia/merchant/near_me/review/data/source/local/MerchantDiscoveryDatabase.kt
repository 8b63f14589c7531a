/*
 * Room database over the review, business-tag and review-content tables, reached through one DAO.
 */
package my.com.dorrevia.merchant.near_me.review.data.source.local

import androidx.room.Database
import androidx.room.RoomDatabase

import my.com.dorrevia.merchant.api.near_me.data.entities.DiscoveryBusinessTagEntity
import my.com.dorrevia.merchant.api.near_me.data.entities.DiscoveryReviewContentEntity
import my.com.dorrevia.merchant.api.near_me.data.entities.DiscoveryReviewEntity

/**
 * Version 1 with schema export off. Changing an entity needs a version bump plus a migration or
 * fallback, or Room fails on open.
 */
@Database(
    entities = [
        DiscoveryReviewEntity::class,
        DiscoveryBusinessTagEntity::class,
        DiscoveryReviewContentEntity::class
    ],
    version = 1,
    exportSchema = false
)
abstract class MerchantDiscoveryDatabase : RoomDatabase() {
    abstract fun discoveryDao(): MerchantDiscoveryDao
}
