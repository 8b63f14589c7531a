/*
 * Lays out a face-capture guide: a title, then two equal columns with an illustration and a
 * caption each. The captions and title come from the given i18n object, so callers can pass the
 * composition-local default or their own texts.
 */
package my.com.dorrevia.common.aliservice.verifier.product.inhouseface.ui.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import my.com.dorrevia.common.R
import my.com.dorrevia.common.aliservice.verifier.product.inhouseface.i18n.IFvInstructionsI18n
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

/**
 * The face guide of a sub-body: its title, then the correct and the wrong way side by side, each
 * an illustration over its caption.
 */
@Composable
fun FvInstructions(instructionsI18n: IFvInstructionsI18n) {
    // The order sets the layout: the correct way goes on the left and the wrong way on the right.
    val visuals = listOf(
        FvVisual(R.drawable.ic_scanface_visual_pending, instructionsI18n.correctWayText),
        FvVisual(R.drawable.ic_scanface_visual_error, instructionsI18n.wrongWayText),
    )
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(
            text = instructionsI18n.title,
            style = cTextStyle().smallTitle.copy(color = cColor().tngdTextStrong)
        )
        Spacer(modifier = Modifier.height(12.dp))
        // Leaves a 12 dp gap between the two columns, matching the gap under the title.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // weight(1f) on each column splits the row width equally, whatever the caption
            // lengths.
            visuals.forEach { visual ->
                Column(
                    modifier = Modifier.weight(1f),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The caption doubles as the image's content description, so screen readers
                    // read the same text.
                    Image(
                        painter = painterResource(visual.iconRes),
                        contentDescription = visual.text,
                        modifier = Modifier.size(64.dp)
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    // Long captions wrap inside their half and stay centred under the icon.
                    Text(
                        text = visual.text,
                        style = cTextStyle().small,
                        color = cColor().tngdTextStrong,
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
    }
}
