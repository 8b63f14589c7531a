/*
 * Defines one variant of the card reload status screen as a Parcelable object holding the reload
 * amount. Each variant renders content and footer into the shared screen binding, supplies its own
 * i18n helper and tracker, and reports taps back through Listener.
 */
package my.com.dorrevia.transportation.card.ui.reload.status

import android.os.Parcelable
import androidx.annotation.VisibleForTesting
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.R
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils
import my.com.dorrevia.transportation.databinding.TransportationActivityCardReloadStatusBinding

abstract class CardReloadStatusFlow(@get:VisibleForTesting open val amount: Int) : Parcelable {

    open fun showContent(
        binding: TransportationActivityCardReloadStatusBinding,
        listener: Listener,
    ) {
        val context = ClientHelper.getClient().context

        // Converts the integer amount to a string for TngMoneyUtils.formatDisplay and inserts the
        // result into the rm_space_param template; subclasses that override showContent call super
        // to keep this.
        binding.tvAmount.text = context.getString(
            R.string.rm_space_param,
            TngMoneyUtils.formatDisplay(amount.toString())
        )
    }

    abstract fun showFooter(
        binding: TransportationActivityCardReloadStatusBinding,
        listener: Listener,
    )

    abstract fun provideI18n(): CardReloadStatusI18n

    abstract fun provideTracker(page: Any): CardReloadStatusTracker

    interface Listener {
        fun onClickCheckBalance()
        fun onClickTryAgain()
        fun onClickClose()
        fun onClickSpan(url: String?)
    }
}
