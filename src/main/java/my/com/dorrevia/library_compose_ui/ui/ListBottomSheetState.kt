/*
 * Pairs a title with a list of ListBottomSheetItem entries, typed by T.
 */
package my.com.dorrevia.library_compose_ui.ui

class ListBottomSheetState<T>(
    val title: String,
    val list: List<ListBottomSheetItem<T>>,
)
