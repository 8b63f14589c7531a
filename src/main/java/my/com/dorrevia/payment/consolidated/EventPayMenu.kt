/*
 * Bottom sheet event wrapping one PayMenuAction, fixed at construction.
 */
package my.com.dorrevia.payment.consolidated

class EventPayMenu(val action: PayMenuAction): HomeConsolidateBottomSheetEvent
