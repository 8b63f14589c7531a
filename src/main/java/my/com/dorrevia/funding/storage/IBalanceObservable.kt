/*
 * Publishes the t balance as a StateFlow, plus a TngCache variant flagging existence.
 */
package my.com.dorrevia.funding.storage

import kotlinx.coroutines.flow.StateFlow
import my.com.dorrevia.common.fund.TngAmount

interface IBalanceObservable {
    val tBalanceFlow: StateFlow<TngAmount>
    val tBalanceMayNullFlow: StateFlow<TngCache<TngAmount>>
}
