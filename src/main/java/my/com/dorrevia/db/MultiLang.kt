/*
 * Room database holding the EnEntity, CnEntity and MyEntity tables and exposing myDao, enDao and
 * cnDao; its schema version comes from MultiLangDbFactory.
 */
package my.com.dorrevia.db

import androidx.room.Database
import androidx.room.RoomDatabase

@Database (entities = [EnEntity::class, CnEntity::class, MyEntity::class], version = MultiLangDbFactory.MULTI_LANG_VERSION, exportSchema = false)
abstract class MultiLang : RoomDatabase(){
    abstract val myDao: MyDao
    abstract val enDao: EnDao
    abstract val cnDao: CnDao

}
