/*
 * Shows a full-screen rate-limit error dialog that always stores false under "retryRequest" in the
 * previous back stack entry's savedStateHandle before popping. No exit from this screen asks the
 * caller to retry. It reuses the white navigation bar helper from this package.
 */
package my.com.dorrevia.common.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import my.com.dorrevia.common.theme.TngdOriginalTheme
import my.com.dorrevia.uikit_v2.errorscreen.CErrorScreen
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme

@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
fun PreviewRateLimitErrorLayout() = TngdAppTheme {
    RateLimitErrorLayout(navController = rememberNavController())
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RateLimitErrorLayout(navController: NavHostController, isLightAppearances: Boolean = true) {
    BasicAlertDialog(
        onDismissRequest = {
            navController.previousBackStackEntry?.savedStateHandle?.set("retryRequest", false)
            navController.popBackStack()
        },
        modifier = Modifier.fillMaxSize(),
        properties = DialogProperties(usePlatformDefaultWidth = false, decorFitsSystemWindows = false)
    ) {
        ChangeBottomNavigationBarWhite()

        TngdOriginalTheme {
            // The only action stores false, the same as a dismissal, so leaving by the button or
            // by back gives the caller the same result.
            CErrorScreen.General.RateLimit(onAction = {
                navController.previousBackStackEntry?.savedStateHandle?.set("retryRequest", false)
                navController.popBackStack()
            })
        }
    }
}
