/*
 * Stores shops, their details, business tags, business hours and operating times in five SQLite
 * tables through Room, and reads shops back as nested objects. Each insert method binds one entity
 * type to a prepared INSERT and runs it in a write transaction. Where a child row needs a parent
 * key, the method returns the new row id. getAll reads merchant_shop and passes the shop ids down
 * a chain of private fetch helpers: details by shop_id, then tags and hours by detail id, then
 * operating times by hour id. Each helper reads its rows twice around a reset, first to collect
 * keys for the next level and then to build objects once those children are loaded.
 */
package my.com.dorrevia.merchant.near_me.shops.data.source.local.entity

import androidx.collection.LongSparseArray
import androidx.collection.`set`
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import my.com.dorrevia.merchant.api.near_me.data.ThirdPartyAcquisition
import my.com.dorrevia.merchant.api.near_me.data.entities.ShopBusinessHourEntity
import my.com.dorrevia.merchant.api.near_me.data.entities.ShopBusinessHourStatusDisplayEntity
import my.com.dorrevia.merchant.api.near_me.data.entities.ShopBusinessHourWithOperatingTimes
import my.com.dorrevia.merchant.api.near_me.data.entities.ShopBusinessTagEntity
import my.com.dorrevia.merchant.api.near_me.data.entities.ShopDetailEntity
import my.com.dorrevia.merchant.api.near_me.data.entities.ShopDetailWithBusinessTagsAndBusinessHours
import my.com.dorrevia.merchant.api.near_me.data.entities.ShopDistanceEntity
import my.com.dorrevia.merchant.api.near_me.data.entities.ShopEntity
import my.com.dorrevia.merchant.api.near_me.data.entities.ShopLocationDetailsEntity
import my.com.dorrevia.merchant.api.near_me.data.entities.ShopOperatingTimeEntity
import my.com.dorrevia.merchant.api.near_me.data.entities.ShopWithShopDetail
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopRatingBreakdown

/**
 * Implements MerchantShopDao over a RoomDatabase. Its only state is the database and one insert
 * adapter per table, so every call prepares its own statements on the connection that
 * performSuspending supplies.
 */
