/*
 * Declares the Room database over the review, business tag and review content entities at schema
 * version 1, with schema export off. discoveryDao is its only accessor and is implemented in
 * MerchantDiscoveryDatabase_Impl.
 */
package my.com.dorrevia.near_me.ui.review.data.source.local

import androidx.room.Database
import androidx.room.RoomDatabase

import my.com.dorrevia.merchant.api.near_me.data.entities.DiscoveryBusinessTagEntity
import my.com.dorrevia.merchant.api.near_me.data.entities.DiscoveryReviewContentEntity
import my.com.dorrevia.merchant.api.near_me.data.entities.DiscoveryReviewEntity

@Database(
    entities = [
        DiscoveryReviewEntity::class,
        DiscoveryBusinessTagEntity::class,
        DiscoveryReviewContentEntity::class,
    ], version = 1, exportSchema = false
)
abstract class MerchantDiscoveryDatabase : RoomDatabase() {
    abstract fun discoveryDao(): MerchantDiscoveryDao
}
