package my.com.dorrevia.ewallet

import android.app.Application
import android.content.Context
import my.com.dorrevia.ewallet.db.DaoMaster
import my.com.dorrevia.ewallet.db.DaoSession

/**
 * The legacy application, the base of the app's Application class. onCreate sets the one instance
 * that App.getInstance() hands out to code without a context; the subclass then starts the app.
 */
open class App : Application() {

    /** The greenDAO session of the recent-contact tables, opened on first use. */
    private val session: DaoSession by lazy { DaoMaster.newDevSession(this, DB_NAME) }

    val context: Context
        get() = applicationContext

    fun getDaoSession(): DaoSession = session

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        private const val DB_NAME = "ewallet.db"

        private lateinit var instance: App

        @JvmStatic
        fun getInstance(): App = instance
    }
}
