/*
 * Builds the home-page service list and shows the bottom-sheet menus that stand in for groups of
 * related services. getDefaultServices takes the default beans and reorders them by the remote
 * ranking. It then replaces each group's members with one group bean at the first member's
 * position and stores each group's members in a popup-list field. The show methods later filter
 * those fields through getServiceList, keep the result in the shared mCurrentList and build a
 * dialog whose item clicks post a Search on EventBus or dispatch a parking deep link.
 * getDefaultServices must run before the menus for configured groups to be used, and onClear must
 * be called to drop the views this singleton holds.
 */
package my.com.dorrevia.home.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.IdRes
import androidx.annotation.VisibleForTesting
import androidx.cardview.widget.CardView
import androidx.collection.ArrayMap
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alipay.iap.android.common.errorcode.IAPError
import com.alipay.plus.android.cdp.model.CdpContentInfo
import com.sellania.android.product.microapp.URIDispatcher
import com.torlador.uikitsdk.view.FontTextView
import my.com.dorrevia.ewallet.ui.home.bean.CdpCornerMark
import my.com.dorrevia.home.bean.ServiceBean
import my.com.dorrevia.common.aliservice.amcs.getJSONObjectConfig
import my.com.dorrevia.common.aliservice.amcs.homeRanking
import my.com.dorrevia.common.aliservice.amcs.isShowToUser
import my.com.dorrevia.common.aliservice.cdp.CdpContentLoader
import my.com.dorrevia.common.aliservice.cdp.CdpContentLoader.ContentListCallback
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.HomePageCTTracker
import my.com.dorrevia.common.internal.ViewUtils
import my.com.dorrevia.common.internal.imageloader.ImageLoader
import my.com.dorrevia.common.model.HomeHighlightCdp
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.multilingual.setStrInMultilingual
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.SpanStringUtils
import my.com.dorrevia.common.util.ext.showWithLifecycle
import my.com.dorrevia.common.util.ext.toVisibility
import my.com.dorrevia.common.util.fromJson
import my.com.dorrevia.home.R
import my.com.dorrevia.home.adapter.ServiceAdapter
import my.com.dorrevia.home.bean.AnimateAndIcon
import my.com.dorrevia.home.dialogs.consolidate.HomeBottomSheetVerticalDialogExecutor
import my.com.dorrevia.home.moniter.HomeTracker
import my.com.dorrevia.home.services.contract.IServiceClickListener
import my.com.dorrevia.home.services.model.LinkAppStoreHelper
import my.com.dorrevia.home.services.model.Search
import my.com.dorrevia.home.services.mpc.HomeServicesHelper
import my.com.dorrevia.home.services.mpc.HomepageSegmentationAmcsCenter
import my.com.dorrevia.home.view.ConsolidatedDialogImpl
import my.com.dorrevia.home.view.IConsolidatedDialog
import my.com.dorrevia.home.view.ServiceCategorizationBottomDrawer
import my.com.dorrevia.home.view.ServiceCategoryDrawerData
import org.greenrobot.eventbus.EventBus

/**
 * Consolidated Dialog / BottomMenu 統一管理
 */
@SuppressLint("StaticFieldLeak")
object ConsolidatedServiceHelper {

    /**
     * Adapter of the dialog from the latest showMenu call; onItemClicked refreshes it after
     * clearing a corner mark.
     */
    private var adapter: ServiceAdapter? = null
    /**
     * Dialog from the latest showMenu call, replaced on every call and dismissed by its back
     * button and by onItemClicked.
     */
    private var dialog: ConsolidatedDialogImpl? = null
    /**
     * Root view of the latest showMenu dialog; it must be set before initView, which looks up the
     * title, back button and grid inside it.
     */
    private var bottomMenu: View? = null
    /**
     * Found by initView and then filled by setupTitleView.
     */
    private var ftvTitle: View? = null

    /**
     * Evaluated once, on first access, so later changes to the remote flag aren't seen by this
     * object; when false, addConsolidatedPrepaid leaves the home list untouched and returns an
     * empty popup list.
     */
    private val isConsolidatedPrepaidEnable by lazy {
        isShowToUser("in-app-services-consolidated-prepaid")
    }

    /**
     * Read once on first access; when false, the invest group is not consolidated and its popup
     * list is empty.
     */
    private val isConsolidatedGoInvestEnable by lazy {
        isShowToUser("in-app-services-consolidated-invest")
    }

    /**
     * Read once on first access; when false, the merchant group is not consolidated and its popup
     * list is empty.
     */
    private val isConsolidatedMerchantEnable by lazy {
        isShowToUser("in-app-services-consolidated-merchant")
    }

    /**
     * Fallback members of a group, used when the remote config lists none. Order matters, because
     * replaceServiceBean puts the group bean where the first member sits on the home list.
     */
    private val tollList = arrayListOf(
        TNG_CardBean,
        PayDirectBean,
        RFIDBean
    )

    /** Parking */
    private val parkingList = arrayListOf(
        ParkingLprBean,
        ParkingQrBean,
        ParkingBean
    )

    private val billsList = arrayListOf(
        BillsBean,
        PostpaidBean
    )

    private var insuranceList = arrayListOf(
        Auto_Insurance_Bean,
        MotoInsureBean,
        CIInsureBean,
        MedInsureBean,
        AIA_Insurance_Bean,
        SafeTripBean,
        TenangBean,
        SafeHomeBean,
        ParkLindungBean,
        BubbleBuddyBean,
        DeviceCareBean,
        MyPoliciesBean,
        CyberShieldBean
    )
    private val prepaidList = arrayListOf(
        SohojBean,
        PayHubBean,
    )

