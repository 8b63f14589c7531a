/*
 * Wraps one chosen amount as an immutable integer, with no validation.
 */
package my.com.dorrevia.funding.reload.autoreload.model

class AmountSelected(val amount: Int)
