/*
 * Builds a Room database. init(context) makes a builder from the subclass's database class and
 * name. init(builder) passes the builder through configDb and then onUpdate, builds it, calls
 * onDbInit on the result and returns it.
 */
package my.com.dorrevia.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import my.com.dorrevia.common.util.LogUtils

abstract class AbsDbFactory<T : RoomDatabase> {
    fun init(context: Context): T {
        return init(Room.databaseBuilder(context, getDbClass(), getDbName()))
    }

    fun init(builder: RoomDatabase.Builder<T>): T {
        // configDb runs first, and its returned builder is what onUpdate receives.
        builder
            .run { onUpdate(configDb(this)) }
            .build()
            .also { onDbInit(it) }
            .also { return it }
    }

    protected open fun onUpdate(build: RoomDatabase.Builder<T>): RoomDatabase.Builder<T> {
        return build
    }

    protected open fun configDb(build: RoomDatabase.Builder<T>): RoomDatabase.Builder<T> {
        // By default, queries may run on the main thread.
        return build.allowMainThreadQueries()
    }

    /**
     * data base class
     */
    abstract fun getDbClass(): Class<T>

    /**
     * dbName
     */
    abstract fun getDbName(): String

    protected open fun onDbInit(db: T) {
        LogUtils.i("onDbInit")
    }
}
