/*
 * Maps a payment error code to the texts and flags of a failed cashier result. getErrorResult
 * writes the code onto the single PayFailBean held by the instance. It then tests the code against
 * the lists in a fixed order and passes the first match to a private builder. The builder sets the
 * title, message, button texts and error category from TNGLanguageStoreManager copywriting keys.
 * Every builder changes and returns that same bean, so repeated calls on one instance share it,
 * and any field a builder leaves alone keeps its earlier value. The
 * isPaymentModuleEnhanceContingency flag, read on each call, swaps the system-error and pending
 * lists and decides how P0 and unknown codes are shown.
 */
package my.com.dorrevia.payment.common.repository

import my.com.dorrevia.common.aliservice.amcs.isPaymentModuleEnhanceContingency
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.payment.R
import my.com.dorrevia.payment.api.bean.PayFailBean
import my.com.dorrevia.payment.api.common.ICashierResultLanguage
import my.com.dorrevia.payment.api.common.getPayFailResult

/**
 * - ## 文案配置策略及列表方法
 * 文案获取方式采取策略模式
 * 1. 先配置错误码数组
 * 2. 然后提供一个method返回对应
 * 3. 提供一个公共访问接口 getErrorResult() 按错误码循环所有数组后移交给对应的method构造错误实体并返回
 *
 */
class CashierResultLanguage(private val payFailBean: PayFailBean = PayFailBean()) : ICashierResultLanguage {
  /**
   * 风控 文案配置
   */
  val riskCodeList = listOf("RISK_REJECT", "SECURITY_RISK_REJECT" ,"AE15112168003027", "AE13112168000902",
      "TE511000140", "TE511000141", "TE511000114")

  /**
   * 日限额 文案配置
   */
  val dayLimitCodeList = listOf("EXCEED_DAILY_LIMIT", "EXCEED_DAILY_USAGE_AMOUNT",
          "AE13101858018906", "AE15112168003054",
          "TE511000104", "TE511000134", "TE511000135")

  /**
   * 月限额 文案配置
   */
  val monthlyLimitCodeList = listOf("EXCEED_MONTHLY_USAGE_AMOUNT", "AE15112168003056",
          "AE13101858018907", "AE13112128002295",
          "TE511000105", "TE511000136", "TE511000137")

  /**
   * 年限额 文案配置
   */
  val annualLimitCodeList = listOf("EXCEED_ANNUM_USAGE_AMOUNT", "AE13101858018908",
          "AE15112168003058", "AE13112128002297",
          "TE511000106", "TE511000138", "TE511000139")

  /**
   * 余额不足 文案配置
   */
  val balanceInsufficientCodeList = listOf("BALANCE_NOT_ENOUGH", "BALANCE_INSUFFICIENT",
          "AE13101858018905", "AE13112168000903",
          "TE511000103", "TE511000132")

  /**
   * 系统错误 文案配置
   */
  val systemErrorCodeListOld = listOf(
          "AE15001858018002", "TE501000103")
  /**
   * Used while the contingency flag is off. Compared with the Old list it adds PPU_SYSTEM_ERROR,
   * so with the flag on that code falls through to the fallback branch of getErrorResult.
   */
  val systemErrorCodeList = listOf("AE15001858018002", "PPU_SYSTEM_ERROR", "TE501000103")

  /**
   * pending状态 文案配置
   */
  val pendingErrorCodeListOld = listOf("1002")
  /**
   * getPendingErrorList returns this list with the flag off and the list holding 1002 with the
   * flag on. Neither list holds the other's code, so each code counts as pending in only one flag
   * state.
   */
  val pendingErrorCodeList = listOf("PPU_CASHIER_PENDING")

  /**
   * P0系统错误
   */
  val p0Error = listOf(
      "AE13112128002293",
      "EXIT_PENDING_TRANSACTIONS")

  /**
   * 过期卡
   */
  val expiredErrorCodeList = listOf("CARD_EXPIRED", "AE13112168000964", "AE13101858018912",
          "AE13101858018922", "AE13101858018912",
          "TE511000119", "TE511000133")

  /**
   * 充值失败
   */
  val reloadCodeList = listOf("AE13101858018910", "AE13101858018911",
          "AE13101858018913", "AE13101858018914", "AE13101858018915", "AE13101858018916",
          "AE13101858018920", "AE13101858018921", "AE13101858018923", "AE13101858018924",
          "TE511000108", "TE511000110", "TE511000111", "TE511000112", "TE511000113",
          "TE511000117", "TE511000118", "TE511000120", "TE511000121", "TE511000142",
          "CARD_RELOAD_FAIL")

  /**
   * 禁止收款
   */
  val forBiddenCodeList = listOf("SG_USER_REJECT")

