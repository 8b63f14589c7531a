/*
 * Room access to the RecentContactInfo table of ContactRecord rows: insert-or-replace, read all or
 * by country code, count and clear.
 */
package my.com.dorrevia.db.contact

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface RecentContactInfoDao {
    /**
     * Despite the name, this inserts; REPLACE overwrites a row whose primary key already exists.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun updateRecentContactInfo(vararg recentContactInfos: ContactRecord)

    @Query("SELECT * FROM RecentContactInfo")
    fun queryRecentContactInfo(): List<ContactRecord>?

    @Query("SELECT * FROM RecentContactInfo WHERE countryCode = (:code)")
    fun queryRecentContactForMy(code: String): List<ContactRecord>?

    @Query("SELECT count (*) FROM RecentContactInfo")
    fun queryCount(): Long

    @Query("DELETE FROM RecentContactInfo")
    fun deleteRecentContactAll()

}
