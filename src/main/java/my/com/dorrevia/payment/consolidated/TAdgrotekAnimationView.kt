package my.com.dorrevia.payment.consolidated

import androidx.compose.runtime.Composable
import kotlinx.coroutines.Deferred

/**
 * The scan page's ad animation slot (Adgrotek ads), shown once the preloaded ad result arrives. The
 * ad service can't be had: the slot shows nothing.
 */
@Composable
fun TAdgrotekAnimationView(await: Deferred<Boolean>?) {
}
