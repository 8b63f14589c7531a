package my.com.dorrevia.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
internal class MultiLang_Impl : MultiLang() {
  private val _enDao: Lazy<EnDao> = lazy {
    EnDao_Impl(this)
  }

  private val _cnDao: Lazy<CnDao> = lazy {
    CnDao_Impl(this)
  }

  private val _myDao: Lazy<MyDao> = lazy {
    MyDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1,
        "24f961decd00bd764218aabdc35bed29", "003f15530833883bab82cd8236bd4512") {
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `EnEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `copywriteKey` TEXT, `copywriteContent` TEXT, `extendInfo` TEXT, `extendInfo2` TEXT, `extendInfo3` TEXT)")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_EnEntity_copywriteKey` ON `EnEntity` (`copywriteKey`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `CnEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `copywriteKey` TEXT, `copywriteContent` TEXT, `extendInfo` TEXT, `extendInfo2` TEXT, `extendInfo3` TEXT)")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_CnEntity_copywriteKey` ON `CnEntity` (`copywriteKey`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `MyEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `copywriteKey` TEXT, `copywriteContent` TEXT, `extendInfo` TEXT, `extendInfo2` TEXT, `extendInfo3` TEXT)")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_MyEntity_copywriteKey` ON `MyEntity` (`copywriteKey`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '24f961decd00bd764218aabdc35bed29')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `EnEntity`")
        connection.execSQL("DROP TABLE IF EXISTS `CnEntity`")
        connection.execSQL("DROP TABLE IF EXISTS `MyEntity`")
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

      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsEnEntity: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        _columnsEnEntity.put("id", TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEnEntity.put("copywriteKey", TableInfo.Column("copywriteKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEnEntity.put("copywriteContent", TableInfo.Column("copywriteContent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEnEntity.put("extendInfo", TableInfo.Column("extendInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEnEntity.put("extendInfo2", TableInfo.Column("extendInfo2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEnEntity.put("extendInfo3", TableInfo.Column("extendInfo3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysEnEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesEnEntity: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
        _indicesEnEntity.add(TableInfo.Index("index_EnEntity_copywriteKey", true, listOf("copywriteKey"), listOf("ASC")))
        val _infoEnEntity: TableInfo = TableInfo("EnEntity", _columnsEnEntity, _foreignKeysEnEntity, _indicesEnEntity)
        val _existingEnEntity: TableInfo = TableInfo.read(connection, "EnEntity")
        if (!_infoEnEntity.equals(_existingEnEntity)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |EnEntity(my.com.dorrevia.db.EnEntity).
              | Expected:
              |""".trimMargin() + _infoEnEntity + """
              |
              | Found:
              |""".trimMargin() + _existingEnEntity)
        }
        val _columnsCnEntity: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        _columnsCnEntity.put("id", TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCnEntity.put("copywriteKey", TableInfo.Column("copywriteKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCnEntity.put("copywriteContent", TableInfo.Column("copywriteContent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCnEntity.put("extendInfo", TableInfo.Column("extendInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCnEntity.put("extendInfo2", TableInfo.Column("extendInfo2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCnEntity.put("extendInfo3", TableInfo.Column("extendInfo3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCnEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesCnEntity: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
        _indicesCnEntity.add(TableInfo.Index("index_CnEntity_copywriteKey", true, listOf("copywriteKey"), listOf("ASC")))
        val _infoCnEntity: TableInfo = TableInfo("CnEntity", _columnsCnEntity, _foreignKeysCnEntity, _indicesCnEntity)
        val _existingCnEntity: TableInfo = TableInfo.read(connection, "CnEntity")
        if (!_infoCnEntity.equals(_existingCnEntity)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |CnEntity(my.com.dorrevia.db.CnEntity).
              | Expected:
              |""".trimMargin() + _infoCnEntity + """
              |
              | Found:
              |""".trimMargin() + _existingCnEntity)
        }
        val _columnsMyEntity: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        _columnsMyEntity.put("id", TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMyEntity.put("copywriteKey", TableInfo.Column("copywriteKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMyEntity.put("copywriteContent", TableInfo.Column("copywriteContent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMyEntity.put("extendInfo", TableInfo.Column("extendInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMyEntity.put("extendInfo2", TableInfo.Column("extendInfo2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMyEntity.put("extendInfo3", TableInfo.Column("extendInfo3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMyEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesMyEntity: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
        _indicesMyEntity.add(TableInfo.Index("index_MyEntity_copywriteKey", true, listOf("copywriteKey"), listOf("ASC")))
        val _infoMyEntity: TableInfo = TableInfo("MyEntity", _columnsMyEntity, _foreignKeysMyEntity, _indicesMyEntity)
        val _existingMyEntity: TableInfo = TableInfo.read(connection, "MyEntity")
        if (!_infoMyEntity.equals(_existingMyEntity)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |MyEntity(my.com.dorrevia.db.MyEntity).
              | Expected:
              |""".trimMargin() + _infoMyEntity + """
              |
              | Found:
              |""".trimMargin() + _existingMyEntity)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "EnEntity", "CnEntity", "MyEntity")
  }

  public override fun clearAllTables() {
    super.performClear(false, "EnEntity", "CnEntity", "MyEntity")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<out Any>, List<KClass<out Any>>> {
    val _typeConvertersMap: MutableMap<KClass<out Any>, List<KClass<out Any>>> = mutableMapOf()
    _typeConvertersMap.put(EnDao::class, EnDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(CnDao::class, CnDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(MyDao::class, MyDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out
      AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override val enDao: EnDao
    get() = _enDao.value

  public override val cnDao: CnDao
    get() = _cnDao.value

  public override val myDao: MyDao
    get() = _myDao.value
}
