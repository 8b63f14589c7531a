/*
 * The init function does nothing with the given Application.
 */
package my.com.dorrevia.ewallet.utils

import android.app.Application

object DokitManager {
    @JvmStatic
    fun init(application: Application) {
    }
}
