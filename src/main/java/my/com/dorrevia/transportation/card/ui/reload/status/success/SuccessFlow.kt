/*
 * Shows the success variant of the card reload status screen. It plugs SuccessI18n and
 * SuccessTracker into the CardReloadStatusFlow base, then fills the shared activity binding with
 * an icon, a title, optional history rows, a note and two buttons. provideI18n must run before
 * showContent or showFooter, because both read the lateinit i18n that it assigns. Only amount and
 * history are constructor properties, so only they go into the parcel. After restoring, i18n stays
 * unset until provideI18n is called again.
 */
package my.com.dorrevia.transportation.card.ui.reload.status.success

import android.view.View
import androidx.annotation.VisibleForTesting
import kotlinx.parcelize.Parcelize
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.ewallet.library.utils.TngDeviceUtils
import my.com.dorrevia.transportation.R
import my.com.dorrevia.transportation.card.data.model.CardHistory
import my.com.dorrevia.transportation.card.ui.reload.status.CardReloadStatusFlow
import my.com.dorrevia.transportation.card.ui.reload.status.CardReloadStatusI18n
import my.com.dorrevia.transportation.card.ui.reload.status.CardReloadStatusTracker
import my.com.dorrevia.transportation.databinding.TransportationActivityCardReloadStatusBinding

@Parcelize
class SuccessFlow(
    @get:VisibleForTesting
    override val amount: Int,
    private val history: CardHistory?
) : CardReloadStatusFlow(amount) {

    /**
     * Typed as SuccessI18n so the success-only setters can be called. Reading it before
     * provideI18n throws UninitializedPropertyAccessException.
     */
    private lateinit var i18n: SuccessI18n

    override fun provideI18n(): CardReloadStatusI18n {
        i18n = SuccessI18n()
        return i18n
    }

    override fun provideTracker(page: Any): CardReloadStatusTracker {
        return SuccessTracker(page)
    }

    @ExcludeFromGeneratedJacocoReport
    override fun showContent(binding: TransportationActivityCardReloadStatusBinding, listener: Listener) {
        super.showContent(binding, listener)
        binding.ivIcon.setImageResource(R.drawable.transportation_ev2_reload_success_visual)
        i18n.setTitle(binding.tvTitle)
        binding.tvSubtitle.visibility = View.GONE
        // history info
        if (history != null) {
            i18n.setHistoryDateTimeTitle(binding.historyDatetime.ftvTitle)
            i18n.setHistoryBalanceTitle(binding.historyBalance.ftvTitle)
            binding.historyDatetime.ftvContent.text = history.txnDateTime
            binding.historyBalance.ftvContent.text = history.balance
            binding.containerHistory.visibility = View.VISIBLE
        } else {
            binding.containerHistory.visibility = View.GONE
        }
    }

    @ExcludeFromGeneratedJacocoReport
    override fun showFooter(binding: TransportationActivityCardReloadStatusBinding, listener: Listener) {
        // note
        i18n.setNote(binding.tvNote)
        binding.tvNote.visibility = View.VISIBLE
        // bottom buttons
        i18n.setBtnCheckBalance(binding.btnPositive)
        // Each click reaches the listener only when TngDeviceUtils.isFastClick returns true.
        binding.btnPositive.setOnClickListener {
            if (TngDeviceUtils.isFastClick()) {
                listener.onClickCheckBalance()
            }
        }
        i18n.setBtnClose(binding.btnNegative)
        binding.btnNegative.setOnClickListener {
            if (TngDeviceUtils.isFastClick()) {
                listener.onClickClose()
            }
        }
        binding.btnNegative.visibility = View.VISIBLE
    }
}
