/*
 * Holds two process-wide flags, both starting true and exposed as plain Java fields;
 * firstDynamicQuery is volatile so writes are seen across threads.
 */
package my.com.dorrevia.common.manager

import androidx.annotation.VisibleForTesting
import kotlin.jvm.JvmField

object BannerManager {
    @JvmField
    @Volatile
    var firstDynamicQuery = true

    @VisibleForTesting
    @JvmField
    var firstDismiss = true
}
