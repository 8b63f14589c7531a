/*
 * Binds a DynamicBannersBean to a parameterized INSERT OR REPLACE into DynamicBanners for the
 * DAO's insert. Room's EntityInsertAdapter prepares the text from createQuery and calls bind to
 * fill its ten placeholders before running the statement.
 */
package my.com.dorrevia.db.dynamic

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

import my.com.dorrevia.db.dynamic.data.DynamicBannersBean

internal class DynamicBannersInsertAdapter() : EntityInsertAdapter<DynamicBannersBean>() {
  /**
   * With OR REPLACE, a row that clashes on a unique key is deleted and the new row is written in
   * its place.
   */
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `DynamicBanners` (`unitID`,`unitID_Date`,`priority`,`max_exposure`,`custom_tag`,`deeplink`,`image`,`campaign`,`ignore_click`,`is_repeat`) VALUES (?,?,?,?,?,?,?,?,?,?)"

  /**
   * Placeholder n holds the nth column named in createQuery, so reordering only one side stores
   * values in the wrong columns.
   */
  protected override fun bind(statement: SQLiteStatement, entity: DynamicBannersBean) {
    // unitID is bound without a null check. Every other field may be null, and a null field binds
    // SQL NULL.
    statement.bindText(1, entity.unitID)
    val _tmpUnitIDDate: String? = entity.unitIDDate
    if (_tmpUnitIDDate == null) {
      statement.bindNull(2)
    } else {
      statement.bindText(2, _tmpUnitIDDate)
    }
    val _tmpPriority: Int? = entity.priority
    if (_tmpPriority == null) {
      statement.bindNull(3)
    } else {
      statement.bindLong(3, _tmpPriority.toLong())
    }
    val _tmpMaxExposure: Int? = entity.maxExposure
    if (_tmpMaxExposure == null) {
      statement.bindNull(4)
    } else {
      statement.bindLong(4, _tmpMaxExposure.toLong())
    }
    val _tmpCustomTag: String? = entity.customTag
    if (_tmpCustomTag == null) {
      statement.bindNull(5)
    } else {
      statement.bindText(5, _tmpCustomTag)
    }
    val _tmpDeeplink: String? = entity.deeplink
    if (_tmpDeeplink == null) {
      statement.bindNull(6)
    } else {
      statement.bindText(6, _tmpDeeplink)
    }
    val _tmpImage: String? = entity.image
    if (_tmpImage == null) {
      statement.bindNull(7)
    } else {
      statement.bindText(7, _tmpImage)
    }
    val _tmpCampaign: String? = entity.campaign
    if (_tmpCampaign == null) {
      statement.bindNull(8)
    } else {
      statement.bindText(8, _tmpCampaign)
    }
    val _tmpIgnoreClick: Int? = entity.ignoreClick
    if (_tmpIgnoreClick == null) {
      statement.bindNull(9)
    } else {
      statement.bindLong(9, _tmpIgnoreClick.toLong())
    }
    val _tmpIsRepeat: Int? = entity.isRepeat
    if (_tmpIsRepeat == null) {
      statement.bindNull(10)
    } else {
      statement.bindLong(10, _tmpIsRepeat.toLong())
    }
  }
}
