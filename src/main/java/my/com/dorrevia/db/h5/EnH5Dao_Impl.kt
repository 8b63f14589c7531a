/*
 * Implements EnH5Dao, the store of English text rows, on top of a RoomDatabase. Rows hold id,
 * appId, copywriteKey, copywriteContent and extendInfo. Writes run inside a transaction through
 * two adapters built once in init and reused on every call. Reads prepare a statement, bind
 * arguments, look up column positions by name, copy every row into a new EnH5Entity, and close the
 * statement in a finally block. Every call blocks the calling thread until the database work ends.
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

@Suppress("ANNOTATION", "UNCHECKED_CAST")
public class EnH5Dao_Impl(
  __db: RoomDatabase,
) : EnH5Dao {
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by every insertOrUpdateEntities call.
   */
  private val __insertAdapterOfEnH5Entity: EntityInsertAdapter<EnH5Entity>

  /**
   * Reused by every delete call; it matches rows only by id.
   */
  private val __deleteAdapterOfEnH5Entity: EntityDeleteOrUpdateAdapter<EnH5Entity>
  init {
    this.__db = __db
    this.__insertAdapterOfEnH5Entity = object : EntityInsertAdapter<EnH5Entity>() {
      // OR REPLACE works with the unique (appId, copywriteKey) index on EnH5Entity: inserting a
      // pair that already exists removes the old row and stores the new one in its place.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `EnH5Entity` (`id`,`appId`,`copywriteKey`,`copywriteContent`,`extendInfo`) VALUES (?,?,?,?,?)"

      // Positions 1 to 5 follow the column order in createQuery, so changing one means changing
      // the other. A null field is bound as SQL NULL rather than skipped.
      protected override fun bind(statement: SQLiteStatement, entity: EnH5Entity) {
        if (entity.id == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, entity.id!!)
        }
        if (entity.appId == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, entity.appId!!)
        }
        if (entity.copywriteKey == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, entity.copywriteKey!!)
        }
        if (entity.copywriteContent == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, entity.copywriteContent!!)
        }
        if (entity.extendInfo == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, entity.extendInfo!!)
        }
      }
    }
    this.__deleteAdapterOfEnH5Entity = object : EntityDeleteOrUpdateAdapter<EnH5Entity>() {
      // An entity whose id is null binds NULL, and `id = NULL` is never true in SQL, so that
      // entity deletes nothing.
      protected override fun createQuery(): String = "DELETE FROM `EnH5Entity` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: EnH5Entity) {
        if (entity.id == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, entity.id!!)
        }
      }
    }
  }

  /**
   * The flags are read-only false and in-transaction true, so all entities in one call are written
   * together and a failure rolls back the whole batch.
   */
  public override fun insertOrUpdateEntities(vararg entity: EnH5Entity): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfEnH5Entity.insert(_connection, entity)
  }

  /**
   * All entities in the call are deleted inside the same single transaction.
   */
  public override fun delete(vararg entity: EnH5Entity): Unit = performBlocking(__db, false, true) { _connection ->
    __deleteAdapterOfEnH5Entity.handleMultiple(_connection, entity)
  }

  public override fun queryAllByAppId(appId: String): MutableList<EnH5Entity>? {
    val _sql: String = "SELECT * FROM EnH5Entity WHERE appId = ?"
    // Read-only and without a transaction. When nothing matches, the result is an empty list, not
    // null.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, appId)
        // Column positions are looked up once by name before stepping. Any column missing from the
        // result makes this throw before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfAppId: Int = getColumnIndexOrThrow(_stmt, "appId")
        val _columnIndexOfCopywriteKey: Int = getColumnIndexOrThrow(_stmt, "copywriteKey")
        val _columnIndexOfCopywriteContent: Int = getColumnIndexOrThrow(_stmt, "copywriteContent")
        val _columnIndexOfExtendInfo: Int = getColumnIndexOrThrow(_stmt, "extendInfo")
        val _result: MutableList<EnH5Entity> = mutableListOf()
        // Each step moves to the next matching row, and each row fills a fresh entity.
        while (_stmt.step()) {
          val _item: EnH5Entity = EnH5Entity()
          if (_stmt.isNull(_columnIndexOfId)) {
            _item.id = null
          } else {
            _item.id = _stmt.getLong(_columnIndexOfId)
          }
          if (_stmt.isNull(_columnIndexOfAppId)) {
            _item.appId = null
          } else {
            _item.appId = _stmt.getText(_columnIndexOfAppId)
          }
          if (_stmt.isNull(_columnIndexOfCopywriteKey)) {
            _item.copywriteKey = null
          } else {
            _item.copywriteKey = _stmt.getText(_columnIndexOfCopywriteKey)
          }
          if (_stmt.isNull(_columnIndexOfCopywriteContent)) {
            _item.copywriteContent = null
          } else {
            _item.copywriteContent = _stmt.getText(_columnIndexOfCopywriteContent)
          }
          if (_stmt.isNull(_columnIndexOfExtendInfo)) {
            _item.extendInfo = null
          } else {
            _item.extendInfo = _stmt.getText(_columnIndexOfExtendInfo)
          }
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally releases the statement even when binding or reading throws.
        _stmt.close()
      }
    }
  }

  /**
   * The SQL is built on every call because the number of IN placeholders depends on keys. For
   * example, keys ["a","b"] gives "... appId = ? AND copywriteKey IN (?,?)".
   */
  public override fun queryKeys(keys: List<String>, appId: String): MutableList<EnH5Entity>? {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM EnH5Entity WHERE appId = ")
    _stringBuilder.append("?")
    _stringBuilder.append(" AND copywriteKey IN (")
    val _inputSize: Int = keys.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, appId)
        // Position 1 already holds appId, so keys take positions 2 onward. With two keys they use
        // 2 and 3, matching the placeholder order.
        _argIndex = 2
        for (_item: String in keys) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfAppId: Int = getColumnIndexOrThrow(_stmt, "appId")
        val _columnIndexOfCopywriteKey: Int = getColumnIndexOrThrow(_stmt, "copywriteKey")
        val _columnIndexOfCopywriteContent: Int = getColumnIndexOrThrow(_stmt, "copywriteContent")
        val _columnIndexOfExtendInfo: Int = getColumnIndexOrThrow(_stmt, "extendInfo")
        val _result: MutableList<EnH5Entity> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: EnH5Entity = EnH5Entity()
          if (_stmt.isNull(_columnIndexOfId)) {
            _item_1.id = null
          } else {
            _item_1.id = _stmt.getLong(_columnIndexOfId)
          }
          if (_stmt.isNull(_columnIndexOfAppId)) {
            _item_1.appId = null
          } else {
            _item_1.appId = _stmt.getText(_columnIndexOfAppId)
          }
          if (_stmt.isNull(_columnIndexOfCopywriteKey)) {
            _item_1.copywriteKey = null
          } else {
            _item_1.copywriteKey = _stmt.getText(_columnIndexOfCopywriteKey)
          }
          if (_stmt.isNull(_columnIndexOfCopywriteContent)) {
            _item_1.copywriteContent = null
          } else {
            _item_1.copywriteContent = _stmt.getText(_columnIndexOfCopywriteContent)
          }
          if (_stmt.isNull(_columnIndexOfExtendInfo)) {
            _item_1.extendInfo = null
          } else {
            _item_1.extendInfo = _stmt.getText(_columnIndexOfExtendInfo)
          }
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun deleteByAppId(appId: String): Int {
    val _sql: String = "DELETE FROM EnH5Entity WHERE appId = ?"
    // Runs in a write transaction. The count returned is the number of rows this DELETE removed
    // for that appId.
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

  public override fun count(): Long {
    val _sql: String = "SELECT count(*) FROM EnH5Entity"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Long
        // count(*) yields one row even for an empty table. The 0L branch is only a fallback when
        // no row comes back.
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

  public companion object {
    /**
     * The list is empty because every column maps directly to Long or String without a converter.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
