/*
 * Implements RecentTransferDao for the recent_transfers table on Room's connection API. Each
 * method passes a block to a Room helper (performSuspending, performInTransactionSuspending or
 * createFlow), which supplies the connection. The block prepares a statement, binds arguments by
 * 1-based index, steps the statement and closes it in finally. Both insert methods share one
 * adapter built in init. Both read queries map each row to RecentTransferEntity column by column
 * in the same way. The two cleanup methods wrap the interface's own default bodies in one
 * transaction, so all of their steps commit or roll back together.
 */
package my.com.dorrevia.funding.transfers.p2p.db

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass
import my.com.dorrevia.funding.transfers.p2p.db.entity.RecentTransferEntity

@Suppress("UNCHECKED_CAST", "RedundantVisibilityModifier")
public class RecentTransferDao_Impl(
  __db: RoomDatabase,
) : RecentTransferDao {
  /**
   * Shared by every method, and each call borrows a connection from it through a Room helper
   * instead of keeping one.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by both insert methods, so its bind order must match the column
   * list in createQuery.
   */
  private val __insertAdapterOfRecentTransferEntity: EntityInsertAdapter<RecentTransferEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfRecentTransferEntity = object : EntityInsertAdapter<RecentTransferEntity>() {
      // With OR REPLACE, a new row that clashes with a stored row on a unique or primary key makes
      // SQLite delete the old row and insert this one, so inserting the same key again overwrites
      // the row instead of throwing.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `recent_transfers` (`login_id`,`name`,`mobile_number`,`account_number`,`country_code`,`last_transfer_time`,`created_at`) VALUES (?,?,?,?,?,?,?)"

      // Binds the seven placeholders in column-list order. The four nullable text fields are bound
      // as SQL NULL when absent, while loginId and both timestamps are always bound directly.
      protected override fun bind(statement: SQLiteStatement, entity: RecentTransferEntity) {
        statement.bindText(1, entity.loginId)
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpName)
        }
        val _tmpMobileNumber: String? = entity.mobileNumber
        if (_tmpMobileNumber == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpMobileNumber)
        }
        val _tmpAccountNumber: String? = entity.accountNumber
        if (_tmpAccountNumber == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpAccountNumber)
        }
        val _tmpCountryCode: String? = entity.countryCode
        if (_tmpCountryCode == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpCountryCode)
        }
        statement.bindLong(6, entity.lastTransferTime)
        statement.bindLong(7, entity.createdAt)
      }
    }
  }

  /**
   * The false, true flags make this a write inside a transaction, so a failed insert leaves the
   * table unchanged.
   */
  public override suspend fun insertRecentTransfer(transfer: RecentTransferEntity): Unit = performSuspending(__db, false, true) { _connection: SQLiteConnection ->
      __insertAdapterOfRecentTransferEntity.insert(_connection, transfer)
  }

  /**
   * The whole list is inserted in one transaction, so if any row fails none are kept, and an empty
   * list writes nothing.
   */
  public override suspend fun insertRecentTransfers(transfers: List<RecentTransferEntity>): Unit = performSuspending(__db, false, true) { _connection: SQLiteConnection ->
      __insertAdapterOfRecentTransferEntity.insert(_connection, transfers)
  }

  // Runs the interface's default implementation inside a single transaction.
  public override suspend fun addRecentTransferAndCleanup(transfer: RecentTransferEntity, maxRecords: Int): Unit = performInTransactionSuspending(__db) {
      // Any writes the default body makes share the transaction opened above, so an exception from
      // it rolls them all back.
      super@RecentTransferDao_Impl.addRecentTransferAndCleanup(transfer, maxRecords)
  }

  // Runs the interface's default implementation inside a single transaction.
  public override suspend fun cleanupOldRecords(maxRecords: Int, maxAgeInDays: Int): Unit = performInTransactionSuspending(__db) {
      // Age-based and count-based deletions in the default body commit together or not at all.
      super@RecentTransferDao_Impl.cleanupOldRecords(maxRecords, maxAgeInDays)
  }

  /**
   * createFlow watches the recent_transfers table, re-runs this query after each committed change
   * to it and emits a fresh list.
   */
  public override fun getRecentTransfersFlow(limit: Int): Flow<List<RecentTransferEntity>> {
    // Rows come newest first. A limit of 0 gives an empty list, and a negative limit means no
    // bound in SQLite, so all rows come back. Rows with equal last_transfer_time have no fixed
    // order.
    val _sql: String = "SELECT * FROM recent_transfers ORDER BY last_transfer_time DESC LIMIT ?"
    return createFlow(__db, false, arrayOf("recent_transfers")) { _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, limit.toLong())
        // Column positions are looked up by name once, before stepping, so a missing column throws
        // here instead of partway through the loop.
        val _columnIndexOfLoginId: Int = getColumnIndexOrThrow(_stmt, "login_id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfMobileNumber: Int = getColumnIndexOrThrow(_stmt, "mobile_number")
        val _columnIndexOfAccountNumber: Int = getColumnIndexOrThrow(_stmt, "account_number")
        val _columnIndexOfCountryCode: Int = getColumnIndexOrThrow(_stmt, "country_code")
        val _columnIndexOfLastTransferTime: Int = getColumnIndexOrThrow(_stmt, "last_transfer_time")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _result: MutableList<RecentTransferEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: RecentTransferEntity
          val _tmpLoginId: String
          // login_id is read without a null check because the entity field it fills is non-null.
          _tmpLoginId = _stmt.getText(_columnIndexOfLoginId)
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpMobileNumber: String?
          if (_stmt.isNull(_columnIndexOfMobileNumber)) {
            _tmpMobileNumber = null
          } else {
            _tmpMobileNumber = _stmt.getText(_columnIndexOfMobileNumber)
          }
          val _tmpAccountNumber: String?
          if (_stmt.isNull(_columnIndexOfAccountNumber)) {
            _tmpAccountNumber = null
          } else {
            _tmpAccountNumber = _stmt.getText(_columnIndexOfAccountNumber)
          }
          val _tmpCountryCode: String?
          if (_stmt.isNull(_columnIndexOfCountryCode)) {
            _tmpCountryCode = null
          } else {
            _tmpCountryCode = _stmt.getText(_columnIndexOfCountryCode)
          }
          val _tmpLastTransferTime: Long
          _tmpLastTransferTime = _stmt.getLong(_columnIndexOfLastTransferTime)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          _item = RecentTransferEntity(_tmpLoginId,_tmpName,_tmpMobileNumber,_tmpAccountNumber,_tmpCountryCode,_tmpLastTransferTime,_tmpCreatedAt)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally releases the statement even when binding or mapping throws.
        _stmt.close()
      }
    }
  }

  /**
   * Uses the same query and mapping as the Flow variant, but runs once as a read-only access
   * outside a transaction. With times 50, 40 and 30 and a limit of 2, it returns the rows at 50
   * and then 40.
   */
  public override suspend fun getRecentTransfers(limit: Int): List<RecentTransferEntity> {
    val _sql: String = "SELECT * FROM recent_transfers ORDER BY last_transfer_time DESC LIMIT ?"
    return performSuspending(__db, true, false) { _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, limit.toLong())
        val _columnIndexOfLoginId: Int = getColumnIndexOrThrow(_stmt, "login_id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfMobileNumber: Int = getColumnIndexOrThrow(_stmt, "mobile_number")
        val _columnIndexOfAccountNumber: Int = getColumnIndexOrThrow(_stmt, "account_number")
        val _columnIndexOfCountryCode: Int = getColumnIndexOrThrow(_stmt, "country_code")
        val _columnIndexOfLastTransferTime: Int = getColumnIndexOrThrow(_stmt, "last_transfer_time")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _result: MutableList<RecentTransferEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: RecentTransferEntity
          val _tmpLoginId: String
          _tmpLoginId = _stmt.getText(_columnIndexOfLoginId)
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpMobileNumber: String?
          if (_stmt.isNull(_columnIndexOfMobileNumber)) {
            _tmpMobileNumber = null
          } else {
            _tmpMobileNumber = _stmt.getText(_columnIndexOfMobileNumber)
          }
          val _tmpAccountNumber: String?
          if (_stmt.isNull(_columnIndexOfAccountNumber)) {
            _tmpAccountNumber = null
          } else {
            _tmpAccountNumber = _stmt.getText(_columnIndexOfAccountNumber)
          }
          val _tmpCountryCode: String?
          if (_stmt.isNull(_columnIndexOfCountryCode)) {
            _tmpCountryCode = null
          } else {
            _tmpCountryCode = _stmt.getText(_columnIndexOfCountryCode)
          }
          val _tmpLastTransferTime: Long
          _tmpLastTransferTime = _stmt.getLong(_columnIndexOfLastTransferTime)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          _item = RecentTransferEntity(_tmpLoginId,_tmpName,_tmpMobileNumber,_tmpAccountNumber,_tmpCountryCode,_tmpLastTransferTime,_tmpCreatedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * An unknown loginId matches no row, so nothing is deleted and no error is raised.
   */
  public override suspend fun deleteRecentTransfer(loginId: String): Unit = performSuspending(__db, false, true) { _connection: SQLiteConnection ->
      val _sql: String = "DELETE FROM recent_transfers WHERE login_id = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, loginId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
  }

  /**
   * Empties the table, and collectors of getRecentTransfersFlow then receive an empty list.
   */
  public override suspend fun clearAll(): Unit = performSuspending(__db, false, true) { _connection: SQLiteConnection ->
      val _sql: String = "DELETE FROM recent_transfers"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
  }

  public override suspend fun getCount(): Int = performSuspending(__db, true, false) { _connection: SQLiteConnection ->
      val _sql: String = "SELECT COUNT(*) FROM recent_transfers"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          // COUNT(*) yields one row, read as Long and narrowed to Int. The else branch returns 0
          // if stepping gives no row.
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

  /**
   * Keeps the limit newest rows by last_transfer_time and deletes the rest. With times 50, 40, 30,
   * 20 and 10 and a limit of 3, the rows at 20 and 10 are deleted. A limit of 0 empties the
   * subquery, so NOT IN matches and deletes every row, while a negative limit keeps all rows.
   */
  public override suspend fun keepOnlyRecentTransfers(limit: Int): Unit = performSuspending(__db, false, true) { _connection: SQLiteConnection ->
      val _sql: String = "DELETE FROM recent_transfers WHERE login_id NOT IN (SELECT login_id FROM recent_transfers ORDER BY last_transfer_time DESC LIMIT ?)"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, limit.toLong())
        _stmt.step()
      } finally {
        _stmt.close()
      }
  }

  /**
   * Only last_transfer_time changes, which moves the row within the newest-first order. If no row
   * has this loginId, nothing is updated and nothing is added.
   */
  public override suspend fun updateLastTransferTime(loginId: String, timestamp: Long): Unit = performSuspending(__db, false, true) { _connection: SQLiteConnection ->
      val _sql: String = "UPDATE recent_transfers SET last_transfer_time = ? WHERE login_id = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, timestamp)
        _argIndex = 2
        _stmt.bindText(_argIndex, loginId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
  }

  /**
   * Runs the same statement as keepOnlyRecentTransfers, bounded by maxRecords, so the same worked
   * numbers and edge cases apply.
   */
  public override suspend fun keepOnlyRecentRecords(maxRecords: Int): Unit = performSuspending(__db, false, true) { _connection: SQLiteConnection ->
      val _sql: String = "DELETE FROM recent_transfers WHERE login_id NOT IN (SELECT login_id FROM recent_transfers ORDER BY last_transfer_time DESC LIMIT ?)"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, maxRecords.toLong())
        _stmt.step()
      } finally {
        _stmt.close()
      }
  }

  /**
   * The comparison is strictly less-than. With a cutoffTime of 1000, a row at 999 is deleted and a
   * row at exactly 1000 is kept.
   */
  public override suspend fun deleteOlderThan(cutoffTime: Long): Unit = performSuspending(__db, false, true) { _connection: SQLiteConnection ->
      val _sql: String = "DELETE FROM recent_transfers WHERE last_transfer_time < ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, cutoffTime)
        _stmt.step()
      } finally {
        _stmt.close()
      }
  }

  public companion object {
    /**
     * Returns an empty list, since every field binds directly as TEXT or INTEGER.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
