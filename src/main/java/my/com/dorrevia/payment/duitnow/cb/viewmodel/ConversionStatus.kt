package my.com.dorrevia.payment.duitnow.cb.viewmodel

/**
 * Outcome of converting the foreign amount typed on the DuitNow cross-border page
 * (ScanMerchantTransferDuitnowCbViewModel.currencyConvertFlow).
 */
enum class ConversionStatus {
    /** The default amount was typed: nothing to convert. */
    Reset,

    /** Converted; the local amount is set. */
    Done,

    /** Converted, but the local amount is under the QR's minimum. */
    BelowMinAmount,

    /** The conversion call failed or gave no usable amount. */
    Failed,

    /** The QR's rate (its cache key) has expired. */
    CacheKeyExpired
}
