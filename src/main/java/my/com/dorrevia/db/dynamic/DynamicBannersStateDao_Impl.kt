/*
 * Stores and updates per-banner display state (creation time, exposure count and click flag) in
 * the DynamicBannersState table, keyed by unitID. Two statement adapters built in init bind a
 * bean's four fields for the whole-row insert and update methods. The other methods run fixed SQL
 * on a connection borrowed through performBlocking or performSuspending. Writes pass false, true
 * to those helpers so they run inside a transaction, and reads pass true, false for a read-only
 * connection without one. insertIfNotExist and updateUnitId read DynamicBanners, so what they do
 * depends on what that table holds when they are called.
 */
package my.com.dorrevia.db.dynamic

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import my.com.dorrevia.db.dynamic.data.DynamicBannersStateBean

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class DynamicBannersStateDao_Impl(
  __db: RoomDatabase,
) : DynamicBannersStateDao {
  /**
   * Database shared by every statement in this class; each call takes its own connection from it.
   */
  private val __db: RoomDatabase

  /**
   * Binds a bean's columns in the order unitID, create_date, exposure_count, is_clicked, turning
   * null fields into SQL NULL.
   */
  private val __insertAdapterOfDynamicBannersStateBean: EntityInsertAdapter<DynamicBannersStateBean>

  private val __updateAdapterOfDynamicBannersStateBean: EntityDeleteOrUpdateAdapter<DynamicBannersStateBean>
  init {
    this.__db = __db
    this.__insertAdapterOfDynamicBannersStateBean = object : EntityInsertAdapter<DynamicBannersStateBean>() {
      // OR REPLACE means that inserting a unitID that already exists deletes the old row and
      // writes this one, so a bean with null counts overwrites stored counts with NULL.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `DynamicBannersState` (`unitID`,`create_date`,`exposure_count`,`is_clicked`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DynamicBannersStateBean) {
        statement.bindText(1, entity.unitID)
        // createDate is a Float stored in a REAL column, widened to Double for binding.
        val _tmpCreateDate: Float? = entity.createDate
        if (_tmpCreateDate == null) {
          statement.bindNull(2)
        } else {
          statement.bindDouble(2, _tmpCreateDate.toDouble())
        }
        val _tmpExposureCount: Int? = entity.exposureCount
        if (_tmpExposureCount == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmpExposureCount.toLong())
        }
        val _tmpIsClicked: Int? = entity.isClicked
        if (_tmpIsClicked == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmpIsClicked.toLong())
        }
      }
    }
    this.__updateAdapterOfDynamicBannersStateBean = object : EntityDeleteOrUpdateAdapter<DynamicBannersStateBean>() {
      // OR REPLACE resolves a constraint conflict by dropping the conflicting row instead of
      // failing the update.
      protected override fun createQuery(): String = "UPDATE OR REPLACE `DynamicBannersState` SET `unitID` = ?,`create_date` = ?,`exposure_count` = ?,`is_clicked` = ? WHERE `unitID` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DynamicBannersStateBean) {
        statement.bindText(1, entity.unitID)
        val _tmpCreateDate: Float? = entity.createDate
        if (_tmpCreateDate == null) {
          statement.bindNull(2)
        } else {
          statement.bindDouble(2, _tmpCreateDate.toDouble())
        }
        val _tmpExposureCount: Int? = entity.exposureCount
        if (_tmpExposureCount == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmpExposureCount.toLong())
        }
        val _tmpIsClicked: Int? = entity.isClicked
        if (_tmpIsClicked == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmpIsClicked.toLong())
        }
        // The key is bound again for the WHERE clause, so SET writes unitID back unchanged and
        // only the row with this id is touched; a bean whose id has no row changes nothing.
        statement.bindText(5, entity.unitID)
      }
    }
  }

  /**
   * Returns the row id of the written row as reported by the insert adapter, blocking the calling
   * thread until the transaction ends.
   */
  public override fun insert(bean: DynamicBannersStateBean): Long = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfDynamicBannersStateBean.insertAndReturnId(_connection, bean)
  }

  public override suspend fun update(bean: DynamicBannersStateBean): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfDynamicBannersStateBean.handle(_connection, bean)
  }

  /**
   * Each bean is updated by its own unitID, all within one transaction.
   */
  public override suspend fun updateAll(vararg bean: DynamicBannersStateBean): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfDynamicBannersStateBean.handleMultiple(_connection, bean)
  }

  public override suspend fun queryId(id: String): Boolean {
    val _sql: String = "SELECT EXISTS(SELECT DynamicBannersState.unitID FROM DynamicBannersState WHERE unitID = ?)"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        val _result: Boolean
        // EXISTS yields 1 or 0, so an id with a state row gives true and any other id gives false;
        // the else branch covers a statement that returns no row.
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp != 0
        } else {
          _result = false
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Creates a state row for each DynamicBanners unitID that lacks one, stamped with SQLite's
   * current Unix time in seconds, leaving exposure_count and is_clicked NULL. The NOT IN filter
   * keeps the plain INSERT clear of the primary key, so repeated calls add only new banners: with
   * banners A, B and C and state only for A, it inserts B and C.
   */
  public override fun insertIfNotExist(): Unit = performBlocking(__db, false, true) { _connection ->
    val _sql: String = "INSERT INTO DynamicBannersState(unitID, create_date) SELECT DynamicBanners.unitID, strftime('%s','now') FROM DynamicBanners  WHERE DynamicBanners.unitID NOT IN (SELECT DynamicBannersState.unitID FROM DynamicBannersState)"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Increments one id's exposure counter, treating NULL as 0: NULL becomes 1 and 3 becomes 4. An
   * id with no state row is left alone, so the row has to exist first, for example through
   * insertIfNotExist.
   */
  public override suspend fun updateExposureCount(id: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE DynamicBannersState SET exposure_count = (CASE WHEN exposure_count IS NULL THEN 1 ELSE exposure_count + 1 END) WHERE unitID = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, id)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Sets the click flag to 1 for one id; no row is created if it is missing.
   */
  public override suspend fun updateClicked(id: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE DynamicBannersState SET is_clicked = 1 WHERE unitID = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, id)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Resets exposure_count and is_clicked to 0 for every state row whose banner has is_repeat = 1;
   * rows of other banners, and ids absent from DynamicBanners, keep their values.
   */
  public override fun updateUnitId(): Unit = performBlocking(__db, false, true) { _connection ->
    val _sql: String = "UPDATE DynamicBannersState SET exposure_count = 0, is_clicked = 0  WHERE DynamicBannersState.unitID IN (SELECT DynamicBanners.unitID FROM DynamicBanners WHERE is_repeat = 1)"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun queryExposureCount(id: String): Int {
    val _sql: String = "SELECT exposure_count FROM DynamicBannersState WHERE unitID = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        val _result: Int
        // An id with no state row gives 0, so callers cannot tell it apart from a stored count of
        // 0.
        if (_stmt.step()) {
          _result = _stmt.getLong(0).toInt()
        } else {
          _result = 0
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Empties DynamicBannersState only; DynamicBanners rows remain, so a later insertIfNotExist
   * creates fresh state rows for them.
   */
  public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE  FROM DynamicBannersState"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * No type converters are needed; HomePageDatabase_Impl reads this list when it builds its
     * converter map.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
