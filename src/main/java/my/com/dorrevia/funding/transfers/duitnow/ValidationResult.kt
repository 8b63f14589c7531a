/*
 * Mutable validation outcome and optional message; defaults to failed with no message.
 */
package my.com.dorrevia.funding.transfers.duitnow

internal class ValidationResult constructor(var isSuccess: Boolean = false, var message: String? = null)
