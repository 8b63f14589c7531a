package my.com.dorrevia.payment.consolidated

/**
 * Resolved geometry for the scanner preview square and its on-screen metrics.
 */
data class ScanCustomPreviewLocation(
    val previewRectOffset: Int,
    val previewRectSize: Int,
    val previewRectTopPending: Int,
    val containerTopPending: Int,
    val containerHeight: Int,
)
