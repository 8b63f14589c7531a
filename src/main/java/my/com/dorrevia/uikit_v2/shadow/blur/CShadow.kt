/*
 * Defines four Modifier presets that pass fixed blur, color, spread and offset values to
 * blurShadow, giving shadows cast above or below a component. The light presets apply one layer.
 * The medium presets chain that same layer with a second, smaller and slightly darker one. A
 * preview shows all four on white boxes over a grey backdrop so they can be compared.
 */
package my.com.dorrevia.uikit_v2.shadow.blur

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp

/**
 * C-level 阴影预设
 */

/**
 * C级阴影 - 上方轻阴影
 */
fun Modifier.cTopLightShadow(): Modifier {
    // The y offset of -4dp shifts the 10dp blur upward, so the shadow shows past the top edge;
    // black at alpha 0.04 keeps it faint.
    return this.blurShadow(
        blurRadius = 10.dp,
        color = Color.Black.copy(alpha = 0.04f),
        spread = 0.dp,
        offset = DpOffset(0.dp, (-4).dp)
    )
}

/**
 * C级阴影 - 上方中阴影
 */
fun Modifier.cTopMediumShadow(): Modifier {
    // The first layer matches cTopLightShadow exactly; the second adds a 6dp blur at alpha 0.06
    // shifted only -2dp, a tighter and denser band nearer the edge.
    return this.blurShadow(
        blurRadius = 10.dp,
        color = Color.Black.copy(alpha = 0.04f),
        spread = 0.dp,
        offset = DpOffset(0.dp, (-4).dp)
    ).blurShadow(
        blurRadius = 6.dp,
        color = Color.Black.copy(alpha = 0.06f),
        spread = 0.dp,
        offset = DpOffset(0.dp, (-2).dp)
    )
}

/**
 * C级阴影 - 下方轻阴影
 */
fun Modifier.cBottomLightShadow(): Modifier {
    // Mirrors the top light preset with the same blur and color, but the +4dp y offset pushes the
    // shadow below.
    return this.blurShadow(
        blurRadius = 10.dp,
        color = Color.Black.copy(alpha = 0.04f),
        spread = 0.dp,
        offset = DpOffset(0.dp, 4.dp)
    )
}

/**
 * C级阴影 - 下方中阴影
 */
fun Modifier.cBottomMediumShadow(): Modifier {
    // Uses the same two-layer recipe as cTopMediumShadow, with both offsets positive (4dp, then
    // 2dp).
    return this.blurShadow(
        blurRadius = 10.dp,
        color = Color.Black.copy(alpha = 0.04f),
        spread = 0.dp,
        offset = DpOffset(0.dp, 4.dp)
    ).blurShadow(
        blurRadius = 6.dp,
        color = Color.Black.copy(alpha = 0.06f),
        spread = 0.dp,
        offset = DpOffset(0.dp, 2.dp)
    )
}

/**
 * Preview only; it is private, so it is not part of the module's API.
 */
@Composable
@Preview(showBackground = true)
private fun CShadowPreview() {
    // The light grey backdrop and 32dp spacing keep each faint shadow visible and apart from its
    // neighbours.
    Column(
        modifier = Modifier
            .background(Color(0xFFF5F5F5))
            .padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(32.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // 顶部轻阴影
        Box(
            modifier = Modifier
                .cTopLightShadow()
                .background(Color.White)
                .height(60.dp)
                .fillMaxWidth(0.8f),
            contentAlignment = Alignment.Center
        ) {
            // Each box applies its shadow preset first in the chain, then a white background, 60dp
            // height and 80% of the column width.
            Text("Top Light Shadow")
        }

        // 顶部中阴影
        Box(
            modifier = Modifier
                .cTopMediumShadow()
                .background(Color.White)
                .height(60.dp)
                .fillMaxWidth(0.8f),
            contentAlignment = Alignment.Center
        ) {
            Text("Top Medium Shadow")
        }

        // 下方轻阴影
        Box(
            modifier = Modifier
                .cBottomLightShadow()
                .background(Color.White)
                .height(60.dp)
                .fillMaxWidth(0.8f),
            contentAlignment = Alignment.Center
        ) {
            Text("Bottom Light Shadow")
        }

        // 下方中阴影
        Box(
            modifier = Modifier
                .cBottomMediumShadow()
                .background(Color.White)
                .height(60.dp)
                .fillMaxWidth(0.8f),
            contentAlignment = Alignment.Center
        ) {
            // Compare this box with the Bottom Light one to see the added 2dp layer.
            Text("Bottom Medium Shadow")
        }
    }
}
