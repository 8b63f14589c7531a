/*
 * Holds a success flag together with a userAction string, neither changeable.
 */
package my.com.dorrevia.funding.transfers.pages.biztraders.view

class SubmitBizInfoStatus(val success: Boolean, val userAction: String)
