/*
 * Renders the confirmation screen for an international card reload, showing the admin fee before
 * the user continues. InternationalReloadAdminFeeScreen builds a Scaffold with a top navigation
 * bar, a sticky Continue button and a body of heading text followed by DetailBox. DetailBox reads
 * the card type, logo, masked number, amounts and currency from the ChargeAdminFeeIntl event and
 * lays them out in label/value rows, with every label taken from the i18n object. The only local
 * state is DetailBox's expanded flag for the breakdown section. Each user action is forwarded to a
 * callback the caller supplies.
 */
package my.com.dorrevia.funding.reload.homeentry.bank.view.compose

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp

import my.com.dorrevia.funding.reload.homeentry.addcard.ui.ReloadAddCardActivityViewModel
import my.com.dorrevia.funding.reload.homeentry.bank.i18n.InternationalReloadAdminFeeI18n
import my.com.dorrevia.uikit_v2.R
import my.com.dorrevia.uikit_v2.button.model.CButton
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentAttr
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentSize
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle
import my.com.dorrevia.uikit_v2.divider.model.CDivider
import my.com.dorrevia.uikit_v2.divider.model.CDividerState
import my.com.dorrevia.uikit_v2.stickybutton.CStickyBtn
import my.com.dorrevia.uikit_v2.topnavi.model.CTopNaviBar

/**
 * Summary card for payment method, card, an optional fee breakdown and the amount added. The
 * breakdown is toggled by local state, and each toggle is also reported through onBreakdownClick.
 */
