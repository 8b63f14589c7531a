/*
 * Draws two Compose layouts for eKYC request prompts, both driven by one EkycRequestModel and by
 * click callbacks supplied by the caller. HomeEkycRequestView stacks a scrollable image, title and
 * message above a bottom area holding an optional chatbot row, an optional primary button and one
 * of several secondary actions. EkycNewScreenView uses a Scaffold with a top bar, a sticky footer
 * of buttons and a tip, and a scrolling body made of a header image, an overlapping detail card
 * and an icon list. Private helpers pick which chatbot or secondary button to draw from chatBot,
 * chatBotScreen, extendInfo.businessType and status.
 */
package my.com.dorrevia.home.ekyc

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

import com.torlador.uikitsdk.view.GradientFillTextView

import my.com.dorrevia.common.R
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.common.view.chatbot.ChatbotHelpCenterBtn
import my.com.dorrevia.common.view.chatbot.ChatbotScreen
import my.com.dorrevia.uikit_v2.button.model.CButton
import my.com.dorrevia.uikit_v2.button.model.CButtonState
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentAttr
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentSize
import my.com.dorrevia.uikit_v2.common.domain.modal.TextStyleVersion
import my.com.dorrevia.uikit_v2.common.ui.AnnotatedText
import my.com.dorrevia.uikit_v2.common.ui.TngdTheme
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle
import my.com.dorrevia.uikit_v2.shadow.blur.cBottomLightShadow
import my.com.dorrevia.uikit_v2.stickybutton.CStickyBtn
import my.com.dorrevia.uikit_v2.topnavi.model.CTopNaviBar

/**
 * Ekyc Guide.
 */
