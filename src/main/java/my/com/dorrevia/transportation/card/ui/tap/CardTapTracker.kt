/*
 * Turns moments on the card-tap screens into event records for six flows chosen by an integer
 * pageIdentifier. The moments are the scan page, the success page, the invalid-card dialog, the
 * mismatch dialog, the NFC-off dialog, their buttons, and SDK failures. Each public dispatcher
 * switches on pageIdentifier 0 to 5 and calls one private per-flow method. That method usually
 * pushes a ctPushEvent or ctPushEventClick record under the tngCard module, then an spmExpose,
 * spmClick or behaviour call with a flow-specific id from the companion. Flows 4 and 5 also send a
 * second pair under the transit module when their page is shown and when it is cancelled. The only
 * state is the account id read at construction, which goes into every SDK failure payload. Callers
 * should pass the same pageIdentifier to every dispatcher for one screen, and values outside 0 to
 * 5 record nothing.
 */
package my.com.dorrevia.transportation.card.ui.tap

import androidx.compose.runtime.internal.StabilityInferred
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.transportation.common.TransportationPageTracker

@StabilityInferred(parameters = 0)
class CardTapTracker(page: Any) : TransportationPageTracker(page) {

    /**
     * Ids come in two families. Dotted TNGAPP ids are passed as spmId to spmExpose, spmClick and
     * behaviour. Camel-case view and click names are used as ctPushEvent event names and as
     * pageView or clickName values. Most button ids add a dot and a button name to the id of the
     * page or dialog they sit on, so renaming a page id means renaming its button ids with it.
     */
    companion object {

        /**
         * Reload flow ids, pageIdentifier 3. The invalid dialog's OK button id ends in NextBtn,
         * and the SdkFailed id is only ever passed to behaviour.
         */
        private const val TNG_APP_TNG_CARD_RELOAD_SCAN_CARD_INVALID = "TNGAPP.TNGCARD.RELOADSCANCARDINVALID"

        private const val TNG_APP_TNG_CARD_RELOAD_SCAN_CARD_INVALID_OK_BTN = "TNGAPP.TNGCARD.RELOADSCANCARDINVALID.NextBtn"

        private const val TNG_APP_TNG_CARD_RELOAD_SCAN_CARD_INVALID_SDK_FAILED = "TNGAPP.TNGCARD.RELOADSCANCARDINVALID.SdkFailed"

        /**
         * This one value is both the ct event name and the pageView of the reload invalid dialog,
         * so the show record and the OK-click record of that dialog share one view name.
         */
        private const val CT_RELOAD_SCAN_CARD_INVALID_VIEW = "reloadScanCardInvalidView"

        /**
         * Reload mismatch ids have no ct view counterpart, so the mismatch show and OK methods for
         * flow 3 send only spm calls.
         */
        private const val TNG_APP_TNG_CARD_RELOAD_SCAN_CARD_MISMATCH = "TNGAPP.TNGCARD.RELOADSCANCARDMISMATCH"

        private const val TNG_APP_TNG_CARD_RELOAD_SCAN_CARD_MISMATCH_NEXT_BTN = "TNGAPP.TNGCARD.RELOADSCANCARDMISMATCH.NextBtn"

        private const val TNG_APP_TNG_CARD_ANDROID_RELOAD_SCAN_READY = "TNGAPP.TNGCARD.ANDROIDRELOADSCANREADY"

        private const val TNG_APP_TNG_CARD_ANDROID_RELOAD_SCAN_READY_CANCEL_BTN = "TNGAPP.TNGCARD.ANDROIDRELOADSCANREADY.CancelBtn"

        private const val TNG_APP_TNG_CARD_ANDROID_RELOAD_SCAN_SUCCESSFUL = "TNGAPP.TNGCARD.ANDROIDRELOADSCANSUCCESS"

        private const val TNG_APP_TNG_CARD_ANDROID_RELOAD_SCAN_OFF = "TNGAPP.TNGCARD.ANDROIDRELOADSCANOFF"

        private const val TNG_APP_TNG_CARD_ANDROID_RELOAD_SCAN_OFF_CANCEL_BTN = "TNGAPP.TNGCARD.ANDROIDRELOADSCANOFF.CancelBtn"

        private const val TNG_APP_TNG_CARD_ANDROID_RELOAD_SCAN_OFF_SETTING_BTN = "TNGAPP.TNGCARD.ANDROIDRELOADSCANOFF.SettingBtn"

        /**
         * Add-card ids, pageIdentifier 0. Invalid, SdkFailed and DoneBtn share the ADDCARDINVALID
         * prefix.
         */
        private const val TNG_APP_TNG_CARD_ADD_CARD_INVALID = "TNGAPP.TNGCARD.ADDCARDINVALID"

        private const val TNG_APP_TNG_CARD_ADD_CARD_INVALID_SDK_FAILED = "TNGAPP.TNGCARD.ADDCARDINVALID.SdkFailed"

        private const val TNG_APP_TNG_CARD_ADD_CARD_INVALID_DONE_BTN = "TNGAPP.TNGCARD.ADDCARDINVALID.DoneBtn"


        /**
         * Add-card view names for pageIdentifier 0. The show methods pass the same text again as
         * string literals for pageView, so editing a constant here changes the event name but not
         * that pageView.
         */
        private const val CT_ADD_CARD_INVALID_VIEW = "addCardInvalidView"

        private const val CT_ANDROID_ADD_CARD_SCAN_OFF_VIEW = "androidAddCardScanOffView"

        private const val CT_ANDROID_ADD_CARD_SCAN_READY_VIEW = "androidAddCardScanReadyView"

        private const val CT_ANDROID_ADD_CARD_SCAN_SUCCESS_VIEW = "androidAddCardScanSuccessView"

        /**
         * NFC-off view for balance check, pageIdentifier 1. Its show, cancel and setting methods
         * all report under this view.
         */
        private const val CT_ANDROID_BALANCE_CHECK_SCAN_OFF_VIEW = "androidBalanceCheckScanOffView"

        /**
         * Pre-check views for pageIdentifier 2. The NFC-off view and the success view are used by
         * separate dispatchers.
         */
        private const val CT_ANDROID_PRE_CHECK_SCAN_OFF_VIEW = "androidPreCheckScanOffView"

        private const val CT_ANDROID_PRE_CHECK_SUCCESSFUL_VIEW = "androidPreCheckSuccessfulView"

        /**
         * Ids for the reload cancel dialog. They are used only by the three public onReloadCancel
         * methods, which take no pageIdentifier.
         */
        private const val TNG_APP_TNG_CARD_ANDROID_RELOAD_CANCEL = "TNGAPP.TNGCARD.ANDROIDRELOADCANCEL"

        private const val TNG_APP_TNG_CARD_ANDROID_RELOAD_CANCEL_CANCEL_BTN = "TNGAPP.TNGCARD.ANDROIDRELOADCANCEL.CancelBtn"

        private const val TNG_APP_TNG_CARD_ANDROID_RELOAD_CANCEL_CONFIRM_BTN = "TNGAPP.TNGCARD.ANDROIDRELOADCANCEL.ConfirmBtn"

        /**
         * Balance check ids, pageIdentifier 1. There are no mismatch or success ids for this flow,
         * and the mismatch and success dispatchers have no case for 1.
         */
        private const val TNG_APP_TNG_CARD_ANDROID_BALANCE_CHECK = "TNGAPP.TNGCARD.ANDROIDBALANCECHECK"

        private const val TNG_APP_TNG_CARD_ANDROID_BALANCE_CHECK_SCAN_OFF = "TNGAPP.TNGCARD.ANDROIDBALANCECHECKSCANOFF"

        private const val TNG_APP_TNG_CARD_ANDROID_BALANCE_CHECK_BACK_BTN = "TNGAPP.TNGCARD.ANDROIDBALANCECHECK.BackBtn"

        private const val TNG_APP_TNG_CARD_BALANCE_CHECK_CARD_INVALID = "TNGAPP.TNGCARD.BALANCECHECKCARDINVALID"

        private const val TNG_APP_TNG_CARD_BALANCE_CHECK_CARD_INVALID_SDK_FAILED = "TNGAPP.TNGCARD.BALANCECHECKCARDINVALID.SdkFailed"

        private const val CT_BALANCE_CHECK_CARD_INVALID_VIEW = "balanceCheckCardInvalidView"

        private const val TNG_APP_TNG_CARD_BALANCE_CHECK_CARD_INVALID_CLOSE_BTN = "TNGAPP.TNGCARD.BALANCECHECKCARDINVALID.CloseBtn"

        private const val TNG_APP_TNG_CARD_ANDROID_BALANCE_CHECK_SCAN_OFF_CANCEL_BTN = "TNGAPP.TNGCARD.ANDROIDBALANCECHECKSCANOFF.CancelBtn"

        private const val TNG_APP_TNG_CARD_ANDROID_BALANCE_CHECK_SCAN_OFF_SETTING_BTN = "TNGAPP.TNGCARD.ANDROIDBALANCECHECKSCANOFF.SettingBtn"

        /**
         * Pre-check ids, pageIdentifier 2. This flow has invalid, mismatch, NFC-off and success
         * ids, each with its own button suffix.
         */
        private const val TNG_APP_TNG_CARD_PRE_CHECK_CARD_INVALID = "TNGAPP.TNGCARD.PRECHECKCARDINVALID"

        private const val TNG_APP_TNG_CARD_PRE_CHECK_CARD_INVALID_SDK_FAILED = "TNGAPP.TNGCARD.PRECHECKCARDINVALID.SdkFailed"

        private const val CT_PRE_CHECK_CARD_INVALID_VIEW = "preCheckCardInvalidView"

        private const val CT_PRE_CHECK_CARD_MISMATCH_VIEW = "preCheckCardMismatchView"

        private const val TNG_APP_TNG_CARD_PRE_CHECK_CARD_INVALID_CLOSE_BTN = "TNGAPP.TNGCARD.PRECHECKCARDINVALID.CloseBtn"

        private const val TNG_APP_TNG_CARD_PRE_CHECK_CARD_MISMATCH = "TNGAPP.TNGCARD.PRECHECKCARDMISMATCH"

        private const val TNG_APP_TNG_CARD_PRE_CHECK_CARD_MISMATCH_CLOSE_BTN = "TNGAPP.TNGCARD.PRECHECKCARDMISMATCH.CloseBtn"

        private const val TNG_APP_TNG_CARD_ANDROID_PRE_CHECK = "TNGAPP.TNGCARD.ANDROIDPRECHECK"

        private const val TNG_APP_TNG_CARD_ANDROID_PRE_CHECK_CLOSE_BTN = "TNGAPP.TNGCARD.ANDROIDPRECHECK.CloseBtn"

        private const val TNG_APP_TNG_CARD_ANDROID_PRE_CHECK_SCAN_OFF = "TNGAPP.TNGCARD.ANDROIDPRECHECKSCANOFF"

        private const val TNG_APP_TNG_CARD_ANDROID_PRE_CHECK_SCAN_OFF_CANCEL_BTN = "TNGAPP.TNGCARD.ANDROIDPRECHECKSCANOFF.CancelBtn"

        private const val TNG_APP_TNG_CARD_ANDROID_PRE_CHECK_SCAN_OFF_SETTING_BTN = "TNGAPP.TNGCARD.ANDROIDPRECHECKSCANOFF.SettingBtn"

        private const val TNG_APP_TNG_CARD_ANDROID_PRE_CHECK_SUCCESSFUL = "TNGAPP.TNGCARD.ANDROIDPRECHECKSUCCESSFUL"

        /**
         * Add-card NFC-off dialog ids, paired with CT_ANDROID_ADD_CARD_SCAN_OFF_VIEW.
         */
        private const val TNG_APP_TNG_CARD_ANDROID_ADD_CARD_SCAN_OFF = "TNGAPP.TNGCARD.ANDROIDADDCARDSCANOFF"

        private const val TNG_APP_TNG_CARD_ANDROID_ADD_CARD_SCAN_OFF_CANCEL_BTN = "TNGAPP.TNGCARD.ANDROIDADDCARDSCANOFF.CancelBtn"

        private const val TNG_APP_TNG_CARD_ANDROID_ADD_CARD_SCAN_OFF_SETTING_BTN = "TNGAPP.TNGCARD.ANDROIDADDCARDSCANOFF.SettingBtn"

        /**
         * This cancel id ends in .Cancel rather than .CancelBtn and is sent exactly as written.
         */
        private const val TNG_APP_TNG_CARD_ANDROID_ADD_CARD_SCAN_READY_CANCEL = "TNGAPP.TNGCARD.ANDROIDADDCARDSCANREADY.Cancel"

        private const val TNG_APP_TNG_CARD_ANDROID_ADD_CARD_SCAN_READY = "TNGAPP.TNGCARD.ANDROIDADDCARDSCANREADY"

        private const val TNG_APP_TNG_CARD_ANDROID_ADD_CARD_SCAN_SUCCESS = "TNGAPP.TNGCARD.ANDROIDADDCARDSCANSUCCESS"

        /**
         * Add-card mismatch ids. Like reload and product purchase, flow 0 sends these through spm
         * calls only, without a ct record.
         */
        private const val TNG_APP_TNG_CARD_ADD_CARD_MISMATCH = "TNGAPP.TNGCARD.ADDCARDMISMATCH"

        private const val TNG_APP_TNG_CARD_ADD_CARD_MISMATCH_DONE_BTN = "TNGAPP.TNGCARD.ADDCARDMISMATCH.DoneBtn"

        /**
         * Reload view names. The cancel-dialog view is shared by the dialog's show method and both
         * of its button methods.
         */
        private const val CT_ANDROID_RELOAD_CANCEL_VIEW = "androidReloadCancelView"

        private const val CT_ANDROID_RELOAD_SCAN_CARD_SUCCESS_VIEW = "androidReloadScanCardSuccessView"

        private const val CT_ANDROID_RELOAD_SCAN_OFF_VIEW = "androidReloadScanOffView"

        private const val CT_ANDROID_RELOAD_SCAN_READY_VIEW = "androidReloadScanReadyView"

        /**
         * Scan-page views for balance check and pre-check. The cancel clicks of flows 1 and 2
         * report under these same views.
         */
        private const val CT_ANDROID_BALANCE_CHECK_VIEW = "androidBalanceCheckView"

        private const val CT_ANDROID_PRE_CHECK_VIEW = "androidPreCheckView"

        /**
         * clickName for cancel, close and back buttons in every flow, and also for the button of
         * the reload cancel dialog that keeps the reload.
         */
        private const val CT_CANCEL = "cancel"

        /**
         * clickName for the OK or close button of the invalid and mismatch dialogs, whichever spm
         * suffix (Done, Next or Close) the flow uses.
         */
        private const val CT_NEXT = "next"

        /**
         * Only the add-card NFC-off setting click uses this singular form. Balance check,
         * pre-check, reload and both product flows use CT_SETTINGS.
         */
        private const val CT_SETTING = "setting"

        private const val CT_SETTINGS = "settings"

        /**
         * appModule value for every ct record outside the transit pairs of flows 4 and 5.
         */
        private const val CT_TNG_CARD = "tngCard"

        private const val PARAM_SDK_ERROR = "sdkError"

        /**
         * Keys of the appData map built by onCardInvalidSdkFailed. walletId is always present, and
         * errorCode, errorMessage and txnId are added only when their input is present.
         */
        private const val PARAM_WALLET_ID = "walletId"

        private const val PARAM_ERROR_CODE = "errorCode"

        private const val PARAM_ERROR_MESSAGE = "errorMessage"

        private const val PARAM_TXN_ID = "txnId"


        /**
         * Constants from here on have no private modifier, so code outside this class can use
         * them. The transit ones add a second module, transit, to the page-show and cancel events
         * of flows 4 and 5.
         */
        const val CT_TRANSIT = "transit"

        const val CT_TRANSIT_CLICK = "transitClick"

        const val CT_TRANSIT_SCAN_VIEW = "transitScanView"

        const val CT_TRANSIT_FIRST_SCAN_VIEW = "transitFirstScanView"

        /**
         * Click names for the transit cancel records. The first-scan name goes with product
         * pre-check (4), and the second-scan name goes with product purchase (5).
         */
        const val CT_TRANSIT_FIRST_SCAN_CANCEL_CLICK = "transitFirstScanAndroidCancelClick"

        const val CT_TRANSIT_SECOND_SCAN_VIEW = "transitSecondScanView"

        const val CT_TRANSIT_SECOND_SCAN_CANCEL_CLICK = "transitSecondScanAndroidCancelClick"

        /**
         * Transit pageView values sent with the first-scan and second-scan view events when the
         * product pages are shown.
         */
        const val CT_TRANSIT_FIRST_SCAN_ANDROID_VIEW = "transitFirstScanAndroidView"

        const val CT_TRANSIT_SECOND_SCAN_ANDROID_VIEW = "transitSecondScanAndroidView"

        /**
         * Product pre-check views, pageIdentifier 4. They serve as event names and as pageView
         * values.
         */
        const val CT_ANDROID_PRODUCT_PRE_CHECK_VIEW = "androidProductPreCheckView"

        const val CT_PRODUCT_PRE_CHECK_CARD_INVALID_VIEW = "productPreCheckCardInvalidView"

        const val CT_PRODUCT_PRE_CHECK_CARD_MISMATCH_VIEW = "productPreCheckCardMismatchView"

        const val CT_ANDROID_PRODUCT_PRE_CHECK_SCAN_OFF_VIEW = "androidProductPreCheckScanOffView"

        const val CT_ANDROID_PRODUCT_PRE_CHECK_SUCCESSFUL_VIEW = "androidProductPreCheckSuccessfulView"

        /**
         * Exposed together with the product pre-check page id, so one page show in flow 4 yields
         * two spm exposures.
         */
        const val TNG_APP_TRANSIT_PURCHASE_FIRST_SCAN = "TNGAPP.TRANSIT.TRANSITPURCHASEFIRSTSCAN"

        const val TNG_APP_TRANSIT_PURCHASE_FIRST_SCAN_CANCEL_BTN = "TNGAPP.TRANSIT.TRANSITPURCHASEFIRSTSCAN.CancelBtn"

        /**
         * START and SUCCESS hang off the PRODUCTPRECHECK prefix, and the CancelBtn id hangs off
         * that prefix too, not off START.
         */
        const val TNG_APP_TNG_CARD_ANDROID_PRODUCT_PRE_CHECK = "TNGAPP.TNGCARD.PRODUCTPRECHECK.START"

        const val TNG_APP_TNG_CARD_ANDROID_PRODUCT_PRE_CHECK_CANCEL_BTN = "TNGAPP.TNGCARD.PRODUCTPRECHECK.CancelBtn"

        const val TNG_APP_TNG_CARD_PRODUCT_PRE_CHECK_CARD_INVALID = "TNGAPP.TNGCARD.PRODUCTPRECHECKCARDINVALID"

        /**
         * The SdkFailed id uses the PRODUCTPRECHECKSCANCARDINVALID segment, while the dialog and
         * close ids use PRODUCTPRECHECKCARDINVALID. They are two separate ids.
         */
        const val TNG_APP_TNG_CARD_PRODUCT_PRE_CHECK_SCAN_CARD_INVALID_SDK_FAILED = "TNGAPP.TNGCARD.PRODUCTPRECHECKSCANCARDINVALID.SdkFailed"

        const val TNG_APP_TNG_CARD_PRODUCT_PRE_CHECK_CARD_INVALID_CLOSE_BTN = "TNGAPP.TNGCARD.PRODUCTPRECHECKCARDINVALID.CloseBtn"

        const val TNG_APP_TNG_CARD_PRODUCT_PRE_CHECK_CARD_MISMATCH = "TNGAPP.TNGCARD.PRODUCTPRECHECKCARDMISMATCH"

        const val TNG_APP_TNG_CARD_PRODUCT_PRE_CHECK_CARD_MISMATCH_CLOSE_BTN = "TNGAPP.TNGCARD.PRODUCTPRECHECKCARDMISMATCH.CloseBtn"

        const val TNG_APP_TNG_CARD_ANDROID_PRODUCT_PRE_CHECK_SCAN_OFF = "TNGAPP.TNGCARD.ANDROID_PRODUCTPRECHECKSCANOFF"

        const val TNG_APP_TNG_CARD_ANDROID_PRODUCT_PRE_CHECK_SCAN_OFF_CANCEL_BTN = "TNGAPP.TNGCARD.ANDROID_PRODUCTPRECHECKSCANOFF.CancelBtn"

        const val TNG_APP_TNG_CARD_ANDROID_PRODUCT_PRE_CHECK_SCAN_OFF_SETTING_BTN = "TNGAPP.TNGCARD.ANDROID_PRODUCTPRECHECKSCANOFF.SettingBtn"

        const val TNG_APP_TNG_CARD_ANDROID_PRODUCT_PRE_CHECK_SUCCESSFUL = "TNGAPP.TNGCARD.PRODUCTPRECHECK.SUCCESS"

        /**
         * Second-scan transit ids, paired with the product purchase page show and cancel in flow
         * 5.
         */
        const val TNG_APP_TRANSIT_PURCHASE_SECOND_SCAN = "TNGAPP.TRANSIT.TRANSITPURCHASESECONDSCAN"

        const val TNG_APP_TRANSIT_PURCHASE_SECOND_SCAN_CANCEL_BTN = "TNGAPP.TRANSIT.TRANSITPURCHASESECONDSCAN.CancelBtn"

        /**
         * Product purchase views, pageIdentifier 5. There is no mismatch view here, so flow 5
         * reports its mismatch dialog through spm only.
         */
        const val CT_ANDROID_PRODUCT_PURCHASE_VIEW = "androidProductPurchaseView"

        const val CT_PRODUCT_PURCHASE_CARD_INVALID_VIEW = "productPurchaseCardInvalidView"

        const val CT_ANDROID_PRODUCT_PURCHASE_SCAN_OFF_VIEW = "androidProductPurchaseScanOffView"

        const val CT_ANDROID_PRODUCT_PURCHASE_SUCCESSFUL_VIEW = "androidProductPurchaseSuccessfulView"

        /**
         * Product purchase ids follow the same START, CancelBtn and SUCCESS layout as the product
         * pre-check ids above.
         */
        const val TNG_APP_TNG_CARD_ANDROID_PRODUCT_PURCHASE = "TNGAPP.TNGCARD.PRODUCTPURCHASE.START"

        const val TNG_APP_TNG_CARD_ANDROID_PRODUCT_PURCHASE_CANCEL_BTN = "TNGAPP.TNGCARD.PRODUCTPURCHASE.CancelBtn"

        const val TNG_APP_TNG_CARD_PRODUCT_PURCHASE_CARD_INVALID = "TNGAPP.TNGCARD.PRODUCTPURCHASECARDINVALID"

        const val TNG_APP_TNG_CARD_PRODUCT_PURCHASE_SCAN_CARD_INVALID_SDK_FAILED = "TNGAPP.TNGCARD.PRODUCTPURCHASESCANCARDINVALID.SdkFailed"

        const val TNG_APP_TNG_CARD_PRODUCT_PURCHASE_CARD_INVALID_CLOSE_BTN = "TNGAPP.TNGCARD.PRODUCTPURCHASECARDINVALID.CloseBtn"

        const val TNG_APP_TNG_CARD_PRODUCT_PURCHASE_CARD_MISMATCH = "TNGAPP.TNGCARD.PRODUCTPURCHASECARDMISMATCH"

        const val TNG_APP_TNG_CARD_PRODUCT_PURCHASE_CARD_MISMATCH_CLOSE_BTN = "TNGAPP.TNGCARD.PRODUCTPURCHASECARDMISMATCH.CloseBtn"

        const val TNG_APP_TNG_CARD_ANDROID_PRODUCT_PURCHASE_SCAN_OFF = "TNGAPP.TNGCARD.ANDROID_PRODUCTPURCHASESCANOFF"

        const val TNG_APP_TNG_CARD_ANDROID_PRODUCT_PURCHASE_SCAN_OFF_CANCEL_BTN = "TNGAPP.TNGCARD.ANDROID_PRODUCTPURCHASESCANOFF.CancelBtn"

        const val TNG_APP_TNG_CARD_ANDROID_PRODUCT_PURCHASE_SCAN_OFF_SETTING_BTN = "TNGAPP.TNGCARD.ANDROID_PRODUCTPURCHASESCANOFF.SettingBtn"

        const val TNG_APP_TNG_CARD_ANDROID_PRODUCT_PURCHASE_SUCCESSFUL = "TNGAPP.TNGCARD.PRODUCTPURCHASE.SUCCESS"
    }

