/*
 * Room operations on DynamicBannersState, a per-banner table of exposure_count, is_clicked and
 * create_date keyed by unitID. Rows are seeded from DynamicBanners, the counters are bumped on
 * exposure and click, and they are reset for banners flagged is_repeat.
 */
package my.com.dorrevia.db.dynamic

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

import my.com.dorrevia.db.dynamic.data.DynamicBannersStateBean

@Dao
interface DynamicBannersStateDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(bean: DynamicBannersStateBean): Long

    /**
     * The value 1 is OnConflictStrategy.REPLACE.
     */
    @Update(onConflict = 1)
    suspend fun updateAll(vararg bean: DynamicBannersStateBean)

    @Update(onConflict = 1)
    suspend fun update(bean: DynamicBannersStateBean)

    /**
     * A null count becomes 1 instead of staying null, because null + 1 is null in SQL. A count of
     * 2 becomes 3.
     */
    @Query("UPDATE DynamicBannersState SET exposure_count = (CASE WHEN exposure_count IS NULL THEN 1 ELSE exposure_count + 1 END) WHERE unitID = :id")
    suspend fun updateExposureCount(id: String)

    @Query("UPDATE DynamicBannersState SET is_clicked = 1 WHERE unitID = :id")
    suspend fun updateClicked(id: String)

    @Query("SELECT EXISTS(SELECT DynamicBannersState.unitID FROM DynamicBannersState WHERE unitID = :id)")
    suspend fun queryId(id: String): Boolean?

    @Query("SELECT exposure_count FROM DynamicBannersState WHERE unitID = :id")
    suspend fun queryExposureCount(id: String): Int?

    @Query("INSERT INTO DynamicBannersState(unitID, create_date) SELECT DynamicBanners.unitID, strftime('%s','now') FROM DynamicBanners  WHERE DynamicBanners.unitID NOT IN (SELECT DynamicBannersState.unitID FROM DynamicBannersState)")
    fun insertIfNotExist()

    /**
     * Clears exposure and click state only for banners whose is_repeat is 1, so these banners can
     * pass the filter in DynamicBannersDao.queryBanner again.
     */
    @Transaction
    @Query("UPDATE DynamicBannersState SET exposure_count = 0, is_clicked = 0  WHERE DynamicBannersState.unitID IN (SELECT DynamicBanners.unitID FROM DynamicBanners WHERE is_repeat = 1)")
    fun updateUnitId()

    @Transaction
    @Query("DELETE  FROM DynamicBannersState")
    suspend fun deleteAll()

}
