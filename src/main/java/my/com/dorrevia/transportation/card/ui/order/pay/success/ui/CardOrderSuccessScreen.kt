/*
 * Shows the success screen for a paid card order: a pinned bottom button, an icon, a title, the
 * paid amount and a list of transaction details. CardOrderSuccessScreen takes the strings and an
 * OrderInfo and passes the common strings, the order and the showFooter flag to
 * TransactionDetailsList. That list builds one two-column TransactionDetailItem row per detail. A
 * click on the button is handed straight to the onViewOrderClicked callback, and the only state
 * held here is a remembered scroll state.
 */
package my.com.dorrevia.transportation.card.ui.order.pay.success.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.library_compose_ui.ui.stickycta.StickyCTA
import my.com.dorrevia.transportation.R
import my.com.dorrevia.transportation.common.ui.order.pay.success.IOrderSuccessI18n
import my.com.dorrevia.transportation.common.ui.order.pay.success.IOrderSuccessI18ns
import my.com.dorrevia.transportation.common.ui.order.pay.success.OrderSuccessI18nsPreview
import my.com.dorrevia.transportation.rfid.data.model.OrderInfo
import my.com.dorrevia.uikit_v2.button.model.CButtonState
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme

@Composable
fun CardOrderSuccessScreen(
    i18n: IOrderSuccessI18ns,
    orderInfo: OrderInfo,
    showFooter: Boolean,
    onViewOrderClicked: () -> Unit
) {
    // The StickyCTA sits in the Scaffold bottomBar, so it stays below the content. The
    // innerPadding given to the Box keeps the content from being drawn under that bar.
    Scaffold(
        bottomBar = {
            StickyCTA(
                buttonTitle = i18n.commonI18n.btnViewOrder,
                buttonState = CButtonState.Primary.Active,
                onClick = {
                    onViewOrderClicked()
                }
            )
        },
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .background(Color.White)
                .padding(innerPadding),
            contentAlignment = Alignment.TopStart
        ) {
            // Every child is centred horizontally and stacked from the top. The fixed spacers set
            // the vertical rhythm from a 48dp top gap down to a 93dp gap before the details list.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp)
                    .scrollable(rememberScrollState(), Orientation.Vertical),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                Spacer(modifier = Modifier.height(48.dp))

                Image(
                    painterResource(id = R.drawable.transportation_ev2_order_card_success_icon),
                    contentDescription = ""
                )

                Spacer(modifier = Modifier.height(16.dp))

                // The title comes from the card-specific strings. Every other label on the screen
                // comes from commonI18n.
                Text(
                    text = i18n.cardI18n.moneyTitle,
                    style = TngdAppTheme.typography.header.copy(
                        color = TngdAppTheme.colors.tngdTextStrong,
                        fontSize = 28.sp,
                        fontWeight = FontWeight(500),
                        textAlign = TextAlign.Center,
                        lineHeight = 39.2.sp,
                    )
                )

                Spacer(modifier = Modifier.height(4.dp))

                // Currency and amount are joined with one space and shown as given, with no number
                // formatting. For example, currency "RM" and amount "12.00" display as "RM 12.00".
                Text(
                    text = "${orderInfo.currency} ${orderInfo.amount}",
                    style = TngdAppTheme.typography.header.copy(
                        color = TngdAppTheme.colors.tngdTextStrong,
                        fontSize = 33.sp,
                        fontWeight = FontWeight(700),
                        textAlign = TextAlign.Center,
                        lineHeight = 33.sp,
                    )
                )

                Spacer(modifier = Modifier.height(93.dp))

                // Only the common strings go to the list, because its row titles all come from
                // IOrderSuccessI18n.
                TransactionDetailsList(i18n.commonI18n, orderInfo, showFooter)
            }
        }
    }
}

@ExcludeFromGeneratedJacocoReport
@Preview
@Composable
private fun CardOrderSuccessScreenPreview() {
    // The trailing empty lambda fills onViewOrderClicked, so the button does nothing here. Passing
    // false for showFooter leaves the extra list item out of the preview.
    CardOrderSuccessScreen(
        OrderSuccessI18nsPreview(),
        OrderInfo(
            serviceProviderCode = "",
            currency = "RM",
            amount = "12.00",
            dateTime = "10/03/2020 12:10:00 PM",
            eWalletNo = "3828228282828281911111",
            payMethod = "eWallet Balance",
            acquirementId = ""
        ),
        false,
    ) {}
}

/**
 * Draws one label-and-value pair in a row, used by TransactionDetailsList for each detail it
 * shows.
 */
@Composable
fun TransactionDetailItem(
    title: String,
    content: String,
) {
    // Top alignment keeps the label lined up with the first line of a value that wraps onto
    // several lines.
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Both texts take weight 1f, so the label and the value each get half the row width. A
        // long value, such as a 22-digit wallet number, wraps inside its own half.
        Text(
            text = title,
            modifier = Modifier.weight(weight = 1f),
            style = TngdAppTheme.typography.body.copy(
                color = TngdAppTheme.colors.tngdTextLight,
                fontSize = 14.sp,
                fontWeight = FontWeight(400),
                textAlign = TextAlign.Start,
            )
        )

        Text(
            text = content,
            modifier = Modifier.weight(weight = 1f),
            style = TngdAppTheme.typography.body.copy(
                color = TngdAppTheme.colors.tngdTextStrong,
                fontSize = 14.sp,
                fontWeight = FontWeight(500),
                textAlign = TextAlign.Start,
            )
        )
    }
}

@Composable
fun TransactionDetailsList(i18n: IOrderSuccessI18n, orderInfo: OrderInfo, showFooter: Boolean) {
    // Items are spaced 12dp apart. The test tag lets UI tests find the list.
    LazyColumn(
        modifier = Modifier.testTag("transactionDetailList"),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        item {
            // orEmpty turns a null field into an empty string, so the row and its title still
            // appear with a blank value. The same applies to the next two rows.
            TransactionDetailItem(i18n.titleDateTime, orderInfo.dateTime.orEmpty())
        }
        item {
            TransactionDetailItem(i18n.titleEWalletReferenceNo, orderInfo.eWalletNo.orEmpty())
        }
        item {
            TransactionDetailItem(i18n.titlePaymentMethod, orderInfo.payMethod.orEmpty())
        }
        // Exactly three detail rows are always shown. The fourth item, built from ppuLabelItem, is
        // added only when showFooter is true.
        if (showFooter) {
            item(content = ppuLabelItem)
        }
    }
}
