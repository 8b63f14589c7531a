/*
 * Room database over ContactInfo and ContactRecord, kept as one process-wide instance.
 * initContactDb builds it on its first call and returns the stored one afterwards, while
 * getContactInfoDatabase only reads it. allowMainThreadQueries lets its DAOs run on the main
 * thread.
 */
package my.com.dorrevia.db.contact

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [ContactInfo::class , ContactRecord::class], version = 1, exportSchema = false)
abstract class ContactInfoDatabase : RoomDatabase() {

    abstract fun getContactInfoDao(): ContactInfoDao

    abstract fun getRecentContactInfo(): RecentContactInfoDao

    companion object {
        /**
         * 数据库名字
         */
        const val databaseName: String = "contact_info.db"

        /**
         * Null until initContactDb runs, so getContactInfoDatabase returns null before then.
         */
        private var instance: ContactInfoDatabase? = null

        /**
         * 获取DB实例
         *
         * @return 返回DB实例
         */
        fun getContactInfoDatabase() = instance

        /**
         * 初始化DB
         *
         * @param context 传递上下文
         */
        fun initContactDb(context: Context): ContactInfoDatabase? = instance ?: Room.databaseBuilder(context, ContactInfoDatabase::class.java, databaseName)
                .allowMainThreadQueries()
                .build().also { instance = it }

    }
}
