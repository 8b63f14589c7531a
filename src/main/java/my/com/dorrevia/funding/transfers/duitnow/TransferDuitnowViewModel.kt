/*
 * Drives the DuitNow transfer entry screen. It resolves a typed proxy or looks up a bank account
 * through IDuitnowService, loads the list of participating banks, and picks which banner to show.
 * Each request sets isLoading to true first, and the listener's onFinish sets it back to false. A
 * successful lookup posts a TransferArgument on transferEvent. Every failure path turns an error
 * code into an ErrorData with a type tag and translated text, then posts it on errorEvent. Banner
 * state comes from two boolean flags in SecurityStoreProvider, and the bank list is cached in its
 * own LiveData for later calls.
 */
package my.com.dorrevia.funding.transfers.duitnow

import android.text.InputFilter
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.aliservice.amcs.DuitnowAmcsCenter
import my.com.dorrevia.common.aliservice.storage.SecurityStoreProvider
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.dialogs.LimitDialogProvider
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.internal.rpcexpress.RpcListener
import my.com.dorrevia.common.multilingual.CommonMultiLangProvider
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.ewallet.library.utils.findAndRemoveIfNeeded
import my.com.dorrevia.funding.Event
import my.com.dorrevia.funding.transfer.model.Bank
import my.com.dorrevia.funding.transfer.model.DuitNowConfig
import my.com.dorrevia.funding.transfer.model.ProxyUserinfo
import my.com.dorrevia.funding.transfer.model.ReceiverInfo
import my.com.dorrevia.funding.transfers.favourite.DuitNowTransferType
import my.com.dorrevia.funding.transfers.favourite.ErrorData
import my.com.dorrevia.funding.transfers.favourite.model.isTngdBankOption
import my.com.dorrevia.funding.transfers.model.TransferArgument
import my.com.dorrevia.funding.transfers.rpc.duitnow.DuitnowCreditParticipantResponse
import my.com.dorrevia.funding.transfers.rpc.duitnow.DuitnowQueryAccountResult
import my.com.dorrevia.funding.transfers.rpc.duitnow.DuitnowService
import my.com.dorrevia.funding.transfers.rpc.duitnow.IDuitnowService
import my.com.dorrevia.funding.transfers.rpc.duitnow.ProxyResolutionResponse
import my.com.dorrevia.member.ILoginStorage

/**
 * Each dependency has a default, so calling the constructor with no arguments uses a new
 * DuitnowService, a new SecurityStoreProvider and the ILoginStorage supplied by Hummingbird.
 */
