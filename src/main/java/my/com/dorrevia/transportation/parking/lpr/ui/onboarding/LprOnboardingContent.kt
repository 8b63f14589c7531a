/*
 * Builds a scrollable onboarding screen from strings supplied by an ILprOnBoardingI18n instance,
 * and logs a page view through LprTracker. LprLandingContent places its sections in a
 * ConstraintLayout: a blue Header at the top, a rounded message card below it, and then a Column
 * holding the benefits, a divider, a tappable parking-premises row and a reminder band. The
 * private composables only emit UI and keep no state. Apart from the tracker call, the only side
 * effect is opening a web view when the parking row is tapped.
 */
package my.com.dorrevia.transportation.parking.lpr.ui.onboarding

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import my.com.dorrevia.common.internal.findActivity
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.transportation.R
import my.com.dorrevia.transportation.card.ui.list.faq.FaqFlow
import my.com.dorrevia.transportation.parking.lpr.ui.LprTracker
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme

/**
 * Applied to the root layout so UI tests can find the onboarding page.
 */
const val ON_BOARDING_PAGE_TEST_TAG = "OnBoarding page"

@Composable
fun LprLandingContent(
    i18n: ILprOnBoardingI18n,
    tracker: LprTracker
) {
    // Keyed on Unit, so the page-view event fires once when this content enters composition and is
    // not repeated on recomposition.
    LaunchedEffect(Unit) {
        tracker.onboardingPageView()
    }
    // The background comes before verticalScroll in the chain, so the gradient is drawn on the
    // visible viewport rather than on the scrolling content.
    ConstraintLayout(
        modifier = Modifier
            .testTag(ON_BOARDING_PAGE_TEST_TAG)
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    listOf(
                        TngdAppTheme.colors.tngdBackgroundTngdBlue,
                        TngdAppTheme.colors.tngdBackgroundDefault
                    )
                )
            )
            .verticalScroll(rememberScrollState())
    ) {
        // The five references only name the children. Their position in the list has no effect;
        // the constrainAs blocks below define the layout.
        val (
            header,
            spacer,
            midMessage,
            bg,
            list
        ) = createRefs()

        // The layout scope and reference are passed in because constrainAs can only be called
        // inside ConstraintLayoutScope.
        Header(this, header, i18n)
        // The spacer has no size, so it sits at the header's bottom edge with zero height, and the
        // message card is anchored to it.
        Spacer(
            modifier = Modifier.constrainAs(spacer) {
                top.linkTo(header.bottom)
            }
        )
        // Covers everything from the header's bottom to the layout's bottom with the default
        // colour, hiding the gradient there. It is declared before the card and the list, so it
        // draws beneath them.
        Box(
            modifier = Modifier
                .background(
                    TngdAppTheme.colors.tngdBackgroundDefault
                )
                .constrainAs(bg) {
                    top.linkTo(header.bottom)
                    bottom.linkTo(parent.bottom)
                    width = Dimension.matchParent
                    height = Dimension.fillToConstraints
                }
        )
        // The background comes before the padding, so the 16dp padding sits inside the light-blue
        // rounded area. With only start and end linked and no width set, the card wraps its
        // content and is centred horizontally.
        Column(
            modifier = Modifier
                .background(
                    TngdAppTheme.colors.tngdBackgroundLightBlue,
                    RoundedCornerShape(8.dp)
                )
                .padding(16.dp)
                .constrainAs(midMessage) {
                    top.linkTo(spacer.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            MiddleDescription(i18n)
        }
        // Stacks directly under the message card and is centred the same way.
        Column(
            modifier = Modifier.constrainAs(list) {
                top.linkTo(midMessage.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            BenefitsDescContent(i18n)
            // A full-width 8dp band in the border colour that separates the benefits from the
            // parking row.
            Spacer(modifier = Modifier.fillMaxWidth().height(8.dp).background(TngdAppTheme.colors.tngdBorderLight))
            /**
             * List of parking premises: location icon + text + arrow
             */
            ListOfParkingContent(i18n)

            SufficientReminderContent(i18n)
        }
    }
}

/**
 * scope.run brings constrainAs into reach for the Box, which is pinned to the top and both sides
 * of the parent.
 */
@Composable
private fun Header(scope: ConstraintLayoutScope, reference: ConstrainedLayoutReference, i18n: ILprOnBoardingI18n) {
    scope.run {
        Box(
            modifier = Modifier
                .background(TngdAppTheme.colors.tngdBackgroundTngdBlue)
                .height(IntrinsicSize.Min)
                .constrainAs(reference) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            contentAlignment = Alignment.Center
        ) {
            // The 72dp bottom padding leaves blue space below the text and image.
            // IntrinsicSize.Min on the Box gives the Column's fillMaxHeight a finite height, so
            // the text is centred against the image.
            Row(modifier = Modifier.padding(start = 16.dp, top = 25.dp, end = 16.dp, bottom = 72.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top) {
                // weight(1f) gives the text column all the width left over after the 20dp spacer
                // and the image.
                Column(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(i18n.headerTitle, style = TngdAppTheme.typography.title, color = TngdAppTheme.colors.tngdTextVeryLight)
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(i18n.headerDescription, style = TngdAppTheme.typography.body, color = TngdAppTheme.colors.tngdTextVeryLight)
                }
                Spacer(modifier = Modifier.width(20.dp))
                Image(
                    painter = painterResource(id = R.drawable.lpr_header_image),
                    contentDescription = "",
                    modifier = Modifier,
                )
            }

        }
    }
}

/**
 * Shows the three benefit rows in a fixed order, each pairing its title and description with its
 * own drawable, with 16dp gaps between rows and 16dp below the last one.
 */
@Composable
fun BenefitsDescContent(i18n: ILprOnBoardingI18n) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        UspContent(
            i18n.usp1Title,
            i18n.usp1Description,
            R.drawable.transportation_lpr_usp_image
        )
        Spacer(modifier = Modifier.height(16.dp))
        UspContent(
            i18n.usp2Title,
            i18n.usp2Description,
            R.drawable.transportation_lpr_usp2_image
        )
        Spacer(modifier = Modifier.height(16.dp))
        UspContent(
            i18n.usp3Title,
            i18n.usp3Description,
            R.drawable.transportation_lpr_usp3_image
        )
    }
}

/**
 * Emits two Text nodes straight into the caller's Column, so their arrangement and the card
 * styling come from that caller.
 */
@Composable
private fun MiddleDescription(i18n: ILprOnBoardingI18n) {
    // title
    Text(
        text = i18n.descriptionTitle,
        style = TngdAppTheme.typography.subTitle,
        color = TngdAppTheme.colors.tngdTextStrong
    )
    Spacer(modifier = Modifier.height(4.dp))
    Text(
        text = i18n.descriptionSubTitle,
        style = TngdAppTheme.typography.small,
        color = TngdAppTheme.colors.tngdTextStrong
    )
}

/**
 * A full-width light band with 20dp vertical and 16dp horizontal padding, holding the reminder
 * text aligned to the start.
 */
@Composable
private fun SufficientReminderContent(i18n: ILprOnBoardingI18n) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                TngdAppTheme.colors.tngdBackgroundLight
            )
            .padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 20.dp),
        contentAlignment = Alignment.CenterStart,
    ) {
        Text(
            i18n.sufficientDescription,
            modifier = Modifier,
            style = TngdAppTheme.typography.xSmall,
            color = TngdAppTheme.colors.tngdTextMedium
        )
    }
}

