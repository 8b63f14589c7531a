/*
 * Holds one shared composable lambda that draws a black box 100 dp wide and 50 dp high, with
 * AutoSizeText showing "Testing" anchored at its top-start corner.
 */
package my.com.dorrevia.uikit_v2.label.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object `ComposableSingletons$PrimaryLabelKt` {
    /**
     * Because this is a val on an object, every access returns the same lambda instance rather
     * than building a new one.
     */
    internal val `lambda$1935370816`: @Composable () -> Unit = @Composable {
        Box(
            modifier = Modifier
                .height(height = 50.dp)
                .width(width = 100.dp)
                .background(Color.Black),
            contentAlignment = Alignment.TopStart
        ) {
            AutoSizeText("Testing")
        }

    }
}
