/*
 * Room data access implementation that stores discovery reviews in merchant_discovery, with child
 * rows in merchant_business_tag and merchant_review_content linked by discovery_id. Each insert
 * method runs its prebuilt insert adapter inside a write transaction through performSuspending.
 * The parent insert returns the new row id, while child inserts bind discoveryId exactly as given,
 * so the caller must supply an existing parent id. getAll steps over the parent rows twice: the
 * first pass gives each parent id an empty child list, the two fetch helpers fill those lists with
 * IN queries, and the second pass builds the entities and pairs each with its lists. deleteAll
 * clears only the parent table.
 */
package my.com.dorrevia.merchant.near_me.review.data.source.local

import androidx.collection.LongSparseArray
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
import my.com.dorrevia.merchant.api.near_me.data.ReviewExtendInfo
import my.com.dorrevia.merchant.api.near_me.data.ThirdPartyAcquisition
import my.com.dorrevia.merchant.api.near_me.data.entities.DiscoveryBusinessTagEntity
import my.com.dorrevia.merchant.api.near_me.data.entities.DiscoveryReviewContentEntity
import my.com.dorrevia.merchant.api.near_me.data.entities.DiscoveryReviewEntity
import my.com.dorrevia.merchant.api.near_me.data.entities.DiscoveryWithBusinessTagsAndReviewContent

/**
 * Receives the database in its constructor and builds its three insert adapters once in init, so
 * each insert call reuses the same SQL text and binding logic.
 */
