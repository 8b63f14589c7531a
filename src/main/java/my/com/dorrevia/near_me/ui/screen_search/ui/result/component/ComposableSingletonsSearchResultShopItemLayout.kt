/*
 * Holds one composable lambda that draws the near_me_arrow_right drawable as a 20 dp icon, tinted
 * with tngdIconDark from cColor().
 */
package my.com.dorrevia.near_me.ui.screen_search.ui.result.component

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import my.com.dorrevia.near_me.R
import my.com.dorrevia.uikit_v2.common.utils.cColor

object `ComposableSingletons$SearchResultShopItemLayoutKt` {
  /**
   * A null contentDescription makes accessibility services skip the icon. The tint is read from
   * cColor() each time this lambda composes.
   */
  internal val `lambda$-1181563244`: @Composable () -> Unit = @Composable { Icon(painter =
      painterResource(id = R.drawable.near_me_arrow_right), contentDescription = null, modifier =
      Modifier.size(size = 20.dp), tint = cColor().tngdIconDark) }
}
