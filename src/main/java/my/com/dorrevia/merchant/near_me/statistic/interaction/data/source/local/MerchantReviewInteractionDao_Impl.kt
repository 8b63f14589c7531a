/*
 * Implements the interaction DAO over a RoomDatabase with prepared SQLite statements. Inserts and
 * deletes go through two adapters built once in init; each pairs an SQL string with a bind method
 * that maps entity fields to positional parameters. Writes run in performSuspending as writes
 * inside a transaction, and reads use a read-only connection. The insert column order, the bind
 * indices and the constructor argument order in getAll must all stay aligned with
 * ReviewInteractionEntity.
 */
package my.com.dorrevia.merchant.near_me.statistic.interaction.data.source.local

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import my.com.dorrevia.merchant.near_me.statistic.interaction.data.source.local.entity.ReviewInteractionEntity

public class MerchantReviewInteractionDao_Impl(
  __db: RoomDatabase,
) : MerchantReviewInteractionDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfReviewInteractionEntity: EntityInsertAdapter<ReviewInteractionEntity>

  private val __deleteAdapterOfReviewInteractionEntity: EntityDeleteOrUpdateAdapter<ReviewInteractionEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfReviewInteractionEntity = object : EntityInsertAdapter<ReviewInteractionEntity>() {
      // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the next AUTOINCREMENT id. For
      // example, an entity with id 0 gets a fresh id, while an entity with id 5 replaces row 5.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `review_interaction` (`id`,`reviewId`,`isLike`,`share`,`actionDate`,`partnerMerchantId`,`partnerOutletId`,`reviewerId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ReviewInteractionEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.reviewId)
        // Booleans are stored as 1 or 0, and a null isLike stays NULL rather than becoming 0.
        val _tmpIsLike: Int? = entity.isLike?.let { if (it) 1 else 0 }
        if (_tmpIsLike == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmpIsLike.toLong())
        }
        if (entity.share == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, entity.share.toLong())
        }
        statement.bindText(5, entity.actionDate)
        statement.bindText(6, entity.partnerMerchantId)
        statement.bindText(7, entity.partnerOutletId)
        statement.bindText(8, entity.reviewerId)
      }
    }
    this.__deleteAdapterOfReviewInteractionEntity = object : EntityDeleteOrUpdateAdapter<ReviewInteractionEntity>() {
      // Rows are matched only by id, so an entity must carry the id it was read with; an entity
      // whose id matches no row deletes nothing and raises no error.
      protected override fun createQuery(): String = "DELETE FROM `review_interaction` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: ReviewInteractionEntity) {
        statement.bindLong(1, entity.id)
      }
    }
  }

  /**
   * Uses a write connection inside one transaction, so if any row fails, for example on a NOT NULL
   * column, none of the list is kept.
   */
  public override suspend fun insert(likeShares: List<ReviewInteractionEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfReviewInteractionEntity.insert(_connection, likeShares)
  }

  /**
   * handleMultiple binds and runs the delete once per entity, all within the same transaction.
   */
  public override suspend fun delete(likeShares: List<ReviewInteractionEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfReviewInteractionEntity.handleMultiple(_connection, likeShares)
  }

  public override suspend fun getAll(limit: Int): List<ReviewInteractionEntity?> {
    val _sql: String = "SELECT * FROM review_interaction LIMIT ?"
    // Uses a read-only connection with no transaction. In SQLite a negative limit returns all
    // rows, a limit of 0 returns an empty list, and with no ORDER BY the row order is not fixed.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, limit.toLong())
        // Columns are looked up by name, so a different column order still works, but a missing
        // column throws.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfReviewId: Int = getColumnIndexOrThrow(_stmt, "reviewId")
        val _columnIndexOfIsLike: Int = getColumnIndexOrThrow(_stmt, "isLike")
        val _columnIndexOfShare: Int = getColumnIndexOrThrow(_stmt, "share")
        val _columnIndexOfActionDate: Int = getColumnIndexOrThrow(_stmt, "actionDate")
        val _columnIndexOfPartnerMerchantId: Int = getColumnIndexOrThrow(_stmt, "partnerMerchantId")
        val _columnIndexOfPartnerOutletId: Int = getColumnIndexOrThrow(_stmt, "partnerOutletId")
        val _columnIndexOfReviewerId: Int = getColumnIndexOrThrow(_stmt, "reviewerId")
        val _result: MutableList<ReviewInteractionEntity> = mutableListOf<ReviewInteractionEntity>()
        // Every row adds a non-null entity, even though the return type allows nulls.
        while (_stmt.step()) {
          val _item: ReviewInteractionEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpReviewId: String
          _tmpReviewId = _stmt.getText(_columnIndexOfReviewId)
          val _tmpIsLike: Boolean?
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfIsLike)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfIsLike).toInt()
          }
          // Any nonzero stored value reads as true: 2 gives true, 0 gives false and NULL gives
          // null.
          _tmpIsLike = _tmp?.let { it != 0 }
          val _tmpShare: Int?
          if (_stmt.isNull(_columnIndexOfShare)) {
            _tmpShare = null
          } else {
            _tmpShare = _stmt.getLong(_columnIndexOfShare).toInt()
          }
          val _tmpActionDate: String
          _tmpActionDate = _stmt.getText(_columnIndexOfActionDate)
          val _tmpPartnerMerchantId: String
          _tmpPartnerMerchantId = _stmt.getText(_columnIndexOfPartnerMerchantId)
          val _tmpPartnerOutletId: String
          _tmpPartnerOutletId = _stmt.getText(_columnIndexOfPartnerOutletId)
          val _tmpReviewerId: String
          _tmpReviewerId = _stmt.getText(_columnIndexOfReviewerId)
          _item = ReviewInteractionEntity(_tmpId,_tmpReviewId,_tmpIsLike,_tmpShare,_tmpActionDate,_tmpPartnerMerchantId,_tmpPartnerOutletId,_tmpReviewerId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun isInteractionExist(): Boolean {
    val _sql: String = "SELECT EXISTS(SELECT 1 FROM review_interaction LIMIT 1)"
    // performBlocking holds the calling thread until the query finishes, unlike the suspending
    // methods above.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Boolean
        // EXISTS returns one row holding 1 or 0, and the else branch covers the case where no row
        // comes back.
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
    /**
     * No type converters are needed because every column maps to a primitive, a nullable primitive
     * or a String.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
