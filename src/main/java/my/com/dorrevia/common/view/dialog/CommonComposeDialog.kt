/*
 * Renders a modal confirmation dialog with a title, an optional subtitle and a row of two
 * equal-width buttons, cancel on the left and confirm on the right. Tapping outside calls the
 * cancel action. The system back gesture does not dismiss the dialog; it runs the optional primary
 * action, or does nothing when that action is null. None of the actions hide the dialog here, so
 * the caller must update the state that decides whether this composable is shown.
 */
package my.com.dorrevia.common.view.dialog

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import my.com.dorrevia.uikit_v2.button.model.CButton
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentAttr
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme

/**
 *CommonDialog
 **/


@Composable
fun CommonComposeDialog(

    title: String,
    subTitle: String? =null,
    cancelCtaText:String,
    confirmCtaText:String,
    confirmCtaAction: () -> Unit,
    cancelCtaAction: () -> Unit,
    primaryCtaAction:(() -> Unit)? = null
)
{
    // usePlatformDefaultWidth = false lets the dialog span the window width, leaving the Box's
    // 16dp padding as the only side margin. dismissOnBackPress = false keeps back from reaching
    // onDismissRequest, so only the BackHandler below handles it.
    Dialog(onDismissRequest = cancelCtaAction, properties = DialogProperties(dismissOnBackPress = false, usePlatformDefaultWidth = false)  ) {
        Box(
            Modifier.padding(16.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier
                    .background(TngdAppTheme.colors.tngdBackgroundDefault, RoundedCornerShape(8.dp))
                    .padding(all = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // fillMaxWidth keeps the title start-aligned even though the Column centres its
                // children.
                Text(
                    text = title,
                    modifier = Modifier.fillMaxWidth(),
                    color = TngdAppTheme.colors.tngdTextStrong,
                    style = TngdAppTheme.typography.subTitle,
                )

                // The subtitle and its 8dp gap appear only when it is non-null and non-empty, so
                // "" adds nothing. Past this check, toString() returns the text itself.
                if(subTitle.isNullOrEmpty().not()){
                    Spacer(Modifier.height(8.dp))
                    Text(
                        text = subTitle.toString(),
                        modifier = Modifier.fillMaxWidth(),
                        color = TngdAppTheme.colors.tngdTextMedium,
                        style = TngdAppTheme.typography.body,
                    )
                }
                Spacer(Modifier.height(16.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // Both buttons take weight 1, so they split the width left after the 16dp
                    // spacer equally.
                    CButton.Tertiary.Large(
                        ComponentAttr(Modifier.weight(1F)),
                        text = cancelCtaText,
                        onClick = cancelCtaAction
                    )
                    Spacer(Modifier.width(16.dp))
                    CButton.Primary.Large(
                        ComponentAttr(Modifier.weight(1F)),
                        text = confirmCtaText,
                        onClick = confirmCtaAction,
                    )
                }
            }

        }
        // Back press does not dismiss the dialog; it runs the optional action instead
        BackHandler(
            onBack = { primaryCtaAction?.invoke() },
        )
    }
}
