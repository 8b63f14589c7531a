/*
 * Provides a divider entry point driven by a single DividerAttr. It wraps the basic Divider in
 * TngdTheme, plus a preview that shows one white divider in a column.
 */
package my.com.dorrevia.uikit_v2.divider.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import my.com.dorrevia.uikit_v2.common.ui.TngdTheme
import my.com.dorrevia.uikit_v2.divider.model.DividerAttr

@Composable
fun DividerComponent(dividerAttr: DividerAttr) {
    // Each divider opens its own TngdTheme call, but the colour is still passed in explicitly from
    // the attribute.
    TngdTheme {
        // The attribute's modifier, thickness and colour go to Divider unchanged.
        Divider(
            modifier = dividerAttr.modifier,
            thickness = dividerAttr.thickness,
            color = dividerAttr.color
        )
    }
}


@Preview
@Composable
private fun PreviewDividerComponent() {
    Column(
        modifier=Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    )
    {
        // The preview's modifier height and its thickness are both 1.dp, so the two sizes agree.
        DividerComponent(DividerAttr(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp),
            thickness = 1.dp,
            color = Color.White
        ))
    }

}