@Suppress("UNCHECKED_CAST")
public class MerchantShopDao_Impl(
  __db: RoomDatabase,
) : MerchantShopDao {
  /**
   * Database whose connections every public method borrows through performSuspending.
   */
  private val __db: RoomDatabase

  /**
   * Writes merchant_shop rows; the id of such a row is what a detail's shop_id must hold for
   * getAll to join the two.
   */
  private val __insertAdapterOfShopEntity: EntityInsertAdapter<ShopEntity>

  /**
   * Writes merchant_shop_detail rows, flattening the distance, status display, location and rating
   * breakdown objects into their own columns.
   */
  private val __insertAdapterOfShopDetailEntity: EntityInsertAdapter<ShopDetailEntity>

  /**
   * Writes merchant_shop_business_tag rows, each pointing at a detail row through shop_detail_id.
   */
  private val __insertAdapterOfShopBusinessTagEntity: EntityInsertAdapter<ShopBusinessTagEntity>

  /**
   * Writes merchant_shop_business_hour rows, each pointing at a detail row through shop_detail_id.
   */
  private val __insertAdapterOfShopBusinessHourEntity: EntityInsertAdapter<ShopBusinessHourEntity>

  /**
   * Writes merchant_shop_operating_time rows, each pointing at a business hour row through
   * shop_business_hour_id.
   */
  private val __insertAdapterOfShopOperatingTimeEntity:
      EntityInsertAdapter<ShopOperatingTimeEntity>

  init {
    this.__db = __db
    this.__insertAdapterOfShopEntity = object : EntityInsertAdapter<ShopEntity>() {
      // INSERT OR ABORT makes a constraint conflict throw instead of replacing an existing row.
      // nullif(?, 0) turns an id of 0 into NULL, so an entity with id 0 sends NULL for the key
      // column, and insertAndReturnId returns the row id SQLite recorded.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `merchant_shop` (`id`,`merchantId`,`partnerMerchantId`,`outletId`,`partnerOutletId`,`bnmMerchantCategory`,`bnmMerchantSubCategory`,`isMmp`,`isCampaign`,`subMerchantName`,`subMerchantId`,`terminalId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)"

      // Binds parameters in the exact order of the column list above: index n fills the n-th
      // placeholder, so adding or moving a column means changing both places together.
      protected override fun bind(statement: SQLiteStatement, entity: ShopEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.merchantId)
        statement.bindText(3, entity.partnerMerchantId)
        statement.bindText(4, entity.outletId)
        statement.bindText(5, entity.partnerOutletId)
        statement.bindText(6, entity.bnmMerchantCategory)
        statement.bindText(7, entity.bnmMerchantSubCategory)
        // Booleans are stored as 1 or 0; getAll reads any nonzero value back as true.
        val _tmp: Int = if (entity.isMmp) 1 else 0
        statement.bindLong(8, _tmp.toLong())
        val _tmp_1: Int = if (entity.isCampaign) 1 else 0
        statement.bindLong(9, _tmp_1.toLong())
        // A null tpa writes NULL into all three sub-merchant columns, and getAll relies on that
        // all-NULL pattern to rebuild tpa as null.
        val _tmpThirdPartyAcquisition: ThirdPartyAcquisition? = entity.tpa
        if (_tmpThirdPartyAcquisition != null) {
          statement.bindText(10, _tmpThirdPartyAcquisition.subMerchantName)
          statement.bindText(11, _tmpThirdPartyAcquisition.subMerchantId)
          statement.bindText(12, _tmpThirdPartyAcquisition.terminalId)
        } else {
          statement.bindNull(10)
          statement.bindNull(11)
          statement.bindNull(12)
        }
      }
    }
    this.__insertAdapterOfShopDetailEntity = object : EntityInsertAdapter<ShopDetailEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `merchant_shop_detail` (`id`,`merchantName`,`merchantProfileImageUrl`,`priceRangeMode`,`averageRatings`,`contactNo`,`shop_id`,`isMmp`,`isCampaign`,`totalReviews`,`value`,`unit`,`distance`,`formattedValue`,`status`,`currentDay`,`time`,`day`,`address`,`postcode`,`locationCity`,`locationState`,`formattedAddress`,`numOfRating1`,`numOfRating2`,`numOfRating3`,`numOfRating4`,`numOfRating5`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ShopDetailEntity) {
        // shopDetailId fills the nullif(?, 0) placeholder, so a value of 0 is sent as NULL.
        statement.bindLong(1, entity.shopDetailId)
        statement.bindText(2, entity.merchantName)
        statement.bindText(3, entity.merchantProfileImageUrl)
        statement.bindText(4, entity.priceRangeMode)
        // The Float is widened to Double for the REAL binding; getAll narrows it back with
        // toFloat, so a value such as 4.5f comes back unchanged.
        statement.bindDouble(5, entity.averageRatings.toDouble())
        statement.bindText(6, entity.contactNo)
        // This must equal the id of a merchant_shop row, because getAll matches details to shops
        // on shop_id.
        statement.bindLong(7, entity.shopIdForeignKey)
        val _tmp: Int = if (entity.isMmp) 1 else 0
        statement.bindLong(8, _tmp.toLong())
        val _tmp_1: Int = if (entity.isCampaign) 1 else 0
        statement.bindLong(9, _tmp_1.toLong())
        statement.bindLong(10, entity.totalReviews.toLong())
        // The embedded objects are non-null properties, so their fields are always bound from
        // values, filling positions 11 to 28 in the order of the column list.
        val _tmpDistance: ShopDistanceEntity = entity.distance
        statement.bindText(11, _tmpDistance.value)
        statement.bindText(12, _tmpDistance.unit)
        statement.bindText(13, _tmpDistance.distance)
        statement.bindText(14, _tmpDistance.formattedValue)
        val _tmpBusinessHourStatusDisplay: ShopBusinessHourStatusDisplayEntity =
            entity.businessHourStatusDisplay
        statement.bindText(15, _tmpBusinessHourStatusDisplay.status)
        // Int fields are widened to Long for binding; the read side narrows them back with toInt.
        statement.bindLong(16, _tmpBusinessHourStatusDisplay.currentDay.toLong())
        statement.bindText(17, _tmpBusinessHourStatusDisplay.time)
        statement.bindLong(18, _tmpBusinessHourStatusDisplay.day.toLong())
        val _tmpLocationDetails: ShopLocationDetailsEntity = entity.locationDetails
        statement.bindText(19, _tmpLocationDetails.address)
        statement.bindText(20, _tmpLocationDetails.postcode)
        statement.bindText(21, _tmpLocationDetails.locationCity)
        statement.bindText(22, _tmpLocationDetails.locationState)
        statement.bindText(23, _tmpLocationDetails.formattedAddress)
        val _tmpRatingBreakdown: ShopRatingBreakdown = entity.ratingBreakdown
        // One column per rating level, numOfRating1 through numOfRating5, in positions 24 to 28.
        statement.bindLong(24, _tmpRatingBreakdown.numOfRating1.toLong())
        statement.bindLong(25, _tmpRatingBreakdown.numOfRating2.toLong())
        statement.bindLong(26, _tmpRatingBreakdown.numOfRating3.toLong())
        statement.bindLong(27, _tmpRatingBreakdown.numOfRating4.toLong())
        statement.bindLong(28, _tmpRatingBreakdown.numOfRating5.toLong())
      }
    }
    this.__insertAdapterOfShopBusinessTagEntity = object :
        EntityInsertAdapter<ShopBusinessTagEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `merchant_shop_business_tag` (`id`,`name`,`shop_detail_id`) VALUES (nullif(?, 0),?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ShopBusinessTagEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.name)
        // The tag fetch in getAll matches on this detail id, so it must be the id of an existing
        // detail row.
        statement.bindLong(3, entity.shopDetailIdForeignKey)
      }
    }
    this.__insertAdapterOfShopBusinessHourEntity = object :
        EntityInsertAdapter<ShopBusinessHourEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `merchant_shop_business_hour` (`id`,`dayOfWeek`,`isCurrentDay`,`isCloseAllHoursFlag`,`isOpenAllHoursFlag`,`shop_detail_id`) VALUES (nullif(?, 0),?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ShopBusinessHourEntity) {
        statement.bindLong(1, entity.id)
        // dayOfWeek is stored as an integer and read back with toInt.
        statement.bindLong(2, entity.dayOfWeek.toLong())
        val _tmp: Int = if (entity.isCurrentDay) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        val _tmp_1: Int = if (entity.isCloseAllHoursFlag) 1 else 0
        statement.bindLong(4, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.isOpenAllHoursFlag) 1 else 0
        statement.bindLong(5, _tmp_2.toLong())
        // Business hours are matched to their detail through this column, just as tags are.
        statement.bindLong(6, entity.shopDetailIdForeignKey)
      }
    }
    this.__insertAdapterOfShopOperatingTimeEntity = object :
        EntityInsertAdapter<ShopOperatingTimeEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `merchant_shop_operating_time` (`id`,`openTime`,`closeTime`,`shop_business_hour_id`) VALUES (nullif(?, 0),?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ShopOperatingTimeEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.openTime)
        statement.bindText(3, entity.closeTime)
        // Operating times are matched on shop_business_hour_id, so this must hold a business hour
        // row's id.
        statement.bindLong(4, entity.businessHourId)
      }
    }
  }

  /**
   * Runs as a write (second argument false) inside a transaction (third argument true). It returns
   * the new row id, which is the value a detail's shopIdForeignKey needs.
   */
  public override suspend fun insertShop(shop: ShopEntity): Long = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfShopEntity.insertAndReturnId(_connection, shop)
  }

  /**
   * Returns the detail's row id, which tags and business hours store in shop_detail_id.
   */
  public override suspend fun insertShopDetail(shop: ShopDetailEntity): Long =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfShopDetailEntity.insertAndReturnId(_connection, shop)
  }

  /**
   * Inserts every tag inside one transaction. If any row hits the ABORT rule the call throws and
   * the transaction is not committed, so none of the list is kept. An empty list inserts nothing.
   */
  public override suspend fun insertBusinessTags(tags: List<ShopBusinessTagEntity>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfShopBusinessTagEntity.insert(_connection, tags)
  }

  /**
   * Returns the hour's row id, which each of its operating times needs as businessHourId.
   */
  public override suspend fun insertBusinessHour(businessHour: ShopBusinessHourEntity): Long =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfShopBusinessHourEntity.insertAndReturnId(_connection, businessHour)
  }

  /**
   * All operating times in the list share one transaction, so the list is stored as a whole or not
   * at all.
   */
  public override suspend fun insertOperatingTimes(operatingTime: List<ShopOperatingTimeEntity>):
      Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfShopOperatingTimeEntity.insert(_connection, operatingTime)
  }

  /**
   * Deletes from merchant_shop only; this statement names no other table.
   */
  public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) {
      _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM merchant_shop")
    try {
      // A single step runs the DELETE. The finally block closes the statement even if step throws.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Runs read-only (second argument true) inside a transaction, so the shop query and every nested
   * relation query read the same state of the tables.
   */
  public override suspend fun getAll(): List<ShopWithShopDetail> = performSuspending(__db,
      true, true) { _connection ->
    val _sql: String = "SELECT * FROM merchant_shop"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // SELECT * gives no fixed column order, so each column is found by name. A missing column
      // throws before any row is read.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfMerchantId: Int = getColumnIndexOrThrow(_stmt, "merchantId")
      val _columnIndexOfPartnerMerchantId: Int = getColumnIndexOrThrow(_stmt, "partnerMerchantId")
      val _columnIndexOfOutletId: Int = getColumnIndexOrThrow(_stmt, "outletId")
      val _columnIndexOfPartnerOutletId: Int = getColumnIndexOrThrow(_stmt, "partnerOutletId")
      val _columnIndexOfBnmMerchantCategory: Int = getColumnIndexOrThrow(_stmt,
          "bnmMerchantCategory")
      val _columnIndexOfBnmMerchantSubCategory: Int = getColumnIndexOrThrow(_stmt,
          "bnmMerchantSubCategory")
      val _columnIndexOfIsMmp: Int = getColumnIndexOrThrow(_stmt, "isMmp")
      val _columnIndexOfIsCampaign: Int = getColumnIndexOrThrow(_stmt, "isCampaign")
      val _columnIndexOfSubMerchantName: Int = getColumnIndexOrThrow(_stmt, "subMerchantName")
      val _columnIndexOfSubMerchantId: Int = getColumnIndexOrThrow(_stmt, "subMerchantId")
      val _columnIndexOfTerminalId: Int = getColumnIndexOrThrow(_stmt, "terminalId")
      // Keyed by shop id. Each value starts as null, and the detail fetch replaces it with the
      // loaded detail.
      val _collectionShopDetail: LongSparseArray<ShopDetailWithBusinessTagsAndBusinessHours?> =
          LongSparseArray<ShopDetailWithBusinessTagsAndBusinessHours?>()
      // The first pass only collects shop ids; a repeated id just puts null under the same key
      // again.
      while (_stmt.step()) {
        val _tmpKey: Long = _stmt.getLong(_columnIndexOfId)
        _collectionShopDetail.put(_tmpKey, null)
      }
      // reset rewinds the statement so the second pass can read the same rows again after the
      // relation queries.
      _stmt.reset()
      // This has to run between the two passes, because it fills _collectionShopDetail and the
      // second pass reads from it.
      __fetchRelationshipmerchantShopDetailAsmyComDorreviaMerchantApiNearMeDataEntitiesShopDetailWithBusinessTagsAndBusinessHours(_connection,
          _collectionShopDetail)
      val _result: MutableList<ShopWithShopDetail> = mutableListOf()
      // The second pass builds each ShopEntity and pairs it with its detail, keeping the order in
      // which the query returns rows.
      while (_stmt.step()) {
        val _item: ShopWithShopDetail
        val _tmpShop: ShopEntity
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpMerchantId: String
        _tmpMerchantId = _stmt.getText(_columnIndexOfMerchantId)
        val _tmpPartnerMerchantId: String
        _tmpPartnerMerchantId = _stmt.getText(_columnIndexOfPartnerMerchantId)
        val _tmpOutletId: String
        _tmpOutletId = _stmt.getText(_columnIndexOfOutletId)
        val _tmpPartnerOutletId: String
        _tmpPartnerOutletId = _stmt.getText(_columnIndexOfPartnerOutletId)
        val _tmpBnmMerchantCategory: String
        _tmpBnmMerchantCategory = _stmt.getText(_columnIndexOfBnmMerchantCategory)
        val _tmpBnmMerchantSubCategory: String
        _tmpBnmMerchantSubCategory = _stmt.getText(_columnIndexOfBnmMerchantSubCategory)
        val _tmpIsMmp: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfIsMmp).toInt()
        _tmpIsMmp = _tmp != 0
        val _tmpIsCampaign: Boolean
        val _tmp_1: Int
        _tmp_1 = _stmt.getLong(_columnIndexOfIsCampaign).toInt()
        _tmpIsCampaign = _tmp_1 != 0
        val _tmpTpa: ThirdPartyAcquisition?
        if (_stmt.isNull(_columnIndexOfSubMerchantName) &&
            _stmt.isNull(_columnIndexOfSubMerchantId) && _stmt.isNull(_columnIndexOfTerminalId)) {
          _tmpTpa = null
        } else {
          val _tmpSubMerchantName: String
          _tmpSubMerchantName = _stmt.getText(_columnIndexOfSubMerchantName)
          val _tmpSubMerchantId: String
          _tmpSubMerchantId = _stmt.getText(_columnIndexOfSubMerchantId)
          val _tmpTerminalId: String
          _tmpTerminalId = _stmt.getText(_columnIndexOfTerminalId)
          _tmpTpa = ThirdPartyAcquisition(_tmpSubMerchantName, _tmpSubMerchantId, _tmpTerminalId)
        }
        // The constructor takes tpa before isMmp and isCampaign, which differs from the column
        // order used when binding.
        _tmpShop = ShopEntity(_tmpId, _tmpMerchantId, _tmpPartnerMerchantId, _tmpOutletId,
            _tmpPartnerOutletId, _tmpBnmMerchantCategory, _tmpBnmMerchantSubCategory, _tmpTpa,
            _tmpIsMmp, _tmpIsCampaign)
        val _tmpShopDetailCollectionShopDetail: ShopDetailWithBusinessTagsAndBusinessHours?
        val _key: Long
        _key = _stmt.getLong(_columnIndexOfId)
        _tmpShopDetailCollectionShopDetail = _collectionShopDetail.get(_key)
        // A shop with no merchant_shop_detail row whose shop_id equals its id is still null here.
        // getAll then throws IllegalStateException instead of returning a partial list.
        if (_tmpShopDetailCollectionShopDetail == null) {
          error("Relationship item \'shopDetail\' was expected to be NON-NULL but is NULL in @Relation involving a parent column named \'id\' and entityColumn named \'shop_id\'.")
        }
        _item = ShopWithShopDetail(_tmpShop, _tmpShopDetailCollectionShopDetail)
        _result.add(_item)
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  private
      /**
       * Appends tag rows to the lists in _map, which is keyed by detail id. The map must already
       * hold one list per key, because rows are only added to lists that exist.
       */
      fun __fetchRelationshipmerchantShopBusinessTagAsmyComDorreviaMerchantApiNearMeDataEntitiesShopBusinessTagEntity(_connection: SQLiteConnection,
      _map: LongSparseArray<MutableList<ShopBusinessTagEntity>>) {
    // With no keys there is nothing to match, so no query is prepared.
    if (_map.isEmpty()) {
      return
    }
    // Large key sets are fetched in chunks to stay under SQLite's bind-argument limit.
    if (_map.size() > 999) {
      // For example, 2,500 keys are handled as chunks of 999, 999 and 502, each through a
      // recursive call. The true flag tells the library the values are lists filled in place, so
      // each chunk map shares those lists with _map.
      recursiveFetchLongSparseArray(_map, true) { _tmpMap ->
        __fetchRelationshipmerchantShopBusinessTagAsmyComDorreviaMerchantApiNearMeDataEntitiesShopBusinessTagEntity(_connection,
            _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // The IN list gets one placeholder per key; appendPlaceholders writes them comma-separated, so
    // 3 keys give (?,?,?).
    _stringBuilder.append("SELECT `id`,`name`,`shop_detail_id` FROM `merchant_shop_business_tag` WHERE `shop_detail_id` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    // Keys are bound in the map's index order starting at parameter 1, one per placeholder.
    for (i in 0 until _map.size()) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "shop_detail_id")
      // If the key column is absent, the helper returns with the lists untouched; finally still
      // closes the statement.
      if (_itemKeyIndex == -1) {
        return
      }
      // These fixed indexes follow the order of the SELECT list built above.
      val _columnIndexOfId: Int = 0
      val _columnIndexOfName: Int = 1
      val _columnIndexOfShopDetailIdForeignKey: Int = 2
      while (_stmt.step()) {
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(_itemKeyIndex)
        // A row whose key is not in _map is skipped. A detail with no tag rows keeps the empty
        // list it was given.
        val _tmpRelation: MutableList<ShopBusinessTagEntity>? = _map[_tmpKey]
        if (_tmpRelation != null) {
          val _item_1: ShopBusinessTagEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpShopDetailIdForeignKey: Long
          _tmpShopDetailIdForeignKey = _stmt.getLong(_columnIndexOfShopDetailIdForeignKey)
          _item_1 = ShopBusinessTagEntity(_tmpId, _tmpName, _tmpShopDetailIdForeignKey)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  private
      /**
       * Loads business hours for the detail ids in _map, each with its operating times. It uses
       * the same two-pass read as getAll: collect hour ids, fetch their times, then build the
       * hours and append them.
       */
      fun __fetchRelationshipmerchantShopBusinessHourAsmyComDorreviaMerchantApiNearMeDataEntitiesShopBusinessHourWithOperatingTimes(_connection: SQLiteConnection,
      _map: LongSparseArray<MutableList<ShopBusinessHourWithOperatingTimes>>) {
    if (_map.isEmpty()) {
      return
    }
    // Chunks of up to 999 keys again, with the flag set to true because the values are lists
    // filled in place.
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, true) { _tmpMap ->
        __fetchRelationshipmerchantShopBusinessHourAsmyComDorreviaMerchantApiNearMeDataEntitiesShopBusinessHourWithOperatingTimes(_connection,
            _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`dayOfWeek`,`isCurrentDay`,`isCloseAllHoursFlag`,`isOpenAllHoursFlag`,`shop_detail_id` FROM `merchant_shop_business_hour` WHERE `shop_detail_id` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (i in 0 until _map.size()) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "shop_detail_id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfId: Int = 0
      val _columnIndexOfDayOfWeek: Int = 1
      val _columnIndexOfIsCurrentDay: Int = 2
      val _columnIndexOfIsCloseAllHoursFlag: Int = 3
      val _columnIndexOfIsOpenAllHoursFlag: Int = 4
      val _columnIndexOfShopDetailIdForeignKey: Int = 5
      // Keyed by business hour id (column 0, not shop_detail_id). Each hour gets an empty list
      // that the operating-time fetch fills.
      val _collectionOperatingTimes: LongSparseArray<MutableList<ShopOperatingTimeEntity>> =
          LongSparseArray<MutableList<ShopOperatingTimeEntity>>()
      while (_stmt.step()) {
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(_columnIndexOfId)
        // The guard keeps the list already registered when an id repeats, so that no list filled
        // later is replaced.
        if (!_collectionOperatingTimes.containsKey(_tmpKey)) {
          _collectionOperatingTimes.put(_tmpKey, mutableListOf<ShopOperatingTimeEntity>())
        }
      }
      // reset rewinds to the first row but keeps the bound detail ids, so the second pass reads
      // the same rows.
      _stmt.reset()
      // Operating times must be loaded before the second pass, which wraps these same list objects
      // into ShopBusinessHourWithOperatingTimes.
      __fetchRelationshipmerchantShopOperatingTimeAsmyComDorreviaMerchantApiNearMeDataEntitiesShopOperatingTimeEntity(_connection,
          _collectionOperatingTimes)
      while (_stmt.step()) {
        val _tmpKey_1: Long
        // Here the key is shop_detail_id, so each hour is appended to its detail's list.
        _tmpKey_1 = _stmt.getLong(_itemKeyIndex)
        val _tmpRelation: MutableList<ShopBusinessHourWithOperatingTimes>? = _map[_tmpKey_1]
        if (_tmpRelation != null) {
          val _tmpShopBusinessHourEntity: ShopBusinessHourEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpDayOfWeek: Int
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfDayOfWeek).toInt()
          _tmpDayOfWeek = _tmp
          val _tmpIsCurrentDay: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsCurrentDay).toInt()
          _tmpIsCurrentDay = _tmp_1 != 0
          val _tmpIsCloseAllHoursFlag: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsCloseAllHoursFlag).toInt()
          _tmpIsCloseAllHoursFlag = _tmp_2 != 0
          val _tmpIsOpenAllHoursFlag: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsOpenAllHoursFlag).toInt()
          _tmpIsOpenAllHoursFlag = _tmp_3 != 0
          val _tmpShopDetailIdForeignKey: Long
          _tmpShopDetailIdForeignKey =
              _stmt.getLong(_columnIndexOfShopDetailIdForeignKey)
          _tmpShopBusinessHourEntity = ShopBusinessHourEntity(_tmpId, _tmpDayOfWeek,
              _tmpIsCurrentDay, _tmpIsCloseAllHoursFlag, _tmpIsOpenAllHoursFlag,
              _tmpShopDetailIdForeignKey)
          val _tmpOperatingTimesCollectionOperatingTimes: MutableList<ShopOperatingTimeEntity>?
          val _key: Long
          _key = _stmt.getLong(_columnIndexOfId)
          // The lookup uses the hour's own id, which the first pass registered. An hour with no
          // operating times therefore gets an empty list, not null.
          _tmpOperatingTimesCollectionOperatingTimes = _collectionOperatingTimes.get(_key)
          if (_tmpOperatingTimesCollectionOperatingTimes == null) {
            error("Required value was null.")
          }
          val _item_1: ShopBusinessHourWithOperatingTimes =
              ShopBusinessHourWithOperatingTimes(_tmpShopBusinessHourEntity,
              _tmpOperatingTimesCollectionOperatingTimes)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  private
      /**
       * Replaces each null value in _map, keyed by shop id, with the detail whose shop_id matches,
       * together with its tags and hours. A key with no matching row stays null.
       */
      fun __fetchRelationshipmerchantShopDetailAsmyComDorreviaMerchantApiNearMeDataEntitiesShopDetailWithBusinessTagsAndBusinessHours(_connection: SQLiteConnection,
      _map: LongSparseArray<ShopDetailWithBusinessTagsAndBusinessHours?>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size() > 999) {
      // The flag is false because the values are single objects, not lists. The library gives each
      // chunk a null-seeded map and copies the filled values back into _map after each chunk.
      recursiveFetchLongSparseArray(_map, false) { _tmpMap ->
        __fetchRelationshipmerchantShopDetailAsmyComDorreviaMerchantApiNearMeDataEntitiesShopDetailWithBusinessTagsAndBusinessHours(_connection,
            _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`merchantName`,`merchantProfileImageUrl`,`priceRangeMode`,`averageRatings`,`contactNo`,`shop_id`,`isMmp`,`isCampaign`,`totalReviews`,`value`,`unit`,`distance`,`formattedValue`,`status`,`currentDay`,`time`,`day`,`address`,`postcode`,`locationCity`,`locationState`,`formattedAddress`,`numOfRating1`,`numOfRating2`,`numOfRating3`,`numOfRating4`,`numOfRating5` FROM `merchant_shop_detail` WHERE `shop_id` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // Unlike getAll, this query names its columns, so the positions below can be fixed numbers.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (i in 0 until _map.size()) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "shop_id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfId: Int = 0
      val _columnIndexOfMerchantName: Int = 1
      val _columnIndexOfMerchantProfileImageUrl: Int = 2
      val _columnIndexOfPriceRangeMode: Int = 3
      val _columnIndexOfAverageRatings: Int = 4
      val _columnIndexOfContactNo: Int = 5
      val _columnIndexOfShopIdForeignKey: Int = 6
      val _columnIndexOfIsMmp: Int = 7
      val _columnIndexOfIsCampaign: Int = 8
      val _columnIndexOfTotalReviews: Int = 9
      val _columnIndexOfValue: Int = 10
      val _columnIndexOfUnit: Int = 11
      val _columnIndexOfDistance: Int = 12
      val _columnIndexOfFormattedValue: Int = 13
      val _columnIndexOfStatus: Int = 14
      val _columnIndexOfCurrentDay: Int = 15
      val _columnIndexOfTime: Int = 16
      val _columnIndexOfDay: Int = 17
      val _columnIndexOfAddress: Int = 18
      val _columnIndexOfPostcode: Int = 19
      val _columnIndexOfLocationCity: Int = 20
      val _columnIndexOfLocationState: Int = 21
      val _columnIndexOfFormattedAddress: Int = 22
      val _columnIndexOfNumOfRating1: Int = 23
      val _columnIndexOfNumOfRating2: Int = 24
      val _columnIndexOfNumOfRating3: Int = 25
      val _columnIndexOfNumOfRating4: Int = 26
      val _columnIndexOfNumOfRating5: Int = 27
      // Both maps are keyed by detail id (column 0), so tags and hours are fetched against the
      // same set of ids.
      val _collectionBusinessTags: LongSparseArray<MutableList<ShopBusinessTagEntity>> =
          LongSparseArray<MutableList<ShopBusinessTagEntity>>()
      val _collectionBusinessHours:
          LongSparseArray<MutableList<ShopBusinessHourWithOperatingTimes>> =
          LongSparseArray<MutableList<ShopBusinessHourWithOperatingTimes>>()
      // The first pass registers one empty tag list and one empty hour list per detail id.
      while (_stmt.step()) {
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(_columnIndexOfId)
        if (!_collectionBusinessTags.containsKey(_tmpKey)) {
          _collectionBusinessTags.put(_tmpKey, mutableListOf<ShopBusinessTagEntity>())
        }
        val _tmpKey_1: Long
        _tmpKey_1 = _stmt.getLong(_columnIndexOfId)
        if (!_collectionBusinessHours.containsKey(_tmpKey_1)) {
          _collectionBusinessHours.put(_tmpKey_1,
              mutableListOf<ShopBusinessHourWithOperatingTimes>())
        }
      }
      // reset keeps the bound shop ids, so the second pass returns the same detail rows.
      _stmt.reset()
      // Tags and hours must be loaded before the second pass, which wraps their lists into each
      // detail.
      __fetchRelationshipmerchantShopBusinessTagAsmyComDorreviaMerchantApiNearMeDataEntitiesShopBusinessTagEntity(_connection,
          _collectionBusinessTags)
      __fetchRelationshipmerchantShopBusinessHourAsmyComDorreviaMerchantApiNearMeDataEntitiesShopBusinessHourWithOperatingTimes(_connection,
          _collectionBusinessHours)
      while (_stmt.step()) {
        val _tmpKey_2: Long
        // Here the key is shop_id, the id of the parent shop.
        _tmpKey_2 = _stmt.getLong(_itemKeyIndex)
        // Only requested shops are filled. If two detail rows share a shop_id, the later row's
        // result overwrites the earlier one in _map.
        if (_map.containsKey(_tmpKey_2)) {
          val _tmpShopDetail: ShopDetailEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpMerchantName: String
          _tmpMerchantName = _stmt.getText(_columnIndexOfMerchantName)
          val _tmpMerchantProfileImageUrl: String
          _tmpMerchantProfileImageUrl = _stmt.getText(_columnIndexOfMerchantProfileImageUrl)
          val _tmpPriceRangeMode: String
          _tmpPriceRangeMode = _stmt.getText(_columnIndexOfPriceRangeMode)
          val _tmpAverageRatings: Float
          // The REAL column comes back as Double and is narrowed to Float, reversing the widening
          // done on insert.
          _tmpAverageRatings = _stmt.getDouble(_columnIndexOfAverageRatings).toFloat()
          val _tmpContactNo: String
          _tmpContactNo = _stmt.getText(_columnIndexOfContactNo)
          val _tmpShopIdForeignKey: Long
          _tmpShopIdForeignKey = _stmt.getLong(_columnIndexOfShopIdForeignKey)
          val _tmpIsMmp: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsMmp).toInt()
          _tmpIsMmp = _tmp != 0
          val _tmpIsCampaign: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsCampaign).toInt()
          _tmpIsCampaign = _tmp_1 != 0
          val _tmpTotalReviews: Int
          _tmpTotalReviews = _stmt.getLong(_columnIndexOfTotalReviews).toInt()
          // The embedded distance is rebuilt from four columns, in the same order used when
          // binding.
          val _tmpDistance: ShopDistanceEntity
          val _tmpValue: String
          _tmpValue = _stmt.getText(_columnIndexOfValue)
          val _tmpUnit: String
          _tmpUnit = _stmt.getText(_columnIndexOfUnit)
          val _tmpDistance_1: String
          _tmpDistance_1 = _stmt.getText(_columnIndexOfDistance)
          val _tmpFormattedValue: String
          _tmpFormattedValue = _stmt.getText(_columnIndexOfFormattedValue)
          _tmpDistance = ShopDistanceEntity(_tmpValue, _tmpUnit, _tmpDistance_1, _tmpFormattedValue)
          val _tmpBusinessHourStatusDisplay: ShopBusinessHourStatusDisplayEntity
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpCurrentDay: Int
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfCurrentDay).toInt()
          _tmpCurrentDay = _tmp_2
          val _tmpTime: String
          _tmpTime = _stmt.getText(_columnIndexOfTime)
          val _tmpDay: Int
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfDay).toInt()
          _tmpDay = _tmp_3
          _tmpBusinessHourStatusDisplay =
              ShopBusinessHourStatusDisplayEntity(_tmpStatus, _tmpCurrentDay, _tmpTime, _tmpDay)
          val _tmpLocationDetails: ShopLocationDetailsEntity
          val _tmpAddress: String
          _tmpAddress = _stmt.getText(_columnIndexOfAddress)
          val _tmpPostcode: String
          _tmpPostcode = _stmt.getText(_columnIndexOfPostcode)
          val _tmpLocationCity: String
          _tmpLocationCity = _stmt.getText(_columnIndexOfLocationCity)
          val _tmpLocationState: String
          _tmpLocationState = _stmt.getText(_columnIndexOfLocationState)
          val _tmpFormattedAddress: String
          _tmpFormattedAddress = _stmt.getText(_columnIndexOfFormattedAddress)
          _tmpLocationDetails =
              ShopLocationDetailsEntity(_tmpAddress, _tmpPostcode, _tmpLocationCity, _tmpLocationState,
              _tmpFormattedAddress)
          val _tmpRatingBreakdown: ShopRatingBreakdown
          val _tmpNumOfRating1: Int
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfNumOfRating1).toInt()
          _tmpNumOfRating1 = _tmp_4
          val _tmpNumOfRating2: Int
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfNumOfRating2).toInt()
          _tmpNumOfRating2 = _tmp_5
          val _tmpNumOfRating3: Int
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(_columnIndexOfNumOfRating3).toInt()
          _tmpNumOfRating3 = _tmp_6
          val _tmpNumOfRating4: Int
          val _tmp_7: Int
          _tmp_7 = _stmt.getLong(_columnIndexOfNumOfRating4).toInt()
          _tmpNumOfRating4 = _tmp_7
          val _tmpNumOfRating5: Int
          val _tmp_8: Int
          _tmp_8 = _stmt.getLong(_columnIndexOfNumOfRating5).toInt()
          _tmpNumOfRating5 = _tmp_8
          _tmpRatingBreakdown = ShopRatingBreakdown(_tmpNumOfRating1, _tmpNumOfRating2, _tmpNumOfRating3,
              _tmpNumOfRating4, _tmpNumOfRating5)
          // The constructor order differs from the column order: distance, status display and
          // location come before contactNo and shopIdForeignKey, and the rating breakdown comes
          // last.
          _tmpShopDetail = ShopDetailEntity(_tmpId, _tmpMerchantName, _tmpMerchantProfileImageUrl,
              _tmpPriceRangeMode, _tmpAverageRatings, _tmpDistance, _tmpBusinessHourStatusDisplay,
              _tmpLocationDetails, _tmpContactNo, _tmpShopIdForeignKey, _tmpIsMmp, _tmpIsCampaign,
              _tmpTotalReviews, _tmpRatingBreakdown)
          val _tmpBusinessTagsCollectionBusinessTags: MutableList<ShopBusinessTagEntity>?
          val _key: Long
          // Both lookups use the detail id that the first pass registered, so they find the lists
          // just filled.
          _key = _stmt.getLong(_columnIndexOfId)
          _tmpBusinessTagsCollectionBusinessTags = _collectionBusinessTags.get(_key)
          if (_tmpBusinessTagsCollectionBusinessTags == null) {
            error("Required value was null.")
          }
          val _tmpBusinessHourWithOperatingTimesCollectionBusinessHours:
              MutableList<ShopBusinessHourWithOperatingTimes>?
          val _key_1: Long
          _key_1 = _stmt.getLong(_columnIndexOfId)
          _tmpBusinessHourWithOperatingTimesCollectionBusinessHours =
              _collectionBusinessHours.get(_key_1)
          if (_tmpBusinessHourWithOperatingTimesCollectionBusinessHours == null) {
            error("Required value was null.")
          }
          // Writes the assembled detail over the null that getAll seeded; this is how the result
          // reaches getAll.
          _map[_tmpKey_2] =
              ShopDetailWithBusinessTagsAndBusinessHours(_tmpShopDetail,
              _tmpBusinessTagsCollectionBusinessTags,
              _tmpBusinessHourWithOperatingTimesCollectionBusinessHours)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  private
      /**
       * Last step of the chain: appends operating-time rows to the list of their
       * shop_business_hour_id. No further relations are loaded, so a single pass over the rows is
       * enough.
       */
      fun __fetchRelationshipmerchantShopOperatingTimeAsmyComDorreviaMerchantApiNearMeDataEntitiesShopOperatingTimeEntity(_connection: SQLiteConnection,
      _map: LongSparseArray<MutableList<ShopOperatingTimeEntity>>) {
    if (_map.isEmpty()) {
      return
    }
    // Chunks of up to 999 keys, with the flag set to true because the values are lists filled in
    // place.
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, true) { _tmpMap ->
        __fetchRelationshipmerchantShopOperatingTimeAsmyComDorreviaMerchantApiNearMeDataEntitiesShopOperatingTimeEntity(_connection,
            _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`openTime`,`closeTime`,`shop_business_hour_id` FROM `merchant_shop_operating_time` WHERE `shop_business_hour_id` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (i in 0 until _map.size()) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "shop_business_hour_id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfId: Int = 0
      val _columnIndexOfOpenTime: Int = 1
      val _columnIndexOfCloseTime: Int = 2
      val _columnIndexOfBusinessHourId: Int = 3
      while (_stmt.step()) {
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(_itemKeyIndex)
        // Rows for hour ids that are not in _map are skipped. An hour with no rows keeps its empty
        // list.
        val _tmpRelation: MutableList<ShopOperatingTimeEntity>? = _map[_tmpKey]
        if (_tmpRelation != null) {
          val _item_1: ShopOperatingTimeEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpOpenTime: String
          _tmpOpenTime = _stmt.getText(_columnIndexOfOpenTime)
          val _tmpCloseTime: String
          _tmpCloseTime = _stmt.getText(_columnIndexOfCloseTime)
          val _tmpBusinessHourId: Long
          _tmpBusinessHourId = _stmt.getLong(_columnIndexOfBusinessHourId)
          _item_1 = ShopOperatingTimeEntity(_tmpId, _tmpOpenTime, _tmpCloseTime,
              _tmpBusinessHourId)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Returns an empty list: this DAO declares no type converter classes, since every column is
     * bound and read as text, integer or real directly.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
