/*
 * Keeps an index into an ordered list of text sizes: shrinkSize moves it forward, reset returns it
 * to the first entry, and currentSize reads the entry at the index.
 */
package my.com.dorrevia.home.balancecombinev2.balance.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.TextUnit

class AutoSizeTextState(
    val sizes: List<TextUnit>,
    val index: MutableState<Int>
) {
    fun reset() {
        index.value = 0
    }

    fun shrinkSize() {
        // Stops at the last index, so more overflows keep the final size.
        if (index.value < sizes.lastIndex) {
            index.value += 1
        }
    }

    val currentSize: TextUnit
        get() = sizes[index.value]
}