public class MerchantDiscoveryDao_Impl(
  `__db`: RoomDatabase,
) : MerchantDiscoveryDao {
  /**
   * Every method passes this database to performSuspending, which supplies the connection each
   * block runs on.
   */
  private val __db: RoomDatabase

  /**
   * Writes one parent row and reports its row id, which is what insertDiscoveryReview returns.
   */
  private val __insertAdapterOfDiscoveryReviewEntity: EntityInsertAdapter<DiscoveryReviewEntity>

  private val __insertAdapterOfDiscoveryBusinessTagEntity:
      EntityInsertAdapter<DiscoveryBusinessTagEntity>

  private val __insertAdapterOfDiscoveryReviewContentEntity:
      EntityInsertAdapter<DiscoveryReviewContentEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfDiscoveryReviewEntity = object :
        EntityInsertAdapter<DiscoveryReviewEntity>() {
      // nullif turns an id of 0 into NULL, so a new entity with id 0 gets a row id from SQLite for
      // an integer primary key instead of being stored as 0. OR ABORT makes a constraint conflict
      // fail the statement and throw rather than replace or skip the row.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `merchant_discovery` (`id`,`reviewId`,`partnerMerchantId`,`outletId`,`partnerOutletId`,`merchantId`,`merchantName`,`merchantAvgRating`,`reviewRating`,`reviewComment`,`contentThumbnail`,`userName`,`userPhoto`,`likeCount`,`shareCount`,`likeStatus`,`reviewDatetime`,`priceRange`,`reviewStatus`,`lastPlayedPosition`,`isShowReviewStatus`,`isGoogleReview`,`reviewType`,`reviewerId`,`distance`,`totalReviews`,`priceRangeMode`,`subMerchantName`,`subMerchantId`,`terminalId`,`deeplink`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Binding positions start at 1 and must follow the column list in createQuery exactly.
      // Moving a column without moving its bind call would store values in the wrong columns.
      protected override fun bind(statement: SQLiteStatement, entity: DiscoveryReviewEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.reviewId)
        statement.bindText(3, entity.partnerMerchantId)
        statement.bindText(4, entity.outletId)
        statement.bindText(5, entity.partnerOutletId)
        statement.bindText(6, entity.merchantId)
        statement.bindText(7, entity.merchantName)
        // Float ratings are widened to double for binding, and getAll narrows them back with
        // toFloat.
        statement.bindDouble(8, entity.merchantAvgRating.toDouble())
        statement.bindDouble(9, entity.reviewRating.toDouble())
        statement.bindText(10, entity.reviewComment)
        statement.bindText(11, entity.contentThumbnail)
        statement.bindText(12, entity.userName)
        statement.bindText(13, entity.userPhoto)
        statement.bindLong(14, entity.likeCount)
        statement.bindLong(15, entity.shareCount)
        // Booleans are stored as 1 or 0, and getAll treats any nonzero value as true, so a stored
        // 2 would also read back as true.
        val _tmp: Int = if (entity.likeStatus) 1 else 0
        statement.bindLong(16, _tmp.toLong())
        statement.bindText(17, entity.reviewDatetime)
        statement.bindText(18, entity.priceRange)
        statement.bindText(19, entity.reviewStatus)
        statement.bindLong(20, entity.lastPlayedPosition)
        val _tmp_1: Int = if (entity.isShowReviewStatus) 1 else 0
        statement.bindLong(21, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.isGoogleReview) 1 else 0
        statement.bindLong(22, _tmp_2.toLong())
        statement.bindText(23, entity.reviewType)
        statement.bindText(24, entity.reviewerId)
        // distance is the only nullable scalar, and a null distance is written as SQL NULL so
        // getAll can restore it as null.
        val _tmpDistance: String? = entity.distance
        if (_tmpDistance == null) {
          statement.bindNull(25)
        } else {
          statement.bindText(25, _tmpDistance)
        }
        statement.bindLong(26, entity.totalReviews.toLong())
        statement.bindText(27, entity.priceRangeMode)
        // The three tpa columns are written together. A null tpa leaves all three NULL, which is
        // the only case in which getAll rebuilds tpa as null.
        val _tmpTpa: ThirdPartyAcquisition? = entity.tpa
        if (_tmpTpa != null) {
          statement.bindText(28, _tmpTpa.subMerchantName)
          statement.bindText(29, _tmpTpa.subMerchantId)
          statement.bindText(30, _tmpTpa.terminalId)
        } else {
          statement.bindNull(28)
          statement.bindNull(29)
          statement.bindNull(30)
        }
        // extendInfo maps to the single deeplink column. A null extendInfo stores NULL there, and
        // getAll reads NULL back as a null extendInfo.
        val _tmpExtendInfo: ReviewExtendInfo? = entity.extendInfo
        if (_tmpExtendInfo != null) {
          statement.bindText(31, _tmpExtendInfo.deeplink)
        } else {
          statement.bindNull(31)
        }
      }
    }
    this.__insertAdapterOfDiscoveryBusinessTagEntity = object :
        EntityInsertAdapter<DiscoveryBusinessTagEntity>() {
      // Uses the same nullif rule, so a tag with id 0 gets a generated id.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `merchant_business_tag` (`id`,`name`,`discovery_id`) VALUES (nullif(?, 0),?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DiscoveryBusinessTagEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.name)
        // discoveryId is bound unchanged. This value is the key that fetchRelationshipBusinessTags
        // matches against the parent ids.
        statement.bindLong(3, entity.discoveryId)
      }
    }
    this.__insertAdapterOfDiscoveryReviewContentEntity = object :
        EntityInsertAdapter<DiscoveryReviewContentEntity>() {
      // Uses the same nullif and OR ABORT rules as the other two inserts, for the content rows
      // linked by discovery_id.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `merchant_review_content` (`id`,`contentType`,`contentUrl`,`discovery_id`) VALUES (nullif(?, 0),?,?,?)"

      protected override
          fun bind(statement: SQLiteStatement, entity: DiscoveryReviewContentEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.contentType)
        statement.bindText(3, entity.contentUrl)
        // getAll attaches this row to a parent only if discoveryId matches that parent's id.
        statement.bindLong(4, entity.discoveryId)
      }
    }
  }

  /**
   * The flags ask for a writable connection inside a transaction. insertAndReturnId returns the
   * row id SQLite assigned, for example 42 when id 0 was passed in and 42 was the next row id.
   */
  public override suspend fun insertDiscoveryReview(discoveryReview: DiscoveryReviewEntity): Long =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDiscoveryReviewEntity.insertAndReturnId(_connection, discoveryReview)
  }

  public override suspend
      /**
       * Runs the whole list in one transaction, so an exception on any row rolls back the rows
       * inserted before it. An empty list inserts nothing.
       */
      fun insertDiscoveryBusinessTags(businessTags: List<DiscoveryBusinessTagEntity>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDiscoveryBusinessTagEntity.insert(_connection, businessTags)
  }

  public override suspend
      /**
       * Follows the same all-or-nothing transaction rule as insertDiscoveryBusinessTags.
       */
      fun insertDiscoveryReviewContents(reviewContents: List<DiscoveryReviewContentEntity>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDiscoveryReviewContentEntity.insert(_connection, reviewContents)
  }

  /**
   * Reads on a read-only connection inside a transaction, so the parent query and both child
   * queries see the same database state.
   */
  public override suspend fun getAll(): List<DiscoveryWithBusinessTagsAndReviewContent> {
    val _sql: String = "SELECT * FROM merchant_discovery"
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Each lookup throws if the column is missing from the result, so a schema without one of
        // these columns fails before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfReviewId: Int = getColumnIndexOrThrow(_stmt, "reviewId")
        val _columnIndexOfPartnerMerchantId: Int = getColumnIndexOrThrow(_stmt, "partnerMerchantId")
        val _columnIndexOfOutletId: Int = getColumnIndexOrThrow(_stmt, "outletId")
        val _columnIndexOfPartnerOutletId: Int = getColumnIndexOrThrow(_stmt, "partnerOutletId")
        val _columnIndexOfMerchantId: Int = getColumnIndexOrThrow(_stmt, "merchantId")
        val _columnIndexOfMerchantName: Int = getColumnIndexOrThrow(_stmt, "merchantName")
        val _columnIndexOfMerchantAvgRating: Int = getColumnIndexOrThrow(_stmt, "merchantAvgRating")
        val _columnIndexOfReviewRating: Int = getColumnIndexOrThrow(_stmt, "reviewRating")
        val _columnIndexOfReviewComment: Int = getColumnIndexOrThrow(_stmt, "reviewComment")
        val _columnIndexOfContentThumbnail: Int = getColumnIndexOrThrow(_stmt, "contentThumbnail")
        val _columnIndexOfUserName: Int = getColumnIndexOrThrow(_stmt, "userName")
        val _columnIndexOfUserPhoto: Int = getColumnIndexOrThrow(_stmt, "userPhoto")
        val _columnIndexOfLikeCount: Int = getColumnIndexOrThrow(_stmt, "likeCount")
        val _columnIndexOfShareCount: Int = getColumnIndexOrThrow(_stmt, "shareCount")
        val _columnIndexOfLikeStatus: Int = getColumnIndexOrThrow(_stmt, "likeStatus")
        val _columnIndexOfReviewDatetime: Int = getColumnIndexOrThrow(_stmt, "reviewDatetime")
        val _columnIndexOfPriceRange: Int = getColumnIndexOrThrow(_stmt, "priceRange")
        val _columnIndexOfReviewStatus: Int = getColumnIndexOrThrow(_stmt, "reviewStatus")
        val _columnIndexOfLastPlayedPosition: Int =
            getColumnIndexOrThrow(_stmt, "lastPlayedPosition")
        val _columnIndexOfIsShowReviewStatus: Int = getColumnIndexOrThrow(_stmt,
            "isShowReviewStatus")
        val _columnIndexOfIsGoogleReview: Int = getColumnIndexOrThrow(_stmt, "isGoogleReview")
        val _columnIndexOfReviewType: Int = getColumnIndexOrThrow(_stmt, "reviewType")
        val _columnIndexOfReviewerId: Int = getColumnIndexOrThrow(_stmt, "reviewerId")
        val _columnIndexOfDistance: Int = getColumnIndexOrThrow(_stmt, "distance")
        val _columnIndexOfTotalReviews: Int = getColumnIndexOrThrow(_stmt, "totalReviews")
        val _columnIndexOfPriceRangeMode: Int = getColumnIndexOrThrow(_stmt, "priceRangeMode")
        val _columnIndexOfSubMerchantName: Int = getColumnIndexOrThrow(_stmt, "subMerchantName")
        val _columnIndexOfSubMerchantId: Int = getColumnIndexOrThrow(_stmt, "subMerchantId")
        val _columnIndexOfTerminalId: Int = getColumnIndexOrThrow(_stmt, "terminalId")
        val _columnIndexOfDeeplink: Int = getColumnIndexOrThrow(_stmt, "deeplink")
        // Both maps are keyed by parent id and share the same key set once the first pass ends.
        val _collectionBusinessTags: LongSparseArray<MutableList<DiscoveryBusinessTagEntity>> =
            LongSparseArray<MutableList<DiscoveryBusinessTagEntity>>()
        val _collectionReviewContents: LongSparseArray<MutableList<DiscoveryReviewContentEntity>> =
            LongSparseArray<MutableList<DiscoveryReviewContentEntity>>()
        // The first pass reads only the ids. Because every parent gets an empty list here, a
        // parent with no children still ends up with an empty list rather than a missing entry.
        while (_stmt.step()) {
          val _tmpKey: Long = _stmt.getLong(_columnIndexOfId)
          if (!_collectionBusinessTags.containsKey(_tmpKey)) {
            _collectionBusinessTags.put(_tmpKey,
                ArrayList<DiscoveryBusinessTagEntity>())
          }
          // Reads the same id column again to fill the second map, so the two maps always have the
          // same keys.
          val _tmpKey_1: Long = _stmt.getLong(_columnIndexOfId)
          if (!_collectionReviewContents.containsKey(_tmpKey_1)) {
            _collectionReviewContents.put(_tmpKey_1,
                ArrayList<DiscoveryReviewContentEntity>())
          }
        }
        // Rewinds the statement so that the second loop can step over the same rows from the
        // start.
        _stmt.reset()
        // Both fetch calls must run before the second pass, because the lists added to the results
        // are filled only here.
        fetchRelationshipBusinessTags(_connection, _collectionBusinessTags)
        fetchRelationshipReviewContents(_connection, _collectionReviewContents)
        val _result: MutableList<DiscoveryWithBusinessTagsAndReviewContent> =
            mutableListOf<DiscoveryWithBusinessTagsAndReviewContent>()
        // The second pass turns each row into an entity, column by column, using the indexes
        // resolved above.
        while (_stmt.step()) {
          val _tmpEntity: DiscoveryReviewEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpReviewId: String
          _tmpReviewId = _stmt.getText(_columnIndexOfReviewId)
          val _tmpPartnerMerchantId: String
          _tmpPartnerMerchantId = _stmt.getText(_columnIndexOfPartnerMerchantId)
          val _tmpOutletId: String
          _tmpOutletId = _stmt.getText(_columnIndexOfOutletId)
          val _tmpPartnerOutletId: String
          _tmpPartnerOutletId = _stmt.getText(_columnIndexOfPartnerOutletId)
          val _tmpMerchantId: String
          _tmpMerchantId = _stmt.getText(_columnIndexOfMerchantId)
          val _tmpMerchantName: String
          _tmpMerchantName = _stmt.getText(_columnIndexOfMerchantName)
          val _tmpMerchantAvgRating: Float
          // Narrowing to Float can drop precision that a stored double carried.
          _tmpMerchantAvgRating = _stmt.getDouble(_columnIndexOfMerchantAvgRating).toFloat()
          val _tmpReviewRating: Float
          _tmpReviewRating = _stmt.getDouble(_columnIndexOfReviewRating).toFloat()
          val _tmpReviewComment: String
          _tmpReviewComment = _stmt.getText(_columnIndexOfReviewComment)
          val _tmpContentThumbnail: String
          _tmpContentThumbnail = _stmt.getText(_columnIndexOfContentThumbnail)
          val _tmpUserName: String
          _tmpUserName = _stmt.getText(_columnIndexOfUserName)
          val _tmpUserPhoto: String
          _tmpUserPhoto = _stmt.getText(_columnIndexOfUserPhoto)
          val _tmpLikeCount: Long
          _tmpLikeCount = _stmt.getLong(_columnIndexOfLikeCount)
          val _tmpShareCount: Long
          _tmpShareCount = _stmt.getLong(_columnIndexOfShareCount)
          val _tmpLikeStatus: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfLikeStatus).toInt()
          _tmpLikeStatus = _tmp != 0
          val _tmpReviewDatetime: String
          _tmpReviewDatetime = _stmt.getText(_columnIndexOfReviewDatetime)
          val _tmpPriceRange: String
          _tmpPriceRange = _stmt.getText(_columnIndexOfPriceRange)
          val _tmpReviewStatus: String
          _tmpReviewStatus = _stmt.getText(_columnIndexOfReviewStatus)
          val _tmpLastPlayedPosition: Long
          _tmpLastPlayedPosition = _stmt.getLong(_columnIndexOfLastPlayedPosition)
          val _tmpIsShowReviewStatus: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsShowReviewStatus).toInt()
          _tmpIsShowReviewStatus = _tmp_1 != 0
          val _tmpIsGoogleReview: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsGoogleReview).toInt()
          _tmpIsGoogleReview = _tmp_2 != 0
          val _tmpReviewType: String
          _tmpReviewType = _stmt.getText(_columnIndexOfReviewType)
          val _tmpReviewerId: String
          _tmpReviewerId = _stmt.getText(_columnIndexOfReviewerId)
          // Checks for NULL first so that a missing distance becomes null rather than being read
          // as text.
          val _tmpDistance: String?
          if (_stmt.isNull(_columnIndexOfDistance)) {
            _tmpDistance = null
          } else {
            _tmpDistance = _stmt.getText(_columnIndexOfDistance)
          }
          val _tmpTotalReviews: Int
          _tmpTotalReviews = _stmt.getLong(_columnIndexOfTotalReviews).toInt()
          val _tmpPriceRangeMode: String
          _tmpPriceRangeMode = _stmt.getText(_columnIndexOfPriceRangeMode)
          // tpa is null only when all three columns are NULL. If any one of them holds a value,
          // all three are read and a ThirdPartyAcquisition is built.
          val _tmpTpa: ThirdPartyAcquisition?
          if (_stmt.isNull(_columnIndexOfSubMerchantName) &&
              _stmt.isNull(_columnIndexOfSubMerchantId) &&
              _stmt.isNull(_columnIndexOfTerminalId)) {
            _tmpTpa = null
          } else {
            val _tmpSubMerchantName: String
            _tmpSubMerchantName = _stmt.getText(_columnIndexOfSubMerchantName)
            val _tmpSubMerchantId: String
            _tmpSubMerchantId = _stmt.getText(_columnIndexOfSubMerchantId)
            val _tmpTerminalId: String
            _tmpTerminalId = _stmt.getText(_columnIndexOfTerminalId)
            _tmpTpa = ThirdPartyAcquisition(_tmpSubMerchantName, _tmpSubMerchantId,
                _tmpTerminalId)
          }
          // A NULL deeplink gives a null extendInfo. Any stored value, including an empty string,
          // gives a ReviewExtendInfo.
          val _tmpExtendInfo: ReviewExtendInfo?
          if (_stmt.isNull(_columnIndexOfDeeplink)) {
            _tmpExtendInfo = null
          } else {
            val _tmpDeeplink: String
            _tmpDeeplink = _stmt.getText(_columnIndexOfDeeplink)
            _tmpExtendInfo = ReviewExtendInfo(_tmpDeeplink)
          }
          _tmpEntity = DiscoveryReviewEntity(
              id = _tmpId,
              reviewId = _tmpReviewId,
              partnerMerchantId = _tmpPartnerMerchantId,
              outletId = _tmpOutletId,
              partnerOutletId = _tmpPartnerOutletId,
              merchantId = _tmpMerchantId,
              merchantName = _tmpMerchantName,
              merchantAvgRating = _tmpMerchantAvgRating,
              reviewRating = _tmpReviewRating,
              reviewComment = _tmpReviewComment,
              contentThumbnail = _tmpContentThumbnail,
              userName = _tmpUserName,
              userPhoto = _tmpUserPhoto,
              likeCount = _tmpLikeCount,
              shareCount = _tmpShareCount,
              likeStatus = _tmpLikeStatus,
              reviewDatetime = _tmpReviewDatetime,
              priceRange = _tmpPriceRange,
              reviewStatus = _tmpReviewStatus,
              lastPlayedPosition = _tmpLastPlayedPosition,
              isShowReviewStatus = _tmpIsShowReviewStatus,
              isGoogleReview = _tmpIsGoogleReview,
              reviewType = _tmpReviewType,
              reviewerId = _tmpReviewerId,
              tpa = _tmpTpa,
              extendInfo = _tmpExtendInfo,
              distance = _tmpDistance,
              totalReviews = _tmpTotalReviews,
              priceRangeMode = _tmpPriceRangeMode,
          )
          // The first pass put every parent id into this map, so the lookup finds a list. The
          // error call is reached only if that invariant breaks.
          val _tmpBusinessTagsCollection: MutableList<DiscoveryBusinessTagEntity>? =
              _collectionBusinessTags.get(_stmt.getLong(_columnIndexOfId))
          if (_tmpBusinessTagsCollection == null) {
            error("Required value was null.")
          }
          val _tmpReviewContentsCollection: MutableList<DiscoveryReviewContentEntity>? =
              _collectionReviewContents.get(_stmt.getLong(_columnIndexOfId))
          if (_tmpReviewContentsCollection == null) {
            error("Required value was null.")
          }
          // The lists added here are the same mutable instances held in the maps, already filled
          // by the fetch helpers.
          _result.add(DiscoveryWithBusinessTagsAndReviewContent(_tmpEntity, _tmpBusinessTagsCollection,
              _tmpReviewContentsCollection))
        }
        // The result holds one element per parent row, in the order the query returned them. A
        // table with no rows gives an empty list.
        _result
      } finally {
        // Closing in finally frees the statement even when a column lookup or error call throws.
        _stmt.close()
      }
    }
  }

  /**
   * Deletes every row of merchant_discovery in a write transaction. The delete returns no rows, so
   * one step runs it.
   */
  public override suspend fun deleteAll() {
    val _sql: String = "DELETE FROM merchant_discovery"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Fills the caller's lists in place and returns nothing, so getAll sees the tags through the map
   * it passed in.
   */
  private fun
      fetchRelationshipBusinessTags(_connection: SQLiteConnection,
      _map: LongSparseArray<MutableList<DiscoveryBusinessTagEntity>>) {
    // An empty map would yield an IN clause with no placeholders, so the method returns before
    // building any SQL.
    if (_map.isEmpty()) {
      return
    }
    // Large key sets are split into smaller maps of at most 999 keys, each handled by a recursive
    // call. For example, 2500 parent ids become three calls, which keeps every statement within
    // the bound-parameter limit.
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, true) { _tmpMap ->
        fetchRelationshipBusinessTags(_connection, _tmpMap)
      }
      return
    }
    // Builds one placeholder for each key, so n parent ids give an IN list of n question marks.
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`name`,`discovery_id` FROM `merchant_business_tag` WHERE `discovery_id` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    // Parameters are numbered from 1 and follow the map's keyAt order, one per placeholder.
    var _argIndex: Int = 1
    for (i in 0 until _map.size()) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      // If the discovery_id column cannot be found, the lists are left empty and the method
      // returns. The finally block still closes the statement.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "discovery_id")
      if (_itemKeyIndex == -1) {
        return
      }
      // These fixed positions match the column order written in the SELECT above.
      val _columnIndexOfId: Int = 0
      val _columnIndexOfName: Int = 1
      val _columnIndexOfDiscoveryId: Int = 2
      while (_stmt.step()) {
        val _tmpKey: Long = _stmt.getLong(_itemKeyIndex)
        // A row whose discovery_id is not among the requested keys finds no list and is skipped.
        val _tmpRelation: MutableList<DiscoveryBusinessTagEntity>? = _map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item_1: DiscoveryBusinessTagEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpDiscoveryId: Long
          _tmpDiscoveryId = _stmt.getLong(_columnIndexOfDiscoveryId)
          _item_1 = DiscoveryBusinessTagEntity(_tmpId, _tmpName, _tmpDiscoveryId)
          // Tags are appended in the order the query returns them. Nothing here sorts them.
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Follows the same steps as fetchRelationshipBusinessTags, but for content rows: the empty
   * check, splitting above 999 keys, the IN query, and filling the lists in place.
   */
  private fun
      fetchRelationshipReviewContents(_connection: SQLiteConnection,
      _map: LongSparseArray<MutableList<DiscoveryReviewContentEntity>>) {
    // Returns early for the same reason as the tag fetch: an empty IN clause would be invalid.
    if (_map.isEmpty()) {
      return
    }
    // Splits into smaller maps of at most 999 keys, each fetched by a recursive call, so no single
    // statement binds more than 999 parameters.
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, true) { _tmpMap ->
        fetchRelationshipReviewContents(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`contentType`,`contentUrl`,`discovery_id` FROM `merchant_review_content` WHERE `discovery_id` IN (")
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
      // If the key column is missing, the content lists stay empty, just as in the tag fetch.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "discovery_id")
      if (_itemKeyIndex == -1) {
        return
      }
      // These indexes follow the SELECT order: id, contentType, contentUrl, discovery_id.
      val _columnIndexOfId: Int = 0
      val _columnIndexOfContentType: Int = 1
      val _columnIndexOfContentUrl: Int = 2
      val _columnIndexOfDiscoveryId: Int = 3
      while (_stmt.step()) {
        val _tmpKey: Long = _stmt.getLong(_itemKeyIndex)
        val _tmpRelation: MutableList<DiscoveryReviewContentEntity>? = _map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item_1: DiscoveryReviewContentEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpContentType: String
          _tmpContentType = _stmt.getText(_columnIndexOfContentType)
          val _tmpContentUrl: String
          _tmpContentUrl = _stmt.getText(_columnIndexOfContentUrl)
          val _tmpDiscoveryId: Long
          _tmpDiscoveryId = _stmt.getLong(_columnIndexOfDiscoveryId)
          _item_1 = DiscoveryReviewContentEntity(_tmpId, _tmpContentType, _tmpContentUrl,
              _tmpDiscoveryId)
          // Content rows are added to the parent's shared list in query order, and rows with an
          // unmatched discovery_id are skipped.
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * No type converters are needed, because every column maps directly to a text, integer or real
   * binding.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
