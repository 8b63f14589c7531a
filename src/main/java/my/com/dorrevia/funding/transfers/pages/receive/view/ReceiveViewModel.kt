/*
 * Backs a receive-money screen: it decides whether to show a seller banner or the merchant and
 * biz-trader entries, fetches the DuitNow account id, and produces QR bitmaps for a static receive
 * code and a static DuitNow code, plus amount-based DuitNow seeds. Results go out through
 * LiveData, with one-shot Event wrappers for errors and dynamic QR payloads. loadQrImage first
 * tries a seed cached in KeyValueStore. Only on a cache miss does it call getQrSeed, cache the
 * seed it gets back, and render it through responseBitmap on the injected dispatcher.
 * createQrBitmap also records the encoded content in shareQrUrl, so that field holds whichever QR
 * was rendered last.
 */
package my.com.dorrevia.funding.transfers.pages.receive.view

import my.com.dorrevia.common.aliservice.storage.KeyValueStore
import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.isReceiveMerchantEnabled
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.util.BitmapUtils
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils
import my.com.dorrevia.funding.Event
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.getCoroutineError
import my.com.dorrevia.funding.rpc.IFundApi
import my.com.dorrevia.funding.storage.IFundingStorage
import my.com.dorrevia.funding.transfer.rpc.IDuitnowApi
import my.com.dorrevia.funding.transfers.pages.biztraders.amcs.BizTraderAmcs
import my.com.dorrevia.funding.transfers.pages.receive.banner.ReceiveBannerConfig
import my.com.dorrevia.funding.transfers.pages.receive.banner.ReceiveBannerConfigFactory
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.member.IMemberInfoStorage
import my.com.dorrevia.member.IMobileInfoStorage
import my.com.dorrevia.member.IPersonalInfoStorage
import my.com.dorrevia.user.rpc.IMerchantApi

/**
 * The primary constructor takes every collaborator and the dispatcher directly. The injected
 * constructor supplies them from Hummingbird or provider, with Dispatchers.IO as the dispatcher.
 */
