/*
 * Reports scan and SME payment result page events through EventTrack, alongside the failure clicks
 * inherited from PaymentCommonPayFailTracker. Scan methods key their events to ScanEventKey ids.
 * Each SME start and pause method sends the legacy a1391 id and then its NewSpmId text id, and the
 * start and pause methods for one page use the same pair. Failure guide clicks likewise send two
 * events, the dotted click id followed by a readable button id.
 */
package my.com.dorrevia.payment.tpa.spm

import android.app.Activity
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import java.util.HashMap

/**
 * Scan 支付结果埋点
 */
class ScanMerchantTracker constructor(page: Any?, exposureSpmId: String? = null) : PaymentCommonPayFailTracker(page, exposureSpmId) {
    /**
     * Done Button
     */
    fun doneClickScan(page: Any?) {
        // Uses the two-argument spmClick form, with no extra parameters.
        EventTrack.spmClick(
            page,
            SPMKey.ScanEventKey.DONE_BTN
        )
    }

    /**
     * 支付失败页曝光，附带 attributes 与 errorMessage
     */
    fun exposureScan(page: Any?, attribution: String?, errorMessage: String?) {
        val map = HashMap<String, String>()
        // Null inputs become empty strings, so both keys are always present; for example (null,
        // "timeout") gives {"attributes": "", "errorMessage": "timeout"}.
        map["attributes"] = attribution ?: ""
        map["errorMessage"] = errorMessage ?: ""
        EventTrack.spmExpose(page, SPMKey.ScanEventKey.PAGE, null, map)
    }

    /**
     * Ends the page session that onPageStartScan opens; both use ScanEventKey.PAGE.
     */
    fun onPageEndScan(page: Any?) {
        EventTrack.pageOnEnd(page, SPMKey.ScanEventKey.PAGE)
    }

    fun onPageStartScan(page: Any?) {
        EventTrack.pageOnStart(page, SPMKey.ScanEventKey.PAGE)
    }

    /**
     * Sends only the new-scheme failure id as an exposure, without the legacy a1391.b12091 id.
     */
    fun smePaymentFailureExposure(page: Activity?) {
        EventTrack.spmExpose(page, SPMKey.SMEKey.NewSpmId.PAYMENT_FAILURE)
    }

    /**
     * SME：分别在 smePaymentSuccessPage，smePaymentFailurePage, smePaymentProcessingPage  曝光
     */
    fun smePaymentSuccessPageOnStartMonitor(page: Activity?) {
        // Sends the legacy id first and then the text id; smePaymentSuccessPageOnPauseMonitor ends
        // the same pair.
        EventTrack.pageOnStart(page, SPMKey.SMEKey.PAYMENT_SUCCESS)
        EventTrack.pageOnStart(page, SPMKey.SMEKey.NewSpmId.PAYMENT_SUCCESS)
    }


    /**
     * Pairs the legacy PAYMENT_PROCESSING id with NewSpmId.PAYMENT_PENDING, the same pair the
     * processing pause method ends.
     */
    fun smePaymentProcessingPageOnStartMonitor(page: Activity?) {
        EventTrack.pageOnStart(page, SPMKey.SMEKey.PAYMENT_PROCESSING)
        EventTrack.pageOnStart(page, SPMKey.SMEKey.NewSpmId.PAYMENT_PENDING)
    }

    fun smePaymentFailurePageOnStartMonitor(page: Activity?) {
        EventTrack.pageOnStart(page, SPMKey.SMEKey.PAYMENT_FAILURE)
        EventTrack.pageOnStart(page, SPMKey.SMEKey.NewSpmId.PAYMENT_FAILURE)
    }

    fun smePaymentSuccessPageOnPauseMonitor(page: Activity?) {
        EventTrack.pageOnEnd(page, SPMKey.SMEKey.PAYMENT_SUCCESS)
        EventTrack.pageOnEnd(page, SPMKey.SMEKey.NewSpmId.PAYMENT_SUCCESS)
    }