@Composable
fun DetailBox(
    i18n: InternationalReloadAdminFeeI18n,
    onInfoIconClick: () -> Unit,
    onBreakdownClick: () -> Unit,
    chargeAdminFeeIntl: ReloadAddCardActivityViewModel.TntLimitEvent.ChargeAdminFeeIntl
) {
    // Background comes before padding in the chain, so the rounded tint covers the padded area as
    // well as the content.
    Column(
        modifier = Modifier
            .background(cColor().tngdBackgroundDefault, RoundedCornerShape(8.dp))
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
    ) {
        Text(
            text = i18n.method,
            style = cTextStyle().smallTitle.copy(
                color = cColor().tngdTextStrong
            )
        )
        Spacer(modifier = Modifier.height(16.dp))
        // Styles are built once and reused, so every label or value of a given kind looks the same
        // across rows.
        val smallTextStyle = cTextStyle().small.copy(color = cColor().tngdTextMedium)
        val captionTextStyle = cTextStyle().caption.copy(color = cColor().tngdTextSemiStrong)
        val xxSmallTextStyle = cTextStyle().xxSmall.copy(color = cColor().tngdTextMedium)
        Row {
            Text(
                text = i18n.type,
                style = smallTextStyle
            )
            // The weighted spacer takes the leftover width, pushing the value to the row's end
            // while the label keeps its natural width.
            Spacer(modifier = Modifier.weight(1f))
            // Any card with isCreditCard false is labelled as debit.
            Text(
                text = if (chargeAdminFeeIntl.isCreditCard) i18n.bankcardTypeCredit else i18n.bankcardTypeDebit,
                style = captionTextStyle,
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = i18n.card,
                style = smallTextStyle
            )
            Spacer(modifier = Modifier.weight(1f))
            // With a null contentDescription, accessibility services skip the logo; the masked
            // number beside it is still read.
            Image(
                painter = painterResource(id = chargeAdminFeeIntl.cardLogoIconRes),
                contentDescription = null
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = chargeAdminFeeIntl.maskedCardNumber,
                style = captionTextStyle
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        // The initial value comes from the event, but remember has no key. If a different
        // chargeAdminFeeIntl arrives on recomposition, the current expanded value is kept. Because
        // this is not rememberSaveable, the value resets to the initial flag after a configuration
        // change.
        var expanded by remember {
            mutableStateOf(chargeAdminFeeIntl.isBreakdownInitialOpened)
        }
        // animateContentSize animates the height change as the breakdown rows appear or disappear.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .animateContentSize()
        ) {
            Text(
                text = i18n.breakdown,
                modifier = Modifier
                    .align(Alignment.End)
                    .clickableWithoutRipple(0f) {
                        // The local flag flips first and the callback follows on every tap, open
                        // or close, so the callback alone cannot tell which way the section moved.
                        expanded = !expanded
                        onBreakdownClick()
                    },
                style = cTextStyle().xxSmall.copy(
                    color = cColor().tngdTextMedium,
                    textDecoration = TextDecoration.Underline
                )
            )
            // When collapsed, these rows are removed from composition rather than hidden.
            if (expanded) {
                Spacer(modifier = Modifier.height(8.dp))
                Row {
                    Text(
                        text = i18n.charged,
                        style = xxSmallTextStyle
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    // totalCharge(), adminFee and reloadAmount are all formatted with the same
                    // event currency, so the three figures share one unit.
                    Text(
                        text = chargeAdminFeeIntl.totalCharge().toString(chargeAdminFeeIntl.currency),
                        style = xxSmallTextStyle,
                    )
                }
                Spacer(modifier = Modifier.height(8.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = i18n.includeFee,
                        style = xxSmallTextStyle
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    // The 12dp icon is the only tap target for onInfoIconClick, and it shows no
                    // ripple.
                    Image(
                        painter = painterResource(id = R.drawable.tngd_outlined_info_circle),
                        contentDescription = null,
                        modifier = Modifier
                            .size(12.dp)
                            .clickableWithoutRipple { onInfoIconClick() }
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    // The fee is wrapped in parentheses because it is shown as a part of the
                    // charged total above.
                    Text(
                        text = "(${chargeAdminFeeIntl.adminFee.toString(chargeAdminFeeIntl.currency)})",
                        style = xxSmallTextStyle,
                    )
                }
            }
        }
        // Spacers and a divider separate the breakdown from the final amount row.
        Spacer(modifier = Modifier.height(8.dp))
        CDivider.Horizontal.Line(
            state = CDividerState.Color.Medium
        )
        Spacer(modifier = Modifier.height(8.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = i18n.added,
                style = cTextStyle().subTitle.copy(
                    color = cColor().tngdTextMedium
                )
            )
            Spacer(modifier = Modifier.weight(1f))
            // The reload amount uses the larger title style, making it the emphasised figure on
            // the card.
            Text(
                text = chargeAdminFeeIntl.reloadAmount.toString(chargeAdminFeeIntl.currency),
                style = cTextStyle().title.copy(
                    color = cColor().tngdTextStrong
                )
            )
        }
    }
}

/**
 * Full-screen layout for the fee confirmation. onBackClick is wired to the top bar's navigation
 * action and onContinueClick to the full-width sticky footer button. onInfoIconClick and
 * onBreakdownClick are handed down to DetailBox.
 */
@Composable
fun InternationalReloadAdminFeeScreen(
    i18n: InternationalReloadAdminFeeI18n,
    chargeAdminFeeIntl: ReloadAddCardActivityViewModel.TntLimitEvent.ChargeAdminFeeIntl,
    onInfoIconClick: () -> Unit,
    onContinueClick: () -> Unit,
    onBackClick: () -> Unit,
    onBreakdownClick: () -> Unit
) {
    Scaffold(topBar = {
        CTopNaviBar.General(
            title = i18n.naviTitle,
            onNavigationClick = onBackClick
        )
    }, bottomBar = {
        CStickyBtn.CStickyFooter(
            primaryButton = {
                CButton.Primary.Large(
                    componentAttr = ComponentAttr(
                        componentSize = ComponentSize.MatchParent
                    ),
                    label = i18n.ctaContinue,
                    onClick = onContinueClick
                )
            }
        )
    }, containerColor = cColor().tngdBackgroundLight, content = { innerPadding ->
        Column(modifier = Modifier
            .padding(innerPadding)
            .padding(16.dp)) {
            // The enclosing Column applies the Scaffold's innerPadding first, keeping content
            // clear of the top bar and sticky footer, then adds 16dp on every side.
            Text(
                text = i18n.subTitle,
                style = cTextStyle().title.copy(
                    color = cColor().tngdTextStrong
                )
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = i18n.body,
                style = cTextStyle().small.copy(
                    color = cColor().tngdTextMedium
                )
            )
            Spacer(modifier = Modifier.height(16.dp))
            // Arguments are positional and follow DetailBox's own parameter order, which differs
            // from this screen's. Both callbacks are () -> Unit, so reordering either signature
            // could swap them without a compile error.
            DetailBox(i18n, onInfoIconClick, onBreakdownClick, chargeAdminFeeIntl)
        }
    })
}
