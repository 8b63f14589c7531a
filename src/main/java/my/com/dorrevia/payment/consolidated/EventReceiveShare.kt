/*
 * Same shape as EventReceiveIdCopied: a bottom sheet event holding one DuitNow ID.
 */
package my.com.dorrevia.payment.consolidated

class EventReceiveShare(val duitnowId: String): HomeConsolidateBottomSheetEvent
