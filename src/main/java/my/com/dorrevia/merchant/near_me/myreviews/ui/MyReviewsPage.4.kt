package my.com.dorrevia.merchant.near_me.myreviews.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.ImageLoader
import my.com.dorrevia.merchant.api.navigation.IMerchantNavigator
import my.com.dorrevia.merchant.api.near_me.data.ValleRiaItem
import my.com.dorrevia.merchant.common.ui.SectionError
import my.com.dorrevia.merchant.near_me.myreviews.domain.MyReviewsEvents
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

// Card with a title and either an error view or a centered message.
@Composable
private fun MyReviewsSection(title: String, message: String,hasError:Boolean = false) {
    // Clip comes before background so the white fill is cut to the 8dp rounded corners; reversing
    // the order would paint square corners outside the clip.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .background(color = Color.White)
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                style = cTextStyle().subTitle,
                modifier = Modifier.fillMaxWidth()
            )
            Spacer(modifier = Modifier.height(16.dp))
            // The inner 12dp padding adds to the column's 16dp, so the message sits further in
            // than the title.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(12.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // hasError switches the body to SectionError, which is given the message text;
                // otherwise the same text is shown as a centered, lighter 14sp line, so one
                // message string serves both states.
                if (hasError){
                    SectionError(message)
                } else {
                    Text(
                        text = message,
                        modifier = Modifier.fillMaxWidth(),
                        style = cTextStyle().subTitle.copy(
                            color = cColor().tngdTextLight,
                            fontSize = 14.sp,
                            fontWeight = FontWeight(400),
                            textAlign = TextAlign.Center,
                        ),
                    )
                }

            }
        }
    }
}

/**
 * Same rounded white card layout as MyReviewsSection, but the body is the to-be-reviewed list
 * instead of a message.
 */
@Composable
private fun MyReviewsToBeReviewedSection(
    i18ns: MyReviewsI18ns,
    list: List<ValleRiaItem>,
    events: MyReviewsEvents,
    loader: ImageLoader,
    navigator: IMerchantNavigator,
    isEnabled: Boolean
) {
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .background(color = Color.White)
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = i18ns.pageI18n.toBeReviewedSectionTitle,
                style = cTextStyle().subTitle,
                modifier = Modifier.fillMaxWidth()
            )
            Spacer(modifier = Modifier.height(16.dp))
            // The list, events, image loader, navigator and isEnabled flag are passed through
            // unchanged; this section adds only the card, title and spacing.
            ValleRiaList(
                i18ns.toBeReviewedI18n,
                list, events, loader, navigator, isEnabled
            )
        }
    }
}
