/*
 * Holds one stored composable lambda that renders NearbyShopsLayout with a new nav controller and
 * an empty shop list.
 */
package my.com.dorrevia.near_me.ui.screen_explore.component

import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController

object `ComposableSingletons$NearbyShopsLayoutKt` {
  internal val `lambda$_817201381`: @Composable() () -> Unit = @Composable {
    // rememberNavController keeps the same controller across recompositions.
    NearbyShopsLayout(navController = rememberNavController(), nearbyShops = emptyList())
  }
}
