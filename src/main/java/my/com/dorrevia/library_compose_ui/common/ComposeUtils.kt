/*
 * Reports whether the system animator duration scale is zero, which means animations are switched
 * off.
 */
package my.com.dorrevia.library_compose_ui.common

import android.provider.Settings
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

@Composable
fun isReduceAnimationsEnabled() =
    LocalContext.current.contentResolver.let { contentResolver ->
        try {
            Settings.Global.getFloat(contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE) == 0f
        } catch (e: Exception) {
            // A missing or unreadable setting is treated as animations being on.
            false
        }
    }
