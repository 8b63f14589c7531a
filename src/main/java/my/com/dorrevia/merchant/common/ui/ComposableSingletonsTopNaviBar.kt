/*
 * Holds icon lambdas for a top navigation bar: a back arrow, two identical crosses and an empty
 * slot, all 24 dp with one tint.
 */
package my.com.dorrevia.merchant.common.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import my.com.dorrevia.uikit_v2.R
import my.com.dorrevia.uikit_v2.common.utils.cColor

// Shared navigation icons for the top bar.
object `ComposableSingletons$TopNaviBarKt` {

  /**
   * Left-pointing arrow, drawn from the uikit_v2 resources rather than this module's.
   */
  internal val `lambda$744592113`: @Composable () -> Unit = {
    Icon(
      painter = painterResource(id = R.drawable.tngd_outlined_arrow_leftline),
      contentDescription = "",
      modifier = Modifier.size(size = 24.dp),
      tint = cColor().tngdBackgroundDefault
    )
  }

  /**
   * Cross icon; each cross lambda carries its own copy of these settings.
   */
  internal val `lambda$_1385132831`: @Composable () -> Unit = {
    Icon(
      painter = painterResource(id = R.drawable.tngd_outlined_cross),
      contentDescription = "",
      modifier = Modifier.size(size = 24.dp),
      tint = cColor().tngdBackgroundDefault
    )
  }

  /**
   * Same cross as above; editing one leaves the other unchanged.
   */
  internal val `lambda$_1350308894`: @Composable () -> Unit = {
    Icon(
      painter = painterResource(id = R.drawable.tngd_outlined_cross),
      contentDescription = "",
      modifier = Modifier.size(size = 24.dp),
      tint = cColor().tngdBackgroundDefault
    )
  }

  /**
   * Draws nothing, for a slot that takes a composable but stays blank.
   */
  internal val `lambda$_1419956768`: @Composable () -> Unit = {}
}
