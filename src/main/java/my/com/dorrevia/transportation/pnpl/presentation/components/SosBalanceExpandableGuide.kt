/*
 * Draws a collapsible guide for the SOS Balance screen: a tinted header row with a title and
 * chevron, and below it three bullet descriptions taken from the i18n source. One remembered
 * boolean drives everything. Tapping the header flips it, which animates the chevron's rotation
 * and slides the bullet panel in or out. Only the transition to expanded reports a click to
 * SOSBalanceTracker. A private bullet row lays out each description, and an IDE preview stacks two
 * guides.
 */
package my.com.dorrevia.transportation.pnpl.presentation.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.transportation.pnpl.presentation.i18n.ISOSBalanceI18n
import my.com.dorrevia.transportation.pnpl.presentation.i18n.SOSBalanceI18nPreview
import my.com.dorrevia.transportation.pnpl.presentation.tracker.SOSBalanceTracker
import my.com.dorrevia.uikit_v2.R
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

/**
 * Expandable guide component for SOS Balance screen explaining eligibility requirements.
 *
 * Displays a clickable header with the dropdown title and a chevron icon.
 * When clicked, shows/hides three bullet points with explanation text;
 * expanding it reports the click to the tracker.
 *
 * @param i18n Internationalization instance for localized text strings
 * @param initiallyExpanded Initial expansion state (defaults to true)
 */
@Composable
fun SosBalanceExpandableGuide(
    i18n: ISOSBalanceI18n,
    initiallyExpanded: Boolean = true
) {
    // remember has no keys, so initiallyExpanded is read only on the first composition. Later
    // changes to the argument are ignored, and the tap handler owns the state from then on.
    val isExpanded = remember { mutableStateOf(initiallyExpanded) }

    // The test tags on the container, header and content are the hooks UI tests use to find and
    // click these parts, so renaming them breaks those lookups.
    Column(
        modifier = Modifier
            .testTag("sos_balance_guide_container")
    ) {
        // Clickable Header
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(cColor().tngdBackgroundLightBlue)
                .testTag("sos_balance_guide_header")
                .clickableWithoutRipple {
                    // The state is flipped before it is checked, so the check below sees the new
                    // value.
                    isExpanded.value = !isExpanded.value
                    // Because the check uses the post-toggle value, the tracker fires only on
                    // collapsed to expanded. A guide that starts expanded reports nothing until it
                    // is collapsed and reopened, and collapsing never reports.
                    if (isExpanded.value) {
                        // Called directly inside the click lambda rather than during composition,
                        // so recompositions do not trigger duplicate tracking events.
                        SOSBalanceTracker.onReasonsNotEligibleClick()
                    }
                }
                .padding(16.dp)
        ) {
            // SpaceBetween pins the title to the start and the chevron to the end, whatever the
            // title length.
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // The title text comes straight from i18n.dropdownTitle with the small title style
                // recoloured, so only the i18n source changes the wording.
                Text(
                    text = i18n.dropdownTitle,
                    style = cTextStyle().smallTitle.copy(
                        color = cColor().tngdTextStrong
                    )
                )
                
                // Chevron Icon with rotation animation
                val rotation by animateFloatAsState(
                    targetValue = if (isExpanded.value) 0f else 180f,
                    animationSpec = tween(durationMillis = 300),
                    label = "dropdown_rotation"
                )
               // The angle animates over 300 ms to 0° when expanded and 180° when collapsed. A
               // single drawable therefore serves both states.
               Icon(
                   painter = painterResource(R.drawable.tngd_outlined_chevron_up),  // Use rotation for expand/collapse
                   contentDescription = null,
                   modifier = Modifier.rotate(rotation),
                   tint = cColor().tngdTextActive
               )

            }
        }

        // Expandable Bullet Points
        AnimatedVisibility(
            visible = isExpanded.value,
            enter = expandVertically(),
            exit = shrinkVertically()
        ) {
            // Uses the same background as the header, so the two read as one panel. spacedBy puts
            // 12 dp only between bullets, not before the first or after the last.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(cColor().tngdBackgroundLightBlue)
                    .testTag("sos_balance_guide_content")
                    .padding(
                        horizontal = 16.dp,
                        vertical = 8.dp
                    ),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Bullet Point 1
                BulletPoint(
                    description = i18n.dropdownDescOne
                )

                // Bullet Point 2
                BulletPoint(
                    description = i18n.dropdownDescTwo
                )

                // Bullet Point 3
                BulletPoint(
                    description = i18n.dropdownDescThree
                )
            }
        }
    }
}

/**
 * Reusable bullet point component for the expandable guide.
 *
 * @param description Bullet point text
 */
@Composable
private fun BulletPoint(
    description: String
) {
    // Top alignment keeps the bullet beside the first line when a description wraps.
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Bullet marker
        Text(
            text = "•",
            style = cTextStyle().small.copy(
                color = cColor().tngdTextStrong
            )
        )
        
        // Description text
        Text(
            text = description,
            style = cTextStyle().small.copy(
                color = cColor().tngdTextStrong
            ),
            modifier = Modifier.weight(1f)
        )
    }
}

/**
 * Preview for development IDE only.
 * Shows two instances of the guide.
 */
@ExcludeFromGeneratedJacocoReport
@Preview
@Composable
private fun PreviewExpandableGuide() {
    // Stacks two guides so both appear in one preview frame.
    Column {
        // Expanded by default
        SosBalanceExpandableGuide(
            i18n = SOSBalanceI18nPreview()
        )
        
        // The 16 dp gap keeps the two previewed guides visually separate.
        Spacer(modifier = Modifier.height(16.dp))
        
        // Initial state taken from remembered state
        val isCollapsed = remember { androidx.compose.runtime.mutableStateOf(true) }
        // isCollapsed holds true and is passed as initiallyExpanded, so this instance also starts
        // expanded.
        SosBalanceExpandableGuide(
            i18n = SOSBalanceI18nPreview(),
            initiallyExpanded = isCollapsed.value
        )
    }
}
