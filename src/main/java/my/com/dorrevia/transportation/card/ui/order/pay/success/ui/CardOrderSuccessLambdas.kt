/*
 * Supplies the row content for one item of a lazy list: the quick-payment label image, aligned to
 * the right. It is kept as a value rather than a function, so any LazyColumn or LazyRow can pass
 * it straight to item().
 */
package my.com.dorrevia.transportation.card.ui.order.pay.success.ui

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

val ppuLabelItem: @Composable LazyItemScope.() -> Unit = {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // This spacer takes up all leftover width in the row, which pushes the image to the end
        // edge. Without it, Arrangement.Start would put the image on the left.
        Spacer(modifier = Modifier.weight(1f))
        Image(
            painter = painterResource(R.drawable.ppu_setppu_card),
            contentDescription = "Quick Payment",
            modifier = Modifier.testTag("ppuLabel"),
        )
    }
}
