/*
 * Two composables draw an error screen through CErrorScreen.General.CustomView, taking the image,
 * title, subtitle, extra content and button labels from one IErrorHandingCommonState. The subtitle
 * starts with the mobile number in semibold, followed by the localized subtitle text. The caller's
 * click handlers and visibility flags pass unchanged into a BottomNavigationView footer. The
 * second composable matches the first, except that its footer can also show a
 * ChatbotAssistanceView above the buttons.
 */
package my.com.dorrevia.user.multilang

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import my.com.dorrevia.library_compose_ui.ui.error.BottomNavigationView
import my.com.dorrevia.library_compose_ui.ui.error.ChatbotAssistanceView
import my.com.dorrevia.library_compose_ui.ui.error.IErrorHandingCommonState
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle
import my.com.dorrevia.uikit_v2.errorscreen.CErrorScreen
import my.com.dorrevia.uikit_v2.errorscreen.views.base.ErrorViewFooter

/**
 * Shows the registered-number error with a footer that holds only the navigation buttons.
 */
@Composable
fun ErrorHandingAndMobileNumberView(
    mobileNumber: String,
    i18n: IErrorHandingCommonState,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: (() -> Unit)? = null,
    showFirstButton: Boolean = true,
    showSecondButton: Boolean = true
){
    // The trailing space keeps the number apart from the subtitle, and only the number is bold.
    // For example, number "0123456789" and subtitle "X" read "0123456789 X".
    val annotatedText =  buildAnnotatedString {
        withStyle(style = SpanStyle(fontWeight = FontWeight.SemiBold)) {
            append("${mobileNumber} ")
        }
        append(i18n.subTitle)
    }
    // showSecondButton is passed here by position and again to the footer, so the screen and its
    // buttons always use the same value.
    CErrorScreen.General.CustomView(
        showSecondButton,
            imgResId = i18n.imgResId,
            title = {
                Text(
                    text = i18n.title,
                    color = cColor().tngdTextStrong,
                    textAlign = TextAlign.Center,
                    style = cTextStyle().subHeader
                )
            },
            subtitle = {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ){
                    // Number and subtitle sit in one Text, so they wrap and centre together as a
                    // single paragraph.
                    Text(
                        text = annotatedText,
                        color = cColor().tngdTextMedium,
                        textAlign = TextAlign.Center,
                        style = cTextStyle().body
                    )
                }
            },
            extraContent = {
                i18n.content()
            },
            footer = ErrorViewFooter.CustomFooter {
                // Handlers and flags pass through as given. What a null onSecondaryClick does is
                // decided inside BottomNavigationView.
                BottomNavigationView(
                    state = i18n,
                    onPrimaryClick = onPrimaryClick,
                    onSecondaryClick = onSecondaryClick,
                    showFirstButton = showFirstButton,
                    showSecondButton = showSecondButton
                )
            }
        )
}

/**
 * Uses the same layout as ErrorHandingAndMobileNumberView. showChatbot defaults to false, so
 * callers get the plain footer unless they turn the chatbot on.
 */
@Composable
fun ErrorHandingMobileNumberUnRegisterView(
    mobileNumber: String,
    i18n: IErrorHandingCommonState,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: (() -> Unit)? = null,
    showFirstButton: Boolean = true,
    showSecondButton: Boolean = true,
    showChatbot: Boolean = false,
    onChatbotClick: (() -> Unit)? = null
){
    val annotatedText =  buildAnnotatedString {
        withStyle(style = SpanStyle(fontWeight = FontWeight.SemiBold)) {
            append("${mobileNumber} ")
        }
        append(i18n.subTitle)
    }
    CErrorScreen.General.CustomView(
        showSecondButton,
        imgResId = i18n.imgResId,
        title = {
            Text(
                text = i18n.title,
                color = cColor().tngdTextStrong,
                textAlign = TextAlign.Center,
                style = cTextStyle().subHeader
            )
        },
        subtitle = {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ){
                Text(
                    text = annotatedText,
                    color = cColor().tngdTextMedium,
                    textAlign = TextAlign.Center,
                    style = cTextStyle().body
                )
            }
        },
        extraContent = {
            i18n.content()
        },
        footer = ErrorViewFooter.CustomFooter {
            // The Column stacks the optional chatbot view above the buttons, so both stay inside
            // the one custom footer slot.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ){
                // The chatbot view appears only when showChatbot is true. onChatbotClick is passed
                // as given, even when it is null.
                if(showChatbot) ChatbotAssistanceView(i18n, onChatbotClick)
                BottomNavigationView(
                    state = i18n,
                    onPrimaryClick = onPrimaryClick,
                    onSecondaryClick = onSecondaryClick,
                    showFirstButton = showFirstButton,
                    showSecondButton = showSecondButton
                )
            }
        }
    )
}
