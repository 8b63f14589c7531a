/*
 * Draws a thin, full-width coloured strip whose colour comes from the given SosBalanceTierStatus,
 * and tags it so UI tests can find it. The status value is the only input: the bar has a fixed 4dp
 * height and takes its fill from the status's color. A preview stacks one bar per status entry so
 * every colour can be checked side by side.
 */
package my.com.dorrevia.transportation.pnpl.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport

@Composable
fun SosBalanceTollStatusBar(tierStatus: SosBalanceTierStatus) {
    // clip comes before background so the fill is cut to the rounded shape; with the order swapped
    // the corners would stay square.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(4.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(tierStatus.color)
            .testTag(SosBalanceTollStatusBarTags.STATUS_BAR)
    )
}

/**
 * The annotation keeps this preview-only composable out of the Jacoco coverage report.
 */
@ExcludeFromGeneratedJacocoReport
@Preview(showBackground = true)
@Composable
private fun SosBalanceTollStatusBarPreview() {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Walks every entry of the enum in declaration order, so any new status shows up here
        // without editing the preview.
        SosBalanceTierStatus.entries.forEach { status ->
            SosBalanceTollStatusBar(tierStatus = status)
        }
    }
}