  /*************************** 公共访问方法 *******************************/
  override fun getErrorResult(errorCode: String?, responseErrorTitle: String, responseErrorMsg: String): PayFailBean {
    // The code is stored before matching, so it is on the bean whichever branch returns, the
    // fallback included. A null code matches no list and ends in that fallback.
    payFailBean.paymentErrorCode = errorCode
    // Branches are tried top to bottom and the first list holding the code wins, so reordering
    // branches changes the result for any code listed twice. For example, a code added to both the
    // risk and reload lists would always get the risk texts.
    when {
      riskCodeList.contains(errorCode) -> {
        return buildRiskResult()
      }
      dayLimitCodeList.contains(errorCode) -> {
        return buildDailyLimitResult()
      }
      monthlyLimitCodeList.contains(errorCode) -> {
        return buildMonthlyLimitResult()
      }
      annualLimitCodeList.contains(errorCode) -> {
        return buildAnnualLimitResult()
      }
      balanceInsufficientCodeList.contains(errorCode) -> {
        return buildBalanceInsufficientResult()
      }
      // The list depends on the flag. PPU_SYSTEM_ERROR matches here only with the flag off, and
      // AE15001858018002 and TE501000103 match in both states.
      getSystemErrorList().contains(errorCode) -> {
        return buildSystemErrorResult()
      }
      getPendingErrorList().contains(errorCode) -> {
        return buildPendingErrorResult()
      }
      expiredErrorCodeList.contains(errorCode) -> {
        return buildExpiredErrorResult()
      }
      reloadCodeList.contains(errorCode) -> {
        return buildReloadErrorResult()
      }
      forBiddenCodeList.contains(errorCode) -> {
        return buildForBiddenResult()
      }
      else -> {
        // P0 codes get their own texts only with the contingency flag off. With it on,
        // AE13112128002293 falls to the generic system error below.
        if (p0Error.contains(errorCode) && !isPaymentModuleEnhanceContingency) {
          return buildP0Error()
        } else {
          // Reached for unknown codes, for P0 codes under the contingency flag, and for codes the
          // flag removed from the system or pending lists, such as PPU_CASHIER_PENDING with the
          // flag on.
          val result = buildSystemErrorResult()
          if (isPaymentModuleEnhanceContingency) {
            // Server texts replace the local copy only under the contingency flag, and each one
            // only when non-empty. An empty title therefore keeps the system-error title, while a
            // non-empty message still replaces its message.
            if ("" != responseErrorTitle) {
              result.paymentErrorTitle = responseErrorTitle
            }
            if ("" != responseErrorMsg) {
              result.paymentErrorMessage = responseErrorMsg
            }
          }
          return result
        }
      }
    }
  }

  /******************************* 辅助方法 **************************************/

  /**
   * Risk reject文案配置
   */
  private fun buildRiskResult(): PayFailBean {
    // Each text comes from getCopyWritingString, which is given a copywriting key and a string
    // resource id. Several builders reuse the same close-button key and resource.
    payFailBean.paymentErrorTitle = TNGLanguageStoreManager.getCopyWritingString("tpa_ppu_.pay_result.title_riskerror",
        R.string.tpa_risk_error_title)
    payFailBean.paymentErrorMessage = TNGLanguageStoreManager.getCopyWritingString("tpa_ppu_.pay_result.message_riskerror",
        R.string.service_riskrj_content)
    payFailBean.doneText = TNGLanguageStoreManager.getCopyWritingString("tpa_ppu_.pay_result.close",
        my.com.dorrevia.payment.api.R.string.close)
    payFailBean.errorEnum = PayFailBean.ErrorEnum.RISK
    // isDisplayTC is assigned only by this builder, so on a reused bean it stays true for later
    // results of other kinds.
    payFailBean.isDisplayTC = true

    return payFailBean
  }

  /**
   * 日限额 文案配置
   */
  private fun buildDailyLimitResult(): PayFailBean {
    /**
     * - 使用月限额文案
     */
    payFailBean.paymentErrorTitle = TNGLanguageStoreManager.getCopyWritingString("tpa_ppu_.pay_result.title_monthlylimit",
            R.string.tpa_monthly_limit_title)
    payFailBean.paymentErrorMessage = TNGLanguageStoreManager.getCopyWritingString("tpa_ppu_.pay_result.message_monthlylimit",
            R.string.tpa_monthly_limit_msg)
    payFailBean.doneText =  TNGLanguageStoreManager.getCopyWritingString("tpa_ppu_.pay_result.close",
            my.com.dorrevia.payment.api.R.string.close)
    payFailBean.errorEnum = PayFailBean.ErrorEnum.DAILY

    return payFailBean
  }

