/*
 * Outcome of a quote calculation. Here the type parameter is the failure's error type, so Loading
 * and Success are typed Nothing and fit any QuoteCalculateState<T>.
 */
package my.com.dorrevia.transportation.card.ui.order.common

import my.com.dorrevia.transportation.card.data.model.QuoteCalculate

sealed interface QuoteCalculateState<out T> {

    object Loading : QuoteCalculateState<Nothing>

    data class Success(
        val quoteCalculate: QuoteCalculate
    ) : QuoteCalculateState<Nothing>

    data class Failure<out T>(
        val error: T
    ) : QuoteCalculateState<T>
}
