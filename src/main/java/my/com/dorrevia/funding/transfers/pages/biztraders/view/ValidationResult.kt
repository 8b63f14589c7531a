/*
 * Holds a changeable isSuccess flag, which is false unless set otherwise.
 */
package my.com.dorrevia.funding.transfers.pages.biztraders.view

internal class ValidationResult(var isSuccess: Boolean = false)
