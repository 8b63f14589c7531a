/*
 * Shows the P2P transfer contact picker: a search box with a country-code dropdown, a
 * pull-to-refresh list of contacts, favourites and recent transfers, a balance line and optional
 * banners. Loading is driven by the presenter, which is built lazily and attached in onCreate. Its
 * liveTransferResult is observed only between onResume and onPause; each value replaces result and
 * refills the adapter. Typing or choosing a country code refilters the adapter, and its
 * FilterListener then calls updateContent to switch between the list, a "type a number" row and a
 * "not in contacts" message. Tapping a contact or Next verifies the number through the presenter
 * and ends in onConfirmSelect. selectContactView is the host activity when it implements
 * ISelectContactView, otherwise this fragment, and it decides several behaviours.
 */
package my.com.dorrevia.funding.transfers.p2p

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.InputType
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.Group
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import androidx.lifecycle.flowWithLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torlador.uikitsdk.view.DropDown
import com.torlador.uikitsdk.view.FontTextView
import com.torlador.uikitsdk.view.RefreshLoading
import com.torlador.uikitsdk.view.TButton
import com.torlador.uikitsdk.view.TNGDInput
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import dagger.hilt.android.AndroidEntryPoint
import app.dialog.DialogHelper
import java.io.Serializable
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.AMCSConfig
import my.com.dorrevia.common.aliservice.amcs.HideBalanceAmcsCenter
import my.com.dorrevia.common.aliservice.cdp.CdpWrapView
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.dialogs.LimitDialogProvider
import my.com.dorrevia.common.internal.ViewUtils
import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.common.util.HeaderPurposeListener
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.SpanStringUtils
import my.com.dorrevia.common.util.StringUtils
import my.com.dorrevia.common.util.isAtLeastTiramisu
import my.com.dorrevia.common.util.navigateTngAppDetailPage
import my.com.dorrevia.common.util.ext.toVisibility
import my.com.dorrevia.common.view.ILoadingFragment
import my.com.dorrevia.common.view.PermissionListener
import my.com.dorrevia.common.view.RuntimePermissions
import my.com.dorrevia.common.fund.TngAmount
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.storage.IBalanceObservable
import my.com.dorrevia.funding.storage.IFundingStorage
import my.com.dorrevia.funding.transfer.model.PayeeInfo
import my.com.dorrevia.funding.transfer.model.ReceiverInfo
import my.com.dorrevia.funding.transfers.ITransferWalletFragment
import my.com.dorrevia.funding.transfers.TransferBalanceHelper
import my.com.dorrevia.funding.transfers.i18n.TransferKey
import my.com.dorrevia.funding.transfers.P2pTransferWalletEntryPointArgs
import my.com.dorrevia.funding.transfers.TransferViewModel
import my.com.dorrevia.funding.transfers.dialogs.ContactNotRegisteredDialog
import my.com.dorrevia.funding.transfers.dialogs.InviteUserDialog
import my.com.dorrevia.funding.transfers.dialogs.RiskCheckFailDialog
import my.com.dorrevia.funding.transfers.dialogs.TransferGoplusTutorialDialog
import my.com.dorrevia.funding.transfers.dialogs.trackers.TransferWalletSpmTracker
import my.com.dorrevia.funding.transfers.favourite.OnItemChildClickListener
import my.com.dorrevia.funding.transfers.favourite.P2PListActivity
import my.com.dorrevia.funding.transfers.favourite.PageState
import my.com.dorrevia.funding.transfers.p2p.banner.IP2pBannerClickListener
import my.com.dorrevia.funding.transfers.p2p.contract.ISelectContactView
import my.com.dorrevia.funding.transfers.p2p.contract.TransferWalletView
import my.com.dorrevia.funding.transfers.p2p.db.RecentTransferDao
import my.com.dorrevia.funding.transfers.p2p.debug.RecentTransfersDebugHelper
import my.com.dorrevia.funding.transfers.p2p.model.P2pTransferWalletEntryPoint
import my.com.dorrevia.funding.transfers.p2p.model.RecentTransferUser
import my.com.dorrevia.funding.transfers.p2p.model.TransferContactSelectionBean
import my.com.dorrevia.funding.transfers.p2p.model.TransferGroupItemDecoration
import my.com.dorrevia.funding.transfers.p2p.model.TransferListResult
import my.com.dorrevia.funding.transfers.pages.receive.banner.ReceiveBannerConfigFactory
import my.com.dorrevia.common.aliservice.storage.StorageHelper

/**
 * P2P 转账页面 Fragment
 */
