/*
 * Dimmed overlay that highlights the card area for a coach mark and passes taps on its OK button
 * to a single callback. Taps elsewhere on the overlay are consumed and ignored. Callers position
 * the highlight with setMargin, adjust the texts through setText, and choose the classic or NFC
 * look with setViewStyle.
 */
package my.com.dorrevia.transportation.card.ui.list.coachmark

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import my.com.dorrevia.common.internal.ViewUtils
import my.com.dorrevia.transportation.R
import my.com.dorrevia.transportation.card.data.model.Position
import my.com.dorrevia.transportation.databinding.TransportationLayoutCardEv2CardCoachmarkBinding

class Ev2CardListCoachmark @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var onBtnClickListener: (() -> Unit)? = null

    val binding: TransportationLayoutCardEv2CardCoachmarkBinding =
        TransportationLayoutCardEv2CardCoachmarkBinding.inflate(LayoutInflater.from(context), this)

    init {
        setBackground(ColorDrawable(ContextCompat.getColor(context, my.com.dorrevia.common.R.color.tngd_000000_52)))
        initListener()
    }

    private fun initListener() {
        // Looks the button up by id from this module's resources rather than through the binding.
        ViewUtils.onThrottleClick(findViewById<View>(R.id.btn_ok)) {
            onBtnClickListener?.invoke()
        }
        // Consume clicks on the dimmed area so they don't reach views underneath
        ViewUtils.onThrottleClick(this) {}
    }

    fun setText(view:(TransportationLayoutCardEv2CardCoachmarkBinding.() -> Unit)) {
        view.invoke(binding)
    }

    /**
     * Uses the position's width and height as the highlighted box's size, and its x and y as the
     * left and top margins; the other margins are set to zero.
     */
    fun setMargin(position: Position) {
        val rlCardBalanceCoachmark = binding.rlCardBalanceCoachmark
        val layoutParams = rlCardBalanceCoachmark.layoutParams as MarginLayoutParams
        layoutParams.height = position.height
        layoutParams.width = position.width
        layoutParams.setMargins(position.positionX, position.positionY, 0, 0)
        rlCardBalanceCoachmark.layoutParams = layoutParams
    }

    /**
     * Always deactivates the reload button; classic cards hide the NFC icon and other cards show
     * it.
     */
    fun setViewStyle(isClassicCard: Boolean) {
        binding.btnReload.isActivated = false
        binding.ivNfcIcon.visibility= if(isClassicCard) View.GONE else View.VISIBLE
    }

    /**
     * Returns the current callback, which may be null, so it can be read back.
     */
    fun getOnBtnClickListener(): (() -> Unit)? {
        return onBtnClickListener
    }

    /**
     * Accepts null, which makes OK taps do nothing.
     */
    fun setOnBtnClickListener(onBtnClickListener: (() -> Unit)?) {
        this.onBtnClickListener = onBtnClickListener
    }

}
