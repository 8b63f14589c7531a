/*
 * Drives the bank-account verification step: it checks an account number against the bank's
 * pattern, loads the list of banks, and runs an account enquiry followed by proxy resolution. The
 * bank list is read from TngdMemoryCache under keyBankList, and only when nothing is cached is it
 * fetched over RPC on the injected dispatcher and then cached. Results go out through LiveData:
 * the bank list through showBankEvent, and the enquiry's loading and failure states through the
 * inherited proxyResolution. checkValid relies on the flag that accountNumberValid stores, so
 * accountNumberValid must be called first.
 */
package my.com.dorrevia.funding.cbr.common.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import my.com.dorrevia.common.aliservice.storage.TngdMemoryCache
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.funding.Event
import my.com.dorrevia.funding.cbr.common.data.CBRProxySolutionBean
import my.com.dorrevia.funding.cbr.common.rpc.AccountEnquiryRequest
import my.com.dorrevia.funding.cbr.common.rpc.repo.CBRRepositoryImpl
import my.com.dorrevia.funding.cbr.common.rpc.repo.ICBRRepository
import my.com.dorrevia.funding.transfer.model.Bank
import my.com.dorrevia.funding.transfers.rpc.duitnow.DuitnowCreditParticipantResponse
import my.com.dorrevia.funding.transfers.rpc.duitnow.DuitnowService
import my.com.dorrevia.funding.transfers.rpc.duitnow.IDuitnowService

/**
 * 银行账户核对(账户信息录入，银行核对)
 */
class BankVerificationViewModel(
    repository: ICBRRepository = CBRRepositoryImpl(),
    proxyEvent: MutableLiveData<CommonState<Event<CBRProxySolutionBean>>> = MutableLiveData(),
    private val showBankEvent: MutableLiveData<Event<List<Bank>>> = MutableLiveData(),
    private var duitnowService: IDuitnowService = DuitnowService(),
    private var dispatcher: CoroutineDispatcher = Dispatchers.IO
) : CBRProxyResolutionModel(repository, proxyEvent) {


    //判断账号是否符合银行账号规则
    private var accountValid = false
    /**
     * Runs the blocking execute() on dispatcher so the main thread never waits on the network.
     * Only a non-null participants list is cached, so a null reply leaves the cache empty and the
     * next load asks the server again.
     */
    private suspend fun queryBankList(): List<Bank>? = withContext(dispatcher) {

        val response =
            duitnowService.queryCreditParticipants().execute() as DuitnowCreditParticipantResponse
        return@withContext response.participants?.apply {
            TngdMemoryCache.setValue(keyBankList, this)
        }
    }

    /**
     * Order matters here: proxy resolution starts only after the account enquiry returns without
     * throwing. An RpcApiException from either call becomes a Failure state, and other exception
     * types are not caught here.
     */
    fun accountEnquiry(account: String, bank: String) {
        viewModelScope.launch {
            try {
                val request = AccountEnquiryRequest().apply {
                    receiverAccountNo = account
                    receiverBank = bank
                    senderUserId = cbrBankVerifyBean.senderUserId
                }
                // Loading is set before the enquiry so observers see progress for the whole chain
                // of the two calls.
                proxyResolution.value = CommonState.Loading
                repository.accountEnquiry(request)
                getProxyResolution(proxyRequest)
            } catch (e: RpcApiException) {
                proxyResolution.value = CommonState.Failure(e)
            }

        }
    }

    /**
     * Stores the result as well as returning it, because checkValid reads the stored value later.
     */
    fun accountNumberValid(account: String): Boolean {
        accountValid = account.matches(Regex(cbrBankVerifyBean.bankRegex))
        return accountValid
    }

    /**
     * False until accountNumberValid has matched, and also false for a null bank or one whose
     * active is not true.
     */
    fun checkValid(selectedBank: Bank?) = accountValid && selectedBank?.active == true


    //拉取银行列表
    fun loadBankList() {
        viewModelScope.launch {
            try {
                // The cache is tried first; for example, a second call after a successful fetch
                // makes no RPC.
                val bankList = TngdMemoryCache.getValue(keyBankList) as List<Bank>? ?: queryBankList()
                // A null list is sent as an empty list, so observers never receive null.
                showBankEvent.value = Event(bankList ?: listOf())
            } catch (e: RpcApiException) {
                proxyResolution.value = CommonState.Failure(e)
            }
        }

    }

    fun observeBankList(owner: LifecycleOwner, observer: Observer<in Event<List<Bank>>>) {
        showBankEvent.observe(owner, observer)
    }


    /**
     * Cache key shared by the read in loadBankList and the write in queryBankList.
     */
    private val keyBankList = "keyBankList"
}
