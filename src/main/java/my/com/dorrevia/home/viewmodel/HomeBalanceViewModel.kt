/*
 * Loads the home tab's wallet figures and side data and exposes each through its own LiveData,
 * observed through the matching observe method. getData runs two calls in turn inside one
 * coroutine, first the GO+ and GoKredit account statuses, which it stores for other readers, then
 * the combined wallet balance, and sets one HomeBean carrying both results or their errors. The
 * delegated account listener is told false before the status call and true once it ends, whatever
 * the outcome. The inbox count, Need Assistance articles and rewards are separate loads, each
 * setting its own LiveData.
 */
package my.com.dorrevia.home.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import java.util.Locale
import kotlinx.coroutines.launch
import model.HomeBean
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.PromotionAmcsCenter
import my.com.dorrevia.common.aliservice.amcs.Source
import my.com.dorrevia.common.aliservice.amcs.assistanceNoNetStyleContingency
import my.com.dorrevia.common.aliservice.amcs.isHomeNeedAssistanceEnable
import my.com.dorrevia.common.cashback.model.rpc.RewardsPointQueryResult
import my.com.dorrevia.common.cashback.model.rpc.RewardsQueryRequest
import my.com.dorrevia.common.cashback.model.rpc.RewardsQueryResult
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.db.inbox.getInboxRepository
import my.com.dorrevia.ewallet.AppUrls
import my.com.dorrevia.funding.balance.BalanceTimeSp
import my.com.dorrevia.funding.balance.IAccountApiListener
import my.com.dorrevia.funding.balance.balanceconfig.BalanceCombineV2Config
import my.com.dorrevia.funding.balance.balanceconfig.BalanceCombineV2Storage
import my.com.dorrevia.funding.balances.AccountApiListener
import my.com.dorrevia.funding.rpc.AccountType
import my.com.dorrevia.funding.rpc.FinanceAccountStatus
import my.com.dorrevia.funding.rpc.IFundAccountRepository
import my.com.dorrevia.funding.rpc.IFundApi
import my.com.dorrevia.funding.storage.IFundingStorage
import my.com.dorrevia.home.bean.HelpCenter
import my.com.dorrevia.home.repository.NeedAssistanceRepository
import my.com.dorrevia.promo.repo.PromotionRepository

/**
 * The home tab's balance, inbox badge, "Need Assistance" articles and loyalty rewards. It is the
 * account listener the hide-balance view model waits on: [getData] reports unfinished while the
 * GO+ and GoKredit account statuses load and finished once they are stored.
 */
