/*
 * Defines one bank code shared with the bank table, and a check that returns false for null or for
 * any other code.
 */
package my.com.dorrevia.funding.transfers.favourite.model

const val TNGD_BANK_CODE = "TNGDMYNB"

fun String?.isTngdBankOption(): Boolean {
    return this == TNGD_BANK_CODE
}
