/*
 * Holds a file-private copy of the page id string that SheetTracker passes to its PageTracker
 * base.
 */
package my.com.dorrevia.funding.balances

private const val TNGAPP_HOME_MAIN = "TNGAPP.HOME.MAIN"
