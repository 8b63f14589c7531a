/*
 * Defines what a screen must provide to run the cardholder check: a fragment manager for the
 * dialog, a page name for tagging, loading control and a cancel callback. Two sub-interfaces add
 * success callbacks for the new-card and existing-card flows, and the new-card one also receives
 * the filled form data.
 */
package my.com.dorrevia.funding.reload.cardholder.genernal

import androidx.fragment.app.FragmentManager
import my.com.dorrevia.common.view.ILoadingController
import my.com.dorrevia.funding.reload.cardholder.form.CardholderInputForm

interface ICardholderCheckerHost : ILoadingController {

    val fragmentManagerForCardholderChecker: FragmentManager

    val taggingPageName: String

    fun onCardHolderCheckCanceled()

    interface INewCardholderCheckerHost : ICardholderCheckerHost {
        fun onOwnCardConfirmSuccess()

        fun onFillCardholderForm(formData: CardholderInputForm.FormData)
    }

    interface IExistingCardholderCheckerHost : ICardholderCheckerHost {
        fun onCardholderCheckSuccess(channelIndex: String)
    }
}