    /**
     * Obtained through Hummingbird.provide once per tracker, when it is constructed. It is only
     * used to read the account id on the next line.
     */
    private val loginStorage: ILoginStorage = Hummingbird.provide(ILoginStorage::class.java)

    /**
     * Read once during construction and never refreshed. It becomes the walletId entry of every
     * SDK failure payload built in onCardInvalidSdkFailed.
     */
    private val accountId = loginStorage.getAccountId()

    /**
     * 添加卡片无效Dialog[我知道了]点击
     */
    private fun onAddCardInvalidDialogOkBtnClick() {
        // Reached through onCardInvalidDialogOkBtnClick(0). The pageView is the same view that
        // onAddCardInvalidDialogShow pushed, so the show and click records can be joined on it.
        // The spm id is the DoneBtn id while clickName is next.
        ctPushEventClick {
            it.put("appModule", CT_TNG_CARD)
            it.put("pageView", CT_ADD_CARD_INVALID_VIEW)
            it.put("clickType", "button")
            it.put("clickName", CT_NEXT)
        }
        spmClick(spmId = TNG_APP_TNG_CARD_ADD_CARD_INVALID_DONE_BTN)
    }

    /**
     * 添加卡片无效Dialog弹出
     */
    private fun onAddCardInvalidDialogShow() {
        // Reached through onCardInvalidDialogShow(0). The event name comes from the constant and
        // pageView from an equal literal, so both must be edited together to stay aligned.
        ctPushEvent(CT_ADD_CARD_INVALID_VIEW) {
            it.put("appModule", CT_TNG_CARD)
            it.put("pageView", "addCardInvalidView")
        }
        spmExpose(spmId = TNG_APP_TNG_CARD_ADD_CARD_INVALID)
    }

