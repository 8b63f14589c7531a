/*
 * Wraps the DAO so each update falls back to inserting a fresh row when the unit has none yet,
 * while reads and plain inserts pass straight through.
 */
package my.com.dorrevia.promo.ct.db

import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

class NativeDisplayStateDaoHelper(private val dao: NativeDisplayStateDao): NativeDisplayStateDao {
    @Query("SELECT * FROM NativeDisplayUnitState WHERE unitId IN (:ids)")
    override fun getByUnitId(ids: List<String>): List<NativeDisplayUnitState> {
        return dao.getByUnitId(ids)
    }

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    override fun insertOne(state: NativeDisplayUnitState): Long {
        return dao.insertOne(state)
    }

    // When no row was updated, insert a new row for this unit instead
    override fun updateClicked(id: String): Int {
        val size = dao.updateClicked(id)
        if(size<=0){
            // For a unit with no row, a first click stores exposureCount 1 and isClicked 1, and 0
            // is still returned to the caller.
            dao.insertOne(NativeDisplayUnitState(id,1,1))
        }
        return size
    }

    override fun updateExposureCount(id: String): Int {
        val size = dao.updateExposureCount(id)
        if(size<=0){
            // A first exposure stores exposureCount 1 with isClicked 0.
            dao.insertOne(NativeDisplayUnitState(id,1,0))
        }
        return size
    }

}
