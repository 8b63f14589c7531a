/*
 * Backs the home eKYC verification screen. It builds EkycRequestModel values through the factory
 * from the cached member check state, publishes refreshed models through modelState, and posts a
 * success EkycRequestPopupEvent when a server recheck shows the request is closed or completed.
 * scenesType is shared state: getEkycReuqestModel overwrites it with any non-blank argument, and
 * isEkycRefreshNotReject, recheckStatus and refreshAsInitUI read the stored value, so the scene
 * should be set before they run.
 */
package my.com.dorrevia.home.ekyc

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch

import my.com.dorrevia.common.aliservice.amcs.ekycRefresh2Switch
import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.member.EkycRequestAble
import my.com.dorrevia.member.EkycRequestPopupEvent
import my.com.dorrevia.member.IMemberInfoStorage
import my.com.dorrevia.user.rpc.IMemberInfoApi

import org.jetbrains.annotations.VisibleForTesting

import org.greenrobot.eventbus.EventBus

@HiltViewModel
class HomeEkycVerifyViewModel(
    private var factory: EkycRequestModelFactory,
    private val data: MutableLiveData<EkycRequestModel>,
    private val memberInfoStorage: IMemberInfoStorage,
    private val repository: IMemberInfoApi
) : ViewModel() {

    /**
     * Hilt injects only the factory. Here the LiveData is created fresh and the storage and API
     * come from provider, while the primary constructor accepts all four directly.
     */
    @Inject
    constructor(factory: EkycRequestModelFactory) : this(
        factory,
        MutableLiveData<EkycRequestModel>(),
        provider(IMemberInfoStorage::class.java),
        provider(IMemberInfoApi::class.java)
    )

    /**
     * Defaults to EKYC_REFRESH until getEkycReuqestModel receives a non-blank scene.
     */
    @VisibleForTesting
    var scenesType: String = "EKYC_REFRESH"

    /**
     * Records the need-help interaction as two separate events: an SPM exposure and a CleverTap
     * click with fixed attributes.
     */
    fun chatTracking() {
        EventTrack.spmExpose(
            EventReportItem(
                spmId = "TNGAPP.EKYCFRESH.VERIFY_ACCOUNT.needhelp"
            )
        )
        CleverTapTracker.push(
            "click", mapOf(
                "appModule" to "fresh",
                "pageType" to "native",
                "pageView" to "forceUpdate",
                "clickType" to "button",
                "clickName" to "needhelp"
            )
        )
    }

    /**
     * 获取发起 EKYC 请求数据
     */
    fun getEkycReuqestModel(scenesType: String): EkycRequestModel {
        // A blank or whitespace-only argument such as " " keeps the previously stored scene and
        // builds the model with it.
        if (scenesType.isNotBlank()) {
            this.scenesType = scenesType
        }
        val ekycRequestAble = memberInfoStorage.getMemberCheckAbleFromCache()
        return factory.getEkycRequestModel(ekycRequestAble, this.scenesType)
    }

    /**
     * Read-only view of data. Only recheckStatus and refreshAsInitUI push values into it;
     * getEkycReuqestModel returns its model without publishing it.
     */
    val modelState: LiveData<EkycRequestModel> get() = data

    /**
     * 是否在 EKYC_REFRESH 场景，且 ekycRefresh2 的开关打开，且 ekyc 已开启并且没有被拒绝。
     */
    fun isEkycRefreshNotReject(): Boolean {
        val ekycRequestAble: EkycRequestAble = memberInfoStorage.getMemberCheckAbleFromCache()
        // Example: switch on, scene EKYC_REFRESH, open and not rejected gives true. Any other
        // stored scene gives false whatever the cache holds.
        return ekycRefresh2Switch && scenesType == "EKYC_REFRESH" && ekycRequestAble.isOpen() && !ekycRequestAble.isReject()
    }

    fun isFamilyWalletVerifyAccountPop(model: EkycRequestModel): Boolean {
        // A null extendInfo yields false, and enforceEkyc must be exactly true, so a null
        // enforceEkyc also counts as false.
        return model.extendInfo?.run {
            this.businessType == "business_type_family_wallet"
                    && this.familyWalletLinkStatus == "APPROVED"
                    && this.enforceEkyc == true
        } ?: false
    }

    fun recheckStatus() {
        viewModelScope.launch {
            try {
                // A null response throws from the !! operator, and the catch below logs it like
                // any other failure, leaving modelState unchanged.
                val response = repository.fetchEkyc()!!
                // Outside EKYC_REFRESH, a completed eKYC also ends the flow. In EKYC_REFRESH only
                // a closed request does, so a completed member still gets a new model there.
                if (response.isEkycRequestClose() || (scenesType != "EKYC_REFRESH" && response.isEkycCompleted())) {
                    EventBus.getDefault().post(EkycRequestPopupEvent("", "success"))
                    return@launch
                }
                data.value = factory.getEkycRequestModel(response, scenesType)
            } catch (e: Exception) {
                LogUtils.d(e.message.toString())
            }
        }
    }

    fun addEkycRequestSkipCount() {
        memberInfoStorage.addEkycRequestSkipCount()
    }

    fun refreshAsInitUI() {
        // Builds the family-wallet initial model from the cached check state, then updates the
        // in-memory fail-to-init state, and only then publishes the model.
        val ekycRequestAble = memberInfoStorage.getMemberCheckAbleFromCache()
        val model = factory.getFwInitRequestModel(ekycRequestAble, scenesType)
        memberInfoStorage.updateFamilyWalletFailToInitInMemory()
        data.value = model
    }

    fun updateFamilyWalletAcceptedPopupShown(hasShowed: Boolean) {
        memberInfoStorage.updateFamilyWalletAcceptedPopupShown(hasShowed)
    }
}
