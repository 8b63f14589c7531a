/*
 * Backs the favourite and recent transfer screens. Each public method launches a coroutine in
 * viewModelScope that calls the IFavouriteApi repo and publishes Loading, then Success or Failure,
 * on its own LiveData. verifyDuitNowAccount checks a saved DuitNow favourite by proxy resolution
 * or by bank account enquiry, decrypting CCRD account numbers first, and turns the response or
 * error status into an AccountState on transferEvent. shareReceipt caches one receipt image per
 * reference id through FundDomainSp. Values are set directly on viewModelScope's main dispatcher;
 * only bitmap decoding moves to the injected dispatcher.
 */
package my.com.dorrevia.funding.transfers.favourite

import android.content.Context
import android.net.Uri
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.DuitnowAmcsCenter
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.common.util.BitmapUtils
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.StringUtils
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.ewallet.library.utils.FileUtils
import my.com.dorrevia.funding.FundDomainSp
import my.com.dorrevia.funding.transfer.model.Bank
import my.com.dorrevia.funding.transfer.model.DuitnowId
import my.com.dorrevia.funding.transfer.model.ProxyUserinfo
import my.com.dorrevia.funding.transfer.model.ReceiverInfo
import my.com.dorrevia.funding.transfers.favourite.di.FavouriteImpl
import my.com.dorrevia.funding.transfers.favourite.di.IFavouriteApi
import my.com.dorrevia.funding.transfers.favourite.rpc.DecryptCCRDRequest
import my.com.dorrevia.funding.transfers.favourite.rpc.DuitNowContactFavourite
import my.com.dorrevia.funding.transfers.favourite.rpc.DuitNowRecentRequest
import my.com.dorrevia.funding.transfers.favourite.rpc.DuitNowRecentResult
import my.com.dorrevia.funding.transfers.favourite.rpc.FavouriteDeleteRequest
import my.com.dorrevia.funding.transfers.favourite.rpc.FavouriteRequest
import my.com.dorrevia.funding.transfers.favourite.rpc.FavouriteUpdateRequest
import my.com.dorrevia.funding.transfers.favourite.rpc.FavouriteUpdateResult
import my.com.dorrevia.funding.transfers.favourite.rpc.ShareReceiptRequest
import my.com.dorrevia.funding.transfers.favourite.rpc.TransferFavouriteResult
import my.com.dorrevia.funding.transfers.p2p.model.TransferContactSelectionBean
import my.com.dorrevia.funding.transfers.rpc.duitnow.DuitnowQueryAccountRequest
import my.com.dorrevia.funding.transfers.rpc.duitnow.DuitnowQueryAccountResult
import my.com.dorrevia.funding.transfers.rpc.duitnow.ProxyResolutionRequest
import my.com.dorrevia.funding.transfers.rpc.duitnow.ProxyResolutionResponse
import my.com.dorrevia.funding.transfers.rpc.p2p.UserEnquiryResult
import my.com.dorrevia.member.ILoginStorage

/**
 * DN_TRANSFER is the same value that queryFavouriteRecentList sends as its favourite transfer
 * type.
 */
const val PAGE_TRANSFER_DUIT_NOW_FRAGMENT = "TransferDuitNowFragment"
const val PAGE_TRANSFER_DUIT_NOW_LIST_ACTIVITY = "DuitNowListActivity"
const val FAVOURITE_FULL = "ME003001"
const val FAVOURITE = "Favourite"
const val ALL_CONTACTS = "All Contacts"
const val RECENT = "Recent"
const val P2P = "P2P"
const val DN_TRANSFER = "DN_TRANSFER"

