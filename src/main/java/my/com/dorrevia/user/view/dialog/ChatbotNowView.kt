/*
 * Draws a one-row chatbot entry: the chatbot icon followed by chat-now text in gradient colours,
 * where only the text reacts to taps.
 */
package my.com.dorrevia.user.view.dialog

import android.graphics.Color
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.torlador.uikitsdk.view.GradientFillTextView
import my.com.dorrevia.common.R
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.user.multilang.IRecoveryEmailI8n

/**
 * Lays out, left to right, a 4dp gap, the icon, an 8dp gap, then the text. onClick may be null,
 * and then tapping the text does nothing. The icon has no click handler, so taps on it are
 * ignored.
 */
@Composable
 fun ChatbotNowView(i18n: IRecoveryEmailI8n, onClick: (() -> Unit)?) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 4.dp)
            .height(24.dp), // 设置行固定高度，确保内容垂直居中
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically // 子元素垂直居中
    ) {
        Spacer(modifier = Modifier.width(4.dp))

        // The content description is a fixed English string, not taken from i18n.
        Image(
            painter = painterResource(id = R.drawable.help_center_chatbot),
            contentDescription = "Chatbot Icon"
        )

        Spacer(modifier = Modifier.width(8.dp))

        // The gradient text is a classic View, so it is hosted through AndroidView; factory runs
        // once, so later changes to the chat-now text are not reflected.
        AndroidView(
            factory = { context ->
                GradientFillTextView(context).apply {
                    text = i18n.getChatNow()
                    textSize = 14f
                    // The typeface name is read from a string resource of the UI library through
                    // the view's context.
                    setTypefaceName(
                        context.getString(my.com.dorrevia.ewallet.library.ui.R.string.font_type_rb_Bold)
                    )
                    // Color.parseColor throws IllegalArgumentException on a malformed string, so a
                    // bad value here would fail while the view is being created.
                    setGradientColors(
                        Color.parseColor("#0062FF"),
                        Color.parseColor("#8F78FF"),
                        Color.parseColor("#FD6D7A")
                    )
                }
            },
            modifier = Modifier.clickableWithoutRipple { onClick?.invoke() }
        )
    }
}
