/*
 * Renders the pending result of a card reload on the shared reload-status screen. provideI18n
 * creates the PendingI18n that showContent and showFooter later read, and provideTracker returns a
 * PendingTracker for the page. showContent puts the pending icon, title and clickable subtitle
 * over the base content and hides the history block. showFooter fills in the note and both buttons
 * and passes clicks to the Listener.
 */
package my.com.dorrevia.transportation.card.ui.reload.status.pending

import android.view.View

import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.internal.StabilityInferred

import kotlinx.parcelize.Parcelize

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.common.util.SpanStringUtils
import my.com.dorrevia.ewallet.library.utils.TngDeviceUtils
import my.com.dorrevia.transportation.R
import my.com.dorrevia.transportation.card.ui.reload.status.CardReloadStatusFlow
import my.com.dorrevia.transportation.card.ui.reload.status.CardReloadStatusI18n
import my.com.dorrevia.transportation.card.ui.reload.status.CardReloadStatusTracker
import my.com.dorrevia.transportation.databinding.TransportationActivityCardReloadStatusBinding

@StabilityInferred(parameters = 0)
@Parcelize
internal class PendingFlow(
    @get:VisibleForTesting
    override val amount: Int
) : CardReloadStatusFlow(amount) {

    /**
     * Set only inside provideI18n, so provideI18n must run before showContent or showFooter. It
     * sits outside the constructor, so Parcelize does not restore it, and a parcelled copy needs
     * provideI18n again.
     */
    private lateinit var i18n: PendingI18n

    override fun provideI18n(): CardReloadStatusI18n {
        return PendingI18n().apply { i18n = this }
    }

    override fun provideTracker(page: Any): CardReloadStatusTracker {
        return PendingTracker(page)
    }

    @ExcludeFromGeneratedJacocoReport
    override fun showContent(
        binding: TransportationActivityCardReloadStatusBinding,
        listener: Listener
    ) {
        // The base content is drawn first so that the pending icon, texts and visibility set below
        // override it.
        super.showContent(binding, listener)

        // 1. 使用待处理状态的图标
        binding.ivIcon.setImageResource(R.drawable.transportation_ev2_reload_pending_visual)

        // 2. 设置标题和副标题
        i18n.setTitle(binding.tvTitle)
        i18n.setSubTitle(binding.tvSubtitle, object : SpanStringUtils.Listener() {
            override fun onSpanClick(view: View) {
                // A tap on the subtitle's clickable span forwards url to the listener.
                listener.onClickSpan(url)
            }
        })
        binding.tvSubtitle.visibility = View.VISIBLE

        // 3. 隐藏历史记录区域
        binding.containerHistory.visibility = View.GONE
    }

    @ExcludeFromGeneratedJacocoReport
    override fun showFooter(
        binding: TransportationActivityCardReloadStatusBinding,
        listener: Listener
    ) {
        i18n.setNote(binding.tvNote)
        binding.tvNote.visibility = View.VISIBLE

        i18n.setBtnCheckBalance(binding.btnPositive)
        binding.btnPositive.setOnClickListener {
            // The listener is called only when isFastClick() returns true, and the close button
            // uses the same check.
            if (TngDeviceUtils.isFastClick())
                listener.onClickCheckBalance()
        }

        i18n.setBtnClose(binding.btnNegative)
        binding.btnNegative.setOnClickListener {
            if (TngDeviceUtils.isFastClick())
                listener.onClickClose()
        }
        binding.btnNegative.visibility = View.VISIBLE
    }
}
