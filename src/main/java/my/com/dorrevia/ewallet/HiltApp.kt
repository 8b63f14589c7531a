package my.com.dorrevia.ewallet

import app.malwarescan.AppInitializer
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class HiltApp : Hilt_HiltApp() {

    override fun onCreate() { super.onCreate(); AppStarter.start(this) }

    companion object {
        /**
         * Runs once when the class is loaded, before any Application instance or Hilt setup.
         */
        init {
            AppInitializer.initialize()
        }
    }
}