class HomeBalanceViewModel(
    private val promotionRepository: PromotionRepository,
    private val fundApi: IFundApi,
    private val accountApiListener: AccountApiListener
) : BaseHomeViewModel(), IAccountApiListener by accountApiListener {

    /**
     * getData saves the combined-balance time here after each successful balance load.
     */
    val balanceSp = BalanceTimeSp()

    /**
     * All five are private and mutable, so only this view model sets values; screens reach them
     * through the observe methods.
     */
    private val homeBeanData = MutableLiveData<HomeBean>()
    private val unreadCountData = MutableLiveData<Int>()
    private val helpCenterData = MutableLiveData<ArrayList<HelpCenter>>()
    private val oldRewardsData = MutableLiveData<RewardsQueryResult?>()
    private val rewardsData = MutableLiveData<RewardsPointQueryResult?>()

    fun observeHomeBean(owner: LifecycleOwner, observer: Observer<HomeBean>) = homeBeanData.observe(owner, observer)

    fun observeUnreadCount(owner: LifecycleOwner, observer: Observer<Int>) = unreadCountData.observe(owner, observer)

    fun observeHelpCenter(owner: LifecycleOwner, observer: Observer<ArrayList<HelpCenter>>) =
        helpCenterData.observe(owner, observer)

    fun oldObserveRewardsQuery(owner: LifecycleOwner, observer: Observer<RewardsQueryResult?>) =
        oldRewardsData.observe(owner, observer)

    fun observeRewardsQuery(owner: LifecycleOwner, observer: Observer<RewardsPointQueryResult?>) =
        rewardsData.observe(owner, observer)

    /**
     * Loads the account statuses (stored for their readers: GO+ as 6 activated or 7 not yet) and
     * the combined balance into a [HomeBean]. A failure still posts a bean (with the error
     * message, and isLimitMMF for status 1002) so the screen stops refreshing.
     */
    fun getData(source: Source) {
        // Reported before the coroutine starts, so a waiter sees unfinished from the moment
        // getData is called.
        accountApiListener.notify(false)
        viewModelScope.launch {
            val bean = HomeBean()
            try {
                val accountRepository = Hummingbird.provide(IFundAccountRepository::class.java)
                val statuses = accountRepository.accountStatusAsync(
                    listOf(AccountType.GoPlus.value, AccountType.GoCredit.value)
                )?.financeStatusList.orEmpty()
                val goPlus = statuses.firstOrNull { it.accountType == AccountType.GoPlus.value }
                // Any status but activated, including no GO+ entry at all, gives 7; a missing GO+
                // record stores 7.
                bean.activatedStatus = if (FinanceAccountStatus.GO_PLUS_STATUS_ACTIVATED == goPlus?.status) 6 else 7
                // toBoolean on a nullable String gives true only for "true" in any case; null or
                // any other text gives false.
                bean.quickCashInOptIn = goPlus?.customProp?.get(FinanceAccountStatus.GOPLUS_QUICK_CASH_IN).toBoolean()
                accountRepository.saveGoPlusStatus(goPlus?.status, bean.activatedStatus, bean.quickCashInOptIn)
                // No GoKredit entry stores STATUS_UNKNOWN rather than null, and the funding
                // storage is saved with the same value.
                bean.goCreditStatus = statuses.firstOrNull { it.accountType == AccountType.GoCredit.value }?.status
                    ?: FinanceAccountStatus.STATUS_UNKNOWN
                Hummingbird.provide(IFundingStorage::class.java).apply { goCreditStatus = bean.goCreditStatus }.save()
            } catch (e: RpcApiException) {
                LogUtils.e(e, true)
                bean.activateStatusErrorMessage = e.message
            } finally {
                // In finally, so the listener hears finished even when the status call throws,
                // including an exception other than RpcApiException that then ends the coroutine.
                accountApiListener.notify(true)
            }
            // The balance call runs even after a failed status call, so one bean can carry both
            // error messages.
            try {
                val summary = fundApi.walletBalanceCombineAsync()
                bean.totalAmount = summary.totalAmount
                bean.walletAmount = summary.walletAmount
                bean.transferableAmount = summary.transferableAmount
                bean.nonTransferableAmount = summary.nonTransferableAmount
                bean.goplusAmount = summary.goplusAmount
                bean.goplusReturn = summary.goplusReturn
                bean.goCreditAmount = summary.goCreditAmount
                balanceSp.saveCombineBalanceTime()
            } catch (e: RpcApiException) {
                LogUtils.e(e, true)
                // Status 1002 sets isLimitMMF true; any other failure status sets it false.
                bean.isLimitMMF = "1002" == e.status
                bean.walletCombineErrorMessage = e.message
            }
            LogUtils.d("home balance loaded for $source")
            // viewModelScope runs on the main thread, so value is set directly; one bean is set
            // per call unless an exception not caught above ends the coroutine first.
            homeBeanData.value = bean
        }
    }

    /** Stores the section switches the balance drawer was built with, so later loads compare against them. */
    fun saveRemoteBalanceConfigIntoLocal() {
        val config = BalanceCombineV2Config.balanceCombineV2Config
        BalanceCombineV2Storage.storeSaveBalanceSectionEnable(config.saveSectionEnable)
        BalanceCombineV2Storage.storeInvestBalanceSectionEnable(config.investSectionEnable)
        BalanceCombineV2Storage.storePartnerBalanceSectionEnable(config.partnerCreditSectionEnable)
    }

    fun getUnreadCount(loginId: String?) {
        // With no login id nothing is asked and the last count stays.
        if (loginId.isNullOrEmpty()) return
        getInboxRepository().getUnreadInboxCount(ClientHelper.getClient().context) { unreadCountData.value = it }
    }

    /** The FAQ articles of the home's "Need Assistance" list, cached per language. */
    fun getAssistance() {
        // Both the AMCS switch and the no-network contingency check must pass; otherwise nothing
        // is asked and the list keeps its last value.
        if (!isHomeNeedAssistanceEnable || !assistanceNoNetStyleContingency()) return
        NeedAssistanceRepository().requestGetCache(AppUrls.FAQ_URL, Locale.getDefault().language, "need_assistance",
            object : NeedAssistanceRepository.CallCacheListener {
                override fun onCallbackResponse(responseStr: ArrayList<HelpCenter>?) {
                    // A null list leaves the earlier articles in place; an error is only logged.
                    responseStr?.let { helpCenterData.value = it }
                }

                override fun onCallbackResponseException() {
                    LogUtils.d("need assistance articles unavailable")
                }
            })
    }

    /** The loyalty tiles read the point query; the older tiles read the rewards query. */
    fun queryRewards() {
        viewModelScope.launch {
            // The switch is read at each call, and only the LiveData of the chosen query is set.
            if (PromotionAmcsCenter.isHomepageLoyaltyBig2BannerOn) {
                // runCatching turns any failure into null, so observers get a value either way.
                rewardsData.value = runCatching { promotionRepository.rewardQuery() }.getOrNull()
            } else {
                oldRewardsData.value = runCatching { promotionRepository.oldRewardQuery(RewardsQueryRequest(emptyList())) }.getOrNull()
            }
        }
    }
}
