/*
 * Renders one tile that shows either a placeholder text or a quota balance with a circular
 * progress ring, and fires a tracking event each time either layout is applied. Callers pass a
 * LayoutState to updateLayoutState, which writes the texts, sets visibilities and progress, then
 * stores the state. onI18nChanged later reapplies only the texts from that stored state. Two
 * bindings cover the same view: one for this tile's own widgets and one for the fields it shares
 * with the base class.
 */
package my.com.dorrevia.home.control.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.compose.runtime.internal.StabilityInferred

import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.home.control.tracker.Budi95TrackingData
import my.com.dorrevia.home.control.tracker.Budi95WidgetTracker
import my.com.dorrevia.home.databinding.ViewBig3ItemBinding
import my.com.dorrevia.home.databinding.ViewBig3ItemBudi95Binding

@StabilityInferred(parameters = 0)
class Budi95Big3ItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbsBig3ItemView(context, attrs, defStyleAttr) {

    /**
     * Holds the widgets of this tile's own layout, inflated into this view; binding below is bound
     * to the same hierarchy and supplies the shared tvDesc.
     */
    private val rootBinding: ViewBig3ItemBudi95Binding
    override val binding: ViewBig3ItemBinding
    /**
     * Stays null until the first updateLayoutState call; onI18nChanged cannot refresh texts before
     * then.
     */
    private var lastState: LayoutState? = null

    init {
        rootBinding = ViewBig3ItemBudi95Binding.inflate(LayoutInflater.from(context), this)
        // Must follow the inflate, because bind looks up views that only exist once the layout has
        // been added to this view.
        binding = ViewBig3ItemBinding.bind(this)
    }

    private fun setCopyWriting(state: LayoutState) {
        when (state) {
            is LayoutState.Default -> {
                // Both Default texts are I18n values, so onI18nChanged refreshes them for a new
                // language.
                rootBinding.tvDefaultText.text = state.defaultText.copyWriting
                binding.tvDesc.text = state.descText.copyWriting
            }

            is LayoutState.BalanceWithProgress -> {
                rootBinding.tvQuotaLabel.text = state.quotaLabel.copyWriting
                // quotaValue and descText are plain strings, so on a language change only the
                // quota label is refreshed; these two keep the text they were given.
                rootBinding.tvQuotaValue.text = state.quotaValue
                binding.tvDesc.text = state.descText
            }
        }
    }

    private fun showBalanceWithProgress(state: LayoutState.BalanceWithProgress) {
        rootBinding.clProgressData.visibility = View.VISIBLE
        rootBinding.tvDefaultText.visibility = View.GONE
        rootBinding.tvQuotaLabel.visibility = View.VISIBLE
        rootBinding.tvQuotaValue.visibility = View.VISIBLE
        rootBinding.progressCircular.visibility = View.VISIBLE
        // With max 100, progressPercentage is read as a percentage: 45 fills 45% of the ring.
        rootBinding.progressCircular.max = 100
        rootBinding.progressCircular.setProgressWithAnimation(
            state.progressPercentage
        )
        // Track BUDI95 balance view when visible
        val trackingData = Budi95TrackingData(
            quotaEntitledAmt = state.quotaEntitledMyr?.toString(),
            quotaEntitledLitre = state.quotaEntitledLitre?.toString(),
            quotaAvailableAmt = state.quotaAvailableMyr?.toString(),
            quotaAvailableLitre = state.quotaAvailableLitre?.toString(),
            quotaUsedAmt = state.quotaUsedMyr?.toString(),
            quotaUsedLitre = state.quotaUsedLitre?.toString()
        )
        // Fires on every updateLayoutState call with a balance state, including repeats of the
        // same values; onI18nChanged does not fire it. The locked amounts are not sent.
        Budi95WidgetTracker.trackBalanceViewShown(trackingData)
    }

    private fun showDefault() {
        // The progress ring stays visible in the default state but is animated to 0, and the quota
        // texts are hidden.
        rootBinding.clProgressData.visibility = View.VISIBLE
        rootBinding.tvDefaultText.visibility = View.VISIBLE
        rootBinding.tvQuotaLabel.visibility = View.GONE
        rootBinding.tvQuotaValue.visibility = View.GONE
        rootBinding.progressCircular.visibility = View.VISIBLE
        rootBinding.progressCircular.max = 100
        rootBinding.progressCircular.setProgressWithAnimation(
            0
        )
        // Track BUDI95 balance not available view when visible (Default state)
        Budi95WidgetTracker.trackBalanceNotAvailableViewShown()
    }

    fun getLastState(): LayoutState? {
        return lastState
    }

    /**
     * 多语言方案改变
     * update copy writing
     */
    fun onI18nChanged() {
        if (lastState == null) {
            // The error is logged, not thrown, and the texts stay unchanged.
            LogUtils.e(IllegalStateException("shouldn't perform this action when lastState is null"), true)
        } else {
            setCopyWriting(lastState!!)
        }
    }

    /**
     * 更新UI
     */
    fun updateLayoutState(state: LayoutState) {
        // Texts and visibilities are applied before lastState is replaced, so lastState always
        // matches what is on screen.
        setCopyWriting(state)
        when (state) {
            is LayoutState.Default -> showDefault()
            is LayoutState.BalanceWithProgress -> showBalanceWithProgress(state)
        }
        lastState = state
    }

    /**
     * Only two cases exist, so the when blocks above cover every state without an else branch.
     */
    sealed interface LayoutState {
        @StabilityInferred(parameters = 0)
        class Default(val defaultText: I18n, val descText: I18n) : LayoutState
        @StabilityInferred(parameters = 0)
        class BalanceWithProgress(
            val quotaLabel: I18n,
            val quotaValue: String,
            val progressPercentage: Int,
            val descText: String,
            // Numeric values for tracking
            val quotaEntitledLitre: Double? = null,
            val quotaAvailableLitre: Double? = null,
            val quotaUsedLitre: Double? = null,
            val quotaLockedLitre: Double? = null,
            val quotaEntitledMyr: Double? = null,
            val quotaAvailableMyr: Double? = null,
            val quotaUsedMyr: Double? = null,
            val quotaLockedMyr: Double? = null
        ) : LayoutState
    }
}