@Composable
fun HomeEkycRequestView(
        model: EkycRequestModel,
        primaryClick: () -> Unit,
        secondaryClick: () -> Unit,
        chatbotClick: (screen: ChatbotScreen) -> Unit,
) {
    // The outer column starts 80dp below the top; the image, title and message sit in a weighted
    // child that takes the leftover height and scrolls, so the buttons below stay at the bottom
    // when the message is long.
    Column(
            modifier = Modifier.fillMaxWidth().padding(top = 80.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Top
        Column(
                modifier =
                        Modifier.fillMaxWidth()
                                .padding(horizontal = 16.dp, vertical = 16.dp)
                                .weight(1f)
                                .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                    painter = painterResource(model.img),
                    contentDescription = "Img"
            )
            Spacer(modifier = Modifier.height(8.dp))

            Text(
                    text = model.title,
                    color = cColor().tngdTextStrong,
                    textAlign = TextAlign.Center,
                    style = cTextStyle().subHeader
            )
            Spacer(modifier = Modifier.height(8.dp))
            // maxLines is Int.MAX_VALUE with softWrap on, so the message is never cut short; links
            // are drawn in the same medium color as the body and are not underlined.
            AnnotatedText(
                    text = model.msg,
                    style = cTextStyle().body.copy(textAlign = TextAlign.Center),
                    textColor = cColor().tngdTextMedium,
                    linkStyle =
                            cTextStyle().subTitle.copy(color = cColor().tngdTextMedium),
                    linkColor = cColor().tngdTextMedium,
                    underlined = false,
                    maxLines = Int.MAX_VALUE,
                    softWrap = true
            )
        }

        // Bottom
        model.chatBot?.takeIf {
            // The inline gradient chatbot row appears only when chatBot is non-empty and
            // chatBotScreen is EKYC_NEED_VERIFY or EKYC_NEED_VERIFY_FORCE; a null screen makes the
            // comparison with true fail. RenderChatbotSection uses the same set in reverse, so a
            // non-empty chatBot shows either this row or the help-center button, never both.
            it.isNotEmpty() &&
                    model.chatBotScreen?.let {
                        setOf(
                                        ChatbotScreen.EKYC_NEED_VERIFY,
                                        ChatbotScreen.EKYC_NEED_VERIFY_FORCE
                                )
                                .contains(it)
                    } ==
                            true
        }?.let {
            Row(
                    modifier =
                            Modifier.padding(start = 16.dp, end = 16.dp)
                                    .height(40.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center
            ) {
                Spacer(modifier = Modifier.width(4.dp))
                Image(
                        painter = painterResource(R.drawable.help_center_chatbot),
                        contentDescription = "Img"
                )
                Spacer(modifier = Modifier.width(8.dp))
                // The factory runs only when the platform view is first created, so text, size,
                // font and gradient are set once; there is no update block to re-apply them when
                // the model changes on recomposition.
                AndroidView(
                        factory = { mContext ->
                            GradientFillTextView(mContext).apply {
                                setText(model.chatBot)
                                setTextSize(14f)
                                setTypefaceName(
                                        mContext.getString(
                                                my.com.dorrevia.ewallet.library.ui.R.string.font_type_rb_Bold
                                        )
                                )
                                setGradientColors(
                                        android.graphics.Color.parseColor("#0062FF"),
                                        android.graphics.Color.parseColor("#8F78FF"),
                                        android.graphics.Color.parseColor("#FD6D7A"),
                                )
                            }
                        },
                        modifier = Modifier.clickableWithoutRipple { chatbotClick(model.chatBotScreen) }
                )
                Spacer(modifier = Modifier.width(4.dp))
                // A small caption after the gradient text, drawn from chatbotDesc through
                // toValidString.
                Text(
                        text = toValidString(model.chatbotDesc),
                        color = Color(0xFF787878),
                        style = cTextStyle().xSmall
                )
            }
        }
        // The primary button is drawn only when primary is non-null and non-empty; otherwise only
        // the 16dp spacer below separates the chatbot row from the secondary action.
        model.primary?.takeIf { it.isNotEmpty() }?.let {
            CButton.Primary.Large(
                    attr = ComponentAttr(modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 16.dp, end = 16.dp)),
                    text = toValidString(model.primary),
                    onClick = primaryClick
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        // A non-empty chatBot takes precedence: the plain secondary button is then skipped, and
        // secondary can appear only through the family-wallet path inside RenderChatbotSection.
        // With no chatBot and no secondary text, nothing is drawn below the spacer.
        if (!model.chatBot.isNullOrEmpty()) {
            RenderChatbotSection(model, chatbotClick, secondaryClick)
        } else if (!model.secondary.isNullOrEmpty()) {
            RenderSecondaryButton(model, secondaryClick)
        }
    }
}

/**
 * Unlike HomeEkycRequestView, the primary button here is drawn whatever the value of primary, and
 * the title goes to the top bar instead of the body.
 */
@Composable
fun EkycNewScreenView(
        model: EkycRequestModel,
        primaryClick: () -> Unit,
        secondaryClick: () -> Unit,
        annotationClick: ((AnnotatedString, Int) -> Boolean)?
) {
    // The bar's back arrow acts as the system back.
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // If no back-dispatcher owner is present, backDispatcher is null and tapping the bar's
    // navigation icon does nothing.
    Scaffold(
            modifier = Modifier.fillMaxSize().background(cColor().tngdBackgroundDefaultLight),
            topBar = {
                CTopNaviBar.General(
                        title = model.title,
                        onNavigationClick = { backDispatcher?.onBackPressed() }
                )
            },
            bottomBar = {
                CStickyBtn.CStickyFooter(
                        modifier = Modifier.background(cColor().tngdBackgroundDefault),
                        primaryButton = {
                            CButton.Primary.Large(
                                    attr = ComponentAttr(Modifier.fillMaxWidth(), ComponentSize.MatchParent),
                                    text = toValidString(model.primary),
                                    onClick = primaryClick
                            )
                        },
                        secondaryButton = {
                            if (model.secondary.isNullOrEmpty().not()) {
                                // The secondary footer button is drawn only for a non-empty
                                // secondary text and always uses the grey tertiary state, whatever
                                // the status.
                                CButton.Tertiary.Large(
                                        attr = ComponentAttr(Modifier.fillMaxWidth(), ComponentSize.MatchParent),
                                        state = CButtonState.Tertiary.ActiveGrey,
                                        text = toValidString(model.secondary),
                                        onClick = secondaryClick
                                )
                            }
                        },
                        headerContent = {
                            Row(
                                    modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 16.dp, end = 16.dp),
                                    verticalAlignment = Alignment.CenterVertically,
                                    horizontalArrangement = Arrangement.Start,
                            ) {
                                // Uses the tip icon from extendInfo when present; a null
                                // extendInfo or a null bottomTipIconRes falls back to the shared
                                // shield drawable.
                                Image(
                                        painter = painterResource(
                                                model.extendInfo?.bottomTipIconRes
                                                        ?: R.drawable.common_icon_shield_0064ff),
                                        contentDescription = "shield"
                                )
                                Text(
                                        modifier = Modifier.padding(start = 8.dp), text = toValidString(model.extendInfo?.bottomTipContent),
                                        color = cColor().tngdTextMedium,
                                        textAlign = TextAlign.Start,
                                        style = cTextStyle().xSmall
                                )
                            }
                        }
                )
            },
            content = { paddingValues ->
                Column(
                        modifier = Modifier.padding(paddingValues).verticalScroll(rememberScrollState()),
                        horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // A 180dp brand-blue band with a 156dp image pinned to its top; the detail
                    // card below is pulled up by 24dp so it overlaps the bottom of this band.
                    Box(
                            modifier = Modifier.height(180.dp).fillMaxWidth().background(cColor().tngdBrandTngdBlue),
                            contentAlignment = Alignment.TopCenter
                    ) {
                        // Uses extendInfo.topIconRes when set, otherwise the home module's eKYC
                        // refresh header drawable.
                        Image(
                                modifier = Modifier.height(156.dp),
                                painter = painterResource(model.extendInfo?.topIconRes
                                        ?: my.com.dorrevia.home.R.drawable.ekyc_refresh_header),
                                contentDescription = "top"
                        )
                    }
                    // The card is drawn first and the list after it, both inside the scrolling
                    // column, so both scroll under the fixed top bar and sticky footer.
                    DetailsAndClickCard(model.extendInfo, annotationClick)
                    ListContainer(model)
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }
    )
}

/**
 * Preview only, kept out of coverage reports; builds a model with positional arguments and a
 * failed-eKYC tracker, and renders HomeEkycRequestView with no-op callbacks under text style
 * version 1.
 */
@Preview(showBackground = true)
@Composable
@ExcludeFromGeneratedJacocoReport
fun HomeEkycRequestViewPreView() {
    val ekycFailedTracker =
            EkycFailedTracker(
                    EkycPopupTrackingArgs(
                            true,
                            "REJECT",
                            "EKYC_REFRESH"
                    )
            )
    val model =
            EkycRequestModel(
                    "",
                    "",
                    R.drawable.common_img_contingency,
                    "New update available",
                    "Update your app to the latest version to enjoy all new features!",
                    "Close",
                    tracker = ekycFailedTracker
            )

    // The theme wrapper is needed because cColor and cTextStyle read theme values that the preview
    // would otherwise lack.
    TngdTheme(TextStyleVersion.VERSION_1) {
        HomeEkycRequestView(model, primaryClick = {}, secondaryClick = {}, { })
    }
}

@Composable
private fun DetailsAndClickCard(
        info: EkycRequestExtendInfo?,
        annotationClick: ((AnnotatedString, Int) -> Boolean)?
) {
    // Modifier order matters: the shadow wraps everything, offset(-24dp) shifts the card up into
    // the header band, the first padding is the outer margin, the background fills the rounded
    // box, and the second padding insets the text. Offset changes only placement, not the slot, so
    // ListContainer below still starts where the unshifted card would end.
    Column(
            modifier = Modifier.cBottomLightShadow()
                    .offset(y = (-24).dp)
                    .padding(horizontal = 16.dp)
                    .background(
                            cColor().tngdBackgroundDefault,
                            RoundedCornerShape(8.dp)
                    )
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 16.dp),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
    ) {
        // Each text reads a nullable field of info through toValidString, so a null info still
        // yields three text nodes.
        Text(
                text = toValidString(info?.firstContainerTitle),
                color = cColor().tngdTextStrong,
                style = cTextStyle().subTitle
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(
                text = toValidString(info?.firstContainerContent),
                color = cColor().tngdTextMedium,
                style = cTextStyle().small
        )
        Spacer(modifier = Modifier.height(16.dp))
        // Links inside firstContainerHyperlink are styled in the active color, and taps on them go
        // to annotationClick, which may be null.
        AnnotatedText(text = toValidString(info?.firstContainerHyperlink),
                style = cTextStyle().small, textColor = cColor().tngdTextMedium,
                linkStyle = cTextStyle().smallTitle.copy(color = cColor().tngdTextActive),
                maxLines = Int.MAX_VALUE, softWrap = true,
                onClick = annotationClick
        )
    }
}

@Composable
private fun ListContainer(model: EkycRequestModel) {
    val info = model.extendInfo
    // spacedBy puts 10dp between the title and each list row and between rows; the double padding
    // works as in DetailsAndClickCard, a margin first and then an inset.
    Column(
            modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp)
                    .background(
                            cColor().tngdBackgroundDefault,
                            RoundedCornerShape(8.dp)
                    )
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp, Alignment.Top),
            horizontalAlignment = Alignment.Start
    ) {
        Text(
                text = toValidString(info?.secondContainerTitle),
                color = cColor().tngdTextStrong,
                style = cTextStyle().smallTitle
        )
        // A null or empty list draws only the title. Every row shows the same
        // secondContainerItemIcon followed by its item text.
        info?.secondContainerList?.takeIf { it.isNotEmpty() }?.forEach { item ->
            Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
            ) {
                // This line is reached only inside the loop, which runs only when info, read from
                // model.extendInfo, held a non-empty list.
                Image(painter = painterResource(model.extendInfo!!.secondContainerItemIcon), contentDescription = "")
                Spacer(modifier = Modifier.width(8.dp))
                Text(text = item, color = cColor().tngdTextMedium, style = cTextStyle().xSmall)
            }
        }
    }
}

