/*
 * Drives a paged, location-based list of merchant money packets and a total statistics amount,
 * publishing both to the UI through LiveData. A caller sets the location, then calls onRefresh,
 * which resets the UI state and the accumulated list, fetches page one, and loads the statistics
 * from the MmpSp cache or, when that is blank, from the repository. Each page of results is
 * appended to merchantHuntList, while only the newly fetched page is posted to
 * mmpHuntMerchantList. State changes go through updateUiState on a copy of the current state, so
 * list and statistics loads each change only their own fields.
 */
package my.com.dorrevia.funding.merchant.moneypacket.hunt.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.ewallet.library.utils.TimeUtils
import my.com.dorrevia.funding.merchant.moneypacket.common.MmpSp
import my.com.dorrevia.funding.merchant.moneypacket.hunt.data.repo.IMmpHuntRepo
import my.com.dorrevia.funding.merchant.moneypacket.hunt.data.rpc.MmpHuntGeoRequest
import my.com.dorrevia.funding.merchant.moneypacket.hunt.data.rpc.MmpHuntGeoResult
import my.com.dorrevia.funding.merchant.moneypacket.hunt.data.rpc.MmpHuntGeoResult.MerchantMoneyPacketInfo
import my.com.dorrevia.funding.merchant.moneypacket.hunt.data.rpc.MmpStatisticsRequest

