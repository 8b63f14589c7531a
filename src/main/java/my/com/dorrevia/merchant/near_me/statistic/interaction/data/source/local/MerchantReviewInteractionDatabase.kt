/*
 * Declares the Room database at schema version 1 with review_interaction as its only table, and
 * exposes the DAO for it.
 */
package my.com.dorrevia.merchant.near_me.statistic.interaction.data.source.local

import androidx.room.Database
import androidx.room.RoomDatabase
import my.com.dorrevia.merchant.near_me.statistic.interaction.data.source.local.entity.ReviewInteractionEntity

private const val MERCHANT_REVIEW_INTERACTION_DB_NAME = "merchant_review_interaction.db"
/**
 * exportSchema = false means Room writes no schema file for this version.
 */
@Database(
    entities = [ReviewInteractionEntity::class],
    version = 1,
    exportSchema = false
)
abstract class MerchantReviewInteractionDatabase : RoomDatabase(){
    abstract fun interactionDao(): MerchantReviewInteractionDao
}
