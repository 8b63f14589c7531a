package my.com.dorrevia.funding.visa.dashboard.fxrates.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.visa.dashboard.fxrates.IVisaFxRateDashboardI18n
import my.com.dorrevia.funding.visa.dashboard.fxrates.model.mvi.FxRateDashboardState
import my.com.dorrevia.funding.visa.dashboard.fxrates.model.mvi.VisaFxRateDashboardEvents
import my.com.dorrevia.funding.visa.dashboard.i18n.IEnableSettingBannerI18n
import my.com.dorrevia.funding.visa.dashboard.tracker.VisaDashboardBannerTracker
import my.com.dorrevia.funding.visa.model.VisaCardEnableSettingBannerItemModel
import my.com.dorrevia.uikit_v2.common.domain.modal.TextStyleVersion
import my.com.dorrevia.uikit_v2.common.ui.TngdTheme
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

/**
 * Forwards every argument unchanged to the content composable; the public entry point below adds
 * the theme around it.
 */
@Composable
private fun FxRateDashboardMainScreen(
  state: FxRateDashboardState,
  events: VisaFxRateDashboardEvents,
  i18n: IVisaFxRateDashboardI18n,
  overseaI18n: IEnableSettingBannerI18n,
  overseaBannerItemModel: VisaCardEnableSettingBannerItemModel,
  tracker: VisaDashboardBannerTracker,
) {
  VisaFxRateDashboardMainScreenContent(state, events, i18n, overseaI18n, overseaBannerItemModel, tracker)
}

@Composable
fun FxRateDashboardScreen(
  state: FxRateDashboardState,
  events: VisaFxRateDashboardEvents,
  i18n: IVisaFxRateDashboardI18n,
  overseaI18n: IEnableSettingBannerI18n,
  overseaBannerItemModel: VisaCardEnableSettingBannerItemModel,
  tracker: VisaDashboardBannerTracker,
) {
  // The theme wraps the whole screen so that cColor() and cTextStyle() in the content read the
  // VERSION_1 text styles.
  TngdTheme(TextStyleVersion.VERSION_1) {
    FxRateDashboardMainScreen(state, events, i18n, overseaI18n, overseaBannerItemModel, tracker)
  }
}

/**
 * indicative hint text
 */
@Composable
fun IndicativeHintText(i18n: IVisaFxRateDashboardI18n) {
  // Modifier order matters here: the first padding sits outside the background, so it spaces the
  // box from its neighbours, while the last padding sits inside the tinted rounded box around the
  // icon and text.
  Row(
    modifier = Modifier
      .padding(
        top = 8.dp,
        bottom = 20.dp
      )
      .background(
        color = Color(
          0xFFECF3FF
        ),
        shape = RoundedCornerShape(8.dp)
      )
      .fillMaxWidth()
      .wrapContentHeight()
      .padding(
        horizontal = 16.dp,
        vertical = 8.dp
      ),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically
  ) {
    // Color.Unspecified turns off tinting, so the drawable keeps its own colours.
    Icon(
      modifier = Modifier
        .width(16.dp)
        .height(16.dp),
      painter = painterResource(R.drawable.exchange_rate_info),
      contentDescription = "",
      tint = Color.Unspecified
    )
    Spacer(
      modifier = Modifier
        .width(8.dp)
    )
    // weight(1f) gives the text only the width left after the 16dp icon and 8dp spacer, so a long
    // hint wraps onto more lines instead of pushing the icon out of the row.
    Text(
      text = i18n.getPageHint(),
      modifier = Modifier
        .weight(1f)
        .wrapContentHeight(),
      color = cColor().tngdBrandTngdBlue,
      style = cTextStyle().xSmall,
    )
  }
}
