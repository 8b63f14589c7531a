/*
 * Room access to recent_transfers, whose rows are addressed by login_id and ranked by
 * last_transfer_time, newest first. Reads return a one-shot list or a Flow. The @Transaction
 * methods group inserts and deletes so that an age cut-off and a row cap apply together.
 */
package my.com.dorrevia.funding.transfers.p2p.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import kotlinx.coroutines.flow.Flow

import my.com.dorrevia.funding.transfers.p2p.db.entity.RecentTransferEntity

/**
 * <pre>
 * @Description : 最近联系人的数据访问对象
 * </pre>
 */
@Dao
interface RecentTransferDao {

    /**
     * Newest first, and limit defaults to 10, so with 25 rows only the 10 latest come back.
     */
    @Query("SELECT * FROM recent_transfers ORDER BY last_transfer_time DESC LIMIT :limit")
    suspend fun getRecentTransfers(limit: Int = 10): List<RecentTransferEntity>

    /**
     * Same query as a Flow, which Room re-runs and re-emits whenever the table changes.
     */
    @Query("SELECT * FROM recent_transfers ORDER BY last_transfer_time DESC LIMIT :limit")
    fun getRecentTransfersFlow(limit: Int = 10): Flow<List<RecentTransferEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRecentTransfer(transfer: RecentTransferEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRecentTransfers(transfers: List<RecentTransferEntity>)

    /**
     * The default timestamp is taken at call time, and an unknown loginId updates nothing.
     */
    @Query("UPDATE recent_transfers SET last_transfer_time = :timestamp WHERE login_id = :loginId")
    suspend fun updateLastTransferTime(loginId: String, timestamp: Long = System.currentTimeMillis())

    /**
     * 删除指定记录
     */
    @Query("DELETE FROM recent_transfers WHERE login_id = :loginId")
    suspend fun deleteRecentTransfer(loginId: String)

    /**
     * 清空所有记录
     */
    @Query("DELETE FROM recent_transfers")
    suspend fun clearAll()


    @Query("SELECT COUNT(*) FROM recent_transfers")
    suspend fun getCount(): Int

    /**
     * Same delete as keepOnlyRecentRecords, but with a default cap of 50.
     */
    @Query("DELETE FROM recent_transfers WHERE login_id NOT IN (SELECT login_id FROM recent_transfers ORDER BY last_transfer_time DESC LIMIT :limit)")
    suspend fun keepOnlyRecentTransfers(limit: Int = 50)

    @Query("DELETE FROM recent_transfers WHERE last_transfer_time < :cutoffTime")
    suspend fun deleteOlderThan(cutoffTime: Long)

    @Query("DELETE FROM recent_transfers WHERE login_id NOT IN (SELECT login_id FROM recent_transfers ORDER BY last_transfer_time DESC LIMIT :maxRecords)")
    suspend fun keepOnlyRecentRecords(maxRecords: Int)

    @Transaction
    suspend fun cleanupOldRecords(maxRecords: Int, maxAgeInDays: Int) {
        // For maxAgeInDays 30, the cut-off is now minus 2,592,000,000 ms.
        val cutoffTime =
            System.currentTimeMillis() - (maxAgeInDays * 24 * 60 * 60 * 1000L)

        // The age filter runs before the count cap, so the cap only ranks rows that survived it.
        deleteOlderThan(cutoffTime)

        keepOnlyRecentRecords(maxRecords)
    }

    @Transaction
    suspend fun addRecentTransferAndCleanup(transfer: RecentTransferEntity, maxRecords: Int) {
        // Inserting before trimming makes the new row count toward maxRecords, and with maxRecords
        // 0 it is deleted too.
        insertRecentTransfer(transfer)
        keepOnlyRecentRecords(maxRecords)
    }

}
