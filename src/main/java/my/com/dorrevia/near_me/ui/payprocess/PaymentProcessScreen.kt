/*
 * Shows a payment-pending page. PaymentProcessContent lays out an icon, a title, a message and a
 * bottom button, taking all text from a PaymentProcessI18n. PaymentProcessScreen ties that page to
 * navigation: system back returns to the Landing route, and the button opens the order detail for
 * the given voucher order in the PROCESSING state.
 */
package my.com.dorrevia.near_me.ui.payprocess

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import my.com.dorrevia.common.R
import my.com.dorrevia.common.navigation.ScreenNavigationRoute
import my.com.dorrevia.near_me.domain.order_detail.OrderStatus
import my.com.dorrevia.uikit_v2.button.model.CButton
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentAttr
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentSize
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

/**
 * Stateless layout. Swapping the i18n implementation changes the copy without touching the layout,
 * and the bottom button passes its taps to btnClick.
 */
@Composable
fun PaymentProcessContent(
    leftClose: () -> Unit,
    btnClick: () -> Unit,
    i18n: PaymentProcessI18n = MLPaymentProcessI18n()
) {
    // The button sits in bottomBar, so it stays pinned at the bottom with 16dp on its sides and
    // bottom. The Scaffold's padding is applied to the column so the content is not covered by the
    // button.
    Scaffold(modifier = Modifier, topBar = {
    }, bottomBar = {
        CButton.Primary.Large(
            attr = ComponentAttr(modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp), ComponentSize.MatchParent),
            text = i18n.buttonText, onClick = btnClick
        )
    }, containerColor = cColor().tngdBackgroundDefault, content = {
        Column(
            modifier = Modifier
                .padding(it)
                .fillMaxWidth()
                .background(cColor().tngdBackgroundDefault),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The pending icon is drawn at its own size, 34dp below the top of the content.
            Image(
                painter = painterResource(R.drawable.common_icon_pay_pending),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 34.dp)
                    .wrapContentSize()
            )
            Text(
                modifier = Modifier
                    .padding(top = 8.dp, start = 16.dp, end = 16.dp)
                    .fillMaxWidth(),
                text = i18n.processTitle,
                textAlign = TextAlign.Center,
                style = cTextStyle().subHeader.copy(color = cColor().tngdTextStrong)
            )
            // The message sits 16dp under the title, in body style with a softer text color than
            // the title.
            Text(
                modifier = Modifier
                    .padding(top = 16.dp, start = 16.dp, end = 16.dp)
                    .fillMaxWidth(),
                text = i18n.processMessage,
                textAlign = TextAlign.Center,
                style = cTextStyle().body.copy(color = cColor().tngdTextMedium)
            )
        }

    })

}

@Preview
@Composable
fun PaymentProcessPreview() {
    // The preview passes the English PrePaymentProcessI18n instead of the default
    // MLPaymentProcessI18n.
    PaymentProcessContent(leftClose = {}, btnClick = {}, i18n = PrePaymentProcessI18n())
}


@Composable
fun PaymentProcessScreen(navController: NavHostController, voucherOrderId: String) {
    // Pops back to the Landing entry and keeps Landing itself, since the second argument
    // (inclusive) is false, instead of going back a single step.
    BackHandler {
        navController.popBackStack(ScreenNavigationRoute.Landing(), false)
    }
    PaymentProcessContent(leftClose = {}, btnClick = {
        navController.navigate(
            ScreenNavigationRoute.OrderDetail(
                voucherOrderId,
                OrderStatus.PROCESSING
            )
        ) {
            // Drop the current screen from the back stack
            navController.currentBackStackEntry?.destination?.route?.let { route ->
                popUpTo(route) {
                    // inclusive also removes this route's own entry, so going back from order
                    // detail skips this page. If the current route is null, no pop is set and this
                    // page stays on the stack.
                    inclusive = true
                }
            }
        }
    })
}
