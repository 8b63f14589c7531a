/*
 * Wraps the result string returned by the payment middle page and rejects anything but the three
 * known constants.
 */
package my.com.dorrevia.funding.moneypacket.create.data

/**
 * 用于统一判断 支付使用的中间页的返回 数据
 */
@JvmInline
value class MoneyUapBean(val result: String) {

    /**
     * Any other string, including an empty one, throws IllegalArgumentException.
     */
    init {
        require(
            result in arrayOf(
                MONEY_UAP_SUCCESS,
                MONEY_UAP_FAIL,
                MONEY_UAP_CANCEL
            )
        ) { "Illegal result" }
    }

    fun isSuccess(): Boolean = result == MONEY_UAP_SUCCESS


    fun isCancel(): Boolean = result == MONEY_UAP_CANCEL

}
