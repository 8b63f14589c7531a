/*
 * Draws a full-width bottom bar holding one large primary button, with the title, state and click
 * handler passed straight through from the caller. The caller's modifier is applied first and the
 * bar's own layout modifiers follow it. A preview renders three copies in a column to show the
 * Active, Alert and Disabled states.
 */
package my.com.dorrevia.library_compose_ui.ui.stickycta

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.uikit_v2.button.model.CButton
import my.com.dorrevia.uikit_v2.button.model.CButtonState
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentAttr
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentSize
import my.com.dorrevia.uikit_v2.shadow.blur.cTopLightShadow

@Composable
fun StickyCTA(
    modifier: Modifier = Modifier,
    buttonTitle: String,
    buttonState: CButtonState.Primary,
    onClick: () -> Unit,
) {
    // Because navigationBarsPadding comes first in the chain, the navigation bar inset stays
    // outside the shadow and the white background. The 16 dp padding applies inside them, between
    // the background edge and the button.
    Column(
        modifier =
            modifier
                .navigationBarsPadding()
                .cTopLightShadow()
                .fillMaxWidth()
                .background(color = Color.White)
                .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The stickyCTA_button test tag lets UI tests find the button, and MatchParent makes it
        // span the column's width inside the 16 dp padding.
        CButton.Primary.Large(
            attr =
                ComponentAttr(
                    modifier = Modifier.testTag("stickyCTA_button"),
                    widthSize = ComponentSize.MatchParent,
                ),
            state = buttonState,
            text = buttonTitle,
            onClick = onClick,
        )
    }
}

@ExcludeFromGeneratedJacocoReport
@Preview
@Composable
private fun StickyCTAPreview() {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Each call passes an empty trailing lambda as onClick, so the previewed buttons do
        // nothing when tapped.
        StickyCTA(
            modifier = Modifier,
            buttonTitle = "Button",
            buttonState = CButtonState.Primary.Active,
        ) {}
        StickyCTA(
            modifier = Modifier,
            buttonTitle = "Button",
            buttonState = CButtonState.Primary.Alert,
        ) {}
        StickyCTA(
            modifier = Modifier,
            buttonTitle = "Button",
            buttonState = CButtonState.Primary.Disabled,
        ) {}
    }
}
