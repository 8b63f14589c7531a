/*
 * Implements CnDao for the CnEntity table on a RoomDatabase by turning each method into a prepared
 * SQLite statement run through Room's performBlocking or performSuspending helpers. Each read
 * prepares its SQL, binds arguments by 1-based index, steps through the rows and closes the
 * statement in a finally block, even when mapping throws. Writes go through two adapters built
 * once in init: one upserts whole rows and the other deletes by id. Row mapping copies each column
 * into a fresh CnEntity and keeps SQL NULL as Kotlin null.
 */
package my.com.dorrevia.db

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@StabilityInferred(parameters = 0)
@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class CnDao_Impl(
  __db: RoomDatabase,
) : CnDao {
  private val __db: RoomDatabase

  /**
   * Upserts rows, and because CnEntity has a unique index on copywriteKey, INSERT OR REPLACE also
   * removes a row with the same key but a different id, so saving {id=null, copywriteKey="a"}
   * replaces whatever row held "a".
   */
  private val __insertAdapterOfCnEntity: EntityInsertAdapter<CnEntity>

  private val __deleteAdapterOfCnEntity: EntityDeleteOrUpdateAdapter<CnEntity>

  init {
    this.__db = __db
    this.__insertAdapterOfCnEntity = object : EntityInsertAdapter<CnEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `CnEntity` (`id`,`copywriteKey`,`copywriteContent`,`extendInfo`,`extendInfo2`,`extendInfo3`) VALUES (?,?,?,?,?,?)"

      // Placeholders 1 to 6 follow the column list in createQuery, so a new column must be added
      // to both at the same position; a null property binds NULL instead of being skipped.
      protected override fun bind(statement: SQLiteStatement, entity: CnEntity) {
        val _tmpId: Long? = entity.id
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpId)
        }
        val _tmpCopywriteKey: String? = entity.copywriteKey
        if (_tmpCopywriteKey == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpCopywriteKey)
        }
        val _tmpCopywriteContent: String? = entity.copywriteContent
        if (_tmpCopywriteContent == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpCopywriteContent)
        }
        val _tmpExtendInfo: String? = entity.extendInfo
        if (_tmpExtendInfo == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpExtendInfo)
        }
        val _tmpExtendInfo2: String? = entity.extendInfo2
        if (_tmpExtendInfo2 == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpExtendInfo2)
        }
        val _tmpExtendInfo3: String? = entity.extendInfo3
        if (_tmpExtendInfo3 == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpExtendInfo3)
        }
      }
    }
    this.__deleteAdapterOfCnEntity = object : EntityDeleteOrUpdateAdapter<CnEntity>() {
      protected override fun createQuery(): String = "DELETE FROM `CnEntity` WHERE `id` = ?"

      // A null id binds NULL, and since `id = NULL` is never true in SQL, such an entity deletes
      // nothing.
      protected override fun bind(statement: SQLiteStatement, entity: CnEntity) {
        val _tmpId: Long? = entity.id
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpId)
        }
      }
    }
  }

  public override fun count(): Long {
    val _sql: String = "SELECT count(*) FROM CnEntity"
    // The flags ask for a read-only connection outside a transaction, and the write methods below
    // pass the opposite pair.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Long
        // count(*) yields one row in SQL, and the 0L branch only covers a step() that returns no
        // row.
        if (_stmt.step()) {
          val _tmp: Long
          _tmp = _stmt.getLong(0)
          _result = _tmp
        } else {
          _result = 0L
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns null both when no row has the key and when the matching row stores NULL content, so
   * callers can't tell the two apart; the unique index leaves at most one row to read.
   */
  public override fun queryKey(key: String): String? {
    val _sql: String = "SELECT copywriteContent FROM CnEntity WHERE copywriteKey=(?)"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, key)
        val _result: String?
        if (_stmt.step()) {
          val _tmp: String?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(0)
          }
          _result = _tmp
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun queryKeyOrFallbackKey(key: String, fallbackKey: String): String? {
    // Each scalar subquery gives NULL when its key is missing, and COALESCE keeps the first
    // non-null value, so the outer SELECT always returns one row. With key "a" absent and
    // fallbackKey "b" holding "Hi", the result is "Hi"; if "a" exists but its content is NULL, the
    // fallback is still used.
    val _sql: String =
        "SELECT COALESCE(\n    (SELECT copywriteContent FROM CnEntity WHERE copywriteKey = ?),\n    (SELECT copywriteContent FROM CnEntity WHERE copywriteKey = ?)) AS fallbackContent"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, key)
        _argIndex = 2
        _stmt.bindText(_argIndex, fallbackKey)
        val _result: String?
        if (_stmt.step()) {
          val _tmp: String?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(0)
          }
          _result = _tmp
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Matches any key that contains value, so "title" finds "home_title" and "title_2". Because
   * value is not escaped, % and _ inside it act as LIKE wildcards, and SQLite's default LIKE
   * ignores ASCII case. When nothing matches the result is an empty list, not null.
   */
  public override fun queryModels(value: String): List<CnEntity>? {
    val _sql: String = "SELECT * FROM CnEntity WHERE copywriteKey LIKE '%'||? ||'%'"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, value)
        // Column positions are looked up by name once, before the loop, so SELECT * maps correctly
        // whatever the table's column order; a missing column throws here.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCopywriteKey: Int = getColumnIndexOrThrow(_stmt, "copywriteKey")
        val _columnIndexOfCopywriteContent: Int = getColumnIndexOrThrow(_stmt, "copywriteContent")
        val _columnIndexOfExtendInfo: Int = getColumnIndexOrThrow(_stmt, "extendInfo")
        val _columnIndexOfExtendInfo2: Int = getColumnIndexOrThrow(_stmt, "extendInfo2")
        val _columnIndexOfExtendInfo3: Int = getColumnIndexOrThrow(_stmt, "extendInfo3")
        val _result: MutableList<CnEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: CnEntity
          // Each row gets a new CnEntity, because reusing one instance would make every list entry
          // the same object.
          _item = CnEntity()
          val _tmpId: Long?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId)
          }
          _item.id = _tmpId
          val _tmpCopywriteKey: String?
          if (_stmt.isNull(_columnIndexOfCopywriteKey)) {
            _tmpCopywriteKey = null
          } else {
            _tmpCopywriteKey = _stmt.getText(_columnIndexOfCopywriteKey)
          }
          _item.copywriteKey = _tmpCopywriteKey
          val _tmpCopywriteContent: String?
          if (_stmt.isNull(_columnIndexOfCopywriteContent)) {
            _tmpCopywriteContent = null
          } else {
            _tmpCopywriteContent = _stmt.getText(_columnIndexOfCopywriteContent)
          }
          _item.copywriteContent = _tmpCopywriteContent
          val _tmpExtendInfo: String?
          if (_stmt.isNull(_columnIndexOfExtendInfo)) {
            _tmpExtendInfo = null
          } else {
            _tmpExtendInfo = _stmt.getText(_columnIndexOfExtendInfo)
          }
          _item.extendInfo = _tmpExtendInfo
          val _tmpExtendInfo2: String?
          if (_stmt.isNull(_columnIndexOfExtendInfo2)) {
            _tmpExtendInfo2 = null
          } else {
            _tmpExtendInfo2 = _stmt.getText(_columnIndexOfExtendInfo2)
          }
          _item.extendInfo2 = _tmpExtendInfo2
          val _tmpExtendInfo3: String?
          if (_stmt.isNull(_columnIndexOfExtendInfo3)) {
            _tmpExtendInfo3 = null
          } else {
            _tmpExtendInfo3 = _stmt.getText(_columnIndexOfExtendInfo3)
          }
          _item.extendInfo3 = _tmpExtendInfo3
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes each entity by id within one write transaction, and entities whose id matches no row
   * are ignored.
   */
  public override fun delete(vararg entity: CnEntity) {
    performBlocking(__db, false, true) { _connection ->
      __deleteAdapterOfCnEntity.handleMultiple(_connection, entity)
    }
  }

  /**
   * Suspends instead of blocking and writes all entities in one transaction, so an exception
   * partway through leaves none of them saved.
   */
  public override suspend fun insertOrUpdateEntities(vararg entity: CnEntity) {
    return performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfCnEntity.insert(_connection, entity)
    }
  }

  /**
   * Reads only the first row: with copywriteKey unique there is at most one, and a missing key
   * gives null.
   */
  public override fun queryModel(key: String): CnEntity? {
    val _sql: String = "SELECT * FROM CnEntity WHERE copywriteKey=(?)"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, key)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCopywriteKey: Int = getColumnIndexOrThrow(_stmt, "copywriteKey")
        val _columnIndexOfCopywriteContent: Int = getColumnIndexOrThrow(_stmt, "copywriteContent")
        val _columnIndexOfExtendInfo: Int = getColumnIndexOrThrow(_stmt, "extendInfo")
        val _columnIndexOfExtendInfo2: Int = getColumnIndexOrThrow(_stmt, "extendInfo2")
        val _columnIndexOfExtendInfo3: Int = getColumnIndexOrThrow(_stmt, "extendInfo3")
        val _result: CnEntity?
        if (_stmt.step()) {
          _result = CnEntity()
          val _tmpId: Long?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId)
          }
          _result.id = _tmpId
          val _tmpCopywriteKey: String?
          if (_stmt.isNull(_columnIndexOfCopywriteKey)) {
            _tmpCopywriteKey = null
          } else {
            _tmpCopywriteKey = _stmt.getText(_columnIndexOfCopywriteKey)
          }
          _result.copywriteKey = _tmpCopywriteKey
          val _tmpCopywriteContent: String?
          if (_stmt.isNull(_columnIndexOfCopywriteContent)) {
            _tmpCopywriteContent = null
          } else {
            _tmpCopywriteContent = _stmt.getText(_columnIndexOfCopywriteContent)
          }
          _result.copywriteContent = _tmpCopywriteContent
          val _tmpExtendInfo: String?
          if (_stmt.isNull(_columnIndexOfExtendInfo)) {
            _tmpExtendInfo = null
          } else {
            _tmpExtendInfo = _stmt.getText(_columnIndexOfExtendInfo)
          }
          _result.extendInfo = _tmpExtendInfo
          val _tmpExtendInfo2: String?
          if (_stmt.isNull(_columnIndexOfExtendInfo2)) {
            _tmpExtendInfo2 = null
          } else {
            _tmpExtendInfo2 = _stmt.getText(_columnIndexOfExtendInfo2)
          }
          _result.extendInfo2 = _tmpExtendInfo2
          val _tmpExtendInfo3: String?
          if (_stmt.isNull(_columnIndexOfExtendInfo3)) {
            _tmpExtendInfo3 = null
          } else {
            _tmpExtendInfo3 = _stmt.getText(_columnIndexOfExtendInfo3)
          }
          _result.extendInfo3 = _tmpExtendInfo3
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * CnDao needs no type converters, so Room gets an empty list.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
