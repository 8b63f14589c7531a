/*
 * Supplies colors and typography to content through their composition locals.
 */
@file:JvmName("TngdAppThemeKt")

package my.com.dorrevia.uikit_v2.generatedresource

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember

@Composable
fun TngdAppTheme(
  darkTheme: Boolean = isSystemInDarkTheme(),
  colors: TngdAppColors = if (isSystemInDarkTheme()) TngdAppTheme.colors else TngdAppTheme.colors,
  typography: TngdAppTypography = TngdAppTheme.typography,
  content: @Composable () -> Unit
) {
  // The copy is made once and kept across recompositions, and updateColorsFrom is called with the
  // latest colors argument on each recomposition, so the local always receives that one remembered
  // instance.
  val rememberedColors = remember { colors.copy() }.also { it.updateColorsFrom(colors) }
  CompositionLocalProvider(
    TngdLocalColors provides rememberedColors,
    TngdLocalTypography provides typography,
    content = { content() }
  )
}
