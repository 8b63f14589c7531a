/*
 * Holds a Throwable together with the from string that goes with it.
 */
package my.com.dorrevia.funding.transfers.pages.biztraders.view

class SubmitBizInfoError(val from: String,val throwable: Throwable)