/**
 * Draws the help-center chatbot button full width at 48dp, with bold text from the shared font
 * resource at size 16, passing chatBotScreen as the source page, then adds a 16dp gap below.
 */
@Composable
private fun RenderChatbotButton(model: EkycRequestModel, chatbotClick: (screen: ChatbotScreen) -> Unit) {
    Row(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp),
            horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
    ) {
        ChatbotHelpCenterBtn(
                modifier = Modifier
                        .height(48.dp)
                        .fillMaxWidth(),
                fontName = LocalContext.current.getString(my.com.dorrevia.ewallet.library.ui.R.string.font_type_rb_Bold),
                textSize = 16f,
                text = toValidString(model.chatBot),
                sourcePage = model.chatBotScreen,
                chatbotClick = chatbotClick
        )
    }
    Spacer(modifier = Modifier.height(16.dp))
}

@Composable
private fun RenderChatbotSection(model: EkycRequestModel, chatbotClick: (screen: ChatbotScreen) -> Unit, secondaryClick: () -> Unit) {
    // A null chatBotScreen is not in the set, so the help-center button is still shown in that
    // case.
    val shouldHideChatbot = setOf(
            ChatbotScreen.EKYC_NEED_VERIFY,
            ChatbotScreen.EKYC_NEED_VERIFY_FORCE
    ).contains(model.chatBotScreen)

    // For the two verify screens the inline gradient row in HomeEkycRequestView already offers the
    // chatbot, so here only the family-wallet secondary button may be added, and only when
    // shouldShowFamilyWalletButton holds.
    if (!shouldHideChatbot) {
        RenderChatbotButton(model, chatbotClick)
    } else {
        if (shouldShowFamilyWalletButton(model)) {
            RenderFamilyWalletStyleButton(model, secondaryClick)
        }
    }
}