  /**
   * 月限额 文案配置
   */
  private fun buildMonthlyLimitResult(): PayFailBean {
    payFailBean.paymentErrorTitle = TNGLanguageStoreManager.getCopyWritingString("error.transaction.title_monthlylimit",
        R.string.tpa_monthly_limit_title)
    payFailBean.paymentErrorMessage = TNGLanguageStoreManager.getCopyWritingString("error.transaction.message_monthlylimit",
        R.string.tpa_monthly_limit_msg)
    payFailBean.doneText =  TNGLanguageStoreManager.getCopyWritingString("button.all-caps.ok",
        my.com.dorrevia.ewallet.library.ui.R.string.ok)
    // Clears a cancel label that an earlier reload result on the same bean may have set. Unlike
    // the other builders, this one uses error.transaction and button keys and an OK label in place
    // of the tpa_ppu_ close label.
    payFailBean.cancelText = null
    payFailBean.errorEnum = PayFailBean.ErrorEnum.MONTHLY

    return payFailBean
  }

  /**
   * 年限额 文案配置
   */
  private fun buildAnnualLimitResult(): PayFailBean {
    payFailBean.paymentErrorTitle = TNGLanguageStoreManager.getCopyWritingString("tpa_ppu_.pay_result.title_annuallimit",
            R.string.tpa_annual_limit_title)
    payFailBean.paymentErrorMessage = TNGLanguageStoreManager.getCopyWritingString("tpa_ppu_.pay_result.message_annualimit",
            R.string.tpa_annual_limit_msg)
    payFailBean.doneText =  TNGLanguageStoreManager.getCopyWritingString("tpa_ppu_.pay_result.close",
            my.com.dorrevia.payment.api.R.string.close)
    payFailBean.errorEnum = PayFailBean.ErrorEnum.ANNUM

    return payFailBean
  }

  /**
   * 余额不足 文案配置
   */
  private fun buildBalanceInsufficientResult(): PayFailBean {
    payFailBean.paymentErrorTitle = TNGLanguageStoreManager.getCopyWritingString("tpa_ppu_.pay_result.title_insufficientbalance",
        R.string.tpa_balance_insufficient_title)
    payFailBean.paymentErrorMessage = TNGLanguageStoreManager.getCopyWritingString("tpa_ppu_.pay_result.message_insufficientbalance",
        R.string.tpa_balance_insufficient_msg)
    payFailBean.doneText =  TNGLanguageStoreManager.getCopyWritingString("tpa_ppu_.pay_result.close",
        my.com.dorrevia.payment.api.R.string.close)
    payFailBean.errorEnum = PayFailBean.ErrorEnum.BALANCE

    /**
     * - 余额不足：设置 setPPu 标记
     */
    payFailBean.isSetPPu = true
    // isSetPPu is only ever set to true, here, and no builder clears it, so it carries over to
    // later results on the same bean.
    return payFailBean
  }

  /**
   * 系统错误 文案配置
   */
  private fun buildSystemErrorResult(): PayFailBean {
    payFailBean.paymentErrorTitle = TNGLanguageStoreManager.getCopyWritingString("tpa_ppu_.pay_result.title_systemerror",
        R.string.tpa_system_error_title)
    payFailBean.paymentErrorMessage = TNGLanguageStoreManager.getCopyWritingString("tpa_ppu_.pay_result.message_systemerror",
        R.string.tpa_system_error_msg)
    payFailBean.doneText =  TNGLanguageStoreManager.getCopyWritingString("tpa_ppu_.pay_result.close",
        my.com.dorrevia.payment.api.R.string.close)
    payFailBean.errorEnum = PayFailBean.ErrorEnum.SYSTEM

    return payFailBean
  }

  /**
   * P0系统错误文案配置
   */
  private fun buildP0Error(): PayFailBean {
    payFailBean.paymentErrorTitle = TNGLanguageStoreManager.getCopyWritingString("tpa_ppu_.pay_result.title_p0error",
        R.string.tpa_system_error_title)
    payFailBean.paymentErrorMessage = TNGLanguageStoreManager.getCopyWritingString("tpa_ppu_.pay_result.message_p0error",
        R.string.tpa_pending_msg)
    payFailBean.doneText =  TNGLanguageStoreManager.getCopyWritingString("tpa_ppu_.pay_result.close",
        my.com.dorrevia.payment.api.R.string.close)
    payFailBean.errorEnum = PayFailBean.ErrorEnum.DAILY

    return payFailBean
  }

