/*
 * Draws a countdown from a CountdownState as four single characters in a row, shown as two pairs
 * split by a colon. Each character sits in its own grey rounded box. Once the state is finished,
 * the characters switch to the disabled text color, while the colon keeps the strong color.
 */
package my.com.dorrevia.near_me.ui.widge.countdown

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.near_me.domain.voucher_redeem.CountdownState
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

@Composable
fun VoucherCountdownView(state: CountdownState) {
    // Indices 0 to 3 of this array are read below, so it must hold at least four characters, or
    // indexing throws.
    val digits = state.digits
    val color =
        if (state.isFinished) cColor().tngdTextDisabled else cColor().tngdTextStrong
    Row {
        // The background is drawn before the inner padding, so the grey box extends 4 dp past the
        // character on each side and 2 dp above and below.
        Text(
            text = "${digits[0]}",
            modifier = Modifier
                .background(color = Color(0xFF_F0F0F3), shape = RoundedCornerShape(4.dp))
                .clip(RoundedCornerShape(4.dp))
                .padding(horizontal = 4.dp, vertical = 2.dp),
            style = cTextStyle().smallTitle.copy(
                color = color
            )
        )
        // The start padding is applied before the background, so the 4 dp gap sits outside the
        // grey box and separates it from the first box.
        Text(
            text = "${digits[1]}",
            modifier = Modifier
                .padding(start = 4.dp)
                .background(color = Color(0xFF_F0F0F3), shape = RoundedCornerShape(4.dp))
                .clip(RoundedCornerShape(4.dp))
                .padding(horizontal = 4.dp, vertical = 2.dp),
            style = cTextStyle().smallTitle.copy(
                color = color
            )
        )
        // The colon always uses the strong color and has no box, so it does not dim when the
        // countdown finishes.
        Text(
            text = ":", modifier = Modifier.padding(horizontal = 2.dp, vertical = 2.dp),
            style = cTextStyle().smallTitle.copy(
                color = cColor().tngdTextStrong
            )
        )
        Text(
            text = "${digits[2]}",
            modifier = Modifier
                .background(color = Color(0xFF_F0F0F3), shape = RoundedCornerShape(4.dp))
                .clip(RoundedCornerShape(4.dp))
                .padding(horizontal = 4.dp, vertical = 2.dp),
            style = cTextStyle().smallTitle.copy(
                color = color
            )
        )
        Text(
            text = "${digits[3]}",
            modifier = Modifier
                .padding(start = 4.dp)
                .background(color = Color(0xFF_F0F0F3), shape = RoundedCornerShape(4.dp))
                .clip(RoundedCornerShape(4.dp))
                .padding(horizontal = 4.dp, vertical = 2.dp),
            style = cTextStyle().smallTitle.copy(
                color = color
            )
        )
    }
}

@ExcludeFromGeneratedJacocoReport
@Preview(showBackground = true)
@Composable
fun VoucherCountdownViewPreview() {
    Row(modifier = Modifier.background(Color.White)) {
        // With "1234" and isFinished false, this renders boxes 1 and 2, a colon, then boxes 3 and
        // 4, all in the strong text color.
        val state = CountdownState(digits = "1234".toCharArray(), isFinished = false)
        VoucherCountdownView(state)
    }
}
