/*
 * Maps payment error codes returned by the backend to prebuilt, localized PayFailBean error
 * descriptions. On first use, init builds one bean per error category and loads each category's
 * list of codes from string-array resources. errorMessageQuery scans those lists in a fixed
 * priority order and returns the matching shared bean, stamped with the code, or the system error
 * when nothing matches. documentAdapter and fTofdocumentAdapter then overlay title and message
 * text sent by the server, and wrongAdapter chains the query with documentAdapter. refreshLanguage
 * rebuilds the lists and beans, and the beans returned are the fields themselves, so any write to
 * them stays visible to later callers.
 */
package my.com.dorrevia.payment.gn

import android.text.TextUtils
import my.com.dorrevia.common.R
import my.com.dorrevia.common.aliservice.amcs.userLimitSwitch
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.util.ResourceHelper
import my.com.dorrevia.payment.api.bean.PayFailBean
import my.com.dorrevia.payment.api.bean.PayFailBean.ErrorEnum
import my.com.dorrevia.payment.R as PaymentR
import my.com.dorrevia.ewallet.library.ui.R as LibraryUiR

/**
 * 下行错误码统一处理类
 */
object CommonResultsDataProcessing {

    /**
     * Returned by errorMessageQuery for codes in dailyList; initErrorData fills it from the
     * tpa_monthly_limit title and message resources with ErrorEnum.DAILY.
     */
    var dailyLimitError: PayFailBean? = null
    var monthlyLimitError: PayFailBean? = null
    var annualLimitError: PayFailBean? = null
    var balanceInsufficientError: PayFailBean? = null
    var systemError: PayFailBean? = null
    var pendingError: PayFailBean? = null
    var riskError: PayFailBean? = null
    var expiredError: PayFailBean? = null
    /**
     * Declared non-null and assigned with !! in initErrorData, which runs from init, so it is set
     * before any other member can be read; a null result from settingError would throw while the
     * object is first initialized.
     */
    lateinit var reloadError: PayFailBean
    var forBiddenError: PayFailBean? = null
    /**
     * 预设限额error
     */
    var preLimitError: PayFailBean? = null
    /**
     * Four-text variant with an adjust button label and a close label; errorMessageQuery returns
     * it only while userLimitSwitch() is true.
     */
    var preDailyLimitError: PayFailBean? = null

    /**
     * Code lists, one per category, filled from string-array resources in init; errorMessageQuery
     * dereferences each with !!, so setting one to null would make the next query throw.
     */
    var riskList: MutableList<String>? = null
    var dailyList: MutableList<String>? = null
    var monthlyList: MutableList<String>? = null
    var annumList: MutableList<String>? = null
    var balanceList: MutableList<String>? = null
    var systemList: MutableList<String>? = null
    var reloadList: MutableList<String>? = null
    var forBiddenList: MutableList<String>? = null
    var expiredList: MutableList<String>? = null
    var pendingList: MutableList<String>? = null
    var limitList: MutableList<String>? = null
    /**
     * 支付前与支付并行判断预设限额错误码
     */
    var preLimitList: MutableList<String>? = null
    var preDailyLimitList: MutableList<String>? = null

    /**
     * Runs once, on the first access to the object; initErrorData runs before the lists load, so
     * every bean already exists when the first query arrives. ResourceHelper and
     * TNGLanguageStoreManager must therefore be usable at that moment.
     */
    init {
        initErrorData()
        dailyList = ResourceHelper.getStringArray2(R.array.common_payment_exceed_daily_limit)
        riskList = ResourceHelper.getStringArray2(R.array.common_payment_risk_reject)
        monthlyList = ResourceHelper.getStringArray2(R.array.common_payment_exceed_monthly_limit)
        annumList = ResourceHelper.getStringArray2(R.array.common_payment_exceed_yearly_limit)
        balanceList = ResourceHelper.getStringArray2(R.array.common_payment_balance_insufficient)

        systemList = ResourceHelper.getStringArray2(R.array.common_payment_system_error)
        reloadList = ResourceHelper.getStringArray2(R.array.common_payment_card_reload_failure)
        expiredList = ResourceHelper.getStringArray2(R.array.common_payment_expired_card)
        pendingList = ResourceHelper.getStringArray2(R.array.common_payment_pending)
        limitList = ResourceHelper.getStringArray2(R.array.common_limit_code)
        forBiddenList = ResourceHelper.getStringArray2(R.array.common_payment_forbidden_code)
        preLimitList = ResourceHelper.getStringArray2(R.array.common_pre_limit_code)
        preDailyLimitList = ResourceHelper.getStringArray2(R.array.common_pre_daily_limit_code)

    }

