/*
 * The only strings MoneyUapBean accepts; any other fails its check.
 */
package my.com.dorrevia.funding.moneypacket.create.data

const val MONEY_UAP_SUCCESS = "success"

const val MONEY_UAP_FAIL = "fail"

const val MONEY_UAP_CANCEL = "cancel"
