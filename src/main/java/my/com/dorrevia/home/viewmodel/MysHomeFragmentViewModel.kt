/*
 * Supplies the Malaysian home fragment with service icon animations read from CDP, plus security
 * state: device link status, the pending secure-tap list and a security score. Each query launches
 * on viewModelScope, collects a repository flow or a callback turned into a suspend call, and
 * writes a CommonState Success or Failure into its LiveData. The constructor defaults take the
 * repository from the component provider and the score entry point from the application context,
 * so construction with no arguments works and other instances can still be passed in.
 */
package my.com.dorrevia.home.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.EntryPointAccessors

import com.alipay.iap.android.common.errorcode.IAPError
import com.alipay.plus.android.cdp.model.CdpContentInfo
import com.google.gson.JsonParser

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.cdp.CdpContentLoader
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.common.util.GsonHelper
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.SecureTapUtil
import my.com.dorrevia.home.bean.AnimateAndIcon
import my.com.dorrevia.home.utils.ConsolidatedServiceHelper
import my.com.dorrevia.user.CheckDeviceStatusRequest
import my.com.dorrevia.user.CheckDeviceStatusResult
import my.com.dorrevia.user.ILinkDeviceRepo
import my.com.dorrevia.user.QueryPendingListRequest
import my.com.dorrevia.user.QueryPendingListResult
import my.com.dorrevia.user.model.SecurityScoreRequest
import my.com.dorrevia.user.model.SecurityScoreResponse
import my.com.dorrevia.user.secure.ISecurityScoreSp
import my.com.dorrevia.user.secure.SecurityScoreEntryPoint

import my.com.dorrevia.home.bean.ServiceBean

/**
 * Same space codes as the literals pulled in HomeListActivityViewModel.loadDynamicCapsuleData.
 */
const val CDP_HOME_XB_CAPSULE = "HOME_XB_CAPSULE"

const val CDP_HOME_XB_CAPSULE_FOR_SEARCH = "HOME_XB_CAPSULE_SEARCH"

