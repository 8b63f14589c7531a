/*
 * Renders the failed reload variant of the status screen. provideI18n creates a fresh FailI18n and
 * stores it in i18n, which showContent and showFooter then use, so provideI18n has to run first or
 * those methods throw on the uninitialised lateinit field. The content shows the amount, an error
 * icon, the fail title and a clickable subtitle while hiding the history section; the footer keeps
 * only the positive button, labelled try again.
 */
package my.com.dorrevia.transportation.card.ui.reload.status.fail

import android.view.View
import androidx.annotation.VisibleForTesting
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import my.com.dorrevia.common.util.SpanStringUtils
import my.com.dorrevia.ewallet.library.utils.TngDeviceUtils
import my.com.dorrevia.transportation.R
import my.com.dorrevia.transportation.card.ui.reload.status.CardReloadStatusFlow
import my.com.dorrevia.transportation.card.ui.reload.status.CardReloadStatusI18n
import my.com.dorrevia.transportation.card.ui.reload.status.CardReloadStatusTracker
import my.com.dorrevia.transportation.databinding.TransportationActivityCardReloadStatusBinding

@Parcelize
internal class FailFlow(
    @VisibleForTesting override val amount: Int,
) : CardReloadStatusFlow(amount) {

    /**
     * Not written to the parcel, so a flow restored from a parcel has no i18n until provideI18n is
     * called again.
     */
    @IgnoredOnParcel
    private lateinit var i18n: FailI18n

    override fun provideI18n(): CardReloadStatusI18n {
        i18n = FailI18n()
        return i18n
    }

    override fun provideTracker(page: Any): CardReloadStatusTracker {
        return FailTracker(page)
    }

    override fun showContent(
        binding: TransportationActivityCardReloadStatusBinding,
        listener: Listener,
    ) {
        super.showContent(binding, listener)

        binding.ivIcon.setImageResource(R.drawable.transportation_ev2_icon_error_invalid)

        val tvTitle = binding.tvTitle
        i18n.setTitle(tvTitle)

        val tvSubtitle = binding.tvSubtitle
        i18n.setSubTitle(tvSubtitle, object : SpanStringUtils.Listener() {
            override fun onSpanClick(view: View) {
                // A tap on the subtitle span forwards url to the screen listener.
                listener.onClickSpan(url)
            }
        })
        tvSubtitle.visibility = View.VISIBLE

        binding.containerHistory.visibility = View.GONE
    }

    override fun showFooter(
        binding: TransportationActivityCardReloadStatusBinding,
        listener: Listener,
    ) {
        binding.tvNote.visibility = View.GONE

        val btnPositive = binding.btnPositive
        i18n.setBtnTryAgain(btnPositive)
        btnPositive.setOnClickListener {
            // The try again callback runs only when isFastClick returns true.
            if (TngDeviceUtils.isFastClick()) {
                listener.onClickTryAgain()
            }
        }

        binding.btnNegative.visibility = View.GONE
    }
}
