/*
 * Renders the pending-payment screen from a PaymentPendingViewState. PaymentPendingView stacks an
 * icon, the currency and amount, a status line, an optional Banner, the DisplayFieldCell rows and
 * a payment method row, with one primary button in the Scaffold's bottom bar. It holds no state of
 * its own: all text comes from the state, and taps go only to onBottomButtonClick.
 */
package my.com.dorrevia.payment

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import my.com.dorrevia.common.R
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.uikit_v2.button.model.CButton
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentAttr
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentSize
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme

/**
 * Draws a rounded, light yellow strip with an icon left of the message. Banner is not a layout, so
 * its leading 24dp Spacer lands in the caller's Column, and that gap appears only when a banner is
 * shown.
 */
@Composable
private fun Banner(message: String) {
    Spacer(modifier = Modifier.height(24.dp))
    Row(
        modifier = Modifier.background(
            TngdAppTheme.colors.tngdBackgroundLightYellow,
            shape = RoundedCornerShape(8.dp),
        ).padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ){
        Image(painter = painterResource(R.drawable.payment_ic_send_pending), contentDescription = null)
        Spacer(modifier = Modifier.width(8.dp))
        Text(text = message)
    }
}

/**
 * The label (first) is in caption style and medium text colour, and the value (second) is in
 * subTitle style. The weighted Spacer takes the width the two texts leave, which pushes the value
 * to the end of the row.
 */
@Composable
private fun DisplayFieldCell(field: Pair<String, String>){
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(text = field.first, style = TngdAppTheme.typography.caption.copy(
            color = TngdAppTheme.colors.tngdTextMedium
        ))
        Spacer(modifier = Modifier.weight(1f))
        Text(text= field.second, style = TngdAppTheme.typography.subTitle)
    }
}

@ExcludeFromGeneratedJacocoReport
@Composable
fun PaymentPendingView(
    state: PaymentPendingViewState,
    onBottomButtonClick: () -> Unit
) {
    // The button sits in the Scaffold's bottomBar. The Column applies the Scaffold's padding after
    // statusBarsPadding, so the body stays clear of the status bar and the button before the 16dp
    // side margins are added.
    Scaffold(bottomBar = {
        CButton.Primary.Large(
            attr = ComponentAttr(Modifier.padding(16.dp), ComponentSize.MatchParent),
            text = state.bottomButtonText,
            onClick = onBottomButtonClick
        )
    }) { padding ->
        Column(
            modifier = Modifier.statusBarsPadding()
                .padding(padding).fillMaxSize().padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(32.dp))
            Image(painter = painterResource(R.drawable.common_icon_pay_pending), contentDescription = null)
            Spacer(modifier = Modifier.height(12.dp))
            // Currency and amount share the 32sp header size and differ only in weight, W400
            // against W600.
            Row (horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top){
                Text(text = state.currency, style = TngdAppTheme.typography.header.copy(
                    fontSize = 32.sp,
                    fontWeight = FontWeight.W400
                ))
                Spacer(modifier = Modifier.width(8.dp))
                Text(text = state.amount, style = TngdAppTheme.typography.header.copy(
                    fontSize = 32.sp,
                    fontWeight = FontWeight.W600
                ))

            }
            Spacer(modifier = Modifier.height(8.dp))
            Text(text = state.statusText,
                style = TngdAppTheme.typography.smallTitle.copy(
                color = TngdAppTheme.colors.tngdTextMedium,
            ))
            // The null check lets the smart cast pass a non-null String to Banner.
            if (state.bannerMsg != null) Banner(state.bannerMsg)
            Spacer(modifier = Modifier.height(24.dp))
            LazyColumn() {
                // Rows are built by index, and each one, including the last, is followed by a 16dp
                // spacer. The two preview fields give two cells and two spacers before the
                // Divider.
                items(state.displayFields.size) { index ->
                    DisplayFieldCell(state.displayFields[index])
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }
            Divider()
            Spacer(modifier = Modifier.height(16.dp))
            // This row is outside the LazyColumn, so it is shown even when displayFields is empty.
            DisplayFieldCell(state.paymentMethod)
        }

    }
}

@ExcludeFromGeneratedJacocoReport
@Composable
@Preview
fun Preview() {
    val displayFieldRows = listOf(
        Pair(first = "Date & Time", second = "13/03/2019 21:53:16"),
        Pair(first = "eWallet Reference No.", second = "98789890")
    )
    val paymentMethod = Pair(first = "Payment Method", second = "eWallet Balance")
    // No currency is passed, so the preview relies on the state's default for it.
    val state = PaymentPendingViewState(
        amount = "68.00",
        statusText = "Pending",
        bannerMsg = "Your payment is currently being processed. You can view the details under \u201cTransaction History\u201d once the payment is complete.",
        displayFields = displayFieldRows,
        paymentMethod = paymentMethod,
        bottomButtonText = "Done"
    )
    PaymentPendingView(state = state, onBottomButtonClick = {})
}