    fun smePaymentProcessingPageOnPauseMonitor(page: Activity?) {
        EventTrack.pageOnEnd(page, SPMKey.SMEKey.PAYMENT_PROCESSING)
        EventTrack.pageOnEnd(page, SPMKey.SMEKey.NewSpmId.PAYMENT_PENDING)
    }

    fun smePaymentFailurePageOnPauseMonitor(page: Activity?) {
        EventTrack.pageOnEnd(page, SPMKey.SMEKey.PAYMENT_FAILURE)
        EventTrack.pageOnEnd(page, SPMKey.SMEKey.NewSpmId.PAYMENT_FAILURE)
    }

    /**
     * The three destroy methods share this body and pass no spm id.
     */
    fun smePaymentSuccessPageOnDestroyMonitor(page: Activity?) {
        EventTrack.pageOnDestroy(page)
    }

    fun smePaymentProcessingPageOnDestroyMonitor(page: Activity?) {
        EventTrack.pageOnDestroy(page)
    }

    fun smePaymentFailurePageOnDestroyMonitor(page: Activity?) {
        EventTrack.pageOnDestroy(page)
    }

    /**
     *SME: SME支付失败 PPU 引导弹窗曝光
     * spmId : a1391.b12091.c29123
     */
    fun exposureSMEFailedResultPPUGuide(page: Activity?) {
        // The exposure id is the PPU guidance click id without its .d55928 segment.
        EventTrack.spmExpose(
            page,
            SPMKey.PPU_SMETNX_FAILEDRESULT_PPUGUIDENCE_EXPROSURE_PAGEMONITOR,
            null,
            null,
            null
        )
    }

    /**
     *SME: SME支付失败充值引导弹窗曝光
     * spmId : a1391.b12091.c29124
     */
    fun exposureSMEFailedResultReloadGuide(page: Activity?) {
        EventTrack.spmExpose(
            page,
            SPMKey.PPU_SMETNX_FAILEDRESULT_RELOADGUIDENCE_EXPROSURE_PAGEMONITOR,
            null,
            null,
            null
        )
    }

    /**
     * SME：点击支付失败弹窗的 PPU 引导
     * spmId开通页：a1391.b12091.c29123.d55928 + TNGAPP.PAYMENT.PAYMENT_UNSUCCESSFUL.SetupQuickPaymentBtn
     * spmId密钥页：a1391.b12091.c29123.d55928 + TNGAPP.PAYMENT.PAYMENT_UNSUCCESSFUL.ResetQuickPaymentBtn
     */
    fun clickedFailedResultPPUGuide(
        page: Activity?,
        setupOrReset: Boolean
    ) {
        // One tap sends two clicks: this dotted guidance id, then a readable id picked below.
        EventTrack.spmClick(
            page,
            SPMKey.PPU_SMETNX_FAILEDRESULT_PPUGUIDENCE_CLICK_PAGEMONITOR,
            null,
            null,
            null
        )
        // true selects the setup button id and false the reset id.
        val spmId:String = if(setupOrReset){
            SPMKey.PAYMENT_UNSUCCESSFUL_SETUP_PPU
        }else{
            SPMKey.PAYMENT_UNSUCCESSFUL_RESET_PPU
        }
        EventTrack.spmClick(
            page,
            spmId,
            null, null, null
        )
    }

    /**
     * SME：点击支付失败弹窗的按钮
     * spmId：a1391.b12091.c29124.d55929 + TNGAPP.PAYMENT.PAYMENT_UNSUCCESSFUL.ReloadEwalletBalanceBtn
     */
    fun clickedFailedResultReloadGuide(page: Activity?) {
        EventTrack.spmClick(
            page,
            SPMKey.PPU_SMETNX_FAILEDRESULT_RELOADGUIDENCE_CLICK_PAGEMONITOR,
            null,
            null,
            null
        )
        // The second click of the same tap carries the readable reload-balance id after the dotted
        // one.
        EventTrack.spmClick(
            page,
            SPMKey.PAYMENT_UNSUCCESSFUL_RELOAD_WALLET,
            null, null, null
        )
    }
}
