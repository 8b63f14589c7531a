package my.com.dorrevia.near_me.ui.screen_home

import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController
import my.com.dorrevia.initialization.data.dto.LocationInfo

/**
 * Eight empty strings fill every LocationInfo field, so the preview renders without real location
 * data.
 */
internal object `ComposableSingletons$ScreenHomeKt` {
	// Home screen with an empty location, no items and a no-op callback.
	internal val `lambda$752715496`: @Composable () -> Unit = {
		ScreenHome(rememberNavController(), LocationInfo("", "", "", "", "", "", "", ""), emptyList(), true) {}
	}
}
