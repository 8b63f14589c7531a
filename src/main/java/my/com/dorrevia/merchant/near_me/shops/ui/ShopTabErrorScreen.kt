/*
 * Renders two full-screen error states for the shops tab: one for an unsupported location and one
 * for no matching shops. Each is a top-aligned column holding an illustration, a title and a
 * description, with the text taken from an IShopErrorI18n. The unsupported-location screen also
 * reports its display to NearMeMainTracker when it enters composition. A preview renders the
 * no-match screen with ShopErrorI18nFake, and a private helper opens a URL in WebViewMicroApp on
 * the current top activity.
 */
package my.com.dorrevia.merchant.near_me.shops.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.merchant.R
import my.com.dorrevia.merchant.near_me.main.NearMeMainTracker
import my.com.dorrevia.merchant.near_me.shops.ui.i18n.IShopErrorI18n
import my.com.dorrevia.merchant.near_me.shops.ui.i18n.ShopErrorI18nFake
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

@Composable
fun LocationNotFoundErrorComponent(i18n: IShopErrorI18n, mainTracker: NearMeMainTracker) {
    // Keyed on Unit, so the tracker call runs once when the component enters composition rather
    // than on every recomposition; it fires again only if the screen leaves and re-enters
    // composition.
    LaunchedEffect(Unit) {
        mainTracker.onUnsupportedLocationPageShow()
    }

    // Background comes before padding, so the white fill also covers the 16dp inset; fillMaxSize
    // then stretches the column over all available space.
    Column(
        modifier = Modifier
            .background(Color.White)
            .padding(16.dp)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painterResource(id = R.drawable.merchant_location_not_found_image),
            contentDescription = "",
            modifier = Modifier.padding(top = 40.dp),
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Both texts on this screen set TextAlign.Center, so multi-line strings stay centered; the
        // no-match screen's texts leave textAlign unset.
        Text(
            text = i18n.locationNotSupportedTitle,
            modifier = Modifier,
            color = cColor().tngdTextStrong,
            textAlign = TextAlign.Center,
            style = cTextStyle().title
        )

        Spacer(modifier = Modifier.height(8.dp))

        Text(
            text = i18n.locationNotSupportedDesc,
            modifier = Modifier,
            color = cColor().tngdTextMedium,
            textAlign = TextAlign.Center,
            style = cTextStyle().body
        )
    }
}

@Composable
fun NoShopsMatchersFoundErrorComponent(i18n: IShopErrorI18n) {
    // Same layout as the location screen, but filled with the themed light background instead of
    // plain white.
    Column(
        modifier = Modifier
            .background(cColor().tngdBackgroundLight)
            .padding(16.dp)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painterResource(id = R.drawable.merchant_file_not_found_image),
            contentDescription = "",
            modifier = Modifier.padding(top = 40.dp),
        )

        Spacer(modifier = Modifier.height(16.dp))

        Text(
            text = i18n.noMatchesFoundTitle,
            modifier = Modifier,
            color = cColor().tngdTextStrong,
            style = cTextStyle().subHeader,
        )

        // The gap here is 16dp, against 8dp between title and description on the location screen.
        Spacer(modifier = Modifier.height(16.dp))

        Text(
            text = i18n.noMatchesFoundDesc,
            modifier = Modifier,
            color = cColor().tngdTextMedium,
            style = cTextStyle().body
        )
    }
}

@Preview
@Composable
@ExcludeFromGeneratedJacocoReport
private fun Test() {
    // Uses the fake i18n so the preview renders without real localized strings.
    NoShopsMatchersFoundErrorComponent(ShopErrorI18nFake())
}

private fun openWebView(url: String) {
    // The top activity is looked up when the call is made and passed with the URL to
    // WebViewMicroApp.start.
    WebViewMicroApp.start(TopActivityProvider.getInstance().getTopActivity(), url)
}
