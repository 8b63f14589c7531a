/*
 * Holds two prebuilt composable lambdas that both show ScanningBarAnimation. One draws it
 * directly, and the other draws it inside TngdTheme with text style version 1.
 */
package my.com.dorrevia.payment.consolidated

import androidx.compose.runtime.Composable
import my.com.dorrevia.uikit_v2.common.domain.modal.TextStyleVersion
import my.com.dorrevia.uikit_v2.common.ui.TngdTheme

object ComposableSingletons {

    // Shared composable content of the Huawei scan fragment
    object HomeConsolidatedHuaweiScanFragmentKt {

        internal val lambda1499404091: @Composable () -> Unit = {
            ScanningBarAnimation()
        }

        internal val lambda620830400: @Composable () -> Unit = {
            TngdTheme(textStyleVersion = TextStyleVersion.VERSION_1) {
                ScanningBarAnimation()
            }
        }
    }
}
