package my.com.dorrevia.payment.common.repository.rest

import com.torlador.networksdk.common.annotation.RestPost
import com.torlador.networksdk.common.model.NetworkTask
import my.com.dorrevia.common.internal.networksdk.rest.model.CashierRestResult
import my.com.dorrevia.payment.api.bean.cashier.CashierMainRestRequest
import my.com.dorrevia.payment.api.bean.cashier.CreateOrderRestRequest
import my.com.dorrevia.payment.common.repository.CreateOrderRestResponse

/**
 * The cashier calls over ApiSix REST, in the order a static-QR payment makes them: create the
 * order, open the cashier (main), pay with the chosen channel, then query the payment.
 */
interface CashierRestTask : NetworkTask {

    companion object {
        const val CREATE_ORDER = "cashier/order/create"
        const val CASHIER_MAIN = "cashier/main"
        const val CASHIER_PAY = "cashier/pay"
        const val CASHIER_PAY_QUERY = "cashier/pay/query"
    }

    @RestPost(subUrl = CREATE_ORDER)
    fun createOrder(request: CreateOrderRestRequest): CreateOrderRestResponse

    @RestPost(subUrl = CASHIER_MAIN)
    fun cashierMain(request: CashierMainRestRequest): CashierRestResult

    @RestPost(subUrl = CASHIER_PAY)
    fun cashierPay(request: CashierPayRestRequest): CashierRestResult

    @RestPost(subUrl = CASHIER_PAY_QUERY)
    fun cashierPayQuery(request: CashierPayQueryRestRequest): CashierRestResult
}
