package my.com.dorrevia.home.control.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import my.com.dorrevia.home.control.rewards.LoyaltyLayoutState
import my.com.dorrevia.home.databinding.ViewBig3ItemBinding

/**
 * The loyalty tile of the enhanced (two-tile) widget: the title and a line of points, expiring
 * points or an enrol prompt, as [my.com.dorrevia.home.control.rewards.RewardsLayoutStateFactory]
 * decides.
 */
class RewardsBig2ItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbsBig3ItemView(context, attrs, defStyleAttr) {

    override val binding: ViewBig3ItemBinding = ViewBig3ItemBinding.inflate(
        LayoutInflater.from(context), this
    )
    private var lastState: LoyaltyLayoutState? = null

    private fun setCopyWriting(state: LoyaltyLayoutState) {
        val text = state.i18n.copyWriting
        binding.tvDesc.text = state.formattedPoints?.let { "$it $text" } ?: text
    }

    fun updateLayoutState(state: LoyaltyLayoutState) {
        setCopyWriting(state)
        lastState = state
    }

    fun onI18nChanged() {
        lastState?.let { setCopyWriting(it) }
    }
}
