/*
 * Wraps the activity's default view-model factory in a lambda that reads it only when invoked.
 */
package my.com.dorrevia.promo.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal fun ComponentActivity.defaultViewModelProviderFactory(): () -> ViewModelProvider.Factory {
    return { this.defaultViewModelProviderFactory }
}
