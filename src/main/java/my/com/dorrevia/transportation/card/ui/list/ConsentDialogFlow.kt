/*
 * Models the three variants of the consent dialog shown from the card list, each carrying a
 * Consent. Each subclass routes the dialog's show and proceed events to its own tracker calls,
 * reports its ConsentDialogType, and decides which of the two content views is visible. Because
 * the class is sealed, a when over TngPlus, Tng and Plus needs no else branch.
 */
package my.com.dorrevia.transportation.card.ui.list

import android.view.View
import my.com.dorrevia.transportation.card.data.model.Consent

sealed class ConsentDialogFlow(private val consent: Consent) {

    /**
     * Called when the dialog appears, so each variant logs its own show event on the tracker.
     */
    abstract fun onConsentDialogShow(tracker: Ev2CardListTracker)

    /**
     * Deprecated hook that toggles the two content views: TngPlus shows both, Tng only tngView,
     * Plus only plusView.
     */
    @Deprecated("Standardization TngPlus Consent Dialog")
    abstract fun initConsentDialogView(tngView: View, plusView: View)

    /**
     * Called on the proceed button, logging the variant's own click event.
     */
    abstract fun onConsentDialogProceedBtnClick(tracker: Ev2CardListTracker)

    /**
     * Returns the Consent given at construction; each subclass also exposes the same object
     * through its public consent property.
     */
    fun provideConsent() = consent

    /**
     * Variant covering both the TNG and the Plus consent, so both content views stay visible.
     */
    class TngPlus(val consent: Consent) : ConsentDialogFlow(consent) {
        override fun onConsentDialogShow(tracker: Ev2CardListTracker) {
            tracker.onTngPlusConsentDialogShow()
        }


        @Deprecated("Standardization TngPlus Consent Dialog")
        override fun initConsentDialogView(tngView: View, plusView: View) {
            tngView.visibility = View.VISIBLE
            plusView.visibility = View.VISIBLE
        }

        override fun onConsentDialogProceedBtnClick(tracker: Ev2CardListTracker) {
            tracker.onTngPlusConsentDialogProceedBtnClick()
        }

        override fun getConsentDialogType() = ConsentDialogType.TNG_PLUS

    }

    /**
     * TNG-only variant; plusView is set to GONE, so it takes no space in the dialog.
     */
    class Tng(val consent: Consent) : ConsentDialogFlow(consent) {
        override fun onConsentDialogShow(tracker: Ev2CardListTracker) {
            tracker.onTngConsentDialogShow()
        }

        @Deprecated("Standardization TngPlus Consent Dialog")
        override fun initConsentDialogView(tngView: View, plusView: View) {
            tngView.visibility = View.VISIBLE
            plusView.visibility = View.GONE
        }

        override fun onConsentDialogProceedBtnClick(tracker: Ev2CardListTracker) {
            tracker.onTngConsentDialogProceedBtnClick()
        }

        override fun getConsentDialogType() = ConsentDialogType.TNG

    }

    /**
     * Plus-only variant; tngView is set to GONE.
     */
    class Plus(val consent: Consent) : ConsentDialogFlow(consent) {
        override fun onConsentDialogShow(tracker: Ev2CardListTracker) {
            tracker.onPlusConsentDialogShow()
        }

        @Deprecated("Standardization TngPlus Consent Dialog")
        override fun initConsentDialogView(tngView: View, plusView: View) {
            tngView.visibility = View.GONE
            plusView.visibility = View.VISIBLE
        }

        override fun onConsentDialogProceedBtnClick(tracker: Ev2CardListTracker) {
            tracker.onPlusConsentDialogProceedBtnClick()
        }

        override fun getConsentDialogType() = ConsentDialogType.PLUS
    }

    /**
     * Lets callers branch on a plain enum instead of the subclass; each subclass returns its
     * matching constant.
     */
    abstract fun getConsentDialogType(): ConsentDialogType

    enum class ConsentDialogType {
        TNG_PLUS, TNG, PLUS
    }
}
