/*
 * Connects a Room database holding one table, recent_transfers, to the Room runtime. The open
 * delegate creates and drops that table, writes the schema identity hash into room_master_table,
 * starts invalidation tracking when a connection opens, and checks on validation that the live
 * table matches the expected columns. The invalidation tracker, clear-all and validation each name
 * recent_transfers on their own, so adding or renaming a table means changing every one of them
 * together.
 */
package my.com.dorrevia.funding.transfers.p2p.db

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
@StabilityInferred(parameters = 0)
class TransferDatabase_Impl : TransferDatabase() {
  /**
   * The DAO is built on first access and then reused, and lazy's default synchronized mode means
   * concurrent first calls still share one instance.
   */
  private val _recentTransferDao: Lazy<RecentTransferDao> = lazy {
    RecentTransferDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // This is schema version 1, and the first hash must match the value written into
    // room_master_table in createAllTables, or Room treats the stored schema as a different one.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1,
        "909762056bb5d9ca5fc27abaeb4b507b", "ff7bc7c272fb0bb818bd341412300a72") {
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `recent_transfers` (`login_id` TEXT NOT NULL, `name` TEXT, `mobile_number` TEXT, `account_number` TEXT, `country_code` TEXT, `last_transfer_time` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, PRIMARY KEY(`login_id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Because the row id is fixed, INSERT OR REPLACE overwrites a single row on each run
        // instead of adding new ones.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '909762056bb5d9ca5fc27abaeb4b507b')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        // Only the entity table is dropped, and room_master_table is left in place.
        connection.execSQL("DROP TABLE IF EXISTS `recent_transfers`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Change notifications for observers depend on the tracker being set up here on every
        // open.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val _columnsRecentTransfers: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // login_id is the only column with primary-key position 1, and every other column uses 0,
        // meaning it is not part of the key.
        _columnsRecentTransfers.put("login_id", TableInfo.Column("login_id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentTransfers.put("name", TableInfo.Column("name", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentTransfers.put("mobile_number", TableInfo.Column("mobile_number", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentTransfers.put("account_number", TableInfo.Column("account_number", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentTransfers.put("country_code", TableInfo.Column("country_code", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        // Both timestamp columns are NOT NULL with no SQL default, because the Kotlin defaults on
        // the entity are never written into the schema.
        _columnsRecentTransfers.put("last_transfer_time", TableInfo.Column("last_transfer_time",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentTransfers.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRecentTransfers: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesRecentTransfers: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoRecentTransfers: TableInfo = TableInfo("recent_transfers", _columnsRecentTransfers,
            _foreignKeysRecentTransfers, _indicesRecentTransfers)
        val _existingRecentTransfers: TableInfo = read(connection, "recent_transfers")
        // Any difference fails validation, such as an extra column or a nullability change on
        // name, and the message carries both the expected and the found table descriptions.
        if (!_infoRecentTransfers.equals(_existingRecentTransfers)) {
          return ValidationResult(false, """
              |recent_transfers(my.com.dorrevia.funding.transfers.p2p.db.entity.RecentTransferEntity).
              | Expected:
              |""".trimMargin() + _infoRecentTransfers + """
              |
              | Found:
              |""".trimMargin() + _existingRecentTransfers)
        }
        return ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // There are no shadow or view tables, so recent_transfers is the only table that can trigger
    // invalidation.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "recent_transfers")
  }

  public override fun clearAllTables() {
    // The false flag matches the empty foreign-key set that validation expects.
    super.performClear(false, "recent_transfers")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // The required converter list comes from the DAO implementation itself.
    _typeConvertersMap.put(RecentTransferDao::class, RecentTransferDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    // An empty set means no auto-migration specs are needed at version 1.
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun recentTransferDao(): RecentTransferDao = _recentTransferDao.value
}
