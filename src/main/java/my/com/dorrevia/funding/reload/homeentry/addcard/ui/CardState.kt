/*
 * Outcomes of card handling: Camera, or CCRDError or CommonError carrying data.
 */
package my.com.dorrevia.funding.reload.homeentry.addcard.ui

sealed class CardState<out T> {
  object Camera : CardState<Nothing>()

  data class CCRDError<T>(val data: T) : CardState<T>()

  data class CommonError<T>(val data: T) : CardState<T>()
}
