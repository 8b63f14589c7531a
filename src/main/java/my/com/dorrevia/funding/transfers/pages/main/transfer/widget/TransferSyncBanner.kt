/*
 * Card banner with one line of text that reports taps on the whole banner and on its close icon,
 * through throttled handlers, to optional callbacks.
 */
package my.com.dorrevia.funding.transfers.pages.main.transfer.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.cardview.widget.CardView
import com.torlador.uikitsdk.view.FontTextView
import my.com.dorrevia.common.internal.ViewUtils
import my.com.dorrevia.funding.R

class TransferSyncBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {
    private val ivLeftIcon: ImageView
    private val textView: FontTextView
    /**
     * Public, unlike the other views, so hosts can reach the close icon directly.
     */
    val ivClose: ImageView
    var text: CharSequence
        set(value) {
            textView.text = value
        }
        get() {
            return textView.text
        }
    var clickListener: (() -> Unit)? = null
    var closeListener: (() -> Unit)? = null

    init {
        val view =
            LayoutInflater.from(context).inflate(R.layout.fund_transfer_sync_banner, this, true)
        ivLeftIcon = view.findViewById(R.id.iv_banner)
        textView = view.findViewById(R.id.txt_banner)
        ivClose = view.findViewById(R.id.iv_banner_close)
        // The inflated view is this card, so the whole banner is clickable. The close icon below
        // gets its own throttled handler and callback.
        ViewUtils.onThrottleClick(view) {
            clickListener?.invoke()
        }
        ViewUtils.onThrottleClick(ivClose) {
            closeListener?.invoke()
        }
    }
}
