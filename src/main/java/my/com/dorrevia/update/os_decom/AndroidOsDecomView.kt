/*
 * Draws a full-screen notice that shows an illustration, a centred title and a description, with
 * buttons in a sticky footer. Texts come from an IDecomI18n. Each tap and the first display are
 * reported to AndroidOsDecomEventTracker before control passes to the caller's callbacks. The
 * isPostDecom flag decides whether the OK button appears and is also passed along with the
 * exposure event.
 */
package my.com.dorrevia.update.os_decom

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import my.com.dorrevia.common.R
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.uikit_v2.button.model.CButton
import my.com.dorrevia.uikit_v2.button.model.CButtonState
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentAttr
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentSize
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle
import my.com.dorrevia.uikit_v2.stickybutton.CStickyBtn

@Composable
fun AndroidOsDecomScreen(
    i18n: IDecomI18n,
    isPostDecom: Boolean,
    tracker: AndroidOsDecomEventTracker,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit
) {

    // Keying on Unit runs this once when the screen enters composition, so recompositions do not
    // send the exposure event again. If isPostDecom changes while the screen stays shown, the
    // event is not re-sent with the new value.
    LaunchedEffect(Unit) {
        tracker.onDecomScreenExpose(isPostDecom)
    }

    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .statusBarsPadding(),
        bottomBar = {
            CStickyBtn.CStickyFooter(
                primaryButton = {
                    if (!isPostDecom) {
                        // Only in the pre-decommission state does the footer get an OK button.
                        // When isPostDecom is true, the primary slot stays empty and only the
                        // Learn more button is offered.
                        CButton.Primary.Large(
                            attr = ComponentAttr(widthSize = ComponentSize.MatchParent),
                            state = CButtonState.Primary.Active,
                            text = i18n.ctaOk,
                            onClick = {
                                tracker.onDecomScreenOkClick()
                                onPrimaryClick()
                            }
                        )
                    }
                },
                secondaryButton = {
                    CButton.Tertiary.Large(
                        attr = ComponentAttr(widthSize = ComponentSize.MatchParent),
                        state = CButtonState.Tertiary.ActiveBlue,
                        text = i18n.ctaLearnMore,
                        onClick = {
                            tracker.onDecomScreenLearnMoreClick()
                            onSecondaryClick()
                        }
                    )
                }
            )
        },
        containerColor = Color.White,
        content = { innerPadding ->
            Column(
                modifier = Modifier
                    .padding(innerPadding)
                    .padding(horizontal = 16.dp)
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Center
            ) {
                // The image spans the column width and takes its height from the 1.56 ratio. For
                // example, a 328dp-wide column gives about 210dp of height. The null
                // contentDescription keeps it out of accessibility reading.
                Image(
                    painter = painterResource(R.drawable.ic_android_os_decom),
                    contentDescription = null,
                    modifier = Modifier
                        .aspectRatio(1.56f)
                        .fillMaxWidth(),
                )
                // The 24dp gap separates the image from the title, and 16dp separates the title
                // from the description below.
                Spacer(modifier = Modifier.height(24.dp))
                Text(
                    text = i18n.title,
                    style = cTextStyle().subHeader,
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                )
                Spacer(modifier = Modifier.height(16.dp))
                // The description is an AnnotatedString, so any styled spans or annotations it
                // carries are drawn as given.
                Text(
                    text = i18n.desc,
                    style = cTextStyle().body,
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                )
            }
        }
    )
}

/**
 * This is kept out of coverage reports. It shows the pre-decommission state, so both footer
 * buttons appear, and it builds a real tracker from the preview's context.
 */
@ExcludeFromGeneratedJacocoReport
@Composable
@Preview
fun AndroidOsDecomScreenPreview() {
    AndroidOsDecomScreen(
        i18n = PreDecomI18nPreview(),
        isPostDecom = false,
        tracker = AndroidOsDecomEventTracker(LocalContext.current),
        onPrimaryClick = {},
        onSecondaryClick = {}
    )
}
