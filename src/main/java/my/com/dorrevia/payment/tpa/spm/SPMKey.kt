/*
 * Holds the string ids that the trackers send to EventTrack. Two schemes sit side by side: dotted
 * a.b.c.d ids, where a click id is its exposure id plus one ".dNNNNN" segment, and readable TNGAPP
 * ids. Nested objects group the ids by flow, such as SME, scan and PPU, and several values repeat
 * across groups with identical text.
 */
package my.com.dorrevia.payment.tpa.spm

object SPMKey {

    /**
     * SME ids read by ScanMerchantTracker; each SME page start or end reports one a1391 id from
     * here together with its NewSpmId counterpart.
     */
    object  SMEKey {
        /**
         * 支付成功-->曝光ID（onResume）
         */
        const val PAYMENT_SUCCESS="a1391.b12090"

        /**
         * 支付失败引导-->曝光ID（onResume）
         */
        const val PAYMENT_FAILURE="a1391.b12091"

        /**
         * 支付结果未知引导-->曝光ID（onResume）
         */
        const val PAYMENT_PROCESSING="a1391.b12288"

        /**
         * Text ids paired one to one with the three a1391 ids above, with processing mapped to
         * PAYMENT_PENDING.
         */
        object NewSpmId {
            /**
             * 支付成功-->曝光ID（onResume）
             */
            const val  PAYMENT_SUCCESS="TNGAPP.PAYMENT.PAYMENT_SUCCESSFUL"

            /**
             * 支付失败引导-->曝光ID（onResume）
             */
            const val  PAYMENT_FAILURE="TNGAPP.PAYMENT.PAYMENT_UNSUCCESSFUL"

            /**
             * 支付结果未知引导-->曝光ID（onResume）
             */
            const val  PAYMENT_PENDING="TNGAPP.PAYMENT.PAYMENT_PENDING"

        }
    }

    /**
     * Scan failure page ids. DONE_BTN is PAGE with ".DoneBtn" appended, the same suffix the
     * success and processing Done ids use.
     */
    object  ScanEventKey{
        /**
         * 支付失败-->曝光ID（onResume）
         */
        const val PAGE="TNGAPP.PAY.FAIL_PAGE"

        /**
         * Done 按钮
         */
        const val DONE_BTN="TNGAPP.PAY.FAIL_PAGE.DoneBtn"
    }

    /**
     * PPU 埋点事件
     */
     object  PPuKey {

         /**
          * Same texts as SMEKey.NewSpmId plus failure button ids. The button values equal the
          * top-level constants of the same names, and the trackers read the top-level ones.
          */
         object  NewSpmId{
             /**
              * 支付成功-->曝光ID（onResume）
              */
             const val  PAYMENT_SUCCESS="TNGAPP.PAYMENT.PAYMENT_SUCCESSFUL"

             /**
              * 支付失败引导-->曝光ID（onResume）
              */
             const val  PAYMENT_FAILURE="TNGAPP.PAYMENT.PAYMENT_UNSUCCESSFUL"

             /**
              * 支付结果未知引导-->曝光ID（onResume）
              */
             const val  PAYMENT_PENDING="TNGAPP.PAYMENT.PAYMENT_PENDING"

             /**
              * 点击setup
              */
             const val  PAYMENT_UNSUCCESSFUL_SETUP_PPU="TNGAPP.PAYMENT.PAYMENT_UNSUCCESSFUL.SetupQuickPaymentBtn"

             const val  PAYMENT_UNSUCCESSFUL_RESET_PPU="TNGAPP.PAYMENT.PAYMENT_UNSUCCESSFUL.ResetQuickPaymentBtn"

             /**
              * 支付失败页 Reload eWallet Balance 按钮点击
              */
             const val PAYMENT_UNSUCCESSFUL_RELOAD_WALLET="TNGAPP.PAYMENT.PAYMENT_UNSUCCESSFUL.ReloadEwalletBalanceBtn"

             /**
              * 支付失败页 Upgrade GO+ 按钮点击
              */
             const val PAYMENT_UNSUCCESSFUL_UPGRADE_GOPLUS = "TNGAPP.PAYMENT.PAYMENT_UNSUCCESSFUL.UpgradeGoPlusBtn"
         }

         // 老版ID a1390

         /**
          * 支付处理中页面-->曝光ID（onResume）
          */
         const val PAYMENT_PROCESSING_PAGE = "a1390.b12289"

         /**
          * Shares the a1390.b12085 prefix with the top-level failed-result PPU and reload guidance
          * ids.
          */
         const val PAYMENT_FAILURE = "a1390.b12085"

     }

    /**
     * GNTPATracker uses this as the page id for its start and end events.
     */
    const val PAYMENT_SUCCESS="TNGAPP.PAY.GN_PAYMENT_RESULT"

