/*
 * Passes this page's labels and null to the base fuel validator, adding nothing else.
 */
package my.com.dorrevia.transportation.rfid.ui.fuel.manage

class RfidFuelManageDenominationValidator(
    i18n: RfidFuelManageDenomViewI18n
) : RfidFuelValidator(i18n, null)
