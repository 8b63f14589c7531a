/*
 * Pairs a view and presenter for the fuel tag list. The presenter's rpcGetFuelList reports back
 * through onGetFuelListSuccess, with the result plus pending-transaction and first-time flags, or
 * through onGetFuelListFailure with a status string.
 */
package my.com.dorrevia.transportation.rfid.ui.fuel.list.tag

import my.com.dorrevia.common.contract.IBase
import my.com.dorrevia.transportation.rfid.data.source.remote.FuelGetFuelListResult

interface RfidFuelTagContract {
    interface View : IBase.View {

        fun onGetFuelListSuccess(
                result: FuelGetFuelListResult,
                hasPendingTransaction: Boolean,
                isFirstTimeEnterFuel: Boolean
        )

        fun onGetFuelListFailure(status: String)

        fun showWelcomePage()
    }

    interface Presenter : IBase.Presenter<View> {
        fun rpcGetFuelList()

        fun setFirstTimeEnterFuel(value: Boolean)
    }
}
