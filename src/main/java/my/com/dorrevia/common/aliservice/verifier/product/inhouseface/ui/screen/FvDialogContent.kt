/*
 * Builds a white dialog body with a caller-supplied visual, a centred title and body text, and a
 * sticky footer holding a primary button and an optional tertiary button. The outer column stacks
 * a padded content column above the footer. The fullScreen flag switches both columns between
 * filling all available space and wrapping their content at full width. Button clicks forward to
 * the optional callbacks.
 */
package my.com.dorrevia.common.aliservice.verifier.product.inhouseface.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.uikit_v2.button.model.CButton
import my.com.dorrevia.uikit_v2.button.model.CButtonState
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentAttr
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentSize
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle
import my.com.dorrevia.uikit_v2.stickybutton.CStickyBtn

/**
 * Both click callbacks are optional, and the handlers use safe calls, so a null callback leaves
 * its button visible but makes its click do nothing. negativeButton decides whether the second
 * button exists at all, while onNegativeClick only decides what it does.
 */
@Composable
internal fun FvDialogContent(
    title: String,
    body: String,
    positiveButton: String,
    negativeButton: String? = null,
    onPositiveClick: (() -> Unit)? = null,
    onNegativeClick: (() -> Unit)? = null,
    fullScreen: Boolean = false,
    visualContent: @Composable () -> Unit
) {
    // The outer column has exactly two children, the content column and the footer, so in
    // full-screen mode the footer keeps its measured height and the content's weight takes the
    // rest.
    Column(
        modifier = Modifier
            .background(Color.White)
            .then(
                if (fullScreen) Modifier.fillMaxSize() else Modifier.fillMaxWidth()
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Top column (will wrap content unless fullScreen -> Modifier.weight fills)
        Column(
            modifier = Modifier
                .then(
                    if (fullScreen) {
                        // weight(1f) is a ColumnScope modifier that gives this column only the
                        // height left after the footer is measured. Without it, fillMaxSize would
                        // claim the whole height and push the footer off the bottom.
                        Modifier.fillMaxSize().weight(1f)
                    } else {
                        // Without fullScreen this column is only as tall as its content, so a
                        // short dialog stays compact above the footer.
                        Modifier.fillMaxWidth()
                    }
                )
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Visual content
            visualContent()

            // Both gaps, this one and the 8dp one below, are always laid out, even when
            // visualContent draws nothing.
            Spacer(modifier = Modifier.height(24.dp))

            // Title
            androidx.compose.material3.Text(
                text = title,
                modifier = Modifier.fillMaxWidth(),
                style = cTextStyle().subHeader,
                color = cColor().tngdTextStrong,
                textAlign = androidx.compose.ui.text.style.TextAlign.Center
            )

            Spacer(modifier = Modifier.height(8.dp))

            // Body
            androidx.compose.material3.Text(
                text = body,
                modifier = Modifier.fillMaxWidth(),
                style = cTextStyle().body,
                color = cColor().tngdTextMedium,
                textAlign = androidx.compose.ui.text.style.TextAlign.Center
            )
        }

        // Footer sticky buttons; the negative button is shown only when its text is given
        CStickyBtn.CStickyFooter(
            primaryButton = {
                CButton.Primary.Large(
                    attr = ComponentAttr(widthSize = ComponentSize.MatchParent),
                    text = positiveButton.toValidString(),
                    onClick = { onPositiveClick?.invoke() }
                )
            },
            secondaryButton = negativeButton?.let { btnText ->
                {
                    // The lambda is built inside let, so secondaryButton is null whenever
                    // negativeButton is null, and btnText is never null here.
                    CButton.Tertiary.Large(
                        attr = ComponentAttr(
                            modifier = Modifier.fillMaxWidth(),
                            widthSize = ComponentSize.MatchParent
                        ),
                        state = CButtonState.Tertiary.ActiveGrey,
                        text = btnText.toValidString(),
                        onClick = { onNegativeClick?.invoke() }
                    )
                }
            }
        )
    }
}
