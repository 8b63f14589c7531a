/*
 * Renders an amount label by passing the text and test tag to LabelComponent, together with a
 * LabelAttr built from the app theme. labelAttr keeps only the caller's modifier and width size
 * from ComponentAttr. Everything else is fixed: extra-small typography, 4 dp horizontal and 2 dp
 * vertical padding, square corners, a 28 dp height, and strong text on a transparent background.
 * The preview stacks three labels on a white column.
 */
package my.com.dorrevia.uikit_v2.label.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentAttr
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentPadding
import my.com.dorrevia.uikit_v2.common.domain.modal.CornerRadiusAttr
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme
import my.com.dorrevia.uikit_v2.label.model.CLabelTestTag
import my.com.dorrevia.uikit_v2.label.model.LabelAttr
import my.com.dorrevia.uikit_v2.label.model.LabelColorAttr

@Composable
fun AmountLabel(
    text: String,
    componentAttr: ComponentAttr,
    testTag: CLabelTestTag,
) {
    LabelComponent(
        text,
        labelAttr(TngdAppTheme, componentAttr),
        testTag,
    )
}

@Composable
@Preview
fun AmountLabelPreview() {
    Column(
        modifier = Modifier.background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        AmountLabel("Testing", ComponentAttr(), CLabelTestTag())
        AmountLabel("Amount", ComponentAttr(), CLabelTestTag())
        AmountLabel("Testing2", ComponentAttr(), CLabelTestTag())

    }
}

@Composable
private fun generateLabelColor(theme: TngdAppTheme): LabelColorAttr {
    // A transparent background lets whatever sits behind the label show through, such as the white
    // Column in the preview.
    return LabelColorAttr(
        backgroundColor = Color.Transparent,
        textColor = theme.colors.tngdTextStrong,
    )
}

@Composable
private fun labelAttr(theme: TngdAppTheme, attr: ComponentAttr): LabelAttr {
    return LabelAttr(
        modifier = attr.modifier,
        widthSize = attr.widthSize,
        textStyle = theme.typography.xxSmall,
        padding = ComponentPadding(start = 4.dp, end = 4.dp, top = 2.dp, bottom = 2.dp),
        colorAttr = generateLabelColor(theme),
        cornerRadiusAttr = CornerRadiusAttr(0.dp),
        height = 28.dp,
    )

}
