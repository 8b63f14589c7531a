/*
 * Data-less singleton event; every use refers to the same instance.
 */
package my.com.dorrevia.payment.consolidated

object EventCloseBottomSheet: HomeConsolidateBottomSheetEvent
