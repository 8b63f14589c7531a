/*
 * Declares the database holding three text tables, each reached through its own DAO accessor, at
 * schema version 1 with no schema export.
 */
package my.com.dorrevia.db.h5

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(
    entities = [
        EnH5Entity::class,
        CnH5Entity::class,
        MyH5Entity::class
    ], version = 1, exportSchema = false
)
abstract class H5MultiLang : RoomDatabase() {
    abstract val enH5Dao: EnH5Dao
    abstract val cnH5Dao: CnH5Dao
    abstract val myH5Dao: MyH5Dao
}
