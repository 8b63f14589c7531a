/*
 * Shows the search-result filter picker in Compose. ScreenSearchFilter deep-copies the incoming
 * filter groups into a snapshot state list. With one group it hands that list to
 * ShowFilterBottomDialog; with more it opens FilterBottomSheet with a close header, scrolling
 * content and Apply / Clear all footer. SearchFilterContent draws each group's title and delegates
 * its options to OptionChipItems, which picks chips, radio rows or checkbox rows by filterId.
 * Every option click emits a rebuilt FilterItemInfo copy upward, and edits stay in the local list
 * until Apply passes it to onConfirm, while SearchPageTracker is told when the sheet appears and
 * when it is closed.
 */
package my.com.dorrevia.near_me.ui.screen_search.ui.result.filter

import androidx.annotation.VisibleForTesting
import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import my.com.dorrevia.near_me.R
import my.com.dorrevia.near_me.ui.screen_search.ScreenSearchI18n
import my.com.dorrevia.near_me.ui.screen_search.SearchPageTracker
import my.com.dorrevia.near_me.ui.screen_search.data.dto.FilterItemInfo
import my.com.dorrevia.near_me.ui.widge.button.NButton
import my.com.dorrevia.near_me.ui.widge.button.NButtonState
import my.com.dorrevia.uikit_v2.button.model.CButton
import my.com.dorrevia.uikit_v2.checkbox.model.CCheckbox
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentAttr
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentSize
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle
import my.com.dorrevia.uikit_v2.radiobutton.CRadioButton
import my.com.dorrevia.uikit_v2.radiobutton.Position
import my.com.dorrevia.uikit_v2.stickybutton.CStickyBtn

/**
 * Holds no state of its own: each click builds a full copy of filterItemInfo with new isSelected
 * flags and passes it to onOptionsSelected, so the caller must store it for the change to show.
 * The branch is chosen by filterId and useLazyList: price without a lazy list gets chips, sort and
 * lazy-list price get radio rows, and every other id gets checkboxes. The same modifier is applied
 * to every row or to the chip container, never to the LazyColumn itself.
 */