@HiltViewModel
class ReceiveViewModel(
    private var fundApi: IFundApi,
    private val duitnowApi: IDuitnowApi,
    private val memberInfoStorage: IMemberInfoStorage,
    private val mobileInfoStorage: IMobileInfoStorage,
    private val personalInfoStorage: IPersonalInfoStorage,
    private val storage: IFundingStorage,
    private val dispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * Hilt injects only fundApi here; every other dependency is looked up when the instance is
     * created.
     */
    @Inject
    constructor(fundApi: IFundApi) : this(
        fundApi,
        Hummingbird.provide(IDuitnowApi::class.java),
        Hummingbird.provide(IMemberInfoStorage::class.java),
        Hummingbird.provide(IMobileInfoStorage::class.java),
        Hummingbird.provide(IPersonalInfoStorage::class.java),
        provider(IFundingStorage::class.java),
        Dispatchers.IO
    )

    /**
     * Set true on the main thread when a QR load starts. It is cleared with postValue from the
     * dispatcher or from the getQrSeed completion callback.
     */
    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = _isLoading
    private val _toastErrorEvent = MutableLiveData<Event<String>>()
    val toastErrorEvent: LiveData<Event<String>> = _toastErrorEvent
    private val _errorEvent = MutableLiveData<Event<String>>()
    val errorEvent: LiveData<Event<String>> = _errorEvent
    /**
     * Carries the raw seed string from querySeedByAmount, not a bitmap; the observer must render
     * it.
     */
    private val _dynmicDuitNowQR = MutableLiveData<Event<String>>()
    val dynmicDuitNowQR: LiveData<Event<String>> = _dynmicDuitNowQR
    private val _dynmicQrError = MutableLiveData<Event<String>>()
    val dynmicQrError: LiveData<Event<String>> = _dynmicQrError
    /**
     * The static receive QR and the DuitNow QR go to separate LiveData, chosen by duitnowFlag.
     */
    private val _qrImage = MutableLiveData<Bitmap?>()
    val qrImage: LiveData<Bitmap?> = _qrImage

    private val _duitnowQrImage = MutableLiveData<Bitmap?>()
    val duitnowQrImage: LiveData<Bitmap?> = _duitnowQrImage

    private val _name = MutableLiveData<String>()
    val name: LiveData<String> = _name
    private val _qrSaved = MutableLiveData<Event<String>>()
    val qrSaved: LiveData<Event<String>> = _qrSaved

    private val _duitnowAccountId = MutableLiveData<String>()
    val duitnowAccountId: LiveData<String> = _duitnowAccountId

    private val _p2pMerchantAmcs = MutableLiveData<Boolean>()
    val p2pMerchantAmcs: LiveData<Boolean> = _p2pMerchantAmcs

    /**
     * Private and exposed only through obseverBannerConfig. It is set only when the seller banner
     * config is enabled.
     */
    private val receiveBannerConfigState = MutableLiveData<ReceiveBannerConfig>()

    private val _bizTraderAmcs = MutableLiveData<Boolean>()
    val bizTraderAmcs: LiveData<Boolean> = _bizTraderAmcs

    /**
     * Keeps parallel account-id fetches from starting while one is still running.
     */
    private var loadAccountIdJob: Job? = null

    /**
     * Overwritten by each createQrBitmap call, including calls on the dispatcher thread.
     */
    var shareQrUrl: String = ""

    /**
     * An enabled seller banner takes precedence. In that case neither the merchant nor the
     * biz-trader status is loaded. Otherwise both flags are computed and the banner state stays
     * unset.
     */
    fun loadReceiveBannerStatus() {
        val config = ReceiveBannerConfigFactory.createConfig("KEY_P2P_SELLER")
        if (config.enable()) {
            receiveBannerConfigState.value = config
            return
        }
        loadP2pMerchantAmcsStatus()
        loadBizTraderAmcsStatus()
    }

    fun obseverBannerConfig(owner: LifecycleOwner, obsever: Observer<ReceiveBannerConfig?>) {
        receiveBannerConfigState.observe(owner, obsever)
    }

    fun loadBizTraderAmcsStatus() {
        viewModelScope.launch {
            // Because && binds tighter than ||, forceShow alone gives true. Otherwise all five
            // checks must hold, evaluated left to right with short-circuiting, so a false
            // isBizTraderEnabled skips the storage reads.
            _bizTraderAmcs.value = BizTraderAmcs.forceShow() ||
                    BizTraderAmcs.isBizTraderEnabled() &&
                    isEkycCompleted() &&
                    isMalaysian() &&
                    isMalaysiaMobileCountryCode() &&
                    notOptInBizTrader()
        }
    }

    fun loadP2pMerchantAmcsStatus() {
        // If the session query throws, including the !! below, the flag falls back to the raw
        // isReceiveMerchantEnabled value instead of false.
        val handler = object : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                _p2pMerchantAmcs.value = isReceiveMerchantEnabled
            }
        }
        viewModelScope.launch(handler) {
            // A disabled flag gives false without a network call. For any other value, the result
            // is true only when the session reports that the user is not onboarding.
            _p2pMerchantAmcs.value = when (isReceiveMerchantEnabled) {
                false -> false
                else -> {
                    val userSessionInfo = Hummingbird.provide(IMerchantApi::class.java)
                        .susGetSessionQuery(provider(ILoginStorage::class.java).getAccountId())
                    userSessionInfo!!.isUserOnboarding().not()
                }
            }
        }
    }

    /**
     * Silent variant: failures are only logged.
     */
    fun loadAccountId() {
        internalLoadAccountId {
            object : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
                override fun handleException(context: CoroutineContext, exception: Throwable) {
                    val coroutineError = exception.getCoroutineError()
                    LogUtils.e(coroutineError.toString())
                }
            }
        }
    }

    /**
     * Pull-up variant: besides logging, it emits a toast event with the error message, or an empty
     * string if there is none.
     */
    fun loadAccountIdPullUp() {
        internalLoadAccountId {
            object : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
                override fun handleException(context: CoroutineContext, exception: Throwable) {
                    val coroutineError = exception.getCoroutineError()
                    LogUtils.e(coroutineError.toString())
                    _toastErrorEvent.value = Event(coroutineError.message ?: "")
                }
            }
        }
    }

    /**
     * initHandler is invoked only when a new fetch is actually launched.
     */
    private fun internalLoadAccountId(
        initHandler: () -> CoroutineExceptionHandler
    ) {
        // Skip while a fetch is in flight, so repeated pull-ups do not stack requests.
        if (loadAccountIdJob?.isActive == true) return
        // Once a non-empty id is stored, later calls do nothing. A failed fetch or an empty result
        // leaves room for a retry.
        if (!_duitnowAccountId.value.isNullOrEmpty()) return
        loadAccountIdJob = viewModelScope.launch(block = {
            _duitnowAccountId.value = duitnowApi.getDuitnowAccountIdAsync(true)
        }, context = initHandler())
    }

    private fun isEkycCompleted() =
        memberInfoStorage.getMemberCheckAbleFromCache().isEkycCompleted()

    private fun isMalaysiaMobileCountryCode() =
        mobileInfoStorage.queryCountryCode() == "60"

    private fun isMalaysian() =
        personalInfoStorage.getNationality() == "MYS"

    private fun notOptInBizTrader() =
        storage.isBizTraderOptIn.not()


    /**
     * width and height are passed straight to the QR renderer. duitnowFlag chooses both the cache
     * key and the LiveData that receives the bitmap.
     */
    fun loadQrImage(
        width: Int,
        height: Int,
        duitnowFlag: Boolean = false
    ) {
        viewModelScope.launch {
            _isLoading.value = true
            val context = ClientHelper.client.context
            // Each QR type has its own cache key, so the static and DuitNow codes never share a
            // seed.
            val seeds: String? = if (duitnowFlag) {
                KeyValueStore.getString(
                    context,
                    "p2p_duitnow_static_seeds"
                )
            } else {
                KeyValueStore.getString(
                    context,
                    "foreverseeds"
                )
            }
            // On a cache miss the network path takes over. It clears isLoading through getQrSeed's
            // last callback, not here.
            if (seeds.isNullOrEmpty()) {
                requestQrCodeUnique(context, width, height, duitnowFlag)
            } else {
                // Rendering runs on the dispatcher, hence postValue. A null bitmap publishes
                // nothing but still clears loading.
                withContext(dispatcher) {
                    val bitmap = createQrBitmap(
                        context,
                        seeds,
                        width,
                        height,
                        duitnowFlag
                    )
                    bitmap?.let {
                        if (duitnowFlag) {
                            _duitnowQrImage.postValue(bitmap)
                        } else {
                            _qrImage.postValue(bitmap)
                        }
                    }
                    _isLoading.postValue(false)
                }
            }
        }
    }

    /**
     * Requests a seed for the logged-in account with qrcode type "01".
     */
    private fun requestQrCodeUnique(context: Application, width: Int, height: Int, enableP2Pduitnow: Boolean = false) {
        val accountId =
            Hummingbird.provide(ILoginStorage::class.java).getAccountId()
        querySeeds(context, accountId, "01", width, height, enableP2Pduitnow)
    }

    /**
     * Returns the launched Job. block runs on the dispatcher thread, so callers must publish with
     * postValue.
     */
    private fun responseBitmap(
        context: Application,
        seeds: String,
        width: Int,
        height: Int,
        duitnowFlag: Boolean = false,
        block: ((Bitmap?) -> Unit)?
    ) = viewModelScope.launch(dispatcher) {
        val bitmap = createQrBitmap(context, seeds, width, height, duitnowFlag)
        block?.invoke(bitmap)
    }

    private fun createQrBitmap(
        context: Application,
        seeds: String,
        width: Int,
        height: Int,
        duitnowFlag: Boolean = false
    ): Bitmap? {
        // DuitNow seeds are encoded as they are. Other seeds are appended to a fixed web prefix,
        // and that full string also becomes shareQrUrl.
        val content = if (duitnowFlag) seeds else "https://qr.wallet.example/m/" + seeds
        shareQrUrl = content
        // The DuitNow code is drawn in red without a logo. The other code embeds the small fund
        // logo, decoded from resources on every call.
        return if (duitnowFlag) BitmapUtils.createLogoWithQrCodeImageBitmap(
            width,
            height,
            content,
            null,
            bitmapColor = Color.RED
        ) else BitmapUtils.createLogoWithQrCodeImageBitmap(
            width,
            height,
            content,
            BitmapFactory.decodeResource(
                context.resources,
                R.drawable.fund_logo_icon_small
            )
        )
    }

    private fun querySeeds(
        context: Application,
        userId: String,
        qrcodeType: String,
        width: Int,
        height: Int,
        duitnowFlag: Boolean = false
    ) {
        // Arguments are the user, the type, the DuitNow flag and a null amount for a static code,
        // followed by success, error and completion callbacks.
        fundApi.getQrSeed(
            userId,
            qrcodeType,
            duitnowFlag,
            null,
            {
                // onSuccess
                if (it.success) {
                    val seed = it.seeds
                    // A success response with an empty seed is still reported as an error, using
                    // the server's message.
                    if (seed.isNullOrEmpty()) {
                        _errorEvent.postValue(Event(it.errorMessage.toValidString()))
                    } else {
                        // The seed is stored under the same key that loadQrImage reads, so later
                        // loads skip the network.
                        if (duitnowFlag) {
                            KeyValueStore.putString(
                                context,
                                "p2p_duitnow_static_seeds",
                                seed
                            )
                        } else {
                            KeyValueStore.putString(context, "foreverseeds", seed)
                        }
                        // If rendering yields null, the error event carries the response's error
                        // message instead of an image.
                        responseBitmap(context, seed, width, height, duitnowFlag) { bitmap ->
                            if (bitmap != null) {
                                if (duitnowFlag) {
                                    _duitnowQrImage.postValue(bitmap)
                                } else {
                                    _qrImage.postValue(bitmap)
                                }
                            } else {
                                _errorEvent.postValue(Event(it.errorMessage.toValidString()))
                            }
                        }
                    }

                } else {
                    // An unsuccessful response shows a localized generic message: the copywriting
                    // key, with a bundled string resource as fallback.
                    _errorEvent.postValue(
                        Event(
                            TNGLanguageStoreManager.getCopyWritingString("visa.opps.dialog.message",
                                my.com.dorrevia.ewallet.library.ui.R.string.mpaas_error_content)
                        )
                    )
                }
            },
            {
                // onError
                _errorEvent.postValue(Event(it.message ?: TNGLanguageStoreManager.getCopyWritingString("visa.opps.dialog.message",
                    my.com.dorrevia.ewallet.library.ui.R.string.mpaas_error_content)))
            },
            {
                // The completion callback clears the loading state started in loadQrImage.
                _isLoading.postValue(false)
            }
        )
    }

    fun loadQrShareStatus() {
        // Reads the cached display name used when sharing the QR.
        _name.value = KeyValueStore.getCachedString("name")
    }

    /**
     * Requests an amount-bound DuitNow seed for the logged-in account. The amount string is
     * converted to cents by TngMoneyUtils before it is sent.
     */
    fun querySeedByAmount(amount: String) {
        viewModelScope.launch {
            _isLoading.value = true
            val accountId =
                Hummingbird.provide(ILoginStorage::class.java).getAccountId()
            // Unlike querySeeds, these callbacks publish with setValue.
            fundApi.getQrSeed(
                accountId,
                "01",
                true,
                TngMoneyUtils.convertDollarToCent(amount),
                {
                    // onSuccess
                    if (it.success) {
                        val seeds = it.seeds
                        if (seeds.isNullOrEmpty()) {
                            _dynmicQrError.value = Event(it.errorMessage.toValidString())
                        } else {
                            _dynmicDuitNowQR.value = Event(seeds)
                        }
                    } else {
                        // An unsuccessful response yields an empty error text, whereas the error
                        // callback passes the failure status.
                        _dynmicQrError.value = Event("")
                    }
                },
                {
                    // onError
                    _dynmicQrError.value = Event(it.status)
                },
                {
                    // Clears the loading state set at the start of this request.
                    _isLoading.value = false
                }
            )
        }
    }

}
