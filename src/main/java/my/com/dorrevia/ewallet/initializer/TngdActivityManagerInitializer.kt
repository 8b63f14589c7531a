/*
 * Runs on the main thread, which waits for it to finish, and passes the Application and
 * SplashActivity class to TopActivityProvider's init; a non-Application context makes the cast
 * throw.
 */
package my.com.dorrevia.ewallet.initializer

import android.app.Application
import android.content.Context

import com.rousetime.android_startup.AndroidStartup

import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.ewallet.ui.SplashActivity

class TngdActivityManagerInitializer : AndroidStartup<Unit>() {
    override fun callCreateOnMainThread(): Boolean = true

    override fun create(context: Context) {
        TopActivityProvider.getInstance().init(context as Application, SplashActivity::class.java)
    }

    override fun waitOnMainThread(): Boolean = true

}
