package my.com.dorrevia.funding.visa.dashboard.fxrates.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.visa.dashboard.i18n.IEnableSettingBannerI18n
import my.com.dorrevia.uikit_v2.button.model.CButton
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

/**
 * Banner card that invites the user to enable overseas spending: an icon, title, content text,
 * an enable button and a close icon.
 */
@Composable
fun OverseasSpendingCard(
    onEnableClick: () -> Unit,
    onCloseClick: () -> Unit,
    i18n: IEnableSettingBannerI18n
) {
    Box(
        modifier = Modifier
            .padding(horizontal = 16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The background is applied before padding, so the yellow rounded area includes the 14dp
        // inset. The outer Box's padding stays outside it as a plain margin.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = cColor().tngdBackgroundLightYellow,
                    shape = RoundedCornerShape(8.dp)
                )
                .padding(14.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Icon column
                Column(
                    modifier = Modifier
                        .wrapContentSize()
                        .align(Alignment.CenterVertically),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // A null contentDescription means accessibility services treat the icon as
                    // decorative and skip it.
                    Image(
                        painter = painterResource(id = R.drawable.fund_ic_oversea_spending_icon),
                        contentDescription = null,
                        modifier = Modifier
                            .wrapContentSize()
                    )
                }

                Spacer(modifier = Modifier.width(16.dp))

                // Text and button column
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = i18n.bannerTitle,
                            style = cTextStyle().smallTitle
                        )
                        // The weighted spacer takes any width the title leaves unused within its
                        // row.
                        Spacer(modifier = Modifier.weight(1f))
                    }

                    Spacer(modifier = Modifier.height(8.dp))

                    Text(
                        text = i18n.bannerContent,
                        style = cTextStyle().xSmall
                    )

                    Spacer(modifier = Modifier.height(16.dp))

                    // Both callbacks are passed through unchanged. The card keeps no state, so the
                    // caller decides whether it stays visible after either click.
                    CButton.Primary.Small(
                        text = i18n.bannerButton,
                        onClick = onEnableClick)
                }

                // With wrapContentSize and the Row's Top alignment, the close icon sits in the
                // top-right corner of the card.
                Column(
                    modifier = Modifier.wrapContentSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The clickable modifier comes after size, so the tap target is exactly the
                    // 24dp icon.
                    Image(
                        painter = painterResource(id = my.com.dorrevia.common.R.drawable.common_black_close),
                        contentDescription = "Close",
                        modifier = Modifier
                            .size(24.dp  )
                            .clickable(onClick = onCloseClick)
                    )
                }
            }
        }
    }
}
