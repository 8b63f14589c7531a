/*
 * Renders the content of a balance card for each SOS balance tier state. Each public composable
 * except UnavailableContent picks a drawable, a SosBalanceTierStatus and a localized description.
 * It then passes its own column content to the private TollContentWithImage layout, which places
 * that content beside the image, draws SosBalanceTollStatusBar for the status and shows the
 * description below in the status color. UnavailableContent renders only one annotated text, with
 * no image or status bar. All wording comes from ISOSBalanceI18n except the amount and due time,
 * which callers pass in already formatted.
 */
package my.com.dorrevia.transportation.pnpl.presentation.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.transportation.R
import my.com.dorrevia.transportation.pnpl.presentation.i18n.ISOSBalanceI18n
import my.com.dorrevia.transportation.pnpl.presentation.i18n.SOSBalanceI18nPreview
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle
import my.com.dorrevia.uikit_v2.util.generateAnnotatedString

@Composable
fun PaymentNeededContent(
    i18n: ISOSBalanceI18n,
    amount: String,
    dueDateTime: String,
) {
    // The due date and time reach the screen only through paymentNeededDesc, which builds the
    // description from them. The amount string is shown exactly as passed, with no formatting
    // here.
    TollContentWithImage(
        imageRes = R.drawable.ic_sos_balance_paymentneeded,
        status = SosBalanceTierStatus.PAYMENT_NEEDED,
        description = i18n.paymentNeededDesc(dueDateTime),
    ) {
        Text(
            text = i18n.pendingTollPaymentsSubtitle,
            style = cTextStyle().xSmall,
        )
        // The 4 dp gap separates the subtitle from the amount. SuspendedContent and
        // UnavailableWithPendingContent repeat this subtitle, spacer and amount block, so a layout
        // change must be made in all three.
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = amount,
            style = cTextStyle().subHeader,
        )
    }
}

/**
 * The previews feed SOSBalanceI18nPreview and sample strings such as "RM30.00" to the public
 * composables, so each state can be viewed without real data.
 */
@ExcludeFromGeneratedJacocoReport
@Composable
@Preview(showBackground = true)
private fun PreviewPaymentNeeded() {
    PaymentNeededContent(
        i18n = SOSBalanceI18nPreview(),
        amount = "RM30.00",
        dueDateTime = "12:30 AM, 29 Nov",
    )
}

@ExcludeFromGeneratedJacocoReport
@Composable
@Preview(showBackground = true)
private fun PreviewReadyToUse() {
    ReadyToUseContent(
        i18n = SOSBalanceI18nPreview(),
    )
}

@ExcludeFromGeneratedJacocoReport
@Composable
@Preview(showBackground = true)
private fun PreviewSuspended() {
    SuspendedContent(
        i18n = SOSBalanceI18nPreview(),
        amount = "RM91.00",
    )
}

@ExcludeFromGeneratedJacocoReport
@Composable
@Preview(showBackground = true)
private fun PreviewUnavailable() {
    UnavailableContent(
        i18n = SOSBalanceI18nPreview(),
    )
}

@ExcludeFromGeneratedJacocoReport
@Composable
@Preview(showBackground = true)
private fun PreviewUnavailableWithPending() {
    UnavailableWithPendingContent(
        i18n = SOSBalanceI18nPreview(),
        amount = "RM91.00",
    )
}

// Composable for "ready"
@Composable
fun ReadyToUseContent(i18n: ISOSBalanceI18n) {
    // The ready state takes no amount, so its info column holds only the caption text.
    TollContentWithImage(
        imageRes = R.drawable.ic_sos_balance_readytouse,
        status = SosBalanceTierStatus.READY_TO_USE,
        description = i18n.readyToUseLabelDesc,
    ) {
        Text(
            text = i18n.readyToUseDesc,
            style = cTextStyle().caption,
        )
    }
}

// Composable for "suspended"
@Composable
fun SuspendedContent(
    i18n: ISOSBalanceI18n,
    amount: String,
) {
    TollContentWithImage(
        imageRes = R.drawable.ic_sos_balance_suspended,
        status = SosBalanceTierStatus.SUSPENDED,
        description = i18n.suspendedDesc,
    ) {
        Text(
            text = i18n.pendingTollPaymentsSubtitle,
            style = cTextStyle().xSmall,
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = amount,
            style = cTextStyle().subHeader,
        )
    }
}

/**
 * The content lambda runs in the ColumnScope of the inner info column. That column has weight(1f)
 * and the image has none, so the Row measures the image at its own size first and gives the column
 * all the remaining width. For example, on a 300 dp row with a 100 dp image, the column gets 200
 * dp. The test tags are fixed strings that UI tests can use to find each part.
 */
@Composable
private fun TollContentWithImage(
    @DrawableRes imageRes: Int,
    status: SosBalanceTierStatus,
    description: String,
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(
        modifier =
            Modifier
                .testTag("sos_balance_content_column"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .testTag("sos_balance_content_row"),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Column(
                modifier = Modifier.weight(1f).testTag("sos_balance_info_column"),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                content = content,
            )

            // The content description is the fixed string "Toll Gate" for every state and does not
            // come from the i18n object.
            Image(
                painter = painterResource(id = imageRes),
                contentDescription = "Toll Gate",
                modifier = Modifier.testTag("sos_balance_toll_gate_image"),
                contentScale = ContentScale.Fit,
            )
        }
        // The single status value sets both the status bar and, through status.color, the colour
        // of the description below it.
        SosBalanceTollStatusBar(status)

        Text(
            text = description,
            modifier =
                Modifier.padding(top = 12.dp),
            color = status.color,
            style = cTextStyle().textLink,
        )
    }
}
@Composable
fun UnavailableContent(i18n: ISOSBalanceI18n) {
    // Unlike the other states, this one has no image, status bar or coloured label. The raw
    // unavailableDesc string is passed to generateAnnotatedString with xSmall as its normal style.
    Text(
        text =
            generateAnnotatedString(
                rawText = i18n.unavailableDesc,
                normalStyle = cTextStyle().xSmall,
            ),
    )
}

@Composable
fun UnavailableWithPendingContent(
    i18n: ISOSBalanceI18n,
    amount: String,
) {
    // This state reuses the suspended drawable and SUSPENDED status, so it matches
    // SuspendedContent except for its description, which comes from unavailableLabelDesc.
    TollContentWithImage(
        imageRes = R.drawable.ic_sos_balance_suspended,
        status = SosBalanceTierStatus.SUSPENDED,
        description = i18n.unavailableLabelDesc,
    ) {
        Text(
            text = i18n.pendingTollPaymentsSubtitle,
            style = cTextStyle().xSmall,
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = amount,
            style = cTextStyle().subHeader,
        )
    }
}
