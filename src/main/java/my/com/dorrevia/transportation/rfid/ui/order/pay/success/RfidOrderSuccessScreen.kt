/*
 * Renders the payment-success page for an RFID order: a scrolling column with a success icon, the
 * paid amount, a status label, a list of transaction details and RFID instructions, above a fixed
 * button for viewing the order. RfidOrderSuccessScreen lays out the page and passes the common
 * text bundle, the order and showFooter to TransactionDetailsList. That list builds one
 * TransactionDetailItem row per order field, plus an extra row when showFooter is true. All text
 * comes from the passed I18n bundles or OrderInfo, and the screen's only remembered state is the
 * scroll position.
 */
package my.com.dorrevia.transportation.rfid.ui.order.pay.success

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
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import my.com.dorrevia.common.R
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.library_compose_ui.ui.stickycta.StickyCTA
import my.com.dorrevia.transportation.common.ui.order.pay.success.IOrderSuccessI18n
import my.com.dorrevia.transportation.common.ui.order.pay.success.IOrderSuccessI18ns
import my.com.dorrevia.transportation.common.ui.order.pay.success.OrderSuccessI18nsPreview
import my.com.dorrevia.transportation.rfid.data.model.OrderInfo
import my.com.dorrevia.uikit_v2.button.model.CButtonState
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme

/**
 * Takes no view model and holds no state besides scrolling, so it redraws only from its arguments;
 * the only event it raises is the bottom button click, forwarded to onViewOrderClicked.
 */
@Composable
fun RfidOrderSuccessScreen(
    i18n: IOrderSuccessI18ns,
    orderInfo: OrderInfo,
    showFooter: Boolean,
    onViewOrderClicked: () -> Unit,
) {
    // The bottom bar is placed by Scaffold outside the content, and innerPadding applied to the
    // Box keeps the scrolling content from being drawn under it. The button is always passed
    // CButtonState.Primary.Active, so this screen never shows it disabled.
    Scaffold(bottomBar = {
        StickyCTA(Modifier, i18n.commonI18n.btnViewOrder, CButtonState.Primary.Active, { onViewOrderClicked() })
    }) { innerPadding ->
        Box(
            modifier = Modifier
                .background(color = Color.White)
                .padding(innerPadding),
            contentAlignment = Alignment.TopStart,
        ) {
            // The Column scrolls, so content taller than the space above the Scaffold bar can be
            // dragged into view.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(31.dp))
                Image(
                    painter = painterResource(id = R.drawable.common_icon_pay_success),
                    contentDescription = ""
                )
                Spacer(modifier = Modifier.height(16.dp))
                // Joins currency and amount with one space and no formatting, so currency "RM" and
                // amount "12.00" show as "RM 12.00"; whatever string amount holds is shown
                // verbatim.
                Text(
                    text = orderInfo.currency + " " + orderInfo.amount,
                    style = TngdAppTheme.typography.header.copy(
                        color = TngdAppTheme.colors.tngdTextStrong,
                        fontWeight = FontWeight(700),
                        fontSize = 33.sp,
                        lineHeight = 33.sp,
                        textAlign = TextAlign.Center
                    ),
                )
                Spacer(modifier = Modifier.height(4.dp))
                // A fixed label from the text bundle; nothing in orderInfo changes what status
                // this line shows.
                Text(
                    text = i18n.commonI18n.paymentStatus,
                    style = TngdAppTheme.typography.header.copy(
                        color = TngdAppTheme.colors.tngdTextLight,
                        fontWeight = FontWeight(500),
                        fontSize = 15.sp,
                        textAlign = TextAlign.Center
                    ),
                )
                // This 70dp gap, like the other Spacers, sets the vertical rhythm, because the
                // Column uses Arrangement.Top and adds no spacing between its children.
                Spacer(modifier = Modifier.height(70.dp))
                // Nests a LazyColumn inside this scrolling Column; the list caps its own height at
                // the screen's, since Compose throws on a lazy list measured with an infinite
                // height.
                TransactionDetailsList(i18n.commonI18n, orderInfo, showFooter)
                Spacer(modifier = Modifier.height(32.dp))
                // These last three children come from rfidI18n rather than commonI18n, so only
                // this block is specific to the RFID bundle.
                Text(
                    text = i18n.rfidI18n.titleRfidOrder,
                    style = TngdAppTheme.typography.header.copy(
                        color = TngdAppTheme.colors.tngdTextSemiStrong,
                        fontWeight = FontWeight(500),
                        fontSize = 14.sp,
                        lineHeight = 20.sp,
                        textAlign = TextAlign.Center
                    ),
                )
                // Unlike the success icon above, this image carries a fixed, untranslated
                // description for accessibility services.
                Image(
                    painter = painterResource(id = my.com.dorrevia.transportation.R.drawable.transportation_rfid_paid_icon),
                    contentDescription = "Scan",
                    modifier = Modifier.padding(16.dp)
                )
                Text(
                    text = i18n.rfidI18n.messageRfidOrder,
                    style = TngdAppTheme.typography.header.copy(
                        color = TngdAppTheme.colors.tngdTextStrong,
                        fontWeight = FontWeight(400),
                        fontSize = 12.sp,
                        lineHeight = 16.sp,
                        textAlign = TextAlign.Center
                    ),
                )
            }

        }
    }
}

