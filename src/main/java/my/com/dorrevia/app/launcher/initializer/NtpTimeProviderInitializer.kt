/*
 * Initialises NtpTimeProvider with the context at main-process startup, declaring false for
 * create-on-main-thread and true for wait-on-main-thread.
 */
package my.com.dorrevia.app.launcher.initializer

import android.content.Context
import my.com.dorrevia.app.launcher.initializer.base.MainProcessOnlyStartUp
import my.com.dorrevia.common.util.ntptime.NtpTimeProvider

class NtpTimeProviderInitializer : MainProcessOnlyStartUp() {

    override fun callCreateOnMainThread(): Boolean {
        return false
    }

    override fun waitOnMainThread(): Boolean {
        return true
    }

    override fun initialize(context: Context) {
        NtpTimeProvider.init(context)
    }
}
