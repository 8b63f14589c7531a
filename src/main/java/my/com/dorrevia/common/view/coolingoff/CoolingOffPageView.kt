/*
 * Shows a full-screen notice that an action was blocked by a cooling-off period, built from a
 * CoolingOffModel and two click callbacks. The outer column splits the screen into a scrolling
 * content area that takes all height left over and a fixed button block below it. The content
 * shows an illustration, the model's title and description, then a card that lists each subDesc
 * entry as a bulleted row. The two buttons pass taps to onPrimaryClick and onSecondaryClick, and
 * the page keeps no state of its own apart from the remembered scroll position.
 */
package my.com.dorrevia.common.view.coolingoff

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import my.com.dorrevia.common.R
import my.com.dorrevia.uikit_v2.button.model.CButton
import my.com.dorrevia.uikit_v2.button.model.CButtonState
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentAttr
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

@Composable
@Preview(showBackground = true)
fun CoolingOffPageView(
    model: CoolingOffModel = CoolingOffModel(
        title = "Action unsuccessful due to cooling-off period",
        desc = "For security, you'll need to wait up to 48 hours to try this action again.",
        subTitle = "Cooling-off period happens when:",
        subDesc = listOf(
            "You increased your transaction limit",
            "You updated your sensitive account details",
            "You made more payments or transfers than usual."
        ),
        primaryStr = "Close",
        secondaryStr = "Learn More"
    ),
    onPrimaryClick: () -> Unit = {},
    onSecondaryClick: () -> Unit = {}
) {
    // This padding wraps both the scroll area and the buttons, so the buttons sit 16dp from each
    // side and 8dp above the bottom edge.
    Column(
        Modifier
            .fillMaxSize()
            .background(cColor().tngdBackgroundDefault)
            .padding(start = 16.dp, top = 32.dp, end = 16.dp, bottom = 8.dp)
    ) {
        // weight(1f) gives this column all the height the button column leaves free, so long
        // content scrolls instead of pushing the buttons off screen. statusBarsPadding adds the
        // status bar inset on top of the outer 32dp top padding.
        Column(
            modifier = Modifier
                .statusBarsPadding()
                .weight(1f)
                .verticalScroll(rememberScrollState())
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp, bottom = 8.dp),
                contentAlignment = Alignment.Center
            ) {
                // A fixed 208dp square, centred across the full width by the enclosing Box.
                Image(
                    painter = painterResource(id = R.drawable.common_cooling_off_head_icon),
                    modifier = Modifier.size(208.dp),
                    contentDescription = "Img"
                )
            }

            Text(
                text = model.title,
                style = cTextStyle().subHeader,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                textAlign = TextAlign.Center
            )

            Text(
                text = model.desc,
                color = cColor().tngdTextMedium,
                style = cTextStyle().body,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp, bottom = 8.dp)
            )
            // The card is always drawn. When subDesc is empty it shows only the subtitle and a 4dp
            // spacer.
            Card(Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(8.dp),
                backgroundColor = cColor().tngdBackgroundLight,
                elevation = 0.dp,
                content = {
                    Column(modifier = Modifier.padding(16.dp)) {
                        Text(
                            text = model.subTitle,
                            modifier = Modifier,
                            color = cColor().tngdTextStrong,
                            style = cTextStyle().textLink
                        )
                        Column {
                            Spacer(modifier = Modifier.height(4.dp))
                            // Builds one row per string, in list order. For example, the three
                            // preview strings give three rows, each with 4dp bottom padding.
                            model.subDesc.forEach {
                                // Top alignment makes wrapped text start at the row's top. The
                                // bullet overrides this with CenterVertically, so beside
                                // multi-line text the dot sits at the row's vertical middle, not
                                // beside the first line.
                                Row(Modifier.fillMaxWidth().padding(bottom = 4.dp), verticalAlignment = Alignment.Top) {
                                    Spacer(modifier = Modifier.width(5.dp))
                                    // bullet dot
                                    Box(
                                        Modifier
                                            .size(4.dp)
                                            .align(Alignment.CenterVertically)
                                            .background(cColor().tngdTextSemiStrong, CircleShape)
                                    )
                                    // The 5dp spacers on both sides of the 4dp dot make the bullet
                                    // column 14dp wide.
                                    Spacer(modifier = Modifier.width(5.dp))
                                    // weight(1f) gives the text all the remaining row width, so
                                    // long entries wrap instead of overflowing.
                                    Text(
                                        modifier = Modifier.weight(1f),
                                        text = it,
                                        color = cColor().tngdTextSemiStrong,
                                        style = cTextStyle().xSmall,
                                    )
                                }
                            }
                        }
                    }
                })

        }
        Column(modifier = Modifier.fillMaxWidth()) {
            // Fills the width. The lambda calls onPrimaryClick at tap time.
            CButton.Primary.Large(
                ComponentAttr(
                    modifier = Modifier.fillMaxWidth()
                ), text = model.primaryStr, onClick = { onPrimaryClick() }
            )
            Spacer(modifier = Modifier.height(16.dp))
            // A tertiary button in the ActiveBlue state, placed 16dp below the primary button,
            // that forwards taps to onSecondaryClick.
            CButton.Tertiary.Large(
                ComponentAttr(
                    modifier = Modifier.fillMaxWidth()
                ),
                state = CButtonState.Tertiary.ActiveBlue,
                text = model.secondaryStr,
                onClick = { onSecondaryClick() }
            )
        }
    }


}
