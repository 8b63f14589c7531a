package my.com.dorrevia.user.viewmodel

import androidx.lifecycle.ViewModel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import my.com.dorrevia.user.appprotection.AppProtectionManagerImpl

class AppProtectionViewModel : ViewModel() {
    /** The page's consent manager; it outlives a recreated page with its answer in flight. */
    internal val appProtectionManager by lazy { AppProtectionManagerImpl() }

    /**
     * Starts as "NONE" until a caller pushes another consent value.
     */
    private val _consentState = MutableStateFlow("NONE")
    val consentState: StateFlow<String> = _consentState.asStateFlow()

    fun updateConsentState(state: String) {
        _consentState.value = state
    }
}