    /**
     * showGOInvestMenu splits these members: GOEMASBean goes to the gold grid, ETradeBean to the
     * share grid, and the rest to the unit trust grid.
     */
    private val investList = arrayListOf(
        GoInvestBean,
        ETradeBean,
        ASNBBean,
        GOEMASBean
    )

    private val merchantList = arrayListOf(
        MerchantBean,
        PacketHuntBean
    )

    /** 弹窗内需要使用的数据 */
    private var mCurrentList: ArrayList<ServiceBean> = tollList

    /**
     * The popup fields start as the fallback lists and are replaced by getDefaultServices with
     * whatever the add methods return. An empty popup list means the group's flag is off or its
     * configured array is empty.
     */
    private var tollPopupList: ArrayList<ServiceBean> = tollList

    private var billsPopupList: ArrayList<ServiceBean> = billsList

    private var insurancesPopupList: ArrayList<ServiceBean> = insuranceList

    private var prepaidPopupList: ArrayList<ServiceBean> = prepaidList

    private var investPopupList: ArrayList<ServiceBean> = investList

    private var merchantPopupList: ArrayList<ServiceBean> = merchantList

    private var parkingPopupList: ArrayList<ServiceBean> = parkingList

    /** 根据不同的 Search ID 获取不同的service数据列表 */
    fun getListOfServiceBean(search: Search): ArrayList<ServiceBean> {

        // An unknown moduleId gives an empty list, which makes showMenu return null without
        // showing anything.
        return when (search.moduleId) {
            "CONSOLIDATED_TOLL" -> getServiceList(
                tollPopupList,
                search.moduleId
            )

            "CONSOLIDATED_INSURANCES" -> getServiceList(
                insurancesPopupList,
                search.moduleId
            )

            "CONSOLIDATED_BILLS" -> getServiceList(
                billsPopupList,
                search.moduleId
            )

            "CONSOLIDATED_GOINVEST" -> getServiceList(
                investPopupList,
                search.moduleId
            )

            "CONSOLIDATED_MERCHANT" -> getServiceList(
                merchantPopupList,
                search.moduleId
            )

            "CONSOLIDATED_PREPAID" -> getServiceList(
                prepaidPopupList,
                search.moduleId
            )

            "CONSOLIDATED_PARKING" -> getServiceList(
                parkingPopupList,
                search.moduleId
            )

            else -> arrayListOf()
        }
    }

    /** 获取 MPC 的默认数量以及判断是否需要显示 */
    @VisibleForTesting
    fun getServiceList(list: ArrayList<ServiceBean>, moduleId: String): ArrayList<ServiceBean> {
        // A new list is always returned, so callers such as showPrepaidMenu and showGOInvestMenu
        // can remove items from it without changing the popup fields.
        val serviceList = arrayListOf<ServiceBean>()

        // With segmentation on, a non-empty MPC list for this module takes priority and is
        // returned without the isShow filter below; an empty MPC list falls through to the given
        // list.
        if (HomepageSegmentationAmcsCenter.isHomepageSegmentationOn()) {
            val mpcList = HomeServicesHelper.getMpcConsolidatedList(moduleId)
            if (mpcList.isNotEmpty()) {
                serviceList.addAll(mpcList)
                return serviceList
            }
        }

        list.forEach {
            if (it.isShow)
                serviceList.add(it)
        }

        return serviceList
    }

    /** 处理需要添加到 Home 页面的 Insurance Bean */
    @VisibleForTesting
    fun addConsolidatedInsurances(list: ArrayList<ServiceBean>): ArrayList<ServiceBean> {
        val insurance = arrayListOf<ServiceBean>()
        // Null and empty mean different things here. Null (the key is configured with zero
        // entries) leaves the home list untouched and gives an empty popup. Empty (no config,
        // absent key, no ids that map, or an error) falls back to the hard-coded group.
        val consolidateList = getConsolidatedList("CONSOLIDATED_INSURANCES") ?: return insurance
        if (consolidateList.isEmpty()) {
            // Example: home list [X, A, B] with fallback [A, B, C] becomes [X, group bean], and
            // the fallback list itself is returned as the popup list.
            replaceServiceBean(list, insuranceList, ConsolidatedInsurancesBean)
            return insuranceList
        }
        replaceServiceBean(list, consolidateList, ConsolidatedInsurancesBean)
        return consolidateList
    }

    /** 处理需要添加到 Home 页面的 TNG Bills Bean */
    @VisibleForTesting
    fun addConsolidatedBills(list: ArrayList<ServiceBean>): ArrayList<ServiceBean> {
        val bills = arrayListOf<ServiceBean>()
        val consolidateList = getConsolidatedList("CONSOLIDATED_BILLS") ?: return bills

        if (consolidateList.isEmpty()) {
            replaceServiceBean(list, billsList, ConsolidatedBillsBean)
            return billsList
        }
        replaceServiceBean(list, consolidateList, ConsolidatedBillsBean)
        return consolidateList
    }

    /** 处理需要添加到 Home 页面的 TNG Toll Bean */
    @VisibleForTesting
    fun addConsolidatedToll(list: ArrayList<ServiceBean>): ArrayList<ServiceBean> {
        val toll = arrayListOf<ServiceBean>()
        val consolidateList = getConsolidatedList("CONSOLIDATED_TOLL") ?: return toll

        if (consolidateList.isEmpty()) {
            replaceServiceBean(list, tollList, ConsolidatedTollBean)
            return tollList
        }
        replaceServiceBean(list, consolidateList, ConsolidatedTollBean)
        return consolidateList
    }

