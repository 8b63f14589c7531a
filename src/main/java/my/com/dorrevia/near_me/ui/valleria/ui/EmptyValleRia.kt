/*
 * Renders the empty state of the pending-review list: an illustration, then a title and a
 * description taken from the supplied i18n object, then a full-width pill button. Tapping the
 * button only forwards the ExploreNow one-time event through sendUiEvent, so whoever handles that
 * event decides what happens next. The composable holds no state of its own.
 */
package my.com.dorrevia.near_me.ui.valleria.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.near_me.R
import my.com.dorrevia.near_me.ui.valleria.domain.ValleRiaOneTimeEvent
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

/**
 * Content is stacked from the top inside 16 dp of padding rather than centred vertically, so the
 * image starts 18 dp below the padded edge.
 */
@Composable
fun ValleRiaScreenEmptyOrderHistory(sendUiEvent: (UiEvent) -> Unit, i18n: IToBeReviewedI18n) {
    Column(
        modifier = Modifier.fillMaxSize().padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.height(18.dp))
        Image(
            painter = painterResource(R.drawable.near_me_order_history_empty_icon),
            contentDescription = null,
            modifier = Modifier.size(208.dp)
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = i18n.emptyTitle,
            color = cColor().tngdTextStrong,
            style = cTextStyle().subHeader
        )
        Spacer(modifier = Modifier.height(16.dp))
        // Centre alignment affects the lines inside the description when it wraps. The title is
        // centred only as a whole block by the column.
        Text(
            text = i18n.emptyDesc,
            color = cColor().tngdTextMedium,
            textAlign = TextAlign.Center,
            style = cTextStyle().body
        )
        Spacer(modifier = Modifier.height(24.dp))
        // The 24 dp corner radius is half of the 48 dp height, which gives fully rounded ends. The
        // fill is a fixed colour literal, not a theme colour.
        Box(
            Modifier
                .fillMaxWidth()
                .height(48.dp)
                .background(Color(0xFF335AB9), RoundedCornerShape(24.dp))
                .clickableWithoutRipple {
                    sendUiEvent(ValleRiaOneTimeEvent.ExploreNow)
                },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = i18n.exploreNow,
                color = cColor().tngdBackgroundDefault,
                style = cTextStyle().subTitle
            )
        }
    }
}
