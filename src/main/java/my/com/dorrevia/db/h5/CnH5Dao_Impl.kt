/*
 * Implements CnH5Dao on top of a RoomDatabase for the CnH5Entity table. Each method runs inside
 * performBlocking, prepares one SQL statement, binds arguments by 1-based position, steps it, and
 * closes it in a finally block. Writes run with the read-only flag off and inside a transaction,
 * while reads run read-only without one. Whole-entity inserts and deletes go through two adapters
 * that the constructor builds once and every call reuses. Queries copy each result row column by
 * column into a fresh CnH5Entity, turning SQL NULL into Kotlin null.
 */
package my.com.dorrevia.db.h5

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class CnH5Dao_Impl(
  __db: RoomDatabase,
) : CnH5Dao {
  private val __db: RoomDatabase

  private val __insertAdapterOfCnH5Entity: EntityInsertAdapter<CnH5Entity>

  private val __deleteAdapterOfCnH5Entity: EntityDeleteOrUpdateAdapter<CnH5Entity>
  /**
   * The adapters hold only their SQL text and binding logic, with no per-call state, so one
   * instance of each serves every call.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfCnH5Entity = object : EntityInsertAdapter<CnH5Entity>() {
      // INSERT OR REPLACE makes this an upsert: because CnH5Entity declares a unique index on
      // appId and copywriteKey, a new row with an existing pair replaces the old row instead of
      // failing.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `CnH5Entity` (`id`,`appId`,`copywriteKey`,`copywriteContent`,`extendInfo`) VALUES (?,?,?,?,?)"

      // Binds the five fields at positions 1 to 5, in the same order as the column list; a null
      // field is bound as SQL NULL rather than skipped, so every placeholder always gets a value.
      protected override fun bind(statement: SQLiteStatement, entity: CnH5Entity) {
        val _tmpId: Long? = entity.id
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpId)
        }
        val _tmpAppId: String? = entity.appId
        if (_tmpAppId == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpAppId)
        }
        val _tmpCopywriteKey: String? = entity.copywriteKey
        if (_tmpCopywriteKey == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpCopywriteKey)
        }
        val _tmpCopywriteContent: String? = entity.copywriteContent
        if (_tmpCopywriteContent == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpCopywriteContent)
        }
        val _tmpExtendInfo: String? = entity.extendInfo
        if (_tmpExtendInfo == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpExtendInfo)
        }
      }
    }
    this.__deleteAdapterOfCnH5Entity = object : EntityDeleteOrUpdateAdapter<CnH5Entity>() {
      protected override fun createQuery(): String = "DELETE FROM `CnH5Entity` WHERE `id` = ?"

      // A null id binds NULL, and `id = NULL` is never true in SQL, so such an entity deletes
      // nothing.
      protected override fun bind(statement: SQLiteStatement, entity: CnH5Entity) {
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
    val _sql: String = "SELECT count(*) FROM CnH5Entity"
    // Read-only and without a transaction; count(*) always yields one row, so the 0L branch only
    // covers a statement that returns none.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Long
        if (_stmt.step()) {
          _result = _stmt.getLong(0)
        } else {
          _result = 0L
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun deleteByAppId(appId: String): Int {
    val _sql: String = "DELETE FROM CnH5Entity WHERE appId = ?"
    // Runs as a write inside a transaction; the result is the number of rows this DELETE removed,
    // read from the connection right after stepping and before any other statement runs on it. An
    // appId with no rows returns 0.
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, appId)
        _stmt.step()
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns every row for appId in the order SQLite yields them; an appId with no rows gives an
   * empty list, never null.
   */
  public override fun queryAllByAppId(appId: String): MutableList<CnH5Entity>? {
    val _sql: String = "SELECT * FROM CnH5Entity WHERE appId = ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, appId)
        // Column positions are looked up by name once, before the loop; a missing column throws
        // here instead of letting a field be read from the wrong column.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfAppId: Int = getColumnIndexOrThrow(_stmt, "appId")
        val _columnIndexOfCopywriteKey: Int = getColumnIndexOrThrow(_stmt, "copywriteKey")
        val _columnIndexOfCopywriteContent: Int = getColumnIndexOrThrow(_stmt, "copywriteContent")
        val _columnIndexOfExtendInfo: Int = getColumnIndexOrThrow(_stmt, "extendInfo")
        val _result: MutableList<CnH5Entity> = mutableListOf()
        while (_stmt.step()) {
          val _item: CnH5Entity
          _item = CnH5Entity()
          val _tmpId: Long?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId)
          }
          _item.id = _tmpId
          val _tmpAppId: String?
          if (_stmt.isNull(_columnIndexOfAppId)) {
            _tmpAppId = null
          } else {
            _tmpAppId = _stmt.getText(_columnIndexOfAppId)
          }
          _item.appId = _tmpAppId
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
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun queryKeys(keys: List<String>, appId: String): MutableList<CnH5Entity>? {
    // The SQL is built on each call because the IN list needs one placeholder per key: for keys
    // [a, b] it becomes `... IN (?,?) AND appId = ?`, with the keys bound to 1 and 2 and appId to
    // 3.
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM CnH5Entity WHERE copywriteKey IN (")
    val _inputSize: Int = keys.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") AND appId = ")
    _stringBuilder.append("?")
    val _sql: String = _stringBuilder.toString()
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Keys bind in list order. A duplicate key gets its own placeholder but does not duplicate
        // rows, because IN matches a given row at most once.
        for (_item: String in keys) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // appId follows the key placeholders
        _argIndex = 1 + _inputSize
        _stmt.bindText(_argIndex, appId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfAppId: Int = getColumnIndexOrThrow(_stmt, "appId")
        val _columnIndexOfCopywriteKey: Int = getColumnIndexOrThrow(_stmt, "copywriteKey")
        val _columnIndexOfCopywriteContent: Int = getColumnIndexOrThrow(_stmt, "copywriteContent")
        val _columnIndexOfExtendInfo: Int = getColumnIndexOrThrow(_stmt, "extendInfo")
        val _result: MutableList<CnH5Entity> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: CnH5Entity
          _item_1 = CnH5Entity()
          val _tmpId: Long?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId)
          }
          _item_1.id = _tmpId
          val _tmpAppId: String?
          if (_stmt.isNull(_columnIndexOfAppId)) {
            _tmpAppId = null
          } else {
            _tmpAppId = _stmt.getText(_columnIndexOfAppId)
          }
          _item_1.appId = _tmpAppId
          val _tmpCopywriteKey: String?
          if (_stmt.isNull(_columnIndexOfCopywriteKey)) {
            _tmpCopywriteKey = null
          } else {
            _tmpCopywriteKey = _stmt.getText(_columnIndexOfCopywriteKey)
          }
          _item_1.copywriteKey = _tmpCopywriteKey
          val _tmpCopywriteContent: String?
          if (_stmt.isNull(_columnIndexOfCopywriteContent)) {
            _tmpCopywriteContent = null
          } else {
            _tmpCopywriteContent = _stmt.getText(_columnIndexOfCopywriteContent)
          }
          _item_1.copywriteContent = _tmpCopywriteContent
          val _tmpExtendInfo: String?
          if (_stmt.isNull(_columnIndexOfExtendInfo)) {
            _tmpExtendInfo = null
          } else {
            _tmpExtendInfo = _stmt.getText(_columnIndexOfExtendInfo)
          }
          _item_1.extendInfo = _tmpExtendInfo
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Writes every entity with the upsert statement inside one transaction, so an exception rolls
   * back the whole batch.
   */
  public override fun insertOrUpdateEntities(vararg entity: CnH5Entity): Unit {
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfCnH5Entity.insert(_connection, entity)
    }
  }

  /**
   * Deletes each entity by its id inside one transaction; the row count that handleMultiple
   * returns is discarded.
   */
  public override fun delete(vararg entity: CnH5Entity): Unit {
    performBlocking(__db, false, true) { _connection ->
      __deleteAdapterOfCnH5Entity.handleMultiple(_connection, entity)
    }
  }

  public companion object {
    /**
     * The list is empty because every column maps directly to a Long or a String, so no type
     * converters are involved.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
