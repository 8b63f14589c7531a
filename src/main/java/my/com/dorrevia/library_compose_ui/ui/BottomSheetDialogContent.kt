/*
 * Lays out a bottom sheet body: a column with a rounded-top background, a small puller bar, and
 * the caller's content below it. The column's height is capped at a fraction of the screen height.
 * The modifiers apply the paddings before the cap and the background, so those gaps fall outside
 * the painted area.
 */
package my.com.dorrevia.library_compose_ui.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.UiComposable
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.unit.dp
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme

private const val MAX_BOTTOM_HEIGHT_PERCENTAGE = 0.7f

@Composable
fun BottomSheetDialogContentLayout(
    heightPercentage: Float = MAX_BOTTOM_HEIGHT_PERCENTAGE,
    content: @Composable () -> Unit
) {
    val context = LocalContext.current
    // For example, a screenHeightDp of 800 with the default 0.7 gives a 560dp cap. Only a new
    // heightPercentage recomputes it.
    val maxBottomSheetContentHeight = remember(heightPercentage) {
        context.resources.configuration.screenHeightDp.dp * heightPercentage
    }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding()
            .padding(bottom = 20.dp)
            .nestedScroll(rememberNestedScrollInteropConnection())
            .heightIn(max = maxBottomSheetContentHeight)
            .background(
                TngdAppTheme.colors.tngdBackgroundDefault,
                RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)
            )
    ) {
        // Only the puller sits in this scrollable box, centered with 16dp padding; the content is
        // placed outside it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            contentAlignment = Alignment.Center
        ) {
            Puller()
        }

        content()
    }
}

@Composable
@UiComposable
private fun Puller() {
    // A 44 by 4dp bar whose 2dp corner radius is half its height, which gives it fully rounded
    // ends.
    Spacer(
        modifier = Modifier
            .width(44.dp)
            .height(4.dp)
            .background(
                TngdAppTheme.colors.tngdBorderMedium, RoundedCornerShape(2.dp)
            )
    )
}
