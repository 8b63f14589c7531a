/*
 * Declares one hook a container implements to open the DuitNow reload.
 */
package my.com.dorrevia.funding.reload.homeentry.bank.view

interface IReloadContainer {
    fun navigateToDuitnowReload()
}
