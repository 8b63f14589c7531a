/*
 * Draws a Visa Click to Pay settings card with a title and logo row, a body text with tappable
 * links, a toggle switch, and a tinted box of security tips. The switch is stateless: its checked
 * value comes from the caller, and each toggle only goes back out through onToggleChange, so the
 * caller must store the new value and recompose. Link taps in the body go out through
 * onTextLinkClick. A global flag decides whether the title or the logo comes first, and the
 * preview shows the remembered state that callers need to supply.
 */
package my.com.dorrevia.funding.visa.dashboard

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
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import my.com.dorrevia.common.aliservice.amcs.visaCardEnhanceUiInitiativeSwitch
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.funding.R
import my.com.dorrevia.library_compose_ui.ui.BorderlessSwitchM3
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle
import my.com.dorrevia.uikit_v2.textlink.ui.TextLink

/**
 * A standalone 52dp switch with the same test tag as the switch inside VisaClickToPay, so tests
 * can use one tag to find either switch.
 */
@Composable
fun VisaCardSettingSwitchBtn(checked: Boolean, onToggleChange: (Boolean) -> Unit) {
    // The switch is controlled. It only looks different after the caller passes back a new checked
    // value.
    BorderlessSwitchM3(
        modifier = Modifier
            .testTag("visa_click_to_pay_switch")
            .requiredSize(52.dp),
        checked = checked,
        onCheckedChange = { onToggleChange(it) }
    )
}

/**
 * The modifier Boolean picks between two looks: an inset white card, or a flat borderless block
 * for placing inside another container.
 */
@Composable
fun VisaClickToPay(
    checked: Boolean,
    title: String,
    body: String,
    securityTips: String,
    onToggleChange: (Boolean) -> Unit,
    onTextLinkClick: (String) -> Unit,
    modifier: Boolean = false
) {
    // With modifier false, the card gets 16dp margins at its start and end. With modifier true, it
    // gets no extra margins and fills the full width.
    val cardPadding = if (modifier) Modifier else Modifier.padding(
        start = 16.dp,
        end = 16.dp
    )
    // Example: with modifier false, the card has 16dp side margins, 8dp corners and a white fill.
    // With modifier true, it has 0dp corners and a transparent fill, so it blends into the parent.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .then(cardPadding)
            .wrapContentHeight(),
        shape = RoundedCornerShape(
            if (modifier) 0.dp else 8.dp
        ),
        colors = CardDefaults.cardColors(
            containerColor = if (modifier) Color.Transparent else Color.White,
        )
    ) {
        // In the flat look, the column keeps only 16dp top and bottom padding, so the text lines
        // up with the parent's edges. The card look pads all four sides by 16dp.
        Column(
            modifier = if (modifier) Modifier.padding(
                top = 16.dp,
                bottom = 16.dp
            ) else Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The row puts the text column beside the switch, both aligned to the top.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The weights 0.8 and 0.15 share the row width between the text column and the
                // switch, about 84% to 16%. The 16dp end padding keeps the body text away from the
                // switch.
                Column(
                    modifier = Modifier
                        .padding(end = 16.dp)
                        .weight(0.8f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Title
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The same flag is checked twice, so the title and the logo swap places
                        // while the 16dp spacer stays between them.
                        if (visaCardEnhanceUiInitiativeSwitch) {
                            Text(
                                text = title,
                                style = cTextStyle().caption,
                                modifier = Modifier.testTag("visa_click_to_pay_title")
                            )
                        } else {
                            // The logo is shown at a fixed 20dp to match the caption line.
                            Image(
                                painter = painterResource(R.drawable.visa_click_to_pay_icon),
                                contentDescription = "Visa Click to Pay Logo",
                                modifier = Modifier.size(20.dp)
                            )
                        }
                        // This spacer is used in both orders, so the gap between title and logo is
                        // always 16dp.
                        Spacer(modifier = Modifier.width(16.dp))
                        if (visaCardEnhanceUiInitiativeSwitch) {
                            Image(
                                painter = painterResource(R.drawable.visa_click_to_pay_icon),
                                contentDescription = "Visa Click to Pay Logo",
                                modifier = Modifier.size(20.dp)
                            )
                        } else {
                            // Both title branches use the same test tag, so tests find the title
                            // whatever the flag is set to.
                            Text(
                                text = title,
                                style = cTextStyle().caption,
                                modifier = Modifier.testTag("visa_click_to_pay_title")
                            )
                        }
                    }

                    // An 8dp gap separates the title row from the body.
                    Spacer(modifier = Modifier.height(8.dp))

                    // Body
                    TextLink(
                        text = body,
                        style = cTextStyle().xSmall.copy(color = cColor().tngdTextLight),
                        onAnnotationClick = { url, _ -> onTextLinkClick(url) },
                        textTestTag = "visa_click_to_pay_body"
                    )
                }

                // Switch
                BorderlessSwitchM3(
                    modifier = Modifier
                        .weight(0.15f)
                        .testTag("visa_click_to_pay_switch")
                        .requiredSize(32.dp),
                    checked = checked,
                    onCheckedChange = { onToggleChange(it) }
                )
            }

            // A 16dp gap separates the text and switch row from the security tips box.
            Spacer(modifier = Modifier.height(16.dp))

            // Security Tips Container
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .background(cColor().tngdBackgroundLightBlue),
                contentAlignment = Alignment.TopStart
            ) {
                // The 8dp horizontal and 4dp vertical padding keep the text off the box's rounded,
                // clipped edges.
                Text(
                    text = securityTips,
                    style = cTextStyle().xSmall.copy(color = cColor().tngdBrandTngdBlue),
                    modifier = Modifier.padding(
                        horizontal = 8.dp,
                        vertical = 4.dp
                    )
                )
            }
        }
    }
}

/**
 * This preview is left out of coverage reports, and it only renders in the tooling.
 */
@Preview
@ExcludeFromGeneratedJacocoReport
@Composable
fun VisaClickToPayPreview() {
    // Local state stands in for the caller's state, so toggling the switch in interactive preview
    // flips it.
    var checked by remember { mutableStateOf(false) }
    // The body string carries markup after its visible text, which TextLink reads to find the
    // tappable links. The link taps go to an empty handler here.
    VisaClickToPay(
        checked = checked,
        title = "Visa Click to Pay",
        body = "Checkout and pay online securely when you see this icon. Learn more\$\$\$57,10:::https://support.example/webform/:::#0064FF:::0:::0",
        securityTips = "For security, your request will be updated within 24 hours. We will update you via push notification.",
        onToggleChange = {
            checked = it
        },
        onTextLinkClick = {},
    )
}
