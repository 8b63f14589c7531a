/*
 * Picks at most one banner for a successful reload and publishes it on bannerLiveData. The stored
 * Go+ status is checked first and wins. Otherwise PPU is shown if FundingAmcsCenter allows it and
 * the result's flag is true, or, when that flag is null, if a repo query reports set as false.
 */
package my.com.dorrevia.funding.reload.homeentry.result.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.funding.amcs.FundingAmcsCenter
import my.com.dorrevia.funding.reload.homeentry.result.model.AbsResultModel
import my.com.dorrevia.funding.rpc.IFundApi
import my.com.dorrevia.funding.storage.IBalanceStorage

@HiltViewModel
class ReloadSuccessViewModel @Inject constructor(
    private val repo: IFundApi,
    private val storage: IBalanceStorage
) : ViewModel() {

    /**
     * Left unset when no banner applies, so observers must treat silence as no banner.
     */
    val bannerLiveData: MutableLiveData<BannerType> = MutableLiveData()

    fun init(resultModel: AbsResultModel.SuccessModel) {
        // Go+ activated
        if (storage.goPlusActivatedStatus == 7) {
            bannerLiveData.value = BannerType.GO_PLUS
            return
        }
        if (!FundingAmcsCenter.isPpuBannerDisabled("reload_result")) {
            val isShowPpu = resultModel.isShowPpuBanner
            if (isShowPpu == true) {
                bannerLiveData.value = BannerType.PPU
                return
            }
            // Null means the result did not decide, so the server is asked; false shows nothing.
            if (isShowPpu == null) {
                viewModelScope.launch {
                    try {
                        repo.queryPpuStatus().let { ppuStatusResult ->
                            try {
                                // Only an explicit false shows PPU; a null set is ignored.
                                if (ppuStatusResult.set == false) {
                                    bannerLiveData.value = BannerType.PPU
                                }
                            } catch (e: Exception) {
                                LogUtils.w(e.localizedMessage.toValidString())
                            }
                        }
                    } catch (e: Exception) {
                        // Any query failure is only logged and leaves the banner unset.
                        LogUtils.w(e.localizedMessage.toValidString())
                    }
                }
            }
        }
    }
}