    /** 处理需要添加到 Home 页面的 TNG Prepaid Bean */
    @VisibleForTesting
    fun addConsolidatedPrepaid(list: ArrayList<ServiceBean>): ArrayList<ServiceBean> {
        val prepaid = arrayListOf<ServiceBean>()

        // The flag is checked before the config, so with the flag off the prepaid members stay on
        // the home list one by one.
        if (!isConsolidatedPrepaidEnable) return prepaid
        val consolidateList = getConsolidatedList("CONSOLIDATED_PREPAID") ?: return prepaid

        if (consolidateList.isEmpty()) {
            replaceServiceBean(list, prepaidList, ConsolidatedPrepaidBean)
            return prepaidList
        }
        replaceServiceBean(list, consolidateList, ConsolidatedPrepaidBean)
        return consolidateList
    }

    /** 处理需要添加到 Home 页面的 TNG GO Invest Bean */
    @VisibleForTesting
    fun addConsolidatedInvest(list: ArrayList<ServiceBean>): ArrayList<ServiceBean> {
        val invest = arrayListOf<ServiceBean>()

        if (!isConsolidatedGoInvestEnable) return invest
        val consolidateList = getConsolidatedList("CONSOLIDATED_GOINVEST") ?: return invest

        if (consolidateList.isEmpty()) {
            replaceServiceBean(list, investList, ConsolidatedGOinvestBean)
            return investList
        }
        replaceServiceBean(list, consolidateList, ConsolidatedGOinvestBean)
        return consolidateList
    }

    /** 处理需要添加到 Home 页面的 Merchant Bean */
    @VisibleForTesting
    fun addConsolidatedMerchant(list: ArrayList<ServiceBean>): ArrayList<ServiceBean> {
        val merchant = arrayListOf<ServiceBean>()

        if (!isConsolidatedMerchantEnable) return merchant
        val consolidateList = getConsolidatedList("CONSOLIDATED_MERCHANT") ?: return merchant

        if (consolidateList.isEmpty()) {
            replaceServiceBean(list, merchantList, ConsolidatedMerchantBean)
            return merchantList
        }
        replaceServiceBean(list, consolidateList, ConsolidatedMerchantBean)
        return consolidateList
    }

    /** 处理需要添加到 Home 页面的 Parking Bean */
    @VisibleForTesting
    fun addConsolidatedParking(list: ArrayList<ServiceBean>): ArrayList<ServiceBean> {
        val packetHuntList = arrayListOf<ServiceBean>()

        // isShowConsolidateParking gates this group in the same way that the flags gate prepaid,
        // invest and merchant.
        if (!isShowConsolidateParking) return packetHuntList
        val consolidateList = getConsolidatedList("CONSOLIDATED_PARKING") ?: return packetHuntList

        if (consolidateList.isEmpty()) {
            replaceServiceBean(list, parkingList, ConsolidatedParkingBean)
            return parkingList
        }
        // As with the other groups, the home list is matched and stripped using the configured
        // members, and the configured list is what gets returned for the popup.
        replaceServiceBean(list, consolidateList, ConsolidatedParkingBean)
        return consolidateList
    }

    @VisibleForTesting
    fun replaceServiceBean(
        list: ArrayList<ServiceBean>,
        serviceList: ArrayList<ServiceBean>,
        servicesBean: ServiceBean
    ) {
        // Precondition: serviceList is non-empty, which every caller ensures by substituting the
        // fallback list. Only the first member's position is checked, so if that member isn't on
        // the home list nothing is replaced, even when other members are. Example: list [P, T1, Q,
        // T2] with serviceList [T1, T2, T3] gives index 1, then [P, G, T1, Q, T2] after the insert
        // and [P, G, Q] after removeAll.
        val addInsurances = list.indexOf(serviceList[0])
        LogUtils.i("TEST addInsurances index = $addInsurances")
        if (addInsurances != -1) {
            list.add(addInsurances, servicesBean)
            // The removal comes after the insert so the found index is still the right place for
            // the group bean.
            list.removeAll(serviceList)
        }
    }

    /** 从Json中获取配置的值 */
    @VisibleForTesting
    fun getConsolidatedList(consolidatedId: String): ArrayList<ServiceBean>? {
        val serviceList = arrayListOf<ServiceBean>()
        try {
            // A missing config object yields an empty list, which callers treat as "use the
            // fallback group".
            val consolidatedServicesList =
                getJSONObjectConfig("in-app-services-consolidated-config") ?: return serviceList
            // A null array for this id also yields an empty list and therefore the fallback group.
            val consolidatedList = consolidatedServicesList.getJSONArray(consolidatedId) ?: return serviceList
            // A configured but empty array returns null, which callers treat as "don't consolidate
            // this group".
            if (consolidatedList.size == 0) return null

            consolidatedList.forEach {
                // Each entry is matched by tag or id, and entries with no matching bean are
                // skipped, so the result can be shorter than the array.
                val service = HomeMappingTable.getHomeServiceBeanByTagOrID(it.toString())

                service?.let { item -> serviceList.add(item) }
            }
        } catch (e: Exception) {
            // On any exception the beans collected so far are returned; an empty result leads
            // callers to the fallback group.
            LogUtils.e(e)
        }
        return serviceList
    }

