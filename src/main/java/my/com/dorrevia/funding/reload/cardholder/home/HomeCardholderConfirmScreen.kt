/*
 * Renders a full-screen confirmation with Yes and No actions for a card, showing a shared
 * illustration and translated copy, then a banner with the card's logo and masked number.
 * HomeCardholderConfirmScreen builds a Scaffold whose back navigation and footer label depend on
 * state.cancelable, and fills its scrolling body with CommonCardholderPopupBody followed by
 * Banner. The screen holds no state of its own: strings come from the i18n object, card data from
 * the view model's UIState, and every action goes back to the caller through the three lambdas. A
 * preview composes it with mock translations and a sample state.
 */
package my.com.dorrevia.funding.reload.cardholder.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import my.com.dorrevia.common.multilingual.translator.MockTranslateEngine
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.reload.cardholder.genernal.ConfirmCardholderDialogI18n
import my.com.dorrevia.ewallet.library.ui.R as LibraryR
import my.com.dorrevia.uikit_v2.button.model.CButton
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentAttr
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentSize
import my.com.dorrevia.uikit_v2.common.ui.AnnotatedText
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle
import my.com.dorrevia.uikit_v2.stickybutton.CStickyBtn
import my.com.dorrevia.uikit_v2.topnavi.model.CTopNaviBar
import my.com.dorrevia.uikit_v2.topnavi.model.TopNaviTestTags

/**
 * Stateless entry point; the caller recomposes it with a new UIState and decides what onBackClick,
 * onYesClick and onNoClick do.
 */
@Composable
fun HomeCardholderConfirmScreen(
    i18n: HomeCardholderConfirmI18n,
    state: HomeCardholderConfirmViewModel.UIState,
    onBackClick: () -> Unit,
    onYesClick: () -> Unit,
    onNoClick: () -> Unit
) {
    // state.cancelable is read in two places: when false, the top bar gets a null navigation click
    // and the sticky footer gets no bottom content, so only the Yes and No handlers are wired to
    // actions.
    Scaffold(
        topBar = {
            CTopNaviBar.General(
                title = "",
                tags =
                    TopNaviTestTags("backButton"),
                style = CTopNaviBar.ColorStyle.LIGHT,
                onNavigationClick = if (state.cancelable) onBackClick else null
            )
        },
        bottomBar = {
            CStickyBtn.CStickyFooter(
                primaryButton = {
                    CButton.Primary.Large(
                        attr = ComponentAttr(
                            widthSize = ComponentSize.MatchParent
                        ),
                        text = i18n.ctaYes,
                        onClick = onYesClick
                    )
                },
                secondaryButton = {
                    CButton.Secondary.Large(
                        attr = ComponentAttr(
                            widthSize = ComponentSize.MatchParent
                        ),
                        text = i18n.ctaNo,
                        onClick = onNoClick
                    )
                },
                bottomContent = if (state.cancelable) {
                    {
                        // Composed only when cancelable is true; with cancelable false,
                        // bottomContent is null and no footer label is drawn.
                        Text(
                            text = i18n.footerLabel,
                            color = cColor().tngdTextSemiStrong,
                            style = cTextStyle().xSmall
                        )
                    }
                } else null
            )
        },
        containerColor = cColor().tngdBackgroundDefault
    ) {
        // Scaffold's inner padding is applied first so the content clears the top bar and sticky
        // footer, then the 16dp side inset; verticalScroll comes last, so scrolling happens inside
        // that inset area and tall content stays reachable on short screens.
        Column(
            modifier = Modifier
                .padding(it)
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Fixed 48dp gap between the top bar and the illustration.
            Spacer(modifier = Modifier.height(48.dp))
            // Because CommonCardholderPopupBody is a ColumnScope extension, its children go
            // straight into this Column and inherit its centre alignment;
            // HomeCardholderConfirmI18n is passed where ConfirmCardholderDialogI18n is expected,
            // so it has to remain a subtype of it.
            CommonCardholderPopupBody(i18n)
            Banner(state, i18n)
        }
    }
}

