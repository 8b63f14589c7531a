/*
 * Loading, success or failure of a product query. Because T is declared out and Loading and
 * Failure use Nothing, both fit a QueryProductState of any payload type.
 */
package my.com.dorrevia.transportation.card.ui.order.common

import my.com.dorrevia.common.dialogs.generalerrordialog.GeneralErrorState

sealed interface QueryProductState<out T> {
    object Loading : QueryProductState<Nothing>

    data class Success<out T>(
        val data: T
    ) : QueryProductState<T>

    data class Failure(
        val errorState: GeneralErrorState
    ) : QueryProductState<Nothing>
}
