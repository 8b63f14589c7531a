package my.com.dorrevia.payment.consolidated

/**
 * Names and values for the scan flow performance trace and its scan_type attribute.
 */
object ScanPerformanceTraceConstants {
    const val TRACE_NAME = "scan_flow"

    const val ATTRIBUTE_SCAN_TYPE = "scan_type"

    const val SCAN_TYPE_MLKIT = "mlkit"

    const val SCAN_TYPE_HMS = "hms"
}
