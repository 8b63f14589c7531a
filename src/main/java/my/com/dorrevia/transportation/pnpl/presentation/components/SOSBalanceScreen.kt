/*
 * Draws a full-screen balance page whose body depends on a SosBalanceState: a placeholder while
 * loading, the balance content on success, or a shared error screen on failure. SOSBalanceScreen
 * owns the Scaffold and top bar, which stay in place for every state, and hands each state to one
 * private composable. All text comes in through the ISOSBalanceI18n object, and all user actions
 * go out through the callback lambdas. Apart from the scroll position, nothing here keeps its own
 * state. The preview functions at the end render five data variants, the loading state and three
 * error kinds, each with empty callbacks.
 */
package my.com.dorrevia.transportation.pnpl.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.transportation.pnpl.domain.model.SosBalanceData
import my.com.dorrevia.transportation.pnpl.domain.model.SosBalanceError
import my.com.dorrevia.transportation.pnpl.domain.model.SosBalanceState
import my.com.dorrevia.transportation.pnpl.presentation.i18n.ISOSBalanceI18n
import my.com.dorrevia.transportation.pnpl.presentation.i18n.SOSBalanceI18nPreview
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle
import my.com.dorrevia.uikit_v2.errorscreen.CErrorScreen

/**
 * SOS Balance Screen.
 *
 * States: Loading (shimmer) | Success | Error
 */

// ============================================================
// Public API
// ============================================================

/**
 * Top bar with back button and FAQ text button.
 */
@Composable
fun SOSBalanceScreen(
    state: SosBalanceState,
    i18n: ISOSBalanceI18n,
    onBackClick: () -> Unit,
    onFaqClick: () -> Unit,
    onPayNowClick: () -> Unit,
    onViewDetailsClick: () -> Unit,
    onHighwayCoverageClick: () -> Unit,
    onRetryClick: () -> Unit,
) {
    // The top bar sits outside the state switch, so back and FAQ stay reachable while loading, on
    // success and on error; the Scaffold padding keeps the body from drawing under the bar.
    Scaffold(
        topBar = { SOSBalanceTopBar(i18n = i18n, onBackClick = onBackClick, onFaqClick = onFaqClick) }
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
            contentAlignment = Alignment.TopStart,
        ) {
            // Only the state object picks what is drawn. Callers move between loading, success and
            // error by passing a new state, and this function recomposes with it.
            when (state) {
                is SosBalanceState.Loading -> {
                    // The placeholder takes no i18n and no callbacks, so only the top bar can be
                    // tapped while loading.
                    SOSBalanceShimmer()
                }

                is SosBalanceState.Success -> {
                    // The content is emitted first so the overlay below, which comes later in the
                    // same Box, is drawn on top of it and covers the whole area.
                    SosBalanceContent(
                        data = state.data,
                        i18n = i18n,
                        onPayNowClick = onPayNowClick,
                        onViewDetailsClick = onViewDetailsClick,
                        onHighwayCoverageClick = onHighwayCoverageClick,
                    )
                    // Refresh overlay: dims the content, swallows taps and shows a spinner
                    if (state.isRefreshing == true) {
                        // The check uses == true, so only an explicit true shows the overlay; any
                        // other value leaves the content exposed and interactive.
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(Color.Black.copy(alpha = 0.4f))
                                .clickable(enabled = false) { },
                            contentAlignment = Alignment.Center,
                        ) {
                            // The spinner uses the kit's brand colour from cColor() instead of a
                            // fixed value, unlike the top bar background.
                            CircularProgressIndicator(
                                modifier = Modifier.size(36.dp),
                                color = cColor().tngdBrandTngdBlue,
                                strokeWidth = 3.dp,
                            )
                        }
                    }
                }

                is SosBalanceState.Error -> SOSBalanceError(
                    error = state.error,
                    onBackClick = onBackClick,
                    onRetryClick = onRetryClick,
                )
            }
        }
    }
}


// ============================================================
// Error — reuses shared CErrorScreen
// ============================================================

@Composable
private fun SOSBalanceError(
    error: SosBalanceError,
    onBackClick: () -> Unit,
    onRetryClick: () -> Unit,
) {
    // Only a network error offers a retry. Rate-limit and generic errors route their single action
    // to onBackClick, so the user leaves the screen instead of reloading.
    when (error) {
        // onDismiss is wired to onBackClick, so dismissing the weak-connection screen also leaves
        // the page rather than returning to stale content.
        SosBalanceError.Network -> CErrorScreen.General.ConnectionWeak(
            visible = true,
            onRetry = onRetryClick,
            onDismiss = onBackClick,
        )

        // No retry callback is passed, so a rate-limited user cannot trigger another load from
        // this screen.
        SosBalanceError.RateLimit -> CErrorScreen.General.RateLimit(
            visible = true,
            onAction = onBackClick,
        )

        // This is the same exit path as rate limit: the action button only calls onBackClick.
        SosBalanceError.Generic -> CErrorScreen.General.Generic(
            visible = true,
            onAction = onBackClick,
        )
    }
}

