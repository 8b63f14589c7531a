/*
 * Bottom sheet event holding one DuitNow ID string, fixed at construction.
 */
package my.com.dorrevia.payment.consolidated

class EventReceiveIdCopied(val duitnowId: String): HomeConsolidateBottomSheetEvent
