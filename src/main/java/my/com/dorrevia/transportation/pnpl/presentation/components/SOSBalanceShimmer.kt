package my.com.dorrevia.transportation.pnpl.presentation.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import my.com.dorrevia.uikit_v2.loading.skeleton.ui.RectangleSkeleton

/**
 * Placeholder of the SOS balance page while its data loads: the header, the status card and the
 * guide as grey blocks.
 */
@Composable
fun SOSBalanceShimmer() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
    ) {
        RectangleSkeleton(width = 200.dp, height = 24.dp)
        RectangleSkeleton(modifier = Modifier.padding(top = 8.dp), width = 280.dp, height = 16.dp)
        RectangleSkeleton(modifier = Modifier.padding(top = 24.dp), width = 328.dp, height = 160.dp)
        RectangleSkeleton(modifier = Modifier.padding(top = 16.dp), width = 328.dp, height = 48.dp)
    }
}
