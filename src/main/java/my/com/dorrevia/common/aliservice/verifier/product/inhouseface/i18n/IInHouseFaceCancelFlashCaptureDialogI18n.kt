package my.com.dorrevia.common.aliservice.verifier.product.inhouseface.i18n

/*===================================  Cancel Flash Capture Dialog ============================= */

interface IInHouseFaceCancelFlashCaptureDialogI18n {

    /**
     * Title to provide user identification service
     */
    val title: String

    /**
     * Message to provide user identification service
     */
    val body: String

    /**
     * Positive button to provide user identification service
     */
    val positiveButton: String

    /**
     * Negative button to provide user identification service
     */
    val negativeButton: String
}
