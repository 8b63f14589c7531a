/*
 * Shared string constants for the history detail screen: status values, labels for transaction
 * types and vehicle classes, and the raw keys that getVehicleClass maps to those labels.
 */
package my.com.dorrevia.transportation.card.ui.detail.history

const val PENDING = "PENDING"

const val PARKING_CREDIT = "Parking Credit"

const val PARKING_PAYMENT = "Parking Payment"

const val OTHERS = "Others"

const val SUCCESS = "SUCCESS"

const val REPLACEMENT = "Replacement"

const val RELOAD = "Reload"

const val USAGE = "Usage"


const val CARS = "Cars"

const val TRUCKS = "Trucks"

const val LORRIES = "Lorries"

const val TAXIS = "Taxis"

const val BUSES = "Buses"

const val NA = "N/A"


const val CARS_KEY = "1"

const val TRUCKS_KEY = "2"

const val LORRIES_KEY = "3"

const val TAXIS_KEY = "4"

const val BUSES_KEY = "5"

const val NA_KEY = "0"
