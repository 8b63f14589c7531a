package my.com.dorrevia.payment.scan.mlkit

/**
 * Top-level constants, importable without a ScanningActivity reference.
 */
const val codeService = "CodeServiceProvider"

const val codeValue = "codeValue"
