/*
 * Room database holding the single NativeDisplayUnitState table, reached through a companion that
 * builds it from the client's context and hands out its DAO.
 */
package my.com.dorrevia.promo.ct.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import my.com.dorrevia.common.ClientHelper

@Database(entities = [NativeDisplayUnitState::class], version = 1, exportSchema = false)
abstract class NativeDisplayStateDataBase : RoomDatabase() {

    companion object {
        private const val DB_NAME = "NativeDisplayStateDB"
        private var instance : NativeDisplayStateDataBase?=null
        /**
         * The first call builds the database file named DB_NAME and caches it, and later calls
         * return the cached instance.
         */
        fun getInstance():NativeDisplayStateDataBase{
            var base = instance
            if(base == null){
                val context = ClientHelper.client.context
                base = Room.databaseBuilder(context,
                    NativeDisplayStateDataBase::class.java,DB_NAME).build()
                instance = base
            }
            return base
        }
    }

    abstract fun stateDao(): NativeDisplayStateDao

}
