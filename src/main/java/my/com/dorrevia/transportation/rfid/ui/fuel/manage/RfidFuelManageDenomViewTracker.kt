/*
 * Turns off denomination click tracking for the fuel manage picker by overriding it with an empty
 * body.
 */
package my.com.dorrevia.transportation.rfid.ui.fuel.manage

import my.com.dorrevia.transportation.common.ui.view.TransportationDenomViewTracker

class RfidFuelManageDenomViewTracker : TransportationDenomViewTracker() {
    override fun onDenominationClick() {
        // no tracking
    }
}
