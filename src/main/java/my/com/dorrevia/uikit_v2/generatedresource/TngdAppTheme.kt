/*
 * Exposes the current theme colors and typography by reading their composition locals wherever
 * they are accessed.
 */
package my.com.dorrevia.uikit_v2.generatedresource

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

object TngdAppTheme {
  val colors: TngdAppColors
    @Composable
    @ReadOnlyComposable
    get() = TngdLocalColors.current

  /**
   * Reads the same local as colors.
   */
  val darkThemeColors: TngdAppColors
    @Composable
    @ReadOnlyComposable
    get() = TngdLocalColors.current

  val typography: TngdAppTypography
    @Composable
    @ReadOnlyComposable
    get() = TngdLocalTypography.current
}