    /**
     * Re-reads the category code lists from resources so they match the current resource
     * configuration; used only by refreshLanguage.
     */
    private fun initErrorCode(){
        riskList = ResourceHelper.getStringArray2(R.array.common_payment_risk_reject)
        monthlyList = ResourceHelper.getStringArray2(R.array.common_payment_exceed_monthly_limit)
        annumList = ResourceHelper.getStringArray2(R.array.common_payment_exceed_yearly_limit)
        balanceList = ResourceHelper.getStringArray2(R.array.common_payment_balance_insufficient)

        systemList = ResourceHelper.getStringArray2(R.array.common_payment_system_error)
        reloadList = ResourceHelper.getStringArray2(R.array.common_payment_card_reload_failure)
        expiredList = ResourceHelper.getStringArray2(R.array.common_payment_expired_card)
        pendingList = ResourceHelper.getStringArray2(R.array.common_payment_pending)
        forBiddenList = ResourceHelper.getStringArray2(R.array.common_payment_forbidden_code)
        preLimitList = ResourceHelper.getStringArray2(R.array.common_pre_limit_code)
        preDailyLimitList = ResourceHelper.getStringArray2(R.array.common_pre_daily_limit_code)
    }

    /**
     * Call after the app language changes: lists are reloaded first, then every bean field is
     * reassigned with newly localized text, so callers should query again instead of keeping beans
     * obtained earlier.
     */
    fun refreshLanguage(){
        initErrorCode()
        initErrorData()
    }

