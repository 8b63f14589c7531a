/*
 * A bottom sheet that shows a two-column grid of regions to choose from. In guide mode it shows a
 * fixed list of six regions. Otherwise it shows a placeholder, asks the payment provider's region
 * view model for regions, and reduces the result with filterRegionList. A tap on a region passes
 * it to the CrossItemCallback and saves its code in CbhStorage. The selected region and the guide
 * flag are read from the arguments on first creation and from the saved state after recreation.
 * isGuide also decides the window height, the exposure tracking and the dialog-queue notice on
 * dismiss.
 */
package my.com.dorrevia.home.dialogs.crossboard

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.R
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.adapter.BaseRegionListAdapter
import my.com.dorrevia.common.aliservice.amcs.cbhDynamicCountryList
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.internal.ViewUtils
import my.com.dorrevia.common.multilingual.CommonMultiLangProvider
import my.com.dorrevia.common.router.URIDispatcherImp
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.isNetConnected
import my.com.dorrevia.common.view.BaseMvpBottomSheetDialogFragment
import my.com.dorrevia.common.widget.OnItemClickListener
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil
import my.com.dorrevia.home.checklist.amcs.HomePopupCoachmarkAmcs
import my.com.dorrevia.home.databinding.DialogCrossBoarderLayoutBinding
import my.com.dorrevia.home.fragment.crossbord.CbhI18n
import my.com.dorrevia.home.moniter.CbhTracker
import my.com.dorrevia.home.repository.CbhStorage
import my.com.dorrevia.home.services.view.GridSpaceItemDecoration
import my.com.dorrevia.home.ui.HomeListActivity
import my.com.dorrevia.home.viewmodel.HomeListActivityViewModel
import my.com.dorrevia.payment.api.IPaymentProvider
import my.com.dorrevia.payment.api.bean.GnRegionResult
import my.com.dorrevia.payment.api.common.PaymentGnRegionUtils
import my.com.dorrevia.payment.api.common.RegionListCallback

/**
 * Returns a new "MY" bean on each call. filterRegionList puts it first in the list whenever the
 * current region is not MY.
 */
public fun buildDefaultRegion(): GnRegionResult.GnRegionListBean {
    return GnRegionResult.GnRegionListBean().apply {
        region = "MY"
        displayName = "Malaysia"
        icon = R.drawable.flag_malaysia
    }
}

class CrossBoardNationalDialogFragment : BaseMvpBottomSheetDialogFragment() {

    private val cbhI18n = CbhI18n()
    /**
     * In guide mode the sheet shows the fixed list, hides extraBg, tells the view model when the
     * sheet expands and notifies the dialog queue on dismiss. It also skips the custom height and
     * the exposure tracking.
     */
    private var isGuide = false
    /**
     * The current region is left out of the filtered list. A null value means every matching
     * region is listed, with MY first.
     */
    private var regionBean: GnRegionResult.GnRegionListBean? = null
    private var adapter: BaseRegionListAdapter<*>? = null
    private var callback: CrossItemCallback? = null


    /**
     * Item clicks read from this list by position, so it must stay in step with the list last
     * given to the adapter.
     */
    private var countryData = arrayListOf<GnRegionResult.GnRegionListBean>()
    private var regionRecycler: RecyclerView? = null
    internal var dragBg: ViewGroup? = null
    private val cbhStorage = CbhStorage()
    private val tracker = CbhTracker(this)

    private val homeViewModel by activityViewModels<HomeListActivityViewModel>()

