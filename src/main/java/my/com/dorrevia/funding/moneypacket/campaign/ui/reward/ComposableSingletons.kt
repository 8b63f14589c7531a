/*
 * Keeps one shared close-icon composable as a property of an object, so every caller reuses the
 * same lambda instance.
 */
package my.com.dorrevia.funding.moneypacket.campaign.ui.reward

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import my.com.dorrevia.funding.R

@Suppress("ktlint")
internal object ComposableSingletons {
  val closeIcon: @Composable () -> Unit =
      @Composable
      {
        // The fixed grey tint recolors the drawable, and the "Close" description is read out by
        // accessibility services.
        Icon(
            painter = painterResource(id = R.drawable.closebutton),
            contentDescription = "Close",
            tint = Color(0xFF969696))
      }
}
