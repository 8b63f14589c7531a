/*
 * Implements MerchantDiscoveryDatabase on SQLite. createOpenDelegate supplies the DDL for the
 * review, business tag and review content tables, per-connection setup that turns foreign keys on,
 * and a check that compares each table on disk with the expected layout. The identity string
 * stored in room_master_table ties the file to this schema. The invalidation tracker and
 * clearAllTables cover the same three tables, and the one DAO instance is built lazily on first
 * use. Child rows hang off merchant_discovery through discovery_id with cascading deletes and
 * updates, so the DDL, the validation maps and the entity classes must change together.
 */
package my.com.dorrevia.near_me.ui.review.data.source.local

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection

import kotlin.reflect.KClass

internal class MerchantDiscoveryDatabase_Impl : MerchantDiscoveryDatabase() {
  /**
   * Kotlin's default lazy is synchronized, so concurrent first calls to discoveryDao still share a
   * single DAO bound to this database.
   */
  private val _merchantDiscoveryDao: Lazy<MerchantDiscoveryDao> = lazy {
    MerchantDiscoveryDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // Version 1 must equal the @Database version, and the first string must equal the value
    // inserted into room_master_table below. Room compares that stored value on open to catch a
    // file whose schema no longer matches.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1, "f0ebc2305cea38e20bc3bd4cc97f6b93", "29f0cb68ed1714f771376fae8c66ff2b") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // Only distance, subMerchantName, subMerchantId, terminalId and deeplink may be NULL. The
        // column names, types and nullability here must match the map built in onValidateSchema,
        // or opening fails validation.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `merchant_discovery` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reviewId` TEXT NOT NULL, `partnerMerchantId` TEXT NOT NULL, `outletId` TEXT NOT NULL, `partnerOutletId` TEXT NOT NULL, `merchantId` TEXT NOT NULL, `merchantName` TEXT NOT NULL, `merchantAvgRating` REAL NOT NULL, `reviewRating` REAL NOT NULL, `reviewComment` TEXT NOT NULL, `contentThumbnail` TEXT NOT NULL, `userName` TEXT NOT NULL, `userPhoto` TEXT NOT NULL, `likeCount` INTEGER NOT NULL, `shareCount` INTEGER NOT NULL, `likeStatus` INTEGER NOT NULL, `reviewDatetime` TEXT NOT NULL, `priceRange` TEXT NOT NULL, `reviewStatus` TEXT NOT NULL, `lastPlayedPosition` INTEGER NOT NULL, `isShowReviewStatus` INTEGER NOT NULL, `isGoogleReview` INTEGER NOT NULL, `reviewType` TEXT NOT NULL, `reviewerId` TEXT NOT NULL, `distance` TEXT, `totalReviews` INTEGER NOT NULL, `priceRangeMode` TEXT NOT NULL, `subMerchantName` TEXT, `subMerchantId` TEXT, `terminalId` TEXT, `deeplink` TEXT)")
        // Deleting or re-keying a review row cascades to its tags. This holds only while
        // foreign_keys is on, which onOpen sets for each connection.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `merchant_business_tag` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `discovery_id` INTEGER NOT NULL, FOREIGN KEY(`discovery_id`) REFERENCES `merchant_discovery`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // Indexes the foreign key column so per-review lookups and cascading deletes do not scan
        // the whole tag table.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_merchant_business_tag_discovery_id` ON `merchant_business_tag` (`discovery_id`)")
        // Has the same shape and cascade rules as the tag table, but holds each review's content
        // type and URL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `merchant_review_content` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `contentType` TEXT NOT NULL, `contentUrl` TEXT NOT NULL, `discovery_id` INTEGER NOT NULL, FOREIGN KEY(`discovery_id`) REFERENCES `merchant_discovery`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_merchant_review_content_discovery_id` ON `merchant_review_content` (`discovery_id`)")
        // INSERT OR REPLACE on the fixed id 42 keeps a single identity row, so re-running creation
        // overwrites rather than duplicates it.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f0ebc2305cea38e20bc3bd4cc97f6b93')")
      }

