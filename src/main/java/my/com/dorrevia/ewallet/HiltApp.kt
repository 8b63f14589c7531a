package my.com.dorrevia.ewallet

import androidx.work.Configuration
import app.malwarescan.AppInitializer
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class HiltApp : Hilt_HiltApp(), Configuration.Provider {

    override fun onCreate() { super.onCreate(); AppStarter.start(this) }

    /** WorkManager initialises on demand from this, making the app's workers (location, near-me uploads). */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(WorkerManagerFactory()).build()

    companion object {
        /**
         * Runs once when the class is loaded, before any Application instance or Hilt setup.
         */
        init {
            AppInitializer.initialize()
        }
    }
}
