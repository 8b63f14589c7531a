/*
 * Room database at version 1 holding only the review_impression table, with no exported schema.
 */
package my.com.dorrevia.merchant.near_me.statistic.impression.data.source.local

import androidx.room.Database
import androidx.room.RoomDatabase
import my.com.dorrevia.merchant.near_me.statistic.impression.data.source.local.entity.ReviewImpressionEntity

@Database(
    entities = [ReviewImpressionEntity::class],
    version = 1,
    exportSchema = false
)
internal abstract class MerchantImpressionDatabase : RoomDatabase() {
    abstract fun impressionShareDao(): MerchantImpressionDao
}

/**
 * Same file name that MerchantImpressionDbFactory returns from getDbName.
 */
private const val MERCHANT_REVIEW_IMPRESSION_DB_NAME = "merchant_review_impression.db"
