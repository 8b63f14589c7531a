/*
 * A closed set of header layouts for a bottom sheet. Fixed variants are singletons, titled
 * variants carry text, back-button variants also carry a click callback, and CustomHeader supplies
 * its own composable.
 */
package my.com.dorrevia.uikit_v2.bottomsheet.data

import androidx.compose.runtime.Composable

sealed class BottomSheetHeaderTypes{
    object NoHeaderTypes : BottomSheetHeaderTypes()
    object DrawerHandleOnly : BottomSheetHeaderTypes()
    data class TitleOnly(val title: String) : BottomSheetHeaderTypes()
    data class DrawerHandleWithTitle(val title: String) : BottomSheetHeaderTypes()
    data class BackButtonAndTitle(val title: String, val onBackClick: () -> Unit) :
        BottomSheetHeaderTypes()

    data class DrawerHandleWithBackButtonAndTitle(
        val title: String,
        val onBackClick: () -> Unit
    ) : BottomSheetHeaderTypes()

    data class CustomHeader(val content: @Composable () -> Unit) : BottomSheetHeaderTypes()
}
