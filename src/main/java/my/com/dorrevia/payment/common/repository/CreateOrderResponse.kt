/*
 * Create-order result in MpResult form, holding the SmeOrder, or null when none is set.
 */
package my.com.dorrevia.payment.common.repository

import my.com.dorrevia.common.internal.mpaascore.MpResult

class CreateOrderResponse : MpResult() {

    var orderResult: SmeOrder? = null

}