    /** home Page位置根据Amcs控制 */
    @VisibleForTesting
    fun serviceOrdering(mServiceNameList: MutableList<ServiceBean>) {
        // Each ranking entry moves one bean to its 1-based sequence position. Entries are applied
        // in order, so later moves can shift beans placed earlier. Example: [A, B, C, D] with D at
        // sequence 1 becomes [A, B, C] and then [D, A, B, C].
        homeRanking?.let {
            for (homeRanking in it) {

                val getServiceBean = HomeMappingTable.getHomeServiceBeanByTagOrID(homeRanking.moduleId)
                if (getServiceBean == null) {
                    continue
                }
                //如果包含，移除 要重新排序
                if (mServiceNameList.contains(getServiceBean)) {
                    mServiceNameList.remove(getServiceBean)
                }
                //添加
                if (homeRanking.sequence - 1 >= 0) {
                    mServiceNameList.add(homeRanking.sequence - 1, getServiceBean)
                }
            }
        }
    }

    /**
     * 判断是否显示 Google Play
     */
    @VisibleForTesting
    fun addGooglePlay(list: ArrayList<ServiceBean>) {
        if (!LinkAppStoreHelper.canShowAtHome()) {
            list.remove(LinkPlayStoreBean)
        }
    }

    fun getDefaultServices(): ArrayList<ServiceBean> {
        val serviceLists = HomeMappingTable.getDefaultHomeServiceBeans()

        // Ranking runs before consolidation, so each group bean lands where its first member ended
        // up after reordering.
        serviceOrdering(serviceLists)
        // Each add call rewrites serviceLists in place and returns that group's popup members,
        // which are kept for the later menus. Groups are handled in this fixed order on the same
        // list.
        tollPopupList = addConsolidatedToll(serviceLists)
        insurancesPopupList = addConsolidatedInsurances(serviceLists)
        billsPopupList = addConsolidatedBills(serviceLists)
        prepaidPopupList = addConsolidatedPrepaid(serviceLists)
        investPopupList = addConsolidatedInvest(serviceLists)
        merchantPopupList = addConsolidatedMerchant(serviceLists)
        parkingPopupList = addConsolidatedParking(serviceLists)

        // The Play Store entry is handled after all group replacements, on the final list.
        addGooglePlay(serviceLists)
        return serviceLists
    }

    /** 只保留 isShow 的 service */
    @VisibleForTesting
    fun checkVisibility(list: ArrayList<ServiceBean>): ArrayList<ServiceBean> {
        val menuList = arrayListOf<ServiceBean>()
        if (HomepageSegmentationAmcsCenter.isHomepageSegmentationOn()) {
            list.forEach { }
        }
        // Builds a new list; the input list is left unchanged.
        list.forEach {
            if (it.isShow)
                menuList.add(it)
        }
        return menuList
    }

    /** Prepaid 点击埋点统计 */
    @VisibleForTesting
    fun prepaidSubClickTracker(context: Context, mpid: String?) {
        // The check is true when mpid is null (null != false) or empty, and then a plain click
        // event is sent. A non-empty id sends a HomePageCTTracker event plus a click event that
        // carries the id as miniprogramID.
        if (mpid?.isEmpty() != false) {
            EventTrack.spmClick(context, "TNGAPP.HOME.Service.PrepaidSubBtn", null, null)
        } else {
            HomePageCTTracker.prepaidSubClick(mpid)
            val spmParams = ArrayMap<String, String>()
            spmParams["miniprogramID"] = mpid
            EventTrack.spmClick(context, "TNGAPP.HOME.Service.IntlPrepaidSubBtn", null, spmParams)
        }
    }

    /**
     * parking 点击后打开 dialog
     */
    fun showConsolidatedParking(
        context: FragmentActivity,
        favoriteList: ArrayList<ServiceBean>,
        recommendList: ArrayList<ServiceBean>
    ) {
        // Stored in the shared mCurrentList because the click lambda below indexes into it when an
        // item is picked; a menu opened in the meantime would replace it.
        mCurrentList = getServiceList(parkingPopupList, "CONSOLIDATED_PARKING")
        HomeBottomSheetVerticalDialogExecutor(
            context,
            mCurrentList,
            "ParkingDialog",
            translate(
                "homepage.service.parking",
                context.getString(R.string.home_consolidated_parking_header)
            )
        )
            .showDialog {
                // it is the picked index into mCurrentList.
                val bean = mCurrentList[it]
                // The corner mark is cleared on the bean object itself, so its badge stays hidden
                // wherever that object is shown later.
                bean.isShowCornerMark = false
                val service = Search("", bean.moduleId, "", "drawer", "CONSOLIDATED_PARKING")
                HomeServicesHelper.homeIconClickTracker(service, favoriteList, recommendList)
                dispatchParkingDeeplink(bean.moduleId)
            }
    }

    /**
     * parking 点击后打开 dialog
     */
    fun showCBHConsolidatedParking(
        context: FragmentActivity
    ) {
        // Same menu as showConsolidatedParking, but without the click tracking and the favorite
        // and recommend lists.
        mCurrentList = getServiceList(parkingPopupList, "CONSOLIDATED_PARKING")
        HomeBottomSheetVerticalDialogExecutor(
            context,
            mCurrentList,
            "ParkingDialog",
            translate(
                "homepage.service.parking",
                context.getString(R.string.home_consolidated_parking_header)
            )
        )
            .showDialog {
                val bean = mCurrentList[it]
                bean.isShowCornerMark = false
                dispatchParkingDeeplink(bean.moduleId)
            }
    }

