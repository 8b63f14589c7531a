/*
 * Renders the SOS balance as a full-width white card: a status header, then a body chosen by the
 * state's SosBalanceData subtype, then action buttons and an expandable guide when
 * SosBalanceUIHelper's predicates allow them for that state. The two click callbacks pass straight
 * through to the action buttons, and the i18n object supplies the text to every child composable.
 * The private previews draw the card once for each of the five states, using preview strings and
 * no-op callbacks.
 */
package my.com.dorrevia.transportation.pnpl.presentation.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.transportation.pnpl.domain.model.SosBalanceData
import my.com.dorrevia.transportation.pnpl.presentation.SosBalanceUIHelper
import my.com.dorrevia.transportation.pnpl.presentation.i18n.ISOSBalanceI18n
import my.com.dorrevia.transportation.pnpl.presentation.i18n.SOSBalanceI18nPreview

/**
 * Each preview is left out of the coverage report and passes empty lambdas, so taps do nothing
 * while it renders.
 */
@ExcludeFromGeneratedJacocoReport
@Preview(showBackground = true)
@Composable
private fun SosBalanceCardReadyToUsePreview() {
    SosBalanceCard(
        state = SosBalanceData.ReadyToUse,
        i18n = SOSBalanceI18nPreview(),
        onPayNowClick = {},
        onViewDetailsClick = {}
    )
}

@ExcludeFromGeneratedJacocoReport
@Preview(showBackground = true)
@Composable
private fun PreviewPaymentNeeded() {
    // Amount and due time are already-formatted strings that go unchanged to PaymentNeededContent,
    // so formatting is the caller's job.
    val data = SosBalanceData.PaymentNeeded(
        amount = "RM30.00",
        dueDateTime = "12:30 AM, 29 Nov"
    )
    SosBalanceCard(
        state = data,
        i18n = SOSBalanceI18nPreview(),
        onPayNowClick = {},
        onViewDetailsClick = {}
    )
}

@ExcludeFromGeneratedJacocoReport
@Preview(showBackground = true)
@Composable
private fun PreviewSuspended() {
    SosBalanceCard(
        state = SosBalanceData.Suspended(amount = "RM91.00"),
        i18n = SOSBalanceI18nPreview(),
        onPayNowClick = {},
        onViewDetailsClick = {}
    )
}

@ExcludeFromGeneratedJacocoReport
@Preview(showBackground = true)
@Composable
private fun PreviewUnavailable() {
    SosBalanceCard(
        state = SosBalanceData.Unavailable,
        i18n = SOSBalanceI18nPreview(),
        onPayNowClick = {},
        onViewDetailsClick = {}
    )
}

@ExcludeFromGeneratedJacocoReport
@Preview(showBackground = true)
@Composable
private fun PreviewUnavailableWithPending() {
    SosBalanceCard(
        state = SosBalanceData.UnavailableWithPending(amount = "RM91.00"),
        i18n = SOSBalanceI18nPreview(),
        onPayNowClick = {},
        onViewDetailsClick = {}
    )
}

/**
 * SOS 余额卡片，按状态显示对应内容、操作按钮和指南。
 */
@Composable
fun SosBalanceCard(
    state: SosBalanceData,
    i18n: ISOSBalanceI18n,
    onPayNowClick: () -> Unit,
    onViewDetailsClick: () -> Unit
) {
    // The helper is referenced as a value and used as the receiver in with(), which makes its
    // hasActionButtons and shouldShowGuide extensions callable on state.
    val uiHelper = SosBalanceUIHelper

    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp)
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // Only the header and body get the 16dp padding; the buttons and guide sit in the
            // outer column outside it.
            Column(modifier = Modifier.padding(16.dp)) {
                SosBalanceStatusHeader(data = state, i18n = i18n)
                
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 24.dp)
                ) {
                    // Each subtype maps to one content composable, and the smart cast gives that
                    // branch its amount and, for PaymentNeeded, the due time.
                    when (state) {
                        is SosBalanceData.ReadyToUse -> ReadyToUseContent(i18n)
                        is SosBalanceData.PaymentNeeded -> {
                            PaymentNeededContent(i18n, state.amount, state.dueDateTime)
                        }
                        is SosBalanceData.Suspended -> SuspendedContent(i18n, state.amount)
                        is SosBalanceData.Unavailable -> UnavailableContent(i18n)
                        is SosBalanceData.UnavailableWithPending -> {
                            UnavailableWithPendingContent(i18n, state.amount)
                        }
                    }
                }
            }
            
            // Both callbacks reach the buttons together, so any state that shows them offers both
            // actions.
            if (with(uiHelper) { state.hasActionButtons() }) {
                SosBalanceActionButtons(i18n, onPayNowClick, onViewDetailsClick)
            }
            
            // Whether the guide shows is decided separately from the buttons, and it is always
            // drawn last, below them.
            if (with(uiHelper) { state.shouldShowGuide() }) {
                SosBalanceExpandableGuide(i18n)
            }
        }
    }
}
