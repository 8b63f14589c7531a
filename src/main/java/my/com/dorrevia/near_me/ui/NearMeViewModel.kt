/*
 * Holds the Near Me screen's location and permission state as flows for the UI to observe. On
 * creation it checks the location permission and asks LocationInfoManager for the current
 * location. A selected location, when one exists, is published in preference to the device
 * location. Picking a search result optionally fetches place details through
 * LocationDetailService. If that fails, the screen is told to show a toast and falls back to the
 * device location. A callback that needs permission is held until handlePermissionResult runs it.
 */
package my.com.dorrevia.near_me.ui

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.hasPermission
import my.com.dorrevia.initialization.data.dto.LocationInfo
import my.com.dorrevia.initialization.data.repository.LocationInfoManager
import my.com.dorrevia.initialization.data.repository.pageconfig.LandingPageSlice
import my.com.dorrevia.initialization.data.repository.pageconfig.LandingPageState
import my.com.dorrevia.near_me.ui.search_location.ILocationSearchI18n
import my.com.dorrevia.near_me.ui.search_location.LocationDetailService
import my.com.dorrevia.near_me.ui.search_location.LocationSearchI18n
import my.com.dorrevia.near_me.ui.search_location.LocationSearchTracker

@HiltViewModel
class NearMeViewModel @Inject constructor(
    private val locationInfoManager: LocationInfoManager,
    private val application: Application,
    private val locationDetailService: LocationDetailService,
    private val dispatchers: CoroutineDispatcher = Dispatchers.IO,
) : ViewModel() {

    val landingPageConfigList: StateFlow<List<LandingPageState>> =
        LandingPageSlice(application, this).stateFlow

    private val _locationInfoStateFlow = MutableStateFlow<LocationInfo?>(null)
    val locationInfoStateFlow: StateFlow<LocationInfo?> = _locationInfoStateFlow.asStateFlow()

    private val _shouldRequestPermission = MutableStateFlow(true)
    val shouldRequestPermission: StateFlow<Boolean> = _shouldRequestPermission.asStateFlow()

    private val _toastMessage = MutableSharedFlow<String>()

    val toastMessage: SharedFlow<String> = _toastMessage

    /**
     * Holds only one pending callback: a second call to checkPermissionWithCallback made without
     * permission replaces the earlier one before it runs.
     */
    private var lastPermissionCheckCallback: (() -> Unit)? = null
    private fun checkPermissionAndInitLocation() {
        if (hasPermission(application)) {
            _hasPermissionFlow.value = true
            _shouldRequestPermission.value = false
        } else {
            _hasPermissionFlow.value = false
            _shouldRequestPermission.value = true
        }
        // 无论是否有权限，都请求当前位置信息
        viewModelScope.launch(dispatchers) {
            // In the callback, a location the user already selected wins over the freshly fetched
            // device location, so re-checking permission never overwrites an explicit choice.
            locationInfoManager.updateCurrentLocationInfo { info ->
                _locationInfoStateFlow.value = locationInfoManager.selectedLocationInfoStateFlow.value ?: info
            }
        }
    }

    fun checkPermissionWithCallback(
        permissionCheckCallback: () -> Unit,
    ) {
        if (hasPermission(application)) {
            _hasPermissionFlow.value = true
            _shouldRequestPermission.value = false
            // 有权限，立即执行回调
            permissionCheckCallback.invoke()
        } else {
            // 没有权限，保存回调，请求权限
            lastPermissionCheckCallback = permissionCheckCallback
            _hasPermissionFlow.value = false
            _shouldRequestPermission.value = true
        }
    }

    fun fetchLocationInfoWithPlaceInfo(
        locationInfo: LocationInfo,
        searchSessionId: String,
        requestDetail: Boolean = true,
    ) {
        // Clears the value first so observers see a reset while the new location is produced.
        _locationInfoStateFlow.value = null
        if (!requestDetail) {
            // The fresh timestamp makes the copy unequal to any earlier value, so StateFlow still
            // notifies collectors when the same place is chosen twice.
            locationInfo.copy(updateTimestamp = System.currentTimeMillis()).let {
                _locationInfoStateFlow.value = it
                locationInfoManager.updateSelectedLocation(it)
            }
            return
        }

        locationDetailService.requestLocationDetail(
            viewModelScope,
            locationInfo,
            searchSessionId
        ) { success, locationDetail ->
            if (success && locationDetail != null) {
                locationDetail.copy(updateTimestamp = System.currentTimeMillis())
                    .let {
                        _locationInfoStateFlow.value = it
                        locationInfoManager.updateSelectedLocation(it)
                    }
            } else {
                // On failure, or on success with no detail, a toast is shown and the location
                // falls back to the device location, or to null if there is none.
                LocationSearchTracker.onChangeToastExposure()
                // The toast flow has no replay or buffer, so a message emitted while nothing is
                // collecting is dropped.
                viewModelScope.launch(dispatchers){
                    _toastMessage.emit(locationSearchI18h.changeLocationErrorToast())
                }

                _locationInfoStateFlow.value = if (locationInfoManager.currentLocationInfoStateFlow.value != null) {
                    locationInfoManager.currentLocationInfoStateFlow.value
                } else {
                    null
                }
            }
        }
    }

    /**
     * 处理权限结果，更新权限状态并执行、清除权限检查回调
     */
    fun handlePermissionResult() {
        // The callback below runs whether or not permission was granted, so it must handle both
        // cases itself.
        _hasPermissionFlow.value = hasPermission(application)

        val permissionCheckCallback = lastPermissionCheckCallback
        permissionCheckCallback?.invoke()
        lastPermissionCheckCallback = null
        // Set to false on either outcome so the prompt is not requested again straight away.
        _shouldRequestPermission.value = false

        // 无论权限状态如何，都尝试获取位置信息
        viewModelScope.launch(dispatchers) {
            locationInfoManager.updateCurrentLocationInfo { info ->
                _locationInfoStateFlow.value = locationInfoManager.selectedLocationInfoStateFlow.value ?: info
            }
        }
    }

    override fun onCleared() {
        locationInfoManager.onCleared()
    }

    /**
     * Does nothing if the manager returns no default location.
     */
    fun onDefaultLocationSelected() {
        viewModelScope.launch(dispatchers) {
            locationInfoManager.getDefaultLocationInfo()?.let {
                val newLocationInfo = it.copy(updateTimestamp = System.currentTimeMillis())
                _locationInfoStateFlow.value = newLocationInfo
                locationInfoManager.updateSelectedLocation(newLocationInfo)
            }
        }
    }

    fun onResume() {
        // Acts only on a change from not granted to granted, for example when permission was
        // granted in system settings while the screen was paused.
        if (!_hasPermissionFlow.value && hasPermission(application)) {
            //如果之前没有授权而现在已授权，重新获取位置
            _hasPermissionFlow.value = true
            LogUtils.d("NearMeViewModel onResume _hasPermissionFlow = true")
            _shouldRequestPermission.value = false
            viewModelScope.launch(dispatchers) {
                // Unlike the other refresh paths, this one clears the selected location first, so
                // the new device location replaces any earlier choice.
                locationInfoManager.updateCurrentLocationInfo {
                    locationInfoManager.updateSelectedLocation(null)
                    _locationInfoStateFlow.value = it
                }
            }
        }
    }

    var hasShowPermissionDialog: Boolean  = false

    /**
     * Must stay declared above the init block, because init writes to it and property initializers
     * run in declaration order.
     */
    private var _hasPermissionFlow = MutableStateFlow(false)
    val hasPermissionFlow: StateFlow<Boolean> = _hasPermissionFlow.asStateFlow()

    private val _deepLinkNavigation = MutableStateFlow<DeepLinkNavigationData?>(null)
    /**
     * A StateFlow ignores a value equal to the current one. A repeat with the same page and the
     * same Bundle instance, or a null bundle, therefore does not notify collectors again.
     */
    val deepLinkNavigation: StateFlow<DeepLinkNavigationData?> = _deepLinkNavigation

    fun sendDeepLinkNavigation(page: String?, bundle: android.os.Bundle?) {
        viewModelScope.launch {
            _deepLinkNavigation.emit(DeepLinkNavigationData(page, bundle))
        }
    }

    data class DeepLinkNavigationData(
        val page: String?,
        val bundle: android.os.Bundle?
    )

    private val locationSearchI18h: ILocationSearchI18n = LocationSearchI18n()

    init {
        /**
         * Runs after every property above has been initialized, including the permission flow and
         * the i18n helper it relies on.
         */
        checkPermissionAndInitLocation()
    }

    companion object {

        const val TAG = "NearMeViewModel"

    }
}
