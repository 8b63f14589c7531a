/*
 * Provides the Room database behind three per-language text tables (EnH5Entity, CnH5Entity and
 * MyH5Entity) that share one schema: an autoincrement id plus appId, copywriteKey,
 * copywriteContent and extendInfo, with (appId, copywriteKey) unique. Room calls
 * createOpenDelegate to build the tables on first open, drop them on destructive migration and
 * check the live schema on open. createInvalidationTracker registers the same three tables so that
 * observers hear about writes. Each DAO is built once per database object, on first access, and
 * the three properties return that instance.
 */
package my.com.dorrevia.db.h5

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Column
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class H5MultiLang_Impl : H5MultiLang() {
  /**
   * Kotlin lazy builds the DAO on first access and returns the same instance afterwards; passing
   * this lets the DAO run its queries through this database.
   */
  private val _enH5Dao: Lazy<EnH5Dao> = lazy {
    EnH5Dao_Impl(this)
  }

  private val _cnH5Dao: Lazy<CnH5Dao> = lazy {
    CnH5Dao_Impl(this)
  }

  private val _myH5Dao: Lazy<MyH5Dao> = lazy {
    MyH5Dao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The version is 1, and the first hash must equal the one written into room_master_table by
    // createAllTables; Room compares the stored value with this one to tell whether the on-disk
    // schema matches.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1,
        "9b01ec23b249009b766089010ee1b11d", "adb17cc7675c73554641965062e54349") {
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `EnH5Entity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `appId` TEXT, `copywriteKey` TEXT, `copywriteContent` TEXT, `extendInfo` TEXT)")
        // Because SQLite treats NULLs as distinct in a unique index, two rows with a null appId
        // and the same key do not conflict, while a second row with the same non-null appId and
        // copywriteKey does.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_EnH5Entity_appId_copywriteKey` ON `EnH5Entity` (`appId`, `copywriteKey`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `CnH5Entity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `appId` TEXT, `copywriteKey` TEXT, `copywriteContent` TEXT, `extendInfo` TEXT)")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_CnH5Entity_appId_copywriteKey` ON `CnH5Entity` (`appId`, `copywriteKey`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `MyH5Entity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `appId` TEXT, `copywriteKey` TEXT, `copywriteContent` TEXT, `extendInfo` TEXT)")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_MyH5Entity_appId_copywriteKey` ON `MyH5Entity` (`appId`, `copywriteKey`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The fixed id 42 and INSERT OR REPLACE keep exactly one identity row, however often this
        // runs.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9b01ec23b249009b766089010ee1b11d')")
      }

      // Only the entity tables are dropped; room_master_table stays, and the next createAllTables
      // call overwrites its hash row.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `EnH5Entity`")
        connection.execSQL("DROP TABLE IF EXISTS `CnH5Entity`")
        connection.execSQL("DROP TABLE IF EXISTS `MyH5Entity`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // The invalidation tracker is set up on each open so that table-change notifications work
        // for this connection.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        // This removes any FTS sync triggers before migrations run; none of the three tables here
        // is declared as FTS.
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Each table's expected TableInfo is built and compared with read(), which describes the
      // table as it exists on disk. The first mismatch returns false with an Expected/Found
      // message, and tables after it are not checked.
      public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val _columnsEnH5Entity: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        // The Column arguments are name, affinity, notNull (false) and primary-key position (1
        // only for id, 0 for the others), followed by the default value (null).
        _columnsEnH5Entity.put("id", Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEnH5Entity.put("appId", Column("appId", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEnH5Entity.put("copywriteKey", Column("copywriteKey", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEnH5Entity.put("copywriteContent", Column("copywriteContent", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEnH5Entity.put("extendInfo", Column("extendInfo", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysEnH5Entity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesEnH5Entity: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesEnH5Entity.add(TableInfo.Index("index_EnH5Entity_appId_copywriteKey", true,
            listOf("appId", "copywriteKey"), listOf("ASC", "ASC")))
        val _infoEnH5Entity: TableInfo = TableInfo("EnH5Entity", _columnsEnH5Entity,
            _foreignKeysEnH5Entity, _indicesEnH5Entity)
        val _existingEnH5Entity: TableInfo = read(connection, "EnH5Entity")
        // Equality covers the table name, the columns, the foreign keys and the indices, so a
        // missing or non-unique index also fails validation.
        if (!_infoEnH5Entity.equals(_existingEnH5Entity)) {
          return ValidationResult(false, """
              |EnH5Entity(my.com.dorrevia.db.h5.EnH5Entity).
              | Expected:
              |""".trimMargin() + _infoEnH5Entity + """
              |
              | Found:
              |""".trimMargin() + _existingEnH5Entity)
        }
        val _columnsCnH5Entity: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsCnH5Entity.put("id", Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCnH5Entity.put("appId", Column("appId", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCnH5Entity.put("copywriteKey", Column("copywriteKey", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCnH5Entity.put("copywriteContent", Column("copywriteContent", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCnH5Entity.put("extendInfo", Column("extendInfo", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCnH5Entity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCnH5Entity: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesCnH5Entity.add(TableInfo.Index("index_CnH5Entity_appId_copywriteKey", true,
            listOf("appId", "copywriteKey"), listOf("ASC", "ASC")))
        val _infoCnH5Entity: TableInfo = TableInfo("CnH5Entity", _columnsCnH5Entity,
            _foreignKeysCnH5Entity, _indicesCnH5Entity)
        val _existingCnH5Entity: TableInfo = read(connection, "CnH5Entity")
        if (!_infoCnH5Entity.equals(_existingCnH5Entity)) {
          return ValidationResult(false, """
              |CnH5Entity(my.com.dorrevia.db.h5.CnH5Entity).
              | Expected:
              |""".trimMargin() + _infoCnH5Entity + """
              |
              | Found:
              |""".trimMargin() + _existingCnH5Entity)
        }
        val _columnsMyH5Entity: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsMyH5Entity.put("id", Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMyH5Entity.put("appId", Column("appId", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMyH5Entity.put("copywriteKey", Column("copywriteKey", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMyH5Entity.put("copywriteContent", Column("copywriteContent", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMyH5Entity.put("extendInfo", Column("extendInfo", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMyH5Entity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesMyH5Entity: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesMyH5Entity.add(TableInfo.Index("index_MyH5Entity_appId_copywriteKey", true,
            listOf("appId", "copywriteKey"), listOf("ASC", "ASC")))
        val _infoMyH5Entity: TableInfo = TableInfo("MyH5Entity", _columnsMyH5Entity,
            _foreignKeysMyH5Entity, _indicesMyH5Entity)
        val _existingMyH5Entity: TableInfo = read(connection, "MyH5Entity")
        if (!_infoMyH5Entity.equals(_existingMyH5Entity)) {
          return ValidationResult(false, """
              |MyH5Entity(my.com.dorrevia.db.h5.MyH5Entity).
              | Expected:
              |""".trimMargin() + _infoMyH5Entity + """
              |
              | Found:
              |""".trimMargin() + _existingMyH5Entity)
        }
        // This point is reached only when all three tables matched their expected layout.
        return ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // The shadow-table and view maps are empty, so only writes to these three named tables trigger
    // invalidation.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "EnH5Entity", "CnH5Entity",
        "MyH5Entity")
  }

  public override fun clearAllTables() {
    // The false argument says there are no foreign keys to handle, which matches the empty
    // foreign-key sets above; the rows of all three tables are deleted.
    super.performClear(false, "EnH5Entity", "CnH5Entity", "MyH5Entity")
  }

  /**
   * This maps each DAO interface to the converter classes its implementation reports, so Room can
   * check that they are supplied.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(EnH5Dao::class, EnH5Dao_Impl.getRequiredConverters())
    _typeConvertersMap.put(CnH5Dao::class, CnH5Dao_Impl.getRequiredConverters())
    _typeConvertersMap.put(MyH5Dao::class, MyH5Dao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out
      AutoMigrationSpec>> {
    // The set is empty because no auto-migration specs are declared for this schema.
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    // No automatic migrations exist, so moving between schema versions depends on migrations
    // supplied elsewhere or on destructive recreation.
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Each getter returns the cached lazy instance, so repeated calls share one DAO.
   */
  public override val enH5Dao: EnH5Dao
    get() = _enH5Dao.value

  public override val cnH5Dao: CnH5Dao
    get() = _cnH5Dao.value

  public override val myH5Dao: MyH5Dao
    get() = _myH5Dao.value
}
