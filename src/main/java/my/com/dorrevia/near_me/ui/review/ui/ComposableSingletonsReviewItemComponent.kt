/*
 * Holds one composable lambda, created once, that draws MediumDefaultAvatar with an empty Modifier
 * so callers can reuse the same instance.
 */
package my.com.dorrevia.near_me.ui.review.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object ComposableSingletonsReviewItemComponent {
  internal val `lambda$1202572025`: @Composable () -> Unit = {
    MediumDefaultAvatar(modifier = Modifier)
  }
}