    /**
     * 添加卡片无效NFC异常
     */
    private fun onAddCardInvalidSdkFailed(appData: MutableMap<String, String>) {
        // Reached through onCardInvalidSdkFailed(0) with the map already built there. Unlike flows
        // 4 and 5, no ct record is pushed for this failure.
        behaviour(TNG_APP_TNG_CARD_ADD_CARD_INVALID_SDK_FAILED, appData = appData)
    }

    /**
     * 添加卡片错误Dialog展示
     */
    private fun onAddCardMismatchDialogShow() {
        // Reached through onCardMismatchDialogShow(0). Only the spm exposure is sent, because flow
        // 0 has no mismatch view name for a ct event.
        spmExpose(spmId = TNG_APP_TNG_CARD_ADD_CARD_MISMATCH)
    }

    /**
     * 添加卡片错误Dialog[我知道了]点击
     */
    private fun onAddCardMismatchOkBtnClick() {
        // Counterpart of onAddCardMismatchDialogShow. The DoneBtn id extends ADDCARDMISMATCH, and
        // again no ct record is pushed.
        spmClick(spmId = TNG_APP_TNG_CARD_ADD_CARD_MISMATCH_DONE_BTN)
    }

    /**
     * 添加扫卡页NFC关闭Dialog[关闭]点击
     */
    private fun onAddCardScanOffCancelBtnClick() {
        // Reached through onNfcOffDialogCancelBtnClick(0). pageView matches the view pushed by
        // onAddCardScanOffDialogShow, and clickName is cancel.
        ctPushEventClick {
            it.put("appModule", CT_TNG_CARD)
            it.put("pageView", CT_ANDROID_ADD_CARD_SCAN_OFF_VIEW)
            it.put("clickType", "button")
            it.put("clickName", CT_CANCEL)
        }
        spmClick(spmId = TNG_APP_TNG_CARD_ANDROID_ADD_CARD_SCAN_OFF_CANCEL_BTN)
    }

