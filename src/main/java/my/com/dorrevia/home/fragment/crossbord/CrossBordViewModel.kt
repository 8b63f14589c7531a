/*
 * Backs a cross-border home screen by passing requests for plan-trip, services, slideshow, tips
 * and voucher content to cbhDataProvider. Each callback becomes a CbhServiceViewEvent tagged with
 * the region and posted on cbhServiceEvent. The services and tips requests first pass through
 * phase2ModuleEnable. Separately, queryCbBalance fetches a combined wallet balance, stores it and
 * its save time off the main thread, then emits a payload-free signal on balanceData. Events are
 * set with value, so the callbacks must run on the main thread.
 */
package my.com.dorrevia.home.fragment.crossbord

import android.annotation.SuppressLint

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import my.com.dorrevia.common.aliservice.amcs.EyeStatus
import my.com.dorrevia.common.aliservice.amcs.HideBalanceAmcsCenter
import my.com.dorrevia.common.aliservice.amcs.Source
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.funding.balance.BalanceTimeSp
import my.com.dorrevia.funding.balance.CbhBalanceStorage
import my.com.dorrevia.funding.balance.HideBalanceHelper
import my.com.dorrevia.funding.rpc.IFundApi
import my.com.dorrevia.funding.visa.IVisaFxRateRepository
import my.com.dorrevia.home.bean.CdpDataInfo
import my.com.dorrevia.home.viewmodel.BaseHomeViewModel

import my.com.dorrevia.home.bean.ServiceBean

import my.com.dorrevia.funding.balance.BalanceSummary

/**
 * The primary constructor takes the balance LiveData and the dispatcher directly. Note that
 * fundApi and balanceSp swap places between the two constructors' parameter lists.
 */