    /**
     * Each block below follows one pattern: read a resource string with getString2, hand it to
     * getCopyWritingString together with a copywriting key, and build the bean from the returned
     * text plus an ErrorEnum tag.
     */
    private fun initErrorData() {
        /**
         * 支付禁止错误
         */
        var forbiddenTitle = ResourceHelper.getString2(PaymentR.string.payment_forbidden_title)
        var forbiddenTitleText = TNGLanguageStoreManager.getCopyWritingString("payment.gn.result.forbidden_title",forbiddenTitle)
        var forbiddenMessage = ResourceHelper.getString2(PaymentR.string.payment_forbidden_message)
        var forbiddenMessageText = TNGLanguageStoreManager.getCopyWritingString("payment.gn.result.forbidden_content",forbiddenMessage)
        forBiddenError = PayFailBean.settingError(forbiddenTitleText,forbiddenMessageText,ErrorEnum.DAILY)

        /**
         * 风控拒绝错误
         */
        var riskTitle = ResourceHelper.getString2(PaymentR.string.tpa_risk_error_title)
        var riskTitleText = TNGLanguageStoreManager.getCopyWritingString("tpa_ppu_.pay_result.title_riskerror",riskTitle)
        var riskMessage = ResourceHelper.getString2(PaymentR.string.service_riskrj_content)
        var riskMessageText = TNGLanguageStoreManager.getCopyWritingString("tpa_ppu_.pay_result.message_riskerror",riskMessage)
        // The apply block runs through a safe call, so isDisplayTC is set only when settingError
        // returns a bean; riskError stays null otherwise.
        riskError = PayFailBean.settingError(riskTitleText,riskMessageText,ErrorEnum.RISK)?.apply {
            this.isDisplayTC = true
        }
        /**
         * 超过月限额错误
         */
        var monthErrorTitle = ResourceHelper.getString2(PaymentR.string.tpa_monthly_limit_title)
        var monthErrorTitleText = TNGLanguageStoreManager.getCopyWritingString("tpa_ppu_.pay_result.title_monthlylimit",monthErrorTitle)
        var monthErrorMessage = ResourceHelper.getString2(PaymentR.string.tpa_monthly_limit_msg)
        var monthErrorMessageText = TNGLanguageStoreManager.getCopyWritingString("tpa_ppu_.pay_result.message_monthlylimit",monthErrorMessage)
        dailyLimitError = PayFailBean.settingError(
            monthErrorTitleText,
            monthErrorMessageText,ErrorEnum.DAILY)
        /**
         * 超过日限额
         */
        val dailyTitle = ResourceHelper.getString2(R.string.common_payment_daily_limit_error_title)
        val dailyTitleText = TNGLanguageStoreManager.getCopyWritingString("userlimit.error.page.daily.title",dailyTitle)
        val dailyContent = ResourceHelper.getString2(R.string.common_payment_daily_limit_error_content)
        val dailyContentText = TNGLanguageStoreManager.getCopyWritingString("userlimit.error.page.daily.body",dailyContent)
        val dailyCta = ResourceHelper.getString2(R.string.common_payment_pre_limit_error_cta)
        val dailyCtaText = TNGLanguageStoreManager.getCopyWritingString("userlimit.error.page.button.adjust",dailyCta)
        val dailyCance = ResourceHelper.getString2(R.string.common_btn_close)
        val dailyCanceText = TNGLanguageStoreManager.getCopyWritingString("userlimit.error.page.button.close",dailyCance)
        // Shares the adjust and close copywriting keys with preLimitError below, so both screens
        // show the same button labels.
        preDailyLimitError = PayFailBean.settingError(dailyTitleText,dailyContentText,dailyCtaText,dailyCanceText,ErrorEnum.PREDAILY)

        // Unlike the other blocks, this passes resource ids straight to getCopyWritingString, uses
        // the error.transaction keys, and adds an OK button label as a third text.
        monthlyLimitError = PayFailBean.settingError(
            TNGLanguageStoreManager.getCopyWritingString("error.transaction.title_monthlylimit",PaymentR.string.tpa_monthly_limit_title),
            TNGLanguageStoreManager.getCopyWritingString("error.transaction.message_monthlylimit",PaymentR.string.tpa_monthly_limit_msg),
            TNGLanguageStoreManager.getCopyWritingString("button.all-caps.ok",LibraryUiR.string.ok),ErrorEnum.MONTHLY)

        /**
         * 超过年限额错误
         */
        var annualErrorTitle = ResourceHelper.getString2(PaymentR.string.tpa_annual_limit_title)
        var annualErrorTitleText = TNGLanguageStoreManager.getCopyWritingString("tpa_ppu_.pay_result.title_annuallimit",annualErrorTitle)
        var annualErrorMessage = ResourceHelper.getString2(PaymentR.string.tpa_annual_limit_msg)
        var annualErrorMessageText = TNGLanguageStoreManager.getCopyWritingString("tpa_ppu_.pay_result.message_annualimit",annualErrorMessage)
        annualLimitError = PayFailBean.settingError(
            annualErrorTitleText,
            annualErrorMessageText,ErrorEnum.ANNUM)
        /**
         * 余额不足
         */
        var balanceErrorTitle = ResourceHelper.getString2(PaymentR.string.tpa_balance_insufficient_title)
        var balanceErrorTitleText = TNGLanguageStoreManager.getCopyWritingString("tpa_ppu_.pay_result.title_insufficientbalance",balanceErrorTitle)
        var balanceErrorMessage = ResourceHelper.getString2(PaymentR.string.tpa_balance_insufficient_msg)
        var balanceErrorMessageText = TNGLanguageStoreManager.getCopyWritingString("tpa_ppu_.pay_result.message_insufficientbalance",balanceErrorMessage)
        balanceInsufficientError = PayFailBean.settingError(
            balanceErrorTitleText,
            balanceErrorMessageText,ErrorEnum.BALANCE)
        /**
         * 系统错误
         */
        var systemErrorTitle = ResourceHelper.getString2(PaymentR.string.tpa_system_error_title)
        var systemErrorTitleText = TNGLanguageStoreManager.getCopyWritingString("tpa_ppu_.pay_result.title_systemerror",systemErrorTitle)
        var systemErrorMessage = ResourceHelper.getString2(PaymentR.string.tpa_system_error_msg)
        var systemErrorMessageText = TNGLanguageStoreManager.getCopyWritingString("tpa_ppu_.pay_result.message_systemerror",systemErrorMessage)
        systemError = PayFailBean.settingError(
            systemErrorTitleText,
            systemErrorMessageText,ErrorEnum.SYSTEM)
        /**
         * 支付Pending
         */
        var pendingTitle = ResourceHelper.getString2(R.string.common_payment_error_title_fail)
        var pendingTitleText = TNGLanguageStoreManager.getCopyWritingString("tpa_ppu_.pay_result.title_pending",pendingTitle)
        var pendingMessage = ResourceHelper.getString2(PaymentR.string.tpa_pending_msg)
        var pendingMessageText = TNGLanguageStoreManager.getCopyWritingString("tpa_ppu_.pay_result.message_pending",pendingMessage)
        pendingError = PayFailBean.settingError(
            pendingTitleText,
            pendingMessageText,ErrorEnum.PENDING)
        /**
         * 无效Card
         */
        var invalidCardTitle = ResourceHelper.getString2(PaymentR.string.tpa_invalid_Card_title)
        var invalidCardTitleText = TNGLanguageStoreManager.getCopyWritingString("tpa_ppu_.pay_result.title_invalidcard",invalidCardTitle)
        var invalidCardMessage = ResourceHelper.getString2(PaymentR.string.tpa_invalid_Card_msg)
        var invalidCardMessageText = TNGLanguageStoreManager.getCopyWritingString("tpa_ppu_.pay_result.message_invalidcard",invalidCardMessage)
        expiredError = PayFailBean.settingError(
            invalidCardTitleText,
            invalidCardMessageText,ErrorEnum.EXPIRED)

        /**
         * 充值失败
         */
        var reloadTitle = ResourceHelper.getString2(PaymentR.string.tpa_system_error_title)
        var reloadTitleText = TNGLanguageStoreManager.getCopyWritingString("tpa_ppu_.pay_result.title_systemerror",reloadTitle)
        var reloadMessage = ResourceHelper.getString2(PaymentR.string.tpa_system_error_msg)
        var reloadMessageText = TNGLanguageStoreManager.getCopyWritingString("tpa_ppu_.pay_result.message_systemerror",reloadMessage)
        var reloadCancelTxt = ResourceHelper.getString2(R.string.CANCEL)
        var reloadCancelTxtText = TNGLanguageStoreManager.getCopyWritingString("reload_result.button.cancel",reloadCancelTxt)
        var reloadReTxt = ResourceHelper.getString2(PaymentR.string.ReloadNow)
        var reloadReTxtText = TNGLanguageStoreManager.getCopyWritingString("tpa_ppu_.pay_result.reload",reloadReTxt)

        // !! makes a null result throw here instead of leaving the lateinit field unassigned.
        reloadError = PayFailBean.settingError(
            reloadTitleText,
            reloadMessageText,
            reloadCancelTxtText,
            reloadReTxtText,ErrorEnum.RELOAD)!!
        /**
         * 支付前判断预设限额错误
         */
        val preTitle = ResourceHelper.getString2(R.string.common_payment_pre_limit_error_title)
        val preTitleText = TNGLanguageStoreManager.getCopyWritingString("userlimit.error.page.per.title",preTitle)
        val preContent = ResourceHelper.getString2(R.string.common_payment_pre_limit_error_content)
        val preContentText = TNGLanguageStoreManager.getCopyWritingString("userlimit.error.page.per.body",preContent)
        val preCta = ResourceHelper.getString2(R.string.common_payment_pre_limit_error_cta)
        val preCtaText = TNGLanguageStoreManager.getCopyWritingString("userlimit.error.page.button.adjust",preCta)
        val preCance = ResourceHelper.getString2(R.string.common_btn_close)
        val preCanceText = TNGLanguageStoreManager.getCopyWritingString("userlimit.error.page.button.close",preCance)
        // Same four-text layout as preDailyLimitError but with the per-transaction title and body
        // keys and ErrorEnum.PRELIMIT.
        preLimitError = PayFailBean.settingError(preTitleText,preContentText,preCtaText,preCanceText,ErrorEnum.PRELIMIT)
    }

