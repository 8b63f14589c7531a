package my.com.dorrevia.payment.consolidated

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme

/**
 * The new designs of the consolidated page's cross-border banners, scan and pay. In no file:
 * written from `HomeCosolidatedCrossBoardBanner`, which draws them inside its banner box, with the
 * banner texts (`IHomeConsolidateBottomBannerI18n`).
 */
@Composable
fun HomeConsolidateBottomBannerScan(i18n: IHomeConsolidateBottomBannerI18n, onViewAllCountries: () -> Unit) {
    Column(
        modifier = Modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = i18n.scanPayDescription(),
            color = cColor().tngdTextStrong,
            textAlign = TextAlign.Center,
            style = cTextStyle().small,
            maxLines = 2,
        )
        Text(
            text = i18n.viewAllCountries(),
            modifier = Modifier.clickable { onViewAllCountries() },
            color = cColor().tngdTextStrong,
            style = cTextStyle().small.copy(textDecoration = TextDecoration.Underline),
        )
    }
}

@Composable
fun HomeConsolidateBottomBannerPay(i18n: IHomeConsolidateBottomBannerI18n) {
    Text(
        text = i18n.tapHereToPayOverseas(),
        modifier = Modifier.padding(horizontal = 16.dp),
        color = cColor().tngdTextStrong,
        textAlign = TextAlign.Center,
        style = cTextStyle().small,
    )
}

/**
 * Draws the page's banner ([HomeConsolidatedCrossBoardBanner], of the event [state] holds) in the
 * consolidated page's bottom banner view; a tap or swipe on it goes to [action].
 */
fun ComposeView.showConsolidatedBanner(state: State<HomeConsolidatedBannerEvent?>, action: (String) -> Unit) {
    setContent { TngdAppTheme { HomeConsolidatedCrossBoardBanner(state, action) } }
}
