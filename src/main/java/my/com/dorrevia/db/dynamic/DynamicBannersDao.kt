/*
 * Room queries over the DynamicBanners table and its per-banner state table, DynamicBannersState,
 * used to pick the next banner to show, add or update banner rows, and clear both tables.
 */
package my.com.dorrevia.db.dynamic

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

import my.com.dorrevia.db.dynamic.data.DynamicBannersBean
import my.com.dorrevia.db.dynamic.data.DynamicJoin

@Dao
interface DynamicBannersDao {
    /**
     * Selects one banner whose exposure_count is below max_exposure and that is unclicked or
     * ignores clicks. A banner with no state row counts as fresh. Among equal priorities the
     * lowest unitID wins: with priority 1 for both A and B, A is returned.
     */
    @Query("Select DynamicBanners.unitID,unitID_Date, custom_tag, deeplink, image, campaign, exposure_count, create_date from DynamicBanners left join DynamicBannersState on DynamicBanners.unitID = DynamicBannersState.unitID where (DynamicBanners.max_exposure>DynamicBannersState.exposure_count or DynamicBannersState.exposure_count is null) and (ignore_click = 1 or is_clicked = 0 or DynamicBannersState.is_clicked is null) order by priority asc, DynamicBanners.unitID asc limit 1")
    fun queryBanner(): DynamicJoin?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(bean: DynamicBannersBean): Long

    /** @see DynamicBannerClearer.clearBanners */
    @Transaction
    fun clearAll() {
        DynamicBannerClearer.clearBanners(this)
    }

    @Query("DELETE  FROM DynamicBanners")
    fun deleteBanners()

    @Query("DELETE  FROM DynamicBannersState")
    fun deleteState()

    @Query("SELECT EXISTS(SELECT unitID FROM DynamicBanners WHERE unitID = :id)")
    suspend fun queryId(id: String): Boolean

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun update(bean: DynamicBannersBean): Int
}
