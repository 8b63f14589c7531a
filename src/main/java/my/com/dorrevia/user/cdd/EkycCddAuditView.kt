/*
 * Shows a full-screen prompt asking the user to update their information. The screen has an
 * illustration, a centered title and description from the i18n source, and a sticky primary button
 * in the bottom bar. The tracker gets an exposure event when the screen enters composition. Each
 * button press sends a click event before the caller's onClick runs. The content area scrolls
 * vertically, so long text still fits above the footer.
 */
package my.com.dorrevia.user.cdd

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle
import my.com.dorrevia.uikit_v2.stickybutton.CStickyBtn

/**
 * EKYC CDD 审计页面
 */
@Composable
fun EkycCddAuditScreen(i18n: IEkycCddAuditI18n, tracker: EkycCddAuditTracker, onClick: () -> Unit = {}) {
    // Keyed on Unit, so the exposure event fires once each time the screen enters composition, not
    // on every recomposition.
    LaunchedEffect(Unit) {
        tracker.onEkycCddAuditScreenExposure()
    }
    Scaffold(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .statusBarsPadding(),
        containerColor = Color.White,
        bottomBar = {
            CStickyBtn.CStickyFooter {
                // The click is tracked before the caller's onClick, so the event is sent first
                // even when onClick leaves the screen.
                CButton.Primary.Large(
                    label = i18n.ctaUpdate,
                    componentAttr = ComponentAttr(size = ComponentSize.MatchParent),
                    state = CButtonState.Primary.Active,
                    onClick = {
                        tracker.onEkycCddAuditScreenPrimaryClick()
                        onClick()
                    }
                )
            }
        }
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .padding(horizontal = 16.dp)
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            // The image is decorative, so it has no content description. Because fillMaxWidth sets
            // the width, aspectRatio derives the height as width × 200/312; for example, 312 dp
            // wide gives 200 dp tall.
            Image(
                painter = painterResource(id = R.drawable.img_ekyc_cdd_audit_top),
                contentDescription = null,
                modifier = Modifier
                    .aspectRatio(312f / 200f)
                    .fillMaxWidth()
            )
            Spacer(Modifier.height(16.dp))
            // Full width plus TextAlign.Center centers the text, even though the Column itself
            // aligns children to Start.
            Text(
                i18n.title,
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = cTextStyle().subHeader,
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                i18n.desc,
                modifier = Modifier.fillMaxWidth(),
                color = cColor().tngdTextMedium,
                textAlign = TextAlign.Center,
                style = cTextStyle().body
            )
        }
    }
}

/**
 * Excluded from coverage. It uses fixed preview strings and a new tracker instance, so preview
 * exposure and click calls go only to that throwaway tracker.
 */
@ExcludeFromGeneratedJacocoReport
@Composable
@Preview
fun EkycCddAuditScreenPreview() {
    EkycCddAuditScreen(PreEkycCddAuditI18nPreview(), EkycCddAuditTracker(), onClick = {})
}