    /** parking 点击后响应DeepLink */
    private fun dispatchParkingDeeplink(moduleId: String) {
        // Module ids other than these three do nothing, so such an item click is silent.
        when (moduleId) {
            "PARKING" -> {
                HomeTracker(this).trackStreetParkingClick()
                URIDispatcher.getInstance().dispatchUri("tngdwallet://client/dl/parking")
            }

            "PARKINGLPR" -> {
                HomeTracker(this).trackLprParkingClick()
                URIDispatcher.getInstance().dispatchUri("tngdwallet://client/dl/lpr")
            }

            "PARKINGQR" -> {
                HomeTracker(this).trackQrParkingClick()
                URIDispatcher.getInstance().dispatchUri("tngdwallet://client/dl/localqrpay")
            }
        }
    }

    /** 根据不同的 value 显示 bottom menu */
    fun showMenu(search: Search, context: Context): IConsolidatedDialog? {
        // mCurrentList must be set before the private showMenu, because initView builds the
        // adapter from it and onItemClicked indexes into it.
        mCurrentList = getListOfServiceBean(search)

        return showMenu(search, context, mCurrentList)
    }

    /** 显示 Bottom Sheet Drawer Menu */
    fun showBottomSheetDrawerMenu(
        activity: FragmentActivity,
        data: ServiceCategoryDrawerData
    ): ServiceCategorizationBottomDrawer {
        // Unlike the other menus, this one keeps no state in the object; the caller gets the
        // drawer back to manage it.
        val serviceCategory = ServiceCategorizationBottomDrawer.newInstance(data)
        serviceCategory.showWithLifecycle(activity, "BottomCategorySheetDrawerMenu")
        return serviceCategory
    }

    /** 显示 bottom menu */
    private fun showMenu(
        searchData: Search,
        context: Context,
        currentList: ArrayList<ServiceBean>
    ): IConsolidatedDialog? {
        // Returns null and shows nothing for an empty list or for an activity that is finishing or
        // destroyed.
        if (currentList.isEmpty()) return null
        if (context is Activity && (context.isFinishing || context.isDestroyed)) return null

        dialog = ConsolidatedDialogImpl(context, R.style.Dialog_FullScreen)
        val view = LayoutInflater.from(context).inflate(R.layout.home_bottom_service_menu, null)
        dialog?.setContentView(view)
        // Called after setContentView, which gives the inflated view layout params; inflating with
        // a null root leaves them unset, and setMenuLayoutParam reads them.
        setMenuLayoutParam(view, context)
        bottomMenu = view
        dialog?.window?.setGravity(Gravity.BOTTOM)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCanceledOnTouchOutside(true)

        // initView also sets ftvTitle, so it has to run before setupTitleView.
        initView(context, searchData.moduleId)

        //设置标题 取MPC的值
        setupTitleView(ftvTitle, searchData)

        adapter?.updateItemsData(currentList)

        dialog?.let {
            LogUtils.d("is Showing = ${it.isShowing}")
            if (!it.isShowing) {
                it.show()
            }
            it.clearCustomView()
        }

        return dialog
    }

    fun setupTitleView(titleTextView: View?, search: Search) {
        // With segmentation on, a non-empty MPC name for the module is used. Otherwise
        // setStrInMultilingual gets the Search's multilingual id and name.
        if (HomepageSegmentationAmcsCenter.isHomepageSegmentationOn()) {
            val mpcBean = HomeServicesHelper.allHomeServicesByModuleIdMap[search.moduleId]
            if (mpcBean?.mpcName.isNullOrEmpty()) {
                setStrInMultilingual(titleTextView, search.multilingualismId, search.name)
            } else {
                TNGLanguageStoreManager.setMultilingualInView(titleTextView, mpcBean?.mpcName ?: search.name)
            }
        } else {
            setStrInMultilingual(titleTextView, search.multilingualismId, search.name)
        }
    }

    /** bottom menu 的各种初始化 */
    @VisibleForTesting
    fun initView(context: Context, parentModuleId: String) {
        bottomMenu?.let {
            ftvTitle = it.findViewById(R.id.ftv_service_menu_title)
            // The back button dismisses whatever dialog the field holds at click time.
            it.findViewById<View>(R.id.iv_service_menu_back)?.setOnClickListener {
                dialog?.dismiss()
            }
            // The adapter is built on mCurrentList, the same list onItemClicked indexes, so the
            // click positions match.
            adapter = ServiceAdapter(context, mCurrentList)
            adapter?.let { adapt ->

                adapt.setOnItemClickListener(object : IServiceClickListener {
                    override fun onItemClick(view: View, position: Int, serviceList: List<ServiceBean>) {
                        onItemClicked(position, parentModuleId)
                    }
                })

                initMenuRecyclerView(it, context, R.id.rv_service_menu, adapt).adapter = adapt
            }
        }
    }

    /** 统一设置 Menu Layout 的宽与高 */
    @VisibleForTesting
    fun setMenuLayoutParam(
        menu: View,
        context: Context
    ) {
        val layoutParams = menu.layoutParams
        // Width is the full display width in pixels and height wraps the content; the callers pin
        // the window to the bottom.
        layoutParams.width = context.resources.displayMetrics.widthPixels

        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        menu.layoutParams = layoutParams
    }

    /** 更新 Item 的点击数据 */
    @VisibleForTesting
    fun onItemClicked(position: Int, parentModuleId: String) {
        // Positions outside mCurrentList are ignored, so a click that no longer matches the list
        // does nothing.
        if (position < mCurrentList.size) {
            val bean = mCurrentList[position]

            // Source "drawer" and the parent group id travel with the Search posted on EventBus,
            // where whichever subscriber receives it acts on the service.
            val service = Search(bean.name, bean.moduleId, bean.multilingualismId, "drawer", parentModuleId)
            bean.isShowCornerMark = false
            // adapter and dialog here are the fields from the last showMenu call, not the local
            // dialogs of showPrepaidMenu, which dismisses its own dialog before calling in.
            adapter?.notifyDataSetChanged()
            dialog?.dismiss()
            EventBus.getDefault().post(service)
        }
    }

