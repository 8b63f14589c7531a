/*
 * Pairs an ErrorState with a NetworkPopupEvent so both travel together.
 */
package my.com.dorrevia.funding.cbr.common.data

class CBRPopLiveEvent(val errorState: ErrorState , val popupEvent: NetworkPopupEvent) {
}
