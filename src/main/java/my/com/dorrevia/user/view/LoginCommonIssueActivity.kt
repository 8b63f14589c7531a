/*
 * Builds the login and sign-up help page as a list of question-and-answer panels, along with the
 * activity that shows it and acts on its buttons. LoginCommonIssueActivity reads where it was
 * opened from, picks a tracker, and composes LoginCommonIssueScreen. The screen chooses the login
 * or sign-up question set from that same source string and hands it to CollapsibleList.
 * CollapsibleList keeps one expanded index shared by all its CollapsibleListItem rows, so opening
 * one panel closes the other. Button presses travel back up as integer ids through onClick, panel
 * taps as list positions through expandClick and chatbot taps as a ChatbotScreen, and the activity
 * turns each into navigation and tracker calls.
 */
package my.com.dorrevia.user.view

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import my.com.dorrevia.common.R
import my.com.dorrevia.common.aliservice.amcs.ChatbotEntryAmcsCenter
import my.com.dorrevia.common.compose.MulitlangClickText
import my.com.dorrevia.common.view.chatbot.ChatbotHelpCenterBtn
import my.com.dorrevia.common.view.chatbot.ChatbotScreen
import my.com.dorrevia.uikit_v2.button.model.CButton
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle
import my.com.dorrevia.uikit_v2.topnavi.model.CTopNaviBar
import my.com.dorrevia.user.config.UserFaqConfig
import my.com.dorrevia.user.multilang.CommonIssueI18n
import android.os.Bundle
import androidx.activity.compose.setContent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import my.com.dorrevia.common.view.chatbot.ChatbotEntryDelegate
import my.com.dorrevia.user.router.UserRouter
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.user.IRegistrationMobileNavigator
import my.com.dorrevia.user.config.CommonIssuePageTracker
import my.com.dorrevia.common.router.InAppWebUrlForceType
import my.com.dorrevia.common.router.InAppWebUrlRedirectorImpl

/**
 * Draws one bullet line: a dot followed by the text, both centred on the row and packed to the
 * start, used for the three-line unable-to-log-in and unable-to-sign-up answers.
 */
@Composable
fun BulletPointTextLogin(text: String) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The 2dp corner radius is half the 4dp size, so the rounded square shows as a round dot.
        Box(
            modifier = Modifier
                .size(4.dp)
                .background(
                    color = cColor().tngdTextSemiStrong,
                    shape = RoundedCornerShape(2.dp)
                )
        )
        // This is the Material 2 Text, with the xSmall style, no explicit colour and 4dp of space
        // between it and the dot.
        androidx.compose.material.Text(
            text = text,
            modifier = Modifier.padding(start = 4.dp),
            style = cTextStyle().xSmall,
        )
    }
}

/**
 * Shows the given panels as an accordion: each pair supplies a title drawn with its expanded flag
 * and a body drawn only while expanded. The passed modifier gets 16dp padding on the start, end
 * and bottom before it reaches the LazyColumn. expandClick receives the tapped item's position in
 * items on every tap, whether that tap opens or closes the item.
 */
@Composable
fun CollapsibleList(
    modifier: Modifier = Modifier,
    items: List<Pair<@Composable (Boolean) -> Unit, @Composable () -> Unit>>,
    expandClick: (Int) -> Unit
) {
    // Index of the open item, shared by all rows. Starting at 0 means the first panel is open on
    // first display, and -1 means none is open, since no index equals it. It is held with
    // remember, so it lasts across recompositions but goes back to 0 when this composition is
    // created anew, for example after the activity is recreated.
    val state = remember { mutableIntStateOf(0) }
    LazyColumn(
        modifier = modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
    ) {
        // Each row compares its own index with the shared state to get expanded. Tapping the open
        // row sets -1 and closes it; tapping another row sets that row's index, which closes the
        // previous one in the same step. Example with item 0 open: tapping item 2 gives state 2
        // and then expandClick(2); tapping item 2 again gives -1 and again expandClick(2).
        itemsIndexed(items) { index, item ->
            CollapsibleListItem(
                title = item.first,
                content = item.second,
                expanded = state.intValue == index,
                onClick = {
                    state.intValue = if (state.intValue == index) {
                        -1 // Collapse the currently expanded item.
                    } else {
                        index // Expand the clicked item.
                    }
                    expandClick.invoke(index)
                }
            )
        }
    }
}

/**
 * One panel: the title is always drawn and given the expanded flag, which the screen's titles use
 * to pick a chevron, and the body is added below it only while expanded is true.
 */
