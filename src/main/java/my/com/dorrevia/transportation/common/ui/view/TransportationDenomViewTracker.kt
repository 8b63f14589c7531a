/*
 * Tracking hook that the denomination view calls whenever a denomination tile is tapped.
 */
package my.com.dorrevia.transportation.common.ui.view

import my.com.dorrevia.transportation.common.TransportationPageTracker

abstract class TransportationDenomViewTracker : TransportationPageTracker() {

    // region abstract methods

    abstract fun onDenominationClick()

    // endregion
}
