/*
 * Defines the on-device store for nearby merchant shops as five tables forming a tree. The root is
 * merchant_shop, with merchant_shop_detail below it, then business hours and business tags, then
 * operating times, and each child is tied to its parent by a cascading foreign key. When the
 * database opens, createOpenDelegate supplies the schema SQL for a fresh file, turns on foreign
 * keys for the connection, and checks that the tables on disk match the expected columns, keys and
 * indices. The invalidation tracker and clearAllTables both work over the same five table names,
 * and shopDao hands out one lazily built DAO bound to this database.
 */
package my.com.dorrevia.merchant.near_me.shops.data.source.local.entity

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

@Suppress("ktlint")
@StabilityInferred(parameters = 0)
class MerchantShopDatabase_Impl : MerchantShopDatabase() {
  /**
   * Built on the first shopDao() call rather than at construction; Kotlin's default lazy is
   * synchronized, so every caller shares one DAO instance bound to this database.
   */
  private val _merchantShopDao: Lazy<MerchantShopDao> = lazy {
    MerchantShopDao_Impl(this)
  }

  /**
   * Watches all five tables so observers hear about row changes; both maps are empty because the
   * schema has no FTS shadow tables or views, and a table left out of this list would never
   * trigger invalidation.
   */
  override fun createInvalidationTracker(): InvalidationTracker {
    val shadowTablesMap = mutableMapOf<String, String>()
    val viewTables = mutableMapOf<String, Set<String>>()
    return InvalidationTracker(this, shadowTablesMap, viewTables, "merchant_shop",
        "merchant_shop_detail", "merchant_shop_business_hour", "merchant_shop_business_tag",
        "merchant_shop_operating_time")
  }

  /**
   * Deletes every row from all five tables; the true flag tells the base class these tables carry
   * foreign keys, which matters because each child table references a parent in the same list.
   */
  public override fun clearAllTables() {
    super.performClear(true, "merchant_shop", "merchant_shop_detail", "merchant_shop_business_hour",
        "merchant_shop_business_tag", "merchant_shop_operating_time")
  }