@Composable
fun CollapsibleListItem(
    title: @Composable (Boolean) -> Unit,
    content: @Composable () -> Unit,
    expanded: Boolean,
    onClick: () -> Unit
) {
    // The whole column, body included, is the click target, so a tap on the open answer's plain
    // text also calls onClick and closes the panel, while buttons and links inside the body take
    // their own taps. animateContentSize animates the height change as the body appears or goes
    // away.
    Column(
        modifier = Modifier
            .clickable {
                onClick()
            }
            .animateContentSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        title(expanded)
        if (expanded) {
            content()
        }
    }
}

/**
 * Builds the help page for one source. When source equals the string "LOGIN", both the top bar
 * title and the question set are the login ones; any other value gives the sign-up ones. It does
 * no navigation itself: every action leaves through onBackClick, through onClick with a fixed id,
 * through chatbotClick with a ChatbotScreen, or through expandClick with a panel position.
 */
@Composable
fun LoginCommonIssueScreen(
    modifier: Modifier = Modifier,
    i18n: CommonIssueI18n,
    source: String,
    onBackClick: () -> Unit,
    onClick: (Int) -> Unit,
    chatbotClick: (ChatbotScreen) -> Unit,
    expandClick: (Int) -> Unit
) {
    // The content modifier applies the default background before padding(innerPadding), so the
    // background fills the whole content area while the list is placed inside the Scaffold's
    // insets.
    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = {
            val title = if (source == "LOGIN") i18n.loginTitle else i18n.signUpTitle
            CTopNaviBar.General(
                title = title,
                onNavigationClick = {
                    onBackClick()
                },
            )
        }) { innerPadding ->
        val contentModifier = modifier
            .fillMaxSize()
            .background(cColor().tngdBackgroundDefault)
            .padding(innerPadding)
        // Each entry pairs a title lambda, which receives the expanded flag, with a body lambda.
        // The ids passed to onClick are fixed numbers written into each body, not the panel's list
        // position, so they stay the same when a panel is left out; the activity's when reads them
        // together with the source.
        val list: List<Pair<@Composable (Boolean) -> Unit, @Composable () -> Unit>> =
            if (source == "LOGIN") {
                // The login set always has four panels in this order: change mobile number (button
                // id 0), forgot PIN (id 1), locked account (text only, no action), and unable to
                // log in (a chatbot entry or a link with id 3).
                listOf(
                    @Composable { it: Boolean ->
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.Start)
                        ) {
                            // weight(1f, false) lets the question use the row's free width without
                            // being forced to fill it. A long question therefore wraps, and the
                            // chevron stays visible 16dp after it.
                            Text(
                                modifier = Modifier
                                    .weight(1f, false)
                                    .padding(vertical = 16.dp),
                                text = i18n.sinInChangeMobileQuestion,
                                style = cTextStyle().subTitle
                            )
                            // The chevron points up while the panel is open and down while it is
                            // closed, driven by the flag that CollapsibleListItem passes to the
                            // title.
                            Image(
                                painter = painterResource(
                                    if (it) R.drawable.tngd_outlined_chevron_up else R.drawable.tngd_outlined_chevron_down
                                ),
                                contentDescription = "arrow"
                            )
                        }
                    } to @Composable {
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            Text(
                                modifier = Modifier.padding(bottom = 24.dp),
                                text = i18n.sinUpChangeMobileAnswer,
                                style = cTextStyle().xSmall,
                                color = cColor().tngdTextStrong
                            )
                            // Sends id 0, which the activity treats as change mobile number only
                            // when the source is login.
                            CButton.Secondary.Small(
                                text = i18n.sinUpChangeMobileCta,
                                onClick = { onClick(0) }
                            )
                            Spacer(modifier = modifier.height(16.dp))
                        }
                    },
                    @Composable { it: Boolean ->
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.Start)
                        ) {
                            Text(
                                modifier = Modifier
                                    .weight(1f, false)
                                    .padding(vertical = 16.dp),
                                text = i18n.loginForgotPinQuestion,
                                style = cTextStyle().subTitle
                            )
                            Image(
                                painter = painterResource(
                                    if (it) R.drawable.tngd_outlined_chevron_up else R.drawable.tngd_outlined_chevron_down
                                ),
                                contentDescription = "arrow"
                            )
                        }
                    } to @Composable {
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            Text(
                                modifier = Modifier.padding(bottom = 24.dp),
                                text = i18n.loginForgotPinAnswer,
                                style = cTextStyle().xSmall,
                                color = cColor().tngdTextStrong
                            )
                            // Id 1 at login means forgot PIN, while the same id at sign-up means
                            // change mobile number, so the activity tests the sign-up case of 1
                            // before its forgot-PIN branch.
                            CButton.Secondary.Small(
                                text = i18n.loginForgotPinCta,
                                onClick = { onClick(1) }
                            )
                            Spacer(modifier = modifier.height(16.dp))
                        }
                    },
                    @Composable { it: Boolean ->
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.Start)
                        ) {
                            Text(
                                modifier = Modifier
                                    .weight(1f, false)
                                    .padding(vertical = 16.dp),
                                text = i18n.loginLockAccountQuestion,
                                style = cTextStyle().subTitle
                            )
                            Image(
                                painter = painterResource(
                                    if (it) R.drawable.tngd_outlined_chevron_up else R.drawable.tngd_outlined_chevron_down
                                ),
                                contentDescription = "arrow"
                            )
                        }
                    } to @Composable {
                        // The locked-account answer carries no action, so its body is only the
                        // text with 24dp below it.
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            Text(
                                modifier = Modifier.padding(bottom = 24.dp),
                                text = i18n.loginLockAccountAnswer,
                                style = cTextStyle().xSmall,
                            )
                        }
                    },
                    @Composable { it: Boolean ->
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.Start)
                        ) {
                            Text(
                                modifier = Modifier
                                    .weight(1f, false)
                                    .padding(vertical = 16.dp),
                                text = i18n.singInLoginQuestion,
                                style = cTextStyle().subTitle
                            )
                            Image(
                                painter = painterResource(
                                    if (it) R.drawable.tngd_outlined_chevron_up else R.drawable.tngd_outlined_chevron_down
                                ),
                                contentDescription = "arrow"
                            )
                        }
                    } to @Composable {
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            BulletPointTextLogin(i18n.sinUpUnLoginAnswer1)
                            Spacer(modifier = Modifier.height(4.dp))
                            BulletPointTextLogin(i18n.sinUpUnLoginAnswer2)
                            Spacer(modifier = Modifier.height(4.dp))
                            BulletPointTextLogin(i18n.sinUpUnLoginAnswer3)
                            Spacer(modifier = Modifier.height(24.dp))
                            // This flag is read on each composition of this body. When
                            // ChatbotEntryAmcsCenter reports the login need-help entry as open,
                            // the chatbot button replaces the text link. In that case id 3 cannot
                            // be sent from this panel, and the tap leaves through chatbotClick
                            // instead.
                            if (ChatbotEntryAmcsCenter.isLoginNeedHelpOpen()) {
                                Row(
                                    verticalAlignment = Alignment.CenterVertically,
                                    horizontalArrangement = Arrangement.Start
                                ) {
                                    // The font name is read from a string resource through the
                                    // current context. sourcePage is the ChatbotScreen this button
                                    // is given, and the activity's chatbotClick passes whatever
                                    // screen it receives on to ChatbotEntryDelegate.
                                    ChatbotHelpCenterBtn(
                                        modifier = Modifier.height(32.dp),
                                        fontName = LocalContext.current.getString(my.com.dorrevia.ewallet.library.ui.R.string.font_type_rb_Regular),
                                        textSize = 12f,
                                        text = i18n.chatbotText,
                                        sourcePage = ChatbotScreen.LOGIN_NEED_HELP,
                                        chatbotClick = chatbotClick)
                                }
                            } else {
                                // The text link is shown when the chatbot entry is off. It sends
                                // id 3, which the activity maps to the sign-in FAQ for a login
                                // source.
                                Text(
                                    text = i18n.sinUpUnLoginCta,
                                    modifier = Modifier.clickable {
                                        onClick(3)
                                    },
                                    style = cTextStyle().textLink,
                                    color = cColor().tngdTextActive
                                )
                            }
                        }
                    }
                )
            } else {
                // The sign-up set is built with buildList so that one panel can be left out. Its
                // panels are: register (id 0), change mobile number (id 1), calling code (id 2),
                // already registered (id 3, only when an account-recovery URL exists) and unable
                // to sign up (a chatbot entry or a link with id 4). Without the optional panel the
                // last one sits at position 3, so expandClick reports 3 for it while its link
                // still sends 4.
                buildList {
                    add(
                        @Composable { it: Boolean ->
                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.spacedBy(
                                    16.dp,
                                    Alignment.Start
                                )
                            ) {
                                Text(
                                    modifier = Modifier
                                        .weight(1f, false)
                                        .padding(vertical = 16.dp),
                                    text = i18n.signUpRegisterQuestion,
                                    style = cTextStyle().subTitle
                                )
                                Image(
                                    painter = painterResource(
                                        if (it) R.drawable.tngd_outlined_chevron_up else R.drawable.tngd_outlined_chevron_down
                                    ),
                                    contentDescription = "arrow"
                                )
                            }
                        } to @Composable {
                            Column(
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start,
                            ) {
                                Text(
                                    modifier = Modifier.padding(bottom = 24.dp),
                                    text = i18n.signUpRegisterAnswer,
                                    style = cTextStyle().xSmall,
                                    color = cColor().tngdTextStrong
                                )
                                CButton.Secondary.Small(
                                    text = i18n.sinUpRegisterCta,
                                    onClick = { onClick(0) }
                                )
                                Spacer(modifier = modifier.height(16.dp))
                            }
                        }
                    )
                    add(
                        @Composable { it: Boolean ->
                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.spacedBy(
                                    16.dp,
                                    Alignment.Start
                                )
                            ) {
                                Text(
                                    modifier = Modifier
                                        .weight(1f, false)
                                        .padding(vertical = 16.dp),
                                    text = i18n.sinUpChangeMobileQuestion,
                                    style = cTextStyle().subTitle
                                )
                                Image(
                                    painter = painterResource(
                                        if (it) R.drawable.tngd_outlined_chevron_up else R.drawable.tngd_outlined_chevron_down
                                    ),
                                    contentDescription = "arrow"
                                )
                            }
                        } to @Composable {
                            Column(
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start,
                            ) {
                                Text(
                                    modifier = Modifier.padding(bottom = 24.dp),
                                    text = i18n.sinUpChangeMobileAnswer,
                                    style = cTextStyle().xSmall,
                                    color = cColor().tngdTextStrong
                                )
                                // At sign-up, id 1 is change mobile number; the activity matches
                                // it through the not-login half of its first branch.
                                CButton.Secondary.Small(
                                    text = i18n.sinUpChangeMobileCta,
                                    onClick = { onClick(1) }
                                )
                                Spacer(modifier = modifier.height(16.dp))
                            }
                        }
                    )
                    add(
                        @Composable { it: Boolean ->
                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.spacedBy(
                                    16.dp,
                                    Alignment.Start
                                )
                            ) {
                                Text(
                                    modifier = Modifier
                                        .weight(1f, false)
                                        .padding(vertical = 16.dp),
                                    text = i18n.sinUpCallingCodeQuestion,
                                    style = cTextStyle().subTitle
                                )
                                Image(
                                    painter = painterResource(
                                        if (it) R.drawable.tngd_outlined_chevron_up else R.drawable.tngd_outlined_chevron_down
                                    ),
                                    contentDescription = "arrow"
                                )
                            }
                        } to @Composable {
                            Column(
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start,
                            ) {
                                // Only 8dp separates the answer from what follows here, because
                                // the calling code table image comes before the link.
                                Text(
                                    modifier = Modifier.padding(bottom = 8.dp),
                                    text = i18n.sinUpCallingCodeAnswer,
                                    style = cTextStyle().xSmall,
                                )
                                // The table image comes from this module's own R, while the
                                // chevrons use the common R imported at the top.
                                Image(
                                    painter = painterResource(my.com.dorrevia.user.R.drawable.calling_code_table),
                                    contentDescription = "table",
                                    modifier = Modifier.padding(bottom = 8.dp)
                                )
                                // MulitlangClickText receives the title, a fixed colour hex and
                                // the xSmall style. Its tap sends id 2, which the activity opens
                                // as the calling code FAQ.
                                MulitlangClickText(
                                    title = i18n.sinUpCallingCodeCta,
                                    colorHex = "FF4A4A4A",
                                    textStyle = cTextStyle().xSmall,
                                    onClick = { onClick(2) }
                                )
                                Spacer(modifier = Modifier.height(16.dp))
                            }
                        }
                    )
                    // The already-registered panel is added only while UserFaqConfig returns a
                    // non-empty URL for this type. The check runs each time the list is built, so
                    // the sign-up set has five panels with that URL and four without it.
                    if (UserFaqConfig.getUrlByType("ACCOUNT_RECOVERY").isNotEmpty()) {
                        add(
                            @Composable { it: Boolean ->
                                Row(
                                    verticalAlignment = Alignment.CenterVertically,
                                    horizontalArrangement = Arrangement.spacedBy(
                                        16.dp,
                                        Alignment.Start
                                    )
                                ) {
                                    Text(
                                        modifier = Modifier
                                            .weight(1f, false)
                                            .padding(vertical = 16.dp),
                                        text = i18n.signUpHasRegisterQuestion,
                                        style = cTextStyle().subTitle
                                    )
                                    Image(
                                        painter = painterResource(
                                            if (it) R.drawable.tngd_outlined_chevron_up else R.drawable.tngd_outlined_chevron_down
                                        ),
                                        contentDescription = "arrow"
                                    )
                                }
                            } to @Composable {
                                Column(
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.Start,
                                ) {
                                    Text(
                                        modifier = Modifier.padding(bottom = 16.dp),
                                        text = i18n.signUpHasRegisterAnswer1,
                                        style = cTextStyle().xSmall,
                                        color = cColor().tngdTextStrong
                                    )
                                    Text(
                                        modifier = Modifier.padding(bottom = 24.dp),
                                        text = i18n.signUpHasRegisterAnswer2,
                                        style = cTextStyle().xSmall,
                                        color = cColor().tngdTextStrong
                                    )
                                    // At sign-up, id 3 skips the activity's login-only branch for
                                    // 3 and reaches its account-recovery branch.
                                    CButton.Secondary.Small(
                                        text = i18n.sinUpRegisterSubmitForm,
                                        onClick = { onClick(3) }
                                    )
                                    Spacer(modifier = modifier.height(16.dp))
                                }
                            }
                        )
                    }
                    // This panel is always added last, so its position is 4 when the optional
                    // panel is present and 3 when it is not.
                    add(
                        @Composable { it: Boolean ->
                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.spacedBy(
                                    16.dp,
                                    Alignment.Start
                                )
                            ) {
                                Text(
                                    modifier = Modifier
                                        .weight(1f, false)
                                        .padding(vertical = 16.dp),
                                    text = i18n.sinUpUnLoginQuestion,
                                    style = cTextStyle().subTitle
                                )
                                Image(
                                    painter = painterResource(
                                        if (it) R.drawable.tngd_outlined_chevron_up else R.drawable.tngd_outlined_chevron_down
                                    ),
                                    contentDescription = "arrow"
                                )
                            }
                        } to @Composable {
                            Column(
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start,
                            ) {
                                BulletPointTextLogin(i18n.sinUpUnLoginAnswer1)
                                Spacer(modifier = Modifier.height(4.dp))
                                BulletPointTextLogin(i18n.sinUpUnLoginAnswer2)
                                Spacer(modifier = Modifier.height(4.dp))
                                BulletPointTextLogin(i18n.sinUpUnLoginAnswer3)
                                Spacer(modifier = Modifier.height(24.dp))
                                // Same swap as in the login panel, but gated by the sign-up
                                // need-help flag, and the button is given SIGN_UP_NEED_HELP.
                                if (ChatbotEntryAmcsCenter.isSignUpNeedHelpOpen()) {
                                    Row(
                                        verticalAlignment = Alignment.CenterVertically,
                                        horizontalArrangement = Arrangement.Start
                                    ) {
                                        ChatbotHelpCenterBtn(
                                            modifier = Modifier.height(32.dp),
                                            fontName = LocalContext.current.getString(my.com.dorrevia.ewallet.library.ui.R.string.font_type_rb_Regular),
                                            textSize = 12f,
                                            text = i18n.chatbotText,
                                            sourcePage = ChatbotScreen.SIGN_UP_NEED_HELP,
                                            chatbotClick = chatbotClick)
                                    }
                                } else {
                                    // Sends id 4, which only this sign-up link uses; the activity
                                    // opens the sign-up FAQ for it.
                                    Text(
                                        text = i18n.sinUpUnLoginCta,
                                        modifier = Modifier.clickable {
                                            // This link's id stays 4 even when the panel sits at
                                            // position 3, because ids and positions are
                                            // independent.
                                            onClick(4)
                                        },
                                        style = cTextStyle().textLink,
                                        color = cColor().tngdTextActive
                                    )
                                }
                            }
                        }
                    )
                }
            }

        // The list receives contentModifier, so the background and the Scaffold insets apply first
        // and the list's own 16dp padding falls inside them.
        CollapsibleList(contentModifier, list, expandClick)
    }
}

