/*
 * Provides themed entry points for pull-to-refresh paging lists in Compose, grouped under Grid (a
 * staggered grid) and Vertical (a lazy column). Each function fills in dark or light theme
 * defaults and paints the background through the modifier. It then passes its arguments to
 * StaggeredGridRefreshLayout or VerticalRefreshLayout, which do the layout, refresh and paging
 * work. Dark and light variants differ only in the indicator type they pass and the default
 * background color. Vertical entry points swap null config, state and type for fresh defaults
 * before passing them on, while Grid entry points pass those values unchanged, nulls included.
 */
package my.com.dorrevia.uikit_v2.loading.refreshlayout.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.lazy.staggeredgrid.rememberLazyStaggeredGridState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.loading.indicator.domain.model.IndicatorType
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationState
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingActionEvent
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingConfig
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingListType
import my.com.dorrevia.uikit_v2.loading.refreshlayout.i18n.IRefreshLayoutI18n
import my.com.dorrevia.uikit_v2.loading.refreshlayout.ui.staggeredgrid.StaggeredGridRefreshLayout
import my.com.dorrevia.uikit_v2.loading.refreshlayout.ui.vertical.VerticalRefreshLayout

/**
 * The private constructor stops this class from being created or extended outside its own body, so
 * it acts only as a namespace: callers reach the layouts as CRefreshLayout.Grid.X or
 * CRefreshLayout.Vertical.X.
 */
abstract class CRefreshLayout private constructor() {

    /**
     * @param modifier: A modifier to the composable
     * @param config: Configuration settings
     * @param enabled: Is swipe refresh enabled?
     * @param state: A scroll state to be used to control or observe the list's scrolling.
     * @param items: The items you want to set into the list
     * @param i18n: Internationalization configuration
     * @param pagingActionEvent: Calls paging actions for the list
     * @param backgroundColor: Lazy column background
     * @param containerColor: Lazy column container background color
     * @param gridType: Grid layout type
     * @param paginationState: pagination specific data
     * @param itemContent: List item content
     * @param active: Is the layout on focus?
     */
    object Grid {
        /**
         * Dark staggered-grid variant: it sets IndicatorType.DARK and defaults the background to
         * tngdBackgroundTngdBlue. Default arguments such as rememberLazyStaggeredGridState() and
         * cColor() are evaluated in the caller's composition, so the default scroll state is
         * remembered per call site and survives recomposition. Swipe refresh stays off unless
         * enabled is passed as true.
         */
        @Composable
        fun <T> DarkRefreshLazyColumn(
            modifier: Modifier = Modifier,
            config: PagingConfig? = PagingConfig(),
            enabled: Boolean = false,
            state: LazyStaggeredGridState? = rememberLazyStaggeredGridState(),
            items: List<T>,
            i18n: IRefreshLayoutI18n? = null,
            pagingActionEvent: PagingActionEvent,
            backgroundColor: Color = cColor().tngdBackgroundTngdBlue,
            containerColor: Color = cColor().tngdBackgroundDefault,
            gridType: PagingListType.LazyVerticalStaggeredGrid? = PagingListType.LazyVerticalStaggeredGrid(),
            paginationState: PaginationState,
            active: Boolean = true,
            itemContent: LazyStaggeredGridScope.(items: List<T>) -> Unit,
        ) {
            // backgroundColor is used twice, once as a modifier background behind the whole layout
            // and once as the layout's own backgroundColor. containerColor is passed under the
            // name contentColor, and active becomes showIndicator. config, state and gridType go
            // through as given, so a null here reaches StaggeredGridRefreshLayout without a
            // default put in its place.
            StaggeredGridRefreshLayout(
                modifier = modifier.background(backgroundColor),
                config = config,
                isEnabled = enabled,
                state = state,
                items = items,
                i18n = i18n,
                pagingActionEvent = pagingActionEvent,
                backgroundColor = backgroundColor,
                contentColor = containerColor,
                indicatorType = IndicatorType.DARK,
                grid = gridType,
                paginationState = paginationState,
                showIndicator = active,
                itemContent = itemContent,
            )
        }

