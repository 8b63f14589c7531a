/*
 * Lists the three kinds of coach mark that LprCoachMarkInfo can describe.
 */
package my.com.dorrevia.transportation.parking.lpr.data.model

enum class LprCoachMarkType {
    ADD_VEHICLE, UPDATE_STATUS, MANAGE
}
