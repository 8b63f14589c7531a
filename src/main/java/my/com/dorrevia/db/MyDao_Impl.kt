/*
 * Stores and reads MyEntity rows in a Room database, with hand-written mapping between SQL columns
 * and entity properties. Writes go through two adapters: the insert adapter binds all six columns
 * into an INSERT OR REPLACE, and the delete adapter binds only id. Each read prepares its SQL,
 * binds the key at placeholder 1 (and 2 for the fallback), steps through the rows and copies each
 * column into a fresh MyEntity, turning SQL NULL into Kotlin null. Reads ask performBlocking for a
 * read-only connection without a transaction, while both writes run on a writable connection
 * inside a transaction; only insertOrUpdateEntities suspends, and every other call blocks its
 * thread.
 */
package my.com.dorrevia.db

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

/**
 * Room DAO for MyEntity; every query runs on the connection handed out by performBlocking or
 * performSuspending, and each prepared statement is closed in a finally block so a thrown error
 * never leaks it.
 */
internal class MyDao_Impl(
  private val __db: RoomDatabase
) : MyDao {
  /**
   * Placeholders follow the column list in order: 1 is id and 6 is extendInfo3. A field that is
   * null becomes SQL NULL rather than being skipped, so a replaced row takes every value from the
   * new entity.
   */
  private val __insertAdapterOfMyEntity: EntityInsertAdapter<MyEntity> =
      object : EntityInsertAdapter<MyEntity>() {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `MyEntity` (`id`,`copywriteKey`,`copywriteContent`,`extendInfo`,`extendInfo2`,`extendInfo3`) VALUES (?,?,?,?,?,?)"

    // Each nullable property is checked before it is bound because bindLong and bindText take only
    // non-null values; the !! relies on that check.
    protected override fun bind(statement: SQLiteStatement, `entity`: MyEntity) {
      if (entity.id == null) {
        statement.bindNull(1)
      } else {
        statement.bindLong(1, entity.id!!)
      }
      if (entity.copywriteKey == null) {
        statement.bindNull(2)
      } else {
        statement.bindText(2, entity.copywriteKey!!)
      }
      if (entity.copywriteContent == null) {
        statement.bindNull(3)
      } else {
        statement.bindText(3, entity.copywriteContent!!)
      }
      if (entity.extendInfo == null) {
        statement.bindNull(4)
      } else {
        statement.bindText(4, entity.extendInfo!!)
      }
      if (entity.extendInfo2 == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, entity.extendInfo2!!)
      }
      if (entity.extendInfo3 == null) {
        statement.bindNull(6)
      } else {
        statement.bindText(6, entity.extendInfo3!!)
      }
    }
  }

  /**
   * The match is on id alone. An entity whose id is null binds NULL, and `id = NULL` is never true
   * in SQL, so that entity deletes no row.
   */
  private val __deleteAdapterOfMyEntity: EntityDeleteOrUpdateAdapter<MyEntity> =
      object : EntityDeleteOrUpdateAdapter<MyEntity>() {
    protected override fun createQuery(): String = "DELETE FROM `MyEntity` WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, `entity`: MyEntity) {
      if (entity.id == null) {
        statement.bindNull(1)
      } else {
        statement.bindLong(1, entity.id!!)
      }
    }
  }

  /**
   * count(*) always returns one row, even for an empty table, where it gives 0. The 0L branch only
   * covers a statement that yields no row at all.
   */
  public override fun count(): Long {
    val _sql: String = "SELECT count(*) FROM MyEntity"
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

  /**
   * The batch runs inside one write transaction, so if one entity fails to insert, the error
   * leaves none of the batch applied.
   */
  public override suspend fun insertOrUpdateEntities(vararg entity: MyEntity): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfMyEntity.insert(_connection, entity)
  }

  /**
   * Returns null both when no row has the key and when the row's copywriteContent is NULL, so
   * callers cannot tell these cases apart.
   */
  public override fun queryKey(key: String): String? {
    val _sql: String = "SELECT copywriteContent FROM MyEntity WHERE copywriteKey=(?)"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, key)
        val _result: String?
        if (_stmt.step()) {
          if (_stmt.isNull(0)) {
            _result = null
          } else {
            _result = _stmt.getText(0)
          }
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
   * COALESCE takes the first non-null subquery. With key "a" absent and fallbackKey "b" present,
   * the result is b's content, and a row for "a" whose content is NULL also falls back to "b". The
   * outer SELECT has no FROM, so it always yields exactly one row, which is null only when both
   * lookups are null.
   */
  public override fun queryKeyOrFallbackKey(key: String, fallbackKey: String): String? {
    val _sql: String =
        """
        |SELECT COALESCE(
        |    (SELECT copywriteContent FROM MyEntity WHERE copywriteKey = ?),
        |    (SELECT copywriteContent FROM MyEntity WHERE copywriteKey = ?)) AS fallbackContent
        """.trimMargin()
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, key)
        // Placeholders are positional: the first ? is the preferred key and the second is the
        // fallback. Swapping these two bindings would make the fallback win.
        _argIndex = 2
        _stmt.bindText(_argIndex, fallbackKey)
        val _result: String?
        if (_stmt.step()) {
          if (_stmt.isNull(0)) {
            _result = null
          } else {
            _result = _stmt.getText(0)
          }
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
   * Column indexes are looked up by name before stepping, so the column order of SELECT * does not
   * matter. getColumnIndexOrThrow throws if the table lacks any of these columns. Only the first
   * matching row is read.
   */
  public override fun queryModel(key: String): MyEntity? {
    val _sql: String = "SELECT * FROM MyEntity WHERE copywriteKey=(?)"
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
        val _result: MyEntity?
        if (_stmt.step()) {
          val _tmpId: Long?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId)
          }
          val _tmpCopywriteKey: String?
          if (_stmt.isNull(_columnIndexOfCopywriteKey)) {
            _tmpCopywriteKey = null
          } else {
            _tmpCopywriteKey = _stmt.getText(_columnIndexOfCopywriteKey)
          }
          val _tmpCopywriteContent: String?
          if (_stmt.isNull(_columnIndexOfCopywriteContent)) {
            _tmpCopywriteContent = null
          } else {
            _tmpCopywriteContent = _stmt.getText(_columnIndexOfCopywriteContent)
          }
          val _tmpExtendInfo: String?
          if (_stmt.isNull(_columnIndexOfExtendInfo)) {
            _tmpExtendInfo = null
          } else {
            _tmpExtendInfo = _stmt.getText(_columnIndexOfExtendInfo)
          }
          val _tmpExtendInfo2: String?
          if (_stmt.isNull(_columnIndexOfExtendInfo2)) {
            _tmpExtendInfo2 = null
          } else {
            _tmpExtendInfo2 = _stmt.getText(_columnIndexOfExtendInfo2)
          }
          val _tmpExtendInfo3: String?
          if (_stmt.isNull(_columnIndexOfExtendInfo3)) {
            _tmpExtendInfo3 = null
          } else {
            _tmpExtendInfo3 = _stmt.getText(_columnIndexOfExtendInfo3)
          }
          // MyEntity is built with its no-argument constructor and then filled through its
          // properties.
          _result =
              MyEntity().apply {
                id = _tmpId
                copywriteKey = _tmpCopywriteKey
                copywriteContent = _tmpCopywriteContent
                extendInfo = _tmpExtendInfo
                extendInfo2 = _tmpExtendInfo2
                extendInfo3 = _tmpExtendInfo3
              }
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
   * This is a substring match: the argument sits between two % wildcards, so "home" matches both
   * "home_title" and "my_home". A % or _ inside value still acts as a wildcard, an empty value
   * matches every non-null key, and SQLite's LIKE ignores ASCII case by default. Rows with a NULL
   * key never match.
   */
  public override fun queryModels(value: String): List<MyEntity>? {
    val _sql: String = "SELECT * FROM MyEntity WHERE copywriteKey LIKE '%'||? ||'%'"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, value)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCopywriteKey: Int = getColumnIndexOrThrow(_stmt, "copywriteKey")
        val _columnIndexOfCopywriteContent: Int = getColumnIndexOrThrow(_stmt, "copywriteContent")
        val _columnIndexOfExtendInfo: Int = getColumnIndexOrThrow(_stmt, "extendInfo")
        val _columnIndexOfExtendInfo2: Int = getColumnIndexOrThrow(_stmt, "extendInfo2")
        val _columnIndexOfExtendInfo3: Int = getColumnIndexOrThrow(_stmt, "extendInfo3")
        val _result: MutableList<MyEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: MyEntity
          val _tmpId: Long?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId)
          }
          val _tmpCopywriteKey: String?
          if (_stmt.isNull(_columnIndexOfCopywriteKey)) {
            _tmpCopywriteKey = null
          } else {
            _tmpCopywriteKey = _stmt.getText(_columnIndexOfCopywriteKey)
          }
          val _tmpCopywriteContent: String?
          if (_stmt.isNull(_columnIndexOfCopywriteContent)) {
            _tmpCopywriteContent = null
          } else {
            _tmpCopywriteContent = _stmt.getText(_columnIndexOfCopywriteContent)
          }
          val _tmpExtendInfo: String?
          if (_stmt.isNull(_columnIndexOfExtendInfo)) {
            _tmpExtendInfo = null
          } else {
            _tmpExtendInfo = _stmt.getText(_columnIndexOfExtendInfo)
          }
          val _tmpExtendInfo2: String?
          if (_stmt.isNull(_columnIndexOfExtendInfo2)) {
            _tmpExtendInfo2 = null
          } else {
            _tmpExtendInfo2 = _stmt.getText(_columnIndexOfExtendInfo2)
          }
          val _tmpExtendInfo3: String?
          if (_stmt.isNull(_columnIndexOfExtendInfo3)) {
            _tmpExtendInfo3 = null
          } else {
            _tmpExtendInfo3 = _stmt.getText(_columnIndexOfExtendInfo3)
          }
          _item =
              MyEntity().apply {
                id = _tmpId
                copywriteKey = _tmpCopywriteKey
                copywriteContent = _tmpCopywriteContent
                extendInfo = _tmpExtendInfo
                extendInfo2 = _tmpExtendInfo2
                extendInfo3 = _tmpExtendInfo3
              }
          _result.add(_item)
        }
        // The declared return type is nullable, but this path returns an empty list when nothing
        // matches rather than null.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Each entity is deleted by its id, and all of the deletes run inside one write transaction.
   */
  public override fun delete(vararg entity: MyEntity): Unit = performBlocking(__db, false, true) {
      _connection ->
    __deleteAdapterOfMyEntity.handleMultiple(_connection, entity)
  }

  /**
   * The list is empty because every column maps straight to a Long or a String.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
