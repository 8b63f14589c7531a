/*
 * Full-screen dimmed overlay that highlights the card-balance area and sends taps to three
 * separate callbacks: the highlighted box, the OK button, and the rest of the overlay. Callers
 * place the highlight with setMargin, fill in the texts through setText, and register the
 * callbacks. A tap that comes before its callback is set does nothing. Every click goes through
 * ViewUtils.onThrottleClick.
 */
package my.com.dorrevia.transportation.card.ui.list.coachmark

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import my.com.dorrevia.common.R
import my.com.dorrevia.common.internal.ViewUtils
import my.com.dorrevia.transportation.card.data.model.Position
import my.com.dorrevia.transportation.databinding.TransportationLayoutCardEv2BalanceCoachmarkBinding

class Ev2CardBalanceCoachmark @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var onBtnClickListener: (() -> Unit)? = null

    private var onHighlightAreaClickListener: (() -> Unit)? = null

    private var onOutsideAreaClickListener: (() -> Unit)? = null

    /**
     * Inflated with this view as parent, so the layout's views become children of the overlay.
     */
    val binding: TransportationLayoutCardEv2BalanceCoachmarkBinding =
        TransportationLayoutCardEv2BalanceCoachmarkBinding.inflate(LayoutInflater.from(context), this)

    init {
        setBackground(ColorDrawable(ContextCompat.getColor(context, R.color.tngd_000000_52)))
        initListener()
    }

    private fun initListener() {
        ViewUtils.onThrottleClick(binding.rlCardBalanceCoachmark) {
            onHighlightAreaClickListener?.invoke()
        }
        ViewUtils.onThrottleClick(binding.btnOk) {
            onBtnClickListener?.invoke()
        }
        // Registered on the overlay itself, so taps that no child handles count as outside-area
        // taps.
        ViewUtils.onThrottleClick(this) {
            onOutsideAreaClickListener?.invoke()
        }
    }

    /**
     * Runs the block with the binding as receiver, so callers can change any view in the layout,
     * not only its text.
     */
    fun setText(view:(TransportationLayoutCardEv2BalanceCoachmarkBinding.() -> Unit)) {
        view.invoke(binding)
    }

    fun setMargin(position: Position) {
        val rlCardBalanceCoachmark = binding.rlCardBalanceCoachmark
        // The cast requires margin-capable layout params. positionX and positionY become the left
        // and top margins, the right and bottom margins are set to zero, and reassigning the
        // params requests a new layout.
        val layoutParams = rlCardBalanceCoachmark.layoutParams as MarginLayoutParams
        layoutParams.height = position.height
        layoutParams.width = position.width
        layoutParams.setMargins(position.positionX, position.positionY, 0, 0)
        rlCardBalanceCoachmark.layoutParams = layoutParams
    }

    fun setOnBtnClickListener(onBtnClickListener: () -> Unit) {
        this.onBtnClickListener = onBtnClickListener
    }

    fun setOnHighlightAreaClickListener(onHighlightAreaClickListener: () -> Unit) {
        this.onHighlightAreaClickListener = onHighlightAreaClickListener
    }

    fun setOnOutsideAreaClickListener(onOutsideAreaClickListener: () -> Unit) {
        this.onOutsideAreaClickListener = onOutsideAreaClickListener
    }

}
