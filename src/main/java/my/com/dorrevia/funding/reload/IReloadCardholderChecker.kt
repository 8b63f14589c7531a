/*
 * Starts a cardholder check that takes no arguments and returns nothing.
 */
package my.com.dorrevia.funding.reload

interface IReloadCardholderChecker {
    fun checkCardHolder()
}
