/*
 * Shows the signed-in user's RFID orders in a RecyclerView, with pull-to-refresh and loading of
 * more pages on scroll. The host activity must implement RfidListListener: onAttach enforces this,
 * and order clicks, tracking, rate-limit errors and content visibility are passed to it. The
 * presenter loads the data. onViewCreated asks it for the first load with master data, a refresh
 * asks again without it, and the presenter answers through the View methods such as updateData,
 * addLoadMore, removeLoadMore and hideLoading. The lifecycle order matters: onAttach sets the
 * listener, onCreate reads the login values, onCreateView builds the binding and onViewCreated
 * wires the list before the first request.
 */
package my.com.dorrevia.transportation.rfid.ui.list.order

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import my.com.dorrevia.common.R
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.view.BaseFragment
import my.com.dorrevia.ewallet.commonui.recyclerview.itemdecoration.LineDividerItemDecoration
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.transportation.card.data.model.RfidOrderItem
import my.com.dorrevia.transportation.common.TransportationAmcsCenter
import my.com.dorrevia.transportation.common.data.model.Order
import my.com.dorrevia.transportation.databinding.TransportationFragmentRfidListBinding
import my.com.dorrevia.transportation.rfid.ui.list.RfidListListener
import my.com.dorrevia.transportation.rfid.ui.list.onClickMgmLinkWithDefaults

class RfidListOrderFragment : BaseFragment(), RfidListOrderContract.View, RfidListOrderAdapter.Listener,
    SwipeRefreshLayout.OnRefreshListener {

    private val i18n: RfidListOrderI18n by lazy { RfidListOrderI18n() }

    private val presenter: RfidListOrderContract.Presenter by lazy {
        providePresenter(
            RfidListOrderPresenter()
        )
    }

    private lateinit var adapter: RfidListOrderAdapter

    private lateinit var listener: RfidListListener

    private lateinit var layoutManager: LinearLayoutManager

    private lateinit var sessionId: String

    private lateinit var loginId: String

    private lateinit var programCode: String

    private var searchId: String? = null

    private var page: Int = 1

    private var paginationHasNext: Boolean = false

    private var paginationLoading: Boolean = false

    private var _binding: TransportationFragmentRfidListBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    companion object {
        /**
         * Flags passed as strings to getOrderList: "1" on the first load after the view is
         * created, "0" on every pull-to-refresh.
         */
        const val FETCH_MASTER_DATA_TRUE = "1"
        const val FETCH_MASTER_DATA_FALSE = "0"
       fun newInstance(): Fragment {
            return RfidListOrderFragment()
       }
    }

    /**
     * A refresh clears the local paging fields and the presenter's pagination, then reloads
     * without master data.
     */
    override fun onRefresh() {
        page = 1
        searchId = null
        paginationHasNext = false
        paginationLoading = false
        presenter.resetPagination()
        apiGetOrderList(FETCH_MASTER_DATA_FALSE)
    }

    override fun onResume() {
        super.onResume()
        listener.provideTracker().onOrderListExpose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here to stop holding the
        // old view hierarchy.
        _binding = null
    }

    override fun addLoadMore() {
        adapter.addLoadMore()
    }

    override fun removeLoadMore() {
        adapter.removeLoadMore()
    }

    override fun updateData(page: Int, data: List<RfidOrderItem.Item>) {
        adapter.updateData(page, data)
    }

    /**
     * The campaign state is checked when the footer is clicked, not when the list was built.
     */
    override fun onFooterClick() {
        onClickMgmLinkWithDefaults(
            listener,
            true,
            false,
            TransportationAmcsCenter.isDuringRfidMgmCampaign()
        )
    }

    override fun showRateLimit() {
        listener.showErrorRateLimit()
    }

    /**
     * The message is shown as a toast.
     */
    override fun showErrorDialog(message: String?) {
        showToast(message)
    }

    override fun hideLoading() {
        super.hideLoading()
        // Stops the refresh spinner whenever the presenter finishes a load, so a pull gesture
        // always ends visibly.
        binding!!.swipeRefreshLayout!!.isRefreshing = false
    }

    override fun onItemClick(position: Int, model: Order) {
        listener.onClickOrder(model)
    }

    override fun showContentOrder(show: Boolean) {
        listener.showContentOrder(show)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement RfidListListener makes attach throw, so every later
        // listener call can assume it is set.
        if (context is RfidListListener) {
            listener = context
        } else {
            throw Exception("context not instance of RfidListListener!")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers i18n on the fragment lifecycle so it receives lifecycle events.
        lifecycle.addObserver(i18n)
        initExtra()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = TransportationFragmentRfidListBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        apiGetOrderList(FETCH_MASTER_DATA_TRUE)
    }

    private fun initExtra() {
        // Without a context the three login fields stay uninitialized, and reading any of them
        // would throw.
        if (context == null) return
        // Copies the session, login id and program code from login storage once, at creation.
        val storage = Hummingbird.provide(ILoginStorage::class.java)
        sessionId = storage.getSessionId()
        loginId = storage.getLoginId()
        programCode = storage.getProgramCode()
    }

    private fun initView() {
        if (context == null) return
        val lvContent = binding.lvContent
        val adapter = RfidListOrderAdapter(requireContext(), i18n)
        adapter.setListener(this)
        lvContent.adapter = adapter
        this.adapter = adapter
        val manager = LinearLayoutManager(getContext())
        lvContent.layoutManager = manager
        layoutManager = manager
        // The divider's top position offset is 1 when either campaign check is true and 0
        // otherwise.
        val offsetTop =
            if (TransportationAmcsCenter.isRfidMgmCampaign() || TransportationAmcsCenter.isRfidMgmAfterCampaign()) 1 else 0
        val itemDecoration = LineDividerItemDecoration.Builder.newBuilder()
            .setDividerHeight(TngDensityUtil.dp2px(1.0f))
            .setPositionOffset(0, offsetTop)
            .setColor(R.color.tngd_E4E7EA)
            .build(
                requireContext()
            )
        lvContent.addItemDecoration(itemDecoration)
        lvContent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Runs on every scroll event and tells the presenter whether the end is reached.
                // That is true only when the data is non-empty and the last fully visible position
                // equals itemCount - 1. For example, with itemCount 10, position 9 gives true and
                // position 8 gives false.
                presenter.loadMore(
                    if (!this@RfidListOrderFragment.adapter.data.isEmpty()) {
                        layoutManager.findLastCompletelyVisibleItemPosition() == this@RfidListOrderFragment.adapter.itemCount - 1
                    } else false
                )
            }
        })

        val swipeRefreshLayout = binding.swipeRefreshLayout
        swipeRefreshLayout.setColorSchemeColors(
            ContextCompat.getColor(
                requireContext(), R.color.tngd_0064FF
            )
        )
        // The fragment itself handles the gesture through onRefresh.
        swipeRefreshLayout.setOnRefreshListener(this)
    }


    //获取订单列表数据
    private fun apiGetOrderList(isFetchData: String) {
        presenter.getOrderList(isFetchData)
    }
}
