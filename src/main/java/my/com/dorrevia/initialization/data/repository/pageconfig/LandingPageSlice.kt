/*
 * Builds the landing page component list on an IO coroutine, launched at construction in the given
 * view model's scope, and publishes it through a state flow. Until parsing finishes, collectors
 * see an empty list.
 */
package my.com.dorrevia.initialization.data.repository.pageconfig

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import my.com.dorrevia.common.util.LogUtils

class LandingPageSlice constructor(
    context: Context,
    viewModel: ViewModel,
) {

    private val _landingPageConfigList = MutableStateFlow<List<LandingPageState>>(emptyList())
    val stateFlow: StateFlow<List<LandingPageState>> = _landingPageConfigList

    init {
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            val result = LandingPageConfigParser.parseLandingPageConfig(context = context)
            LogUtils.d("LandingPageSlice init: version = ${result.version}")
            // Only the component list is published; the config's version is logged and then
            // dropped.
            _landingPageConfigList.value = result.data
        }

    }

}
