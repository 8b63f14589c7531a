/*
 * Renders a full-width error block: an alert icon from the UI kit, an 8dp gap, then the caller's
 * message. The text uses the kit's subtitle style, restyled to strong text colour, 16sp, weight
 * 600 and centred. The column and the icon each carry a test tag so UI tests can find the block
 * and check the icon on its own. A private preview renders the block with sample text.
 */
package my.com.dorrevia.merchant.common.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.uikit_v2.R
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

/**
 * Public so UI tests can match the outer column by the same tag.
 */
const val SECTION_ERROR_TEST_TAG = "SectionError_test"
const val SECTION_ERROR_ICON_TEST_TAG = "SectionError_Icon_test"

/**
 * Shows an alert icon above a centred error message.
 */
@Composable
fun SectionError(message: String) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .testTag(SECTION_ERROR_TEST_TAG),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The drawable comes from the UI kit's resources, not this module's.
        Image(
            painter = painterResource(id = R.drawable.tngd_outlined_alert_circle),
            contentDescription = "", modifier = Modifier.testTag(SECTION_ERROR_ICON_TEST_TAG)
        )
        Spacer(modifier = Modifier.height(8.dp))
        // Filling the width makes TextAlign.Center centre every wrapped line across the whole
        // column.
        Text(
            text = message,
            modifier = Modifier.fillMaxWidth(),
            style = cTextStyle().subTitle.copy(
                color = cColor().tngdTextStrong,
                fontSize = 16.sp,
                fontWeight = FontWeight.W600,
                textAlign = TextAlign.Center,
            ),
        )
    }
}

/**
 * Design-time preview only; the annotation keeps it out of the coverage report.
 */
@Preview(showBackground = true)
@Composable
@ExcludeFromGeneratedJacocoReport
private fun SectionErrorPreview() {
    SectionError("Pull down to refresh page")
}