// ============================================================
// Top Bar
// ============================================================

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun SOSBalanceTopBar(
    i18n: ISOSBalanceI18n,
    onBackClick: () -> Unit,
    onFaqClick: () -> Unit,
) {
    // The bar background is a fixed ARGB literal set through centerAlignedTopAppBarColors, while
    // icon and title colours are also forced to white on each child.
    CenterAlignedTopAppBar(
        title = {
            Box(
                modifier = Modifier.height(48.dp),
                contentAlignment = Alignment.Center,
            ) {
                // The title sits in a 48dp box, limited to one line and ellipsized, so a long
                // translated title cannot push the bar taller or wrap under the actions.
                Text(
                    text = i18n.title,
                    style = cTextStyle().subTitle.copy(
                        color = Color.White,
                        fontWeight = FontWeight.SemiBold,
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        },
        navigationIcon = {
            IconButton(
                onClick = onBackClick,
                modifier = Modifier.testTag("back_button"),
            ) {
                // contentDescription is a fixed English string rather than an i18n value. The
                // button's test tag "back_button" is what UI tests look up.
                Icon(
                    imageVector = Icons.Filled.ArrowBack,
                    contentDescription = "Back",
                    tint = Color.White,
                )
            }
        },
        actions = {
            Box(
                modifier = Modifier
                    .clickableWithoutRipple(onClick = onFaqClick)
                    .padding(16.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                // clickableWithoutRipple comes before padding in the modifier chain, so the whole
                // 16dp padded box around this text is the tap target.
                Text(
                    text = i18n.faqCta,
                    color = Color.White,
                    style = cTextStyle().xSmall,
                )
            }
        },
        colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
            containerColor = Color(0xFF005ABE),
            navigationIconContentColor = Color.White,
            titleContentColor = Color.White,
        ),
    )
}

// ============================================================
// Success
// ============================================================

@Composable
private fun SosBalanceContent(
    data: SosBalanceData,
    i18n: ISOSBalanceI18n,
    onPayNowClick: () -> Unit,
    onViewDetailsClick: () -> Unit,
    onHighwayCoverageClick: () -> Unit,
) {
    // Laid out as a weighted scroll area above a fixed footer; the footer is measured first and
    // the weighted Box gets whatever height is left.
    Column(modifier = Modifier.fillMaxSize()) {
        // weight(1f) bounds this Box to the remaining height. Without it the scrolling column
        // would take the full screen and push the footer out of view.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart,
        ) {
            // verticalScroll needs the bounded height from the weighted parent; fillMaxSize here
            // fills only that slot, not the whole screen.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
            ) {
                // The header is inside the scrolling column, so it scrolls away with the cards
                // rather than staying pinned.
                SosBalanceHeader(i18n = i18n)

                // Cards with padding on all sides
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                ) {
                    // The whole SosBalanceData variant is passed as the card's state parameter,
                    // and the card itself branches on which variant it is.
                    SosBalanceCard(
                        state = data,
                        i18n = i18n,
                        onPayNowClick = onPayNowClick,
                        onViewDetailsClick = onViewDetailsClick,
                    )
                    // The coverage link follows the card inside the padded column, so it shares
                    // the 16dp inset and scrolls with it.
                    SosBalanceCoverageLink(
                        i18n = i18n,
                        onClickHighwayCoverage = onHighwayCoverageClick,
                    )
                }
            }
        }
        // Footer: stays below the scrollable area
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            contentAlignment = Alignment.Center,
        ) {
            // The footer text is drawn in every success variant, whatever the data, because it
            // sits outside the card.
            Text(
                text = i18n.footerAlert,
                style = cTextStyle().xSmall.copy(color = Color.Gray),
            )
        }
    }
}

// ============================================================
// PREVIEWS — data variants + loading + error
// ============================================================

@ExcludeFromGeneratedJacocoReport
@Composable
@Preview(showBackground = true)
fun PreviewSOSBalancePaymentNeeded() {
    // Amount and due time arrive as ready-formatted strings such as "RM30.00", so any currency or
    // date formatting happens before the data reaches this screen.
    SOSBalanceScreen(
        state = SosBalanceState.Success(
            SosBalanceData.PaymentNeeded(
                amount = "RM30.00",
                dueDateTime = "12:30 AM, 29 Nov",
            ),
        ),
        i18n = SOSBalanceI18nPreview(),
        onBackClick = {},
        onFaqClick = {},
        onPayNowClick = {},
        onViewDetailsClick = {},
        onHighwayCoverageClick = {},
        onRetryClick = {},
    )
}

/**
 * Loading is built with () like a class instance, while ReadyToUse and Unavailable below are
 * passed without arguments.
 */