    /**
     * 根据后台返回自行取值
     */
    fun documentAdapter(failBean: PayFailBean, paymentErrorTitle: String?, paymentErrorMessage: String?):PayFailBean?{
        // If either text is null or empty, the passed failBean is ignored and the shared
        // systemError is returned unchanged; e.g. title "Failed" with message "" gives
        // systemError. Otherwise both texts are written into failBean in place.
        if (paymentErrorTitle == null
            || paymentErrorTitle.length == 0
            || paymentErrorMessage == null
            || paymentErrorMessage.length == 0){
            // !! throws if systemError was never built.
            return systemError!!
        }else{
            failBean.paymentErrorTitle = paymentErrorTitle
            failBean.paymentErrorMessage = paymentErrorMessage
            return failBean
        }
    }

    /**
     * 错误码映射统一处理
     */
    fun errorMessageQuery(error: String?): PayFailBean? {

        // Defaults to systemError, so a code found in no list, including a null code, which the
        // String lists cannot contain, still yields the system error.
        var payFailBean: PayFailBean? = null
        payFailBean = systemError
        // The first matching branch wins, so order is priority: a code present in both riskList
        // and dailyList gives riskError. The two pre-limit branches call userLimitSwitch() only
        // when the code is in their list; with the switch off such a code falls through, e.g. to
        // dailyLimitError if dailyList also holds it, else systemError.
        when {
            riskList!!.contains(error) -> payFailBean = riskError
            preLimitList!!.contains(error)&&userLimitSwitch()-> payFailBean = preLimitError
            preDailyLimitList!!.contains(error)&&userLimitSwitch()->payFailBean = preDailyLimitError
            dailyList!!.contains(error) -> payFailBean = dailyLimitError
            monthlyList!!.contains(error) -> payFailBean = monthlyLimitError
            annumList!!.contains(error) -> payFailBean = annualLimitError
            balanceList!!.contains(error) -> payFailBean = balanceInsufficientError
            systemList!!.contains(error) -> payFailBean = systemError
            reloadList!!.contains(error) -> payFailBean = reloadError
            expiredList!!.contains(error) -> payFailBean = expiredError
            pendingList!!.contains(error) -> payFailBean = pendingError
            forBiddenList!!.contains(error)->payFailBean = forBiddenError
        }
        // Writes the code onto the shared bean itself, so that bean keeps the last code queried
        // for its category; the safe call skips this when the chosen field is null.
        payFailBean?.paymentErrorCode = error
        return payFailBean

    }

    /**
     * Replaces title and message independently and only when the given text is non-empty, keeping
     * failBean's current text otherwise; e.g. title "X" with message null changes only the title.
     * Always returns the same failBean, never systemError.
     */
    fun fTofdocumentAdapter(failBean: PayFailBean, paymentErrorTitle: String?, paymentErrorMessage: String?): PayFailBean? {
        if (!TextUtils.isEmpty(paymentErrorTitle)) {
            failBean.paymentErrorTitle = paymentErrorTitle
        }
        if (!TextUtils.isEmpty(paymentErrorMessage)) {
            failBean.paymentErrorMessage = paymentErrorMessage
        }
        return failBean
    }

    /**
     * errorMessageQuery returns a shared bean, so documentAdapter writes the server texts into
     * that shared object, and later queries for the same category see them until initErrorData
     * reassigns the field. The !! throws if the query returned null.
     */
    fun wrongAdapter(paymentErrorCode: String, paymentErrorTitle: String?, paymentErrorMessage: String?): PayFailBean? {
        var wrongFailBean = errorMessageQuery(paymentErrorCode)
        return documentAdapter(wrongFailBean!!, paymentErrorTitle, paymentErrorMessage)
    }

}
