/*
 * Compose wrappers that host the classic chatbot views through AndroidView. ChatbotAnimView starts
 * or stops the GlowingButtonView animation to match isAnim. ChatbotHelpCenterBtn builds a
 * ChatBotEntryView, clips it to a rounded shape and reports sourcePage on click. The extension
 * resizes an animation view to surround an entry view after layout.
 */
@file:JvmName("ChatBotEntryViewKt")

package my.com.dorrevia.common.view.chatbot

import android.view.View
import androidx.compose.foundation.clickable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.torlador.uikitsdk.view.GlowingButtonView
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil

@Composable
fun ChatbotAnimView(
    modifier: Modifier = Modifier,
    isAnim: Boolean
) {
    // update runs after the factory and again whenever isAnim changes, so the animation follows
    // the latest value.
    AndroidView({ context ->  GlowingButtonView(context)}, modifier, update = { glowingButtonView->
        if(isAnim){
            glowingButtonView.startAnimation()
        }else{
            glowingButtonView.stopAnimation()
        }

    })
}

@Composable
fun ChatbotHelpCenterBtn(
    modifier: Modifier = Modifier,
    fontName: String = "",
    textSize: Float = 14f,
    text: String,
    sourcePage: ChatbotScreen,
    chatbotClick: (chatbotScreen: ChatbotScreen) -> Unit

) {
    // Size and font are set only here, at creation. Only the text is refreshed in update, so later
    // changes to textSize or fontName are not applied.
    AndroidView({ context ->
        ChatBotEntryView(context).apply {
            this.setText(text)
            this.setTextSize(textSize)
            this.setTypefaceName(fontName)
        }
    }, modifier.clip(RoundedCornerShape(24.dp)).clickable {
        chatbotClick.invoke(sourcePage)
    }, update = {
        it.setText(text)
    })
}

// Once laid out, sizes the animation view to the entry view plus 16dp on each dimension.
fun ChatBotEntryView.changeAnimSizeToChatbotEntryView(chatbotEntryView: View, animView: View) {
    chatbotEntryView.post {
        val layoutParams = animView.layoutParams
        // For example, an entry 300px wide with dp2px(16) of 48 gives an animation width of 348px.
        layoutParams.width = chatbotEntryView.width + TngDensityUtil.dp2px(16)
        layoutParams.height = chatbotEntryView.height + TngDensityUtil.dp2px(16)
        // The params are assigned back because setLayoutParams requests a new layout, and mutating
        // the object alone does not.
        animView.layoutParams = layoutParams
    }
}
