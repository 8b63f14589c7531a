package my.com.dorrevia.merchant.near_me.statistic.impression.data.source.local

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
internal class MerchantImpressionDatabase_Impl : MerchantImpressionDatabase() {
  private val _merchantImpressionDao: Lazy<MerchantImpressionDao> = lazy {
      MerchantImpressionDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1,
        "9e8d6fb380898dddafe204566c4441d1", "4b00b4005ddb17968d36b4f3588613af") {
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `review_impression` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reviewId` TEXT NOT NULL, `actionDate` TEXT NOT NULL, `partnerMerchantId` TEXT NOT NULL, `partnerOutletId` TEXT NOT NULL, `reviewerId` TEXT NOT NULL, `duration` INTEGER NOT NULL, `mediaType` TEXT NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9e8d6fb380898dddafe204566c4441d1')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `review_impression`")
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
        val _columnsReviewImpression: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsReviewImpression.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsReviewImpression.put("reviewId", TableInfo.Column("reviewId", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsReviewImpression.put("actionDate", TableInfo.Column("actionDate", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReviewImpression.put("partnerMerchantId", TableInfo.Column("partnerMerchantId",
            "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReviewImpression.put("partnerOutletId", TableInfo.Column("partnerOutletId", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReviewImpression.put("reviewerId", TableInfo.Column("reviewerId", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReviewImpression.put("duration", TableInfo.Column("duration", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReviewImpression.put("mediaType", TableInfo.Column("mediaType", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysReviewImpression: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesReviewImpression: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoReviewImpression: TableInfo = TableInfo("review_impression",
            _columnsReviewImpression, _foreignKeysReviewImpression, _indicesReviewImpression)
        val _existingReviewImpression: TableInfo = read(connection, "review_impression")
        if (!_infoReviewImpression.equals(_existingReviewImpression)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |review_impression(my.com.dorrevia.merchant.near_me.statistic.impression.data.source.local.entity.ReviewImpressionEntity).
              | Expected:
              |""".trimMargin() + _infoReviewImpression + """
              |
              | Found:
              |""".trimMargin() + _existingReviewImpression)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "review_impression")
  }

  public override fun clearAllTables() {
    super.performClear(false, "review_impression")
  }

  protected override
      fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(MerchantImpressionDao::class, MerchantImpressionDao_Impl.getRequiredConverters())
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

  public override fun impressionShareDao(): MerchantImpressionDao = _merchantImpressionDao.value
}
