/*
 * Builds a shared error screen from an IErrorHandingCommonState, which supplies the image, title,
 * caption, body content and button labels. ErrorHandingCommonView hands these to
 * CErrorScreen.General.Custom and places BottomNavigationView in the footer. The footer always
 * shows a full-width primary button and shows a second button only when there is secondary text.
 * ErrorHandingCommonContent is a separate rounded card with a title, a message and an optional
 * tappable link. An optional tracker is told once when the screen first enters composition.
 */
package my.com.dorrevia.library_compose_ui.ui.error

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.uikit_v2.button.model.CButton
import my.com.dorrevia.uikit_v2.button.model.CButtonState
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentAttr
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentSize
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle
import my.com.dorrevia.uikit_v2.errorscreen.CErrorScreen
import my.com.dorrevia.uikit_v2.errorscreen.views.base.ErrorViewFooter

/**
 * Footer buttons: the primary button is always drawn, the second one depends on
 * bottomSecondaryText, and isSecondary only picks its style (Secondary or grey Tertiary).
 */
@Composable
fun BottomNavigationView(
    i18n: IErrorHandingCommonState,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: (() -> Unit)?,
    isSecondary: Boolean,
    isCompact: Boolean
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                if (isCompact) {
                    // In compact mode the vertical padding shrinks from 16dp to 8dp when a second
                    // button is present, so the two buttons and their 16dp spacer take up less
                    // height.
                    PaddingValues(
                        horizontal = 16.dp,
                        vertical = if (i18n.bottomSecondaryText.isNullOrEmpty()) {
                            16.dp
                        } else {
                            8.dp
                        }
                    )
                } else {
                    // In non-compact mode there is no bottom padding, so the button stack sits
                    // flush with whatever is below the footer.
                    PaddingValues(
                        start = 16.dp,
                        top = 16.dp,
                        end = 16.dp,
                        bottom = 0.dp
                    )
                }
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CButton.Primary.Large(
            componentAttr = ComponentAttr(componentSize = ComponentSize.MatchParent),
            text = i18n.bottomPrimaryText,
            onClick = onPrimaryClick
        )
        // Null and empty text are treated alike: with either one, neither the spacer nor the
        // second button is drawn.
        if (!i18n.bottomSecondaryText.isNullOrEmpty()) {
            Spacer(modifier = Modifier.height(16.dp))
            if (isSecondary) {
                CButton.Secondary.Large(
                    componentAttr = ComponentAttr(componentSize = ComponentSize.MatchParent),
                    text = i18n.bottomSecondaryText ?: "",
                    onClick = {
                        onSecondaryClick?.invoke()
                    }
                )
            } else {
                CButton.Tertiary.Large(
                    componentAttr = ComponentAttr(componentSize = ComponentSize.MatchParent),
                    state = CButtonState.Tertiary.ActiveGrey,
                    text = i18n.bottomSecondaryText ?: "",
                    onClick = {
                        onSecondaryClick?.invoke()
                    }
                )
            }
        }
    }
}

/**
 * Rounded info card; clip comes before background so the fill follows the 8dp corners, and padding
 * comes after so it insets the text inside the fill.
 */
@Composable
fun ErrorHandingCommonContent(
    title: String,
    message: String,
    linkText: String? = null,
    onLinkClick: (() -> Unit)? = null
) {
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .background(cColor().tngdBackgroundLight)
            .padding(16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                color = cColor().tngdTextStrong,
                textAlign = TextAlign.Left,
                style = cTextStyle().textLink
            )
            Text(
                text = message,
                modifier = Modifier.padding(top = 6.dp),
                color = cColor().tngdTextSemiStrong,
                textAlign = TextAlign.Left,
                style = cTextStyle().xSmall
            )

            // The link is omitted for a null or empty linkText; if onLinkClick is null the link
            // still shows and is clickable, but tapping it has no effect.
            if (!linkText.isNullOrEmpty()) {
                Text(
                    text = linkText,
                    modifier = Modifier
                        .padding(top = 6.dp)
                        .clickable {
                            onLinkClick?.invoke()
                        },
                    color = cColor().tngdTextActive,
                    textAlign = TextAlign.Left,
                    style = cTextStyle().textLink
                )
            }
        }
    }
}

@Composable
fun ErrorHandingCommonView(
    i18n: IErrorHandingCommonState,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: (() -> Unit)? = null,
    isSecondary: Boolean = true,
    isCompact: Boolean = true,
    pageTracker: AbsImageTipsDialogTracker? = null,
) {

    // The key is Unit, so this runs once each time the view enters composition, not on
    // recompositions; if the view leaves and comes back, the tracker fires again.
    LaunchedEffect(Unit) {
        pageTracker?.onPageCreate()
    }
    // The state fields map straight onto the screen slots; subTitle becomes the caption.
    CErrorScreen.General.Custom(
        imgResId = i18n.imgResId,
        title = i18n.title,
        caption = i18n.subTitle,
        content = {
            i18n.content()
        },
        footer = ErrorViewFooter.CustomFooter {
            // The footer is recomposed with the current callbacks and flags, so changes to any of
            // them take effect on the next recomposition.
            BottomNavigationView(i18n, onPrimaryClick, onSecondaryClick, isSecondary, isCompact)
        }
    )
}
