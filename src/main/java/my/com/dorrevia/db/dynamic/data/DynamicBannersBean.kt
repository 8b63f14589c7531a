/*
 * Room entity for one row of the DynamicBanners table, keyed by unitID. Its column names match the
 * table that the version 2 migration creates.
 */
package my.com.dorrevia.db.dynamic.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlin.jvm.JvmField

/**
 * Every column except unitID is nullable, so a row with missing values loads with nulls.
 * ignoreClick and isRepeat are stored as int columns, not as booleans.
 */
@Entity(tableName = "DynamicBanners")
class DynamicBannersBean(
        @ColumnInfo(name = "unitID")
        @PrimaryKey
        @JvmField
        var unitID: String = "",

        @ColumnInfo(name = "unitID_Date")
        @JvmField
        var unitIDDate: String?,

        @ColumnInfo(name = "priority")
        @JvmField
        var priority: Int?,

        // 可显示次数
        @ColumnInfo(name = "max_exposure")
        @JvmField
        var maxExposure: Int?,

        @ColumnInfo(name = "custom_tag")
        @JvmField
        var customTag: String?,

        @ColumnInfo(name = "deeplink")
        @JvmField
        var deeplink: String?,

        @ColumnInfo(name = "image")
        @JvmField
        var image: String?,

        @ColumnInfo(name = "campaign")
        @JvmField
        var campaign: String?,

        @ColumnInfo(name = "ignore_click")
        @JvmField
        var ignoreClick: Int?,

        @ColumnInfo(name = "is_repeat")
        @JvmField
        var isRepeat: Int?
)