  /**
   * Pending状态文案配置
   */
  private fun buildPendingErrorResult(): PayFailBean {
    payFailBean.paymentErrorTitle = TNGLanguageStoreManager.getCopyWritingString("tpa_ppu_.pay_result.title_pending",
        my.com.dorrevia.common.R.string.common_payment_error_title_fail)
    payFailBean.paymentErrorMessage = TNGLanguageStoreManager.getCopyWritingString("tpa_ppu_.pay_result.message_pending",
        R.string.tpa_pending_msg)
    payFailBean.doneText =  TNGLanguageStoreManager.getCopyWritingString("tpa_ppu_.pay_result.close",
        my.com.dorrevia.payment.api.R.string.close)
    payFailBean.errorEnum = PayFailBean.ErrorEnum.PENDING

    return payFailBean
  }

  /**
   * 过期卡文案配置
   */
  private fun buildExpiredErrorResult(): PayFailBean {
    payFailBean.paymentErrorTitle = TNGLanguageStoreManager.getCopyWritingString("tpa_ppu_.pay_result.title_invalidcard",
        R.string.tpa_invalid_Card_title)
    payFailBean.paymentErrorMessage = TNGLanguageStoreManager.getCopyWritingString("tpa_ppu_.pay_result.message_invalidcard",
        R.string.tpa_invalid_Card_msg)
    payFailBean.doneText =  TNGLanguageStoreManager.getCopyWritingString("tpa_ppu_.pay_result.close",
        my.com.dorrevia.payment.api.R.string.close)
    payFailBean.errorEnum = PayFailBean.ErrorEnum.EXPIRED

    /**
     * - 过期卡：重置 ppu
     */
    payFailBean.isResetPPu = true
    return payFailBean
  }

  /**
   * 充值失败文案配置
   */
  private fun buildReloadErrorResult(): PayFailBean {
    payFailBean.paymentErrorTitle = TNGLanguageStoreManager.getCopyWritingString("tpa_ppu_.pay_result.title_systemerror",
        R.string.tpa_system_error_title)
    payFailBean.paymentErrorMessage = TNGLanguageStoreManager.getCopyWritingString("tpa_ppu_.pay_result.message_systemerror",
        R.string.tpa_system_error_msg)
    // Reload is the only case that sets two buttons: a cancel label, plus a reload-now label in
    // doneText. Its title and message reuse the system-error keys.
    payFailBean.cancelText = TNGLanguageStoreManager.getCopyWritingString("reload_result.button.cancel",
        my.com.dorrevia.common.R.string.CANCEL)
    payFailBean.doneText =  TNGLanguageStoreManager.getCopyWritingString("tpa_ppu_.pay_result.reload",
        R.string.ReloadNow)
    payFailBean.errorEnum = PayFailBean.ErrorEnum.RELOAD

    /**
     * - 充值失败 PPU 不重置
     */
    payFailBean.isResetPPu = false
    // isResetPPu is written by two builders, true for expired cards and false here. Every other
    // builder leaves it as it was.
    return payFailBean
  }

  /**
   * 禁止收款文案配置
   */
  private fun buildForBiddenResult(): PayFailBean {
    payFailBean.paymentErrorTitle = TNGLanguageStoreManager.getCopyWritingString("payment.gn.result.forbidden_title",
            R.string.payment_forbidden_title)
    payFailBean.paymentErrorMessage = TNGLanguageStoreManager.getCopyWritingString("payment.gn.result.forbidden_content",
            R.string.payment_forbidden_message)
    payFailBean.doneText =  TNGLanguageStoreManager.getCopyWritingString("tpa_ppu_.pay_result.close",
            my.com.dorrevia.payment.api.R.string.close)
    payFailBean.errorEnum = PayFailBean.ErrorEnum.DAILY

    return payFailBean
  }

  /**
   * 处理VerifyError：按充值失败构造结果
   */
  fun handlePpuVerifyError(handling : (payFailBean: PayFailBean) -> Unit) {
    // Builds from a new instance with its own default bean, so it shares no state with this
    // object. CARD_RELOAD_FAIL is one of the codes in reloadCodeList.
    handling(getPayFailResult(CashierResultLanguage(), "CARD_RELOAD_FAIL"))
  }

  /**
   * 根据应急开关选择系统错误码列表
   */
  private fun getSystemErrorList() : List<String> {
    // The flag is read on every call, so changing it between calls changes which codes reach
    // buildSystemErrorResult without rebuilding the object.
    return if (!isPaymentModuleEnhanceContingency) {
      systemErrorCodeList
    } else {
      systemErrorCodeListOld
    }
  }

  /**
   * 根据应急开关选择 pending 错误码列表
   */
  fun getPendingErrorList() : List<String> {
    // Public, unlike getSystemErrorList, and follows the same flag rule. For example, code 1002
    // counts as pending only with the flag on.
    return if (!isPaymentModuleEnhanceContingency) {
      pendingErrorCodeList
    } else {
      pendingErrorCodeListOld
    }
  }
}