    /**
     * 添加扫卡页NFC关闭Dialog弹出
     */
    private fun onAddCardScanOffDialogShow() {
        // Reached through onNfcOffDialogShow(0). The ct view record is pushed before the spm
        // exposure, the same order the other show methods here use.
        ctPushEvent(CT_ANDROID_ADD_CARD_SCAN_OFF_VIEW) {
            it.put("appModule", CT_TNG_CARD)
            it.put("pageView", "androidAddCardScanOffView")
        }
        spmExpose(spmId = TNG_APP_TNG_CARD_ANDROID_ADD_CARD_SCAN_OFF)
    }

    /**
     * 添加扫卡页NFC关闭Dialog[去设置]点击
     */
    private fun onAddCardScanOffSettingBtnClick() {
        // Reached through onNfcOffDialogSettingBtnClick(0). This is the only setting click whose
        // clickName is the singular CT_SETTING.
        ctPushEventClick {
            it.put("appModule", CT_TNG_CARD)
            it.put("pageView", CT_ANDROID_ADD_CARD_SCAN_OFF_VIEW)
            it.put("clickType", "button")
            it.put("clickName", CT_SETTING)
        }
        spmClick(spmId = TNG_APP_TNG_CARD_ANDROID_ADD_CARD_SCAN_OFF_SETTING_BTN)
    }

    /**
     * 添加扫卡页返回点击
     */
    private fun onAddCardScanReadyCancelBtnClick() {
        // Reached through onCardTapCancelBtnClick(0). pageView is the scan-ready view pushed by
        // onAddCardScanReadyPageShow.
        ctPushEventClick {
            it.put("appModule", CT_TNG_CARD)
            it.put("pageView", CT_ANDROID_ADD_CARD_SCAN_READY_VIEW)
            it.put("clickType", "button")
            it.put("clickName", CT_CANCEL)
        }
        spmClick(spmId = TNG_APP_TNG_CARD_ANDROID_ADD_CARD_SCAN_READY_CANCEL)
    }

    /**
     * 添加扫卡页展示
     */
    private fun onAddCardScanReadyPageShow() {
        // Reached through onCardTapPageShow(0). The view name and the ANDROIDADDCARDSCANREADY id
        // mark the start of the add-card scan.
        ctPushEvent(CT_ANDROID_ADD_CARD_SCAN_READY_VIEW) {
            it.put("appModule", CT_TNG_CARD)
            it.put("pageView", "androidAddCardScanReadyView")
        }
        spmExpose(spmId = TNG_APP_TNG_CARD_ANDROID_ADD_CARD_SCAN_READY)
    }

    /**
     *添加扫卡页成功展示
     */
    private fun onAddCardScanSuccessfulPageShow() {
        // Reached through onCardTapSuccessfulPageShow(0). It reports the add-card success view
        // together with the ANDROIDADDCARDSCANSUCCESS id.
        ctPushEvent(CT_ANDROID_ADD_CARD_SCAN_SUCCESS_VIEW) {
            it.put("appModule", CT_TNG_CARD)
            it.put("pageView", "androidAddCardScanSuccessView")
        }
        spmExpose(spmId = TNG_APP_TNG_CARD_ANDROID_ADD_CARD_SCAN_SUCCESS)
    }

    /**
     * Balance Check返回点击
     */
    private fun onBalanceCheckCancelBtnClick() {
        // Reached through onCardTapCancelBtnClick(1). clickName is cancel while the spm id is the
        // BackBtn id of the balance check page.
        ctPushEventClick {
            it.put("appModule", CT_TNG_CARD)
            it.put("pageView", CT_ANDROID_BALANCE_CHECK_VIEW)
            it.put("clickType", "button")
            it.put("clickName", CT_CANCEL)
        }
        spmClick(spmId = TNG_APP_TNG_CARD_ANDROID_BALANCE_CHECK_BACK_BTN)
    }

    /**
     * 查询余额Dialog弹出
     */
    private fun onBalanceCheckCardInvalidDialogShow() {
        // Reached through onCardInvalidDialogShow(1). Balance check has an invalid dialog but no
        // mismatch dialog.
        ctPushEvent(CT_BALANCE_CHECK_CARD_INVALID_VIEW) {
            it.put("appModule", CT_TNG_CARD)
            it.put("pageView", "balanceCheckCardInvalidView")
        }
        spmExpose(spmId = TNG_APP_TNG_CARD_BALANCE_CHECK_CARD_INVALID)
    }

    /**
     * 查询余额Dialog[关闭]点击
     */
    private fun onBalanceCheckCardInvalidOkBtnClick() {
        // Reached through onCardInvalidDialogOkBtnClick(1). clickName is next and the spm id is
        // the CloseBtn id.
        ctPushEventClick {
            it.put("appModule", CT_TNG_CARD)
            it.put("pageView", CT_BALANCE_CHECK_CARD_INVALID_VIEW)
            it.put("clickType", "button")
            it.put("clickName", CT_NEXT)
        }
        spmClick(spmId = TNG_APP_TNG_CARD_BALANCE_CHECK_CARD_INVALID_CLOSE_BTN)
    }

    /**
     * 查询余额Dialog无效SDK异常
     */
    private fun onBalanceCheckCardInvalidSdkFailed(appData: MutableMap<String, String>) {
        // Reached through onCardInvalidSdkFailed(1). The map goes only to behaviour.
        behaviour(TNG_APP_TNG_CARD_BALANCE_CHECK_CARD_INVALID_SDK_FAILED, appData = appData)
    }

    /**
     * 查询余额页展示
     */
    private fun onBalanceCheckPageShow() {
        // Reached through onCardTapPageShow(1). Flow 1 has no success event, because
        // onCardTapSuccessfulPageShow has no case for 1.
        ctPushEvent(CT_ANDROID_BALANCE_CHECK_VIEW) {
            it.put("appModule", CT_TNG_CARD)
            it.put("pageView", "androidBalanceCheckView")
        }
        spmExpose(spmId = TNG_APP_TNG_CARD_ANDROID_BALANCE_CHECK)
    }

    /**
     * NFC关闭Dialog[关闭]点击
     */
    private fun onBalanceCheckScanOffCancelBtnClick() {
        // Reached through onNfcOffDialogCancelBtnClick(1). It reports under the balance check
        // NFC-off view.
        ctPushEventClick {
            it.put("appModule", CT_TNG_CARD)
            it.put("pageView", CT_ANDROID_BALANCE_CHECK_SCAN_OFF_VIEW)
            it.put("clickType", "button")
            it.put("clickName", CT_CANCEL)
        }
        spmClick(spmId = TNG_APP_TNG_CARD_ANDROID_BALANCE_CHECK_SCAN_OFF_CANCEL_BTN)
    }

    /**
     * NFC关闭Dialog弹出
     */
    private fun onBalanceCheckScanOffDialogShow() {
        // Reached through onNfcOffDialogShow(1). The cancel and setting clicks of this dialog
        // reuse the view pushed here.
        ctPushEvent(CT_ANDROID_BALANCE_CHECK_SCAN_OFF_VIEW) {
            it.put("appModule", CT_TNG_CARD)
            it.put("pageView", "androidBalanceCheckScanOffView")
        }
        spmExpose(spmId = TNG_APP_TNG_CARD_ANDROID_BALANCE_CHECK_SCAN_OFF)
    }

    /**
     * NFC关闭Dialog[去设置]点击
     */
    private fun onBalanceCheckScanOffSettingBtnClick() {
        // Reached through onNfcOffDialogSettingBtnClick(1). It uses the plural clickName settings.
        ctPushEventClick {
            it.put("appModule", CT_TNG_CARD)
            it.put("pageView", CT_ANDROID_BALANCE_CHECK_SCAN_OFF_VIEW)
            it.put("clickType", "button")
            it.put("clickName", CT_SETTINGS)
        }
        spmClick(spmId = TNG_APP_TNG_CARD_ANDROID_BALANCE_CHECK_SCAN_OFF_SETTING_BTN)
    }

    /**
     * 预校验关闭点击
     */
    private fun onPreCheckCancelBtnClick() {
        // Reached through onCardTapCancelBtnClick(2). clickName is cancel and the spm id is the
        // pre-check CloseBtn id.
        ctPushEventClick {
            it.put("appModule", CT_TNG_CARD)
            it.put("pageView", CT_ANDROID_PRE_CHECK_VIEW)
            it.put("clickType", "button")
            it.put("clickName", CT_CANCEL)
        }
        spmClick(spmId = TNG_APP_TNG_CARD_ANDROID_PRE_CHECK_CLOSE_BTN)
    }

    /**
     * 预校验无效弹框弹出
     */
    private fun onPreCheckCardInvalidDialogShow() {
        // Reached through onCardInvalidDialogShow(2). The view is pushed under the pre-check
        // invalid name.
        ctPushEvent(CT_PRE_CHECK_CARD_INVALID_VIEW) {
            it.put("appModule", CT_TNG_CARD)
            it.put("pageView", "preCheckCardInvalidView")
        }
        spmExpose(spmId = TNG_APP_TNG_CARD_PRE_CHECK_CARD_INVALID)
    }

