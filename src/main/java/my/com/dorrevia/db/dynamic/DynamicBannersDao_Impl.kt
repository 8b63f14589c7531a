/*
 * Implements DynamicBannersDao on a RoomDatabase. Each query method gets a connection through
 * performBlocking or performSuspending, prepares its SQL, steps it, maps the columns into a result
 * and closes the statement in a finally block. Inserts and updates go through the two entity
 * adapters built in init. clearAll hands this DAO to DynamicBannerClearer inside one write
 * transaction.
 */
package my.com.dorrevia.db.dynamic

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import kotlin.reflect.KClass

import my.com.dorrevia.db.dynamic.data.DynamicBannersBean
import my.com.dorrevia.db.dynamic.data.DynamicJoin

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION")
internal class DynamicBannersDao_Impl(
  __db: RoomDatabase,
) : DynamicBannersDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfDynamicBannersBean: EntityInsertAdapter<DynamicBannersBean>

  private val __updateAdapterOfDynamicBannersBean: EntityDeleteOrUpdateAdapter<DynamicBannersBean>
  /**
   * Both adapters are created once and reused for every call; each supplies its own INSERT or
   * UPDATE text.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfDynamicBannersBean = DynamicBannersInsertAdapter()
    this.__updateAdapterOfDynamicBannersBean = DynamicBannersUpdateAdapter()
  }

  public override fun queryBanner(): DynamicJoin? {
    val _sql: String = "Select DynamicBanners.unitID,unitID_Date, custom_tag, deeplink, image, campaign, exposure_count, create_date from DynamicBanners left join DynamicBannersState on DynamicBanners.unitID = DynamicBannersState.unitID where (DynamicBanners.max_exposure>DynamicBannersState.exposure_count or DynamicBannersState.exposure_count is null) and (ignore_click = 1 or is_clicked = 0 or DynamicBannersState.is_clicked is null) order by priority asc, DynamicBanners.unitID asc limit 1"
    // The flags are isReadOnly then inTransaction, so this read runs read-only and outside a
    // transaction. The write methods below pass false, true.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: DynamicJoin?
        if (_stmt.step()) {
          // Column indexes 0 to 7 follow the select list in the query string, so changing one
          // without the other misreads columns.
          val _tmpUnitID: String
          _tmpUnitID = _stmt.getText(0)
          val _tmpUnitIDDate: String
          _tmpUnitIDDate = _stmt.getText(1)
          val _tmpCustomTag: String
          _tmpCustomTag = _stmt.getText(2)
          val _tmpDeeplink: String
          _tmpDeeplink = _stmt.getText(3)
          val _tmpImage: String
          _tmpImage = _stmt.getText(4)
          val _tmpCampaign: String
          _tmpCampaign = _stmt.getText(5)
          val _tmpExposureCount: Int
          // The count is read as a 64-bit integer and narrowed to Int. The column is null for a
          // banner that has no state row.
          _tmpExposureCount = _stmt.getLong(6).toInt()
          val _tmpCreateDate: Float
          _tmpCreateDate = _stmt.getDouble(7).toFloat()
          _result = DynamicJoin(_tmpUnitID,_tmpUnitIDDate,_tmpCustomTag,_tmpDeeplink,_tmpImage,_tmpCampaign,_tmpExposureCount,_tmpCreateDate)
        } else {
          _result = null
        }
        _result
      } finally {
        // Closing in finally releases the statement even when a read throws.
        _stmt.close()
      }
    }
  }

  /**
   * Runs in a write transaction and returns the row id that the insert adapter reports.
   */
  public override fun insert(bean: DynamicBannersBean): Long = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfDynamicBannersBean.insertAndReturnId(_connection, bean)
  }

  public override fun clearAll() {
    // The clearer receives this DAO, and wrapping the call here puts whatever it runs into one
    // write transaction.
    performBlocking(__db, false, true) { _ ->
      DynamicBannerClearer.clearBanners(this)
    }
  }

  public override fun deleteBanners() {
    val _sql: String = "DELETE  FROM DynamicBanners"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun deleteState() {
    val _sql: String = "DELETE  FROM DynamicBannersState"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun queryId(id: String): Boolean {
    val _sql: String = "SELECT EXISTS(SELECT unitID FROM DynamicBanners WHERE unitID = ?)"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        val _result: Boolean
        if (_stmt.step()) {
          val _tmp: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(0).toInt()
          // EXISTS yields 1 or 0, so any nonzero value maps to true.
          _tmp = _tmp_1 != 0
          _result = _tmp
        } else {
          // This is the fallback when no row is returned.
          _result = false
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the number of rows changed by the adapter's UPDATE, which is 0 when no row has the
   * bean's unitID.
   */
  public override suspend fun update(bean: DynamicBannersBean): Int = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfDynamicBannersBean.handle(_connection, bean)
  }

  public companion object {
    /**
     * This DAO needs no type converters.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