      // Drops the three entity tables but leaves room_master_table in place.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `merchant_discovery`")
        connection.execSQL("DROP TABLE IF EXISTS `merchant_business_tag`")
        connection.execSQL("DROP TABLE IF EXISTS `merchant_review_content`")
      }

      // No seed data or extra setup runs after the tables are first created.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        connection.execSQL("PRAGMA foreign_keys = ON")
        // Hooks the invalidation tracker to this connection so writes to the three tables can
        // notify observers.
        internalInitInvalidationTracker(connection)
      }

      // Clears Room's FTS sync triggers before a migration runs; this schema declares no FTS
      // tables.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      // Nothing needs to run after a migration.
      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Checks the tables in a fixed order: merchant_discovery, merchant_business_tag, then
      // merchant_review_content. For each one it builds the expected TableInfo, reads the real one
      // from the connection, and returns on the first mismatch, so a later table is not checked
      // once an earlier one fails.
      public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val _columnsMerchantDiscovery: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Arguments are name, SQL type, not-null flag, primary key position, default value and
        // origin. A position of 1 marks id as the only key column; 0 means the column is not part
        // of the key.
        _columnsMerchantDiscovery.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMerchantDiscovery.put("reviewId", TableInfo.Column("reviewId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMerchantDiscovery.put("partnerMerchantId", TableInfo.Column("partnerMerchantId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMerchantDiscovery.put("outletId", TableInfo.Column("outletId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMerchantDiscovery.put("partnerOutletId", TableInfo.Column("partnerOutletId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMerchantDiscovery.put("merchantId", TableInfo.Column("merchantId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMerchantDiscovery.put("merchantName", TableInfo.Column("merchantName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMerchantDiscovery.put("merchantAvgRating", TableInfo.Column("merchantAvgRating", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMerchantDiscovery.put("reviewRating", TableInfo.Column("reviewRating", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMerchantDiscovery.put("reviewComment", TableInfo.Column("reviewComment", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMerchantDiscovery.put("contentThumbnail", TableInfo.Column("contentThumbnail", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMerchantDiscovery.put("userName", TableInfo.Column("userName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMerchantDiscovery.put("userPhoto", TableInfo.Column("userPhoto", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMerchantDiscovery.put("likeCount", TableInfo.Column("likeCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMerchantDiscovery.put("shareCount", TableInfo.Column("shareCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMerchantDiscovery.put("likeStatus", TableInfo.Column("likeStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMerchantDiscovery.put("reviewDatetime", TableInfo.Column("reviewDatetime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMerchantDiscovery.put("priceRange", TableInfo.Column("priceRange", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMerchantDiscovery.put("reviewStatus", TableInfo.Column("reviewStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMerchantDiscovery.put("lastPlayedPosition", TableInfo.Column("lastPlayedPosition", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMerchantDiscovery.put("isShowReviewStatus", TableInfo.Column("isShowReviewStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMerchantDiscovery.put("isGoogleReview", TableInfo.Column("isGoogleReview", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMerchantDiscovery.put("reviewType", TableInfo.Column("reviewType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMerchantDiscovery.put("reviewerId", TableInfo.Column("reviewerId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // False here matches the nullable distance column in the DDL. Flipping either side alone
        // makes validation fail.
        _columnsMerchantDiscovery.put("distance", TableInfo.Column("distance", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMerchantDiscovery.put("totalReviews", TableInfo.Column("totalReviews", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMerchantDiscovery.put("priceRangeMode", TableInfo.Column("priceRangeMode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMerchantDiscovery.put("subMerchantName", TableInfo.Column("subMerchantName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMerchantDiscovery.put("subMerchantId", TableInfo.Column("subMerchantId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMerchantDiscovery.put("terminalId", TableInfo.Column("terminalId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMerchantDiscovery.put("deeplink", TableInfo.Column("deeplink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The parent table has no foreign keys or indices of its own, so both sets stay empty to
        // match its DDL.
        val _foreignKeysMerchantDiscovery: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesMerchantDiscovery: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoMerchantDiscovery: TableInfo = TableInfo("merchant_discovery", _columnsMerchantDiscovery, _foreignKeysMerchantDiscovery, _indicesMerchantDiscovery)
        // Reads the columns, foreign keys and indices SQLite actually has for this table, for a
        // whole-structure comparison.
        val _existingMerchantDiscovery: TableInfo = read(connection, "merchant_discovery")
        // On mismatch, the message names the table and entity class, then prints the expected
        // layout after an Expected: line and the one found on disk after a Found: line.
        if (!_infoMerchantDiscovery.equals(_existingMerchantDiscovery)) {
          return ValidationResult(false, """
              |merchant_discovery(my.com.dorrevia.merchant.api.near_me.data.entities.DiscoveryReviewEntity).
              | Expected:
              |""".trimMargin() + _infoMerchantDiscovery + """
              |
              | Found:
              |""".trimMargin() + _existingMerchantDiscovery)
        }
        val _columnsMerchantBusinessTag: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsMerchantBusinessTag.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMerchantBusinessTag.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMerchantBusinessTag.put("discovery_id", TableInfo.Column("discovery_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMerchantBusinessTag: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // Arguments are the referenced table, the on-delete action, the on-update action, the
        // local columns and the referenced columns. Both actions are CASCADE, matching the DDL.
        _foreignKeysMerchantBusinessTag.add(TableInfo.ForeignKey("merchant_discovery", "CASCADE", "CASCADE", listOf("discovery_id"), listOf("id")))
        val _indicesMerchantBusinessTag: MutableSet<TableInfo.Index> = mutableSetOf()
        // A non-unique ascending index on discovery_id, matching the CREATE INDEX statement by
        // name and column.
        _indicesMerchantBusinessTag.add(TableInfo.Index("index_merchant_business_tag_discovery_id", false, listOf("discovery_id"), listOf("ASC")))
        val _infoMerchantBusinessTag: TableInfo = TableInfo("merchant_business_tag", _columnsMerchantBusinessTag, _foreignKeysMerchantBusinessTag, _indicesMerchantBusinessTag)
        val _existingMerchantBusinessTag: TableInfo = read(connection, "merchant_business_tag")
        if (!_infoMerchantBusinessTag.equals(_existingMerchantBusinessTag)) {
          return ValidationResult(false, """
              |merchant_business_tag(my.com.dorrevia.merchant.api.near_me.data.entities.DiscoveryBusinessTagEntity).
              | Expected:
              |""".trimMargin() + _infoMerchantBusinessTag + """
              |
              | Found:
              |""".trimMargin() + _existingMerchantBusinessTag)
        }
        // Rebuilds the content table's expected layout: the same key, foreign key and index
        // pattern as the tag table, plus two non-null text columns.
        val _columnsMerchantReviewContent: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsMerchantReviewContent.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMerchantReviewContent.put("contentType", TableInfo.Column("contentType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMerchantReviewContent.put("contentUrl", TableInfo.Column("contentUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMerchantReviewContent.put("discovery_id", TableInfo.Column("discovery_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMerchantReviewContent: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysMerchantReviewContent.add(TableInfo.ForeignKey("merchant_discovery", "CASCADE", "CASCADE", listOf("discovery_id"), listOf("id")))
        val _indicesMerchantReviewContent: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesMerchantReviewContent.add(TableInfo.Index("index_merchant_review_content_discovery_id", false, listOf("discovery_id"), listOf("ASC")))
        val _infoMerchantReviewContent: TableInfo = TableInfo("merchant_review_content", _columnsMerchantReviewContent, _foreignKeysMerchantReviewContent, _indicesMerchantReviewContent)
        val _existingMerchantReviewContent: TableInfo = read(connection, "merchant_review_content")
        if (!_infoMerchantReviewContent.equals(_existingMerchantReviewContent)) {
          return ValidationResult(false, """
              |merchant_review_content(my.com.dorrevia.merchant.api.near_me.data.entities.DiscoveryReviewContentEntity).
              | Expected:
              |""".trimMargin() + _infoMerchantReviewContent + """
              |
              | Found:
              |""".trimMargin() + _existingMerchantReviewContent)
        }
        // Reached only when all three tables match, so no message is needed.
        return ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * Both maps are empty because there are no FTS shadow tables and no views. Observers are tracked
   * on exactly the three entity tables.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "merchant_discovery", "merchant_business_tag", "merchant_review_content")
  }

  public override fun clearAllTables() {
    // The true argument tells performClear that these tables carry foreign keys. All three tables
    // are emptied, not dropped, so the schema and identity row stay.
    super.performClear(true, "merchant_discovery", "merchant_business_tag", "merchant_review_content")
  }

  /**
   * Lists the type converters the DAO implementation says it needs, keyed by the DAO interface.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(MerchantDiscoveryDao::class, MerchantDiscoveryDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * No auto-migration specs exist, so there is nothing to instantiate.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * No automatic migrations are produced, so moving past version 1 gets no migration from here.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Every call returns the same lazily created DAO instance.
   */
  public override fun discoveryDao(): MerchantDiscoveryDao = _merchantDiscoveryDao.value
}
