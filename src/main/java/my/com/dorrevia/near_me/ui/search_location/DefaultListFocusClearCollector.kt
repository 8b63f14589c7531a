/*
 * Calls clearFocus on the FocusManager for each value received, true or false; the value itself is
 * ignored.
 */
package my.com.dorrevia.near_me.ui.search_location

import androidx.compose.ui.focus.FocusManager
import kotlinx.coroutines.flow.FlowCollector

private class DefaultListFocusClearCollector(
    private val focusManager: FocusManager
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        focusManager.clearFocus()
    }
}