    /**
     * The object is a singleton, so without this call the last dialog, its views and its adapter
     * stay referenced together with their Context.
     */
    fun onClear() {
        dialog = null
        ftvTitle = null
        adapter = null
        bottomMenu = null
    }

    fun showPrepaidMenu(context: Context) {
        // The fresh list from getServiceList is trimmed of PrepaidBean and SOSTopUpBean, which
        // appear instead in the separate top grid built below.
        mCurrentList = getServiceList(prepaidPopupList, "CONSOLIDATED_PREPAID")
        mCurrentList.removeAll(setOf(PrepaidBean, SOSTopUpBean))
        // The check runs after mCurrentList is replaced, so even a finishing activity leaves
        // mCurrentList updated.
        if (context is Activity && (context.isFinishing || context.isDestroyed)) return
        val view = LayoutInflater.from(context).inflate(R.layout.home_bottom_service_prepaid_menu, null)
        val currentAdapter = ServiceAdapter(context, mCurrentList)

        // SOSTopUpBean is offered only when isServiceShowToUser allows it, so the top grid has one
        // or two items.
        val subAdapter = if (!MysHomeUtils.isServiceShowToUser("SOSTopUp")) {
            ServiceAdapter(context, arrayListOf(PrepaidBean))
        } else {
            ServiceAdapter(context, arrayListOf(PrepaidBean, SOSTopUpBean))
        }
        // This dialog is a local variable that shadows the field. The listeners below capture it,
        // and onClear doesn't touch it.
        val dialog = Dialog(context, R.style.Dialog_FullScreen)
        dialog.setContentView(view)
        setMenuLayoutParam(view, context)
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCanceledOnTouchOutside(true)

        // initPrepaidMenu returns the learn-more view so that its click can dismiss this local
        // dialog before opening the page.
        val tvLearnMore = initPrepaidMenu(view, context, currentAdapter, subAdapter)
        tvLearnMore.setOnClickListener {
            dialog.dismiss()
            if (context is Activity) {
                // The page opens only for an Activity context; with any other Context the dialog
                // just closes.
                ServiceEnterUtils.enterPrepaidLeanrnPage(context)
            }
        }

        subAdapter.setOnItemClickListener(object : IServiceClickListener {
            override fun onItemClick(view: View, position: Int, serviceList: List<ServiceBean>) {
                // Positions map to fixed beans rather than to serviceList, matching the top grid's
                // order of PrepaidBean first, then SOSTopUpBean when present; any other position
                // does nothing.
                when (position) {
                    0 -> PrepaidBean
                    1 -> SOSTopUpBean
                    else -> null
                }?.let {
                    val service = Search(it.name, it.moduleId, it.multilingualismId, "drawer", "CONSOLIDATED_PREPAID")
                    it.isShowCornerMark = false
                    dialog.dismiss()
                    val tagId = it.nameTag
                    // Prepaid sends the tracking event without an id and SOSTopUp with its id;
                    // other tags send none.
                    if (tagId == "Prepaid") {
                        prepaidSubClickTracker(context, null)
                    } else if (tagId == "SOSTopUp") {
                        prepaidSubClickTracker(context, "<MINI_PROGRAM_ID_1>")
                    }
                    EventBus.getDefault().post(service)
                }
            }
        })

        currentAdapter.setOnItemClickListener(object : IServiceClickListener {
            override fun onItemClick(view: View, position: Int, serviceList: List<ServiceBean>) {
                // Dismissed first, because onItemClicked dismisses only the field dialog from
                // showMenu.
                dialog.dismiss()
                val mpId = mCurrentList[position].nameTag
                // Only the Sohoj and PayHub tags send the prepaid sub-click event; any other tag
                // goes straight to onItemClicked.
                when (mpId) {
                    "Sohoj" -> "<MINI_PROGRAM_ID_2>"
                    "PayHub" -> "<MINI_PROGRAM_ID_3>"
                    else -> null
                }?.let { id ->
                    prepaidSubClickTracker(context, id)
                }
                // onItemClicked reads mCurrentList, the list this adapter was built on, so the
                // position matches.
                onItemClicked(position, "CONSOLIDATED_PREPAID")
            }
        })

        view.findViewById<View>(R.id.iv_service_menu_back).setOnClickListener {
            dialog.dismiss()
        }

        currentAdapter.updateItemsData(mCurrentList)
        dialog.show()
    }

