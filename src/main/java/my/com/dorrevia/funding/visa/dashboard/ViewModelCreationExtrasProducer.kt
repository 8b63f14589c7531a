package my.com.dorrevia.funding.visa.dashboard

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

@Suppress("FunctionName")
fun ComponentActivity.ViewModelCreationExtrasProducer(
    extrasProducer: (() -> CreationExtras)?
): () -> CreationExtras {
    // The producer is checked on each call: its result is used when given, otherwise the
    // activity's default creation extras.
    return { extrasProducer?.invoke() ?: this.defaultViewModelCreationExtras }
}
