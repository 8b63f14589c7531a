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

    private val _flow = MutableSharedFlow<HomeConsolidatedFragmentEvent>(extraBufferCapacity = 16)
    val flow: SharedFlow<HomeConsolidatedFragmentEvent> = _flow.asSharedFlow()

    /** NFC links handed to the screen while it is open; the BlueTap page pays them. */
    val onNfcLink: LiveData<String> = MutableLiveData()

    private val _titlePaddingHeight = MutableStateFlow(0)
    val titlePaddingHeight: StateFlow<Int> = _titlePaddingHeight.asStateFlow()

    /** The scan page's ad, preloaded for its animation slot; null while none was preloaded. */
    var preLoadGoldenNuggetResult: Deferred<Boolean>? = null

    fun fromNative(): Boolean = from == FROM_HOME

    fun addAction(action: HomeConsolidatedAction) {
        _action.tryEmit(action)
    }

    /** An event for the pages (the picked gallery image). */
    fun sendFragmentEvent(event: HomeConsolidatedFragmentEvent) {
        _flow.tryEmit(event)
    }

    fun setTitlePaddingHeight(height: Int) {
        _titlePaddingHeight.value = height
    }

    fun onKtmbTncRead() {
        localDataSource.isKtmbTncRead = true
    }

    companion object {
        const val FROM_HOME = "HOME"
    }
}
