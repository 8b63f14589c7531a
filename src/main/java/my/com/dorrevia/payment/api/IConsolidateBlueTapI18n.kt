/*
 * Supplies the display strings for the consolidated BlueTap payment screens. Each text is a
 * function that takes no parameters and returns a String. The block comments group the texts by
 * the screen or handler that uses them. IPaymentProvider.getBlueTapErrorExecutor receives an
 * instance of this interface as a parameter, so the error executor gets its texts from it.
 */
package my.com.dorrevia.payment.api

import my.com.dorrevia.common.component.ISingleton

interface IConsolidateBlueTapI18n : ISingleton {

    /* ConsolidatePaymentActivity */

    fun scanPayTabTitleQr(): String
    /**
     * The tab titles come as a pair: one for QR scanning and one for BlueTap.
     */
    fun scanPayTabTitleBlueTap(): String

    /**
     * The main-page tips come in three variants, named for NFC enabled, ready and not supported.
     */
    fun mainPageTipsEnabledNfc(): String
    fun mainPageTipsReady(): String
    fun mainPageTipsNotSupported(): String

    fun mainPageEnableNfcTitle(): String
    fun mainPageEnableNfcButtonTitle(): String

    fun mainPagePayNowTitle(): String
    fun mainPagePayNowButtonTitle(): String

    fun mainPageEducation(): String

    /**
     * Each dialog's texts are split into a title, a message and one string per button.
     */
    fun nfcSettingDialogTitle(): String
    fun nfcSettingDialogMessage(): String
    fun nfcSettingDialogButtonCancel(): String
    fun nfcSettingDialogButtonOpenSettings(): String

    fun notSupportedDialogTitle(): String
    fun notSupportedDialogMessage(): String
    fun notSupportedDialogButtonOk(): String

    /**
     * The scan drawer has separate messages for start, success and error.
     */
    fun scanDrawerStartMessage(): String
    fun scanDrawerSuccessMessage(): String
    fun scanDrawerErrorMessage(): String

    /* ConfirmDrawerFragment */

    fun confirmDrawerTitle(): String
    /**
     * The confirm drawer rows pair an item title with its value; the fast pay toggle has its own
     * title, tips and message.
     */
    fun confirmDrawerSafeTips(): String
    fun confirmDrawerItemTitleMerchant(): String
    fun confirmDrawerItemTitleTxnType(): String
    fun confirmDrawerItemValueTxnPayment(): String
    fun confirmDrawerFastPayToggleTitle(): String
    fun confirmDrawerFastPayToggleTitleTips(): String
    fun confirmDrawerFastPayToggleMessage(): String
    fun confirmDrawerCtaPay(): String

    /* ExpiredDrawerFragment */
    fun expiredDrawerTitle(): String
    fun expiredDrawerMessage(): String
    fun expiredDrawerCtaTryAgain(): String
    fun expiredDrawerCtaClose(): String

    /* EducationPageFragment */
    fun educationPageTitle(): String
    fun educationPageAnimateTitle(): String
    fun educationPagePicsTitle(): String
    fun educationPagePics1Title(): String
    fun educationPagePics1Desc(): String
    fun educationPagePics2Title(): String
    fun educationPagePics2Desc(): String

    /* BluetapErrorHandler */
    fun blueTapEmergencyDialogTitle(): String
    fun blueTapEmergencyMsg(): String
    fun blueTapEducationHint(): String
    fun scanHelpStartMessage(): String
}