    /**
     * 支付成功-->曝光ID（onResume）
     */
    const val SUCCESS_SPM_ID = "TNGAPP.PAYMENT.PAYMENT_SUCCESSFUL"
    /**
     * Passed by duitNowAndScanMerchantDoneClick in the page slot of its EventReportItem.
     */
    const val PAGE="TNGAPP.PAY.SUCCESS_PAGE"
    const val DONE_BTN="TNGAPP.PAY.SUCCESS_PAGE.DoneBtn"
    const val DONE_BTN_PROCESS="TNGAPP.PAY.PROCESSING_PAGE.DoneBtn"
    //支付处理中页面
    const val PROCESSING_PAGE_SPM_ID="TNGAPP.PAY.PROCESSING_PAGE"
    /**
     * 支付失败&支付结果未知--> 曝光ID（onResume）--关闭--点击事件ID
     */
    const val PAYMENT_CLOSE = "TNGAPP.PAYMENT.PAYMENT_UNSUCCESSFUL.DoneBtn"
    /**
     * 支付失败页 Reload eWallet Balance 按钮点击
     */
    const val PAYMENT_UNSUCCESSFUL_RELOAD_WALLET="TNGAPP.PAYMENT.PAYMENT_UNSUCCESSFUL.ReloadEwalletBalanceBtn"

    /**
     * 支付失败页 Upgrade GO+ 按钮点击
     */
    const val PAYMENT_UNSUCCESSFUL_UPGRADE_GOPLUS = "TNGAPP.PAYMENT.PAYMENT_UNSUCCESSFUL.UpgradeGoPlusBtn"

    /**
     * 支付失败页 Reload GO+ 按钮点击
     */
    const val PAYMENT_UNSUCCESSFUL_RELOAD_GOPLUS = "TNGAPP.PAYMENT.PAYMENT_UNSUCCESSFUL.ReloadGoPlusBtn"
    /**
     * 支付失败页 setup / reset 快捷支付按钮点击
     */
    const val PAYMENT_UNSUCCESSFUL_SETUP_PPU="TNGAPP.PAYMENT.PAYMENT_UNSUCCESSFUL.SetupQuickPaymentBtn"
    /**
     * ScanMerchantTracker picks this id when setupOrReset is false.
     */
    const val PAYMENT_UNSUCCESSFUL_RESET_PPU="TNGAPP.PAYMENT.PAYMENT_UNSUCCESSFUL.ResetQuickPaymentBtn"
    /**
     * 付款链接结果页 spmId
     */
    const val PAYMENT_LINK_EXPOSURE  = "TNGAPP.SUCCESS_PAGE..Launch"
    /**
     * The empty segment between the two dots is part of the value, and PAYMENT_LINK_EXPOSURE uses
     * the same prefix ending in Launch.
     */
    const val PAYMENT_LINK_BTN_CLICK_SEED_ID  = "TNGAPP.SUCCESS_PAGE..DoneBtn"

    // Payment
    const val PAYMENT_SUCCESS_PAYMENT_SUCCESS_DONE_BUTTON = "a1390.b12086.c28994.d55671"

    /**
     * Sent by ppuClickEvent; dropping .d55921 gives the exposure id below.
     */
    const val PPU_TPATXN_SUCCESSRESULT_PPUBANNER_CLICK_PAGEMONITOR = "a1390.b12086.c29119.d55921"

    const val PPU_TPATXN_SUCCESSRESULT_PPUBANNER_EXPROSURE_PAGEMONITOR = "a1390.b12086.c29119"

    /**
     * Failed-result ids use b12085 where the success banner uses b12086, and each click id extends
     * the exposure id that follows it.
     */
    const val PPU_TPATXN_FAILEDRESULT_PPUGUIDENCE_CLICK_PAGEMONITOR = "a1390.b12085.c29120.d55922"

    const val PPU_TPATXN_FAILEDRESULT_PPUGUIDENCE_EXPROSURE_PAGEMONITOR = "a1390.b12085.c29120"

    const val PPU_TPATXN_FAILEDRESULT_RELOADGUIDENCE_CLICK_PAGEMONITOR = "a1390.b12085.c29121.d55924"

    const val PPU_TPATXN_FAILEDRESULT_RELOADGUIDENCE_EXPROSURE_PAGEMONITOR = "a1390.b12085.c29121"

    // smenonpayment
    const val PPU_SMETNX_SUCCESSRESULT_PPUBANNER_CLICK_PAGEMONITOR = "a1391.b12090.c29122.d55927"

    /**
     * The SME counterparts use prefix a1391, matching SMEKey: b12090 for success and b12091 for
     * failure.
     */
    const val PPU_SMETNX_SUCCESSRESULT_PPUBANNER_EXPROSURE_PAGEMONITOR = "a1391.b12090.c29122"

    /**
     * Sent by ScanMerchantTracker.clickedFailedResultPPUGuide before the setup or reset id.
     */
    const val PPU_SMETNX_FAILEDRESULT_PPUGUIDENCE_CLICK_PAGEMONITOR = "a1391.b12091.c29123.d55928"

    const val PPU_SMETNX_FAILEDRESULT_PPUGUIDENCE_EXPROSURE_PAGEMONITOR = "a1391.b12091.c29123"

    /**
     * Sent by clickedFailedResultReloadGuide before PAYMENT_UNSUCCESSFUL_RELOAD_WALLET.
     */
    const val PPU_SMETNX_FAILEDRESULT_RELOADGUIDENCE_CLICK_PAGEMONITOR = "a1391.b12091.c29124.d55929"

    const val PPU_SMETNX_FAILEDRESULT_RELOADGUIDENCE_EXPROSURE_PAGEMONITOR = "a1391.b12091.c29124"

}
