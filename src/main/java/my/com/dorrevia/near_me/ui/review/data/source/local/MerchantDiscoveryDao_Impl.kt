/*
 * Stores discovery reviews, their business tags and their review content in three SQLite tables
 * through Room, and reads them back as combined objects. Three insert adapters built in init turn
 * entities into bound INSERT statements, and each suspend method runs its work on a connection
 * supplied by performSuspending. getAll scans the parent table twice with one prepared statement.
 * The first pass collects every parent id. The two fetch helpers then fill a list per id from the
 * child tables. The second pass builds each review and attaches its two lists. deleteAll runs a
 * DELETE against merchant_discovery only.
 */
package my.com.dorrevia.near_me.ui.review.data.source.local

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
 * Implements MerchantDiscoveryDao over the given RoomDatabase. Beyond the database it keeps only
 * the three insert adapters, which are created once in init and reused by every insert call.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class MerchantDiscoveryDao_Impl(
  __db: RoomDatabase,
) : MerchantDiscoveryDao {
  /**
   * Database that every method hands to performSuspending; it is assigned once in init and never
   * replaced.
   */
  private val __db: RoomDatabase

  /**
   * Writes one DiscoveryReviewEntity as a row of merchant_discovery with 31 bound columns,
   * including the flattened tpa and extendInfo fields.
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
      // OR ABORT makes a conflicting row, such as a duplicate id, fail the statement instead of
      // replacing the stored row. nullif(?, 0) turns an id of 0 into NULL so that an integer
      // primary key receives a fresh rowid. For example, id 0 gets the next free id, while id 7 is
      // stored as 7.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `merchant_discovery` (`id`,`reviewId`,`partnerMerchantId`,`outletId`,`partnerOutletId`,`merchantId`,`merchantName`,`merchantAvgRating`,`reviewRating`,`reviewComment`,`contentThumbnail`,`userName`,`userPhoto`,`likeCount`,`shareCount`,`likeStatus`,`reviewDatetime`,`priceRange`,`reviewStatus`,`lastPlayedPosition`,`isShowReviewStatus`,`isGoogleReview`,`reviewType`,`reviewerId`,`distance`,`totalReviews`,`priceRangeMode`,`subMerchantName`,`subMerchantId`,`terminalId`,`deeplink`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Bind indexes are 1-based and must follow the column order in createQuery exactly. Moving a
      // column in one place without the other would write values into the wrong columns.
      protected override fun bind(statement: SQLiteStatement, entity: DiscoveryReviewEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.reviewId)
        statement.bindText(3, entity.partnerMerchantId)
        statement.bindText(4, entity.outletId)
        statement.bindText(5, entity.partnerOutletId)
        statement.bindText(6, entity.merchantId)
        statement.bindText(7, entity.merchantName)
        // Float fields are widened to double for SQLite REAL storage; getAll narrows them back
        // with toFloat.
        statement.bindDouble(8, entity.merchantAvgRating.toDouble())
        statement.bindDouble(9, entity.reviewRating.toDouble())
        statement.bindText(10, entity.reviewComment)
        statement.bindText(11, entity.contentThumbnail)
        statement.bindText(12, entity.userName)
        statement.bindText(13, entity.userPhoto)
        statement.bindLong(14, entity.likeCount)
        statement.bindLong(15, entity.shareCount)
        // Booleans are stored as 1 or 0, and getAll reads any nonzero value as true.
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
        // distance is the only nullable scalar here, so it gets an explicit NULL instead of
        // bindText.
        val _tmpDistance: String? = entity.distance
        if (_tmpDistance == null) {
          statement.bindNull(25)
        } else {
          statement.bindText(25, _tmpDistance)
        }
        statement.bindLong(26, entity.totalReviews.toLong())
        statement.bindText(27, entity.priceRangeMode)
        // The nullable tpa object is flattened into columns 28 to 30. A null tpa writes NULL to
        // all three, which is the exact pattern getAll treats as "no tpa".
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
        // extendInfo is flattened to the single deeplink column, and a null object is stored as a
        // NULL deeplink.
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
      // The id uses the same nullif rule as the parent table, so 0 asks SQLite for a new id.
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `merchant_business_tag` (`id`,`name`,`discovery_id`) VALUES (nullif(?, 0),?,?)"

      protected override fun bind(statement: SQLiteStatement,
          entity: DiscoveryBusinessTagEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.name)
        // getAll matches discovery_id against a parent row's id. A tag is only returned if this
        // holds the id that insertDiscoveryReview gave back for its review.
        statement.bindLong(3, entity.discoveryId)
      }
    }
    this.__insertAdapterOfDiscoveryReviewContentEntity = object :
        EntityInsertAdapter<DiscoveryReviewContentEntity>() {
      // Review content rows link to their parent through discovery_id in the same way tags do, and
      // use the same 0-means-new-id rule.
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `merchant_review_content` (`id`,`contentType`,`contentUrl`,`discovery_id`) VALUES (nullif(?, 0),?,?,?)"

      protected override fun bind(statement: SQLiteStatement,
          entity: DiscoveryReviewContentEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.contentType)
        statement.bindText(3, entity.contentUrl)
        statement.bindLong(4, entity.discoveryId)
      }
    }
  }

  /**
   * Runs as a writable call inside a transaction. It returns the rowid of the inserted row, so a
   * caller passing id 0 learns the assigned id here and can use it as discoveryId for the child
   * rows.
   */
  public override suspend fun insertDiscoveryReview(discoveryReview: DiscoveryReviewEntity): Long =
      performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfDiscoveryReviewEntity.insertAndReturnId(_connection,
        discoveryReview)
    _result
  }

  /**
   * All tags go through one adapter call in one transaction. If any row aborts, the exception
   * propagates, and the rows written before it in the same call are rolled back with the
   * transaction.
   */
  public override suspend fun insertDiscoveryBusinessTags(businessTags: List<DiscoveryBusinessTagEntity>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDiscoveryBusinessTagEntity.insert(_connection, businessTags)
  }

  /**
   * Same transaction behaviour as insertDiscoveryBusinessTags, applied to merchant_review_content.
   */
  public override suspend fun insertDiscoveryReviewContents(reviewContents: List<DiscoveryReviewContentEntity>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDiscoveryReviewContentEntity.insert(_connection, reviewContents)
  }

  /**
   * Removes every row of merchant_discovery; this statement itself does not touch
   * merchant_business_tag or merchant_review_content.
   */
  public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true)
      { _connection ->
    val _sql: String = "DELETE FROM merchant_discovery"
    // A single step executes the DELETE, and use closes the statement even if step throws.
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  /**
   * Read-only call inside a transaction, so both passes and the child queries see the same data.
   * There is no ORDER BY, so the result order is whatever SQLite yields.
   */
  public override suspend fun getAll(): List<DiscoveryWithBusinessTagsAndReviewContent> = performSuspending(__db, true, true)
      { _connection ->
    val _sql: String = "SELECT * FROM merchant_discovery"
    _connection.prepare(_sql).use { _stmt ->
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
      val _columnIndexOfLastPlayedPosition: Int = getColumnIndexOrThrow(_stmt, "lastPlayedPosition")
      val _columnIndexOfIsShowReviewStatus: Int = getColumnIndexOrThrow(_stmt, "isShowReviewStatus")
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
      // Both maps are keyed by parent id and hold the child lists that the fetch helpers fill and
      // the second pass attaches.
      val _collectionBusinessTags: LongSparseArray<MutableList<DiscoveryBusinessTagEntity>> =
          LongSparseArray<MutableList<DiscoveryBusinessTagEntity>>()
      val _collectionReviewContents: LongSparseArray<MutableList<DiscoveryReviewContentEntity>> =
          LongSparseArray<MutableList<DiscoveryReviewContentEntity>>()
      // In the first pass, every parent id gets an empty list up front. A review with no tags or
      // content therefore still receives an empty list instead of null. containsKey skips ids
      // already seen.
      while (_stmt.step()) {
        val _tmpKey: Long = _stmt.getLong(_columnIndexOfId)
        if (!_collectionBusinessTags.containsKey(_tmpKey)) {
          _collectionBusinessTags.put(_tmpKey, ArrayList<DiscoveryBusinessTagEntity>())
        }
        val _tmpKey_1: Long = _stmt.getLong(_columnIndexOfId)
        if (!_collectionReviewContents.containsKey(_tmpKey_1)) {
          _collectionReviewContents.put(_tmpKey_1, ArrayList<DiscoveryReviewContentEntity>())
        }
      }
      // reset rewinds the same statement, so the second loop visits the parent rows again from the
      // start.
      _stmt.reset()
      // The child lists must be complete before the second pass, because that pass hands out the
      // list objects directly.
      fetchBusinessTagRelationship(_connection, _collectionBusinessTags)
      fetchReviewContentRelationship(_connection, _collectionReviewContents)
      val _result: MutableList<DiscoveryWithBusinessTagsAndReviewContent> = ArrayList<DiscoveryWithBusinessTagsAndReviewContent>()
      while (_stmt.step()) {
        val _item: DiscoveryReviewEntity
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
        // REAL values are read as double and narrowed back to Float, matching how bind widened
        // them.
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
        // Booleans come back from the stored 1 or 0; for example, 1 gives true and 0 gives false.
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
        // distance is the only scalar column checked for NULL before reading.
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
        // tpa is rebuilt as null only when all three of its columns are NULL, which mirrors bind
        // writing three NULLs for a null tpa.
        val _tmpTpa: ThirdPartyAcquisition?
        if (
          _stmt.isNull(_columnIndexOfSubMerchantName) && _stmt.isNull(_columnIndexOfSubMerchantId) &&
          _stmt.isNull(_columnIndexOfTerminalId)
        ) {
          _tmpTpa = null
        } else {
          val _tmpSubMerchantName: String
          _tmpSubMerchantName = _stmt.getText(_columnIndexOfSubMerchantName)
          val _tmpSubMerchantId: String
          _tmpSubMerchantId = _stmt.getText(_columnIndexOfSubMerchantId)
          val _tmpTerminalId: String
          _tmpTerminalId = _stmt.getText(_columnIndexOfTerminalId)
          _tmpTpa = ThirdPartyAcquisition(
            subMerchantName = _tmpSubMerchantName,
            subMerchantId = _tmpSubMerchantId,
            terminalId = _tmpTerminalId,
          )
        }
        // A NULL deeplink yields a null extendInfo; otherwise a ReviewExtendInfo wraps the text.
        val _tmpExtendInfo: ReviewExtendInfo?
        if (_stmt.isNull(_columnIndexOfDeeplink)) {
          _tmpExtendInfo = null
        } else {
          val _tmpDeeplink: String
          _tmpDeeplink = _stmt.getText(_columnIndexOfDeeplink)
          _tmpExtendInfo = ReviewExtendInfo(deeplink = _tmpDeeplink)
        }
        // The constructor argument order differs from the column order: tpa and extendInfo come
        // before distance, totalReviews and priceRangeMode.
        _item = DiscoveryReviewEntity(_tmpId,_tmpReviewId,_tmpPartnerMerchantId,_tmpOutletId,_tmpPartnerOutletId,_tmpMerchantId,_tmpMerchantName,_tmpMerchantAvgRating,_tmpReviewRating,_tmpReviewComment,_tmpContentThumbnail,_tmpUserName,_tmpUserPhoto,_tmpLikeCount,_tmpShareCount,_tmpLikeStatus,_tmpReviewDatetime,_tmpPriceRange,_tmpReviewStatus,_tmpLastPlayedPosition,_tmpIsShowReviewStatus,_tmpIsGoogleReview,_tmpReviewType,_tmpReviewerId,_tmpTpa,_tmpExtendInfo,_tmpDistance,_tmpTotalReviews,_tmpPriceRangeMode)
        val _tmpBusinessTagsCollection: MutableList<DiscoveryBusinessTagEntity>
        val _tmpKey_2: Long
        _tmpKey_2 = _stmt.getLong(_columnIndexOfId)
        // Every id read here was given a list in the first pass, so the lookup finds one for each
        // row of the same scan.
        _tmpBusinessTagsCollection = checkNotNull(_collectionBusinessTags.get(_tmpKey_2)) {
            "Required value was null."
        }
        val _tmpReviewContentsCollection: MutableList<DiscoveryReviewContentEntity>
        val _tmpKey_3: Long
        _tmpKey_3 = _stmt.getLong(_columnIndexOfId)
        _tmpReviewContentsCollection = checkNotNull(_collectionReviewContents.get(_tmpKey_3)) {
            "Required value was null."
        }
        // Each result pairs a review with the list objects held in the maps, not with copies of
        // them.
        _result.add(DiscoveryWithBusinessTagsAndReviewContent(_item, _tmpBusinessTagsCollection,
            _tmpReviewContentsCollection))
      }
      _result
    }
  }

  /**
   * Fills the given lists in place with merchant_business_tag rows whose discovery_id is one of
   * the map's keys. An empty map returns without running a query.
   */
  private fun fetchBusinessTagRelationship(_connection: SQLiteConnection,
      _map: LongSparseArray<MutableList<DiscoveryBusinessTagEntity>>) {
    if (_map.isEmpty()) {
      return
    }
    // Large key sets are fetched in chunks to stay under the bind argument limit.
    if (_map.size() > 999) {
      // The callback receives smaller maps, each within the 999 limit, so every recursive call
      // reaches the query below. Because this is a collection relation, the chunk maps carry the
      // caller's own list objects, so rows added per chunk land in the caller's lists.
      recursiveFetchLongSparseArray(_map, true) { _tmpMap ->
        fetchBusinessTagRelationship(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // The IN list gets one placeholder per key. For example, 3 keys produce IN (?,?,?).
    _stringBuilder.append("SELECT `id`,`name`,`discovery_id` FROM `merchant_business_tag` WHERE `discovery_id` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    // Keys are bound in map order starting at index 1, matching the placeholders one to one.
    for (i in 0 until _map.size()) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      // If discovery_id is absent, the method returns with the lists left as they were, and the
      // finally block still closes the statement.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "discovery_id")
      if (_itemKeyIndex == -1) {
        return
      }
      // These fixed positions follow the column order of the SELECT built above.
      val _columnIndexOfId: Int = 0
      val _columnIndexOfName: Int = 1
      val _columnIndexOfDiscoveryId: Int = 2
      while (_stmt.step()) {
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(_itemKeyIndex)
        // Rows are added only to a list found under their discovery_id; a row whose key has no
        // entry is skipped.
        val _tmpRelation: MutableList<DiscoveryBusinessTagEntity>? = _map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item_1: DiscoveryBusinessTagEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpDiscoveryId: Long
          _tmpDiscoveryId = _stmt.getLong(_columnIndexOfDiscoveryId)
          _item_1 = DiscoveryBusinessTagEntity(_tmpId,_tmpName,_tmpDiscoveryId)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      // Closing in finally releases the statement on normal completion, on the early return and on
      // exceptions.
      _stmt.close()
    }
  }

  /**
   * Does the same work as fetchBusinessTagRelationship for merchant_review_content. It fills each
   * parent id's list in place and splits more than 999 keys into chunks.
   */
  private fun fetchReviewContentRelationship(_connection: SQLiteConnection,
      _map: LongSparseArray<MutableList<DiscoveryReviewContentEntity>>) {
    if (_map.isEmpty()) {
      return
    }
    // Large key sets are fetched in chunks to stay under the bind argument limit.
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, true) { _tmpMap ->
        fetchReviewContentRelationship(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // One placeholder is added per parent id, and the ids are bound below in map order.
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
      // A missing discovery_id column leaves the lists unchanged and returns early, and the
      // statement is still closed.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "discovery_id")
      if (_itemKeyIndex == -1) {
        return
      }
      // These positions match the four columns named in the SELECT, with discovery_id last.
      val _columnIndexOfId: Int = 0
      val _columnIndexOfContentType: Int = 1
      val _columnIndexOfContentUrl: Int = 2
      val _columnIndexOfDiscoveryId: Int = 3
      while (_stmt.step()) {
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(_itemKeyIndex)
        // Only rows whose discovery_id maps to a list are turned into entities and added.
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
          _item_1 = DiscoveryReviewContentEntity(_tmpId,_tmpContentType,_tmpContentUrl,_tmpDiscoveryId)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * The DAO needs no type converters, so the list is empty; every column maps to a text, integer
   * or real type directly.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
