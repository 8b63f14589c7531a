/*
 * A LinearLayout that inflates the chatbot entry layout into itself and passes text, text size and
 * typeface on to the layout's text view. The typeface can come from the TypefaceName XML attribute
 * when the view is built, or later from setTypefaceName. Both paths resolve the name through
 * FontSupport.getTypeFace, and a missing or empty name leaves the current typeface as it is.
 */
package my.com.dorrevia.common.view.chatbot

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.torlador.uikitsdk.view.FontSupport
import my.com.dorrevia.common.databinding.UserLayoutChatbotEntryBinding
import my.com.dorrevia.ewallet.library.ui.R

class ChatBotEntryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Declared above the init block, so it is inflated before init reads binding.textView, because
     * Kotlin runs initializers in declaration order.
     */
    private var binding: UserLayoutChatbotEntryBinding =
        UserLayoutChatbotEntryBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        attrs?.let {
            context.obtainStyledAttributes(it, R.styleable.ChatbotEntryView).apply {
                try {
                    val typefaceName = getString(R.styleable.ChatbotEntryView_TypefaceName)
                    if (!typefaceName.isNullOrEmpty()) {
                        FontSupport.getTypeFace(context, typefaceName).let { typeface ->
                            binding.textView.typeface = typeface
                        }
                    }
                } finally {
                    // Running this in finally returns the TypedArray even if the font lookup
                    // throws.
                    recycle()
                }
            }
        }
    }

    fun setText(text: String) {
        binding.textView.text = text
    }

    fun setTextSize(textSize: Float) {
        // TextView.setTextSize(Float) reads the value as sp, so the default of 14f in
        // ChatbotHelpCenterBtn means 14sp.
        binding.textView.textSize = textSize
    }

    fun setTypefaceName(typefaceName: String) {
        // An empty name is skipped. The "" default fontName in ChatbotHelpCenterBtn therefore
        // keeps the layout's own typeface.
        if (typefaceName.isNotEmpty()) {
            FontSupport.getTypeFace(context, typefaceName).let { typeface ->
                binding.textView.typeface = typeface
            }
        }
    }
}