    /**
     * 预校验无效弹框关闭点击
     */
    private fun onPreCheckCardInvalidOkBtnClick() {
        // Reached through onCardInvalidDialogOkBtnClick(2). It reports under the same view as the
        // show record above.
        ctPushEventClick {
            it.put("appModule", CT_TNG_CARD)
            it.put("pageView", CT_PRE_CHECK_CARD_INVALID_VIEW)
            it.put("clickType", "button")
            it.put("clickName", CT_NEXT)
        }
        spmClick(spmId = TNG_APP_TNG_CARD_PRE_CHECK_CARD_INVALID_CLOSE_BTN)
    }

    /**
     * NFC异常
     */
    private fun onPreCheckCardInvalidSdkFailed(appData: MutableMap<String, String>) {
        // Reached through onCardInvalidSdkFailed(2). The map goes only to behaviour.
        behaviour(TNG_APP_TNG_CARD_PRE_CHECK_CARD_INVALID_SDK_FAILED, appData = appData)
    }

    /**
     * 预校验错误Dialog弹出
     */
    private fun onPreCheckCardMismatchDialogShow() {
        // Reached through onCardMismatchDialogShow(2). Unlike flows 0, 3 and 5, the pre-check
        // mismatch dialog also pushes a ct view record.
        ctPushEvent(CT_PRE_CHECK_CARD_MISMATCH_VIEW) {
            it.put("appModule", CT_TNG_CARD)
            it.put("pageView", "preCheckCardMismatchView")
        }
        spmExpose(spmId = TNG_APP_TNG_CARD_PRE_CHECK_CARD_MISMATCH)
    }

    /**
     * 预校验错误Dialog确定点击
     */
    private fun onPreCheckCardMismatchOkBtnClick() {
        // Reached through onCardMismatchDialogOkBtnClick(2). clickName is next and the spm id is
        // the mismatch CloseBtn id.
        ctPushEventClick {
            it.put("appModule", CT_TNG_CARD)
            it.put("pageView", CT_PRE_CHECK_CARD_MISMATCH_VIEW)
            it.put("clickType", "button")
            it.put("clickName", CT_NEXT)
        }
        spmClick(spmId = TNG_APP_TNG_CARD_PRE_CHECK_CARD_MISMATCH_CLOSE_BTN)
    }

    /**
     * 预校验扫卡页展示
     */
    private fun onPreCheckPageShow() {
        // Reached through onCardTapPageShow(2). It reports the pre-check scan view.
        ctPushEvent(CT_ANDROID_PRE_CHECK_VIEW) {
            it.put("appModule", CT_TNG_CARD)
            it.put("pageView", "androidPreCheckView")
        }
        spmExpose(spmId = TNG_APP_TNG_CARD_ANDROID_PRE_CHECK)
    }

    /**
     * NFC关闭弹框关闭点击
     */
    private fun onPreCheckScanOffCancelBtnClick() {
        // Reached through onNfcOffDialogCancelBtnClick(2). It reports under the pre-check NFC-off
        // view.
        ctPushEventClick {
            it.put("appModule", CT_TNG_CARD)
            it.put("pageView", CT_ANDROID_PRE_CHECK_SCAN_OFF_VIEW)
            it.put("clickType", "button")
            it.put("clickName", CT_CANCEL)
        }
        spmClick(spmId = TNG_APP_TNG_CARD_ANDROID_PRE_CHECK_SCAN_OFF_CANCEL_BTN)
    }

    /**
     * NFC关闭弹框弹出
     */
    private fun onPreCheckScanOffDialogShow() {
        // Reached through onNfcOffDialogShow(2). The two button methods of this dialog reuse this
        // view.
        ctPushEvent(CT_ANDROID_PRE_CHECK_SCAN_OFF_VIEW) {
            it.put("appModule", CT_TNG_CARD)
            it.put("pageView", "androidPreCheckScanOffView")
        }
        spmExpose(spmId = TNG_APP_TNG_CARD_ANDROID_PRE_CHECK_SCAN_OFF)
    }

    /**
     * NFC关闭弹框去设置点击
     */
    private fun onPreCheckScanOffSettingBtnClick() {
        // Reached through onNfcOffDialogSettingBtnClick(2). It uses the plural clickName settings.
        ctPushEventClick {
            it.put("appModule", CT_TNG_CARD)
            it.put("pageView", CT_ANDROID_PRE_CHECK_SCAN_OFF_VIEW)
            it.put("clickType", "button")
            it.put("clickName", CT_SETTINGS)
        }
        spmClick(spmId = TNG_APP_TNG_CARD_ANDROID_PRE_CHECK_SCAN_OFF_SETTING_BTN)
    }

    /**
     * 预校验成功页弹出
     */
    private fun onPreCheckSuccessfulPageShow() {
        // Reached through onCardTapSuccessfulPageShow(2). It reports the pre-check success view
        // with the PRECHECKSUCCESSFUL id.
        ctPushEvent(CT_ANDROID_PRE_CHECK_SUCCESSFUL_VIEW) {
            it.put("appModule", CT_TNG_CARD)
            it.put("pageView", "androidPreCheckSuccessfulView")
        }
        spmExpose(spmId = TNG_APP_TNG_CARD_ANDROID_PRE_CHECK_SUCCESSFUL)
    }

    /**
     * Reached through onCardTapCancelBtnClick(4) and sends two pairs. The first is the tngCard
     * cancel click with its CancelBtn id. The second is a transit record named transitClick whose
     * clickName marks the first-scan cancel, followed by the first-scan CancelBtn id. The transit
     * record goes through ctPushEvent with CT_TRANSIT_CLICK as the event name, not through
     * ctPushEventClick.
     */
    private fun onProductPreCheckCancelBtnClick() {
        ctPushEventClick {
            it.put("appModule", CT_TNG_CARD)
            it.put("pageView", CT_ANDROID_PRODUCT_PRE_CHECK_VIEW)
            it.put("clickType", "button")
            it.put("clickName", CT_CANCEL)
        }
        spmClick(spmId = TNG_APP_TNG_CARD_ANDROID_PRODUCT_PRE_CHECK_CANCEL_BTN)
        ctPushEvent(CT_TRANSIT_CLICK) {
            it.put("appModule", CT_TRANSIT)
            it.put("pageView", CT_TRANSIT_SCAN_VIEW)
            it.put("clickType", "button")
            it.put("clickName", CT_TRANSIT_FIRST_SCAN_CANCEL_CLICK)
        }
        spmClick(spmId = TNG_APP_TRANSIT_PURCHASE_FIRST_SCAN_CANCEL_BTN)
    }

    /**
     * Reached through onCardInvalidDialogShow(4). Only the tngCard pair is sent, with no transit
     * record.
     */
    private fun onProductPreCheckCardInvalidDialogShow() {
        ctPushEvent(CT_PRODUCT_PRE_CHECK_CARD_INVALID_VIEW) {
            it.put("appModule", CT_TNG_CARD)
            it.put("pageView", "productPreCheckCardInvalidView")
        }
        spmExpose(spmId = TNG_APP_TNG_CARD_PRODUCT_PRE_CHECK_CARD_INVALID)
    }

    /**
     * Reached through onCardInvalidDialogOkBtnClick(4). It reports under the product pre-check
     * invalid view.
     */
    private fun onProductPreCheckCardInvalidOkBtnClick() {
        ctPushEventClick {
            it.put("appModule", CT_TNG_CARD)
            it.put("pageView", CT_PRODUCT_PRE_CHECK_CARD_INVALID_VIEW)
            it.put("clickType", "button")
            it.put("clickName", CT_NEXT)
        }
        spmClick(spmId = TNG_APP_TNG_CARD_PRODUCT_PRE_CHECK_CARD_INVALID_CLOSE_BTN)
    }

    /**
     * Reached through onCardMismatchDialogShow(4). As in flow 2, a ct view record is pushed along
     * with the spm exposure.
     */
    private fun onProductPreCheckCardMismatchDialogShow() {
        ctPushEvent(CT_PRODUCT_PRE_CHECK_CARD_MISMATCH_VIEW) {
            it.put("appModule", CT_TNG_CARD)
            it.put("pageView", "productPreCheckCardMismatchView")
        }
        spmExpose(spmId = TNG_APP_TNG_CARD_PRODUCT_PRE_CHECK_CARD_MISMATCH)
    }

    /**
     * Reached through onCardMismatchDialogOkBtnClick(4). clickName is next and the spm id is the
     * mismatch CloseBtn id.
     */
    private fun onProductPreCheckCardMismatchOkBtnClick() {
        ctPushEventClick {
            it.put("appModule", CT_TNG_CARD)
            it.put("pageView", CT_PRODUCT_PRE_CHECK_CARD_MISMATCH_VIEW)
            it.put("clickType", "button")
            it.put("clickName", CT_NEXT)
        }
        spmClick(spmId = TNG_APP_TNG_CARD_PRODUCT_PRE_CHECK_CARD_MISMATCH_CLOSE_BTN)
    }