        /**
         * Light staggered-grid variant, the same as the dark one except for IndicatorType.LIGHT
         * and a default background of tngdBackgroundDefault. With both colors left at their
         * defaults, the background and content colors are therefore the same value.
         */
        @Composable
        fun <T> LightRefreshLazyColumn(
            modifier: Modifier = Modifier,
            config: PagingConfig? = PagingConfig(),
            enabled: Boolean = false,
            state: LazyStaggeredGridState? = rememberLazyStaggeredGridState(),
            items: List<T>,
            i18n: IRefreshLayoutI18n? = null,
            pagingActionEvent: PagingActionEvent,
            backgroundColor: Color = cColor().tngdBackgroundDefault,
            containerColor: Color = cColor().tngdBackgroundDefault,
            gridType: PagingListType.LazyVerticalStaggeredGrid? = PagingListType.LazyVerticalStaggeredGrid(),
            paginationState: PaginationState,
            active: Boolean = true,
            itemContent: LazyStaggeredGridScope.(items: List<T>) -> Unit,
        ) {
            // Uses the same argument mapping as the dark grid variant, and only indicatorType
            // differs. A change to one mapping usually needs the matching change here so the two
            // themes behave alike.
            StaggeredGridRefreshLayout(
                modifier = modifier.background(backgroundColor),
                config = config,
                isEnabled = enabled,
                state = state,
                items = items,
                i18n = i18n,
                pagingActionEvent = pagingActionEvent,
                backgroundColor = backgroundColor,
                contentColor = containerColor,
                indicatorType = IndicatorType.LIGHT,
                grid = gridType,
                paginationState = paginationState,
                showIndicator = active,
                itemContent = itemContent,
            )
        }
    }

    /**
     * @param modifier: A modifier to the composable
     * @param config: Configuration settings
     * @param enabled: Is swipe refresh enabled?
     * @param state: A scroll state to be used to control or observe the list's scrolling.
     * @param items: The items you want to set into the list
     * @param i18n: Internationalization configuration
     * @param pagingActionEvent: Calls paging actions for the list
     * @param backgroundColor: Lazy column background
     * @param containerColor: Lazy column container background color
     * @param type: Layout type
     * @param paginationState: pagination specific data
     * @param itemContent: List item content
     * @param active: Is the layout on focus?
     */
    object Vertical {

        /** Dark theme **/
        @Composable
        fun <T> DarkRefreshLazyColumn(
            modifier: Modifier = Modifier,
            config: PagingConfig? = PagingConfig(),
            enabled: Boolean = false,
            state: LazyListState? = rememberLazyListState(),
            items: List<T>,
            i18n: IRefreshLayoutI18n? = null,
            pagingActionEvent: PagingActionEvent,
            backgroundColor: Color = cColor().tngdBackgroundTngdBlue,
            containerColor: Color = cColor().tngdBackgroundDefault,
            type: PagingListType.LazyColumnType? = PagingListType.LazyColumnType(),
            paginationState: PaginationState,
            active: Boolean = true,
            itemContent: LazyListScope.(items: List<T>) -> Unit,
        ) {
            // Unlike the grid variants, nulls are replaced here. Passing config = null yields
            // PagingConfig(), state = null yields a newly remembered LazyListState, and type =
            // null yields PagingListType.LazyColumnType(). Note the name shift: backgroundColor is
            // passed as containerColor and containerColor as contentColor, while active becomes
            // isFooterEnabled. For example, a caller that passes only items, pagingActionEvent,
            // paginationState and itemContent gets a blue-backed list with swipe refresh disabled
            // and the footer enabled.
            VerticalRefreshLayout(
                modifier = modifier.background(backgroundColor),
                config = config ?: PagingConfig(),
                enabled = enabled,
                listState = state ?: rememberLazyListState(),
                items = items,
                i18n = i18n,
                pagingActionEvent = pagingActionEvent,
                containerColor = backgroundColor,
                contentColor = containerColor,
                indicatorType = IndicatorType.DARK,
                lazyColumnType = type ?: PagingListType.LazyColumnType(),
                paginationState = paginationState,
                isFooterEnabled = active,
                itemContent = itemContent,
            )
        }

