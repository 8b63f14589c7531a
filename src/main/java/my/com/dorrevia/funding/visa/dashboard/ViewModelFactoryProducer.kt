package my.com.dorrevia.funding.visa.dashboard

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

@Suppress("FunctionName")
fun ComponentActivity.ViewModelFactoryProducer(): () -> ViewModelProvider.Factory {
    // Reads the activity's default view-model factory afresh each time the returned supplier runs.
    return { this.defaultViewModelProviderFactory }
}
