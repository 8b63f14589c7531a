/*
 * Renders a full-screen prompt asking the user to turn on location, built from a Scaffold whose
 * top bar and body share the same NearMeEvents and NearMeI18ns. NearMeGpsRationalePage records a
 * tracker event when the page first appears and wires the back button, while GpsRationaleContent
 * lays out an illustration, title, subtitle and one settings button. Both user actions run in the
 * same order: a UI event goes out through events.sendUiEvent, then the matching tracker call runs.
 * The two Boolean flags only affect the settings button, which passes them unchanged into the
 * OpenGpsSettings event.
 */
package my.com.dorrevia.merchant.near_me.main.ui.gps

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.merchant.R
import my.com.dorrevia.merchant.common.ui.TopNaviBar
import my.com.dorrevia.merchant.common.ui.i18n.NearMeGpsI18nPreview
import my.com.dorrevia.merchant.common.ui.i18n.NearMeI18nPreview
import my.com.dorrevia.merchant.common.ui.i18n.NearMeI18ns
import my.com.dorrevia.merchant.near_me.main.data.model.NearMeEvents
import my.com.dorrevia.merchant.near_me.main.data.model.NearMeGpsEvent
import my.com.dorrevia.merchant.near_me.main.data.model.NearMeOneTimeEvent
import my.com.dorrevia.uikit_v2.button.model.CButton
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentAttr
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentSize
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

@Composable
fun NearMeGpsRationalePage(
    events: NearMeEvents,
    i18ns: NearMeI18ns,
    shouldShowRationale: Boolean = false,
    shouldShowSettings: Boolean = false,
) {
    // Keyed on Unit, so the show event is tracked once when the page enters composition and not
    // again on recomposition.
    LaunchedEffect(Unit) {
        events.mainTracker.onLocationRationaleShow()
    }
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .background(cColor().tngdBackgroundDefault),
        topBar = {
            TopNaviBar(title = i18ns.mainI18n.pageTitle, onBackClick = remember(events) { {
                // The lambda is remembered with events as its key, so the top bar gets the same
                // callback across recompositions; navigation back home is requested before the tap
                // is tracked.
                events.sendUiEvent(NearMeOneTimeEvent.BackToHome)
                events.mainTracker.onLocationRationaleClickBack()
            } })
        },
        content = {
            GpsRationaleContent(
                values = it,
                events = events,
                i18ns = i18ns,
                shouldShowRationale = shouldShowRationale,
                shouldShowSettings = shouldShowSettings,
            )
        }
    )
}

@Composable
fun GpsRationaleContent(
    values: PaddingValues,
    events: NearMeEvents,
    i18ns: NearMeI18ns,
    shouldShowRationale: Boolean = false,
    shouldShowSettings: Boolean = false,
) {
    // The Scaffold's padding is marked as consumed rather than applied, so inset-aware children
    // inside do not add that space again; the only padding applied here is the fixed 16 dp.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp)
            .consumeWindowInsets(values)
            .background(cColor().tngdBackgroundDefault),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.height(40.dp))
        Image(
            painter = painterResource(R.drawable.merchant_visual_no_location),
            contentDescription = "",
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = i18ns.gpsI18n.gpsPageTitle,
            textAlign = TextAlign.Center,
            style = cTextStyle().subHeader,
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = i18ns.gpsI18n.gpsPageSubtitle,
            style = cTextStyle().body.copy(
                color = cColor().tngdTextMedium,
                textAlign = TextAlign.Center,
            ),
        )
        Spacer(modifier = Modifier.height(24.dp))
        CButton.Secondary.Medium(
            attr = ComponentAttr(size = ComponentSize.MatchParent),
            text = i18ns.gpsI18n.gpsPageCta,
            onClick = remember(events, shouldShowRationale, shouldShowSettings) { {
                // Both flags are remember keys, so a change in either one rebuilds this lambda.
                // For example, if shouldShowSettings turns true after the first composition, the
                // event carries true rather than the false captured earlier.
                events.sendUiEvent(NearMeGpsEvent.OpenGpsSettings(shouldShowRationale, shouldShowSettings))
                events.mainTracker.onLocationRationaleClickSettingsCta()
            } },
        )
    }
}

@ExcludeFromGeneratedJacocoReport
@Composable
@Preview(widthDp = 320)
private fun NearMeGpsRationalePagePreview() {
    // Uses the preview i18n objects and a default NearMeEvents, so both flags keep their false
    // defaults.
    val i18ns = NearMeI18ns(mainI18n = NearMeI18nPreview(), gpsI18n = NearMeGpsI18nPreview())
    NearMeGpsRationalePage(
        events = NearMeEvents(),
        i18ns = i18ns,
    )
}
