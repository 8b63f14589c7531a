/*
 * Shows a full-screen error dialog and passes showRetry through to the shared error screen.
 * Dismissing or closing it stores false under "retryRequest" in the previous back stack entry's
 * saved state and then pops, so the screen underneath can read that no retry was asked for.
 */
package my.com.dorrevia.common.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import my.com.dorrevia.common.theme.TngdOriginalTheme
import my.com.dorrevia.near_me.ui.brand_profile.BrandProfileTracker
import my.com.dorrevia.uikit_v2.errorscreen.CErrorScreen
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GenericErrorLayout(navController: NavHostController, showRetry: Boolean = true) {
    // remember keyed on navController keeps one dismiss lambda across recompositions and rebuilds
    // it only when the controller changes.
    BasicAlertDialog(
        onDismissRequest = remember(navController) {
            {
                // With no previous entry the safe-call chain skips the write, but the pop still
                // runs.
                navController.previousBackStackEntry?.savedStateHandle?.set("retryRequest", false)
                navController.popBackStack()
            }
        },
        modifier = Modifier.fillMaxSize(),
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = false
        )
    ) {
        ChangeBottomNavigationBarWhite()
        TngdOriginalTheme {
            CErrorScreen.General.Generic(
                showRetry,
                {
                    // A missing entry or route becomes an empty string, so the check fails; a
                    // route such as "BrandProfile/{id}" would match and report the failed close to
                    // the tracker.
                    val previousRouteName = navController.previousBackStackEntry?.destination?.route ?: ""
                    if (previousRouteName.contains("BrandProfile")) {
                        BrandProfileTracker.onApiFailCloseClick()
                    }
                    navController.previousBackStackEntry?.savedStateHandle?.set("retryRequest", false)
                    navController.popBackStack()
                }
            )
        }
    }
}

@Preview(backgroundColor = 0xFFFFFFFF, showBackground = true)
@Composable
fun PreviewGenericErrorLayout() {
    TngdAppTheme {
        GenericErrorLayout(rememberNavController())
    }
}
