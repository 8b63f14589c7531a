/*
 * Holds the state for a finance section: title, message, call-to-action text, corner mark and tile
 * list are MutableState that can change later, while both display flags are fixed at construction.
 */
package my.com.dorrevia.home.view

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import my.com.dorrevia.ewallet.ui.home.bean.CdpCornerMark

class GoFinanceSectionState(
    val title: MutableState<String> = mutableStateOf(""),
    val msg: MutableState<String> = mutableStateOf(""),
    val openCta: MutableState<String> = mutableStateOf(""),
    val isBackgroundHighlighted: Boolean = true,
    val isShowSectionMsg: Boolean = true,
    val cornerMark: MutableState<CdpCornerMark?> = mutableStateOf(null),
    val tileList: MutableState<List<GoFinanceTileItem>> = mutableStateOf(listOf())
)