        /** Light theme **/
        @Composable
        fun <T> LightRefreshLazyColumn(
            modifier: Modifier = Modifier,
            config: PagingConfig? = PagingConfig(),
            enabled: Boolean = false,
            state: LazyListState? = rememberLazyListState(),
            items: List<T>,
            i18n: IRefreshLayoutI18n? = null,
            pagingActionEvent: PagingActionEvent,
            backgroundColor: Color = cColor().tngdBackgroundDefault,
            containerColor: Color = cColor().tngdBackgroundDefault,
            type: PagingListType.LazyColumnType? = PagingListType.LazyColumnType(),
            paginationState: PaginationState,
            active: Boolean = true,
            itemContent: LazyListScope.(items: List<T>) -> Unit,
        ) {
            // Light list variant. Only IndicatorType.LIGHT and the tngdBackgroundDefault
            // background default differ from the dark list variant above; it uses the same null
            // fallbacks and the same color renaming.
            VerticalRefreshLayout(
                modifier = modifier.background(backgroundColor),
                config = config ?: PagingConfig(),
                enabled = enabled,
                listState = state ?: rememberLazyListState(),
                items = items,
                i18n = i18n,
                pagingActionEvent = pagingActionEvent,
                containerColor = backgroundColor,
                contentColor = containerColor,
                indicatorType = IndicatorType.LIGHT,
                lazyColumnType = type ?: PagingListType.LazyColumnType(),
                paginationState = paginationState,
                isFooterEnabled = active,
                itemContent = itemContent,
            )
        }

        /** Dark theme **/
        @Composable
        fun <T : Any> DarkRefreshLazyColumn(
            modifier: Modifier = Modifier,
            config: PagingConfig? = PagingConfig(),
            enabled: Boolean = false,
            state: LazyListState? = rememberLazyListState(),
            item: T,
            i18n: IRefreshLayoutI18n? = null,
            pagingActionEvent: PagingActionEvent,
            backgroundColor: Color = cColor().tngdBackgroundTngdBlue,
            containerColor: Color = cColor().tngdBackgroundDefault,
            type: PagingListType.LazyColumnType? = PagingListType.LazyColumnType(),
            paginationState: PaginationState,
            active: Boolean = true,
            itemContent: LazyListScope.(item: T) -> Unit,
        ) {
            // Single-item overload, chosen by the named argument item instead of items, since the
            // two overloads otherwise share parameter types. T is bounded by Any, so the item must
            // be non-null, and itemContent receives that one value to emit the rows from.
            // Arguments are passed on as in the list overloads, including the null fallbacks and
            // the backgroundColor-to-containerColor renaming.
            VerticalRefreshLayout(
                modifier = modifier.background(backgroundColor),
                config = config ?: PagingConfig(),
                enabled = enabled,
                listState = state ?: rememberLazyListState(),
                item = item,
                containerColor = backgroundColor,
                contentColor = containerColor,
                indicatorType = IndicatorType.DARK,
                i18n = i18n,
                pagingActionEvent = pagingActionEvent,
                lazyColumnType = type ?: PagingListType.LazyColumnType(),
                paginationState = paginationState,
                isFooterEnabled = active,
                itemContent = itemContent,
            )
        }

        /** Light theme **/
        @Composable
        fun <T> LightRefreshLazyColumn(
            modifier: Modifier = Modifier,
            config: PagingConfig? = PagingConfig(),
            enabled: Boolean = false,
            state: LazyListState? = rememberLazyListState(),
            item: T?,
            i18n: IRefreshLayoutI18n? = null,
            pagingActionEvent: PagingActionEvent,
            backgroundColor: Color = cColor().tngdBackgroundDefault,
            containerColor: Color = cColor().tngdBackgroundDefault,
            type: PagingListType.LazyColumnType? = PagingListType.LazyColumnType(),
            paginationState: PaginationState,
            active: Boolean = true,
            itemContent: LazyListScope.(item: T) -> Unit,
        ) {
            // Light single-item overload. Unlike its dark counterpart, item is declared T? with an
            // unbounded T, so a null item is accepted here and passed on unchanged, and
            // VerticalRefreshLayout deals with it. Other arguments map exactly as in the dark
            // single-item overload, with IndicatorType.LIGHT in place of DARK.
            VerticalRefreshLayout(
                modifier = modifier.background(backgroundColor),
                config = config ?: PagingConfig(),
                enabled = enabled,
                listState = state ?: rememberLazyListState(),
                item = item,
                containerColor = backgroundColor,
                contentColor = containerColor,
                indicatorType = IndicatorType.LIGHT,
                i18n = i18n,
                pagingActionEvent = pagingActionEvent,
                lazyColumnType = type ?: PagingListType.LazyColumnType(),
                paginationState = paginationState,
                isFooterEnabled = active,
                itemContent = itemContent,
            )
        }
    }
}
