/*
 * Declares an empty class in this package, with no members or behaviour.
 */
package my.com.dorrevia.transportation.rfid.ui.fuel.list.tag

class RfidFuelTagHelper