@HiltViewModel
class MmpHuntViewModel @Inject constructor(
    private val repository: IMmpHuntRepo,
    private val sp: MmpSp
) : ViewModel() {
    private val initialPage = 1
    private val paginationPerPage = 5
    private var latitude: Double? = null
    private var longitude: Double? = null
    private var currentPage = initialPage
    /**
     * Sent with every page request but renewed only when page one is requested, so later pages
     * reuse the timestamp of the first page.
     */
    private var refreshLoadTime: String =
        TimeUtils.stampToDate(System.currentTimeMillis(), REFRESH_TIME_FORMAT)
    private var merchantHuntList = arrayListOf<MerchantMoneyPacketInfo>()
    private val _mmpHuntUiState: MutableLiveData<MmpHuntUiState> = MutableLiveData()
    val mmpHuntUiState: LiveData<MmpHuntUiState> get() = _mmpHuntUiState
    private val _mmpHuntMerchantList: MutableLiveData<ArrayList<MerchantMoneyPacketInfo>?> = MutableLiveData()
    val mmpHuntMerchantList: LiveData<ArrayList<MerchantMoneyPacketInfo>?> get() = _mmpHuntMerchantList
    private val _errorCode: MutableLiveData<String?> = MutableLiveData()
    val errorCodeLiveData: LiveData<String?> get() = _errorCode

    /**
     * Kept so onRefresh can cancel a pending statistics load before resetting the UI state.
     */
    private var statisticsJob: Job? = null

    fun setMerchantHuntList(merchantHuntList: ArrayList<MerchantMoneyPacketInfo>) {
        this.merchantHuntList = merchantHuntList
    }

    fun getMerchantHuntList(): ArrayList<MerchantMoneyPacketInfo> = merchantHuntList

    fun isLocationAvailable() = longitude != null && latitude != null

    /**
     * Only the first non-null coordinates are kept; later calls leave the stored values unchanged.
     */
    fun setLocation(longitude: Double, latitude: Double) {
        this.longitude = this.longitude ?: longitude
        this.latitude = this.latitude ?: latitude
    }

    /**
     * With no argument, the current state, or a default one if none was posted yet, is published
     * again.
     */
    fun updateUiState(mmpHuntUiState: MmpHuntUiState? = null) {
        _mmpHuntUiState.value = mmpHuntUiState ?: getCurrentUiState()
    }

    /**
     * The list is cleared before the page-one query so the new results are not appended to entries
     * from the previous load.
     */
    fun onRefresh() {
        statisticsJob?.cancel()
        updateUiState(MmpHuntUiState())
        merchantHuntList.clear()
        queryMmpHuntMerchant(false)
        queryMmpHuntStatsCache()
    }

    fun queryMmpHuntMerchant(isLoadMore: Boolean) {
        // For example, with currentPage at 2 a load-more call requests page 3; any other call
        // requests page 1.
        queryMmpHuntMerchant(if (isLoadMore) currentPage + 1 else initialPage)
    }

    private fun queryMmpHuntMerchant(page: Int) = viewModelScope.launch {
        try {
            if (isNewOrRefresh(page)) {
                // get refresh time on new visit or page refresh request
                refreshLoadTime =
                    TimeUtils.stampToDate(System.currentTimeMillis(), REFRESH_TIME_FORMAT)
            }
            val requestBody = MmpHuntGeoRequest(
                longitude.toString(),
                latitude.toString(),
                page,
                paginationPerPage,
                refreshLoadTime
            )
            val mmpHuntGeoResult = repository.getMmpHuntList(requestBody)
            // The server's page number is preferred; the requested page is used when the response
            // has no pagination.
            currentPage = mmpHuntGeoResult.pagination?.pageNumber ?: page
            // A null list leaves merchantHuntList and the posted page unchanged, but the UI state
            // below is still updated.
            mmpHuntGeoResult.merchantMoneyPacketsList?.let {
                merchantHuntList.addAll(it)
                _mmpHuntMerchantList.value = it
            }
            updateUiState(
                getCurrentUiState().copy(
                    showMerchantListLazyLoading = false,
                    enableLoadMore = isLoadMoreEnabled(mmpHuntGeoResult),
                    showRecyclerEndIndicator = mmpHuntGeoResult.pagination?.isFinalPage ?: false,
                    isMmpHuntMerchantListLoaded = true,
                    isMmpHuntListEmpty = merchantHuntList.isEmpty()
                )
            )
        } catch (rpc: RpcApiException) {
            // A failed first page clears the statistics amount and posts the error code; a failed
            // later page keeps load-more enabled so the next page can be requested again.
            if (isNewOrRefresh(page)) {
                updateUiState(getCurrentUiState().copy(statsAmount = null, isMmpHuntMerchantListLoaded = true))
                _errorCode.postValue(rpc.status)
            } else {
                updateUiState(
                    getCurrentUiState().copy(
                        showMerchantListLazyLoading = false,
                        enableLoadMore = true,
                        showRecyclerEndIndicator = false,
                        isMmpHuntMerchantListLoaded = true,
                        isMmpHuntListEmpty = false
                    )
                )
            }
        }
    }

    fun queryMmpHuntStatsCache() {
        statisticsJob = viewModelScope.launch {
            val cachedStatistics = sp.getStatsValue()
            // A null or blank cached value falls back to the remote query inside the same job.
            if (cachedStatistics.isNullOrBlank()) queryMmpHuntStatsRemote() else {
                updateUiState(getCurrentUiState().copy(statsAmount = getCleanAmount(cachedStatistics)))
            }
        }
    }

    private suspend fun queryMmpHuntStatsRemote() {
        try {
            val statisticsObj = repository.getMmpStatistics(MmpStatisticsRequest())
            val amount = statisticsObj.totalAmount?.amount
            updateUiState(getCurrentUiState().copy(statsAmount = getCleanAmount(amount)))
            // The raw amount is cached with its commas; getCleanAmount removes them when it is
            // read back.
            sp.setStatsValue(amount)
        } catch (rpc: RpcApiException) {
            updateUiState(getCurrentUiState().copy(statsAmount = null))
        }
    }

    /**
     * Load-more is on only when entries exist and the pagination explicitly reports a non-final
     * page; missing pagination turns it off.
     */
    private fun isLoadMoreEnabled(mmpHuntGeoResult: MmpHuntGeoResult) =
        if (merchantHuntList.isEmpty()) false else mmpHuntGeoResult.pagination?.isFinalPage == false

    private fun isNewOrRefresh(page: Int) = page == initialPage

    companion object {
        private const val REFRESH_TIME_FORMAT = "dd/MM/yyyy HH:mm:ss"
    }

    /**
     * For example, "1,234.50" becomes "1234.50"; null stays null.
     */
    private fun getCleanAmount(amount: String?) = amount?.replace(",", "")

    private fun getCurrentUiState() = mmpHuntUiState.value ?: MmpHuntUiState()
}
