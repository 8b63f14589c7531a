package my.com.dorrevia.near_me.ui.payprocess

import androidx.compose.runtime.Composable

/**
 * Holds the empty composable content of the payment process screen as a single shared instance.
 */
@Suppress("ClassName")
internal object `ComposableSingletons$PaymentProcessScreenKt` {
    /**
     * The lambda renders nothing, and as a stored value it keeps the same identity across
     * recompositions, so callers passing it do not recompose.
     */
    internal val `lambda$116631494`: @Composable () -> Unit = {
    }
}
