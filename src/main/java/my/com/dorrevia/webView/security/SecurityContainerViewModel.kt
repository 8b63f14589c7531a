package my.com.dorrevia.webView.security

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * State of the secure web container shared by its web client and its "more" menu: whether the
 * page history can go back or forward, and the SECURE_WEBVIEW_CONFIG config read when it starts.
 */
class SecurityContainerViewModel : ViewModel() {

    private val _canGoBack = MutableLiveData(false)
    val canGoBackLiveData: LiveData<Boolean> get() = _canGoBack

    private val _canGoForward = MutableLiveData(false)
    val canGoForwardLiveData: LiveData<Boolean> get() = _canGoForward

    var config: SecurityWebviewConfigBean = SecurityWebviewConfigBean()
        private set

    init {
        viewModelScope.launch { config = SecurityWebviewConfigCenter.getConfig() }
    }

    fun updateNavigationState(canGoBack: Boolean, canGoForward: Boolean) {
        if (_canGoBack.value != canGoBack) _canGoBack.value = canGoBack
        if (_canGoForward.value != canGoForward) _canGoForward.value = canGoForward
    }
}
