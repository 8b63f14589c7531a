package my.com.dorrevia.transportation.rfid.ui.fuel.list.station

import my.com.dorrevia.common.contract.IBase
import my.com.dorrevia.transportation.rfid.data.source.remote.FuelGetFuelStationListResult

/**
 * Contract between the fuel station list screen and the presenter that loads the stations.
 */
interface RfidFuelStationContract {
    interface View : IBase.View {
        /**
         * update ui when station query successful
         */
        fun onGetFuelStationListSuccess(result: FuelGetFuelStationListResult)

        /**
         * called when station query fails
         */
        fun onGetFuelStationListFailure(status:String)

    }

    /**
     * rpcGetFuelStationList starts the query; its result comes back through the View success or
     * failure callback.
     */
    interface Presenter : IBase.Presenter<View>{
        /**
         * call this when station query
         */
        fun rpcGetFuelStationList()

    }
}
