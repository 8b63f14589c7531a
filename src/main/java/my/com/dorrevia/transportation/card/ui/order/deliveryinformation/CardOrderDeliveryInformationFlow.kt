/*
 * Card version of the delivery-information flow. It narrows a state list by the disabled-states
 * setting for a product, supplies the card tracker, and fetches the customer record through the
 * order repository. Each listener callback of that fetch is forwarded to the view. The base flow
 * is built with a fixed service provider code, the same literal the card view model sends in its
 * fee request.
 */
package my.com.dorrevia.transportation.card.ui.order.deliveryinformation

import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpListener
import my.com.dorrevia.common.internal.opmpaasexpress.handleSpecialStatus
import my.com.dorrevia.transportation.common.TransportationAmcsCenter
import my.com.dorrevia.transportation.common.data.model.CustomerMasterData
import my.com.dorrevia.transportation.common.data.source.remote.GetCustomerRequest
import my.com.dorrevia.transportation.common.data.source.remote.GetCustomerResult
import my.com.dorrevia.transportation.common.ui.order.deliveryinformation.OrderDeliveryInformationContract
import my.com.dorrevia.transportation.common.ui.order.deliveryinformation.OrderDeliveryInformationFlow
import my.com.dorrevia.transportation.common.ui.order.deliveryinformation.OrderDeliveryInformationTracker
import my.com.dorrevia.transportation.common.util.MasterDataUtil

/**
 * 送货地址流程实现
 */
class CardOrderDeliveryInformationFlow : OrderDeliveryInformationFlow("BSPR00000098") {

	/**
	 * Two cases: with a null or empty product code, the list passes through untouched. Otherwise
	 * MasterDataUtil removes the states that TransportationAmcsCenter lists as disabled for that
	 * product.
	 */
	override fun filterStates(
			productCode: String?,
			states: List<CustomerMasterData>?
	): List<CustomerMasterData>? =
			if (productCode.isNullOrEmpty())
				states
			else MasterDataUtil.filterCustomer(
					states,
					TransportationAmcsCenter.getOrderDeliveryStatesDisabled(productCode)
			)

	/**
	 * Each call creates a new card tracker bound to the given page.
	 */
	override fun provideTracker(page: Any): OrderDeliveryInformationTracker = CardOrderDeliveryInformationTracker(page)

	/**
	 * The call is asynchronous, and results arrive only through the listener below. The view is
	 * nullable, so with a null view every view callback is skipped, while special statuses are
	 * still handled.
	 */
	override fun rpcGetCustomer(
			view: OrderDeliveryInformationContract.View?,
			sessionId: String,
			loginId: String,
			programCode: String,
			fetchMasterData: String
	) {
		// The request carries just the four values passed in. Unlike the view model's customer
		// request, it sets no country-state flag.
		orderRepository.getCardCustomer(GetCustomerRequest().apply {
			this.sessionId = sessionId
			this.loginId = loginId
			this.programCode = programCode
			this.fetchMasterData = fetchMasterData
		})
				.enqueue(object : OpMpListener<GetCustomerResult> {

					// The raw status and message go to the view; no mapping to a GeneralErrorState
					// happens here.
					override fun onFailure(cause: OpMpException) {
						view?.onGetCustomerError(cause.status, cause.message)
					}

					// Pairs with showLoading in onStart.
					override fun onFinish() {
						view?.hideLoading()
					}

					// Special statuses go to the shared handleSpecialStatus helper with this
					// listener, not to the view.
					override fun onSpecialStatus(e: OpMpException) {
						handleSpecialStatus(this, e)
					}

					override fun onStart() {
						view?.showLoading()
					}

					// The result is handed over together with the flow's orderStorage.
					override fun onSuccess(result: GetCustomerResult) {
						view?.onGetCustomerSuccess(result, orderStorage)
					}

				})
	}
}
