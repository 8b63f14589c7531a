/*
 * Concrete Room database for schema version 1. Its open delegate creates the entity table and
 * Room's master table on first open, checks during validation that the live table matches the
 * expected columns, and starts the invalidation tracker when a connection opens. The DAO is built
 * lazily from this database, and the remaining overrides report no type converters, no
 * auto-migrations and one tracked table.
 */
package my.com.dorrevia.promo.ct.db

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
public class NativeDisplayStateDataBase_Impl : NativeDisplayStateDataBase() {
  /**
   * lazy makes stateDao return the same DAO object on every call, created on first use.
   */
  private val _nativeDisplayStateDao: Lazy<NativeDisplayStateDao> = lazy {
    NativeDisplayStateDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1,
        "9ee01c502ccec343d6a2c0def2223790", "2221941eb24539ca36a46ccd83ada5e8") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // unitId is the primary key, so each unit has at most one row, and every column is NOT
        // NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `NativeDisplayUnitState` (`unitId` TEXT NOT NULL, `exposureCount` INTEGER NOT NULL, `isClicked` INTEGER NOT NULL, PRIMARY KEY(`unitId`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The fixed row id 42 keeps a single identity-hash row, replaced rather than duplicated
        // when this runs again.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9ee01c502ccec343d6a2c0def2223790')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        // Only the entity table is dropped, and room_master_table stays.
        connection.execSQL("DROP TABLE IF EXISTS `NativeDisplayUnitState`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection):
          RoomOpenDelegate.ValidationResult {
        // The expected columns mirror the CREATE TABLE: name, SQL type, not-null flag and
        // primary-key position, which is 1 for unitId and 0 for the others.
        val _columnsNativeDisplayUnitState: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsNativeDisplayUnitState.put("unitId", TableInfo.Column("unitId", "TEXT", true, 1,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNativeDisplayUnitState.put("exposureCount", TableInfo.Column("exposureCount",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNativeDisplayUnitState.put("isClicked", TableInfo.Column("isClicked", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysNativeDisplayUnitState: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesNativeDisplayUnitState: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoNativeDisplayUnitState: TableInfo = TableInfo("NativeDisplayUnitState",
            _columnsNativeDisplayUnitState, _foreignKeysNativeDisplayUnitState,
            _indicesNativeDisplayUnitState)
        // Reads the table's actual columns, foreign keys and indices from the open database for
        // comparison.
        val _existingNativeDisplayUnitState: TableInfo = read(connection, "NativeDisplayUnitState")
        if (!_infoNativeDisplayUnitState.equals(_existingNativeDisplayUnitState)) {
          // On a mismatch, validation fails with a message that prints the expected table info
          // followed by the one found.
          return RoomOpenDelegate.ValidationResult(false,
              """
              |NativeDisplayUnitState(my.com.dorrevia.promo.ct.db.NativeDisplayUnitState).
              | Expected:
              |""".trimMargin() + _infoNativeDisplayUnitState + """
              |
              | Found:
              |""".trimMargin() + _existingNativeDisplayUnitState)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // Only NativeDisplayUnitState is tracked, with no shadow or view tables.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "NativeDisplayUnitState")
  }

  public override fun clearAllTables() {
    // Empties the one table, and false matches the empty foreign-key set in the schema.
    super.performClear(false, "NativeDisplayUnitState")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // Registers the DAO with its converter list, which is empty.
    _typeConvertersMap.put(NativeDisplayStateDao::class,
        NativeDisplayStateDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun stateDao(): NativeDisplayStateDao = _nativeDisplayStateDao.value
}