@ExcludeFromGeneratedJacocoReport
@Composable
@Preview(showBackground = true)
fun PreviewSOSBalanceShimmer() {
    // Renders the placeholder under the real top bar, so the preview shows the title and FAQ text
    // during loading.
    SOSBalanceScreen(
        state = SosBalanceState.Loading(),
        i18n = SOSBalanceI18nPreview(),
        onBackClick = {},
        onFaqClick = {},
        onPayNowClick = {},
        onViewDetailsClick = {},
        onHighwayCoverageClick = {},
        onRetryClick = {},
    )
}

@ExcludeFromGeneratedJacocoReport
@Composable
@Preview(showBackground = true)
fun PreviewSOSBalanceReadyToUse() {
    // ReadyToUse carries no amount or date, so this preview checks how the card looks with no
    // figures.
    SOSBalanceScreen(
        state = SosBalanceState.Success(SosBalanceData.ReadyToUse),
        i18n = SOSBalanceI18nPreview(),
        onBackClick = {},
        onFaqClick = {},
        onPayNowClick = {},
        onViewDetailsClick = {},
        onHighwayCoverageClick = {},
        onRetryClick = {},
    )
}

/**
 * All previews are excluded from the Jacoco coverage report through the annotation, so they do not
 * affect coverage numbers.
 */
@ExcludeFromGeneratedJacocoReport
@Composable
@Preview(showBackground = true)
fun PreviewSOSBalanceSuspended() {
    // Suspended and UnavailableWithPending both take amount, and the previews use the same
    // amount to compare how the two variants render.
    SOSBalanceScreen(
        state = SosBalanceState.Success(
            SosBalanceData.Suspended(amount = "RM91.00"),
        ),
        i18n = SOSBalanceI18nPreview(),
        onBackClick = {},
        onFaqClick = {},
        onPayNowClick = {},
        onViewDetailsClick = {},
        onHighwayCoverageClick = {},
        onRetryClick = {},
    )
}

@ExcludeFromGeneratedJacocoReport
@Composable
@Preview(showBackground = true)
fun PreviewSOSBalanceUnavailable() {
    // Unavailable carries no fields, unlike UnavailableWithPending below, which adds an amount.
    SOSBalanceScreen(
        state = SosBalanceState.Success(SosBalanceData.Unavailable),
        i18n = SOSBalanceI18nPreview(),
        onBackClick = {},
        onFaqClick = {},
        onPayNowClick = {},
        onViewDetailsClick = {},
        onHighwayCoverageClick = {},
        onRetryClick = {},
    )
}

@ExcludeFromGeneratedJacocoReport
@Composable
@Preview(showBackground = true)
fun PreviewSOSBalanceUnavailableWithPending() {
    // This uses the same amount as the Suspended preview, so the two variants can be compared side
    // by side.
    SOSBalanceScreen(
        state = SosBalanceState.Success(
            SosBalanceData.UnavailableWithPending(amount = "RM91.00"),
        ),
        i18n = SOSBalanceI18nPreview(),
        onBackClick = {},
        onFaqClick = {},
        onPayNowClick = {},
        onViewDetailsClick = {},
        onHighwayCoverageClick = {},
        onRetryClick = {},
    )
}

@ExcludeFromGeneratedJacocoReport
@Composable
@Preview(showBackground = true)
fun PreviewSOSBalanceErrorGeneric() {
    // With the generic error, the only action is the back callback; no retry button is wired.
    SOSBalanceScreen(
        state = SosBalanceState.Error(SosBalanceError.Generic),
        i18n = SOSBalanceI18nPreview(),
        onBackClick = {},
        onFaqClick = {},
        onPayNowClick = {},
        onViewDetailsClick = {},
        onHighwayCoverageClick = {},
        onRetryClick = {},
    )
}

@ExcludeFromGeneratedJacocoReport
@Composable
@Preview(showBackground = true)
fun PreviewSOSBalanceErrorNetwork() {
    // This is the only error preview whose screen receives onRetryClick, here an empty lambda.
    SOSBalanceScreen(
        state = SosBalanceState.Error(SosBalanceError.Network),
        i18n = SOSBalanceI18nPreview(),
        onBackClick = {},
        onFaqClick = {},
        onPayNowClick = {},
        onViewDetailsClick = {},
        onHighwayCoverageClick = {},
        onRetryClick = {},
    )
}

@ExcludeFromGeneratedJacocoReport
@Composable
@Preview(showBackground = true)
fun PreviewSOSBalanceErrorRateLimit() {
    // The rate-limit screen gets only onBackClick as its action, the same as the generic error.
    SOSBalanceScreen(
        state = SosBalanceState.Error(SosBalanceError.RateLimit),
        i18n = SOSBalanceI18nPreview(),
        onBackClick = {},
        onFaqClick = {},
        onPayNowClick = {},
        onViewDetailsClick = {},
        onHighwayCoverageClick = {},
        onRetryClick = {},
    )
}
