/*
 * Renders a time-zone mismatch error screen from a TimezoneFailInfo by filling the icon, title and
 * description slots of CErrorScreen.General.Custom. The custom content is a rounded, tinted panel
 * holding an optional subtitle and one styled line per entry of subDescList, where each entry goes
 * through annotatedString with the step text color as its base. The footer maps primaryStr and
 * secondaryStr to the positive and negative buttons with the two click callbacks.
 */
package my.com.dorrevia.common.view.timezone

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import my.com.dorrevia.common.R
import my.com.dorrevia.common.compose.annotatedString
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle
import my.com.dorrevia.uikit_v2.errorscreen.CErrorScreen
import my.com.dorrevia.uikit_v2.errorscreen.views.base.ErrorViewFooter

/**
 * Preview only: it is excluded from the Jacoco report and feeds sample text and span-markup step
 * strings to TimezoneScreen.
 */
@ExcludeFromGeneratedJacocoReport
@Preview(showBackground = true)
@Composable
private fun PreView() {
    // No click callbacks are passed, so both buttons use the default no-op lambdas.
    TimezoneScreen(
        info = TimezoneFailInfo(
            R.drawable.common_timezone_fail_icon,
            "Time zone doesn’t match",
            "The time zone on your device doesn’t match with our app. Please update your device settings to continue.",
            "How to update:",
            listOf(
                "1. Tap “Go to settings”.\$\$\$7,16::::::#4A4A4A:::1:::0",
                "2. Search for “Date & time”.\$\$\$14,13::::::#4A4A4A:::1:::0",
                "3. Turn on “Automatic date & time” or “Set automatically”.\$\$\$11,23::::::#4A4A4A:::1:::0\$\$\$38,19::::::#4A4A4A:::1:::0",
            ),
            "Go to settings",
            "Close"
        )
    )
}

/**
 * Both callbacks default to empty lambdas, but the types are nullable, so a caller may pass null
 * straight through to the footer.
 */
@Composable
fun TimezoneScreen(
    info: TimezoneFailInfo,
    onPrimaryClick: (() -> Unit)? = {},
    onSecondaryClick: (() -> Unit)? = {}
) {
    CErrorScreen.General.Custom(
        icon = info.icon,
        title = info.title,
        desc = info.desc,
        content = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        cColor().tngdBackgroundLight,
                        RoundedCornerShape(8.dp)
                    )
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // A null subTitle becomes an empty string, so this Text and the following spacer
                // are still laid out.
                Text(
                    text = info.subTitle ?: "",
                    color = cColor().tngdTextStrong,
                    style = cTextStyle().textLink
                )
                // Leaves 8.dp between the subtitle and the first step line.
                Spacer(modifier = Modifier.height(8.dp))
                // ARGB hex of the default step text color, used as the base color of the spans
                val colorHex = "%08X".format((cColor().tngdTextSemiStrong.toArgb()))
                // Each entry becomes its own full-width Text, in list order; an empty list leaves
                // only the subtitle.
                info.subDescList.forEach {
                    // restLine indents wrapped lines by 1.2 times the xSmall font size, for
                    // example 14.4.sp if that size were 12.sp, while the first line starts at the
                    // 5.dp start padding.
                    Text(
                        text = it.annotatedString(colorHex),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(5.dp, 0.dp, 0.dp, 4.dp),
                        color = cColor().tngdTextSemiStrong,
                        style = cTextStyle().xSmall.copy(
                            textIndent = TextIndent(
                                restLine = cTextStyle().xSmall.fontSize * 1.2
                            )
                        )
                    )
                }

            }
        },
        footer = ErrorViewFooter.DefaultFooter(
            positiveBtnText = info.primaryStr,
            onPositiveBtnClickAction = onPrimaryClick,
            negativeBtnText = info.secondaryStr,
            onNegativeBtnClickAction = onSecondaryClick,
        )
    )
}