@Composable
private fun ListOfParkingContent(
    i18n: ILprOnBoardingI18n
) {
    // The activity is looked up from the composition's context when this row composes, and the
    // click lambda captures it.
    val activity = LocalContext.current.findActivity()

    // clickableWithoutRipple comes before the padding, so the whole padded row responds to taps. A
    // tap opens the parking-location FAQ URL in the web view.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickableWithoutRipple {
                WebViewMicroApp.splicingContainerTitleColorParameters(
                    activity,
                    FaqFlow.FaqLprParkingLocation.faqUrl
                )
            }
            .padding(start = 16.dp, top = 14.dp, end = 16.dp, bottom = 14.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = R.drawable.transportation_location_icon),
            contentDescription = "",
            modifier = Modifier.size(24.dp),
            tint = TngdAppTheme.colors.tngdTextStrong
        )
        Spacer(modifier = Modifier.width(16.dp))
        // weight(1f) lets the label take the free width, which pushes the arrow icon to the end
        // edge.
        Text(
            i18n.lprParkingPremises,
            modifier = Modifier.weight(1f),
            color = TngdAppTheme.colors.tngdTextStrong,
            style = TngdAppTheme.typography.caption
        )
        Icon(
            painter = painterResource(id = my.com.dorrevia.common.R.drawable.common_ic_arrow_right_blue),
            contentDescription = "",
            modifier = Modifier
                .size(16.dp),
            tint = TngdAppTheme.colors.tngdIconActive
        )
    }

}

/**
 * Each benefit row is a fixed 100dp image followed by a text column.
 */
@Composable
private fun UspContent(title: String, description: String, @DrawableRes imgRes: Int) {
    // IntrinsicSize.Min sets the row height to the taller of the image and the text column. For
    // example, with 100dp for the image and 60dp of text, the row is 100dp tall, and fillMaxHeight
    // with Center leaves 20dp above and below the text.
    Row(
        modifier = Modifier.height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Image(
            painter = painterResource(id = imgRes),
            contentDescription = "",
            modifier = Modifier.size(100.dp),
            contentScale = ContentScale.Fit
        )
        Spacer(modifier = Modifier.width(8.dp))
        Column(
            modifier = Modifier.fillMaxHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // The title uses a fixed Color.Black instead of a theme colour, while the description
            // uses the theme's medium text colour.
            Text(title, style = TngdAppTheme.typography.caption, color = Color.Black)
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                description,
                style = TngdAppTheme.typography.small,
                color = TngdAppTheme.colors.tngdTextMedium
            )
        }
    }
}
