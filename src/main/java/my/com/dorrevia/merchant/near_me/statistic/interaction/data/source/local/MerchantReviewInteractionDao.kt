/*
 * Declares the Room operations on the review_interaction table: batch insert, read limited by row
 * count, batch delete by entity, and a check that any row exists.
 */
package my.com.dorrevia.merchant.near_me.statistic.interaction.data.source.local

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import my.com.dorrevia.merchant.near_me.statistic.interaction.data.source.local.entity.ReviewInteractionEntity

@Dao
interface MerchantReviewInteractionDao {

    /**
     * REPLACE means a row that clashes on id or on the unique reviewId is overwritten instead of
     * the insert failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(likeShares: List<ReviewInteractionEntity>)

    @Query("SELECT * FROM review_interaction LIMIT :limit")
    suspend fun getAll(limit: Int): List<ReviewInteractionEntity?>

    @Delete
    suspend fun delete(likeShares: List<ReviewInteractionEntity>)

    @Query("SELECT EXISTS(SELECT 1 FROM review_interaction LIMIT 1)")
    fun isInteractionExist(): Boolean
}
