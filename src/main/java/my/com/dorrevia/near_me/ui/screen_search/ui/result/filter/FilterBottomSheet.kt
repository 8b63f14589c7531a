/*
 * Shows a full-screen dialog that stacks a header, a content area and a footer, and only while
 * isVisible is true. The dialog ignores the platform's default width and draws behind the system
 * bars. Back press calls onDismiss, but taps outside do not. After each composition it switches
 * the dialog window's status bar to light appearance.
 */
package my.com.dorrevia.near_me.ui.screen_search.ui.result.filter

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import androidx.core.view.WindowCompat
import my.com.dorrevia.uikit_v2.common.utils.cColor

@Composable
fun FilterBottomSheet(
    isVisible: Boolean,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    header: @Composable () -> Unit,
    content: @Composable () -> Unit,
    footer: @Composable () -> Unit
) {
    // Returning before Dialog removes the dialog from composition entirely when hidden, rather
    // than keeping an invisible window.
    if (!isVisible) return

    // 使用 Dialog 包裹以支持全屏弹窗
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = false, // 点击外部不关闭
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = false // 允许内容延伸到状态栏
        )
    ) {
        val view = LocalView.current
        // The window is found through the parent of the current view. If that parent is not a
        // DialogWindowProvider, the cast gives null and the status bar step is skipped.
        val dialogWindow = (view.parent as? DialogWindowProvider)?.window

        // 设置浅色状态栏外观
        SideEffect {
            dialogWindow?.let { window ->
                WindowCompat.getInsetsController(
                    window,
                    window.decorView
                ).isAppearanceLightStatusBars = true
            }
        }

        Column(
            modifier = modifier
                .fillMaxSize() // 全屏
                .windowInsetsPadding(WindowInsets.navigationBars)
                .background(color = cColor().tngdBackgroundLight),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            header()
            // A weight with fill = false lets content use at most the height left over without
            // being stretched. This keeps the footer visible, and the footer sits right below
            // short content.
            Box(modifier = Modifier.weight(1f, fill = false).fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                content()
            }
            footer()
        }
    }
}
