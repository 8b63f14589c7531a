/*
 * Localized texts for the parking GPS and permission alerts: a title, body text and two button
 * labels each.
 */
package my.com.dorrevia.transportation.parking

interface IParkingI18n {

    val gpsTitle: String

    val gpsContent: String

    val gpsSettings: String

    val gpsNotNow: String

    val permissionTitle: String

    val permissionContent: String

    val permissionSettings: String

    val permissionNotNow: String
}
