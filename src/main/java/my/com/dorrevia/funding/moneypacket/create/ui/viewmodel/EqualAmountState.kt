/*
 * Lists the possible results of an amount check: normal, or the limit that was broken.
 */
package my.com.dorrevia.funding.moneypacket.create.ui.viewmodel

internal enum class EqualAmountState {
    NORMAL,EACH_LESS_THAN_MIN,TOTAL_LARGE_THAN_MAX,TOTAL_LARGE_THAN_TRANSFERABLE_BALANCE,
}
