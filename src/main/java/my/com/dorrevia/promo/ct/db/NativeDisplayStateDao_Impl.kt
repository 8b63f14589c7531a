/*
 * Implements the DAO against a RoomDatabase, running each method's SQL through performBlocking,
 * binding arguments by 1-based index and closing the prepared statement in a finally block. Reads
 * run read-only outside a transaction, while the insert and both updates run as writes in a
 * transaction. The two updates report their effect through the connection's changed-row count,
 * which is what the helper checks to decide when to insert.
 */
package my.com.dorrevia.promo.ct.db

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class NativeDisplayStateDao_Impl(
  __db: RoomDatabase,
) : NativeDisplayStateDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfNativeDisplayUnitState: EntityInsertAdapter<NativeDisplayUnitState>
  init {
    this.__db = __db
    this.__insertAdapterOfNativeDisplayUnitState = object : EntityInsertAdapter<NativeDisplayUnitState>() {
      // OR IGNORE means inserting a unitId that already exists leaves the stored row as it is.
      protected override fun createQuery(): String = "INSERT OR IGNORE INTO `NativeDisplayUnitState` (`unitId`,`exposureCount`,`isClicked`) VALUES (?,?,?)"

      // Bind indexes 1 to 3 follow the column order listed in the INSERT.
      protected override fun bind(statement: SQLiteStatement, entity: NativeDisplayUnitState) {
        statement.bindText(1, entity.unitId)
        statement.bindLong(2, entity.exposureCount.toLong())
        statement.bindLong(3, entity.isClicked.toLong())
      }
    }
  }

  public override fun getByUnitId(ids: List<String>): List<NativeDisplayUnitState> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM NativeDisplayUnitState WHERE unitId IN (")
    val _inputSize: Int = ids.size
    // One placeholder goes in per id, so three ids give IN (?,?,?), and they are bound in list
    // order below.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // The two flags mark the query read-only and not wrapped in a transaction.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: String in ids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // Column indexes are looked up once before the row loop, and a missing column throws
        // instead of reading the wrong field.
        val _columnIndexOfUnitId: Int = getColumnIndexOrThrow(_stmt, "unitId")
        val _columnIndexOfExposureCount: Int = getColumnIndexOrThrow(_stmt, "exposureCount")
        val _columnIndexOfIsClicked: Int = getColumnIndexOrThrow(_stmt, "isClicked")
        val _result: MutableList<NativeDisplayUnitState> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: NativeDisplayUnitState
          val _tmpUnitId: String
          _tmpUnitId = _stmt.getText(_columnIndexOfUnitId)
          val _tmpExposureCount: Int
          // Stored integers are read as Long and narrowed to Int for the entity.
          _tmpExposureCount = _stmt.getLong(_columnIndexOfExposureCount).toInt()
          val _tmpIsClicked: Int
          _tmpIsClicked = _stmt.getLong(_columnIndexOfIsClicked).toInt()
          _item_1 = NativeDisplayUnitState(_tmpUnitId,_tmpExposureCount,_tmpIsClicked)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun insertOne(state: NativeDisplayUnitState): Long = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfNativeDisplayUnitState.insertAndReturnId(_connection, state)
  }

  public override fun updateClicked(id: String): Int = performBlocking(__db, false, true) { _connection ->
    val _sql: String = "UPDATE NativeDisplayUnitState SET isClicked = 1 WHERE unitID = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, id)
      _stmt.step()
      // Returns how many rows the UPDATE changed, which is 0 when no row has this unitId.
      getTotalChangedRows(_connection)
    } finally {
      _stmt.close()
    }
  }

  public override fun updateExposureCount(id: String): Int = performBlocking(__db, false, true) { _connection ->
    val _sql: String = "UPDATE NativeDisplayUnitState SET exposureCount = exposureCount + 1  WHERE unitID = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, id)
      _stmt.step()
      getTotalChangedRows(_connection)
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * No type converters are needed, and the database reads this list when registering converters
     * for the DAO.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
