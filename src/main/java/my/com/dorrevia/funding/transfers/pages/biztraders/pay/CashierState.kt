/*
 * Adds a weak-network check to failure events by delegating to their throwable.
 */
package my.com.dorrevia.funding.transfers.pages.biztraders.pay

import my.com.dorrevia.common.model.isWeakNetwork

fun CashierUiEvent.Failure.isWeakNetwork(): Boolean {
    return throwable.isWeakNetwork()
}