    @VisibleForTesting
    fun initPrepaidMenu(
        prepaidMenu: View,
        context: Context,
        prepaidAdapter: ServiceAdapter,
        topAdapter: ServiceAdapter
    ): FontTextView {
        prepaidMenu.findViewById<FontTextView>(R.id.ftv_service_menu_title)?.let {
            setStrInMultilingual(it, "home.service.consolidatedprepaid.local", R.string.home_service_consolidatedprepaid_local)
        }
        val ftvGlobalSubTitle = prepaidMenu.findViewById<FontTextView>(R.id.ftv_service_menu_subtitle)
        setStrInMultilingual(ftvGlobalSubTitle, "home.service.consolidatedprepaid.international", R.string.home_service_consolidatedprepaid_international)
        val learnMoreDescription = translate(
            "home.service.consolidatedprepaid.international.message",
            R.string.home_service_consolidatedprepaid_discover
        )
        val learnMore = translate(
            "home.service.consolidatedprepaid.international.actiontext",
            R.string.home_service_consolidatedprepaid_learnmore
        )

        // The action text is appended after a space, and the colour is applied to the space plus
        // the action text. Example: description "D" and action "L" give "D L" with " L" coloured.
        val learnMoreDesc = "$learnMoreDescription $learnMore"
        val linkString = " $learnMore"
        val span = SpanStringUtils.setTextColor(
            learnMoreDesc,
            linkString,
            ContextCompat.getColor(context, my.com.dorrevia.common.R.color.tngd_0064FF)
        )

        val tvLearnMore = prepaidMenu.findViewById<FontTextView>(R.id.tvLearnMore)
        tvLearnMore.text = span
        // Learn-more shows only when more than one local prepaid service is listed, and the
        // divider shows when at least one is.
        tvLearnMore.visibility = (mCurrentList.size > 1).toVisibility()
        val divider = prepaidMenu.findViewById<View>(R.id.divider)
        divider.visibility = (mCurrentList.size > 0).toVisibility()
        initMenuRecyclerView(prepaidMenu, context, R.id.rv_service_menu_top, topAdapter)
        val rv = initMenuRecyclerView(prepaidMenu, context, R.id.rv_service_menu, prepaidAdapter)
        // With no local services, the grid and its subtitle are hidden and only the top grid
        // remains.
        if (mCurrentList.isNullOrEmpty()) {
            rv.visibility = View.GONE
            ftvGlobalSubTitle.visibility = View.GONE
        } else {
            rv.visibility = View.VISIBLE
            ftvGlobalSubTitle.visibility = View.VISIBLE
        }
        return tvLearnMore
    }

    @VisibleForTesting
    fun initMenuRecyclerView(
        prepaidMenu: View,
        context: Context,
        @IdRes viewId: Int,
        serviceAdapter: ServiceAdapter
    ): RecyclerView {
        val rv = prepaidMenu.findViewById<RecyclerView>(viewId)
        // Every menu grid uses 4 columns laid out vertically; the view is returned so callers can
        // set its visibility.
        val layoutManager = GridLayoutManager(context, 4)
        layoutManager.orientation = GridLayoutManager.VERTICAL
        rv.layoutManager = layoutManager
        rv.adapter = serviceAdapter
        return rv
    }