/**
 * Login and sign-up help: hosts LoginCommonIssueScreen for the source the router passes
 * (INTENT_FROM); back closes it, the chatbot entry opens the chatbot for the chosen screen, the
 * answers' change-number buttons open account recovery and the login's forgot-PIN button the
 * forgot-PIN page, the unable-to-log-in/sign-up, calling-code and account-recovery links their FAQ
 * pages ("already registered" names no page). Its tracker (CommonIssuePageTracker) reports the
 * page, the questions opened and the clicks.
 */
@AndroidEntryPoint
class LoginCommonIssueActivity : Hilt_LoginCommonIssueActivity() {

    /**
     * Hilt fills this during super.onCreate, so it must not be read earlier than that call in
     * onCreate.
     */
    @Inject
    lateinit var i18n: CommonIssueI18n

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // orEmpty turns a missing extra into an empty string, so source is never null when it is
        // compared or passed to the screen.
        val source = intent.getStringExtra(UserRouter.INTENT_FROM).orEmpty()
        // The activity compares against UserRouter.LOGIN while the screen compares against the
        // literal "LOGIN". The question set shown and the id mapping below agree only while that
        // constant holds that same text.
        val login = source == UserRouter.LOGIN
        // One tracker per activity instance, chosen by source. The same object is captured by the
        // onClick and expandClick lambdas below, so the registered tracker is the one those
        // callbacks call.
        val tracker = if (login) CommonIssuePageTracker.LoginTracker(this) else CommonIssuePageTracker.RegisterTracker(this)
        // Registers the tracker with the superclass's pageTrackerObserver before any content is
        // set.
        pageTrackerObserver.add(tracker)
        // chatbotClick builds a new ChatbotEntryDelegate for each tap, using the screen it
        // receives, and hands it this activity. expandClick forwards the tapped panel position to
        // the tracker.
        setContent {
            LoginCommonIssueScreen(
                i18n = i18n,
                source = source,
                onBackClick = { finish() },
                onClick = { id ->
                    // The ids the screen gives: change number is 0 at login and 1 at sign-up,
                    // forgot PIN 1 at login, unable to log in 3 at login; at sign-up the calling
                    // code link 2, the account-recovery form 3 and unable to sign up 4.
                    when {
                        // when takes the first true branch, and the same id means different things
                        // per source, so branch order matters. Change mobile number is 0 at login
                        // and 1 at sign-up. This branch must stay above the forgot-PIN branch,
                        // which then catches only a 1 from a login source.
                        id == 0 && login || id == 1 && !login -> {
                            tracker.onChangePhoneClick()
                            UserRouter.navigateToRetrieveAccountMobile(this)
                        }
                        // Reached only by id 1 with a login source. The navigator is looked up
                        // through Hummingbird at tap time, and no tracker call is made.
                        id == 1 -> Hummingbird.provide(IRegistrationMobileNavigator::class.java).navigateToForgetPin(this)
                        // Login's unable-to-log-in link (3) and sign-up's unable-to-sign-up link
                        // (4) share the tracker's FAQ report and differ only in the FAQ type. This
                        // branch must come before the plain id == 3 branch. Example: sign-up sends
                        // 3; it is neither 0 nor 1, id == 3 && login is false and 3 is not 4, 3 is
                        // not 2, so the last branch opens ACCOUNT_RECOVERY.
                        id == 3 && login || id == 4 -> {
                            tracker.onFaqClick()
                            openFaq(if (login) UserFaqConfig.ANDROID_SIGN_IN_TYPE else UserFaqConfig.ANDROID_SIGN_UP_TYPE)
                        }
                        // Id 2 comes only from the sign-up calling code link, and no tracker call
                        // is made for it.
                        id == 2 -> openFaq(UserFaqConfig.CALLING_CODE_FAQ_TYPE)
                        // Only a 3 from a sign-up source gets here. The when has no else, so any
                        // id that matches no branch does nothing.
                        id == 3 -> openFaq(UserFaqConfig.ACCOUNT_RECOVERY)
                    }
                },
                chatbotClick = { ChatbotEntryDelegate(it).onEntryClick(this, it) },
                expandClick = { tracker.expandClick(it) }
            )
        }
    }

    /** Opens the FAQ of [type] in the app's web container, as WafBlockErrorDialog opens its FAQ. */
    private fun openFaq(type: String) {
        // The URL is looked up by type at each call rather than stored, then opened with the
        // CONTAINER force type.
        InAppWebUrlRedirectorImpl.openWebUrl(this, UserFaqConfig.getUrlByType(type), InAppWebUrlForceType.CONTAINER)
    }
}
