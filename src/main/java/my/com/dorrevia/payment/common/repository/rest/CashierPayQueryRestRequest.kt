package my.com.dorrevia.payment.common.repository.rest

import my.com.dorrevia.common.internal.networksdk.rest.model.CashierRestRequest

/**
 * The cashier pay-query call sent over ApiSix REST: the order to query goes in the inherited
 * cashierOrderId.
 */
class CashierPayQueryRestRequest : CashierRestRequest()
