/*
 * Declares the H5 bridge event name for home bottom bar data.
 */
package my.com.dorrevia.home.h5.bridge

const val EVENT_HOME_BOTTOM_BAR_DATA = "tngdHomeBottomBarData"