    fun showGOInvestMenu(context: Context) {
        // This must be a fresh list, because GOEMASBean and ETradeBean are removed from it below.
        mCurrentList = getServiceList(investPopupList, "CONSOLIDATED_GOINVEST")
        if (context is Activity) {
            if (context.isFinishing || context.isDestroyed) return
        }

        // Nothing is shown when no invest service survives the filtering.
        if (mCurrentList.isEmpty()) return

        val view = LayoutInflater.from(context).inflate(R.layout.home_bottom_service_goinvest_menu, null)

        val serviceOtherList = arrayListOf<ServiceBean>()
        var goldAdapter: ServiceAdapter

        // The list is split into three grids. The removals happen before unitTrustAdapter is built
        // and before initGOInvestMenu checks mCurrentList for the unit trust section, so the rest
        // list holds neither bean.
        if (mCurrentList.contains(GOEMASBean)) {
            serviceOtherList.add(GOEMASBean)
            goldAdapter = ServiceAdapter(context, serviceOtherList)
            mCurrentList.remove(GOEMASBean)
        } else {
            goldAdapter = ServiceAdapter(context, serviceOtherList)
        }

        val shareAdapter = if (mCurrentList.contains(ETradeBean)) {
            mCurrentList.remove(ETradeBean)
            ServiceAdapter(context, arrayListOf(ETradeBean))
        } else {
            ServiceAdapter(context, arrayListOf())
        }

        val unitTrustAdapter = ServiceAdapter(context, mCurrentList)

        val dialog = Dialog(context, R.style.Dialog_FullScreen)
        dialog.setContentView(view)
        setMenuLayoutParam(view, context)
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCanceledOnTouchOutside(true)

        initGOInvestMenu(view, context, goldAdapter, shareAdapter, unitTrustAdapter)

        val clickListener = object : IServiceClickListener {
            override fun onItemClick(view: View, position: Int, serviceList: List<ServiceBean>) {
                // Indexes the clicked grid's own list, so the same listener serves all three
                // adapters.
                val bean = serviceList[position]
                val service = Search(
                    bean.name,
                    bean.moduleId,
                    bean.multilingualismId,
                    "drawer",
                    "CONSOLIDATED_GOINVEST"
                )
                bean.isShowCornerMark = false
                dialog.dismiss()
                EventBus.getDefault().post(service)
            }
        }

        val cdpBanner = view.findViewById<ImageView>(R.id.cdp_goInvest_banner)
        val cdpBannerView = view.findViewById<CardView>(R.id.cdp_goInvest_banner_view)

        // On failure both the image and its card are hidden; on success both are shown.
        CdpContentLoader.loadGoInvestDrawerBanner(
            view.findViewTreeLifecycleOwner(),
            object : ContentListCallback {
                override fun onFail(iapError: IAPError) {
                    cdpBanner.visibility = View.GONE
                    cdpBannerView.visibility = View.GONE
                }

                override fun onSuccess(cdpContentInfo: MutableList<CdpContentInfo>) {
                    // Only the first content item is used; its data string is parsed into
                    // HomeHighlightCdp for the image and the action link.
                    val cdpData = cdpContentInfo.first().data
                    val highlightCdp = fromJson<HomeHighlightCdp>(cdpData, HomeHighlightCdp::class.java)
                    ImageLoader.load(context, highlightCdp.imgLink)
                        .into(cdpBanner)
                    cdpBanner.visibility = View.VISIBLE
                    // A throttled click dismisses the menu, then opens the action link, with
                    // context cast to Activity.
                    ViewUtils.onThrottleClick(cdpBanner) {
                        dialog.dismiss()
                        WebViewMicroApp.splicingContainerTitleColorParameters(
                            context as Activity,
                            highlightCdp.actionLink
                        )
                    }
                    cdpBannerView.visibility = View.VISIBLE
                }
            }
        )

        goldAdapter.setOnItemClickListener(clickListener)
        shareAdapter.setOnItemClickListener(clickListener)
        unitTrustAdapter.setOnItemClickListener(clickListener)

        view.findViewById<View>(R.id.iv_service_menu_back).setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    private fun initGOInvestMenu(
        goInvestMenu: View,
        context: Context,
        goldAdapter: ServiceAdapter,
        shareAdapter: ServiceAdapter,
        unitTrustAdapter: ServiceAdapter
    ) {
        // ftv_menu_title is the menu title; ftv_service_menu_title below serves as the gold
        // subtitle in this layout.
        goInvestMenu.findViewById<FontTextView>(R.id.ftv_menu_title)?.let {
            setStrInMultilingual(
                it,
                "home.service.consolidatedGoinvest.title",
                "GOinvest"
            )
        }

        // topRows counts how many of the three sections have items, and the section subtitles are
        // shown only when more than one does.
        var topRows = 0

        // set up gold recycler view
        val rvTopService = initMenuRecyclerView(goInvestMenu, context, R.id.rv_service_menu_top, goldAdapter)
        val goldSize = goldAdapter.itemCount != 0
        rvTopService.visibility = goldSize.toVisibility()
        if (goldSize) {
            topRows++
        }

        // set up share recycler view
        val rvShareService = initMenuRecyclerView(goInvestMenu, context, R.id.rv_service_menu_share, shareAdapter)
        val shareSize = shareAdapter.itemCount > 0
        rvShareService.visibility = shareSize.toVisibility()
        if (shareSize) {
            topRows++
        }

        // set up unit trust recycler view
        val rvService = initMenuRecyclerView(goInvestMenu, context, R.id.rv_service_menu, unitTrustAdapter)
        // Checked against mCurrentList, which by now holds only the unit trust beans left after
        // the gold and share removals.
        val unitTrustSize = !mCurrentList.isNullOrEmpty()
        rvService.visibility = unitTrustSize.toVisibility()
        if (unitTrustSize) {
            topRows++
        }

        val ftvGoSubtitle = goInvestMenu.findViewById<FontTextView>(R.id.ftv_service_menu_title)
        val ftvShareSubtitle = goInvestMenu.findViewById<FontTextView>(R.id.ftv_service_menu_share_title)
        val ftvServiceSubtitle = goInvestMenu.findViewById<FontTextView>(R.id.ftv_service_menu_subtitle)
        setStrInMultilingual(
            ftvGoSubtitle,
            "home.service.consolidatedGoinvest.gold",
            R.string.home_go_invest_gold
        )
        setStrInMultilingual(
            ftvShareSubtitle,
            "homepage.service.shares",
            R.string.home_go_invest_share
        )
        setStrInMultilingual(
            ftvServiceSubtitle,
            "home.service.consolidatedGoinvest.unitTrust",
            R.string.home_go_invest_unit_trust
        )
        // Example: gold and unit trust present gives topRows 2, so those two subtitles show and
        // the share one is hidden; unit trust alone gives 1, and all subtitles are hidden.
        if (topRows > 1) {
            ftvGoSubtitle.visibility = goldSize.toVisibility()
            ftvShareSubtitle.visibility = shareSize.toVisibility()
            ftvServiceSubtitle.visibility = unitTrustSize.toVisibility()
        } else {
            ftvGoSubtitle.visibility = View.GONE
            ftvShareSubtitle.visibility = View.GONE
            ftvServiceSubtitle.visibility = View.GONE
        }
    }

    /**
     * 更新 Home Service 的 Corner Mark
     */
    fun updateServiceCdpMark(cdpCornerMark: CdpCornerMark) {
        // Nothing happens when no bean matches the name; otherwise the corner mark fields are set
        // on the bean the mapping table returns.
        val bean = HomeMappingTable.getHomeServiceBeanByTagOrID(cdpCornerMark.name)
        bean?.isShowCornerMark = true
        bean?.cornerMarkText = cdpCornerMark.text
        bean?.contentId = cdpCornerMark.contentId
        bean?.cornermarkType = cdpCornerMark.type
    }

    /**
     * 更新 Home Service 的 Corner Mark
     */
    fun updateServiceCdpMark(cdpCornerMark: CdpCornerMark, service: ServiceBean) {
        // Sets the same fields as the lookup overload, directly on the given bean.
        service.isShowCornerMark = true
        service.cornerMarkText = cdpCornerMark.text
        service.contentId = cdpCornerMark.contentId
        service.cornermarkType = cdpCornerMark.type
    }

    /**
     * 更新 Home Service 的 Icon 与动画
     */
    fun updateServiceIconAndAnimate(ani: AnimateAndIcon): ServiceBean? {
        // Returns null when no bean matches, so callers can tell that nothing was updated.
        val bean = HomeMappingTable.getHomeServiceBeanByTagOrID(ani.name) ?: return null
        // Animation is on only for a non-blank URL, and imageUrl is replaced either way.
        bean.isAnimating = !ani.animationUrl.isBlank()
        bean.animationUrl = ani.animationUrl
        bean.imageUrl = ani.imageUrl
        return bean
    }
}
