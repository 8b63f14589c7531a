/*
 * Shows the fuel station list inside a host activity that must implement RfidFuelListener. On
 * attach the host becomes the listener. On view creation the fragment tells the host to show the
 * stations content, attaches a fresh adapter and asks the presenter for the list. The presenter
 * answers through the View callbacks: success copies the stations into a local list and hands it
 * to the adapter, while failure only logs the status.
 */
package my.com.dorrevia.transportation.rfid.ui.fuel.list.station

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import my.com.dorrevia.common.util.LogUtil
import my.com.dorrevia.common.view.BaseFragment
import my.com.dorrevia.transportation.databinding.TransportationFragmentRfidFuelStationBinding
import my.com.dorrevia.transportation.rfid.data.model.FuelStation
import my.com.dorrevia.transportation.rfid.data.source.remote.FuelGetFuelStationListResult
import my.com.dorrevia.transportation.rfid.ui.fuel.list.RfidFuelListener

/**
 * RFID Fuel
 *
 */
class RfidFuelStationFragment : BaseFragment(), RfidFuelStationContract.View {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the view binding is not kept after the
     * view is gone.
     */
    private var binding: TransportationFragmentRfidFuelStationBinding? = null
    private val fuelStations = ArrayList<FuelStation>()
    private lateinit var listener: RfidFuelListener

    private val presenter: RfidFuelStationContract.Presenter by lazy {
        providePresenter(RfidFuelStationContract.Presenter::class.java)
    }
    /**
     * Throws if read before onCreateView or after onDestroyView, since binding is null then.
     */
    private val rfidFuelStationBinding get() = binding!!
    private lateinit var fuelStationAdapter : RfidFuelStationAdapter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at attach time instead of later, when initView calls showContentStations on the
        // listener.
        if (context !is RfidFuelListener) {
            throw Exception("context not instanceof RfidFuelListener!")
        }
        listener = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = TransportationFragmentRfidFuelStationBinding.inflate(inflater,container,false)
        return rfidFuelStationBinding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
    }

    private fun initView() {
        listener.showContentStations()
        /**
         * Set station data
         */
        fuelStationAdapter = RfidFuelStationAdapter()
        with(rfidFuelStationBinding.rvStationContent){
            adapter = fuelStationAdapter
            layoutManager = LinearLayoutManager(context)
        }

        // Pull to refresh is turned off, so the only station request is the one made on the next
        // line each time the view is created.
        rfidFuelStationBinding.swipeRefreshLayout.isEnabled = false
        presenter.rpcGetFuelStationList()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onGetFuelStationListFailure(status: String) {
        LogUtil.d("Fuel List Status = $status")
    }

    override fun onGetFuelStationListSuccess(result: FuelGetFuelStationListResult) {
        // Cleared first so a result with null or no stations empties the shown list instead of
        // leaving the old stations.
        fuelStations.clear()
        if (!result.fuelStations.isNullOrEmpty()) {
            fuelStations.addAll(result.fuelStations!!)
        }
        fuelStationAdapter.updateItemsData(fuelStations)
    }

    companion object {
        fun newInstance(): Fragment {
            val args = Bundle()
            val fragment = RfidFuelStationFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