class MysHomeFragmentViewModel(
    private val repository: ILinkDeviceRepo = Hummingbird.provide(ILinkDeviceRepo::class.java),
    private val scoreImpl: SecurityScoreEntryPoint = EntryPointAccessors.fromApplication(
        ClientHelper.client.context,
        SecurityScoreEntryPoint::class.java
    ),
) : ViewModel() {
    /**
     * Used only by animate; a CDP failure there is logged, and the service list is left unchanged.
     */
    private val handler = CoroutineExceptionHandler { context, exception ->
        LogUtils.e("MysHomeFragmentViewModel$exception")
    }
    val servicePositionLiveData = MutableLiveData<List<ServiceBean>>()
    private val _checkDeviceStatusState =
        MutableLiveData<CommonState<CheckDeviceStatusResult>>()
    val checkDeviceStatusState: MutableLiveData<CommonState<CheckDeviceStatusResult>> =
        _checkDeviceStatusState
    private val _secureTapAuthState =
        MutableLiveData<CommonState<QueryPendingListResult>>()
    val secureTapAuthState: MutableLiveData<CommonState<QueryPendingListResult>> =
        _secureTapAuthState

    /**
     * 读取cdp中首页动画数据
     */
    private suspend fun getCDP(): List<AnimateAndIcon> = suspendCoroutine {
        // Each item's data is parsed as a JSON object, and its "text" string is parsed again into
        // AnimateAndIcon. Any bad item resumes with the exception, so no partial list is returned.
        CdpContentLoader.loadHomeIconAnimation(
            null,
            object : CdpContentLoader.ContentListCallback {
                override fun onSuccess(cdpContentInfo: List<CdpContentInfo>) {
                    try {
                        val listResult = ArrayList<AnimateAndIcon>()
                        cdpContentInfo.forEach { item ->
                            listResult.add(
                                GsonHelper.fromJson(
                                    JsonParser().parse(item.data).asJsonObject
                                        .get("text").asString,
                                    AnimateAndIcon::class.java
                                )
                            )
                        }
                        it.resume(listResult)
                    } catch (e: Exception) {
                        it.resumeWithException(e)
                    }
                }

                override fun onFail(iapError: IAPError?) {
                    // The error message may be null, giving an exception with no message.
                    it.resumeWithException(Exception(iapError?.errorMessage))
                }
            })
    }

    fun animate() {
        // Items for which the helper returns null are skipped. The list is built on IO and set on
        // Main; if getCDP throws, handler logs it and nothing is set.
        viewModelScope.launch(handler + Dispatchers.IO) {
            val tempList = ArrayList<ServiceBean>()
            getCDP().forEach { item ->
                val serviceBean = ConsolidatedServiceHelper.updateServiceIconAndAnimate(item)
                serviceBean?.let { bean ->
                    tempList.add(bean)
                }
            }
            withContext(Dispatchers.Main) {
                servicePositionLiveData.value = tempList
            }
        }
    }

    // 获取是否过期
    fun isScoreExpired(securityScoreIml: ISecurityScoreSp): Boolean {
        val currentMillis = System.currentTimeMillis()
        // Strictly greater: with an expiry of 1000 ms, a time of 1000 is not expired, and 1001 is.
        return currentMillis > securityScoreIml.getExpiredData()
    }

    /**
     * 查询设备关联状态
     */
    fun queryLinkedDevice() {
        val deviceId = SecureTapUtil.getSecureTapApdIdToken()
        // Without a token, Failure is set at once and no request is made; the exception carries no
        // message.
        if (deviceId.isEmpty()) {
            _checkDeviceStatusState.value = CommonState.Failure(Exception())
            return
        }
        viewModelScope.launch {
            repository.checkDeviceStatus(CheckDeviceStatusRequest(deviceId = deviceId))
                .catch {
                    // Any upstream error becomes a plain Exception, so the original cause does not
                    // reach observers.
                    _checkDeviceStatusState.value = CommonState.Failure(Exception())
                }
                .collectLatest {
                    // Both link flags are saved before Success is set, so code reacting to the
                    // state reads updated values from SecureTapUtil.
                    SecureTapUtil.saveLinkedDeviceStatus(it.hasLinkedDevice)
                    SecureTapUtil.saveCurrentLinkedDevice(it.currentDeviceLinked)
                    _checkDeviceStatusState.value = CommonState.Success(it)
                }
        }
    }

    fun queryTapSecureList() {
        viewModelScope.launch {
            repository.queryPendingList(QueryPendingListRequest())
                .catch {
                    // Unlike queryLinkedDevice, the original error is passed on.
                    _secureTapAuthState.value = CommonState.Failure(it)
                }
                .collectLatest {
                    _secureTapAuthState.value = CommonState.Success(it)
                }
        }
    }

    fun saveScore(response: SecurityScoreResponse) {
        // securityScoreQuery does not save its result; callers must pass the response here to
        // cache it.
        scoreImpl.scoreCache().saveScore(response)
    }

    private val _securityScoreLiveData =
        MutableLiveData<CommonState<SecurityScoreResponse>>()

    fun securityScoreQuery(isDeviceBioSupported: Boolean) {
        viewModelScope.launch {
            // Each call builds a request with the biometric flag. collectLatest cancels handling
            // of an earlier response if a newer one arrives.
            scoreImpl.delegateScoreQuery().let {
                it.securityScoreQuery(SecurityScoreRequest().also {
                    it.deviceBioSupported = isDeviceBioSupported
                }).catch { error ->
                    _securityScoreLiveData.value=CommonState.Failure(error)
                }.collectLatest { response ->
                    _securityScoreLiveData.value=CommonState.Success(response)
                }
            }
        }
    }

    /**
     * Read-only view of the score state that securityScoreQuery fills.
     */
    val securityScoreLiveData: LiveData<CommonState<SecurityScoreResponse>> =
        _securityScoreLiveData

}
