/*
 * Immutable GoCredit status and balance, defaulting to "UNKNOWN" and zero.
 */
package my.com.dorrevia.funding.reload.homeentry.model.repo

import my.com.dorrevia.common.fund.TngAmount

data class GoCreditBean(val goCreditStatus:String="UNKNOWN",val goCreditBalance:TngAmount=TngAmount.ZERO)
