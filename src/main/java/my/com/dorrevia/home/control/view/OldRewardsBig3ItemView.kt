/*
 * Renders the rewards tile in one of three layouts chosen by the sealed LayoutState: a lone
 * call-to-action text, one label with its value, or two label-value pairs split by a divider.
 * updateLayoutState writes the texts, then switches visibility, then keeps the state so
 * onI18nChanged can rewrite only the texts after a language change. Values are plain strings shown
 * as given; only labels and the call to action are I18n and follow the language.
 */
package my.com.dorrevia.home.control.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.home.databinding.ViewBig3ItemBinding
import my.com.dorrevia.home.databinding.ViewBig3ItemMyRewardsBinding

/**
 * The rewards tile of the three-tile widget: a call to action, one figure (points, rewards or
 * vouchers) or two figures side by side, as [OldRewardsLayoutStateFactory] decides.
 */
class OldRewardsBig3ItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbsBig3ItemView(context, attrs, defStyleAttr) {

    /**
     * Inflated with this view as parent, so the rewards layout's views are attached under the tile
     * itself; rootBinding reaches the rewards-specific views.
     */
    private val rootBinding: ViewBig3ItemMyRewardsBinding =
        ViewBig3ItemMyRewardsBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Binds the base class's shared views from the hierarchy already inflated by rootBinding, so
     * it must stay below that line; bind on a view without those ids would throw.
     */
    override val binding: ViewBig3ItemBinding = ViewBig3ItemBinding.bind(this)
    /**
     * Null until the first updateLayoutState, so onI18nChanged does nothing before a layout is
     * set.
     */
    private var lastState: LayoutState? = null

    private fun setCopyWriting(state: LayoutState) {
        // Only texts are set here; in OneData the right-hand views keep whatever an earlier
        // TwoData wrote, but showViews hides them.
        when (state) {
            is LayoutState.CtaOnly -> rootBinding.tvCta.text = state.cta.copyWriting
            is LayoutState.OneData -> {
                rootBinding.tvLeftLabel.text = state.label.copyWriting
                rootBinding.tvLeftValue.text = state.value
            }
            is LayoutState.TwoData -> {
                rootBinding.tvLeftLabel.text = state.leftLabel.copyWriting
                rootBinding.tvLeftValue.text = state.leftValue
                rootBinding.tvRightLabel.text = state.rightLabel.copyWriting
                rootBinding.tvRightValue.text = state.rightValue
            }
        }
    }

    /**
     * clData and the left pair follow the left flag, while the divider follows the right flag, so
     * the divider shows only when two pairs are shown.
     */
    private fun showViews(cta: Boolean, left: Boolean, right: Boolean) {
        rootBinding.tvCta.visibility = if (cta) View.VISIBLE else View.GONE
        rootBinding.clData.visibility = if (left) View.VISIBLE else View.GONE
        rootBinding.tvLeftLabel.visibility = if (left) View.VISIBLE else View.GONE
        rootBinding.tvLeftValue.visibility = if (left) View.VISIBLE else View.GONE
        rootBinding.viewDivider.visibility = if (right) View.VISIBLE else View.GONE
        rootBinding.tvRightLabel.visibility = if (right) View.VISIBLE else View.GONE
        rootBinding.tvRightValue.visibility = if (right) View.VISIBLE else View.GONE
    }

    /**
     * Example: OneData(label, "120") writes the label and "120" to the left views, then hides the
     * call to action, divider and right pair and shows clData with the left pair.
     */
    fun updateLayoutState(state: LayoutState) {
        setCopyWriting(state)
        when (state) {
            is LayoutState.CtaOnly -> showViews(cta = true, left = false, right = false)
            is LayoutState.OneData -> showViews(cta = false, left = true, right = false)
            is LayoutState.TwoData -> showViews(cta = false, left = true, right = true)
        }
        // Stored last, so a later language change reapplies the texts of the layout shown most
        // recently.
        lastState = state
    }

    /**
     * Re-applies the texts of the last state in the current language.
     */
    fun onI18nChanged() {
        // Visibility is left untouched, since a language change keeps the same kind of layout.
        lastState?.let { setCopyWriting(it) }
    }

    /**
     * Sealed, so both when blocks above cover every case without an else; a new state must be
     * handled in each.
     */
    sealed interface LayoutState {
        class CtaOnly(val cta: I18n) : LayoutState
        class OneData(val label: I18n, val value: String) : LayoutState
        class TwoData(
            val leftLabel: I18n,
            val leftValue: String,
            val rightLabel: I18n,
            val rightValue: String
        ) : LayoutState
    }
}