@HiltViewModel
class CommonFavouriteViewModel @Inject constructor(
    internal val repo: IFavouriteApi,
    private val fundDomainSp: FundDomainSp,
    private val dispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Written by both queryFavouriteList and queryFavouriteRecentList; isCombineRequest on the
     * result tells the two apart.
     */
    private val _favouriteResult =
        MutableLiveData<CommonState<TransferFavouriteResult>>()
    val favouriteResult: LiveData<CommonState<TransferFavouriteResult>> = _favouriteResult

    /**
     * Written only by verifyDuitNowAccount and its handlers: it starts at Loading and then gets
     * one Success or error state, except on the early return for a missing bank name or code.
     */
    private val _transferEvent = MutableLiveData<AccountState<ReceiverInfo>>()
    val transferEvent: LiveData<AccountState<ReceiverInfo>> = _transferEvent

    /**
     * addDuitNowFavourite and addP2pFavourite both publish here, so observers see one stream for
     * either kind of add.
     */
    private val _favouriteAddResult = MutableLiveData<CommonState<FavouriteUpdateResult>>()
    val favouriteAddResult: LiveData<CommonState<FavouriteUpdateResult>> = _favouriteAddResult

    private val _deleteResult = MutableLiveData<CommonState<FavouriteUpdateResult>>()
    val deleteResult: LiveData<CommonState<FavouriteUpdateResult>> = _deleteResult

    private val _modifyResult = MutableLiveData<CommonState<FavouriteUpdateResult>>()
    val modifyResult: LiveData<CommonState<FavouriteUpdateResult>> = _modifyResult

    private val _userEnquiryResult = MutableLiveData<CommonState<UserEnquiryResult>>()
    val userEnquiryResult: LiveData<CommonState<UserEnquiryResult>> = _userEnquiryResult

    private val _shareReceiptResult = MutableLiveData<CommonState<Uri>>()
    val shareReceiptResult: LiveData<CommonState<Uri>> = _shareReceiptResult

    /**
     * Builds the same three dependencies by hand: FavouriteImpl, FundDomainSp on the client
     * context, and Dispatchers.IO for bitmap decoding.
     */
    constructor() :
            this(
                FavouriteImpl(),
                FundDomainSp(ClientHelper.client.context),
                Dispatchers.IO
            )


    /**
     * The stored name is parsed as a content Uri. Any failure is logged and swallowed, so a
     * missing or undeletable file does not stop shareReceipt.
     */
    private fun deleteFile(context: Context, oldFile: String) {
        try {
            context.contentResolver.delete(
                Uri.parse(oldFile),
                null,
                null
            )
        } catch (e: Exception) {
            LogUtils.e(e)
        }
    }


    /**
     * For example, "012-345 6789" becomes "0123456789"; all other characters are kept.
     */
    private fun filterSelectNumber(number: String): String {
        val rsNumber = number.replace(" ", "")
        return rsNumber.replace("-", "")
    }

    /**
     * Listed codes map to CommonMessage, AccountNotExist, ServiceNotAvailable or RateLimit; a null
     * or unlisted status gives UnKnownError with the message.
     */
    private fun handleAccountEnquiryError(
        message: String? = null,
        status: String? = null
    ) {
        if (status != null)
            when (status) {
                "AE15112158972657" -> _transferEvent.value =
                    AccountState.CommonMessage
                "AE15112158972806" -> _transferEvent.value =
                    AccountState.CommonMessage
                "AE15112158973890" -> _transferEvent.value =
                    AccountState.AccountNotExist
                "ME001002" -> _transferEvent.value =
                    AccountState.CommonMessage
                "ME001100" -> _transferEvent.value =
                    AccountState.ServiceNotAvailable
                "1002" -> _transferEvent.value =
                    AccountState.RateLimit
                else -> _transferEvent.value =
                    AccountState.UnKnownError(message)
            }
        else
            _transferEvent.value = AccountState.UnKnownError(message)
    }

    /**
     * Accepts only ON_US and OFF_US; any other type goes to the error mapping with the enquiry
     * result's own error code and message.
     */
    private fun handleAccountEnquirySuccess(
        duitNowTxnType: String,
        accountInfo: ProxyUserinfo,
        result: DuitnowQueryAccountResult,
        duitNowConfig: DuitNowContactFavourite
    ) {
        if (duitNowTxnType == "ON_US"
            ||
            duitNowTxnType == "OFF_US"
        ) {
            val transferInfo = ReceiverInfo()
            transferInfo.transferType = "account"
            transferInfo.duitNowTxnType = duitNowTxnType
            transferInfo.proxyUserinfo = accountInfo
            transferInfo.nickName = duitNowConfig.nickName
            val bank = Bank()
            // The bank code comes from the enquiry response, while the name and account number
            // come from the saved favourite.
            bank.code = accountInfo.receiverBank
            bank.name = duitNowConfig.bankName
            bank.bankAccountNo = duitNowConfig.bankAccountNo
            bank.transferType = accountInfo.creditorAccProprietary
            transferInfo.selectedBank = bank
            // duitnowTransferType stays unset when creditorAccProprietary is null or empty.
            accountInfo.creditorAccProprietary?.let {
                if (it.isNotEmpty())
                    transferInfo.duitnowTransferType =
                        DuitNowTransferType.transferType(it)
            }
            transferInfo.duitnowIdType = DuitnowId.ACCOUNT
            _transferEvent.value = AccountState.Success(transferInfo)
        } else {
            LogUtils.e("Account query: wrong transfer type.")
            handleAccountEnquiryError(result.errorMessage, result.errorCode)
        }
    }


    /**
     * Works like handleAccountEnquiryError, but the proxy-specific codes map to ProxyNotFound;
     * message is non-null because both callers pass one.
     */
    private fun handleProxyResolutionError(message: String, status: String? = null) {
        if (status != null)
            when (status) {


                "AE15112158972201" -> _transferEvent.value = AccountState.ProxyNotFound
                "AE15112158972657" -> _transferEvent.value =
                    AccountState.CommonMessage

                "AE15112158972805" -> _transferEvent.value =
                    AccountState.ProxyNotFound


                "AE15112158972806" -> _transferEvent.value =
                    AccountState.CommonMessage


                "AE15112158972995" -> _transferEvent.value =
                    AccountState.ProxyNotFound


                "AE15112158972996" -> _transferEvent.value =
                    AccountState.ProxyNotFound

                "ME001002" -> _transferEvent.value =
                    AccountState.CommonMessage
                "ME001100" -> _transferEvent.value =
                    AccountState.ServiceNotAvailable
                "1002" -> _transferEvent.value =
                    AccountState.RateLimit
                else -> _transferEvent.value =
                    AccountState.UnKnownError(message)

            }
        else
            _transferEvent.value = AccountState.UnKnownError(message)
    }

    /**
     * Any transaction type other than ON_US or OFF_US goes to the proxy error mapping with the
     * response's own code and message.
     */
    private fun handleProxyResolutionSuccess(
        proxyResult: ProxyResolutionResponse,
        nickname: String?
    ) {
        when {
            // ON_US records the payee's userId as tnguserId and leaves duitnowIdType unset; a
            // missing proxyValue becomes an empty string.
            proxyResult.duitNowTxnType == "ON_US" -> {
                val transferInfo = ReceiverInfo()
                transferInfo.transferType = "proxy"
                transferInfo.duitNowTxnType = proxyResult.duitNowTxnType
                transferInfo.payeeInfo = proxyResult.payeeInfo
                transferInfo.tnguserId = proxyResult.payeeInfo?.userId
                transferInfo.proxyUserinfo = proxyResult.proxyUserinfo
                transferInfo.duitnowProxyValue = proxyResult.proxyUserinfo?.proxyValue ?: ""
                transferInfo.nickName = nickname
                _transferEvent.value = AccountState.Success(transferInfo)
            }

            proxyResult.duitNowTxnType == "OFF_US" -> {
                val transferInfo = ReceiverInfo()
                transferInfo.transferType = "proxy"
                transferInfo.duitNowTxnType = proxyResult.duitNowTxnType
                transferInfo.payeeInfo = proxyResult.payeeInfo
                transferInfo.proxyUserinfo = proxyResult.proxyUserinfo
                transferInfo.duitnowProxyValue = proxyResult.proxyUserinfo?.proxyValue ?: ""
                transferInfo.nickName = nickname
                // OFF_US sets no tnguserId and instead takes duitnowIdType from the proxy type
                // when one is present.
                proxyResult.proxyUserinfo?.proxyType?.let {
                    transferInfo.duitnowIdType =
                        DuitnowId.getEnumByStringValue(it)
                }
                _transferEvent.value = AccountState.Success(transferInfo)
            }
            else -> handleProxyResolutionError(proxyResult.errorMessage, proxyResult.errorCode)
        }
    }

    /**
     * Only RpcApiException is turned into Failure.
     */
    fun addDuitNowFavourite(duitNowConfig: DuitNowContactFavourite) {
        viewModelScope.launch {
            try {
                _favouriteAddResult.value = CommonState.Loading
                val result = repo.addDuitNowFavourite(duitNowConfig)
                _favouriteAddResult.value = CommonState.Success(result)
            } catch (ex: RpcApiException) {
                _favouriteAddResult.value = CommonState.Failure(ex)
            }
        }
    }

    fun addP2pFavourite(request: TransferContactSelectionBean) {
        viewModelScope.launch {
            try {
                _favouriteAddResult.value = CommonState.Loading
                val result = repo.addDuitP2pFavourite(request)
                _favouriteAddResult.value = CommonState.Success(result)
            } catch (ex: RpcApiException) {
                _favouriteAddResult.value = CommonState.Failure(ex)
            }

        }
    }

    /**
     * The row position is copied onto the result so the observer knows which row was removed.
     */
    fun deleteFavourite(favouriteId: String, position: Int) {
        viewModelScope.launch {
            try {
                _deleteResult.value = CommonState.Loading
                val request = FavouriteDeleteRequest()
                request.favouriteId = favouriteId
                val result = repo.deleteFavourite(request)
                result.position = position
                _deleteResult.value = CommonState.Success(result)
            } catch (ex: RpcApiException) {
                _deleteResult.value = CommonState.Failure(ex)
            }

        }
    }


    /**
     * Unlike the favourite calls, this one reports OpMpException as Failure.
     */
    fun enquiryUser(phoneList: List<String>, position: Int) {
        viewModelScope.launch {
            try {
                _userEnquiryResult.value = CommonState.Loading
                val result = repo.enquiryUser(phoneList)
                result.position = position
                _userEnquiryResult.value = CommonState.Success(result)
            } catch (ex: OpMpException) {
                _userEnquiryResult.value = CommonState.Failure(ex)
            }

        }
    }

    /**
     * Process to format the proxy id in the correct format that will be sent to backend
     */
    @VisibleForTesting
    fun getProcessedProxyValue(
        value: String,
        proxyId: String?
    ): String {
        // Only the MBNO proxy type is rewritten; every other type is returned unchanged. The '+'
        // is stripped both before and after formatting, so the value sent never carries one.
        // Spaces and hyphens from the formatted number are removed in between.
        var processed = value
        // process phone number
        if ("MBNO" == proxyId) {
            processed = processed.replace("+", "")
            processed = StringUtils.getFormatPhoneMy(processed)
            processed = filterSelectNumber(processed)
            processed = processed.replace("+", "")
        }
        return processed
    }


    /**
     * Query favourite list
     * @param isLoading should show loading ui or not
     */
    fun queryFavouriteList(transferType: String, isLoading: Boolean = true) {
        // With isLoading false no Loading state is published, so observers go straight from the
        // previous value to the new result.
        val favouriteRequest = FavouriteRequest(transferType)
        viewModelScope.launch {
            try {
                if (isLoading)
                    _favouriteResult.value = CommonState.Loading

                val result = repo.queryFavouriteList(favouriteRequest)
                _favouriteResult.value = CommonState.Success(result)
            } catch (ex: RpcApiException) {
                _favouriteResult.value = CommonState.Failure(ex)
            }
        }
    }

    fun queryFavouriteRecentList() {
        viewModelScope.launch {
            _favouriteResult.value = CommonState.Loading
            val requestFavourite = FavouriteRequest("DN_TRANSFER")
            // Page 1 with limit 5 asks for up to five favourites, and the recent query covers 30
            // days and up to 20 users.
            requestFavourite.page = "1"
            requestFavourite.limit = "5"
            val requestRecent = DuitNowRecentRequest()
            requestRecent.numOfDay = "30"
            requestRecent.numOfUser = "20"
            // The recent list asks for CCRD entries only while the CCRD switch is on; otherwise
            // isReturnCCRD is left unset.
            if (DuitnowAmcsCenter.isDuitNowCCRDSwitch) {
                requestRecent.setReturnCCRD("true")
            }


            // Each fetch catches its own exception type and returns an empty result. One failed
            // call still lets the other list through, and when one of these exceptions occurs the
            // combined state is still Success.
            suspend fun fetchFavouriteList(): TransferFavouriteResult =
                try {
                    repo.queryFavouriteList(requestFavourite)
                } catch (ex: RpcApiException) {
                    TransferFavouriteResult()
                }

            suspend fun fetchRecentList(): DuitNowRecentResult =
                try {
                    repo.queryRecentList(requestRecent)
                } catch (ex: OpMpException) {
                    DuitNowRecentResult()
                }


            // Both requests start before either is awaited, so they run at the same time.
            val favouriteJob = async { fetchFavouriteList() }
            val recentJob = async { fetchRecentList() }
            val result1 = favouriteJob.await()
            val result2 = recentJob.await()


            // The merged result takes only the favourite list from the first call and only the
            // recent list from the second; isCombineRequest marks it as this combined shape rather
            // than a plain favourite query.
            val result = TransferFavouriteResult()
            result.duitnowFavouriteList = result1.duitnowFavouriteList
            result.recentTxnList = result2.recentTxnList
            result.isCombineRequest = true


            _favouriteResult.value = CommonState.Success(result)
        }
    }


    fun shareReceipt(
        context: Context,
        referenceId: String
    ) {
        viewModelScope.launch {
            _shareReceiptResult.value = CommonState.Loading
            // Only one reference's receipt is kept: when a different reference is requested, the
            // file saved under the previously stored id is deleted first.
            val localReferenceId = fundDomainSp.getShareReceiptId()
            if (referenceId != localReferenceId) {
                val oldFile = fundDomainSp.getShareReceiptFileName(localReferenceId)
                if (oldFile.isNotEmpty())
                    deleteFile(context, oldFile)
            }
            var file = fundDomainSp.getShareReceiptFileName(referenceId)
            LogUtils.d("shareReceipt  file name is $file")
            // An expired file is deleted and its name cleared, so a fresh image is fetched below.
            if (fundDomainSp.isShareReceiptExpired(referenceId)) {
                LogUtils.d("shareReceipt  file name is expired")
                if (file.isNotEmpty()) {
                    deleteFile(context, file)
                    file = ""
                }
            }
            // A cached name is reused only while the file still exists.
            if (file.isNotEmpty() && FileUtils.fileExist(file, context)) {
                // file is not expired, shared directly
                LogUtils.d("shareReceipt  file name is  not  expired ")
                _shareReceiptResult.value = CommonState.Success(Uri.parse(file))
                return@launch
            }
            try {
                val request = ShareReceiptRequest()
                request.txnRefNumber = referenceId
                val userInfo = provider(ILoginStorage::class.java)
                request.userId = userInfo.getAccountId()
                val response = repo.shareReceipt(request)
                val pdfData: ByteArray = response.pic
                // An empty payload is reported as Failure with an OpMpException.
                if (pdfData.isEmpty()) {
                    _shareReceiptResult.value =
                        CommonState.Failure(OpMpException("", "pdf is empty"))
                    return@launch
                }
                // Decoding runs on the injected dispatcher, off the main thread that sets
                // LiveData.
                val bitmap = withContext(dispatcher) {
                    BitmapUtils.byteArrayToBitmap(pdfData)
                }
                if (bitmap != null) {
                    val fileUri = BitmapUtils.saveBitmapLocally(
                        context,
                        bitmap, context.filesDir, referenceId
                    )
                    // The name and save time are stored under referenceId, so a later call for the
                    // same reference can reuse the file until it counts as expired.
                    fundDomainSp.saveShareReceiptName(referenceId, fileUri.toValidString())
                    fundDomainSp.saveShareReceiptTime(referenceId)
                    // As with an undecodable bitmap, a file that could not be saved emits no state.
                    fileUri?.let { _shareReceiptResult.value = CommonState.Success(it) }
                }
            } catch (ex: OpMpException) {
                _shareReceiptResult.value = CommonState.Failure(ex)
            }
        }
    }

    /**
     * The new name and row position are copied onto the result, so the observer can update that
     * row without reloading the list.
     */
    fun updateNickName(favouriteId: String, name: String?, position: Int) {
        viewModelScope.launch {
            try {
                _modifyResult.value = CommonState.Loading
                val request = FavouriteUpdateRequest()
                request.favouriteId = favouriteId
                request.nickName = name
                val result = repo.modifyFavourite(request)
                result.position = position
                result.nickName = name
                _modifyResult.value = CommonState.Success(result)
            } catch (ex: RpcApiException) {
                _modifyResult.value = CommonState.Failure(ex)
            }

        }
    }

    /**
     * Verify favorite duitnow account
     */
    fun verifyDuitNowAccount(duitNowConfig: DuitNowContactFavourite) {
        viewModelScope.launch {

            // Every path starts by publishing Loading.
            _transferEvent.value = AccountState.Loading

            // PTA is account, other is proxy
            if (duitNowConfig.serviceType != "PTA") {
                // Any service type other than PTA is treated as a proxy and resolved after the
                // value is normalised.
                val proxyValue = getProcessedProxyValue(
                    duitNowConfig.proxyValue.toValidString(),
                    duitNowConfig.proxyType
                )
                val request = ProxyResolutionRequest()
                request.proxyType = duitNowConfig.proxyType
                request.proxyValue = proxyValue
                request.issuingCountry = duitNowConfig.issuingCountry
                try {
                    val result = repo.getProxyResolution(request)
                    handleProxyResolutionSuccess(result, duitNowConfig.nickName)
                } catch (ex: RpcApiException) {
                    handleProxyResolutionError(ex.getDefaultMsg(), ex.status)
                } catch (ex: Exception) {
                    // Any other exception on the proxy path is logged and reported as UnKnownError
                    // with its message.
                    LogUtils.e(ex, true)
                    _transferEvent.value = AccountState.UnKnownError(ex.message)
                }
            } else {
                // A PTA favourite needs both bankName and bankCode; without them the launch ends
                // with no state after Loading.
                if (duitNowConfig.bankName == null || duitNowConfig.bankCode == null) {
                    // Invalid account
                    return@launch
                }
                // CCRD bank account number need to decrypt
                if (duitNowConfig.transferType == "CCRD"
                    &&
                    DuitnowAmcsCenter.isDuitNowCCRDSwitch
                ) {
                    // Decryption happens only for CCRD with the switch on. An absent or empty
                    // encrypted number, or a failed decrypt, ends with CCRDError.
                    val encryptedAccountNo =
                        duitNowConfig.encryptedBankAccountNo
                    if (encryptedAccountNo == null || encryptedAccountNo.isEmpty()
                    ) {
                        // InValid Account
                        _transferEvent.value = AccountState.CCRDError
                        return@launch
                    }
                    try {
                        val result =
                            repo.decryptCCRD(DecryptCCRDRequest(encryptedAccountNo))
                        // The decrypted number is written into the caller's duitNowConfig, and
                        // both the enquiry request and the success handler read it from there.
                        duitNowConfig.bankAccountNo = result.bankAccountNo
                    } catch (e: RpcApiException) {
                        // InValid Account
                        _transferEvent.value = AccountState.CCRDError
                        return@launch
                    }
                }
                val request = DuitnowQueryAccountRequest()

                // Non-null here, because bankCode was checked at the start of this branch.
                request.receiverBank = duitNowConfig.bankCode!!
                request.receiverAccountType = duitNowConfig.transferType
                request.receiverAccountNo = duitNowConfig.bankAccountNo
                try {
                    val result = repo.requestAccountEnquiry(request)
                    // A reply counts as success only with the success flag set and both the
                    // transaction type and enquiry info present; otherwise its own error code and
                    // message are mapped.
                    if (!result.success
                        ||
                        result.duitNowTxnType == null
                        ||
                        result.duitnowAccountEnquiryInfo == null
                    ) {
                        handleAccountEnquiryError(result.errorMessage, result.errorCode)
                    } else {
                        // CCRD enquiry info keeps the decrypted account number
                        if (duitNowConfig.transferType == "CCRD")
                            result.duitnowAccountEnquiryInfo?.receiverAccountNo =
                                duitNowConfig.bankAccountNo

                        handleAccountEnquirySuccess(
                            result.duitNowTxnType!!,
                            result.duitnowAccountEnquiryInfo!!, result,
                            duitNowConfig
                        )
                    }
                } catch (ex: RpcApiException) {
                    // Unlike the proxy path, only RpcApiException is caught here.
                    handleAccountEnquiryError(ex.getDefaultMsg(), ex.status)
                }
            }
        }
    }
}