/**
 * True only when extendInfo is non-null, its businessType equals the family-wallet value exactly,
 * and secondary text is non-empty.
 */
private fun shouldShowFamilyWalletButton(model: EkycRequestModel): Boolean {
    return model.extendInfo?.businessType == "business_type_family_wallet" &&
            !model.secondary.isNullOrEmpty()
}

/**
 * Called only when chatBot is empty and secondary is non-empty; the family-wallet business type
 * gets the secondary-style button, every other type, including a null extendInfo, gets the
 * tertiary one.
 */
@Composable
private fun RenderSecondaryButton(model: EkycRequestModel, onClick: () -> Unit) {
    when {
        model.extendInfo?.businessType == "business_type_family_wallet" -> RenderFamilyWalletStyleButton(model, onClick)
        else -> TertiaryButton(model, onClick)
    }
}

/**
 * A full-width secondary button with 16dp side margins that runs onClick, then a 16dp gap below.
 */
@Composable
private fun RenderFamilyWalletStyleButton(model: EkycRequestModel, onClick: () -> Unit) {
    CButton.Secondary.Large(
            attr = ComponentAttr(
                    modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, end = 16.dp )
            ),
            text = toValidString(model.secondary),
            onClick = onClick
    )
    Spacer(modifier = Modifier.height(16.dp))
}

/**
 * A status of exactly "UNCOMPLETED" gives the grey state; any other value, null included, gives
 * the blue state. No attr is passed, so width and margins are left to CButton's defaults, unlike
 * the family-wallet button.
 */
@Composable
private fun TertiaryButton(model: EkycRequestModel, onClick: () -> Unit) {
    val state = when (model.status) {
        "UNCOMPLETED" -> CButtonState.Tertiary.ActiveGrey
        else -> CButtonState.Tertiary.ActiveBlue
    }

    CButton.Tertiary.Large(
            state = state,
            text = toValidString(model.secondary),
            onClick = onClick
    )
    // Each secondary variant ends with the same 16dp gap, so the bottom spacing is the same
    // whichever button is drawn.
    Spacer(modifier = Modifier.height(16.dp))
}
