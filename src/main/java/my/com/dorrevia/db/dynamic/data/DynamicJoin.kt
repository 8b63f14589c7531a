/*
 * Holds the result of a query that combines banner and state columns. It is not an entity;
 * @ColumnInfo only maps the snake_case result columns onto these fields.
 */
package my.com.dorrevia.db.dynamic.data

import androidx.room.ColumnInfo
import kotlin.jvm.JvmField

class DynamicJoin(
        @JvmField var unitID: String = "",
        @ColumnInfo(name = "unitID_Date")
        @JvmField var unitIDDate: String = "",
        @ColumnInfo(name = "custom_tag")
        @JvmField var customTag: String = "",
        @JvmField var deeplink: String = "",
        @JvmField var image: String = "",
        @JvmField var campaign: String = "",
        @ColumnInfo(name = "exposure_count")
        @JvmField var exposureCount: Int = 0,
        @ColumnInfo(name = "create_date")
        @JvmField var createDate: Float = 0.0f
)
