package my.com.dorrevia.funding.visa.dashboard.fxrates.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import my.com.dorrevia.ewallet.library.ui.R
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

/**
 * Top bar row: back icon, a 16dp gap, the optional title, another 16dp gap, then the caller's
 * trailing content. With the defaults it shows only the back icon.
 */
@Composable
fun ComposeTopBar(title: String = "", onBackClick: () -> Unit = {}, content: @Composable RowScope.() -> Unit = {}) {
    // IntrinsicSize.Min sizes the row to its tallest child. statusBarsPadding comes after
    // background, so the brand colour also fills the status bar area.
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
                .background(cColor().tngdBrandTngdBlue)
                .statusBarsPadding(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier =
                Modifier
                    .clickableWithoutRipple {
                        // The modifier is applied before padding, so the 16dp start inset is also
                        // part of the click area.
                        onBackClick()
                    }.padding(start = 16.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            Icon(
                painter = painterResource(R.drawable.back),
                contentDescription = "",
                modifier =
                    Modifier
                        .size(24.dp),
                tint = cColor().tngdBackgroundDefault,
            )
        }
        Spacer(Modifier.width(16.dp))
        // With an empty title no weighted Text is added, so content sits right after the two
        // spacers instead of at the far end.
        if (title.isNotEmpty()) {
            // weight(1f) takes all leftover width, pushing content to the row's end.
            Text(
                text = title,
                modifier =
                    Modifier
                        .weight(1f),
                color = cColor().tngdTextVeryLight,
                style = cTextStyle().subTitle,
            )
        }
        Spacer(Modifier.width(16.dp))
        content()
    }
}