@AndroidEntryPoint
class TransferWalletFragment : Hilt_TransferWalletFragment(), TransferWalletView,
    ITransferWalletFragment, ISelectContactView,
    IP2pBannerClickListener {
    /**
     * Backing value for canLoad. Its setter writes it only once the fragment is resumed, so until
     * then reads return the old value.
     */
    internal var mCanLoad = false

    /** cdp 是否已初始化 */
    internal var cdpInit = false

    /** 监听余额 */
    @Inject
    lateinit var balanceObservable: IBalanceObservable

    /**
     * Injected before onCreate and passed into the lazily built presenter, so the presenter must
     * not be touched earlier.
     */
    @Inject
    lateinit var recentTransferDao: RecentTransferDao

    private var dropCountryCode: DropDown? = null
    private var transferInputContact: ViewGroup? = null
    private var transferSearchNameFail: ViewGroup? = null
    private var txtSearchFilter: TNGDInput? = null
    private var tapNextButtonText: FontTextView? = null
    private var refreshWrapper: RefreshLayout? = null
    private var refreshLoading: RefreshLoading? = null
    private var mRefreshHeader: LinearLayout? = null
    private var searchPhoneNumber: FontTextView? = null
    private var transferEditText: EditText? = null
    /**
     * Makes loadContacts request the contact permission only once per fragment instance. It is
     * cleared before the request starts, so a second call during a pending request does nothing.
     */
    private var isFirstTime = true
    private var contactNotFoundTv: FontTextView? = null

    private var tvSearchNameFail: FontTextView? = null
    private var transferContactView: View? = null
    private var transferContactViewStub: ViewStub? = null
    private var groupContactSync: Group? = null
    private var txtContactSyncTitle: FontTextView? = null
    private var txtContactSyncMessage: FontTextView? = null
    private lateinit var imageEmpty: ImageView
    private var btnContactSyncMessage: TButton? = null
    private var btTransferSearch: TButton? = null
    private var mobileCountryCode: String? = null
    internal var normalCdp: CdpWrapView? = null
    private var transferRecyclerList: RecyclerView? = null
    internal var txtTransferToUp: FontTextView? = null
    private var flTBalance: ViewGroup? = null
    /**
     * Built on first use in initRecycler, which needs selectContactView to be set in onCreateView
     * first. The flag is read once at build time, so later changes on the host are ignored.
     */
    private val transferContactAdapter: TransferContactAdapter by lazy {
        TransferContactAdapter(selectContactView.isShowRecentSeeAllCta)
    }

    /**
     * Last text typed in the search box. It is restored from the "SearchFilter" state key and
     * reapplied on every resume and every new result.
     */
    private var textFilter: String? = null
    /**
     * Result of the last permission request. Together with result.contacts it decides whether the
     * sync prompt or the balance row is shown.
     */
    private var hasContactPermission = false
    /**
     * Latest value from liveTransferResult. onActivityResult also rewrites its contacts when
     * favourites come back from P2PListActivity.
     */
    private var result: TransferListResult = TransferListResult()

    private val spmTracker = TransferWalletSpmTracker(this)

    /**
     * Lazy, so recentTransferDao is read only when onCreate first touches the presenter.
     */
    private val presenter: TransferWalletPresenterImpl by lazy {
        providePresenter(TransferWalletPresenterImpl(recentTransferDao = recentTransferDao))
    }

    /**
     * Removes only one leading "+"; for example "+60" becomes "60", while "60" and "" come back
     * unchanged.
     */
    private fun filterPlusString(contents: String): String {
        var content = contents
        val length = content.length
        if (length > 0 && content.startsWith("+")) {
            content = content.substring(1, length)
        }
        return content
    }

    /**
     * 根据国籍获取默认国际区号
     *
     * @return String：不含 "+" 的国际区号
     */
    private fun getMobileCountryCode(): String {
        // A nationality of "SGP" selects the sg country-code resource; any other value, including
        // null, falls back to the my resource.
        val mobileCountryCode = if (AMCSConfig.getNationality() == "SGP") {
            getString(R.string.user_transfer_sg_country_code)
        } else {
            getString(R.string.user_transfer_my_country_code)
        }
        // The result is stored in mobileCountryCode without "+". The dropdown label and the search
        // string add or drop it themselves.
        return filterPlusString(mobileCountryCode)
    }

    /**
     * 搜索框右侧的按钮
     *
     * @param isShowRefresh：true显示刷新按钮；false显示清空按钮
     */
    private fun getSearchFilterRightButton(isShowRefresh: Boolean): Drawable? {
        // Returns null when the fragment is detached, leaving the input with no right icon.
        return activity?.let {
            ContextCompat.getDrawable(
                it,
                if (isShowRefresh) {
                    R.drawable.ic_refresh
                } else {
                    R.drawable.ic_remove
                }
            )
        }
    }

    /**
     * Records the permission result and refreshes the sync/balance rows before the load, so the
     * empty-state prompt already matches the new permission.
     */
    private fun handleLoadContactPermission(
        permissionSuccess: Boolean,
        forceLoadContact: Boolean = false,
        useLoadingDialog: Boolean = true
    ) {
        hasContactPermission = permissionSuccess
        updateViewBannerVisibility()
        // The first two flags are always opposite: a load runs either with the loading dialog or,
        // as for pull-to-refresh and Sync now, without it.
        presenter.loadContacts(
            LoadContactParam(
                useLoadingDialog,
                !useLoadingDialog,
                permissionSuccess,
                forceLoadContact
            ), selectContactView.isLoadFavouriteContact
        ) {
            // Callback the presenter can use to fetch recent transfers through selectContactView.
            // The list also goes to the debug helper, which onCreate switches off.
            selectContactView.loadRecentContact().also {
                RecentTransfersDebugHelper.showDebugDialog(mHostActivity, it)
            }
        }
    }

    private fun initEditText() {
        // This text is overwritten in initString, which runs after initView, so the
        // "tap_next_button" key ends up on screen.
        tapNextButtonText?.text =
            SpannableString(
                translate(
                    "transfer.transfer.label.tap_next_to_transder",
                    R.string.tapnext
                )
            )
        transferEditText = txtSearchFilter?.centerEditText
        initInputSearch()
        txtSearchFilter?.apply {
            addFlag(TNGDInput.FLAG_RIGHT_ICON_VISIBILITY)
            setInputText(textFilter)
            // One icon does two jobs. With an empty box it reloads contacts (the refresh icon from
            // getSearchFilterRightButton); otherwise it clears the text. Clearing fires the text
            // watcher, which refilters with "".
            setRightIconListener {
                if (transferEditText?.text.isNullOrEmpty()) {
                    spmTracker.refreshClick()
                    queryLocalPhoneContacts()
                } else {
                    spmTracker.clearClick()
                    transferEditText?.setText("")
                }
            }
            setOnFocusChangeListener { view, hasFocus ->
                if (hasFocus) {
                    spmTracker.searchClick()
                }
            }
            // Every change is remembered in textFilter and refilters using the currently selected
            // country code.
            setTextWatcher {
                textFilter = it
                onFilterTextChanged(mobileCountryCode ?: "", it)
            }
        }
    }

    /**
     * Runs on view creation and after each new result. With no contacts the box accepts only
     * digits up to PHONE_NUMBER_MAX (15); once contacts exist it takes free text so names can be
     * searched.
     */
    private fun initInputSearch() {
        if (result.contacts.isEmpty()) {
            transferEditText?.inputType = InputType.TYPE_CLASS_NUMBER
            txtSearchFilter?.setLabel(
                translate(
                    "transfer.transfer.input.assist_text.who",
                    R.string.transfer_who_to_transfer
                ),
                false
            )
            txtSearchFilter?.setInputCount(PHONE_NUMBER_MAX)
        } else {
            transferEditText?.inputType = InputType.TYPE_CLASS_TEXT
            txtSearchFilter?.setLabel(
                translate(
                    "transfer.transfer.input.placeholder_new.name",
                    R.string.transfer_enter_name_or_phone
                ), false
            )
            txtSearchFilter?.setInputCount(0)
        }
    }

    /**
     * Shown instead of the fail callback when contacts permission is denied and Android no longer
     * offers a rationale. Its positive button opens the app's system detail page.
     */
    private fun initPermissionDeniedError() {
        DialogHelper.show(
            requireActivity(),
            translate("transfer.contact_permission.title", R.string.contacts_permission_dialog_title),
            translate("transfer.contact_permission.message", R.string.contacts_permission_dialog_message),
            translate("transfer.contact_permission.ok", my.com.dorrevia.common.R.string.common_btn_settings),
            translate("transfer.contact_permission.cancel", my.com.dorrevia.common.R.string.common_btn_cancel),
            { _, _ ->
                requireActivity().navigateTngAppDetailPage()
            },
            null,
            false
        )
    }

    private fun initRecycler() {
        // Called by the adapter after each performFilter. The decoration gets the new grouping,
        // and updateContent switches the empty, number and name-fail views.
        transferContactAdapter.setDataFilterListener(object : FilterListener {
            override fun dataFiltered(
                filterCountryCode: String,
                filterString: String,
                mode: Int,
                data: List<TransferContactSelectionBean>
            ) {
                recyclerViewDecoration.setGroupList(data)
                updateContent(filterCountryCode, filterString, mode)
            }
        })
        transferContactAdapter.mOnClickListener = (object : OnItemClickListener {
            // Tapping a contact only starts verification. The transfer itself begins when the
            // presenter reports back through onTransferVerify.
            override fun onItemClick(v: View?, contactSelectionBean: TransferContactSelectionBean) {
                LogUtils.d("TransferWalletFragment: onItemClick: $contactSelectionBean")
                if (selectContactView.verifyUserBeforeNameEnquiry(contactSelectionBean.mobileNumber)) {
                    presenter.transferVerifyUser(contactSelectionBean.mobileNumber, contactSelectionBean)
                }
            }
        })
        transferContactAdapter.mOnItemChildClickListener = (object : OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: RecyclerView.Adapter<*>,
                view: View,
                position: Int
            ) {
                // position indexes filteredList, the list the adapter is showing. A "Favourite"
                // header opens the favourites editor for a result, which onActivityResult handles.
                if (transferContactAdapter.filteredList[position].groupId == "Favourite") {
                    startActivityForResult(Intent(requireActivity(), P2PListActivity::class.java).apply {
                        putExtra("pageType", "Favourite")
                        putExtra("pageState", PageState.PREVIEW)
                    }, 1)
                } else {
                    // Any other group opens the recent list with a copy of the presenter's
                    // viewAllList, or null when it has none.
                    P2PListActivity.start(
                        requireActivity(),
                        "Recent",
                        PageState.PREVIEW,
                        p2pRecentList = presenter.viewAllList?.let { ArrayList(it) }
                    )
                }
            }
        })
        transferContactAdapter.bannerListener = (object : GoplusBannerListener {
            override fun onBannerCloseClick() {
                // The closed state is persisted before refreshing, so updateGoPlusBannerVisibility
                // reads true and hides the banner.
                fundingStorage.transferGoPlusLearnMoreClosed = true
                updateGoPlusBannerVisibility()
            }

            override fun onBannerLearnMoreClick() {
                showTntFaqPage()
            }
        })
        transferContactAdapter.p2pBannerListener = this@TransferWalletFragment
        transferRecyclerList?.layoutManager =
            LinearLayoutManager(activity)
        transferRecyclerList?.adapter = transferContactAdapter
        transferRecyclerList?.addItemDecoration(recyclerViewDecoration)
    }

    /**
     * Lazy because requireContext() fails before attach. Its first use is in initRecycler, during
     * onCreateView.
     */
    private val recyclerViewDecoration by lazy {
        TransferGroupItemDecoration<TransferContactSelectionBean>(
            requireContext()
        )
    }

    private fun initRefreshWrapper() {
        refreshWrapper?.setEnableRefresh(true)
        // Pull-to-refresh reloads contacts without the loading dialog, so the pull header acts as
        // the progress indicator.
        refreshWrapper?.setOnRefreshListener {
            queryLocalPhoneContacts(false)
        }
        refreshWrapper?.setOnMultiListener(object : HeaderPurposeListener(mRefreshHeader) {
            override fun onHeaderMoving(
                header: RefreshHeader,
                isDragging: Boolean,
                percent: Float,
                offset: Int,
                headerHeight: Int,
                extendHeight: Int
            ) {
                super.onHeaderMoving(
                    header,
                    isDragging,
                    percent,
                    offset,
                    headerHeight,
                    extendHeight
                )
                // The loading indicator is shown only once the pull exceeds
                // `REFRESH_PULL_THRESHOLD` (10), not for every small drag.
                if (offset > REFRESH_PULL_THRESHOLD) {
                    showPullToRefreshView()
                }
            }
        })
    }

    /**
     * Fills the empty-state texts from selectContactView, so a host activity can supply its own
     * copy and image.
     */
    private fun initString() {
        imageEmpty.setImageResource(selectContactView.emptyListImageResource())
        txtContactSyncTitle?.text = selectContactView.emptyListTitle()
        txtContactSyncMessage?.text = selectContactView.emptyListMsg()
        btnContactSyncMessage?.text =
            translate("transfer.sync.contacts.cta", R.string.fund_sync_now)
        if (selectContactView.isShowBalance) {
            // Collects only while the view is resumed. distinctUntilChanged skips repeated
            // balances, and collectLatest drops stale work. When hiding is enabled the may-null
            // flow is used, and a null balance sets null text.
            viewLifecycleOwner.lifecycleScope.launch {
                val balanceFlow = if (HideBalanceAmcsCenter.isEnable()) {
                    balanceObservable.tBalanceMayNullFlow
                } else {
                    balanceObservable.tBalanceFlow
                }
                balanceFlow.flowWithLifecycle(
                    viewLifecycleOwner.lifecycle,
                    Lifecycle.State.RESUMED
                ).distinctUntilChanged().collectLatest { balance ->
                    txtTransferToUp?.text = balance?.toString()
                }
            }
        }
        tapNextButtonText?.text =
            translate(
                "transfer.transfer.label.tap_next_button",
                R.string.tapnext
            )
        btTransferSearch?.text = translate("p2p_money.button.next", R.string.bignext)
        contactNotFoundTv?.text =
            translate("transfer.transfer.label.contact_not_found", R.string.contact_not_found)
    }

    /**
     * Order matters: the edit text must exist before the refresh wrapper and list are wired, and
     * showBanner relies on the adapter and decoration that initRecycler has just attached.
     */
    private fun initView() {
        dropCountryCode?.setCenterContent("+$mobileCountryCode")
        initEditText()
        initRefreshWrapper()
        initRecycler()
        showBanner()
        // Throttled clicks keep a double tap from starting two verifications or opening two
        // dialogs.
        btTransferSearch?.let {
            ViewUtils.onThrottleClick(it) {
                onSearchBtnClick()
            }
        }
        dropCountryCode?.let {
            ViewUtils.onThrottleClick(it) {
                showMobileCodeDialog()
            }
        }
        btnContactSyncMessage?.let {
            ViewUtils.onThrottleClick(it) {
                queryLocalPhoneContacts(false)
            }
        }
        txtTransferToUp?.let {
            ViewUtils.onThrottleClick(it) {
                onTntDetailClick(requireActivity())
            }
        }
    }

    /**
     * Runs only when all three hold: the first attempt, canLoad set by the host, and resumed. It
     * is called from both onResume and the canLoad setter, so whichever comes last does the load.
     */
    internal fun loadContacts() {
        if (isFirstTime && canLoad && isResumed) {
            isFirstTime = false
            // On first load a granted permission forces a contact reload, while a refusal loads
            // without forcing. A later manual refresh always forces.
            requestReadContactPermission(
                successCallback = {
                    handleLoadContactPermission(true, true)
                },
                failCallback = {
                    handleLoadContactPermission(false)
                })
        }
    }

    private fun onFilterTextChanged(countryCode: String, filter: String) {
        // The adapter and drawables need an activity, so nothing happens while detached.
        activity ?: return
        txtSearchFilter?.setRightIcon(getSearchFilterRightButton(filter.isEmpty()))
        // The mode comes from the stored textFilter, not from the filter argument. The two match
        // when called from the watcher and onResume.
        val filterMode = if (StringUtils.isNumeric(textFilter)) NUMBER else TEXT
        var filterString: String = filter
        if (filterMode == NUMBER) {
            // In number mode the Next button is enabled and the number is cut to 15 characters;
            // for example 18 digits keep only their first 15.
            filterString = filterPlusString(filterString)
            btTransferSearch?.isEnabled = true
            if (filterString.length > PHONE_NUMBER_MAX) {
                filterString = filterString.substring(0, PHONE_NUMBER_MAX)
            }
        }
        // All three filter inputs are set before performFilter, which then calls back dataFiltered
        // and updateContent.
        transferContactAdapter.filterCountryCode = countryCode
        transferContactAdapter.filterMode = filterMode
        transferContactAdapter.filterString = filterString
        transferContactAdapter.performFilter()
    }

    private fun onSearchBtnClick() {
        spmTracker.apply {
            searchInput()
            nextClick()
        }
        // The country code is stored without "+", so filterPlusString only changes the string when
        // the code itself starts with "+". For example code "60" with input "0123456789" gives
        // "600123456789", 12 characters, which goes on to verification.
        var searchContacts = "$mobileCountryCode${txtSearchFilter?.inputText}"
        searchContacts = filterPlusString(searchContacts)
        // Only an overlong number is rejected here, with a toast; anything of 15 characters or
        // fewer goes on to verification.
        if (searchContacts.length > PHONE_NUMBER_MAX) {
            showToast(
                translate(
                    "p2p.input_phone.invalid_tips",
                    R.string.registerphonelength
                )
            )
        } else {
            // The host activity can veto the number. This fragment's own implementation accepts
            // every number.
            if (selectContactView.verifyUserBeforeNameEnquiry(searchContacts)) {
                presenter.transferVerifyUser(searchContacts, null)
            }
        }
    }

    /**
     * Used by the refresh icon, pull-to-refresh and Sync now. All of them force a reload whether
     * permission is granted or not.
     */
    private fun queryLocalPhoneContacts(useLoadingDialog: Boolean = true) {
        requestReadContactPermission(successCallback = {
            handleLoadContactPermission(true, true, useLoadingDialog)
        }, failCallback = {
            handleLoadContactPermission(false, true, useLoadingDialog)
        })
    }

    /**
     * When the fragment is detached neither callback runs, so the caller gets no result.
     */
    private fun queryReadContactPermission(successCallback: () -> Unit, failCallback: (() -> Unit)?) {
        activity?.let {
            RuntimePermissions.compatRequestPermissions(
                it,
                arrayOf(Manifest.permission.READ_CONTACTS),
                object : PermissionListener {
                    override fun onAllGranted() {
                        successCallback()
                    }

                    @Deprecated("Will be removed soon! Use granted/denied/temporaryDenied/permanentDenied methods instead")
                    override fun onDeniedOccur(
                        granted: Array<String>,
                        denied: Array<String>,
                        permanentDenied: Array<String>
                    ) {
                        // When Android would not show a rationale for a denied READ_CONTACTS (the
                        // user chose not to be asked again), the settings dialog replaces the fail
                        // callback, and return skips it.
                        for (f in denied) {
                            if (Manifest.permission.READ_CONTACTS == f && !ActivityCompat.shouldShowRequestPermissionRationale(
                                    this@TransferWalletFragment.requireActivity(),
                                    Manifest.permission.READ_CONTACTS
                                )
                            ) {
                                initPermissionDeniedError()
                                return
                            }
                        }
                        failCallback?.invoke()
                    }
                })
        }
    }

    private fun requestReadContactPermission(successCallback: () -> Unit, failCallback: (() -> Unit)? = null) {
        queryReadContactPermission(successCallback, failCallback)
    }

    /**
     * Hosts that turn off banners and CDP skip both banners. Otherwise an enabled "KEY_P2P_SELLER"
     * config forces the top banner on, ignoring the GoPlus closed flag.
     */
    private fun showBanner() {
        if (!selectContactView.isShowBannerAndCdp) {
            return
        }
        if (ReceiveBannerConfigFactory.checkEnable("KEY_P2P_SELLER")) {
            updateBannerVisibility(true)
        } else {
            updateGoPlusBannerVisibility()
        }
    }

    internal fun showGoplusTutorialIfNeeded() {
        // Shown at most once. The stored flag is written before the dialog appears, so a second
        // call while it is open does not show it again.
        if (selectContactView.isShowBannerAndCdp && canLoad && isResumed && !StorageHelper.getBoolean(
                "p2p_goplus_tutorial_shown",
                false
            )
        ) {
            val goplusNum = StorageHelper.getString(requireActivity(), "goplus_activated", "0")
            // Only a stored "goplus_activated" value of 6 shows the tutorial; any other number
            // leaves the shown flag unset so a later call can check again.
            if (goplusNum.toInt() == 6) {
                StorageHelper.putBoolean("p2p_goplus_tutorial_shown", true)
                val transferGoPlusTutorialDialog = TransferGoplusTutorialDialog.newInstance()
                transferGoPlusTutorialDialog.listener = (object :
                    TransferGoplusTutorialDialog.TransferGoplusTutorialListener {
                    override fun onDismiss(dialog: TransferGoplusTutorialDialog) {
                        LogUtils.i("onDismiss")
                    }

                    override fun onLinkClick(dialog: TransferGoplusTutorialDialog) {
                        // The page is opened only while the fragment is at least CREATED. The
                        // dialog is dismissed either way, allowing state loss.
                        if (this@TransferWalletFragment.lifecycle.currentState.isAtLeast(
                                Lifecycle.State.CREATED
                            )) {
                            WebViewMicroApp.splicingContainerTitleColorParameters(
                                this@TransferWalletFragment.activity,
                                ClientHelper.getTngBuildConfig().goPlusTutorialUrl
                            )
                        }
                        dialog.dismissAllowingStateLoss()
                    }
                })
                transferGoPlusTutorialDialog.show(childFragmentManager, "")
            }
        }
    }

    /**
     * Preselects the first array entry whose text contains the current code, or none (-1) when
     * nothing matches. Because the match is a substring test, the first hit wins.
     */
    private fun showMobileCodeDialog() {
        val list: MutableList<String> = ArrayList()
        val strings =
            resources.getStringArray(R.array.mobile_code)
        list.addAll(strings)
        var index = -1
        for (i in list.indices) {
            if (list[i].contains(mobileCountryCode ?: "")) {
                index = i
                break
            }
        }
        DialogHelper.show(
            activity,
            translate(
                "country_code.popup.title.country_code",
                R.string.country_code
            ),
            translate(
                "login.popup.button.ok",
                R.string.service_dialog_ok
            ),
            translate("login.popup.button.cancel",
                R.string.service_dialog_cancel
            ),
            list,
            index,
            { _, _, _, value1 ->
                if (value1 != null) {
                    // Only the digits of the chosen entry are kept. They update the "+code" label
                    // and mobileCountryCode, and the current text is refiltered so the results
                    // follow the new code at once.
                    val extractDigits = StringUtils.filterNumber(value1.toString())
                    dropCountryCode?.setCenterContent("+$extractDigits")
                    mobileCountryCode = extractDigits
                    val filter = transferEditText?.text?.toString() ?: ""
                    onFilterTextChanged(extractDigits, filter)
                }
                false
            }, true
        )
    }

    /**
     * Shared by the pull gesture past REFRESH_PULL_THRESHOLD and by showPullRefresh(true) from
     * loads without a dialog.
     */
    private fun showPullToRefreshView() {
        refreshLoading?.setText(
            translate(
                "base.network.loading",
                my.com.dorrevia.ewallet.library.ui.R.string.LoadingTxt__
            )
        )
        refreshLoading?.startAnim()
        mRefreshHeader?.visibility = View.VISIBLE
    }

    private fun showTntFaqPage() {
        WebViewMicroApp.splicingContainerTitleColorParameters(
            activity, ClientHelper.getTngBuildConfig().tntFaqUrl
        )
    }

    /**
     * Copies the verified contact into a ReceiverInfo with transfer type "normal". tngUserId fills
     * both the receiver id and the payee user id.
     */
    private fun transferTo(contactBean: TransferContactSelectionBean) {
        val receiverInfo = with(contactBean) {
            ReceiverInfo().also {
                it.transferType = "normal"
                it.tnguserId = tngUserId
                it.tngloginId = tngLoginId
                it.localName = localName
                it.payeeInfo = PayeeInfo().also { p ->
                    p.countryCode = countryCode
                    p.userId = tngUserId
                    p.userName = tngName
                    p.mobileNo = tngPhone
                }
                it.hideMobileNumber = hideMobileNumber
                it.groupId = groupId
                it.nickName = nickName
            }
        }
        // Goes through selectContactView, so a host activity can take the receiver itself.
        // Otherwise this fragment's onConfirmSelect starts the P2P transfer.
        selectContactView.onConfirmSelect(this@TransferWalletFragment, receiverInfo)
    }

    /**
     * 更新 P2P 顶部 Banner 的显示
     *
     * @param showBanner 是否显示 P2P 页面顶部的 Banner
     */
    private fun updateBannerVisibility(showBanner: Boolean) {
        // The adapter and the group decoration must agree on whether a banner row exists, so both
        // are always set together.
        transferContactAdapter.showGoplusBanner = showBanner
        recyclerViewDecoration.hasBanner = showBanner
    }

    /**
     * Visibility rules: any match shows the list. No match with empty text also shows the list. No
     * match with text shows the "type a number" row in NUMBER mode or the "not in contacts" row in
     * TEXT mode. Any other mode only hides the list.
     */
    private fun updateContent(filterCountryCode: String, filterContent: String, type: Int) {
        //显示搜索内容
        if (transferContactAdapter.filteredList.isNotEmpty()) {//存在联系人
            transferInputContact?.visibility = View.GONE
            transferSearchNameFail?.visibility = View.GONE
            transferContactView?.visibility = View.VISIBLE
        } else {
            if (filterContent.isNotEmpty()) {
                when (type) {
                    NUMBER -> {
                        transferInputContact?.visibility = View.VISIBLE
                        transferSearchNameFail?.visibility = View.GONE
                    }
                    TEXT -> {
                        transferInputContact?.visibility = View.GONE
                        transferSearchNameFail?.visibility = View.VISIBLE
                    }
                    else -> {
                    }
                }
                transferContactView?.visibility = View.GONE
            } else {
                transferInputContact?.visibility = View.GONE
                transferSearchNameFail?.visibility = View.GONE
                transferContactView?.visibility = View.VISIBLE
            }
        }
        // Runs after the switch so the list and sync prompt also follow result.contacts.
        updateViewBannerVisibility()

        //设置电话号码
        if (transferInputContact?.visibility == View.VISIBLE) {
            // The typed number is shown with the country code, for example code "60" with "0123".
            // The code passes through filterPlusString so a leading "+" is removed first.
            val phone = StringUtils.getFormatPhone(
                filterPlusString(filterCountryCode),
                filterContent
            )
            searchPhoneNumber?.text = phone
        }

        //名字匹配失败
        if (transferSearchNameFail?.visibility == View.VISIBLE) {
            // The typed text, for example "abc", is inserted into the translated template and
            // shown in bold.
            val phoneTemplate = TNGLangPlaceHolderBuilder(filterContent)
                .build(translate("transfer.transfer.label.not_in_contact", R.string.is_not_in_your_contact_list))
            tvSearchNameFail?.text = SpanStringUtils.setTextBold(phoneTemplate, filterContent)
        }
    }

    /**
     * 根据 GO+ Banner 是否被关闭，更新 P2P 页面顶部的 Banner 显示
     */
    private fun updateGoPlusBannerVisibility() {
        // The banner stays visible until its close button has been persisted through
        // fundingStorage.
        val show = !fundingStorage.transferGoPlusLearnMoreClosed
        updateBannerVisibility(show)
    }

    private fun updateViewBannerVisibility() {
        // The sync prompt appears only when permission is missing and no contacts are loaded. The
        // balance row takes the opposite state, and only for hosts that show balance.
        val isEmptyContacts = !hasContactPermission && result.contacts.isEmpty()
        groupContactSync?.visibility = isEmptyContacts.toVisibility()
        btnContactSyncMessage?.visibility = isEmptyContacts.toVisibility()
        flTBalance?.visibility =
            if (selectContactView.isShowBalance) isEmptyContacts.not().toVisibility() else View.GONE
        // The list is hidden whenever result has no contacts, even though updateContent may have
        // made its container visible.
        transferRecyclerList?.visibility = result.contacts.isNotEmpty().toVisibility()
    }

    /**
     * Used by initString when this fragment is its own selectContactView.
     */
    override fun emptyListImageResource(): Int = R.drawable.fund_transfer_sync_contact

    override fun emptyListTitle(): String =
        translate(TransferKey.SYNC_CONTACT_TITLE, R.string.transfer_sync_contact)

    /**
     * The P2P page itself lets every number through to the name enquiry; a host screen that
     * implements ISelectContactView may refuse some.
     */
    override fun verifyUserBeforeNameEnquiry(mobile: String): Boolean = true

    /**
     * "Transfer up to" text; the amount is in cents, and a hidden balance shows as "----".
     */
    override fun getTransferBalanceCopyWriting(amount: Int, isExist: Boolean): String =
        TransferBalanceHelper.buildBalanceCopy(this, TngAmount(amount), isExist)

    override fun onTntDetailClick(activity: Activity) {
        TransferBalanceHelper.openTntDetails(this, activity)
    }

    override fun emptyListMsg(): String {
        return translate(
            "transfer.sync.contacts.content",
            R.string.fund_transfer_sync_contact_to_transfer
        )
    }

    /**
     * 获取最近转账的联系人列表
     */
    override suspend fun loadRecentContact(): List<RecentTransferUser> {
        // The presenter may return null; it is turned into an empty list.
        return presenter.loadTransferRecent().orEmpty()
    }

    /**
     * This fragment's own answers for selectContactView; a host activity that implements
     * ISelectContactView replaces them.
     */
    override val isLoadFavouriteContact: Boolean
        get() = true

    override val isShowBalance: Boolean
        get() = true

    override val isShowBannerAndCdp: Boolean
        get() = true

    override val isShowRecentSeeAllCta: Boolean
        get() = true

    /**
     * Checks only resultCode 2 and non-null data, not the request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (data != null && resultCode == 2) {
            val favoriteData =
                if (isAtLeastTiramisu()) {
                    data.getSerializableExtra(
                        "EXTRA_FAVOURITE_DATA",
                        Serializable::class.java
                    )
                } else {
                    data.getSerializableExtra("EXTRA_FAVOURITE_DATA")
                }
            // A value that is not a List gives null, and nothing changes.
            val favouriteList = favoriteData as? List<TransferContactSelectionBean>
            favouriteList?.forEach { it.groupId = "Favourite" }

            // 使用最新的favourite list替换当前显示的列表
            favouriteList?.apply {
                // Existing favourites are dropped and the returned ones go to the front. For
                // example [F1, R1, R2] with [F2] returned becomes [F2, R1, R2]; the presenter and
                // adapter get the same data.
                result.contacts =
                    result.contacts
                        .filter { it.groupId != "Favourite" }
                        .toMutableList()
                        .also { input ->
                            input.addAll(0, this)
                        }
                presenter.favouriteList = favouriteList
                transferContactAdapter.updateData(result.contacts)
            }
        }
    }

    /**
     * Hides the banner for this view only; unlike the GoPlus close, nothing is persisted.
     */
    override fun onBannerClose() {
        updateBannerVisibility(false)
    }

    override fun onConfirmSelect(fragment: Fragment, receiverInfo: ReceiverInfo) {
        // Requires the host to be an AppCompatActivity, because the cast is unchecked at this
        // point.
        P2pTransferWalletEntryPoint(requireActivity() as AppCompatActivity)
            .enterP2pTransfer(
                P2pTransferWalletEntryPointArgs(
                    102,
                    receiverInfo
                )
            )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Attaching the view before presenter.onCreate lets the presenter call back from its own
        // setup. This is also the first touch of the lazy presenter, after injection.
        presenter.attachView(this)
        presenter.onCreate()
        // Set before onCreateView, which shows it in the dropdown label.
        mobileCountryCode = getMobileCountryCode()
        RecentTransfersDebugHelper.setDebugEnabled(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Must be assigned before the adapter, initView or initString read it, since those depend
        // on the host's choices.
        selectContactView = requireActivity() as? ISelectContactView ?: this

        val v: View = inflater.inflate(R.layout.transfer_list_normal, container, false)
        refreshLoading = v.findViewById(R.id.new_loading)
        refreshWrapper = v.findViewById(R.id.refresh_wrapper)
        mRefreshHeader = v.findViewById(R.id.refresh_header)
        normalCdp = v.findViewById(R.id.cdpwrap_transfer_mobile)
        dropCountryCode = v.findViewById(R.id.transfer_country_code)
        txtSearchFilter = v.findViewById(R.id.transfer_filter)
        transferInputContact = v.findViewById(R.id.transfer_inputcontact)
        tapNextButtonText = v.findViewById(R.id.tap_nextbutton_text)
        searchPhoneNumber = v.findViewById(R.id.search_phonenumber)
        btTransferSearch = v.findViewById(R.id.bt_transfer_search)
        transferContactViewStub = v.findViewById(R.id.transfer_contact_stub)
        // The stub is inflated right away, so the sync and balance views it holds exist for
        // initString and updateViewBannerVisibility. imageEmpty must be found or the !! throws.
        transferContactView = transferContactViewStub?.inflate()?.let { contactView ->
            groupContactSync = contactView.findViewById(R.id.fund_sync_contact_group)
            txtContactSyncTitle = contactView.findViewById(R.id.fund_sync_contact_title)
            txtContactSyncMessage = contactView.findViewById(R.id.fund_sync_contact_message)
            btnContactSyncMessage = contactView.findViewById(R.id.fund_sync_contact_btn)
            txtTransferToUp = contactView.findViewById(R.id.fund_transfer_up_to)
            flTBalance = contactView.findViewById(R.id.fl_t_balance)
            imageEmpty = v.findViewById<ImageView>(R.id.fund_sync_contact_icon)!!
            contactView
        }
        transferRecyclerList = v.findViewById(R.id.transfer_recycler_list)
        tapNextButtonText = v.findViewById(R.id.tap_nextbutton_text)
        searchPhoneNumber = v.findViewById(R.id.search_phonenumber)
        btTransferSearch = v.findViewById(R.id.bt_transfer_search)
        transferSearchNameFail = v.findViewById(R.id.transfer_searchname_fail)
        tvSearchNameFail = v.findViewById(R.id.tv_searchname_fail)
        contactNotFoundTv = v.findViewById(R.id.contact_not_found_tv)

        // Restores the search text before initView, so initEditText puts it back into the box.
        savedInstanceState?.let {
            textFilter = it.getString("SearchFilter")
        }
        initView()
        // init strings
        initString()
        return v
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detached only in onDestroy, so presenter callbacks can still reach the fragment after
        // its view is destroyed.
        presenter.detachView()
    }

    override fun onLimit() {
        showLimitDialog()
    }

    override fun onPause() {
        super.onPause()
        // Persists storage changes, such as the GoPlus banner close, whenever the page leaves the
        // foreground.
        fundingStorage.save()
        // Paired with observe in onResume; without this each resume would add another observer.
        presenter.liveTransferResult.removeObservers(this)
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
        // Reapplies the saved filter before loading, so the list shows the right state as soon as
        // data arrives.
        onFilterTextChanged(mobileCountryCode ?: "", textFilter ?: "")
        loadContacts()
        showGoplusTutorialIfNeeded()
        // Tied to the fragment lifecycle. When re-registered, LiveData delivers its latest value
        // again, which reruns initInputSearch and the filter.
        presenter.liveTransferResult.observe(this) {
            this.result = it
            transferContactAdapter.updateData(this.result.contacts)
            initInputSearch()
            onFilterTextChanged(mobileCountryCode ?: "", textFilter ?: "")
        }
    }

    override fun onRiskReject() {
        // Waits until the view is resumed, so the dialog is not shown on a stopped view.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            RiskCheckFailDialog.newInstance()
                .show(requireActivity().supportFragmentManager, null)
        }
    }

    override fun onRiskSyncError(error: String) {
        showToast(error)
    }

    override fun onTransferVerify(contactBean: TransferContactSelectionBean) {
        transferTo(contactBean)
    }

    override var canLoad: Boolean
        get() = mCanLoad
        set(value) {
            // Runs inside withResumed, so a value set while paused takes effect on the next resume
            // and then loads contacts and the tutorial at once.
            lifecycleScope.launch {
                withResumed {
                    mCanLoad = value
                    loadContacts()
                    if (selectContactView.isShowBannerAndCdp) {
                        showGoplusTutorialIfNeeded()
                        // 仅在首次可加载时初始化 cdp
                        if (value && !cdpInit) {
                            // Uses two fixed placement keys, and only when value is true. Setting
                            // false never sets cdpInit.
                            normalCdp?.initWithAnnouncementAndBannerView(
                                "TRANSFER_PAGE_TRANSFER_STRIPE_ANNOUNCEMENT",
                                "TRANSFER_PAGE_TRANSFER_BANNER_VIEW"
                            )
                            cdpInit = true
                        }
                    }
                }
            }
        }

    override fun showErrorMessage(message: String?) {
        showToast(message)
    }

    override fun showInviteUserDialog() {
        // Shown through mFragmentManager once the view is resumed.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            InviteUserDialog().show(mFragmentManager, null)
        }
    }

    override fun showLimitDialog() {
        val mHostActivity = activity ?: return
        LimitDialogProvider.showLimit(mHostActivity)
    }

    override fun showLoadingDialog(isShow: Boolean) {
        // A parent implementing ILoadingFragment shows the loader. Otherwise the fragment uses its
        // own showLoading and hideLoading.
        val loadingTarget = parentFragment as? ILoadingFragment
        if (isShow) {
            loadingTarget?.showLoadingInFragment(-1) ?: showLoading()
        } else {
            loadingTarget?.hideLoading() ?: hideLoading()
        }
    }

    override fun showNotTngUserDialog() {
        ContactNotRegisteredDialog.show(requireContext())
    }

    override fun showPullRefresh(isShow: Boolean) {
        if (isShow) {
            showPullToRefreshView()
        } else {
            // A pull's row goes back with its header (HeaderPurposeListener); a load with no pull
            // under way (Sync now) hides it here.
            if (refreshWrapper?.isRefreshing != true) mRefreshHeader?.visibility = View.GONE
            // Always ends the pull animation, whether or not a pull was in progress.
            refreshWrapper?.finishRefresh()
        }
    }

    override fun toReceive() {
        // Asks the shared activity TransferViewModel to switch to the receive page.
        activityViewModel.changePage("receive_transfer")
    }

    companion object {
        /**
         * Pixel offset the pull header must pass before the loading row is shown.
         */
        private const val REFRESH_PULL_THRESHOLD = 10

        /**
         * Filter modes passed to the adapter and checked in updateContent.
         */
        const val NUMBER = 1
        const val TEXT = 2

        /**
         * Caps typed numbers in onFilterTextChanged and the full code-plus-number string in
         * onSearchBtnClick.
         */
        private const val PHONE_NUMBER_MAX = 15
    }

    private val activityViewModel: TransferViewModel by activityViewModels()

    /**
     * Resolved when the fragment is constructed. It holds the GoPlus banner closed flag that
     * onPause saves.
     */
    private val fundingStorage = Hummingbird.provide(IFundingStorage::class.java)

    /**
     * Assigned in onCreateView; reading it earlier throws.
     */
    internal lateinit var selectContactView: ISelectContactView
}
