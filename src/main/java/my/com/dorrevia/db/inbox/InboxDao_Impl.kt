/*
 * Implements `InboxDao` over a `RoomDatabase`. Whole-entity inserts and deletes go through two
 * adapters built once in `init`. Every other call prepares its SQL on the connection, binds
 * arguments by 1-based index in the order the placeholders appear, steps it, and closes the
 * statement in `finally`, so it is released even when binding or stepping throws. Writes pass
 * `false, true` to `performSuspending` and reads pass `true, false`.
 */
package my.com.dorrevia.db.inbox

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

/** Room implementation of [InboxDao]. */
public class InboxDao_Impl(
  __db: RoomDatabase,
) : InboxDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfInboxItem: EntityInsertAdapter<InboxItem>

  private val __deleteAdapterOfInboxItem: EntityDeleteOrUpdateAdapter<InboxItem>

  init {
    this.__db = __db
    this.__insertAdapterOfInboxItem =
      object : EntityInsertAdapter<InboxItem>() {
        // `nullif(?, 0)` turns an id of 0 into NULL, so SQLite picks the id for such rows. Any
        // other id is written as given, and `OR REPLACE` overwrites a conflicting row.
        protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `inbox` (`id`,`deleted`,`time`,`type`,`title`,`content`,`loginId`,`hasRead`,`externalExtInfo`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"

        // Indexes follow the column list in `createQuery`. `deleted` is stored as 1 or 0, and a
        // null `externalExtInfo` is bound as SQL NULL.
        protected override fun bind(statement: SQLiteStatement, entity: InboxItem) {
          statement.bindLong(1, entity.id)
          val _tmp: Int = if (entity.deleted) 1 else 0
          statement.bindLong(2, _tmp.toLong())
          statement.bindText(3, entity.time)
          statement.bindLong(4, entity.type.toLong())
          statement.bindText(5, entity.title)
          statement.bindText(6, entity.content)
          statement.bindText(7, entity.loginId)
          statement.bindLong(8, entity.hasRead.toLong())
          val _tmpExternalExtInfo: String? = entity.externalExtInfo
          if (_tmpExternalExtInfo == null) {
            statement.bindNull(9)
          } else {
            statement.bindText(9, _tmpExternalExtInfo)
          }
        }
      }
    // Matches on `id` alone, so the other fields of the passed items do not affect which row is
    // removed.
    this.__deleteAdapterOfInboxItem =
      object : EntityDeleteOrUpdateAdapter<InboxItem>() {
        protected override fun createQuery(): String = "DELETE FROM `inbox` WHERE `id` = ?"

        protected override fun bind(statement: SQLiteStatement, entity: InboxItem) {
          statement.bindLong(1, entity.id)
        }
      }
  }

  /**
   * Returns one row id per item, in the order of `list`.
   */
  public override suspend fun insertInboxMessages(list: List<InboxItem>): List<Long> =
    performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfInboxItem.insertAndReturnIdsList(_connection, list)
    }

  /**
   * Returns the number of rows removed in total; an item whose id has no row adds 0.
   */
  public override suspend fun deleteMessages(ids: List<InboxItem>): Int =
    performSuspending(__db, false, true) { _connection ->
      __deleteAdapterOfInboxItem.handleMultiple(_connection, ids)
    }

  /**
   * Builds one placeholder per id, so ids `[3, 7]` give `DELETE FROM inbox WHERE id IN (?,?)` with
   * 3 bound at 1 and 7 at 2.
   */
  public override suspend fun deleteMessagesById(ids: List<Long>): Int {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM inbox WHERE id IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: Long in ids) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        _stmt.step()
        // The result is the change count reported by the connection after this statement.
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun setRead(id: Long, isRead: Int): Int {
    val _sql: String = "UPDATE inbox SET hasRead = ? WHERE id =?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // `hasRead` comes before `id` in the SQL, so `isRead` takes index 1 and `id` takes index
        // 2.
        _stmt.bindLong(_argIndex, isRead.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, id)
        _stmt.step()
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Index 1 is the new `hasRead` value and ids start at index 2. For example, `ids [4, 9]` bind 4
   * at index 2 and 9 at index 3.
   */
  public override suspend fun markMessagesRead(ids: List<Long>, isRead: Int): Int {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("UPDATE inbox SET hasRead = ")
    _stringBuilder.append("?")
    _stringBuilder.append(" WHERE id IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, isRead.toLong())
        _argIndex = 2
        for (_item: Long in ids) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        _stmt.step()
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Only flips the `deleted` column, as 1 for true and 0 for false. The rows stay in the table,
   * unlike in `deleteMessagesById`.
   */
  public override suspend fun setMsgDelete(ids: List<Long>, isDelete: Boolean): Int {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("UPDATE inbox SET deleted = ")
    _stringBuilder.append("?")
    _stringBuilder.append(" WHERE id IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmp: Int = if (isDelete) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 2
        for (_item: Long in ids) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        _stmt.step()
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns rows whose `deleted` flag is set as well, because the query filters only on `loginId`.
   * `time` is bound as text, so `ORDER BY time DESC` compares strings: "9" sorts before "10".
   */
  public override suspend fun getAllMsg(loginId: String): List<InboxItem> {
    val _sql: String = "SELECT * FROM inbox WHERE loginId=? ORDER BY time DESC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, loginId)
        // Column positions are resolved once, before the row loop, and `getColumnIndexOrThrow`
        // throws if a column is absent from the result.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
        val _columnIndexOfTime: Int = getColumnIndexOrThrow(_stmt, "time")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _columnIndexOfLoginId: Int = getColumnIndexOrThrow(_stmt, "loginId")
        val _columnIndexOfHasRead: Int = getColumnIndexOrThrow(_stmt, "hasRead")
        val _columnIndexOfExternalExtInfo: Int = getColumnIndexOrThrow(_stmt, "externalExtInfo")
        val _result: MutableList<InboxItem> = mutableListOf()
        while (_stmt.step()) {
          val _item: InboxItem
          _item = InboxItem()
          _item.id = _stmt.getLong(_columnIndexOfId)
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfDeleted).toInt()
          // Any non-zero stored value reads back as deleted.
          _item.deleted = _tmp != 0
          _item.time = _stmt.getText(_columnIndexOfTime)
          _item.type = _stmt.getLong(_columnIndexOfType).toInt()
          _item.title = _stmt.getText(_columnIndexOfTitle)
          _item.content = _stmt.getText(_columnIndexOfContent)
          _item.loginId = _stmt.getText(_columnIndexOfLoginId)
          _item.hasRead = _stmt.getLong(_columnIndexOfHasRead).toInt()
          // Rows written before the version 2 column was added hold NULL here, and NULL maps to a
          // null property.
          if (_stmt.isNull(_columnIndexOfExternalExtInfo)) {
            _item.externalExtInfo = null
          } else {
            _item.externalExtInfo = _stmt.getText(_columnIndexOfExternalExtInfo)
          }
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * `isRead` is 0 by default in `InboxDao`, so a plain call counts unread messages.
   */
  public override suspend fun getUnreadMsgCount(loginId: String, isRead: Int): Int {
    val _sql: String = "SELECT COUNT(*) FROM inbox WHERE  loginId =? AND hasRead=?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, loginId)
        _argIndex = 2
        _stmt.bindLong(_argIndex, isRead.toLong())
        val _result: Int
        // `COUNT(*)` yields one row; the 0 branch only covers a step that returns no row.
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Empty because every mapped column is bound and read directly as a long or text.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
