/*
 * Implements MyH5Dao on a Room database by binding SQL statements directly. Writes go through two
 * adapters: the insert adapter runs INSERT OR REPLACE for each entity, and the delete adapter
 * removes rows by id. Both write paths run inside performBlocking in a write transaction. Reads
 * prepare a statement on the connection that performBlocking supplies, bind arguments from index
 * 1, resolve each column index by name, and turn every row into a new MyH5Entity, copying SQL NULL
 * as Kotlin null. Each prepared statement is closed in a finally block, so it is released even
 * when binding or stepping throws.
 */
package my.com.dorrevia.db.h5

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress("ktlint:standard:max-line-length", "ktlint:standard:no-wildcard-imports")
@StabilityInferred(parameters = 0)
public class MyH5Dao_Impl(
  private val __db: RoomDatabase,
) : MyH5Dao {
  /**
   * Because of OR REPLACE, inserting a row whose appId and copywriteKey pair already exists
   * replaces the old row instead of failing; the unique index declared on MyH5Entity makes that
   * pair a conflict.
   */
  private val __insertAdapterOfMyH5Entity: EntityInsertAdapter<MyH5Entity> =
    object : EntityInsertAdapter<MyH5Entity>() {
      protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `MyH5Entity` (`id`,`appId`,`copywriteKey`,`copywriteContent`,`extendInfo`) VALUES (?,?,?,?,?)"

      // Placeholders are bound in the same order as the column list in createQuery, 1 through 5; a
      // null property binds SQL NULL rather than being skipped.
      protected override fun bind(statement: SQLiteStatement, entity: MyH5Entity) {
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

  /**
   * Rows are matched by id only. An entity with a null id binds NULL, and `id = NULL` is never
   * true in SQL, so such an entity removes no row.
   */
  private val __deleteAdapterOfMyH5Entity: EntityDeleteOrUpdateAdapter<MyH5Entity> =
    object : EntityDeleteOrUpdateAdapter<MyH5Entity>() {
      protected override fun createQuery(): String =
        "DELETE FROM `MyH5Entity` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: MyH5Entity) {
        val _tmpId: Long? = entity.id
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpId)
        }
      }
    }

  /**
   * Runs with isReadOnly false and inTransaction true, so all the given entities are written
   * within one transaction.
   */
  public override fun insertOrUpdateEntities(vararg entity: MyH5Entity): Unit = performBlocking(this.__db, false, true, { _connection ->
    this.__insertAdapterOfMyH5Entity.insert(_connection, entity)
  })

  /**
   * handleMultiple runs the delete statement once per entity in the same transaction; any count it
   * returns is dropped, since this method returns Unit.
   */
  public override fun delete(vararg entity: MyH5Entity): Unit = performBlocking(this.__db, false, true, { _connection ->
    this.__deleteAdapterOfMyH5Entity.handleMultiple(_connection, entity)
  })

  /**
   * Returns an empty list when no row has this appId; this body never returns null despite the
   * nullable return type.
   */
  public override fun queryAllByAppId(appId: String): MutableList<MyH5Entity>? {
    val _sql: String = "SELECT * FROM MyH5Entity WHERE appId = ?"
    return performBlocking(this.__db, true, false, { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, appId)
        // Column indexes are looked up by name once, before stepping, because SELECT * fixes no
        // column order here; a missing column throws before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfAppId: Int = getColumnIndexOrThrow(_stmt, "appId")
        val _columnIndexOfCopywriteKey: Int = getColumnIndexOrThrow(_stmt, "copywriteKey")
        val _columnIndexOfCopywriteContent: Int = getColumnIndexOrThrow(_stmt, "copywriteContent")
        val _columnIndexOfExtendInfo: Int = getColumnIndexOrThrow(_stmt, "extendInfo")
        val _result: MutableList<MyH5Entity> = mutableListOf<MyH5Entity>()
        while (_stmt.step()) {
          val _item: MyH5Entity
          // Each row gets a new MyH5Entity built with no arguments, and then its five properties
          // are set from the columns.
          _item = MyH5Entity()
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
    })
  }

  /**
   * The SQL text is built on each call because the IN list needs one placeholder per key. For keys
   * [a, b], the text becomes IN (?,?) AND appId = ?, with a and b bound at indexes 1 and 2 and
   * appId bound at 3.
   */
  public override fun queryKeys(keys: List<String>, appId: String): MutableList<MyH5Entity>? {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM MyH5Entity WHERE copywriteKey IN (")
    val _inputSize: Int = keys.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") AND appId = ")
    _stringBuilder.append("?")
    val _sql: String = _stringBuilder.toString()
    return performBlocking(this.__db, true, false, { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Keys take indexes 1 to keys.size in list order. A duplicate key is bound twice, but a
        // matching row still comes back once, since IN only tests membership.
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
        val _result: MutableList<MyH5Entity> = mutableListOf<MyH5Entity>()
        while (_stmt.step()) {
          val _item_1: MyH5Entity
          _item_1 = MyH5Entity()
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
    })
  }

  /**
   * Returns the number of rows this DELETE removed, which is 0 when no row has this appId.
   */
  public override fun deleteByAppId(appId: String): Int {
    val _sql: String = "DELETE FROM MyH5Entity WHERE appId = ?"
    return performBlocking(this.__db, false, true, { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, appId)
        _stmt.step()
        // Read after step, so the count reflects the DELETE that just ran.
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    })
  }

  public override fun count(): Long {
    val _sql: String = "SELECT count(*) FROM MyH5Entity"
    return performBlocking(this.__db, true, false, { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Long
        // count(*) yields one row even on an empty table, so the 0L branch only covers step
        // returning false; column 0 is the sole result column.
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
    })
  }

  /**
   * Reports that no type converters are needed, since every column maps directly to a Long or a
   * String.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