@Composable
private fun Banner(
    state: HomeCardholderConfirmViewModel.UIState,
    i18n: HomeCardholderConfirmI18n
) {
    // Modifier order matters here: the first padding leaves 16dp below, outside the rounded
    // background, and the second padding insets the logo and text 16dp inside it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp)
            .background(
                color = cColor().tngdBackgroundLight,
                shape = RoundedCornerShape(8.dp)
            )
            .padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The test tag is the drawable resource id as text, so a test can check which logo the
        // state selected.
        Image(
            modifier = Modifier
                .size(32.dp)
                .testTag(state.cardLogoRes.toString()),
            painter = painterResource(state.cardLogoRes),
            contentDescription = ""
        )
        Spacer(modifier = Modifier.width(12.dp))
        // Label above value, 8dp apart; the value is shown exactly as supplied in
        // maskedCardNumber.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = i18n.cardNumber,
                color = cColor().tngdTextMedium,
                style = cTextStyle().xSmall
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = state.maskedCardNumber,
                color = cColor().tngdTextStrong,
                style = cTextStyle().caption
            )
        }
    }
}

/**
 * Shared body, public so other cardholder dialogs can reuse it; it needs a ColumnScope receiver
 * and draws no container of its own.
 */
@Composable
fun ColumnScope.CommonCardholderPopupBody(
    i18n: ConfirmCardholderDialogI18n
) {
    Image(
        modifier = Modifier.size(200.dp),
        painter = painterResource(R.drawable.fund_cardholder_visual),
        contentDescription = null
    )
    Text(
        text = i18n.title,
        style = cTextStyle().subHeader,
        textAlign = TextAlign.Center
    )
    Spacer(modifier = Modifier.height(16.dp))
    // The arguments after textColor are positional, so their order must match AnnotatedText's
    // parameter list exactly.
    AnnotatedText(
        modifier = Modifier,
        text = i18n.body,
        style = cTextStyle().body.copy(textAlign = TextAlign.Center),
        textColor = cColor().tngdTextMedium,
        cTextStyle().body,
        cColor().tngdTextMedium,
        false,
        false,
        Int.MAX_VALUE
    )
    Spacer(modifier = Modifier.height(5.dp))
    // Both brand logos are always drawn, whatever card the state holds.
    Row(verticalAlignment = Alignment.Top) {
        Image(
            painter = painterResource(R.drawable.visa),
            contentDescription = null,
            modifier = Modifier.size(32.dp)
        )
        Image(
            painter = painterResource(LibraryR.drawable.kit_master_logo_square),
            contentDescription = null,
            modifier = Modifier.size(32.dp)
        )
    }
    // Matches the 5dp gap above the logo row.
    Spacer(modifier = Modifier.height(5.dp))
}

/**
 * Design-time preview only, excluded from coverage reports.
 */
@ExcludeFromGeneratedJacocoReport
@Composable
@Preview
fun PreviewHomeCardholderConfirmScreen() {
    val i18n = HomeCardholderConfirmI18n(
        translateEngine = MockTranslateEngine(LocalContext.current),
        lang = "1"
    )
    // Sample state with a masked number ending in 1234 and cancelable set to true, so the preview
    // shows the back button and the footer label; maxBalanceOrDefault is not read anywhere on this
    // screen.
    val state = HomeCardholderConfirmViewModel.UIState(
        maskedCardNumber = "\u2022\u2022\u2022\u2022 \u2022\u2022\u2022\u2022 \u2022\u2022\u2022\u2022 1234",
        cardLogoRes = R.drawable.visa,
        maxBalanceOrDefault = 1L,
        cancelable = true
    )
    HomeCardholderConfirmScreen(
        i18n = i18n,
        state = state,
        onBackClick = {},
        onYesClick = {},
        onNoClick = {}
    )
}