    /**
     * Reached through onCardTapPageShow(4). It exposes the product pre-check page, then the
     * transit first-scan page, so one page show yields two ct records and two spm exposures.
     * onProductPreCheckCancelBtnClick mirrors this with two click pairs.
     */
    private fun onProductPreCheckPageShow() {
        ctPushEvent(CT_ANDROID_PRODUCT_PRE_CHECK_VIEW) {
            it.put("appModule", CT_TNG_CARD)
            it.put("pageView", "androidProductPreCheckView")
        }
        spmExpose(spmId = TNG_APP_TNG_CARD_ANDROID_PRODUCT_PRE_CHECK)
        ctPushEvent(CT_TRANSIT_FIRST_SCAN_VIEW) {
            it.put("appModule", CT_TRANSIT)
            it.put("pageView", CT_TRANSIT_FIRST_SCAN_ANDROID_VIEW)
        }
        spmExpose(spmId = TNG_APP_TRANSIT_PURCHASE_FIRST_SCAN)
    }

    /**
     * Reached through onCardInvalidSdkFailed(4). Besides behaviour, it pushes a record on the
     * invalid view that holds the whole map under the sdkError key, whose text equals
     * PARAM_SDK_ERROR. The same map reference is then passed to behaviour.
     */
    private fun onProductPreCheckScanCardInvalidSdkFailed(appData: MutableMap<String, String>) {
        ctPushEvent(CT_PRODUCT_PRE_CHECK_CARD_INVALID_VIEW) {
            it.put("appModule", CT_TNG_CARD)
            it.put("pageView", "productPreCheckCardInvalidView")
            it.put("clickType", "button")
            it.put("sdkError", appData)
        }
        behaviour(TNG_APP_TNG_CARD_PRODUCT_PRE_CHECK_SCAN_CARD_INVALID_SDK_FAILED, appData = appData)
    }

    /**
     * Reached through onNfcOffDialogCancelBtnClick(4). It reports under the product pre-check
     * NFC-off view.
     */
    private fun onProductPreCheckScanOffCancelBtnClick() {
        ctPushEventClick {
            it.put("appModule", CT_TNG_CARD)
            it.put("pageView", CT_ANDROID_PRODUCT_PRE_CHECK_SCAN_OFF_VIEW)
            it.put("clickType", "button")
            it.put("clickName", CT_CANCEL)
        }
        spmClick(spmId = TNG_APP_TNG_CARD_ANDROID_PRODUCT_PRE_CHECK_SCAN_OFF_CANCEL_BTN)
    }

    /**
     * Reached through onNfcOffDialogShow(4). Its button clicks reuse this view.
     */
    private fun onProductPreCheckScanOffDialogShow() {
        ctPushEvent(CT_ANDROID_PRODUCT_PRE_CHECK_SCAN_OFF_VIEW) {
            it.put("appModule", CT_TNG_CARD)
            it.put("pageView", "androidProductPreCheckScanOffView")
        }
        spmExpose(spmId = TNG_APP_TNG_CARD_ANDROID_PRODUCT_PRE_CHECK_SCAN_OFF)
    }

    /**
     * Reached through onNfcOffDialogSettingBtnClick(4). It uses the plural clickName settings.
     */
    private fun onProductPreCheckScanOffSettingBtnClick() {
        ctPushEventClick {
            it.put("appModule", CT_TNG_CARD)
            it.put("pageView", CT_ANDROID_PRODUCT_PRE_CHECK_SCAN_OFF_VIEW)
            it.put("clickType", "button")
            it.put("clickName", CT_SETTINGS)
        }
        spmClick(spmId = TNG_APP_TNG_CARD_ANDROID_PRODUCT_PRE_CHECK_SCAN_OFF_SETTING_BTN)
    }

    /**
     * Reached through onCardTapSuccessfulPageShow(4). Only the tngCard pair is sent, and no
     * transit record goes with success.
     */
    private fun onProductPreCheckSuccessfulPageShow() {
        ctPushEvent(CT_ANDROID_PRODUCT_PRE_CHECK_SUCCESSFUL_VIEW) {
            it.put("appModule", CT_TNG_CARD)
            it.put("pageView", "androidProductPreCheckSuccessfulView")
        }
        spmExpose(spmId = TNG_APP_TNG_CARD_ANDROID_PRODUCT_PRE_CHECK_SUCCESSFUL)
    }

    /**
     * Reached through onCardTapCancelBtnClick(5). It mirrors onProductPreCheckCancelBtnClick but
     * uses the second-scan click name and the second-scan CancelBtn id for the transit pair.
     */
    private fun onProductPurchaseCancelBtnClick() {
        ctPushEventClick {
            it.put("appModule", CT_TNG_CARD)
            it.put("pageView", CT_ANDROID_PRODUCT_PURCHASE_VIEW)
            it.put("clickType", "button")
            it.put("clickName", CT_CANCEL)
        }
        spmClick(spmId = TNG_APP_TNG_CARD_ANDROID_PRODUCT_PURCHASE_CANCEL_BTN)
        ctPushEvent(CT_TRANSIT_CLICK) {
            it.put("appModule", CT_TRANSIT)
            it.put("pageView", CT_TRANSIT_SCAN_VIEW)
            it.put("clickType", "button")
            it.put("clickName", CT_TRANSIT_SECOND_SCAN_CANCEL_CLICK)
        }
        spmClick(spmId = TNG_APP_TRANSIT_PURCHASE_SECOND_SCAN_CANCEL_BTN)
    }

    /**
     * Reached through onCardInvalidDialogShow(5). Here pageView is taken from the constant rather
     * than from a literal.
     */
    private fun onProductPurchaseCardInvalidDialogShow() {
        ctPushEvent(CT_PRODUCT_PURCHASE_CARD_INVALID_VIEW) {
            it.put("appModule", CT_TNG_CARD)
            it.put("pageView", CT_PRODUCT_PURCHASE_CARD_INVALID_VIEW)
        }
        spmExpose(spmId = TNG_APP_TNG_CARD_PRODUCT_PURCHASE_CARD_INVALID)
    }

    /**
     * Reached through onCardInvalidDialogOkBtnClick(5). It reports under the same invalid view as
     * the show record.
     */
    private fun onProductPurchaseCardInvalidOkBtnClick() {
        ctPushEventClick {
            it.put("appModule", CT_TNG_CARD)
            it.put("pageView", CT_PRODUCT_PURCHASE_CARD_INVALID_VIEW)
            it.put("clickType", "button")
            it.put("clickName", CT_NEXT)
        }
        spmClick(spmId = TNG_APP_TNG_CARD_PRODUCT_PURCHASE_CARD_INVALID_CLOSE_BTN)
    }

    /**
     * Reached through onCardMismatchDialogShow(5). Only the spm exposure is sent, because flow 5
     * has no mismatch view.
     */
    private fun onProductPurchaseCardMismatchDialogShow() {
        spmExpose(spmId = TNG_APP_TNG_CARD_PRODUCT_PURCHASE_CARD_MISMATCH)
    }

    /**
     * Reached through onCardMismatchDialogOkBtnClick(5). Like the show above, it sends only an spm
     * click.
     */
    private fun onProductPurchaseCardMismatchOkBtnClick() {
        spmClick(spmId = TNG_APP_TNG_CARD_PRODUCT_PURCHASE_CARD_MISMATCH_CLOSE_BTN)
    }

    /**
     * Reached through onCardTapPageShow(5). It sends the product purchase pair, then the transit
     * second-scan pair. Together with flow 4's first-scan pair, this lets the transit records
     * separate the two scans.
     */
    private fun onProductPurchasePageShow() {
        ctPushEvent(CT_ANDROID_PRODUCT_PURCHASE_VIEW) {
            it.put("appModule", CT_TNG_CARD)
            it.put("pageView", "androidProductPurchaseView")
        }
        spmExpose(spmId = TNG_APP_TNG_CARD_ANDROID_PRODUCT_PURCHASE)
        ctPushEvent(CT_TRANSIT_SECOND_SCAN_VIEW) {
            it.put("appModule", CT_TRANSIT)
            it.put("pageView", CT_TRANSIT_SECOND_SCAN_ANDROID_VIEW)
        }
        spmExpose(spmId = TNG_APP_TRANSIT_PURCHASE_SECOND_SCAN)
    }

    /**
     * Reached through onCardInvalidSdkFailed(5). Like flow 4, it pushes the whole map under
     * sdkError on the invalid view before calling behaviour.
     */
    private fun onProductPurchaseScanCardInvalidSdkFailed(appData: MutableMap<String, String>) {
        ctPushEvent(CT_PRODUCT_PURCHASE_CARD_INVALID_VIEW) {
            it.put("appModule", CT_TNG_CARD)
            it.put("pageView", CT_PRODUCT_PURCHASE_CARD_INVALID_VIEW)
            it.put("clickType", "button")
            it.put("sdkError", appData)
        }
        behaviour(TNG_APP_TNG_CARD_PRODUCT_PURCHASE_SCAN_CARD_INVALID_SDK_FAILED, appData = appData)
    }

    /**
     * Reached through onNfcOffDialogCancelBtnClick(5). It reports under the product purchase
     * NFC-off view.
     */
    private fun onProductPurchaseScanOffCancelBtnClick() {
        ctPushEventClick {
            it.put("appModule", CT_TNG_CARD)
            it.put("pageView", CT_ANDROID_PRODUCT_PURCHASE_SCAN_OFF_VIEW)
            it.put("clickType", "button")
            it.put("clickName", CT_CANCEL)
        }
        spmClick(spmId = TNG_APP_TNG_CARD_ANDROID_PRODUCT_PURCHASE_SCAN_OFF_CANCEL_BTN)
    }

