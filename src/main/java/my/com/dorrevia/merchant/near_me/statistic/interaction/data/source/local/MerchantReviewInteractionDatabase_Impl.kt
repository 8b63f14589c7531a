/*
 * Implements the review interaction database for Room. It supplies an open delegate that creates,
 * drops and validates the review_interaction table, an invalidation tracker that watches that
 * table, and the DAO. Room calls createAllTables for a new database file, onValidateSchema to
 * check the on-disk table against the expected columns and index, and onOpen to start change
 * tracking. The DAO is created on first request and kept for the life of this database object.
 */
package my.com.dorrevia.merchant.near_me.statistic.interaction.data.source.local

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

public class MerchantReviewInteractionDatabase_Impl : MerchantReviewInteractionDatabase() {
  /**
   * lazy uses its default synchronized mode, so concurrent first calls to interactionDao get the
   * same DAO instance.
   */
  private val _merchantReviewInteractionDao: Lazy<MerchantReviewInteractionDao> = lazy {
    MerchantReviewInteractionDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The version argument must equal the one in @Database, and the first hash is the same value
    // written to room_master_table below.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1, "5e28e381b3355826575069d1dff89db2", "d1b5e306aec961b688d56baf843b2be3") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // isLike and share are the only columns without NOT NULL, which matches the nullable
        // fields that getAll reads.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `review_interaction` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reviewId` TEXT NOT NULL, `isLike` INTEGER, `share` INTEGER, `actionDate` TEXT NOT NULL, `partnerMerchantId` TEXT NOT NULL, `partnerOutletId` TEXT NOT NULL, `reviewerId` TEXT NOT NULL)")
        // This unique index makes the DAO's INSERT OR REPLACE delete the existing row for a
        // reviewId and insert the new one, so that review's old id is lost.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_review_interaction_reviewId` ON `review_interaction` (`reviewId`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5e28e381b3355826575069d1dff89db2')")
      }

      // Only the entity table is dropped; room_master_table is left in place.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `review_interaction`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Starts invalidation tracking on each open, so observers of review_interaction see later
      // writes.
      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Builds the expected table column by column (name, type, not-null, primary-key position)
      // plus the unique reviewId index, then compares it with the table read from the connection.
      // Any difference returns an invalid result that carries both descriptions.
      public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val _columnsReviewInteraction: MutableMap<String, TableInfo.Column> = mutableMapOf<String, TableInfo.Column>()
        _columnsReviewInteraction.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReviewInteraction.put("reviewId", TableInfo.Column("reviewId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReviewInteraction.put("isLike", TableInfo.Column("isLike", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReviewInteraction.put("share", TableInfo.Column("share", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReviewInteraction.put("actionDate", TableInfo.Column("actionDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReviewInteraction.put("partnerMerchantId", TableInfo.Column("partnerMerchantId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReviewInteraction.put("partnerOutletId", TableInfo.Column("partnerOutletId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReviewInteraction.put("reviewerId", TableInfo.Column("reviewerId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysReviewInteraction: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesReviewInteraction: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
        _indicesReviewInteraction.add(TableInfo.Index("index_review_interaction_reviewId", true, listOf("reviewId"), listOf("ASC")))
        val _infoReviewInteraction: TableInfo = TableInfo("review_interaction", _columnsReviewInteraction, _foreignKeysReviewInteraction, _indicesReviewInteraction)
        val _existingReviewInteraction: TableInfo = read(connection, "review_interaction")
        if (!_infoReviewInteraction.equals(_existingReviewInteraction)) {
          return ValidationResult(false, """
              |review_interaction(my.com.dorrevia.merchant.near_me.statistic.interaction.data.source.local.entity.ReviewInteractionEntity).
              | Expected:
              |""".trimMargin() + _infoReviewInteraction + """
              |
              | Found:
              |""".trimMargin() + _existingReviewInteraction)
        }
        return ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf<String, String>()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // There are no shadow or view tables, so review_interaction is the only table tracked.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "review_interaction")
  }

  public override fun clearAllTables() {
    // false tells performClear there are no foreign keys to handle while it empties
    // review_interaction.
    super.performClear(false, "review_interaction")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf<KClass<*>, List<KClass<*>>>()
    _typeConvertersMap.put(MerchantReviewInteractionDao::class, MerchantReviewInteractionDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * No auto-migrations are declared, so this method and createAutoMigrations return empty
   * collections, and moving past version 1 depends on migrations or fallback configured when the
   * database is built.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf<KClass<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun interactionDao(): MerchantReviewInteractionDao = _merchantReviewInteractionDao.value
}
