/*
 * Backs HomePageDatabase by creating the DynamicBanners and DynamicBannersState tables, checking
 * on open that their stored shape matches the entities, and tracking both tables for change
 * notifications. Room drives the open delegate: createAllTables for a new file, onValidateSchema
 * to compare expected and found columns, and onOpen to start invalidation tracking. The two DAO
 * accessors build their implementations lazily, once each, passing this database so their
 * statements run on its connections. No type converters, auto-migrations or migration specs are
 * registered.
 */
package my.com.dorrevia.db.dynamic

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class HomePageDatabase_Impl : HomePageDatabase() {
  /**
   * Built on first access and reused; Kotlin's default lazy is synchronized, so concurrent callers
   * get the same instance.
   */
  private val _dynamicBannersDao: Lazy<DynamicBannersDao> = lazy {
    DynamicBannersDao_Impl(this)
  }

  private val _dynamicBannersStateDao: Lazy<DynamicBannersStateDao> = lazy {
    DynamicBannersStateDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The first argument is the schema version and matches DYNAMIC_DATABASE_VERSION; the first
    // hash is the same one written into room_master_table below.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(2, "bfc393ae2d49a546dbca6943b8c212c3", "f72ecf5686254c0705916c2d7a576e77") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // Every column except unitID is nullable, which is why the DAO binds NULL for null bean
        // fields; unitID is the text primary key in both tables.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DynamicBanners` (`unitID` TEXT NOT NULL, `unitID_Date` TEXT, `priority` INTEGER, `max_exposure` INTEGER, `custom_tag` TEXT, `deeplink` TEXT, `image` TEXT, `campaign` TEXT, `ignore_click` INTEGER, `is_repeat` INTEGER, PRIMARY KEY(`unitID`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DynamicBannersState` (`unitID` TEXT NOT NULL, `create_date` REAL, `exposure_count` INTEGER, `is_clicked` INTEGER, PRIMARY KEY(`unitID`))")
        // room_master_table keeps the identity hash in a single row with id 42, and INSERT OR
        // REPLACE overwrites that row on each create.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bfc393ae2d49a546dbca6943b8c212c3')")
      }

      // Drops only the two entity tables; room_master_table is left in place.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `DynamicBanners`")
        connection.execSQL("DROP TABLE IF EXISTS `DynamicBannersState`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Starts change tracking on every opened connection, so observers of the two tables see
        // writes.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Removes FTS sync triggers before a migration runs.
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Builds the expected TableInfo for each table and compares it with the one read from the
      // connection. The first mismatch returns false with a message listing what was expected and
      // what was found; success is returned only when both tables match.
      public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val _columnsDynamicBanners: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Column arguments are name, affinity, not-null flag, primary-key position, default and
        // origin; unitID is the only not-null column and takes key position 1, while the others
        // take 0.
        _columnsDynamicBanners.put("unitID", TableInfo.Column("unitID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDynamicBanners.put("unitID_Date", TableInfo.Column("unitID_Date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDynamicBanners.put("priority", TableInfo.Column("priority", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDynamicBanners.put("max_exposure", TableInfo.Column("max_exposure", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDynamicBanners.put("custom_tag", TableInfo.Column("custom_tag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDynamicBanners.put("deeplink", TableInfo.Column("deeplink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDynamicBanners.put("image", TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDynamicBanners.put("campaign", TableInfo.Column("campaign", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDynamicBanners.put("ignore_click", TableInfo.Column("ignore_click", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDynamicBanners.put("is_repeat", TableInfo.Column("is_repeat", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Empty sets mean that a table carrying any foreign key or index on disk fails the
        // comparison.
        val _foreignKeysDynamicBanners: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDynamicBanners: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDynamicBanners: TableInfo = TableInfo("DynamicBanners", _columnsDynamicBanners, _foreignKeysDynamicBanners, _indicesDynamicBanners)
        val _existingDynamicBanners: TableInfo = read(connection, "DynamicBanners")
        if (!_infoDynamicBanners.equals(_existingDynamicBanners)) {
          return ValidationResult(false, """
              |DynamicBanners(my.com.dorrevia.db.dynamic.data.DynamicBannersBean).
              | Expected:
              |""".trimMargin() + _infoDynamicBanners + """
              |
              | Found:
              |""".trimMargin() + _existingDynamicBanners)
        }
        val _columnsDynamicBannersState: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDynamicBannersState.put("unitID", TableInfo.Column("unitID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDynamicBannersState.put("create_date", TableInfo.Column("create_date", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDynamicBannersState.put("exposure_count", TableInfo.Column("exposure_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDynamicBannersState.put("is_clicked", TableInfo.Column("is_clicked", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDynamicBannersState: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDynamicBannersState: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDynamicBannersState: TableInfo = TableInfo("DynamicBannersState", _columnsDynamicBannersState, _foreignKeysDynamicBannersState, _indicesDynamicBannersState)
        val _existingDynamicBannersState: TableInfo = read(connection, "DynamicBannersState")
        if (!_infoDynamicBannersState.equals(_existingDynamicBannersState)) {
          return ValidationResult(false, """
              |DynamicBannersState(my.com.dorrevia.db.dynamic.data.DynamicBannersStateBean).
              | Expected:
              |""".trimMargin() + _infoDynamicBannersState + """
              |
              | Found:
              |""".trimMargin() + _existingDynamicBannersState)
        }
        // Reached only after both tables matched.
        return ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    // With no FTS shadow tables or views, both maps stay empty and only the two named tables are
    // watched.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "DynamicBanners", "DynamicBannersState")
  }

  public override fun clearAllTables() {
    // The false flag states that the schema has no foreign keys; rows of both tables are deleted.
    super.performClear(false, "DynamicBanners", "DynamicBannersState")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // Both DAO converter lists are empty, so each DAO is recorded as needing no converters.
    _typeConvertersMap.put(DynamicBannersDao::class, DynamicBannersDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(DynamicBannersStateDao::class, DynamicBannersStateDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    // No auto-migration specs are declared.
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    // No auto-migrations are supplied.
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Returns the same DAO on every call through the lazy holder.
   */
  public override fun dynamicBannersDao(): DynamicBannersDao = _dynamicBannersDao.value

  public override fun dynamicBannersStateDao(): DynamicBannersStateDao = _dynamicBannersStateDao.value
}
