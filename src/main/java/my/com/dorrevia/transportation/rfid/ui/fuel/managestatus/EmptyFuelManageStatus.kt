/*
 * Declares an empty class with no members, state or behaviour.
 */
package my.com.dorrevia.transportation.rfid.ui.fuel.managestatus

class EmptyFuelManageStatus
