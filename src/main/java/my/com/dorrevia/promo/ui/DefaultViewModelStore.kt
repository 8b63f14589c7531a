/*
 * Wraps the activity's view-model store in a lambda that reads it only when invoked.
 */
package my.com.dorrevia.promo.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal fun ComponentActivity.defaultViewModelStore(): () -> ViewModelStore {
    return { this.viewModelStore }
}
