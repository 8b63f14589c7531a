/*
 * Room DAO over the review_impression table; only isImpressionEmpty is blocking, and the rest
 * suspend.
 */
package my.com.dorrevia.merchant.near_me.statistic.impression.data.source.local

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import my.com.dorrevia.merchant.near_me.statistic.impression.data.source.local.entity.ReviewImpressionEntity

@Dao
interface MerchantImpressionDao {

    // Returns true when at least one impression row exists.
    @Query("SELECT EXISTS(SELECT 1 FROM review_impression LIMIT 1)")
    fun isImpressionEmpty(): Boolean

    /**
     * An id of 0 is bound as null, so SQLite assigns a new autoincrement id; a clashing id aborts
     * the insert.
     */
    @Insert
    suspend fun insert(likeShares: List<ReviewImpressionEntity>)

    @Query("SELECT * FROM review_impression LIMIT :limit")
    suspend fun getAll(limit: Int): List<ReviewImpressionEntity>

    /**
     * Rows are matched by id alone.
     */
    @Delete
    suspend fun delete(likeShares: List<ReviewImpressionEntity>)
}
