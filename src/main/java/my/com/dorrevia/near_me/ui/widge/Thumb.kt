/*
 * Holds the fixed 40 dp thumb size used within this module.
 */
package my.com.dorrevia.near_me.ui.widge

import androidx.compose.ui.unit.dp

internal object Thumb {
    val Size = 40.dp
}
