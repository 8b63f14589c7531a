/*
 * Holds shared composable lambdas; the second draws BrandProfileSearchResultLayout with
 * placeholder arguments and passes the empty first lambda as its trailing content.
 */
package my.com.dorrevia.near_me.ui.screen_search.ui.result.brandprofile

import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController

object `ComposableSingletons$BrandProfileSearchResultLayoutKt` {
  internal val `lambda$-1474846692`: @Composable () -> Unit = @Composable { }

  /**
   * A new nav controller is remembered per composition of this lambda.
   */
  internal val `lambda$-1063922014`: @Composable () -> Unit = @Composable { BrandProfileSearchResultLayout(
      rememberNavController(),
      "",
      0L,
      null,
  ) { `lambda$-1474846692`() } }
}
