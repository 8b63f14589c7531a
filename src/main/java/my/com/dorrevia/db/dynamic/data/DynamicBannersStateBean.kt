/*
 * Room entity for per-banner display state in DynamicBannersState. It uses the same unitID key as
 * the banner table, so each state row pairs with one banner.
 */
package my.com.dorrevia.db.dynamic.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlin.jvm.JvmField

/**
 * createDate is a Float, so Room stores it in a REAL column.
 */
@Entity(tableName = "DynamicBannersState")
class DynamicBannersStateBean(
        @ColumnInfo(name = "unitID")
        @PrimaryKey
        @JvmField
        var unitID: String = "",

        @ColumnInfo(name = "create_date")
        @JvmField
        var createDate: Float?,

        // 已显示次数
        @ColumnInfo(name = "exposure_count")
        @JvmField
        var exposureCount: Int?,

        // 是否已点击
        @ColumnInfo(name = "is_clicked")
        @JvmField
        var isClicked: Int?
)
