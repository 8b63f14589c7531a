/*
 * Holds two fixed composable lambdas that build a pill-shaped search button: searchButtonText
 * draws the caption-styled label, and searchButton wraps it in a Button whose onClick is empty.
 */
package my.com.dorrevia.near_me.ui.widge.searchbar

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

/**
 * Composable lambdas for the search bar's "Search" button.
 */
internal object ComposableSingletonsSearchBarComponent {
  val searchButtonText: @Composable RowScope.() -> Unit = { Text("Search", style =
      cTextStyle().caption.copy(color = cColor().tngdTextVeryLight)) }
  /**
   * Height 32dp with a 24dp corner radius: the radius is more than half the height, so both ends
   * render fully round.
   */
  val searchButton: @Composable () -> Unit = { Button(onClick = {}, modifier = Modifier.height(32.dp),
      shape = RoundedCornerShape(24.dp), colors =
      ButtonDefaults.buttonColors(containerColor = cColor().tngdActionPrimaryDefault),
      contentPadding = PaddingValues(horizontal =
      16.dp), content = searchButtonText
  ) }
}
