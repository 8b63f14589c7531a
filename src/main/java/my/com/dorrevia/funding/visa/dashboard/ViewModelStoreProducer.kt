package my.com.dorrevia.funding.visa.dashboard

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

@Suppress("FunctionName")
fun ComponentActivity.ViewModelStoreProducer(): () -> ViewModelStore {
    // Reads the activity's view-model store afresh each time the returned supplier runs.
    return { viewModelStore }
}
