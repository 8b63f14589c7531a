/*
 * Three outcomes of fetching customer details: loading, success carrying the DeliveryInformation,
 * or failure carrying a GeneralErrorState. A when over this sealed interface must cover all three.
 */
package my.com.dorrevia.transportation.card.ui.order.common

import my.com.dorrevia.common.dialogs.generalerrordialog.GeneralErrorState
import my.com.dorrevia.transportation.card.ui.order.deliveryinformation.DeliveryInformation

sealed interface GetCustomerDetailState {
    object Loading : GetCustomerDetailState
    data class Success(
        val deliveryInformation: DeliveryInformation
    ) : GetCustomerDetailState

    data class Failure(
        val errorState: GeneralErrorState
    ) : GetCustomerDetailState
}
