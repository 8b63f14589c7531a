/*
 * Room DAO for NativeDisplayUnitState rows: batch lookup by unit id, an insert that skips an
 * existing id, and two updates that each return the number of rows changed.
 */
package my.com.dorrevia.promo.ct.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface NativeDisplayStateDao {

    @Query("SELECT * FROM NativeDisplayUnitState WHERE unitId IN (:ids)")
    fun getByUnitId(ids:List<String>):List<NativeDisplayUnitState>

    /**
     * A conflict on unitId keeps the existing row untouched.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertOne(state:NativeDisplayUnitState):Long

    @Query("UPDATE NativeDisplayUnitState SET exposureCount = exposureCount + 1  WHERE unitID = :id")
    fun updateExposureCount(id:String):Int

    @Query("UPDATE NativeDisplayUnitState SET isClicked = 1 WHERE unitID = :id")
    fun updateClicked(id:String):Int

}
