/*
 * Holds the key prefix that LprVehicleListI18n.getColor puts before each colour value.
 */
@file:JvmName("LprVehicleListI18nKt")

package my.com.dorrevia.transportation.parking.lpr.ui.vehiclelisting

const val COLOUR_TRANSLATE_PREFIX_KEY = "LPR_PARKING.COLOR_"