@Composable
fun OptionChipItems(
    useLazyList: Boolean,
    filterItemInfo: FilterItemInfo,
    modifier: Modifier = Modifier,
    onOptionsSelected: (FilterItemInfo) -> Unit
) {
    // Price chips are single-select but can be cleared: with A selected and B not, tapping A
    // yields A=false and B=false, while tapping B yields A=false and B=true.
    if (filterItemInfo.filterId == "price" && !useLazyList) {
        FlowRow(
            modifier =
                modifier
                    .padding(
                        start = 16.dp,
                        top = 16.dp,
                        end = 16.dp,
                        bottom = 0.dp
                    ),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            filterItemInfo.options.forEach {
                NButton(
                    text = it.label,
                    modifier = Modifier.weight(1f),
                    state = if (it.isSelected) NButtonState.Active else NButtonState.Normal,
                    onClickAction = {
                        val cacheOptions =
                            filterItemInfo.options.map { op ->
                                if (op == it) {
                                    // Flipping only the tapped option and clearing the rest keeps
                                    // at most one price option selected.
                                    op.copy(isSelected = !op.isSelected)
                                } else {
                                    op.copy(isSelected = false)
                                }
                            }
                        onOptionsSelected(filterItemInfo.copy(options = cacheOptions))
                    }
                )
            }
        }
    } else if (filterItemInfo.filterId == "sort" || filterItemInfo.filterId == "price") {
        // Price reaches this branch only when useLazyList is true, because the non-lazy price case
        // was taken above, so the non-lazy path below serves sort alone.
        if (useLazyList) {
            LazyColumn {
                // Items are addressed by index into options, so the index range always matches the
                // current list size.
                items(filterItemInfo.options.size) { index ->
                    val options = filterItemInfo.options[index]
                    Row(
                        modifier =
                            modifier
                                .height(40.dp)
                                .padding(end = 8.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        CRadioButton.TextRadio(
                            position = Position.RIGHT,
                            checked = options.isSelected,
                            onClick = {
                                onOptionsSelected(
                                    filterItemInfo.copy(
                                        options =
                                            filterItemInfo.options.map { op ->
                                                if (op == options) {
                                                    // Tapping a selected sort option keeps it selected,
                                                    // so sort never ends up empty this way, while a
                                                    // selected price option is switched off. For
                                                    // example, with sort "distance" selected, tapping it
                                                    // again yields true, but with a selected price
                                                    // option, tapping it yields false.
                                                    op.copy(
                                                        isSelected =
                                                            filterItemInfo.filterId == "sort" ||
                                                                !options.isSelected
                                                    )
                                                } else {
                                                    op.copy(isSelected = false)
                                                }
                                            }
                                    )
                                )
                            },
                            mainText = options.label
                        )
                    }
                }
            }
        } else {
            // Only sort options arrive here, as explained above.
            filterItemInfo.options.forEach { options ->
                Row(
                    modifier =
                        modifier
                            .height(40.dp)
                            .padding(end = 8.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    CRadioButton.TextRadio(
                        position = Position.RIGHT,
                        checked = options.isSelected,
                        onClick = {
                            onOptionsSelected(
                                filterItemInfo.copy(
                                    options =
                                        filterItemInfo.options.map { op ->
                                            if (op == options) {
                                                // Always true, so tapping the current choice again
                                                // leaves it selected and the others cleared.
                                                op.copy(isSelected = true)
                                            } else {
                                                op.copy(isSelected = false)
                                            }
                                        }
                                )
                            )
                        },
                        mainText = options.label
                    )
                }
            }
        }
    } else {
        // Any filterId other than sort or price is multi-select: only the tapped option changes
        // and every other option is kept as it is.
        if (useLazyList) {
            LazyColumn {
                items(filterItemInfo.options.size) { index ->
                    val options = filterItemInfo.options[index]
                    Row(
                        modifier =
                            modifier
                                .height(40.dp)
                                .padding(
                                    start = 16.dp,
                                    top = 0.dp,
                                    end = 24.dp,
                                    bottom = 0.dp
                                ),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        CCheckbox.Default.Secondary(
                            checked = options.isSelected,
                            text = options.label,
                            onCheckChanged = { ischecked ->
                                onOptionsSelected(
                                    filterItemInfo.copy(
                                        options =
                                            filterItemInfo.options.map { op ->
                                                if (op == options) {
                                                    // The new value is the negation of the state the row
                                                    // was drawn with; the ischecked value passed by the
                                                    // checkbox is not used.
                                                    op.copy(isSelected = !options.isSelected)
                                                } else {
                                                    op
                                                }
                                            }
                                    )
                                )
                            },
                            startPadding = 0.0F,
                            urlClickDelay = 0.2F
                        )
                    }
                }
            }
        } else {
            filterItemInfo.options.forEach { options ->
                Row(
                    modifier =
                        modifier
                            .height(40.dp)
                            .padding(
                                start = 16.dp,
                                top = 0.dp,
                                end = 24.dp,
                                bottom = 0.dp
                            ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    CCheckbox.Default.Secondary(
                        checked = options.isSelected,
                        text = options.label,
                        onCheckChanged = { ischecked ->
                            onOptionsSelected(
                                filterItemInfo.copy(
                                    options =
                                        filterItemInfo.options.map { op ->
                                            if (op == options) {
                                                // Same toggle as the lazy variant: flip the tapped
                                                // option and pass the others through unchanged.
                                                op.copy(isSelected = !options.isSelected)
                                            } else {
                                                op
                                            }
                                        }
                                )
                            )
                        }
                    )
                }
            }
        }
    }
}

/**
 * Draws nothing for an empty list. Edits are made on a private copy and reach the caller only
 * through onConfirm from the Apply button, or through whatever ShowFilterBottomDialog does with
 * the list in the single-group case.
 */
@Composable
fun ScreenSearchFilter(
    isVisible: Boolean,
    defaultSortOptionValue: String,
    filterItemList: List<FilterItemInfo>,
    onDismiss: () -> Unit,
    onConfirm: (List<FilterItemInfo>) -> Unit,
    i18n: ScreenSearchI18n = ScreenSearchI18n()
) {
    if (filterItemList.isEmpty()) return
    // This scope lives as long as this composable, so the close-click tracking below can be
    // launched from a click handler.
    val scope = rememberCoroutineScope()
    // Keyed on both filterItemList and isVisible, so showing or hiding the sheet rebuilds the list
    // from the input and discards edits that were never applied.
    val stateList =
        remember(filterItemList, isVisible) {
            // A snapshot state list makes replacing an element recompose SearchFilterContent,
            // which reads it.
            mutableStateListOf<FilterItemInfo>().apply {
                // Both the filters and their options are copied so that edits never touch the
                // caller's objects.
                addAll(filterItemList.map { filter -> filter.copy(options = filter.options.map { option -> option.copy() }) })
            }
        }

    // With exactly one group, the sheet chrome and view tracking are skipped, and the same state
    // list and callbacks are handed to ShowFilterBottomDialog.
    if (filterItemList.size == 1) {
        ShowFilterBottomDialog(
            isVisible,
            stateList,
            onConfirm = onConfirm,
            onDismiss = onDismiss
        )
    } else {
        // Keyed on isVisible, this exposes the view each time the sheet is shown, not while hidden.
        LaunchedEffect(isVisible) {
            // Returns on hide, so closing the sheet does not log a second view.
            if (!isVisible) return@LaunchedEffect
            // A default sort value equal to "recommended" selects the shop names; any other value
            // selects the voucher names. The close handler below repeats the same choice.
            val pageName =
                if (defaultSortOptionValue ==
                    "recommended"
                ) {
                    "filterShopPage"
                } else {
                    "filterVoucherPage"
                }
            val viewName =
                if (defaultSortOptionValue ==
                    "recommended"
                ) {
                    "TNGAPP.MERCHANTNEARME.VIEW.NEARME-SHOPFILTERPAGE"
                } else {
                    "TNGAPP.MERCHANTNEARME.VIEW.NEARME-VOUCHERFILTERPAGE"
                }
            SearchPageTracker.onViewExpose(pageName, viewName)
        }
        // The header, content and footer lambdas all share stateList and scope from above, so
        // Clear all and the content edits act on the same list that Apply sends out.
        FilterBottomSheet(
            isVisible = isVisible,
            onDismiss = onDismiss,
            header = {
                Row(
                    modifier =
                        Modifier
                            .padding(top = 44.dp)
                            .fillMaxWidth()
                            .padding(
                                horizontal = 16.dp,
                                vertical = 8.dp
                            ),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painterResource(R.drawable.icon_close),
                        contentDescription = null,
                        modifier =
                            Modifier.size(24.dp).clickableWithoutRipple {
                                // Tracking runs in a launched coroutine, so onDismiss below is
                                // called right away without waiting for it.
                                scope.launch {
                                    val pageName =
                                        if (defaultSortOptionValue ==
                                            "recommended"
                                        ) {
                                            "filterShopPage"
                                        } else {
                                            "filterVoucherPage"
                                        }

                                    val viewName =
                                        if (defaultSortOptionValue ==
                                            "recommended"
                                        ) {
                                            "TNGAPP.MERCHANTNEARME.VIEW.NEARME-SHOPFILTERPAGE-CLOSE"
                                        } else {
                                            "TNGAPP.MERCHANTNEARME.VIEW.NEARME-VOUCHERFILTERPAGE-CLOSE"
                                        }
                                    SearchPageTracker.onViewClick(
                                        clickName = "exit",
                                        spmId = viewName,
                                        pageView = pageName
                                    )
                                }
                                // Closing only dismisses; unapplied edits are not sent to
                                // onConfirm and are dropped when isVisible changes.
                                onDismiss()
                            }
                    )
                }
            },
            content = {
                SearchFilterContent(stateList, onFilterChanged = { filter ->
                    val index = stateList.indexOfFirst { it.filterId == filter.filterId }
                    if (index != -1) {
                        // The group is matched by filterId, and an update whose filterId is not in
                        // the list is ignored.
                        stateList[index] = filter
                    }
                })
            },
            footer = {
                CStickyBtn.CStickyFooter(
                    showDivider =
                        false,
                    primaryButton = {
                        CButton.Primary.Large(
                            attr =
                                ComponentAttr(
                                    modifier = Modifier.fillMaxWidth(),
                                    componentSize = ComponentSize.MatchParent
                                ),
                            text = i18n.resultFilterApply(),
                            onClick = {
                                onConfirm(stateList)
                                onDismiss()
                            }
                        )
                    },
                    secondaryButton = {
                        CButton.Secondary.Large(
                            attr =
                                ComponentAttr(
                                    modifier = Modifier.fillMaxWidth(),
                                    componentSize = ComponentSize.MatchParent
                                ),
                            text = i18n.resultFilterClearAll(),
                            onClick = {
                                stateList.forEach { filter ->
                                    val options =
                                        filter.options.map { option ->
                                            option.copy(
                                                isSelected =
                                                    filter.filterId == "sort" &&
                                                        option.value == defaultSortOptionValue
                                            )
                                        }
                                    // Clear all deselects every option except the sort option
                                    // whose value equals defaultSortOptionValue. For example, with
                                    // the default "recommended", sort keeps "recommended" selected
                                    // and every price and checkbox option is cleared. It changes
                                    // only the local list, so nothing reaches onConfirm until
                                    // Apply is pressed.
                                    stateList[stateList.indexOf(filter)] = filter.copy(options = options)
                                }
                            }
                        )
                    }
                )
            }
        )
    }
}

/**
 * Lays the groups out one after another in a vertically scrolling Column, each with its title and
 * its options, and passes every option change straight to onFilterChanged.
 */
@VisibleForTesting
@Composable
fun SearchFilterContent(
    filterList: List<FilterItemInfo>,
    modifier: Modifier = Modifier,
    onFilterChanged: (FilterItemInfo) -> Unit
) {
    Column(
        modifier =
            modifier.verticalScroll(rememberScrollState())
    ) {
        filterList.forEachIndexed { index, filter ->
            // Divider between filter groups
            if (index != 0) {
                // An empty 1dp-high row with a background colour draws the separator line.
                Row(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp)
                            .background(cColor().tngdBorderMedium)
                            .height(1.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                }
            }
            Column(
                modifier =
                    modifier.fillMaxWidth().padding(vertical = 24.dp)
            ) {
                // The string template turns filterType into text whatever its declared type.
                Text(
                    text = "${filter.filterType}",
                    modifier = Modifier.padding(horizontal = 16.dp),
                    style =
                        cTextStyle().subTitle.copy(
                            cColor().tngdTextStrong
                        )
                )
                // Always passes useLazyList false, so price is drawn as chips and sort as plain
                // radio rows. This also keeps a LazyColumn out of this verticalScroll parent,
                // where it would get an unbounded height, which Compose rejects.
                OptionChipItems(
                    false,
                    filterItemInfo = filter,
                    Modifier.padding(top = 16.dp),
                    onOptionsSelected = { onFilterChanged(it) }
                )
            }
        }
    }
}
