/*
 * Defines two reusable composable lambdas for video player controls. Each is an extension on
 * AnimatedVisibilityScope, so it can be passed as the content of an AnimatedVisibility block. One
 * shows a loading indicator inside a dark translucent circle, and the other shows a round play
 * icon; both are 48dp across.
 */
package my.com.dorrevia.merchant.near_me.review_detail.ui.component

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import my.com.dorrevia.library_compose_ui.ui.loading.ui.LoadingCircular
import my.com.dorrevia.merchant.R

object ComposableSingletonsPlayerControl {
  /**
   * Modifier order matters: clip before background paints a circle, size fixes the outer box at
   * 48dp, and the last padding insets the loader by 12dp on each side, leaving it 24dp.
   */
  internal val loadingOverlay: @Composable AnimatedVisibilityScope.() -> Unit = {
    Box(
        modifier =
            Modifier.clip(CircleShape)
                .background(Color(0xB3282828))
                .size(48.dp)
                .padding(12.dp),
        contentAlignment = Alignment.TopStart) {
          LoadingCircular(
              icon = R.drawable.merchant_icon_loading_video,
          )
        }
  }

  /**
   * RoundedCornerShape(50) means 50 percent corners, which turns the 48dp square into a full
   * circle, and remember keeps one shape instance across recompositions.
   */
  internal val playIcon: @Composable AnimatedVisibilityScope.() -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.merchant_icon_play),
        contentDescription = "",
        modifier = Modifier.size(48.dp).clip(remember { RoundedCornerShape(50) }))
  }
}