  /**
   * Carries schema version 1 and two hash strings; the first is the same value createAllTables
   * writes into room_master_table, so the base class can tell whether the file on disk was built
   * from this schema.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegate {
    val _openDelegate = object : RoomOpenDelegate(1, "7e7893c56b138f36b17b423528d54cb3",
        "818496bab460e68c73b5ccd9485bbd6e") {
      // Creates the tables in tree order from parent to child, each followed by the index on its
      // foreign key column.
      public override fun createAllTables(connection: SQLiteConnection) {
        // Root table of the tree; the flags isMmp and isCampaign are stored as INTEGER, and only
        // subMerchantName, subMerchantId and terminalId may be NULL, which onValidateSchema below
        // must mirror exactly.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `merchant_shop` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `merchantId` TEXT NOT NULL, `partnerMerchantId` TEXT NOT NULL, `outletId` TEXT NOT NULL, `partnerOutletId` TEXT NOT NULL, `bnmMerchantCategory` TEXT NOT NULL, `bnmMerchantSubCategory` TEXT NOT NULL, `isMmp` INTEGER NOT NULL, `isCampaign` INTEGER NOT NULL, `subMerchantName` TEXT, `subMerchantId` TEXT, `terminalId` TEXT)")
        // Each detail row points at one merchant_shop through shop_id; deleting a shop removes its
        // details and changing a shop id rewrites shop_id, but only while foreign keys are
        // enabled, which onOpen does.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `merchant_shop_detail` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `merchantName` TEXT NOT NULL, `merchantProfileImageUrl` TEXT NOT NULL, `priceRangeMode` TEXT NOT NULL, `averageRatings` REAL NOT NULL, `contactNo` TEXT NOT NULL, `shop_id` INTEGER NOT NULL, `isMmp` INTEGER NOT NULL, `isCampaign` INTEGER NOT NULL, `totalReviews` INTEGER NOT NULL, `value` TEXT NOT NULL, `unit` TEXT NOT NULL, `distance` TEXT NOT NULL, `formattedValue` TEXT NOT NULL, `status` TEXT NOT NULL, `currentDay` INTEGER NOT NULL, `time` TEXT NOT NULL, `day` INTEGER NOT NULL, `address` TEXT NOT NULL, `postcode` TEXT NOT NULL, `locationCity` TEXT NOT NULL, `locationState` TEXT NOT NULL, `formattedAddress` TEXT NOT NULL, `numOfRating1` INTEGER NOT NULL, `numOfRating2` INTEGER NOT NULL, `numOfRating3` INTEGER NOT NULL, `numOfRating4` INTEGER NOT NULL, `numOfRating5` INTEGER NOT NULL, FOREIGN KEY(`shop_id`) REFERENCES `merchant_shop`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // Keeps cascade lookups and joins by shop_id from scanning the whole detail table;
        // onValidateSchema expects the index under exactly this name.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_merchant_shop_detail_shop_id` ON `merchant_shop_detail` (`shop_id`)")
        // Business hours hang off a detail row, so deleting a shop cascades two levels: shop to
        // detail to business hour.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `merchant_shop_business_hour` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dayOfWeek` INTEGER NOT NULL, `isCurrentDay` INTEGER NOT NULL, `isCloseAllHoursFlag` INTEGER NOT NULL, `isOpenAllHoursFlag` INTEGER NOT NULL, `shop_detail_id` INTEGER NOT NULL, FOREIGN KEY(`shop_detail_id`) REFERENCES `merchant_shop_detail`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_merchant_shop_business_hour_shop_detail_id` ON `merchant_shop_business_hour` (`shop_detail_id`)")
        // Tags share the same parent as business hours and are removed together with their detail
        // row.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `merchant_shop_business_tag` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `shop_detail_id` INTEGER NOT NULL, FOREIGN KEY(`shop_detail_id`) REFERENCES `merchant_shop_detail`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_merchant_shop_business_tag_shop_detail_id` ON `merchant_shop_business_tag` (`shop_detail_id`)")
        // Deepest level of the tree; deleting a shop cascades through its detail and business hour
        // rows down to these.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `merchant_shop_operating_time` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `openTime` TEXT NOT NULL, `closeTime` TEXT NOT NULL, `shop_business_hour_id` INTEGER NOT NULL, FOREIGN KEY(`shop_business_hour_id`) REFERENCES `merchant_shop_business_hour`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_merchant_shop_operating_time_shop_business_hour_id` ON `merchant_shop_operating_time` (`shop_business_hour_id`)")
        // Bookkeeping table the base class reads to compare the stored identity hash with the one
        // passed to the delegate above.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE overwrites the row with that id, so running this again after a reset
        // never leaves two hashes behind.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7e7893c56b138f36b17b423528d54cb3')")
      }

      // Removes the five data tables but leaves room_master_table, whose row createAllTables then
      // replaces; with the destructive fallback set in MerchantShopDbFactory, every cached shop is
      // lost on this path.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `merchant_shop`")
        connection.execSQL("DROP TABLE IF EXISTS `merchant_shop_detail`")
        connection.execSQL("DROP TABLE IF EXISTS `merchant_shop_business_hour`")
        connection.execSQL("DROP TABLE IF EXISTS `merchant_shop_business_tag`")
        connection.execSQL("DROP TABLE IF EXISTS `merchant_shop_operating_time`")
      }

      // Nothing extra runs after the tables are first created.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // SQLite leaves foreign key enforcement off per connection by default, so without this
        // every ON DELETE CASCADE and ON UPDATE CASCADE above would be ignored and child rows
        // would outlive their shop.
        connection.execSQL("PRAGMA foreign_keys = ON")
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Clears FTS sync triggers before any migration step; the schema shown defines no FTS
        // tables.
        dropFtsSyncTriggers(connection)
      }

      // No work is needed after a migration.
      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Checks each table in tree order: builds the expected TableInfo from columns, foreign keys
      // and indices, reads the real one from the connection, and at the first mismatch returns a
      // failure naming that table with both descriptions. Any change to createAllTables must be
      // repeated here, or validation fails.
      public override fun onValidateSchema(connection: SQLiteConnection):
          RoomOpenDelegate.ValidationResult {
        val _columnsMerchantShop: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Column arguments are name, type, not-null, primary key position and default; id is the
        // only column with position 1 and every other column gets 0. Example: subMerchantName
        // passes false for not-null, matching the nullable TEXT in its CREATE statement.
        _columnsMerchantShop.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMerchantShop.put("merchantId", TableInfo.Column("merchantId", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMerchantShop.put("partnerMerchantId", TableInfo.Column("partnerMerchantId", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMerchantShop.put("outletId", TableInfo.Column("outletId", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMerchantShop.put("partnerOutletId", TableInfo.Column("partnerOutletId", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMerchantShop.put("bnmMerchantCategory", TableInfo.Column("bnmMerchantCategory",
            "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMerchantShop.put("bnmMerchantSubCategory", TableInfo.Column("bnmMerchantSubCategory",
            "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMerchantShop.put("isMmp", TableInfo.Column("isMmp", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMerchantShop.put("isCampaign", TableInfo.Column("isCampaign", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMerchantShop.put("subMerchantName", TableInfo.Column("subMerchantName", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMerchantShop.put("subMerchantId", TableInfo.Column("subMerchantId", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMerchantShop.put("terminalId", TableInfo.Column("terminalId", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        // merchant_shop is the root, so it expects no foreign keys and no indices.
        val _foreignKeysMerchantShop: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesMerchantShop: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoMerchantShop: TableInfo = TableInfo("merchant_shop", _columnsMerchantShop,
            _foreignKeysMerchantShop, _indicesMerchantShop)
        // Reads the live table's columns, foreign keys and indices from this connection for
        // comparison.
        val _existingMerchantShop: TableInfo = read(connection, "merchant_shop")
        // Compares the whole description, so one renamed column, a changed nullability or a
        // missing index is enough to fail.
        if (!_infoMerchantShop.equals(_existingMerchantShop)) {
          // The message names the table and its entity class, then prints the expected and found
          // descriptions one after the other.
          return RoomOpenDelegate.ValidationResult(false, """
              |merchant_shop(my.com.dorrevia.merchant.api.near_me.data.entities.ShopEntity).
              | Expected:
              |""".trimMargin() + _infoMerchantShop + """
              |
              | Found:
              |""".trimMargin() + _existingMerchantShop)
        }
        // Detail validation adds the foreign key and index that the root table lacks.
        val _columnsMerchantShopDetail: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsMerchantShopDetail.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMerchantShopDetail.put("merchantName", TableInfo.Column("merchantName", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMerchantShopDetail.put("merchantProfileImageUrl",
            TableInfo.Column("merchantProfileImageUrl", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMerchantShopDetail.put("priceRangeMode", TableInfo.Column("priceRangeMode", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMerchantShopDetail.put("averageRatings", TableInfo.Column("averageRatings", "REAL",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMerchantShopDetail.put("contactNo", TableInfo.Column("contactNo", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMerchantShopDetail.put("shop_id", TableInfo.Column("shop_id", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMerchantShopDetail.put("isMmp", TableInfo.Column("isMmp", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMerchantShopDetail.put("isCampaign", TableInfo.Column("isCampaign", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMerchantShopDetail.put("totalReviews", TableInfo.Column("totalReviews", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMerchantShopDetail.put("value", TableInfo.Column("value", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMerchantShopDetail.put("unit", TableInfo.Column("unit", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMerchantShopDetail.put("distance", TableInfo.Column("distance", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMerchantShopDetail.put("formattedValue", TableInfo.Column("formattedValue", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMerchantShopDetail.put("status", TableInfo.Column("status", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMerchantShopDetail.put("currentDay", TableInfo.Column("currentDay", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMerchantShopDetail.put("time", TableInfo.Column("time", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMerchantShopDetail.put("day", TableInfo.Column("day", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMerchantShopDetail.put("address", TableInfo.Column("address", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMerchantShopDetail.put("postcode", TableInfo.Column("postcode", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMerchantShopDetail.put("locationCity", TableInfo.Column("locationCity", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMerchantShopDetail.put("locationState", TableInfo.Column("locationState", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMerchantShopDetail.put("formattedAddress", TableInfo.Column("formattedAddress",
            "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMerchantShopDetail.put("numOfRating1", TableInfo.Column("numOfRating1", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMerchantShopDetail.put("numOfRating2", TableInfo.Column("numOfRating2", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMerchantShopDetail.put("numOfRating3", TableInfo.Column("numOfRating3", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMerchantShopDetail.put("numOfRating4", TableInfo.Column("numOfRating4", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMerchantShopDetail.put("numOfRating5", TableInfo.Column("numOfRating5", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMerchantShopDetail: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // Arguments are the parent table, the ON DELETE and ON UPDATE actions, then the child and
        // parent columns; both CASCADE values must match the CREATE statement.
        _foreignKeysMerchantShopDetail.add(TableInfo.ForeignKey("merchant_shop", "CASCADE",
            "CASCADE", listOf("shop_id"), listOf("id")))
        val _indicesMerchantShopDetail: MutableSet<TableInfo.Index> = mutableSetOf()
        // false marks the index non-unique, so several detail rows may share one shop_id; ASC is
        // the sort order of its single column.
        _indicesMerchantShopDetail.add(TableInfo.Index("index_merchant_shop_detail_shop_id", false,
            listOf("shop_id"), listOf("ASC")))
        val _infoMerchantShopDetail: TableInfo = TableInfo("merchant_shop_detail",
            _columnsMerchantShopDetail, _foreignKeysMerchantShopDetail,
            _indicesMerchantShopDetail)
        val _existingMerchantShopDetail: TableInfo = read(connection, "merchant_shop_detail")
        if (!_infoMerchantShopDetail.equals(_existingMerchantShopDetail)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |merchant_shop_detail(my.com.dorrevia.merchant.api.near_me.data.entities.ShopDetailEntity).
              | Expected:
              |""".trimMargin() + _infoMerchantShopDetail + """
              |
              | Found:
              |""".trimMargin() + _existingMerchantShopDetail)
        }
        // Same pattern for business hours, whose foreign key points one level up to
        // merchant_shop_detail.
        val _columnsMerchantShopBusinessHour: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsMerchantShopBusinessHour.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMerchantShopBusinessHour.put("dayOfWeek", TableInfo.Column("dayOfWeek", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMerchantShopBusinessHour.put("isCurrentDay", TableInfo.Column("isCurrentDay",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMerchantShopBusinessHour.put("isCloseAllHoursFlag",
            TableInfo.Column("isCloseAllHoursFlag", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMerchantShopBusinessHour.put("isOpenAllHoursFlag",
            TableInfo.Column("isOpenAllHoursFlag", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMerchantShopBusinessHour.put("shop_detail_id", TableInfo.Column("shop_detail_id",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMerchantShopBusinessHour: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysMerchantShopBusinessHour.add(TableInfo.ForeignKey("merchant_shop_detail",
            "CASCADE", "CASCADE", listOf("shop_detail_id"), listOf("id")))
        val _indicesMerchantShopBusinessHour: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesMerchantShopBusinessHour.add(TableInfo.Index(
            "index_merchant_shop_business_hour_shop_detail_id", false,
            listOf("shop_detail_id"), listOf("ASC")))
        val _infoMerchantShopBusinessHour: TableInfo = TableInfo("merchant_shop_business_hour",
            _columnsMerchantShopBusinessHour, _foreignKeysMerchantShopBusinessHour,
            _indicesMerchantShopBusinessHour)
        val _existingMerchantShopBusinessHour: TableInfo = read(connection,
            "merchant_shop_business_hour")
        if (!_infoMerchantShopBusinessHour.equals(_existingMerchantShopBusinessHour)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |merchant_shop_business_hour(my.com.dorrevia.merchant.api.near_me.data.entities.ShopBusinessHourEntity).
              | Expected:
              |""".trimMargin() + _infoMerchantShopBusinessHour + """
              |
              | Found:
              |""".trimMargin() + _existingMerchantShopBusinessHour)
        }
        // Tags reuse the shop_detail_id foreign key and index shape of business hours.
        val _columnsMerchantShopBusinessTag: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsMerchantShopBusinessTag.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMerchantShopBusinessTag.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMerchantShopBusinessTag.put("shop_detail_id", TableInfo.Column("shop_detail_id",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMerchantShopBusinessTag: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysMerchantShopBusinessTag.add(TableInfo.ForeignKey("merchant_shop_detail",
            "CASCADE", "CASCADE", listOf("shop_detail_id"), listOf("id")))
        val _indicesMerchantShopBusinessTag: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesMerchantShopBusinessTag.add(TableInfo.Index(
            "index_merchant_shop_business_tag_shop_detail_id", false, listOf("shop_detail_id"),
            listOf("ASC")))
        val _infoMerchantShopBusinessTag: TableInfo = TableInfo("merchant_shop_business_tag",
            _columnsMerchantShopBusinessTag, _foreignKeysMerchantShopBusinessTag,
            _indicesMerchantShopBusinessTag)
        val _existingMerchantShopBusinessTag: TableInfo = read(connection,
            "merchant_shop_business_tag")
        if (!_infoMerchantShopBusinessTag.equals(_existingMerchantShopBusinessTag)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |merchant_shop_business_tag(my.com.dorrevia.merchant.api.near_me.data.entities.ShopBusinessTagEntity).
              | Expected:
              |""".trimMargin() + _infoMerchantShopBusinessTag + """
              |
              | Found:
              |""".trimMargin() + _existingMerchantShopBusinessTag)
        }
        // Operating times are checked last, linked to business hours through
        // shop_business_hour_id.
        val _columnsMerchantShopOperatingTime: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsMerchantShopOperatingTime.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMerchantShopOperatingTime.put("openTime", TableInfo.Column("openTime", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMerchantShopOperatingTime.put("closeTime", TableInfo.Column("closeTime", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMerchantShopOperatingTime.put("shop_business_hour_id",
            TableInfo.Column("shop_business_hour_id", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMerchantShopOperatingTime: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysMerchantShopOperatingTime.add(TableInfo.ForeignKey("merchant_shop_business_hour",
            "CASCADE", "CASCADE", listOf("shop_business_hour_id"), listOf("id")))
        val _indicesMerchantShopOperatingTime: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesMerchantShopOperatingTime.add(TableInfo.Index(
            "index_merchant_shop_operating_time_shop_business_hour_id", false,
            listOf("shop_business_hour_id"), listOf("ASC")))
        val _infoMerchantShopOperatingTime: TableInfo = TableInfo("merchant_shop_operating_time",
            _columnsMerchantShopOperatingTime, _foreignKeysMerchantShopOperatingTime,
            _indicesMerchantShopOperatingTime)
        val _existingMerchantShopOperatingTime: TableInfo = read(connection,
            "merchant_shop_operating_time")
        if (!_infoMerchantShopOperatingTime.equals(_existingMerchantShopOperatingTime)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |merchant_shop_operating_time(my.com.dorrevia.merchant.api.near_me.data.entities.ShopOperatingTimeEntity).
              | Expected:
              |""".trimMargin() + _infoMerchantShopOperatingTime + """
              |
              | Found:
              |""".trimMargin() + _existingMerchantShopOperatingTime)
        }
        // Reached only when all five tables matched, so no message is passed.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * Maps the DAO class to the converter classes its implementation declares, which the base class
   * uses when checking the converters supplied at build time.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(MerchantShopDao::class, MerchantShopDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * No auto-migration specs are needed, so the set stays empty.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Returns no migrations; with the destructive fallback set in MerchantShopDbFactory, a version
   * change drops and recreates the tables instead.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Each call returns the same DAO; the first call creates it.
   */
  public override fun shopDao(): MerchantShopDao = _merchantShopDao.value
}
