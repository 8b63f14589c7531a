/*
 * Draws one full-width lazy-list row for the quick-payment item, with the card image pushed to its
 * right edge.
 */
package my.com.dorrevia.transportation.rfid.ui.order.pay.success

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import my.com.dorrevia.common.R

@Composable
fun LazyItemScope.RfidPaymentItem() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .testTag("ppu_pay"),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Pushes the card image to the end of the row
        Spacer(Modifier.weight(1f))
        // The content description is a fixed English string, so screen readers get it
        // untranslated.
        Image(
            painter = painterResource(id = R.drawable.ppu_setppu_card),
            contentDescription = "Quick Payment"
        )
    }
}
