package my.com.dorrevia.common.constants.multilang

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport

/**
 * 存放P2PMoney相关的多语言变量
 */
@ExcludeFromGeneratedJacocoReport
object CommonP2PKey {
    /**
     * transferable eWallet balance
     * Transferable eWallet Balance:RM XX.xx
     * t.balance=Transferable eWallet Balance:
     */
    const val TRANSFERABLE_EWALLET_BALANCE = "tnt.common.t.balance"
    /**
     * For Rejoicing Transaction
     * p2p_money.pay_result.button.done=DONE
     */
    const val P2P_MONEY_PAY_RESULT_BUTTON_DONE =  "p2p_money.pay_result.button.done"
    /**
     * For payment transaction fail
     * p2p_money.result.button.cancel=CANCEL
     */
    const val P2P_MONEY_RESULT_BUTTON_CANCEL = "p2p_money.result.button.cancel"

    /**
     * For payment transaction fail
     * p2p_money.result.button.try_again=TRY AGAIN
     */
    const val P2P_MONEY_RESULT_BUTTON_TRY_AGAIN ="p2p_money.result.button.try_again"
}
