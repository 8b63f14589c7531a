/*
 * Defines the two sides of the card e-mail statement screen: the presenter takes text changes,
 * submit clicks and verification requests, and answers through View callbacks for input state,
 * verification status, results and errors.
 */
package my.com.dorrevia.transportation.card.ui.detail.email

import my.com.dorrevia.common.contract.IBase

interface CardEmailStatementContract {

    interface View : IBase.View {
        fun getCardMfgNo(): String

        fun onEmailInputStateChanged(isInputError: Boolean, submitBtnEnabled: Boolean)

        fun onEmailUnavailable()

        fun onEmailVerificationAvailable()

        fun fillEmailAddress(email: String)

        fun onEmailVerified()

        fun onEmailCardStatementSuccess()

        fun onEmailVerificationSentSuccess()

        /**
         * The presenter passes true here after a failed verification mail and false after a
         * limited statement request.
         */
        fun onLimit(backToLastPage: Boolean)

        fun showWeakNetwork(backToLastPage: Boolean)

        fun showServerErrorDialog(backToLastPage: Boolean)

        fun showToast(message: String?)

        fun onEmailCardStatementFailure(cause: String?)
    }

    interface Presenter : IBase.Presenter<View> {
        fun onEmailInputChanged(input: String)

        fun onSubmitClicked(startDate: String?, endDate: String?)

        fun requestSendVerificationEmail()
    }

}
