/*
 * Analytics hooks for the drawer: page start and three button clicks.
 */
package my.com.dorrevia.funding.tnt.conversion.sdk.ui

internal interface ITNTConversionDrawerTracker {
    fun clickConfirm(isConvertAll: Boolean)

    fun clickConvertAll()

    fun clickExactAmount()

    fun onPageStart()
}
