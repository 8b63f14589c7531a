/*
 * Holds a status label's text with its background and text colours, marked @Immutable for Compose.
 */
package my.com.dorrevia.transportation.pnpl.domain.model

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
data class SOSBalanceLabelStatusStyle(
    val text: String,
    val backgroundColor: Color,
    val textColor: Color
)
