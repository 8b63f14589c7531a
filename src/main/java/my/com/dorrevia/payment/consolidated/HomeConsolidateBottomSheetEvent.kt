package my.com.dorrevia.payment.consolidated

/**
 * Marker for events the consolidated bottom sheet reports to its host.
 */
interface HomeConsolidateBottomSheetEvent
