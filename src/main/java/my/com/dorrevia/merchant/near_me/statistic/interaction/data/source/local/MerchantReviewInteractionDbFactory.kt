/*
 * Supplies the database file name, Room database class and builder settings to AbsDbFactory for
 * the review-interaction database.
 */
package my.com.dorrevia.merchant.near_me.statistic.interaction.data.source.local

import androidx.room.RoomDatabase
import my.com.dorrevia.db.AbsDbFactory

class MerchantReviewInteractionDbFactory : AbsDbFactory<MerchantReviewInteractionDatabase>() {
    override fun getDbName(): String {
        return "merchant_review_interaction.db"
    }

    override fun getDbClass(): Class<MerchantReviewInteractionDatabase> {
        return MerchantReviewInteractionDatabase::class.java
    }

    override fun configDb(build: RoomDatabase.Builder<MerchantReviewInteractionDatabase>): RoomDatabase.Builder<MerchantReviewInteractionDatabase> {
        // A schema version change drops and recreates the tables, so stored rows are lost, and
        // queries are permitted on the main thread.
        return build.fallbackToDestructiveMigration().allowMainThreadQueries()
    }
}
