/*
 * Shows a full-screen weak-connection error dialog as a navigation destination and passes the
 * user's choice back to the screen beneath it. Retry stores true under "retryRequest" in the
 * previous back stack entry's savedStateHandle. Dismissing stores false. Both paths then pop the
 * back stack. Because the dialog draws edge to edge, a helper turns the dialog window's navigation
 * bar white.
 */
package my.com.dorrevia.common.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import androidx.core.view.WindowCompat
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import my.com.dorrevia.common.theme.TngdOriginalTheme
import my.com.dorrevia.uikit_v2.errorscreen.CErrorScreen
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme

@Composable
fun ChangeBottomNavigationBarWhite() {
    val view = LocalView.current
    // Only applies when hosted inside a dialog window
    val dialogWindow = (view.parent as? DialogWindowProvider)?.window

    // SideEffect reapplies the bar settings after every successful recomposition, and a null
    // dialogWindow makes it a no-op.
    SideEffect {
        dialogWindow?.let {
            // Light appearance gives dark navigation icons, so they stay visible on the white bar
            // set on the next line.
            WindowCompat.getInsetsController(it, it.decorView).isAppearanceLightNavigationBars = true
            it.navigationBarColor = Color.White.toArgb()
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NetworkWeakErrorLayout(navController: NavHostController) {
    // A back press reaches onDismissRequest, which stores false so the caller does not retry.
    BasicAlertDialog(
        onDismissRequest = {
            navController.previousBackStackEntry?.savedStateHandle?.set("retryRequest", false)
            navController.popBackStack()
        },
        modifier = Modifier.fillMaxSize(),
        properties = DialogProperties(usePlatformDefaultWidth = false, decorFitsSystemWindows = false)
    ) {
        // This is called inside the dialog content so that LocalView resolves to the dialog's own
        // view, whose parent supplies the window.
        ChangeBottomNavigationBarWhite()

        TngdOriginalTheme {
            // The result is written before popBackStack so the previous entry can read it when it
            // comes back to the top.
            CErrorScreen.General.ConnectionWeak(onRetry = {
                navController.previousBackStackEntry?.savedStateHandle?.set("retryRequest", true)
                navController.popBackStack()
            }, onDismiss = {
                navController.previousBackStackEntry?.savedStateHandle?.set("retryRequest", false)
                navController.popBackStack()
            })
        }
    }
}

@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
fun PreviewNetworkWeakErrorLayout() = TngdAppTheme {
    // The fresh controller has no previous entry, so the safe calls skip the write.
    NetworkWeakErrorLayout(navController = rememberNavController())
}