    companion object {
        private const val REGION = "region"

        fun newInstance(
            regionBean: GnRegionResult.GnRegionListBean?,
            isGuide: Boolean = false
        ): CrossBoardNationalDialogFragment {
            return CrossBoardNationalDialogFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(REGION, regionBean)
                    putBoolean(ISGUIDE, isGuide)
                }
            }
        }

        private const val ISGUIDE = "isGuide"
    }

    /**
     * Builds a new six-entry list each time, with a remote icon path and a local drawable for each
     * region. It is used in guide mode, when the service returns an empty list, and when filtering
     * leaves nothing.
     */
    private fun getGuideRegionList(): ArrayList<GnRegionResult.GnRegionListBean> {
        return arrayListOf<GnRegionResult.GnRegionListBean>().apply {
            add(GnRegionResult.GnRegionListBean().apply {
                region = "CN"
                displayName = "Mainland China"
                iconPath =
                    "https://cdn.example/resource/2023/9/27/436d1269-b503-421a-aa26-81ac497fe311.png"
                icon = R.drawable.china_flag
            })
            add(GnRegionResult.GnRegionListBean().apply {
                region = "TH"
                displayName = "Thailand"
                iconPath =
                    "https://cdn.example/resource/2023/9/27/83fbe8f8-d5fc-4252-a467-ec1cfea608ac.png"
                icon = R.drawable.thailand_flag
            })
            add(GnRegionResult.GnRegionListBean().apply {
                region = "JP"
                displayName = "Japan"
                iconPath =
                    "https://cdn.example/resource/2023/9/27/fe41d0e3-e93d-4c4e-b861-2481f5c7f69c.png"
                icon = R.drawable.japan_flag
            })
            add(GnRegionResult.GnRegionListBean().apply {
                region = "KR"
                displayName = "South Korea"
                iconPath =
                    "https://cdn.example/resource/2023/9/27/7da1906a-c594-4e61-a436-b91e556cdb6e.png"
                icon = R.drawable.southkorea_flag
            })
            add(GnRegionResult.GnRegionListBean().apply {
                region = "MO"
                displayName = "Macau"
                iconPath =
                    "https://cdn.example/resource/2023/9/27/9c72062e-a499-4733-9797-7940361ffe25.png"
                icon = R.drawable.macao_flag
            })
            add(GnRegionResult.GnRegionListBean().apply {
                region = "SG"
                displayName = "Singapore"
                iconPath =
                    "https://cdn.example/resource/2023/9/27/bba226a9-c6e3-4337-be1e-b4d26858c228.png"
                icon = R.drawable.flag_singapore
            })
        }
    }

    /**
     * The callback runs later, so the view may be gone by then. showPlaceHolder guards against
     * that, and the failure path uses only the context.
     */
    private fun refreshCountryData(region: GnRegionResult.GnRegionListBean?) {
        val callback = object : RegionListCallback {
            override fun gnRegionStart() {
            }

            override fun gnRegionDataFailed(errorCode: String?, errorMessage: String?) {
                LogUtils.i("Crossbord region errorCode ${errorCode}, errorMessage ${errorMessage}")
                // On failure the sheet is dismissed first. The error is shown only when the host
                // context is a HomeListActivity. Error code "1002" opens the limit dialog. Any
                // other error shows a toast, and the toast text depends on whether the network is
                // connected.
                dismissAllowingStateLoss()
                (context as? HomeListActivity)?.let {
                    if (TextUtils.equals(errorCode, "1002")) {
                        it.showLimitDialog()
                    } else {
                        it.showToast(if (!isNetConnected(ClientHelper.getClient().context)) {
                            CommonMultiLangProvider().connectionWeakMsg
                        } else {
                            CommonMultiLangProvider().requestNotSuccess
                        })
                    }
                }
            }

            override fun gnOnRegionDataArrived(gnRegionList: List<GnRegionResult.GnRegionListBean>) {
                LogUtils.i("Crossbord region list ${gnRegionList}")
                // Clearing first empties the list object the adapter was built with in initView.
                // The new list then replaces it. filterRegionList falls back to the guide list, so
                // countryData is not empty after a non-empty response.
                countryData.clear()
                if (gnRegionList.isNotEmpty()) {
                    filterRegionList(region, gnRegionList).takeIf { it.isNotEmpty() }?.let {
                        countryData = it
                    }
                } else {
                    countryData = getGuideRegionList()
                }
                LogUtils.i("Crossbord countryData ${countryData}")
                showPlaceHolder(false)
                adapter?.notifyData(countryData)
            }
        }
        val gnRegionLiveData =
            provider(IPaymentProvider::class.java).getPaymentGnRegionViewModel(this).value
        gnRegionLiveData.detectACCountryPush(false, callback)
    }

    /**
     * Swaps the placeholder title and button for the list header and the "more" button. It returns
     * early once the view is destroyed. runCatching logs any exception, for example one thrown
     * because binding is not yet set. Hiding the placeholder does not reset the adapter;
     * notifyData is expected to replace its content.
     */
    private fun showPlaceHolder(show: Boolean) {
        kotlin.runCatching {
            view ?: return
            binding.phTitle.isVisible = show
            binding.phBtn.isVisible = show
            binding.tvListRegionTitle.isVisible = !show
            binding.btnMore.isVisible = !show
            if (show) {
                adapter?.showPlaceHolder(true)
            }
        }.onFailure {
            LogUtils.e(it, true)
        }
    }

    /**
     * Example: the current region is SG, cbhDynamicCountryList is [CN, SG, TH], and the service
     * returns CN, SG and JP. SG is not MY, so MY is added. CN matches and is added. SG matches but
     * is the current region, so it is skipped. TH is not returned, so it is skipped. The result is
     * [MY, CN]. Order follows cbhDynamicCountryList, not the service list. Matched beans from
     * gnRegionList are changed in place: showType is set to "ENABLED" and an icon is added.
     */
    fun filterRegionList(
        regionBean: GnRegionResult.GnRegionListBean?,
        gnRegionList: List<GnRegionResult.GnRegionListBean>
    ): ArrayList<GnRegionResult.GnRegionListBean> {
        return arrayListOf<GnRegionResult.GnRegionListBean>().apply {
            if (!TextUtils.equals(regionBean?.region, "MY")) {
                add(buildDefaultRegion())
            }
            val countryList = cbhDynamicCountryList
            LogUtils.i("getCbhDynamicCountryList countryList = $countryList")
            countryList.forEach { item ->
                gnRegionList.find { it.region == item }?.let { item ->
                    if (!TextUtils.equals(item.region, regionBean?.region)) {
                        item.showType = "ENABLED"
                        PaymentGnRegionUtils.addRegionIcon(item)
                        add(item)
                        LogUtils.i("Crossbord filter list item ${item.region}, ${item.displayName}")
                    }
                }
            }
            // The list can be empty only when the current region is MY and nothing matched. In
            // that case the guide list is returned instead.
            if (this.size == 0) {
                return getGuideRegionList()
            }
        }
    }

    fun setAdapter(adapter: BaseRegionListAdapter<*>?) {
        this.adapter = adapter
    }

    fun getAdapter() = adapter

    /**
     * Assigned in onCreateView. Reading it earlier throws, which is why showPlaceHolder wraps its
     * access in runCatching.
     */
    lateinit var binding: DialogCrossBoarderLayoutBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NORMAL,
            my.com.dorrevia.ewallet.library.ui.R.style.MDTheme_Light_Transparent_BottomSheetDialog
        )
        // A saved state wins over the arguments, so a recreated sheet keeps the region and mode it
        // was opened with.
        if (savedInstanceState == null) {
            regionBean = arguments?.getSerializable(REGION) as GnRegionResult.GnRegionListBean?
            isGuide = arguments?.getBoolean(ISGUIDE, false) ?: false
        } else {
            regionBean =
                savedInstanceState.getSerializable(REGION) as GnRegionResult.GnRegionListBean?
            isGuide = savedInstanceState.getBoolean(ISGUIDE, false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogCrossBoarderLayoutBinding.inflate(inflater)
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(REGION, regionBean)
        outState.putSerializable(ISGUIDE, isGuide)
    }

    fun initView() {
        regionRecycler = binding.rcNationalList
        // Falls back to the top activity's context when the fragment is not attached. If both are
        // null, the !! below throws.
        val mContext = context ?: TopActivityProvider.getInstance().currentContext
        val gridLayoutManager = GridLayoutManager(mContext, 2)
        dragBg = binding.crossDialogCl
        // isInvisible keeps the view's layout space in guide mode, so the sheet's layout does not
        // shift.
        binding.extraBg.isInvisible = isGuide
        adapter = RegionListDynamicBgAdapter(mContext!!, countryData, cbhI18n)
        regionRecycler?.addItemDecoration(
            GridSpaceItemDecoration(2)
                .setHorizontalSpace(0, TngDensityUtil.dp2px(7), 0)
                .setVerticalSpace(0, TngDensityUtil.dp2px(8), 0)
        )

        binding.btnMore.apply {
            text = cbhI18n.getMoreCountry()
            // Throttled, so repeated taps do not open the QR pay deep link more than once. The
            // link is dispatched before the sheet closes, and the click is then tracked.
            ViewUtils.onThrottleClick(this) {
                URIDispatcherImp.dispatchURI("tngdwallet://client/dl/qrpay?showSelectDialog=true")
                dismissAllowingStateLoss()
                tracker.clickMoreCountry()
            }
        }

        // A tap on the outer container dismisses the sheet. The listeners below stop taps inside
        // the sheet from doing the same.
        ViewUtils.onThrottleClick(binding.clContainer) {
            dismissAllowingStateLoss()
        }
        // Empty listeners so clicks on these areas are consumed
        dragBg?.setOnClickListener { }
        binding.extraBg.setOnClickListener { }
        with(binding) {
            tvListRegionTitle.text = cbhI18n.getSelectCountryTitle()

            regionRecycler?.layoutManager = gridLayoutManager
            regionRecycler?.adapter = adapter
            adapter?.setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    // getOrNull ignores a position beyond the current list. A null region code is
                    // saved as an empty string. The sheet stays open; closing it is up to the
                    // callback.
                    countryData.getOrNull(position)?.let {
                        callback?.onItemChooseCallback(it)
                        cbhStorage.saveSelectedRegion(it.region ?: "")
                    }
                }
            })
        }

        // Guide mode fills the list right away. Otherwise the placeholder shows until the fetch
        // callback replaces it or dismisses the sheet.
        if (isGuide) {
            countryData = getGuideRegionList()
            adapter?.notifyData(countryData)
        } else {
            LogUtils.i("Crossbord region initview ${regionBean?.region}")
            showPlaceHolder(true)
            refreshCountryData(regionBean)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        dialog?.let {
            // When shown, the sheet is expanded, and skipCollapsed means a drag down does not stop
            // at the collapsed state. In guide mode the activity view model hears about the
            // expansion only after the state is set.
            it.setOnShowListener { _ ->
                val bottomSheet =
                    it.findViewById<FrameLayout>(com.alibaba.pelnevan.map.R.id.design_bottom_sheet)
                val behavior = BottomSheetBehavior.from<View>(bottomSheet)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                if (isGuide) {
                    homeViewModel.cbCoachMarkViewExpand()
                }
                behavior.skipCollapsed = true
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The dialog queue hears about the dismissal only when the greyscale flag is on and the
        // sheet was in guide mode.
        if (HomePopupCoachmarkAmcs.homePopupGreyscale) {
            //慢故意不用!!，如果空就不做处理
            if (isGuide) {
                (activity as? HomeListActivity)?.dialogQueue?.onPopupDismissed()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Outside guide mode the window sits at the bottom with a fixed height of 80% of the
        // screen. For example, a 2000 px screen gives 1600 px. Each early return leaves the
        // default window size unchanged.
        if (!isGuide) {
            val dialog = dialog ?: return
            val window = dialog.window ?: return
            val height = TngDensityUtil.getScreenHeight()
            val peekHeight = (height * 0.8).toInt()
            val windowsParams = window.attributes ?: return
            windowsParams.apply {
                gravity = Gravity.BOTTOM
                this.height = peekHeight
            }
            window.attributes = windowsParams
        }
    }

    /**
     * Both setters write the same field, but only setCallback accepts null. The callback is not
     * saved in state, so after recreation taps do nothing until it is set again.
     */
    fun setOnCrossItemCallback(callback: CrossItemCallback) {
        this.callback = callback
    }

    fun setCallback(callback: CrossItemCallback?) {
        this.callback = callback
    }

    fun getCallback() = callback

    /**
     * Replaces the list that clicks read from without notifying the adapter, so the shown grid and
     * the click positions can differ until notifyData is called.
     */
    fun setCountryData(data: ArrayList<GnRegionResult.GnRegionListBean>) {
        this.countryData = data
    }

    fun getCountryData() = countryData

    fun setDragBg(bg: ViewGroup?) {
        this.dragBg = bg
    }

    fun getDragBg() = dragBg

    override fun onResume() {
        super.onResume()
        if (!isGuide) {
            // Exposure is tracked on every resume outside guide mode. The flag passed is whether
            // this fragment's tag is "MysCrossBoardNationalDialogFragment".
            tracker.onSelectCountryDialogExpose((tag == "MysCrossBoardNationalDialogFragment"))
        }
    }
}
