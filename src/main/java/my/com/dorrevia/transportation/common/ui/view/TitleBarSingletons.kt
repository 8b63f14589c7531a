/*
 * Holds composable lambdas for previewing the title bar. previewContent fills the screen with a
 * white column and puts ComposeTopBar at its top-left, titled "Product name". It passes a trailing
 * lambda that draws faqAction. faqAction draws the text "FAQ" in the theme's small typography,
 * colored with the theme's default background color.
 */
package my.com.dorrevia.transportation.common.ui.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme

internal object TitleBarSingletons {
  internal val previewContent: @Composable () -> Unit =
    @Composable {
      Column(
        modifier = Modifier.fillMaxSize().background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
      ){
        ComposeTopBar("Product name") { faqAction() }
      }
    }

  internal val faqAction: @Composable () -> Unit =
    @Composable { Box(modifier = Modifier.padding(0.dp), contentAlignment = Alignment.TopStart) {
      Text(
        text = "FAQ",
        style = TngdAppTheme.typography.small,
        color = TngdAppTheme.colors.tngdBackgroundDefault
      ) }
    }
}
