/*
 * Holds one bottom-sheet list entry: a caller-typed key, text, an icon resource and a
 * Compose-observed corner mark that starts as null.
 */
package my.com.dorrevia.library_compose_ui.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import my.com.dorrevia.ewallet.ui.home.bean.CdpCornerMark

 class ListBottomSheetItem<KEY>(val uniqueKey: KEY, val title:String, val message:String, val iconRes: Int, val cornerMark:MutableState<CdpCornerMark?> = mutableStateOf(null ))
