/*
 * Decides whether device biometrics must be disenrolled and, when needed, runs the disenrollment
 * and publishes the outcome. checkShouldDisenrollDeviceBio reads the stored auth-method info and
 * DeviceBioManager state, picks a reason, and calls disenrollDevicebio, whose callbacks post a
 * Done status to the LiveData that observers watch. disenrollDevicebio collects the repository
 * flow in viewModelScope and, for each emitted result, clears the local token and rewrites the
 * saved auth-method info before calling back.
 */
package my.com.dorrevia.common.aliservice.verifier.product.devicebio.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.verifier.product.devicebio.utils.DeviceBioManager
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.member.DisenrollDeviceBioResult
import my.com.dorrevia.member.IUserSecAuthInfoRepository
import my.com.dorrevia.member.UserAuthMethodManager

private const val REASON_BIOMETRIC_CHANGED = "DEVICEBIO_USER_BIOMETRIC_SETTING_CHANGED"
private const val REASON_BIOMETRIC_NOT_ENROLLED = "DEVICEBIO_NOT_ENROLLED"

@HiltViewModel
class HandleDeviceBioDisenrollViewModel(
    private val repo: IUserSecAuthInfoRepository
) : ViewModel() {

    /**
     * Hilt uses this no-argument constructor, which gets the repository through the provider
     * extension.
     */
    @Inject
    constructor() : this(IUserSecAuthInfoRepository::class.java.provider())

    private val _shouldDisenrollDeviceBioCheckStatus = MutableLiveData<ShouldDisenrollDeviceBioCheckingStatus>()
    val shouldDisenrollDeviceBioCheckStatus: LiveData<ShouldDisenrollDeviceBioCheckingStatus>
        get() = _shouldDisenrollDeviceBioCheckStatus

    fun checkShouldDisenrollDeviceBio() {
        // Stops with Done(false) when no auth-method info exists or it reports deviceBio as not
        // enrolled; if the info object is null, the elvis yields false and the check goes on.
        if (UserAuthMethodManager.hasUserAuthMethodInfo().not() ||
            UserAuthMethodManager.getUserAuthMethodInfo()?.isEnrolled("deviceBio")?.not() ?: false) {
            _shouldDisenrollDeviceBioCheckStatus.value = ShouldDisenrollDeviceBioCheckingStatus.Done(false)
            return
        }

        // A changed biometric setting takes precedence over a missing enrollment; with neither,
        // reason stays empty and no disenrollment runs.
        var reason = if (DeviceBioManager.isBiometricChanged()) {
            REASON_BIOMETRIC_CHANGED
        } else if (DeviceBioManager.isBiometricEnrolled(ClientHelper.client.context).not()) {
            REASON_BIOMETRIC_NOT_ENROLLED
        } else ""

        if (reason.isNotEmpty()) {
            // Both callbacks post Done(true, reason), so observers see the same status whether the
            // repository call succeeded or failed.
            disenrollDevicebio(
                {
                    _shouldDisenrollDeviceBioCheckStatus.value = ShouldDisenrollDeviceBioCheckingStatus.Done(true, reason)
                },
                {
                    _shouldDisenrollDeviceBioCheckStatus.value = ShouldDisenrollDeviceBioCheckingStatus.Done(true, reason)
                }
            )
        } else{
            _shouldDisenrollDeviceBioCheckStatus.value = ShouldDisenrollDeviceBioCheckingStatus.Done(false)
        }
    }

    fun disenrollDevicebio(successCallback: ((DisenrollDeviceBioResult) -> Unit)? = null, failCallback: ((Throwable) -> Unit)? = null) {
        viewModelScope.launch {
            repo.disenrollDeviceBio()
                .catch {
                    failCallback?.invoke(it)
                }
                .collectLatest {
                    // Clear the biometric auth token
                    DeviceBioManager.clearDeviceBioAuthToken()

                    // Update AuthMethodInfo
                    UserAuthMethodManager.getUserAuthMethodInfo()?.let {
                        it.updateEnrollStatusForAuthMethod("deviceBio", "NOT_ENROLLED")
                        // Each context that used deviceBio falls back to another method: app
                        // launch to none, payments to pin.
                        if (it.isAuthMethodEnabled("APP_LAUNCH", "deviceBio")) {
                            it.updateEnabledStatus("APP_LAUNCH", "none")
                        }
                        if (it.isAuthMethodEnabled("PAYMENTS", "deviceBio")) {
                            it.updateEnabledStatus("PAYMENTS", "pin")
                        }
                        UserAuthMethodManager.saveUserAuthMethodInfo(it)
                    }

                    successCallback?.invoke(it)
                }
        }
    }
}
