package my.com.dorrevia.payment.consolidated

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import my.com.dorrevia.payment.consolidated.data.ConsolidatedLocalDataSource

/**
 * The consolidated screen's view model, shared by the activity and its pages: where the screen was
 * opened from, the actions the pages send up, the events sent down to the pages and the title's
 * height the pages pad for.
 */
@HiltViewModel
class HomeConsolidatedScanViewModel @Inject constructor(
    private val localDataSource: ConsolidatedLocalDataSource
) : ViewModel() {

    /** The "from" extra the screen was opened with; "HOME" when the app's own home opened it. */
    var from: String = FROM_HOME

    private val _action = MutableSharedFlow<HomeConsolidatedAction>(extraBufferCapacity = 16)
    val action: SharedFlow<HomeConsolidatedAction> = _action.asSharedFlow()

    val flow: SharedFlow<HomeConsolidatedFragmentEvent> =
        MutableSharedFlow<HomeConsolidatedFragmentEvent>(extraBufferCapacity = 16).asSharedFlow()

    /** NFC links handed to the screen while it is open; the BlueTap page pays them. */
    val onNfcLink: LiveData<String> = MutableLiveData()

    val titlePaddingHeight: StateFlow<Int> = MutableStateFlow(0).asStateFlow()

    /** The scan page's ad, preloaded for its animation slot; null while none was preloaded. */
    var preLoadGoldenNuggetResult: Deferred<Boolean>? = null

    fun fromNative(): Boolean = from == FROM_HOME

    fun addAction(action: HomeConsolidatedAction) {
        _action.tryEmit(action)
    }

    fun onKtmbTncRead() {
        localDataSource.isKtmbTncRead = true
    }

    companion object {
        const val FROM_HOME = "HOME"
    }
}
