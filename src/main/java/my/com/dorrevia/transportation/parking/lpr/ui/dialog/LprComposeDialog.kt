/*
 * Builds two Compose dialogs for the LPR screens: a toast card showing an icon above one line of
 * title-styled text, and a pop-up with a title, an optional description and cancel and confirm
 * buttons. Both put a rounded card inside a Dialog with back-press dismissal off and the platform
 * default width off, so the card's own 16dp outer padding sets its gap from the window edges.
 * Neither keeps state: each is shown only while its caller keeps it in composition, and the pop-up
 * reports the user's choice only through its two lambdas.
 */
package my.com.dorrevia.transportation.parking.lpr.ui.dialog

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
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
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import my.com.dorrevia.uikit_v2.button.model.CButton
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentAttr
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme

/**
 * Tags that UI tests use to find nodes; the two button tags are fixed on the pop-up's buttons,
 * while the toast takes whatever tag its caller passes in.
 */
const val LPR_RFID_ADDED_DIALOG_TEST_TAG = "rfid added dialog"
const val LPR_CONFIRM_REMOVED_DIALOG_TEST_TAG = "confirm removed dialog"
const val SWITCH_CANCEL_BUTTON_TEST_TAG = "switch cancel button"
const val SWITCH_CONFIRM_BUTTON_TEST_TAG = "switch confirm button"

/**
 * [start] drawable start
 * [text] toast text
 * [testTag] test tag name
 * [closeEvent] close event
 */
@Composable
fun LprDialogToast(
    @DrawableRes start: Int,
    text: String,
    testTag: String,
    closeEvent: () -> Unit
) {
    // An empty dismiss handler together with disabled back press means neither an outside tap nor
    // the back key closes the toast; it goes away only when the caller stops composing it.
    Dialog(
        onDismissRequest = {},
        DialogProperties(
            dismissOnBackPress = false,
            usePlatformDefaultWidth = false,
        )
    )
    {
        // The test tag sits on this outer box, so tests match the whole padded toast, and the 16dp
        // padding keeps the card off the window edges because the platform default width is off.
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .testTag(testTag)
                .padding(16.dp)

        ) {
            // Background comes before padding in the chain, so the rounded card colour also fills
            // the 40dp top and bottom and 16dp side insets around the icon and text.
            Column(
                modifier = Modifier
                    .background(
                        TngdAppTheme.colors.tngdBackgroundDefault,
                        shape = RoundedCornerShape(8.dp)
                    )
                    .padding(start = 16.dp, top = 40.dp, end = 16.dp, bottom = 40.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top,
            ) {
                Image(painter = painterResource(id = start), contentDescription = "")
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = text,
                    style = TngdAppTheme.typography.title,
                    color = TngdAppTheme.colors.tngdTextStrong,
                )
            }
        }
    }
    closeEvent.invoke()
}

/**
 * [title] title
 * [description]  description
 * [confirmCtaText] confirm button  text
 * [cancelCtaText] cancel button  text
 * [confirmCtaAction] confirm button
 * [cancelCtaAction] cancel button
 */
@Composable
fun LprPopUpDialog(
    title: String,
    description: String,
    cancelCtaText: String,
    confirmCtaText: String,
    confirmCtaAction: () -> Unit,
    cancelCtaAction: () -> Unit
) {
    // Any dismiss request the window raises, such as a tap outside the card, is routed to
    // cancelCtaAction and so counts as a cancel; with back press off, the back key does nothing.
    Dialog(
        onDismissRequest = cancelCtaAction,
        DialogProperties(
            dismissOnBackPress = false,
            usePlatformDefaultWidth = false,
        )
    )
    {
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier.padding(16.dp)

        ) {
            Column(
                modifier = Modifier
                    .background(
                        TngdAppTheme.colors.tngdBackgroundDefault,
                        shape = RoundedCornerShape(8.dp)
                    )
                    .padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top,

                ) {
                Text(
                    text = title,
                    modifier = Modifier.fillMaxWidth(),
                    style = TngdAppTheme.typography.subTitle,
                    color = TngdAppTheme.colors.tngdTextStrong,
                )
                // isNotBlank hides a description that is empty or only whitespace, and its 8dp
                // spacer goes with it, so the title then sits directly above the 16dp gap before
                // the buttons.
                if (description.isNotBlank()) {
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        text = description,
                        modifier = Modifier.fillMaxWidth(),
                        style = TngdAppTheme.typography.body,
                        color = TngdAppTheme.colors.tngdTextMedium,
                    )
                }
                Spacer(modifier = Modifier.height(16.dp))
                // Each button has weight 1f, so the two split the width left after the fixed 16dp
                // spacer equally; for example a 296dp row leaves 280dp, giving each button 140dp,
                // with cancel at the start and confirm at the end.
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // cancel button
                    CButton.Tertiary.Large(
                        ComponentAttr(
                            Modifier
                                .weight(1f)
                                .testTag(tag = SWITCH_CANCEL_BUTTON_TEST_TAG)
                        ),
                        text = cancelCtaText
                    ) { cancelCtaAction.invoke() }

                    Spacer(modifier = Modifier.width(16.dp))
                    // confirm button
                    CButton.Primary.Large(
                        ComponentAttr(
                            Modifier
                                .weight(1f)
                                .testTag(tag = SWITCH_CONFIRM_BUTTON_TEST_TAG)

                        ),
                        text = confirmCtaText
                    ) { confirmCtaAction.invoke() }
                }

            }
        }
    }
}