@SuppressLint("StaticFieldLeak")
@HiltViewModel
class CrossBordViewModel(
    private val visaFxRateRepository: IVisaFxRateRepository,
    private val cbhDataProvider: CbhDataProvider,
    private val fundApi: IFundApi,
    internal val balanceSp: BalanceTimeSp,
    private val balanceData: MutableLiveData<Unit>,
    private val dispatcher: CoroutineDispatcher
) : BaseHomeViewModel() {

    /**
     * Every request method posts to this one stream, each with its own event subclass. Each event
     * carries the region, so an observer can tell which region a result belongs to.
     */
    val cbhServiceEvent = MutableLiveData<CbhServiceViewEvent>()

    /**
     * Hilt uses this constructor, which supplies a fresh MutableLiveData for balance signals and
     * Dispatchers.IO for storage writes.
     */
    @Inject
    constructor(
        visaFxRateRepository: IVisaFxRateRepository,
        cbhDataProvider: CbhDataProvider,
        balanceSp: BalanceTimeSp,
        fundApi: IFundApi
    ) : this(
        visaFxRateRepository,
        cbhDataProvider,
        fundApi,
        balanceSp,
        MutableLiveData(),
        Dispatchers.IO
    )

    /**
     * Emits Unit, with no payload, after each queryCbBalance run that gets past its visibility
     * check, whether the fetch succeeded or failed.
     */
    fun observeBalance(owen: LifecycleOwner, observer: Observer<Unit>) {
        balanceData.observe(owen, observer)
    }

    /**
     * Returns the provider's list directly and posts no event.
     */
    fun providerDefaultFloatData(region: String): ArrayList<ServiceBean> {
        return cbhDataProvider.provideFlotData(region)
    }

    fun providerDefaultPlanTripsData(): ArrayList<ServiceBean> {
        return cbhDataProvider.providerPlanTripsData()
    }

    /**
     * Both outcomes post CbhPlanTripsData with its first flag set to true. On failure the
     * provider's default plan-trip list is used, so the observer still receives entries.
     */
    fun providerPlanTripsData(region: String, activity: FragmentActivity) {
        cbhDataProvider.requestPlanTripsData(
            activity,
            region,
            object : CbhServiceCallback {
                override fun onFailServiceData() {
                    cbhServiceEvent.value = CbhServiceViewEvent.CbhPlanTripsData(
                        true,
                        cbhDataProvider.providerPlanTripsData(),
                        region
                    )
                }

                override fun onSuccessServiceData(
                    services: List<ServiceBean>,
                    dynamicServices: List<ServiceBean>
                ) {
                    // This runs before the event is posted, so it always happens ahead of the
                    // observer getting the services.
                    updateDynamicServicesCornerMark(dynamicServices)
                    cbhServiceEvent.value = CbhServiceViewEvent.CbhPlanTripsData(
                        true,
                        services,
                        region
                    )
                }

            })
    }

    /**
     * When the module check fails, the method returns without posting anything. Unlike plan trips,
     * a failure here posts an empty list rather than defaults.
     */
    fun providerServicesData(region: String, activity: FragmentActivity) {
        if (!phase2ModuleEnable(
                "CBSERVICESID",
                "CBSERVICESTAG"
            )
        ) return
        cbhDataProvider.requestServicesData(
            activity,
            region,
            object : CbhServiceCallback {
                override fun onFailServiceData() {
                    cbhServiceEvent.value = CbhServiceViewEvent.CbhServicesData(
                        emptyList(),
                        region
                    )
                }

                override fun onSuccessServiceData(
                    services: List<ServiceBean>,
                    dynamicServices: List<ServiceBean>
                ) {
                    updateDynamicServicesCornerMark(dynamicServices)
                    cbhServiceEvent.value = CbhServiceViewEvent.CbhServicesData(
                        services,
                        region
                    )
                }

            })
    }

    /**
     * On failure the data slot is null rather than an empty list, so observers must null-check it.
     * The flag is true in both branches.
     */
    fun providerSlideshowData(region: String, activity: FragmentActivity) {
        cbhDataProvider.requestSlideshowData(
            activity,
            region,
            object : CbhSlideshowCallback {
                override fun onFailSlideshowData() {
                    cbhServiceEvent.value = CbhServiceViewEvent.CbhSlideshowData(
                        true,
                        null,
                        region
                    )
                }

                override fun onSuccessSlideshowData(cdpDataInfo: List<CdpDataInfo>) {
                    cbhServiceEvent.value = CbhServiceViewEvent.CbhSlideshowData(
                        true,
                        cdpDataInfo,
                        region
                    )
                }

            })
    }

    /**
     * This is gated by its own ID and tag pair, like the services request. A failure posts an
     * empty list.
     */
    fun providerTipsData(region: String, activity: FragmentActivity) {
        if (!phase2ModuleEnable(
                "CBTIPSID",
                "CBTIPSATAG"
            )
        ) return
        cbhDataProvider.requestTipsData(
            activity,
            region,
            object : CbhTipsCallback {
                override fun onFailTipsData() {
                    cbhServiceEvent.value = CbhServiceViewEvent.CbhTipsData(
                        emptyList(),
                        region
                    )
                }

                override fun onSuccessTipsData(cdpDataInfo: List<CdpDataInfo>) {
                    cbhServiceEvent.value = CbhServiceViewEvent.CbhTipsData(
                        cdpDataInfo,
                        region
                    )
                }

            })
    }

    /**
     * A single CdpDataInfo is delivered on success and null on failure, with the flag true in both
     * cases.
     */
    fun providerVoucherData(region: String, activity: FragmentActivity) {
        cbhDataProvider.requestVoucherData(
            activity,
            region,
            object : CbhVoucherCallback {
                override fun onFailVoucherData() {
                    cbhServiceEvent.value = CbhServiceViewEvent.CbhVoucherData(
                        true,
                        null,
                        region
                    )
                }

                override fun onSuccessVoucherData(cdpDataInfo: CdpDataInfo) {
                    cbhServiceEvent.value = CbhServiceViewEvent.CbhVoucherData(
                        true,
                        cdpDataInfo,
                        region
                    )
                }

            })
    }

    fun queryCbBalance(region: String) {
        // The fetch is skipped only when hiding is enabled for CBH and the eye is not ON. For
        // example, enabled with the eye OFF returns early and emits nothing, while disabled
        // fetches whatever the eye status is.
        if(HideBalanceAmcsCenter.isEnable(Source.CBH)&&HideBalanceHelper.eyeStatus!= EyeStatus.ON){
            return
        }
        // viewModelScope launches on the main dispatcher, so setting balanceData.value later is
        // allowed.
        viewModelScope.launch() {
            var mCbCombineBean: BalanceSummary
            try {
                mCbCombineBean = fundApi.cbWalletBalanceCombineAsync(
                    region
                )
                // Both writes run on the injected dispatcher. The save time is recorded before the
                // balances, and neither write happens if the fetch throws.
                withContext(dispatcher) {
                    balanceSp.saveCbCombineBalanceTime()

                    CbhBalanceStorage.saveBalances(
                        mCbCombineBean,
                        region
                    )
                }

            } catch (e: Exception) {
                // Only the message is logged, and the error is not rethrown, so the coroutine
                // carries on to the signal below.
                LogUtils.w(e.message.toValidString())
            }
            // This sits outside the try block, so observers are signalled after both a successful
            // save and a failed fetch.
            balanceData.value = Unit
        }

    }


}