    /**
     * Reached through onNfcOffDialogShow(5). The button methods of this dialog reuse this view.
     */
    private fun onProductPurchaseScanOffDialogShow() {
        ctPushEvent(CT_ANDROID_PRODUCT_PURCHASE_SCAN_OFF_VIEW) {
            it.put("appModule", CT_TNG_CARD)
            it.put("pageView", "androidProductPurchaseScanOffView")
        }
        spmExpose(spmId = TNG_APP_TNG_CARD_ANDROID_PRODUCT_PURCHASE_SCAN_OFF)
    }

    /**
     * Reached through onNfcOffDialogSettingBtnClick(5). It uses the plural clickName settings.
     */
    private fun onProductPurchaseScanOffSettingBtnClick() {
        ctPushEventClick {
            it.put("appModule", CT_TNG_CARD)
            it.put("pageView", CT_ANDROID_PRODUCT_PURCHASE_SCAN_OFF_VIEW)
            it.put("clickType", "button")
            it.put("clickName", CT_SETTINGS)
        }
        spmClick(spmId = TNG_APP_TNG_CARD_ANDROID_PRODUCT_PURCHASE_SCAN_OFF_SETTING_BTN)
    }

    /**
     * Reached through onCardTapSuccessfulPageShow(5). Only the tngCard pair is sent.
     */
    private fun onProductPurchaseSuccessfulPageShow() {
        ctPushEvent(CT_ANDROID_PRODUCT_PURCHASE_SUCCESSFUL_VIEW) {
            it.put("appModule", CT_TNG_CARD)
            it.put("pageView", "androidProductPurchaseSuccessfulView")
        }
        spmExpose(spmId = TNG_APP_TNG_CARD_ANDROID_PRODUCT_PURCHASE_SUCCESSFUL)
    }

    /**
     * 充值扫卡页无效弹框展示
     */
    private fun onReloadScanCardInvalidDialogShow() {
        // Reached through onCardInvalidDialogShow(3). It pushes the reload invalid view, then the
        // RELOADSCANCARDINVALID exposure.
        ctPushEvent(CT_RELOAD_SCAN_CARD_INVALID_VIEW) {
            it.put("appModule", CT_TNG_CARD)
            it.put("pageView", "reloadScanCardInvalidView")
        }
        spmExpose(spmId = TNG_APP_TNG_CARD_RELOAD_SCAN_CARD_INVALID)
    }

    /**
     * 充值扫卡页无效弹框OK点击
     */
    private fun onReloadScanCardInvalidOkBtnClick() {
        // Reached through onCardInvalidDialogOkBtnClick(3). clickName is next and the spm id is
        // the NextBtn id.
        ctPushEventClick {
            it.put("appModule", CT_TNG_CARD)
            it.put("pageView", CT_RELOAD_SCAN_CARD_INVALID_VIEW)
            it.put("clickType", "button")
            it.put("clickName", CT_NEXT)
        }
        spmClick(spmId = TNG_APP_TNG_CARD_RELOAD_SCAN_CARD_INVALID_OK_BTN)
    }

    /**
     * 充值扫卡页无效SDK异常
     */
    private fun onReloadScanCardInvalidSdkFailed(appData: MutableMap<String, String>) {
        // Reached through onCardInvalidSdkFailed(3). The map goes only to behaviour.
        behaviour(TNG_APP_TNG_CARD_RELOAD_SCAN_CARD_INVALID_SDK_FAILED, appData = appData)
    }

    /**
     * 充值扫卡页错误弹框展示
     */
    private fun onReloadScanCardMismatchDialogShow() {
        // Reached through onCardMismatchDialogShow(3). Only the spm exposure is sent, with no ct
        // record.
        spmExpose(spmId = TNG_APP_TNG_CARD_RELOAD_SCAN_CARD_MISMATCH)
    }

    /**
     * 充值扫卡页错误弹框OK点击
     */
    private fun onReloadScanCardMismatchOkBtnClick() {
        // Reached through onCardMismatchDialogOkBtnClick(3). Only the NextBtn spm click is sent.
        spmClick(spmId = TNG_APP_TNG_CARD_RELOAD_SCAN_CARD_MISMATCH_NEXT_BTN)
    }

    /**
     * 充值扫卡页NFC关闭弹框[关闭]点击
     */
    private fun onReloadScanOffCancelBtnClick() {
        // Reached through onNfcOffDialogCancelBtnClick(3). It reports under the reload NFC-off
        // view.
        ctPushEventClick {
            it.put("appModule", CT_TNG_CARD)
            it.put("pageView", CT_ANDROID_RELOAD_SCAN_OFF_VIEW)
            it.put("clickType", "button")
            it.put("clickName", CT_CANCEL)
        }
        spmClick(spmId = TNG_APP_TNG_CARD_ANDROID_RELOAD_SCAN_OFF_CANCEL_BTN)
    }

    /**
     * 充值扫卡页NFC关闭弹框弹出
     */
    private fun onReloadScanOffDialogShow() {
        // Reached through onNfcOffDialogShow(3). Its cancel and setting clicks reuse this view.
        ctPushEvent(CT_ANDROID_RELOAD_SCAN_OFF_VIEW) {
            it.put("appModule", CT_TNG_CARD)
            it.put("pageView", "androidReloadScanOffView")
        }
        spmExpose(spmId = TNG_APP_TNG_CARD_ANDROID_RELOAD_SCAN_OFF)
    }

    /**
     * 充值扫卡页NFC关闭弹框[去设置]点击
     */
    private fun onReloadScanOffSettingBtnClick() {
        // Reached through onNfcOffDialogSettingBtnClick(3). It uses the plural clickName settings.
        ctPushEventClick {
            it.put("appModule", CT_TNG_CARD)
            it.put("pageView", CT_ANDROID_RELOAD_SCAN_OFF_VIEW)
            it.put("clickType", "button")
            it.put("clickName", CT_SETTINGS)
        }
        spmClick(spmId = TNG_APP_TNG_CARD_ANDROID_RELOAD_SCAN_OFF_SETTING_BTN)
    }

    /**
     * 充值扫卡页取消点击
     */
    private fun onReloadScanReadyCancelBtnClick() {
        // Reached through onCardTapCancelBtnClick(3). This is separate from the reload cancel
        // dialog methods at the end of the class.
        ctPushEventClick {
            it.put("appModule", CT_TNG_CARD)
            it.put("pageView", CT_ANDROID_RELOAD_SCAN_READY_VIEW)
            it.put("clickType", "button")
            it.put("clickName", CT_CANCEL)
        }
        spmClick(spmId = TNG_APP_TNG_CARD_ANDROID_RELOAD_SCAN_READY_CANCEL_BTN)
    }

    /**
     * 充值扫卡页展示
     */
    private fun onReloadScanReadyPageShow() {
        // Reached through onCardTapPageShow(3). It reports the reload scan-ready view.
        ctPushEvent(CT_ANDROID_RELOAD_SCAN_READY_VIEW) {
            it.put("appModule", CT_TNG_CARD)
            it.put("pageView", "androidReloadScanReadyView")
        }
        spmExpose(spmId = TNG_APP_TNG_CARD_ANDROID_RELOAD_SCAN_READY)
    }

    /**
     * 充值扫卡页成功
     */
    private fun onReloadScanSuccessfulPageShow() {
        // Reached through onCardTapSuccessfulPageShow(3). The ct view is the scan-card-success
        // name while the spm id ends in SCANSUCCESS.
        ctPushEvent(CT_ANDROID_RELOAD_SCAN_CARD_SUCCESS_VIEW) {
            it.put("appModule", CT_TNG_CARD)
            it.put("pageView", "androidReloadScanCardSuccessView")
        }
        spmExpose(spmId = TNG_APP_TNG_CARD_ANDROID_RELOAD_SCAN_SUCCESSFUL)
    }

    /**
     * pageIdentifier: 0 添加卡片, 1 查询余额, 2 预校验, 3 充值, 4 产品预校验, 5 产品购买
     */
    fun onCardInvalidDialogOkBtnClick(pageIdentifier: Int) {
        // For example, onCardInvalidDialogOkBtnClick(3) sends the reload dialog's next click and
        // the NextBtn id. The when has no else branch, so a value outside 0 to 5 records nothing
        // and raises no error.
        when (pageIdentifier) {
            0 -> {
                onAddCardInvalidDialogOkBtnClick()
            }
            1 -> {
                onBalanceCheckCardInvalidOkBtnClick()
            }
            2 -> {
                onPreCheckCardInvalidOkBtnClick()
            }
            3 -> {
                onReloadScanCardInvalidOkBtnClick()
            }
            4 -> {
                onProductPreCheckCardInvalidOkBtnClick()
            }
            5 -> {
                onProductPurchaseCardInvalidOkBtnClick()
            }
        }
    }

    fun onCardInvalidDialogShow(pageIdentifier: Int) {
        // Uses the same 0 to 5 mapping as the OK-click dispatcher. Callers should pass the same
        // pageIdentifier to both so the show and click records name the same view.
        when (pageIdentifier) {
            0 -> {
                onAddCardInvalidDialogShow()
            }
            1 -> {
                onBalanceCheckCardInvalidDialogShow()
            }
            2 -> {
                onPreCheckCardInvalidDialogShow()
            }
            3 -> {
                onReloadScanCardInvalidDialogShow()
            }
            4 -> {
                onProductPreCheckCardInvalidDialogShow()
            }
            5 -> {
                onProductPurchaseCardInvalidDialogShow()
            }
        }
    }

