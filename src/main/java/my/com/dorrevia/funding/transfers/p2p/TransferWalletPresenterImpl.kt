/*
 * Presenter for the wallet transfer contact screen. It merges favourites, recent transfers and the
 * device's phone contacts into one list and publishes it through liveTransferResult. loadContacts
 * starts the favourite and recent load and the phone contact query side by side on mainScope, and
 * each one that finishes calls updateTransferResult, which merges whatever lists exist at that
 * moment. transferVerifyUser picks a path from the tapped contact's groupId: recent entries go
 * straight to the view, favourites go through a user enquiry, and any other number first passes a
 * risk check. Loaded lists are cached and reused, and detachView cancels mainScope.
 */
package my.com.dorrevia.funding.transfers.p2p

import androidx.lifecycle.MutableLiveData
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.ShareLinkAmcsCenter
import my.com.dorrevia.common.aliservice.amcs.isRecentTransferSwitchEnable
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpListener
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpResult
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.presenter.BasePresenter
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.isLimitError
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.funding.getCoroutineError
import my.com.dorrevia.funding.transfers.favourite.di.FavouriteImpl
import my.com.dorrevia.funding.transfers.favourite.di.IFavouriteApi
import my.com.dorrevia.funding.transfers.favourite.rpc.FavouriteRequest
import my.com.dorrevia.funding.transfers.p2p.contract.TransferWalletPresenter
import my.com.dorrevia.funding.transfers.p2p.contract.TransferWalletView
import my.com.dorrevia.funding.transfers.p2p.db.RecentTransferDao
import my.com.dorrevia.funding.transfers.p2p.model.RecentTransferUser
import my.com.dorrevia.funding.transfers.p2p.model.TransferContactSelectionBean
import my.com.dorrevia.funding.transfers.p2p.model.TransferListResult
import my.com.dorrevia.funding.transfers.p2p.model.toDomain
import my.com.dorrevia.funding.transfers.p2p.monitor.TransferWalletBehaviorSpmTracker
import my.com.dorrevia.funding.transfers.p2p.recents.amcs.getRecentTransferConfig
import my.com.dorrevia.funding.transfers.rpc.p2p.TransferUserInfo
import my.com.dorrevia.funding.transfers.rpc.p2p.UserEnquiryResult
import my.com.dorrevia.funding.transfers.rpc.p2p.WalletTransferApi
import my.com.dorrevia.funding.transfers.rpc.p2p.WalletTransferApiImpl
import my.com.dorrevia.funding.transfers.utils.ContactUtils
import my.com.dorrevia.member.provideIMobileInfoStorage
import my.com.dorrevia.user.model.IUapVerifyExecutor

