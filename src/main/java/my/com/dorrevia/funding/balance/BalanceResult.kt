/*
 * Enum of three balance-load states: REINIT, LOADING and FINISH.
 */
package my.com.dorrevia.funding.balance

enum class BalanceResult {
    REINIT,
    LOADING,
    FINISH
}
