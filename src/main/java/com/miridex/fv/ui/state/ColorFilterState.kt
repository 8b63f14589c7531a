package com.miridex.fv.ui.state

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.miridex.fv.data.ColorFilter

/**
 * The flash (colour filter) capture: whether the overlay is up, its colours, the one shown now,
 * and a key bumped to restart the sequence.
 */
class ColorFilterState {
    var showColorFilter by mutableStateOf(false)
    var colorFilters by mutableStateOf<List<ColorFilter>>(emptyList())
    var currentColorIndex by mutableIntStateOf(0)
    var colorFilterRestartKey by mutableIntStateOf(0)
}
