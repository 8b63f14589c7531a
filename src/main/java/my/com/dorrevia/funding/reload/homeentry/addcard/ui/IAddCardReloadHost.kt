package my.com.dorrevia.funding.reload.homeentry.addcard.ui

import my.com.dorrevia.funding.reload.homeentry.addcard.domain.NewCardReloadParameters

/**
 * The screen that hosts the add-card form: it knows the amount to reload, takes the filled-in form
 * to pay with, and tracks what the user does on the form.
 */
interface IAddCardReloadHost {

    /** The reload amount in ringgit, as the host received it. */
    val topUpAmount: String?

    fun isNewCardScreen(): Boolean

    fun getTracker(): ITracker?

    fun onReloadSubmit(parameters: NewCardReloadParameters)

    fun onOcrCameraPermissionDenied(permanentlyDenied: Boolean)

    /** The add-card form's tracking events. */
    interface ITracker {

        val page: Any?

        fun onReloadNextBtnClicked()

        fun onSaveCardSwitchChanged(isChecked: Boolean)

        fun onTntFaqClick()

        fun onPpuTipImgClicked()

        fun onPpuSwitchChanged(isChecked: Boolean)

        fun onPpuTncClicked()

        fun onOcrBtnExpose()

        fun onOcrBtnClicked()
    }
}
