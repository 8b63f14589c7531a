/*
 * Renders the Compose pay-menu bottom sheet: a drag handle, a title, refresh and suspend rows, an
 * optional terms-of-service block with the wallet account number, and a cancel button. No item
 * acts by itself. Every tap is reported through the single onBottonClick callback as an event
 * value, so the caller decides what happens. Labels come from HomeConsolidatePayMenuI18n. The
 * optional block depends on ConsolidatedKtmbTncData fields, which are read again on each
 * recomposition.
 */
package my.com.dorrevia.payment.consolidated

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import my.com.dorrevia.payment.consolidated.data.ConsolidatedKtmbTncData
import my.com.dorrevia.uikit_v2.badge.modal.CBadge
import my.com.dorrevia.uikit_v2.badge.modal.CBadgeState
import my.com.dorrevia.uikit_v2.button.model.CButton
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentAttr
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentSize
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme

/**
 * The view holds no remembered state, so what it shows changes only when the caller passes new
 * data; for example, the alert dot clears only after a new data object has isCheckKtmbTnc set to
 * true.
 */
@Composable
fun HomeConsolidatePayBottomSheetView(
    i18n: HomeConsolidatePayMenuI18n,
    data: ConsolidatedKtmbTncData,
    onBottonClick: (HomeConsolidateBottomSheetEvent) -> Unit
) {

    // Modifier order matters here: background is applied before padding, so the rounded surface
    // also covers the 16dp inner padding. Only the top corners are rounded, so the sheet's bottom
    // edge stays square. The gap between children comes from spacedBy, so the items need no
    // margins of their own.
    Column(
        modifier = Modifier
            .background(
                color = cColor().tngdBackgroundDefault,
                shape = RoundedCornerShape(
                    topStart = 8.dp,
                    topEnd = 8.dp,
                    bottomEnd = 0.dp,
                    bottomStart = 0.dp
                ),
            )
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.Top),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        //顶部灰色条状
        Box(
            modifier = Modifier
                .padding(0.dp)
                .width(44.dp)
                .height(4.dp)
                .background(
                    color = TngdAppTheme.colors.tngdBorderMedium,
                    shape = RoundedCornerShape(2.dp)
                )
        )

        //标题
        Text(
            text = i18n.payMenuTitle(),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Start,
            style = TngdAppTheme.typography.subTitle,
        )

        //刷新码
        Text(
            text = i18n.payMenuRefresh(),
            modifier = Modifier
                .fillMaxWidth()
                .clickableWithoutRipple {
                    // Sends EventPayMenu wrapping RefreshPayCode. Because fillMaxWidth comes
                    // before the click modifier, the whole row width is the hit area, and
                    // clickableWithoutRipple shows no ripple feedback.
                    onBottonClick(EventPayMenu(PayMenuAction.RefreshPayCode))
                },
            color = cColor().tngdTextStrong,
            textAlign = TextAlign.Start,
            style = cTextStyle().body,
        )

        //分隔线
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(TngdAppTheme.colors.tngdBorderMedium)
        )

        //暂停服务
        Text(
            text = i18n.payMenuSuspendPay(),
            modifier = Modifier
                .fillMaxWidth()
                .clickableWithoutRipple {
                    // Follows the same pattern as the refresh row but sends SuspendPay, so the
                    // caller can tell the two taps apart only by the wrapped action.
                    onBottonClick(EventPayMenu(PayMenuAction.SuspendPay))
                },
            color = cColor().tngdTextStrong,
            textAlign = TextAlign.Start,
            style = cTextStyle().body,
        )

        // 只在KTMB开关开启且有PDF链接时显示详细信息
        if (data.isShowTnc && data.tncUrl.isNotBlank()) {

            //分隔线
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(TngdAppTheme.colors.tngdBorderMedium)
            )

            //服务条款
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickableWithoutRipple {
                        // The URL is read from data at tap time and carried inside the ViewPdfDoc
                        // action. The enclosing check used isNotBlank, so a whitespace-only URL
                        // such as "  " hides this whole block and this tap can never send it.
                        onBottonClick(EventPayMenu(PayMenuAction.ViewPdfDoc(data.tncUrl)))
                    },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    text = i18n.payMenuTermsOfService(),
                    color = cColor().tngdTextStrong,
                    textAlign = TextAlign.Start,
                    style = cTextStyle().body,
                )
                // The 8dp spacer stays in place even when the dot below is hidden, so the row
                // width does not depend on whether the badge is shown.
                Spacer(modifier = Modifier.width(8.dp))
                // The small alert dot appears while isCheckKtmbTnc is false and marks the terms as
                // not yet checked.
                if (!data.isCheckKtmbTnc) {
                    CBadge.Dot.Small(state = CBadgeState.Dot.Alert)
                }
            }

            //wallet
            Row(
                modifier = Modifier
                    .padding(0.dp, 8.dp, 0.dp, 8.dp)
                    .background(color = cColor().tngdBackgroundLight, shape = RoundedCornerShape(8.dp))
                    .fillMaxWidth()
                    .padding(12.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // weight(1f) gives the label only the width left after the unweighted account
                // number is measured. A long label therefore wraps to two lines and then
                // ellipsizes instead of pushing the number out of view.
                Text(
                    modifier = Modifier.Companion.weight(1f),
                    text = i18n.payMenuWalletAccountNo(),
                    color = cColor().tngdTextSemiStrong,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = cTextStyle().small
                )
                // Keeps at least 8dp between the label and the number even when the label fills
                // all of its weighted space.
                Spacer(Modifier.Companion.width(8.dp))
                // The number has no weight, so it is measured at its natural width on a single
                // line and stays whole, while the label shrinks around it.
                Text(
                    text = data.accountNo,
                    color = cColor().tngdTextStrong,
                    textAlign = TextAlign.End,
                    maxLines = 1,
                    style = cTextStyle().smallTitle
                )
            }
        }

        //cancel
        CButton.Primary.Large(
            attr = ComponentAttr(widthSize = ComponentSize.MatchParent),
            text = i18n.payMenuCancel(),
            onClick = { onBottonClick(EventCloseBottomSheet) }
        )
    }
}
