package my.com.dorrevia.transportation.parking.lpr.data.model

enum class AddVehicleActionType {
    REFRESH, // refresh data
    REFRESH_AFTER_REMOVE, // vehicle remove succeed, refresh
    /**
     * Refresh triggered when a screen is destroyed, separate from a plain refresh.
     */
    REFRESH_AFTER_ACTIVITY_DESTROY,
    LOAD_MORE, // load more
    ADD_NEW, // add new vehicle
}
