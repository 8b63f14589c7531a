package my.com.dorrevia.merchant.near_me.statistic.impression.data.source.local

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass
import my.com.dorrevia.merchant.near_me.statistic.impression.data.source.local.entity.ReviewImpressionEntity

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
internal class MerchantImpressionDao_Impl(
  __db: RoomDatabase,
) : MerchantImpressionDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfReviewImpressionEntity:
      EntityInsertAdapter<ReviewImpressionEntity>

  private val __deleteAdapterOfReviewImpressionEntity:
      EntityDeleteOrUpdateAdapter<ReviewImpressionEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfReviewImpressionEntity = object :
        EntityInsertAdapter<ReviewImpressionEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `review_impression` (`id`,`reviewId`,`actionDate`,`partnerMerchantId`,`partnerOutletId`,`reviewerId`,`duration`,`mediaType`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ReviewImpressionEntity) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.reviewId)
        statement.bindText(3, entity.actionDate)
        statement.bindText(4, entity.partnerMerchantId)
        statement.bindText(5, entity.partnerOutletId)
        statement.bindText(6, entity.reviewerId)
        statement.bindLong(7, entity.duration.toLong())
        statement.bindText(8, entity.mediaType)
      }
    }
    this.__deleteAdapterOfReviewImpressionEntity = object :
        EntityDeleteOrUpdateAdapter<ReviewImpressionEntity>() {
      protected override fun createQuery(): String =
          "DELETE FROM `review_impression` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: ReviewImpressionEntity) {
        statement.bindLong(1, entity.id.toLong())
      }
    }
  }

  public override suspend fun insert(likeShares: List<ReviewImpressionEntity>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfReviewImpressionEntity.insert(_connection, likeShares)
  }

  public override suspend fun delete(likeShares: List<ReviewImpressionEntity>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfReviewImpressionEntity.handleMultiple(_connection, likeShares)
  }

  public override suspend fun getAll(limit: Int): List<ReviewImpressionEntity> {
    val _sql: String = "SELECT * FROM review_impression LIMIT ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, limit.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfReviewId: Int = getColumnIndexOrThrow(_stmt, "reviewId")
        val _columnIndexOfActionDate: Int = getColumnIndexOrThrow(_stmt, "actionDate")
        val _columnIndexOfPartnerMerchantId: Int = getColumnIndexOrThrow(_stmt, "partnerMerchantId")
        val _columnIndexOfPartnerOutletId: Int = getColumnIndexOrThrow(_stmt, "partnerOutletId")
        val _columnIndexOfReviewerId: Int = getColumnIndexOrThrow(_stmt, "reviewerId")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _columnIndexOfMediaType: Int = getColumnIndexOrThrow(_stmt, "mediaType")
        val _result: MutableList<ReviewImpressionEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: ReviewImpressionEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpReviewId: String
          _tmpReviewId = _stmt.getText(_columnIndexOfReviewId)
          val _tmpActionDate: String
          _tmpActionDate = _stmt.getText(_columnIndexOfActionDate)
          val _tmpPartnerMerchantId: String
          _tmpPartnerMerchantId = _stmt.getText(_columnIndexOfPartnerMerchantId)
          val _tmpPartnerOutletId: String
          _tmpPartnerOutletId = _stmt.getText(_columnIndexOfPartnerOutletId)
          val _tmpReviewerId: String
          _tmpReviewerId = _stmt.getText(_columnIndexOfReviewerId)
          val _tmpDuration: Long
          _tmpDuration = _stmt.getLong(_columnIndexOfDuration)
          val _tmpMediaType: String
          _tmpMediaType = _stmt.getText(_columnIndexOfMediaType)
          _item = ReviewImpressionEntity(_tmpId,_tmpReviewId,_tmpActionDate,_tmpPartnerMerchantId,_tmpPartnerOutletId,_tmpReviewerId,_tmpDuration,_tmpMediaType)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun isImpressionEmpty(): Boolean {
    val _sql: String = "SELECT EXISTS(SELECT 1 FROM review_impression LIMIT 1)"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Boolean
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp != 0
        } else {
          _result = false
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
