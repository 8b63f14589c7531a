/*
 * Builds the Compose body of a scrollable LPR guide bottom sheet. It stacks four parts: a title
 * with two numbered steps, a tinted box with two icon-led notes, a divider, and a benefits section
 * that BenefitsDescContent renders. Every string comes from the one ILprOnBoardingI18n given to
 * the public entry point, which passes it down to each private section. The root column carries a
 * test tag for UI tests, and a preview renders the sheet with preview strings.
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
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import my.com.dorrevia.common.R
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.transportation.parking.lpr.ui.onboarding.BenefitsDescContent
import my.com.dorrevia.transportation.parking.lpr.ui.onboarding.ILprOnBoardingI18n
import my.com.dorrevia.transportation.parking.lpr.ui.onboarding.LprIOnBoardingI18NPreview
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme

/**
 * Set on the root Column of LprGuideBottomSheetContent so UI tests can find the sheet; any test
 * that looks it up must use this exact string.
 */
internal const val INFORMATION_DRAWER_TEST_TAG = "Information drawer"

/**
 * Renders one note as an icon and a text row. It measures the description with the same xSmall
 * style it displays to choose the row alignment: a one-line result centres the icon on the text,
 * while two or more lines align it to the top so it sits beside the first line.
 */
@Composable
private fun AdditionalNotesDescription(
    @DrawableRes iconId: Int,
    description: String,
) {
    val xSmall = TngdAppTheme.typography.xSmall
    val textMeasurer = rememberTextMeasurer()
    // Measured once per description to pick the icon alignment for single- vs multi-line text
    val textLayoutResult: TextLayoutResult = remember(description) {
        textMeasurer.measure(
            text = description,
            style = xSmall
        )
    }
    val count = textLayoutResult.lineCount
    val verticalAlignment =
        if (count == 1) Alignment.CenterVertically else Alignment.Top
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = verticalAlignment
    ) {
        Image(
            painter = painterResource(id = iconId),
            contentDescription = ""
        )
        // Fixed 12dp gap between the icon and the note text.
        Spacer(Modifier.width(12.dp))
        Text(
            modifier = Modifier,
            text = description,
            color = TngdAppTheme.colors.tngdTextStrong,
            style = TngdAppTheme.typography.xSmall
        )
    }
}

/**
 * Groups the notes title and two notes in a light box with 8dp rounded corners. Background comes
 * before padding, so the tint covers the 16dp and 12dp insets as well as the content.
 */
@Composable
private fun AdditionalNotesContent(i18n: ILprOnBoardingI18n) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                TngdAppTheme.colors.tngdBackgroundLight,
                RoundedCornerShape(8.dp)
            )
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // additional notes title
        Text(
            text = i18n.additionalNotesTitle,
            color = TngdAppTheme.colors.tngdTextStrong,
            style = TngdAppTheme.typography.textLink
        )
        Spacer(Modifier.height(16.dp))
        // additional notes 1
        AdditionalNotesDescription(
            iconId = R.drawable.common_yellow_warning,
            description = i18n.additionalNotes1Description
        )
        Spacer(Modifier.height(16.dp))

        // additional notes 2
        AdditionalNotesDescription(
            iconId = my.com.dorrevia.transportation.R.drawable.transportation_lpr_wallet_icon,
            description = i18n.additionalNotes2Description
        )
    }
}

/**
 * Draws a numbered step: a 24dp blue circle with the step label centred, then the description. Top
 * alignment keeps the badge level with the first line when the description wraps.
 */
@Composable
private fun GuideHeaderDescContent(
    step: String,
    desc: String
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp, bottom = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Box(
            modifier = Modifier
                .size(24.dp)
                .background(
                    TngdAppTheme.colors.tngdBackgroundTngdBlue,
                    CircleShape
                ), contentAlignment = Alignment.Center
        ) {
            Text(
                text = step,
                color = TngdAppTheme.colors.tngdTextVeryLight,
                style = TngdAppTheme.typography.textLink
            )
        }
        Spacer(Modifier.width(16.dp))
        Text(
            text = desc, color = TngdAppTheme.colors.tngdTextStrong,
            style = TngdAppTheme.typography.small
        )
    }
}

/**
 * Emits its title, spacer and steps with no container of its own, so they rely on the caller's
 * Column to stack vertically.
 */
@Composable
private fun BottomSheetGuideHeader(i18n: ILprOnBoardingI18n) {
    Text(text = i18n.guideTitle, color = TngdAppTheme.colors.tngdTextStrong, style = TngdAppTheme.typography.subTitle)
    Spacer(Modifier.height(16.dp))
    // Step labels are literal digits, not i18n strings.
    GuideHeaderDescContent("1", i18n.guideDesc1)
    GuideHeaderDescContent("2", i18n.guideDesc2)
}

/**
 * Like the guide header, this emits loose children and must be called inside a vertical layout.
 */
@Composable
private fun BottomSheetBenefitContent(i18n: ILprOnBoardingI18n) {
    Text(text = i18n.benefitTitle, color = TngdAppTheme.colors.tngdTextStrong, style = TngdAppTheme.typography.subTitle)
    Spacer(Modifier.height(16.dp))
    BenefitsDescContent(i18n)
}

/**
 * Public entry point for the sheet. verticalScroll comes before padding, so the 30dp bottom
 * padding sits inside the scrolled content and is reached only at the end. rememberScrollState
 * keeps the scroll position across recompositions.
 */
@Composable
fun LprGuideBottomSheetContent(
    i18n: ILprOnBoardingI18n
) {
    Column(
        modifier = Modifier
            .testTag(INFORMATION_DRAWER_TEST_TAG)
            .verticalScroll(rememberScrollState())
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, bottom = 30.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // information
        BottomSheetGuideHeader(i18n)
        Spacer(Modifier.height(16.dp))

        // additional notes
        AdditionalNotesContent(i18n)

        // Equal 16dp spacers on both sides set the divider apart from the notes and benefits
        // sections.
        Spacer(Modifier.height(16.dp))
        Divider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 1.dp,
            color = TngdAppTheme.colors.tngdBorderMedium
        )
        Spacer(Modifier.height(16.dp))

        // Benefits
        BottomSheetBenefitContent(i18n)
    }
}



/**
 * Preview only, and excluded from the coverage report by the annotation. It fills the screen with
 * white so the sheet's light-tinted box stays visible.
 */
@ExcludeFromGeneratedJacocoReport
@Composable
@Preview
private fun Preview() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Created inside the composable because the preview strings need the current Context from
        // LocalContext.
        val i18n = LprIOnBoardingI18NPreview(LocalContext.current)
        LprGuideBottomSheetContent(i18n)
    }
}
