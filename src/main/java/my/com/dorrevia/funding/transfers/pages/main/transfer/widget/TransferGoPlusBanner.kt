/*
 * Card banner that inflates its own layout into itself. It exposes the title, message and
 * learn-more text as properties backed by the child text views, and forwards taps on the
 * learn-more text and the close icon to optional callbacks that the host assigns.
 */
package my.com.dorrevia.funding.transfers.pages.main.transfer.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.cardview.widget.CardView
import com.torlador.uikitsdk.view.FontTextView
import my.com.dorrevia.funding.R

class TransferGoPlusBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {
    private val ivLeftIcon: ImageView
    private val titleView: FontTextView
    private val messageView: FontTextView
    private val learMoreView: FontTextView
    private val ivClose: ImageView

    /**
     * There is no backing field, so reading returns whatever the text view currently shows.
     */
    var titleText: CharSequence
        set(value) {
            titleView.text = value
        }
        get() {
            return titleView.text
        }

    var messageText: CharSequence
        set(value) {
            messageView.text = value
        }
        get() {
            return messageView.text
        }

    var learnMoreText: CharSequence
        set(value) {
            learMoreView.text = value
        }
        get() {
            return learMoreView.text
        }

    /**
     * Both callbacks are read when the tap happens, so they can be set after construction; while
     * one is null, its tap does nothing.
     */
    var learnMoreListener: (() -> Unit)? = null
    var closeListener: (() -> Unit)? = null

    init {
        val view =
            LayoutInflater.from(context).inflate(R.layout.fund_transfer_goplus_banner, this, true)
        ivLeftIcon = view.findViewById(R.id.iv_banner)
        titleView = view.findViewById(R.id.txt_title)
        messageView = view.findViewById(R.id.txt_description)
        learMoreView = view.findViewById(R.id.txt_learn_more)
        ivClose = view.findViewById(R.id.iv_banner_close)
        learMoreView.setOnClickListener {
            learnMoreListener?.invoke()
        }
        ivClose.setOnClickListener {
            closeListener?.invoke()
        }
    }
}