    /**
     * Builds one map and hands it to the flow's failure method. The map starts with walletId, then
     * gains errorCode when code is non-null, errorMessage when message is non-empty and txnId when
     * txnId is non-empty. So a call with (3, null, an empty message, null) sends only walletId.
     * The map is built before the identifier is checked, so an unknown identifier builds it and
     * then sends nothing.
     */
    fun onCardInvalidSdkFailed(
        pageIdentifier: Int,
        code: Short?,
        message: String?,
        txnId: String?
    ) {
        // mutableMapOf makes a new map on each call, so entries from one failure never carry over
        // into the next.
        val appData = mutableMapOf(PARAM_WALLET_ID to accountId)
        code?.let {
            // The code is widened to Int and kept to its low 16 bits before formatting. For
            // example, 0x6A82 (27266) formats as "0x6A82". A short with the top bit set, such as
            // 0x9000 (-28672 as a Short), also formats as four digits, "0x9000".
            appData[PARAM_ERROR_CODE] = String.format("0x%04X", code.toInt() and 0xFFFF)
        }
        // Null and empty messages are treated alike: neither adds the key, so errorMessage never
        // holds an empty string.
        message?.takeIf { it.isNotEmpty() }?.let {
            appData[PARAM_ERROR_MESSAGE] = it
        }
        // Same rule for the transaction id: a null or empty value leaves txnId out of the map.
        txnId?.takeIf { it.isNotEmpty() }?.let {
            appData[PARAM_TXN_ID] = it
        }
        // Flows 4 and 5 also push a ct record that carries this map, while flows 0 to 3 pass it
        // only to behaviour.
        when (pageIdentifier) {
            0 -> {
                onAddCardInvalidSdkFailed(appData)
            }
            1 -> {
                onBalanceCheckCardInvalidSdkFailed(appData)
            }
            2 -> {
                onPreCheckCardInvalidSdkFailed(appData)
            }
            3 -> {
                onReloadScanCardInvalidSdkFailed(appData)
            }
            4 -> {
                onProductPreCheckScanCardInvalidSdkFailed(appData)
            }
            5 -> {
                onProductPurchaseScanCardInvalidSdkFailed(appData)
            }
        }
    }

    /**
     * There is no case for 1, so balance check never reports a mismatch click. Flows 0, 3 and 5
     * send only spm clicks, while 2 and 4 also push a ct click.
     */
    fun onCardMismatchDialogOkBtnClick(pageIdentifier: Int) {
        when (pageIdentifier) {
            0 -> {
                onAddCardMismatchOkBtnClick()
            }
            2 -> {
                onPreCheckCardMismatchOkBtnClick()
            }
            3 -> {
                onReloadScanCardMismatchOkBtnClick()
            }
            4 -> {
                onProductPreCheckCardMismatchOkBtnClick()
            }
            5 -> {
                onProductPurchaseCardMismatchOkBtnClick()
            }
        }
    }

    /**
     * Covers the same identifiers as the mismatch OK dispatcher. Flows 2 and 4 push a ct view, and
     * flows 0, 3 and 5 send only the spm exposure.
     */
    fun onCardMismatchDialogShow(pageIdentifier: Int) {
        when (pageIdentifier) {
            0 -> {
                onAddCardMismatchDialogShow()
            }
            2 -> {
                onPreCheckCardMismatchDialogShow()
            }
            3 -> {
                onReloadScanCardMismatchDialogShow()
            }
            4 -> {
                onProductPreCheckCardMismatchDialogShow()
            }
            5 -> {
                onProductPurchaseCardMismatchDialogShow()
            }
        }
    }

    /**
     * Every identifier from 0 to 5 has a case. Flows 4 and 5 send two click pairs, one under
     * tngCard and one under transit, and the others send one.
     */
    fun onCardTapCancelBtnClick(pageIdentifier: Int) {
        when (pageIdentifier) {
            0 -> {
                onAddCardScanReadyCancelBtnClick()
            }
            1 -> {
                onBalanceCheckCancelBtnClick()
            }
            2 -> {
                onPreCheckCancelBtnClick()
            }
            3 -> {
                onReloadScanReadyCancelBtnClick()
            }
            4 -> {
                onProductPreCheckCancelBtnClick()
            }
            5 -> {
                onProductPurchaseCancelBtnClick()
            }
        }
    }

    /**
     * Every identifier from 0 to 5 has a case. Flows 4 and 5 expose two pages each: the transit
     * first scan for 4 and the second scan for 5.
     */
    fun onCardTapPageShow(pageIdentifier: Int) {
        when (pageIdentifier) {
            0 -> {
                onAddCardScanReadyPageShow()
            }
            1 -> {
                onBalanceCheckPageShow()
            }
            2 -> {
                onPreCheckPageShow()
            }
            3 -> {
                onReloadScanReadyPageShow()
            }
            4 -> {
                onProductPreCheckPageShow()
            }
            5 -> {
                onProductPurchasePageShow()
            }
        }
    }

    /**
     * There is no case for 1, so the balance check flow records no success page.
     */
    fun onCardTapSuccessfulPageShow(pageIdentifier: Int) {
        when (pageIdentifier) {
            0 -> {
                onAddCardScanSuccessfulPageShow()
            }
            2 -> {
                onPreCheckSuccessfulPageShow()
            }
            3 -> {
                onReloadScanSuccessfulPageShow()
            }
            4 -> {
                onProductPreCheckSuccessfulPageShow()
            }
            5 -> {
                onProductPurchaseSuccessfulPageShow()
            }
        }
    }

    /**
     * All six flows send one ct click with clickName cancel under their NFC-off view, followed by
     * that flow's CancelBtn id.
     */
    fun onNfcOffDialogCancelBtnClick(pageIdentifier: Int) {
        when (pageIdentifier) {
            0 -> {
                onAddCardScanOffCancelBtnClick()
            }
            1 -> {
                onBalanceCheckScanOffCancelBtnClick()
            }
            2 -> {
                onPreCheckScanOffCancelBtnClick()
            }
            3 -> {
                onReloadScanOffCancelBtnClick()
            }
            4 -> {
                onProductPreCheckScanOffCancelBtnClick()
            }
            5 -> {
                onProductPurchaseScanOffCancelBtnClick()
            }
        }
    }

    /**
     * All six flows have a case. clickName is the singular setting for 0 and the plural settings
     * for 1 to 5.
     */
    fun onNfcOffDialogSettingBtnClick(pageIdentifier: Int) {
        when (pageIdentifier) {
            0 -> {
                onAddCardScanOffSettingBtnClick()
            }
            1 -> {
                onBalanceCheckScanOffSettingBtnClick()
            }
            2 -> {
                onPreCheckScanOffSettingBtnClick()
            }
            3 -> {
                onReloadScanOffSettingBtnClick()
            }
            4 -> {
                onProductPreCheckScanOffSettingBtnClick()
            }
            5 -> {
                onProductPurchaseScanOffSettingBtnClick()
            }
        }
    }

    /**
     * All six flows push their NFC-off view, then expose their SCANOFF id.
     */
    fun onNfcOffDialogShow(pageIdentifier: Int) {
        when (pageIdentifier) {
            0 -> {
                onAddCardScanOffDialogShow()
            }
            1 -> {
                onBalanceCheckScanOffDialogShow()
            }
            2 -> {
                onPreCheckScanOffDialogShow()
            }
            3 -> {
                onReloadScanOffDialogShow()
            }
            4 -> {
                onProductPreCheckScanOffDialogShow()
            }
            5 -> {
                onProductPurchaseScanOffDialogShow()
            }
        }
    }

    /**
     * 充值取消弹框弹出
     */
    fun onReloadCancelDialogShow() {
        // This method is public and is called directly with no pageIdentifier, because the dialog
        // belongs to reload alone. The two button methods below report under the view pushed here.
        ctPushEvent(CT_ANDROID_RELOAD_CANCEL_VIEW) {
            it.put("appModule", CT_TNG_CARD)
            it.put("pageView", "androidReloadCancelView")
        }
        spmExpose(spmId = TNG_APP_TNG_CARD_ANDROID_RELOAD_CANCEL)
    }

    /**
     * 充值取消弹框不取消按钮点击
     */
    fun onReloadCancelNoBtnClick() {
        // clickName is cancel and the spm id is the dialog's CancelBtn id. Only these two values
        // set this record apart from onReloadCancelYesBtnClick, which sends confirm and
        // ConfirmBtn.
        ctPushEventClick {
            it.put("appModule", CT_TNG_CARD)
            it.put("pageView", CT_ANDROID_RELOAD_CANCEL_VIEW)
            it.put("clickType", "button")
            it.put("clickName", CT_CANCEL)
        }
        spmClick(spmId = TNG_APP_TNG_CARD_ANDROID_RELOAD_CANCEL_CANCEL_BTN)
    }

    /**
     * 充值取消弹框确认取消按钮点击
     */
    fun onReloadCancelYesBtnClick() {
        // clickName is the literal confirm, which has no companion constant, and it is paired with
        // the ConfirmBtn id.
        ctPushEventClick {
            it.put("appModule", CT_TNG_CARD)
            it.put("pageView", CT_ANDROID_RELOAD_CANCEL_VIEW)
            it.put("clickType", "button")
            it.put("clickName", "confirm")
        }
        spmClick(spmId = TNG_APP_TNG_CARD_ANDROID_RELOAD_CANCEL_CONFIRM_BTN)
    }
}