class TransferWalletPresenterImpl(
    private val api: WalletTransferApi = WalletTransferApiImpl(),
    private val favouriteRepo: IFavouriteApi = FavouriteImpl(),
    private val mainScope: CoroutineScope = MainScope(),
    private val recentTransferDao: RecentTransferDao
) : BasePresenter<TransferWalletView>(), TransferWalletPresenter {

    /**
     * A companion-object var is shared by every instance of this presenter in the process, so a
     * new presenter still sees the phone contacts read by an earlier one, and loadContacts skips
     * the query unless forceLoad is set.
     */
    companion object {
        private var localTransferResult: List<TransferContactSelectionBean>? = null
    }

    /**
     * Executor that riskEnquiry uses for the pre-transfer risk check.
     */
    private val uapVerifyRepository =
        Hummingbird.provide(IUapVerifyExecutor::class.java)

    /**
     * Uses postValue, so it can be updated from any thread; the same TransferListResult object is
     * changed and posted again on every update.
     */
    val liveTransferResult = MutableLiveData<TransferListResult>()

    /**
     * Null means recents have not been loaded; loadContacts uses that null to decide whether to
     * load recents and favourites.
     */
    private var recentTransferResult: List<TransferContactSelectionBean>? = null
    /**
     * Up to five favourites after loadFavouriteContact has tagged and reshaped them.
     */
    var favouriteList: List<TransferContactSelectionBean>? = null
    /**
     * Full copy of the recent list from the last update, while the merged list shows at most five
     * recents.
     */
    var viewAllList: List<TransferContactSelectionBean>? = null
    private var transferResult: TransferListResult = TransferListResult()

    private val recentTitle = translate("transfer_home.cell_header.recent", "Recent")
    private val allContactsTitle = translate("transfer_home.cell_header.allcontact", "All Contacts")

    /**
     * A null bean, or one whose groupId is neither "Recent" nor "Favourite", takes the
     * local-contact path with a risk check first.
     */
    override fun transferVerifyUser(phoneNumber: String, contactTransferBean: TransferContactSelectionBean?) {

        // if transfer to recent
        if (contactTransferBean?.groupId == "Recent") {
            LogUtils.d("recent transfer selected: $contactTransferBean")
            // The copy carries only the listed fields, so fields such as nickName are left at
            // their defaults; with no view attached nothing happens.
            mView?.run {
                val newTransferBean = TransferContactSelectionBean()
                newTransferBean.tngUserId = contactTransferBean.tngUserId
                newTransferBean.tngLoginId = contactTransferBean.tngLoginId
                newTransferBean.tngName = contactTransferBean.tngName
                newTransferBean.tngPhone = contactTransferBean.tngPhone
                newTransferBean.countryCode = contactTransferBean.countryCode
                newTransferBean.localNumber = contactTransferBean.localNumber
                newTransferBean.localName = contactTransferBean.localName
                newTransferBean.name = contactTransferBean.name
                newTransferBean.hideMobileNumber = contactTransferBean.hideMobileNumber
                newTransferBean.groupId = contactTransferBean.groupId

                onTransferVerify(newTransferBean)
            }
            return
        }

        // Favourites skip the risk check, and the loading shown here is hidden by
        // executeEnquiryUser's onFinish.
        if (contactTransferBean?.groupId == "Favourite") {
            // if transfer to favourite contact
            mView?.showLoading()
            userEnquiry(contactTransferBean, phoneNumber)
            return
        }

        // if transfer to local contact
        mView?.showLoading()
        // Loading is hidden as soon as the risk result arrives, before any user enquiry. Code "00"
        // passes, "RJ" is a rejection, "1002" is a limit, and any other status, including a
        // failure status, shows the message.
        riskEnquiry(phoneNumber) { code, message ->
            mView?.hideLoading()
            when (code) {
                "00" -> {
                    userEnquiry(contactTransferBean, phoneNumber)
                }

                "RJ" -> {
                    mView?.onRiskReject()
                }

                "1002" -> {
                    mView?.onLimit()
                }

                else -> {
                    mView?.onRiskSyncError(message.toValidString())
                }
            }
        }
    }

    /**
     * A null input gives an empty list, so recentTransferResult becomes non-null even when nothing
     * came back, and later loads do not ask again.
     */
    private fun createRecentTransferResult(input: List<RecentTransferUser>?): List<TransferContactSelectionBean> {
        return input?.map { recentUserToTransferContactSelection(it, recentTitle) } ?: emptyList()
    }

    /**
     * Only the first user in the result is used. With no user, the invite dialog shows if share
     * links are enabled, otherwise the not-registered dialog. onFinish hides the loading on both
     * success and failure, and the callback's return value is ignored.
     */
    private fun executeEnquiryUser(
        mobileNumber: String,
        successCallback: (TransferUserInfo) -> Unit?
    ) {
        // 发起用户验证
        api.enquiryUser(listOf(mobileNumber)).enqueue(object : OpMpListener<UserEnquiryResult> {
            override fun onSuccess(result: UserEnquiryResult) {
                val userInfo = result.userList?.firstOrNull()
                if (userInfo != null) {
                    successCallback.invoke(userInfo)
                } else if (ShareLinkAmcsCenter.isShareLinkEnabled()) {
                    mView?.showInviteUserDialog()
                } else {
                    mView?.showNotTngUserDialog()
                }
            }

            override fun onFailure(cause: OpMpException) {
                if (isLimitError(cause.cause)) {
                    mView?.showLimitDialog()
                } else {
                    mView?.showErrorMessage(cause.defaultMsg)
                }
            }

            override fun onFinish() {
                super.onFinish()
                mView?.hideLoading()
            }
        })
    }

    /**
     * 获取本地的手机联系人
     *
     * 识别到重复的联系人信息的时候只会保留一条
     */
    private suspend fun internalQueryLocalPhoneContacts() {
        // Each time the loadContacts callback runs, its batch is added to resultList and the whole
        // list collected so far is sorted and deduplicated again, then published, so contacts can
        // appear before the full query returns.
        val startTimeLoadAll = System.currentTimeMillis()
        try {
            // This assignment happens only when withContext returns, replacing any partial list
            // the callback published with the fully processed one.
            localTransferResult = withContext(Dispatchers.IO) {
                val startTimeQueryContact = System.currentTimeMillis()
                val resultList = ArrayList<TransferContactSelectionBean>()
                val contacts =
                    ContactUtils.loadContacts(ClientHelper.getClient().context) { sourceList ->
                        val startTimeProcessCallback = System.currentTimeMillis()
                        val transformedList = sourceList!!.map { contact ->
                            localContactToTransferContactSelection(contact!!, allContactsTitle)
                        }
                        resultList.addAll(transformedList)
                        // distinctBy keeps the first item per number, so the comparator's order
                        // decides which duplicate survives.
                        val sorted = resultList.sortedWith(TransferContactComparator()).distinctBy { it.mobileNumber }
                        val timeCostProcessCallback = System.currentTimeMillis() - startTimeProcessCallback
                        logRead("0", sourceList.size, timeCostProcessCallback)
                        // The partial result is written and merged on mainScope, not on the IO
                        // thread running this callback.
                        mainScope.launch {
                            localTransferResult = sorted
                            updateTransferResult()
                        }
                    }
                val endTimeQueryContact = System.currentTimeMillis()
                val timeCostQueryContact = endTimeQueryContact - startTimeQueryContact
                // Step "1" records the time for the whole contact read, callbacks included.
                logRead("1", contacts?.size, timeCostQueryContact)

                val startTimeBadgeInfo = System.currentTimeMillis()
                val result = processResult(contacts!!)
                val endTimeBadgeInfo = System.currentTimeMillis()
                val timeCostBadgeInfo = endTimeBadgeInfo - startTimeBadgeInfo
                logRead("2", contacts.size, timeCostBadgeInfo)
                result
            }
            val time = System.currentTimeMillis() - startTimeLoadAll
            LogUtils.d("Query local contact: ${localTransferResult?.size} - $time")
            TransferWalletBehaviorSpmTracker.SpmId.syncLocalContactCompleted(localTransferResult?.size ?: 0, time)
            // Resetting the flag lets updateTransferResult copy local names onto recent entries
            // again, this time from the complete list.
            recentContactUpdated = false
            updateTransferResult()
        } catch (ex: Exception) {
            // Cancellation is not logged. Other errors are logged, and localTransferResult keeps
            // its earlier value because the assignment never ran.
            if (ex !is CancellationException) {
                LogUtils.e(ex, true)
            }
        }
    }

    /**
     * Only RpcApiException is caught here; other exceptions reach the catch in loadContacts. On
     * failure favouriteList keeps its previous value.
     */
    private suspend fun loadFavouriteContact() {
        try {
            // 加载收藏联系人数据
            val favouriteRequest = FavouriteRequest("P2P")
            favouriteRequest.page = "1"
            // 获取前5个用于展示
            favouriteRequest.limit = "5"
            val favouriteResult = favouriteRepo.queryFavouriteList(favouriteRequest)
            favouriteList = favouriteResult.p2pFavouriteList
            // tngPhone keeps the bare number while mobileNumber gets the country code in front,
            // for example countryCode "60" and mobileNumber "123" give "60123", the form used to
            // match entries by mobileNumber.
            favouriteList?.forEach {
                it.groupId = "Favourite"
                it.tngPhone = it.mobileNumber
                it.mobileNumber = "${it.countryCode}${it.mobileNumber}"
                it.hideMobileNumber = false
            }
        } catch (e: RpcApiException) {
            LogUtils.e(e)
        }
    }

    /**
     * Writes the step label, count and time to the log and the behaviour tracker; a null count is
     * reported as 0.
     */
    private fun logRead(step: String, contactLength: Int?, timeCostQueryContact: Long) {
        val tag = "Query local contact $step"
        LogUtils.d("$tag: $contactLength:  $timeCostQueryContact")
        TransferWalletBehaviorSpmTracker.SpmId.syncLocalContactProgress(step, contactLength ?: 0, timeCostQueryContact)
    }

    /**
     * Maps, sorts and deduplicates by mobileNumber, timing each stage as steps 2.1 to 2.3, and
     * returns the result in a new ArrayList.
     */
    private fun processResult(contacts: List<ContactUtils.ContactItem>): List<TransferContactSelectionBean> {
        val startTime21 = System.currentTimeMillis()
        val transformedList = contacts.map {
            localContactToTransferContactSelection(it, allContactsTitle)
        }
        val timeCost21 = System.currentTimeMillis() - startTime21
        logRead("2.1", contacts.size, timeCost21)
        val startTime22 = System.currentTimeMillis()
        val sorted = transformedList.sortedWith(TransferContactComparator())
        val timeCost22 = System.currentTimeMillis() - startTime22
        logRead("2.2", contacts.size, timeCost22)
        val startTime23 = System.currentTimeMillis()
        val distinctList = sorted.distinctBy { it.mobileNumber }
        val timeCost23 = System.currentTimeMillis() - startTime23
        logRead("2.3", contacts.size, timeCost23)
        val result: MutableList<TransferContactSelectionBean> = ArrayList()
        result.addAll(distinctList)
        return result
    }

    /**
     * Builds the bean mainly from the server's user data, keeping only the local number, local
     * name, group and nickname from the tapped contact. groupId becomes an empty string when no
     * bean was given, and the number is always shown.
     */
    private fun userEnquiry(contactTransferBean: TransferContactSelectionBean?, phoneNumber: String) {
        executeEnquiryUser(phoneNumber) { userInfo: TransferUserInfo ->
            mView?.run {
                val newTransferBean = TransferContactSelectionBean()
                newTransferBean.tngUserId = userInfo.accountNumber
                newTransferBean.tngLoginId = userInfo.loginId
                newTransferBean.tngName = userInfo.name
                newTransferBean.tngPhone = userInfo.mobileNumber
                newTransferBean.countryCode = userInfo.countryCode
                newTransferBean.localNumber = contactTransferBean?.localNumber
                newTransferBean.localName = contactTransferBean?.localName
                newTransferBean.name = userInfo.name
                newTransferBean.groupId = contactTransferBean?.groupId.orEmpty()
                newTransferBean.nickName = contactTransferBean?.nickName
                newTransferBean.hideMobileNumber = false

                onTransferVerify(newTransferBean)
            }
        }
    }

    /**
     * Sends the user's own country code and mobile number along with the recipient under scene
     * "P2P_PRE_CHECK". Success passes statusCode and failure passes the exception's status, so
     * both reach the same code switch. If riskSync returns null, nothing is enqueued and the
     * callback is not called.
     */
    private fun riskEnquiry(recipient: String, callback: (String, String?) -> Unit) {
        val info = provideIMobileInfoStorage().mobileInfo
        uapVerifyRepository.riskSync(
            "P2P_PRE_CHECK",
            info.queryCountryCode(),
            info.queryMobileNumber(),
            recipient
        )?.enqueue(object : OpMpListener<OpMpResult> {
            override fun onSuccess(result: OpMpResult) {
                super.onSuccess(result)
                callback.invoke(result.statusCode, result.message)
            }

            override fun onFailure(cause: OpMpException) {
                super.onFailure(cause)
                callback.invoke(cause.status, cause.defaultMsg)
            }
        })
    }

    /**
     * With the switch off, recents come from the network and the result is null when userList is
     * null. With the switch on, the local table is first pruned by count and retention days, then
     * read back up to maxRecentListCount rows.
     */
    suspend fun loadTransferRecent(): List<RecentTransferUser>? {
        val recentTransferList = if (!isRecentTransferSwitchEnable) {
            // The switch is off, read from network API
            val response = api.getRecentTransferListAsync("20", "30")
            response.userList?.map {
                it.toDomain()
            }
        } else {
            val config = getRecentTransferConfig()
            recentTransferDao.cleanupOldRecords(
                config.maxRecentListCount,
                config.dataRetentionDays
            )

            val recentTransfers = recentTransferDao.getRecentTransfers(
                limit = config.maxRecentListCount
            )
            recentTransfers.map { it.toDomain() }
        }
        return recentTransferList
    }

    /**
     * Merges in a fixed order: favourites, then at most five recents, then every local contact.
     * Sections are not deduplicated against each other, so a number can appear in more than one
     * section.
     */
    private fun updateTransferResult() {
        // compare first and get latest contact name
        if (recentTransferResult != null && localTransferResult != null && !recentContactUpdated) {
            recentTransferResult?.forEach { recentTransfer ->
                val localContact = localTransferResult?.firstOrNull { localTransfer ->
                    localTransfer.mobileNumber == recentTransfer.mobileNumber
                }
                if (localContact != null) {
                    // A null or blank local name keeps the recent entry's existing name.
                    recentTransfer.name = localContact.name?.ifBlank {
                        null
                    } ?: recentTransfer.name
                    recentTransfer.localName = localContact.localName
                    // Favourites keep their own hideMobileNumber value.
                    if (recentTransfer.groupId != "Favourite") {
                        // Non-favourite contacts found locally show their number
                        recentTransfer.hideMobileNumber = false
                    }
                }
            }
            recentContactUpdated = true
        }
        viewAllList = recentTransferResult?.toMutableList().orEmpty()
        // The list is cut only when it has more than five items. For example, 8 recents give
        // subList(0, 5) and show five, while viewAllList keeps all 8; 5 or fewer are used whole.
        val result = viewAllList?.toMutableList()?.let {
            if (it.size > 5) {
                it
            } else {
                null
            }
        }?.subList(0, 5) ?: viewAllList?.toMutableList()

        val recentTransfer = result?.toMutableList() ?: mutableListOf()

        val resultList = mutableListOf<TransferContactSelectionBean>()
        favouriteList?.let { list ->
            resultList.addAll(list)
        }
        resultList.addAll(recentTransfer)

        localTransferResult?.let { list ->
            transferResult.hasLocalContacts = list.isNotEmpty()
            resultList.addAll(list)
        }
        transferResult.contacts = resultList
        liveTransferResult.postValue(transferResult)
    }

    /**
     * Cleared when a recent load starts and after each full local query, so the name copy runs
     * again with fresh data.
     */
    private var recentContactUpdated = false

    /**
     * A cancelled mainScope runs no later launch, so loadContacts has no effect on this instance
     * after detach.
     */
    override fun detachView() {
        super.detachView()
        mainScope.cancel()
    }

    /**
     * Recents and favourites load only while recentTransferResult is null. Phone contacts load
     * when loadLocalContact is set and either nothing is cached or forceLoad is true. Both jobs
     * start before either is awaited, so they run at the same time.
     */
    override fun loadContacts(param: LoadContactParam, isLoadFavourite: Boolean, loadRecent: suspend () -> List<RecentTransferUser>) {
        mainScope.launch {
            if (param.showLoadingDialog) {
                mView?.showLoadingDialog(show = true)
            }
            if (param.showPullRefresh) {
                mView?.showPullRefresh(show = true)
            }

            val recentDeferred = if (recentTransferResult == null) {
                recentContactUpdated = false
                async {
                    try {
                        // query favourite transfer wallet contacts
                        if (isLoadFavourite) {
                            loadFavouriteContact()
                        }

                        val recentTransferList = loadRecent()

                        recentTransferResult = createRecentTransferResult(recentTransferList)
                        updateTransferResult()
                    } catch (ex: Exception) {
                        // After an error, the list is still rebuilt from whatever is available, so
                        // earlier sections stay on screen.
                        ex.getCoroutineError()
                        updateTransferResult()
                    }
                }
            } else {
                null
            }
            val query = if (param.loadLocalContact && (localTransferResult == null || param.forceLoad)) {
                async {
                    internalQueryLocalPhoneContacts()
                }
            } else {
                null
            }
            // Both jobs are awaited before the loading dialog and pull-to-refresh are hidden, so
            // the indicators stay up until both sources have finished or failed.
            recentDeferred?.await()
            query?.await()

            if (param.showLoadingDialog) {
                mView?.showLoadingDialog(show = false)
            }
            if (param.showPullRefresh) {
                mView?.showPullRefresh(show = false)
            }
        }
    }
}