/**
 * A two-column label/value row used once for each order field in TransactionDetailsList.
 */
@Composable
fun TransactionDetailItem(title: String, content: String) {
    // Both Texts use weight(1f), so each gets exactly half the row width whatever their lengths; a
    // long value wraps inside its half rather than pushing the title aside. Alignment.Top keeps
    // both texts' first lines level when one of them wraps.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = title,
            style = TngdAppTheme.typography.body.copy(
                color = TngdAppTheme.colors.tngdTextLight,
                fontWeight = FontWeight(400),
                fontSize = 14.sp,
                textAlign = TextAlign.Start
            ),
            modifier = Modifier.weight(1f)
        )
        Text(
            text = content,
            style = TngdAppTheme.typography.body.copy(
                color = TngdAppTheme.colors.tngdTextStrong,
                fontWeight = FontWeight(500),
                fontSize = 14.sp,
                textAlign = TextAlign.End
            ),
            modifier = Modifier.weight(1f)
        )
    }
}


/**
 * Shows three detail rows in a fixed order, date/time, e-wallet reference and payment method, and
 * a fourth only when showFooter is true.
 */
@Composable
fun TransactionDetailsList(i18n: IOrderSuccessI18n, orderInfo: OrderInfo, showFooter: Boolean) {
    // spacedBy(12.dp) puts 12dp only between consecutive rows, not above the first or below the
    // last, so the outer Spacers set those edges.
    LazyColumn(
        modifier = Modifier.heightIn(max = LocalConfiguration.current.screenHeightDp.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // A null field becomes an empty string, so its row still appears with its title and a
        // blank value instead of being dropped.
        item {
            TransactionDetailItem(
                title = i18n.titleDateTime,
                content = orderInfo.dateTime ?: ""
            )
        }
        item {
            TransactionDetailItem(
                title = i18n.titleEWalletReferenceNo,
                content = orderInfo.eWalletNo ?: ""
            )
        }
        item {
            TransactionDetailItem(
                title = i18n.titlePaymentMethod,
                content = orderInfo.payMethod ?: ""
            )
        }
        // With showFooter true the quick payment card image is added as a last row.
        if (showFooter) {
            item {
                RfidPaymentItem()
            }
        }
    }
}

/**
 * Excluded from the Jacoco report because it only feeds the IDE preview; with showFooter false it
 * shows the three-row details list.
 */
@Preview
@ExcludeFromGeneratedJacocoReport
@Composable
private fun RfidOrderSuccessScreenPreview() {
    RfidOrderSuccessScreen(
        OrderSuccessI18nsPreview(),
        OrderInfo(
            "",
            "RM",
            "12.00",
            "10/03/2020 12:10:00 PM",
            "3828228282828281911111",
            "eWallet Balance",
            "",
        ),
        showFooter = false,
        onViewOrderClicked = {},
    )
}
