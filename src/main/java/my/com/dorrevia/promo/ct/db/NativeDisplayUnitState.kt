/*
 * Room entity with one row per unitId, holding its exposure count and a 0-or-1 click flag.
 */
package my.com.dorrevia.promo.ct.db

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = "NativeDisplayUnitState")
data class NativeDisplayUnitState(
    @PrimaryKey var unitId:String,
    val exposureCount :Int,
    var isClicked :Int

)
