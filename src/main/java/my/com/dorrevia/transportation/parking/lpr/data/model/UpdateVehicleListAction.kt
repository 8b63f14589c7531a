/*
 * Lists the two kinds of change to a vehicle list.
 */
package my.com.dorrevia.transportation.parking.lpr.data.model

enum class UpdateVehicleListAction {
    EDIT,
    REMOVE
}