class TransferDuitnowViewModel(
    private var duitnowService: IDuitnowService = DuitnowService(),
    private val provider: SecurityStoreProvider = SecurityStoreProvider(),
    private val loginProvider: ILoginStorage = Hummingbird.provide(ILoginStorage::class.java)
) : ViewModel() {

    /**
     * The ERR_* strings are the values the error handlers write into ErrorData.type. The
     * rate-limit case uses "1002" as its type instead of one of these.
     */
    companion object {
        const val ERR_PROXY_NOT_FOUND = "proxy not found"
        const val ERR_ACCOUNT_NOT_FOUND = "account not found"
        const val ERR_CONTINGENCY = "contingency"
        const val ERR_NORMAL = "normal"
        /**
         * Key of the persisted flag that closeStaticBanner sets to true. getBannerDisplayType
         * reads it back.
         */
        const val USER_CLOSE_BANNER = "duitnow_user_close_banner"
        /**
         * Value of bannerType while neither banner flag is set.
         */
        const val BANNER_TYPE_STATIC = 1
        /**
         * Value of bannerType once the user has closed the banner or the transfer-success flag is
         * true.
         */
        const val BANNER_TYPE_CDP = 2
        /**
         * RPC failure statuses whose message replaceWithGenericErrorMessage swaps for the common
         * request-not-successful text.
         */
        val duitNowGenericErrorCodes = listOf("ME001002", "AE15112158972657", "AE15112158972806")
    }

    /**
     * Posted only after a proxy resolution or account enquiry yields an ON_US or OFF_US receiver.
     */
    private val _transferEvent = MutableLiveData<Event<TransferArgument>>()
    /**
     * Also acts as the cache for loadBankList, which re-emits the held list instead of calling the
     * service again.
     */
    private val _banks = MutableLiveData<Event<List<Bank>>>()
    private val _errorEvent = MutableLiveData<Event<ErrorData>>()
    /**
     * Starts false. It is set true before each request and reset in that request's onFinish.
     */
    private val _isLoading = MutableLiveData(false)
    /**
     * Shows the static banner until initBanner or closeStaticBanner recomputes it from the stored
     * flags.
     */
    private val _bannerType = MutableLiveData(BANNER_TYPE_STATIC)


    // Keeps only '+' and digits from the typed input
    @VisibleForTesting
    val phoneFilter = InputFilter { source, _, _, _, _, _ ->
        val sb = StringBuilder()
        for (i in 0 until source.length) {
            val c = source[i]
            if ("+0123456789".contains(c)) {
                sb.append(c)
            }
        }
        // The built string always replaces the inserted text. Pasting "+60 12-345 6789" inserts
        // "+60123456789", and an insertion with no allowed characters inserts nothing.
        sb.toString()
    }

    /**
     * Both flags default to false, so with nothing stored the result is BANNER_TYPE_STATIC. Either
     * flag being true switches it to BANNER_TYPE_CDP.
     */
    private fun getBannerDisplayType(): Int {
        val isCloseBanner = provider.getBoolean(USER_CLOSE_BANNER, false)
        val isTxnSuccessful = provider.getBoolean("duitnow_transfer_success", false)
        return if (isCloseBanner || isTxnSuccessful) BANNER_TYPE_CDP else BANNER_TYPE_STATIC
    }

    /**
     * Posts exactly one ErrorData per call. It is reached from an RPC failure, from an
     * unsuccessful response, and from a successful response with an unexpected transaction type.
     */
    private fun handleAccountEnquiryError(
        defaultErr: String? = null,
        errorCodeStr: String? = null
    ) {
        // The error code selects both the type tag the UI branches on and the title and
        // message; unknown or null codes become ERR_NORMAL with the given message or a generic
        // one.
        val errorData = when (errorCodeStr) {
            "AE15112158973890" -> {
                // An unknown account gets its own type so the screen can tell it apart from a
                // generic failure.
                ErrorData(
                    type = ERR_ACCOUNT_NOT_FOUND,
                    message = translate(
                        "transfer_home.duitnow.invalid.pop_up.message",
                        my.com.dorrevia.funding.R.string.fund_duitnow_account_not_found_content
                    ),
                    title = translate(
                        "transfer_home.duitnow.invalid.pop_up.title",
                        my.com.dorrevia.funding.R.string.fund_duitnow_account_not_found_title
                    )
                )
            }
            "ME001100" -> {
                // The service-down code gets the same contingency text as in
                // handleProxyResolutionError.
                ErrorData(
                    type = ERR_CONTINGENCY,
                    message = translate(
                        "transfer_home.duitnow.service_down.pop_up.message",
                        my.com.dorrevia.funding.R.string.fund_duitnow_contingency_message
                    ),
                    title = translate(
                        "transfer_home.duitnow.service_down.pop_up.title",
                        my.com.dorrevia.funding.R.string.fund_duitnow_contingency_title
                    )
                )
            }
            "1002" -> {
                // A rate-limited enquiry keeps "1002" itself as the type, paired with the common
                // limit texts.
                ErrorData(
                    type = "1002",
                    message = translate(
                        "base.ratelimit.alert.message",
                        my.com.dorrevia.common.R.string.common_limit_tip_content
                    ),
                    title = translate(
                        "base.ratelimit.alert.title",
                        my.com.dorrevia.common.R.string.common_limit_tip_title
                    )
                )
            }
            else -> {
                // Only a null defaultErr falls back to the copywriting string. This branch sets no
                // title.
                ErrorData(
                    type = ERR_NORMAL,
                    message = defaultErr ?: TNGLanguageStoreManager.getCopyWritingString(
                        "visa.opps.dialog.message",
                        my.com.dorrevia.ewallet.library.ui.R.string.mpaas_error_content
                    )
                )
            }
        }
        // postValue works from any thread, so this can run inside RPC callbacks; observers receive
        // the value on the main thread.
        _errorEvent.postValue(Event(errorData))
    }

    /**
     * Only ON_US and OFF_US build a receiver. Any other type becomes an error.
     */
    private fun handleAccountEnquirySuccess(
        duitNowTxnType: String,
        accountInfo: ProxyUserinfo,
        result: DuitnowQueryAccountResult
    ) {
        when (duitNowTxnType) {
            "ON_US", "OFF_US" -> {
                // Trims the name and number in place on the response's own ProxyUserinfo, so
                // proxyUserinfo below carries the trimmed values.
                accountInfo.apply {
                    receiverAccountName = this.receiverAccountName?.trim()
                    receiverAccountNo = this.receiverAccountNo?.trim()
                }

                val receiverInfo = ReceiverInfo().apply {
                    transferType = "account"
                    this.duitNowTxnType = duitNowTxnType
                    proxyUserinfo = accountInfo
                    // The selected bank is built from the enquiry: code from receiverBank, number
                    // from the trimmed account number, and transferType from
                    // creditorAccProprietary.
                    val bank = Bank().apply {
                        code = accountInfo.receiverBank
                        bankAccountNo = accountInfo.receiverAccountNo?.trim()
                        transferType = accountInfo.creditorAccProprietary
                    }
                    selectedBank = bank
                    // With a null or empty creditorAccProprietary, duitnowTransferType keeps
                    // whatever ReceiverInfo starts with.
                    if (!accountInfo.creditorAccProprietary.isNullOrEmpty()) {
                        duitnowTransferType =
                            DuitNowTransferType.transferType(accountInfo.creditorAccProprietary!!)
                    }
                }
                // The "account" tag passed to TransferArgument matches the receiver's
                // transferType.
                _transferEvent.postValue(Event(TransferArgument("account", receiverInfo)))
            }
            else -> {
                // If the result has no error code or message, this yields ERR_NORMAL with the
                // generic text.
                LogUtils.e("Account query: wrong transfer type.")
                handleAccountEnquiryError(result.errorMessage, result.errorCode)
            }
        }
    }

    /**
     * Same pattern as handleAccountEnquiryError with a different code table. Four codes map to
     * proxy-not-found, and there is no "1002" branch, so a "1002" here falls to ERR_NORMAL.
     */
    private fun handleProxyResolutionError(
        defaultMsg: String?,
        errorCodeStr: String? = null
    ) {
        val errorData = when (errorCodeStr) {
            "AE15112158972201", "AE15112158972805", "AE15112158972995", "AE15112158972996" -> {
                ErrorData(
                    type = ERR_PROXY_NOT_FOUND,
                    message = translate(
                        "transfer_home.duitnow_notregister_popup.message",
                        my.com.dorrevia.funding.R.string.fund_duitnow_contact_not_found_content
                    ),
                    title = translate(
                        "transfer_home.duitnow_notregister_popup.title",
                        my.com.dorrevia.funding.R.string.fund_duitnow_contact_not_found_title
                    )
                )
            }
            "ME001100" -> {
                ErrorData(
                    type = ERR_CONTINGENCY,
                    message = translate(
                        "transfer_home.duitnow.service_down.pop_up.message",
                        my.com.dorrevia.funding.R.string.fund_duitnow_contingency_message
                    ),
                    title = translate(
                        "transfer_home.duitnow.service_down.pop_up.title",
                        my.com.dorrevia.funding.R.string.fund_duitnow_contingency_title
                    )
                )
            }
            else -> {
                ErrorData(
                    type = ERR_NORMAL,
                    message = defaultMsg ?: TNGLanguageStoreManager.getCopyWritingString(
                        "visa.opps.dialog.message",
                        my.com.dorrevia.ewallet.library.ui.R.string.mpaas_error_content
                    )
                )
            }
        }
        _errorEvent.postValue(Event(errorData))
    }

    /**
     * ON_US and OFF_US build nearly the same receiver. Only ON_US also copies the payee's userId
     * into tnguserId.
     */
    private fun handleProxyResolutionSuccess(response: ProxyResolutionResponse) {
        when (response.duitNowTxnType) {
            "ON_US" -> {
                _transferEvent.postValue(
                    Event(
                        TransferArgument(
                            "proxy", ReceiverInfo().apply {
                                transferType = "proxy"
                                duitNowTxnType = response.duitNowTxnType
                                payeeInfo = response.payeeInfo
                                tnguserId = response.payeeInfo?.userId
                                proxyUserinfo = response.proxyUserinfo
                                // A missing proxyUserinfo or proxyValue gives an empty string
                                // rather than null.
                                duitnowProxyValue = response.proxyUserinfo?.proxyValue ?: ""
                            }
                        )
                    )
                )
            }
            "OFF_US" -> {
                _transferEvent.postValue(
                    Event(
                        TransferArgument(
                            "proxy", ReceiverInfo().apply {
                                transferType = "proxy"
                                duitNowTxnType = response.duitNowTxnType
                                payeeInfo = response.payeeInfo
                                proxyUserinfo = response.proxyUserinfo
                                duitnowProxyValue = response.proxyUserinfo?.proxyValue ?: ""
                            }
                        )
                    )
                )
            }
            else -> {
                // Any other transaction type, including null, is reported with the response's own
                // error fields.
                handleProxyResolutionError(response.errorMessage, response.errorCode)
            }
        }

    }

    /**
     * A new exception keeps status, cause and title, and only its message changes. For example,
     * status "ME001002" gets the generic text, while any status outside duitNowGenericErrorCodes
     * returns the same object.
     */
    private fun replaceWithGenericErrorMessage(cause: RpcApiException): RpcApiException {
        return if (duitNowGenericErrorCodes.contains(cause.status)) {
            RpcApiException(
                cause.status,
                CommonMultiLangProvider().requestNotSuccess,
                cause.cause,
                cause.title
            )
        } else {
            cause
        }
    }

    /**
     * Persists the flag before recomputing, so the recomputed value is always BANNER_TYPE_CDP. It
     * uses value, not postValue, so it must be called on the main thread.
     */
    fun closeStaticBanner() {
        provider.putBoolean(USER_CLOSE_BANNER, true)
        _bannerType.value = getBannerDisplayType()
    }

    val bannerType: LiveData<Int>
        get() = _bannerType

    val errorEvent: LiveData<Event<ErrorData>>
        get() = _errorEvent

    /**
     * Android applies InputFilters in array order. The phone filter therefore strips characters
     * first, and config.max_input then caps what is left. When config.keyboard is not "5", only
     * the length cap applies.
     */
    fun getFilter(config: DuitNowConfig): Array<InputFilter> {
        val lengthFilter = InputFilter.LengthFilter(config.max_input)

        return if (config.keyboard == "5") {
            arrayOf(phoneFilter, lengthFilter)
        } else {
            arrayOf(lengthFilter)
        }
    }

    /**
     * Four codes pass through as their own type, and anything else gives ERR_NORMAL. For example,
     * "ME001026" returns "ME001026", while null or "XYZ" returns "normal".
     */
    fun getOnUsAccountEnquiryErrorType(errorCode: String? = null): String {
        return if (errorCode != null) {
            when (errorCode) {
                "AE15112158973890", "ME001026", "ME001027", "1002" -> errorCode
                else -> ERR_NORMAL
            }
        } else {
            ERR_NORMAL
        }
    }

    fun getProxyResolution(proxyType: String, proxyValue: String, issuingCountry: String?) {
        // Uses postValue, unlike the coroutine-based requests, which set the value directly.
        _isLoading.postValue(true)
        val accountId = loginProvider.getAccountId()
        duitnowService.proxyResolution(accountId, proxyType, proxyValue, issuingCountry)
            .enqueue(object : RpcListener<ProxyResolutionResponse> {
                override fun onFailure(cause: RpcApiException) {
                    super.onFailure(cause)
                    // A rate-limited failure shows the limit dialog on the current top activity
                    // and posts no ErrorData.
                    when(cause.status) {
                        "1002" -> {
                            LimitDialogProvider.showLimit(
                                TopActivityProvider.getInstance().currentActivity,
                                null,
                                true,
                                null
                            )
                        }
                        else -> {
                            // The message may be replaced with generic text, but the original
                            // cause.status still chooses the error mapping.
                            handleProxyResolutionError(replaceWithGenericErrorMessage(cause).getDefaultMsg(), cause.status)
                        }
                    }
                }

                override fun onFinish() {
                    super.onFinish()
                    // Clears the loading state on both the success and failure paths.
                    _isLoading.postValue(false)
                }

                override fun onSpecialStatus(e: RpcApiException) {
                    super.onSpecialStatus(e)
                }

                override fun onStart() {
                    super.onStart()
                }

                override fun onSuccess(result: ProxyResolutionResponse) {
                    super.onSuccess(result)

                    // A response that arrives but is marked unsuccessful goes to the same handler
                    // as a failure, using the response's own code and message.
                    if (result.success) {
                        handleProxyResolutionSuccess(result)
                    } else {
                        handleProxyResolutionError(result.errorMessage,result.errorCode)
                    }
                }
            })
    }

    val showBankEvent: LiveData<Event<List<Bank>>>
        get() = _banks


    val transferEvent: LiveData<Event<TransferArgument>>
        get() = _transferEvent

    fun initBanner() {
        _bannerType.value = getBannerDisplayType()
    }


    val isLoading: LiveData<Boolean>
        get() = _isLoading

    /**
     * Runs in viewModelScope on the main dispatcher, which lets it use value directly.
     */
    fun loadBankList() {
        viewModelScope.launch {
            // If a list is already held, it is wrapped in a fresh Event so observers receive it
            // again. This returns before any network call or loading change.
            if(_banks.value?.peekContent() != null){
                _banks.value = Event(_banks.value!!.peekContent())
                return@launch
            }
            _isLoading.value = true
            duitnowService.queryCreditParticipants().enqueue(object :
                RpcListener<DuitnowCreditParticipantResponse> {
                override fun onFailure(cause: RpcApiException) {
                    super.onFailure(cause)
                    // Here a "1002" failure is posted as a rate-limit ErrorData rather than shown
                    // as a dialog as in getProxyResolution.
                    when(cause.status) {
                        "1002" -> {
                            _errorEvent.postValue(
                                Event(
                                    ErrorData(
                                        type = "1002",
                                        message = translate(
                                            "base.ratelimit.alert.message",
                                            my.com.dorrevia.common.R.string.common_limit_tip_content
                                        ),
                                        title = translate(
                                            "base.ratelimit.alert.title",
                                            my.com.dorrevia.common.R.string.common_limit_tip_title
                                        )
                                    )
                                )
                            )
                        }
                        else -> {
                            // Any other failure posts ERR_NORMAL with the exception's default
                            // message.
                            handleError(cause.getDefaultMsg())
                        }
                    }
                }

                override fun onFinish() {
                    super.onFinish()
                    _isLoading.postValue(false)
                }

                override fun onSpecialStatus(e: RpcApiException) {
                    super.onSpecialStatus(e)
                }

                override fun onStart() {
                    super.onStart()
                }

                override fun onSuccess(result: DuitnowCreditParticipantResponse) {
                    super.onSuccess(result)

                    // Participants are copied into a mutable list so entries can be removed before
                    // posting. A null list counts as a failure.
                    val banks = result.participants?.toMutableList()
                    if (result.success && banks != null) {
                        // The TNGD bank option entry is passed to findAndRemoveIfNeeded together
                        // with the remote DuitnowAmcsCenter flag, which decides whether that entry
                        // remains in the posted list.
                        banks.findAndRemoveIfNeeded({ it.code.isTngdBankOption() } , { DuitnowAmcsCenter.isDuitNowTransferTngdOptionEnabled })

                        _banks.postValue(Event(banks))
                    } else {
                        handleError()
                    }
                }

                // Scoped to this listener. A null message falls back to the translated generic
                // text and always uses type ERR_NORMAL.
                private fun handleError(defaultErr: String? = null) {
                    val errMsg = defaultErr ?: translate("visa.opps.dialog.message", my.com.dorrevia.ewallet.library.ui.R.string.mpaas_error_content)
                    _errorEvent.postValue(Event(ErrorData(type = ERR_NORMAL, message = errMsg)))
                }
            })
        }
    }

    /**
     * Note that the service call takes the arguments in a different order: account ID, account
     * type, account number, then bank code.
     */
    fun requestAccountEnquiry(
        bankCode: String, accountType: String, accountNo: String
    ) {
        viewModelScope.launch {
            _isLoading.value = true
            val accountId = loginProvider.getAccountId()
            duitnowService.queryAccount(accountId, accountType, accountNo, bankCode)
                .enqueue(object : RpcListener<DuitnowQueryAccountResult> {
                    override fun onFailure(cause: RpcApiException) {
                        super.onFailure(cause)
                        // Same substitution as in getProxyResolution: the generic message may
                        // replace the text, while cause.status still picks the error type.
                        handleAccountEnquiryError(replaceWithGenericErrorMessage(cause).getDefaultMsg(),cause.status)
                    }

                    override fun onFinish() {
                        super.onFinish()
                        _isLoading.postValue(false)
                    }

                    override fun onSpecialStatus(e: RpcApiException) {
                        super.onSpecialStatus(e)
                    }

                    override fun onStart() {
                        super.onStart()
                    }

                    override fun onSuccess(result: DuitnowQueryAccountResult) {
                        super.onSuccess(result)
                        // All three conditions are needed. A success missing the transaction type
                        // or the enquiry info is reported as an error with the result's fields.
                        if (result.success && result.duitNowTxnType != null && result.duitnowAccountEnquiryInfo != null) {
                            handleAccountEnquirySuccess(
                                result.duitNowTxnType!!,
                                result.duitnowAccountEnquiryInfo!!,
                                result
                            )
                        } else {
                            handleAccountEnquiryError(result.errorMessage, result.errorCode)
                        }
                    }
                })
        }
    }
}
