/*
 * Shows one shop filter group in a bottom sheet and turns taps into events for the activity-scoped
 * ShopsViewModel. The group is picked by an index from the fragment arguments and read from
 * viewModel.shopStates on every recomposition. While the group has no items, placeholder rows are
 * shown and one refresh is requested. Otherwise the rows are sort rows, radio rows or checkbox
 * rows, chosen by the group's type and isSingleChoice. Checkbox and sort highlights come from the
 * view model's group, while the radio highlight is kept in local Compose state. Every event
 * carries the same group index.
 */
package my.com.dorrevia.merchant.near_me.shops.ui

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Divider
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.common.view.BaseBottomSheetDialogFragment
import my.com.dorrevia.common.viewbinding.viewBinding
import my.com.dorrevia.library_compose_ui.ui.BottomSheetDialogContentLayout
import my.com.dorrevia.merchant.R
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopFilterGroup
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopFilterItem
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopFilterType
import my.com.dorrevia.merchant.common.ui.CircleSkeleton
import my.com.dorrevia.merchant.common.ui.RectangleSkeleton
import my.com.dorrevia.merchant.databinding.MerchantFilterBottomSheetDialogBinding
import my.com.dorrevia.merchant.near_me.shops.domain.model.MerchantShopEvent
import my.com.dorrevia.merchant.near_me.shops.domain.model.MerchantShopsOneTimeEvent
import my.com.dorrevia.merchant.near_me.shops.tracker.NearMeShopsTracker
import my.com.dorrevia.merchant.near_me.shops.ui.i18n.IShopsI18n
import my.com.dorrevia.merchant.near_me.shops.ui.i18n.ShopsI18n
import my.com.dorrevia.uikit_v2.button.model.CButton
import my.com.dorrevia.uikit_v2.button.model.CButtonState
import my.com.dorrevia.uikit_v2.checkbox.model.CCheckbox
import my.com.dorrevia.uikit_v2.checkbox.model.CCheckboxState
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentAttr
import my.com.dorrevia.uikit_v2.common.domain.modal.TextStyleVersion
import my.com.dorrevia.uikit_v2.common.ui.TngdTheme
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

/**
 * Inflates merchant_filter_bottom_sheet_dialog and fills its composeView with the Compose UI once
 * the view exists.
 */
internal class ShopFilterBottomSheetDialog :
    BaseBottomSheetDialogFragment(R.layout.merchant_filter_bottom_sheet_dialog) {

    /**
     * Read only after the view is created, by initView, which needs composeView.
     */
    private val binding: MerchantFilterBottomSheetDialogBinding by viewBinding(MerchantFilterBottomSheetDialogBinding::bind)

    /**
     * Scoped to the host activity, so events sent here change the same state the shops screen
     * reads, and this sheet sees that state.
     */
    private val viewModel: ShopsViewModel by activityViewModels()

    private val i18n: IShopsI18n = ShopsI18n()

    /**
     * Built on first use, from the apply and sort click handlers, with no synchronisation.
     */
    private val tracker by lazy(LazyThreadSafetyMode.NONE) { NearMeShopsTracker() }

    /**
     * Index into shopStates.filterGroups for the group this sheet edits. It is set in onCreate and
     * used as filterGroupIndex in every event sent from here.
     */
    private var selectedGroupIndex: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it is called in onCreate
        // rather than later.
        setStyle(
            STYLE_NORMAL,
            my.com.dorrevia.ewallet.library.ui.R.style.MDTheme_Light_BottomSheetDialog
        )
        // Missing arguments give -1. A Bundle without the key gives 0 from getInt, which shows the
        // first group.
        selectedGroupIndex = arguments?.getInt("shopFilterIndexKey") ?: -1
        // A negative index has no group to show, so the sheet closes at once, without throwing if
        // state is already saved.
        if (selectedGroupIndex < 0) {
            dismissAllowingStateLoss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All UI actions go through this one lambda to the view model.
        initView { viewModel.sendEvent(it) }
        dialog?.let { d ->
            d.setOnShowListener {
                BottomSheetBehavior.from(d.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet))
                    .apply {
                        state = BottomSheetBehavior.STATE_EXPANDED
                        skipCollapsed = true
                    }
            }
            // This replaces the listener the fragment installs on its dialog. That is why the
            // fragment is dismissed here by hand after CancelFilterAction is sent for this group
            // on every dismissal.
            d.setOnDismissListener {
                viewModel.sendEvent(MerchantShopEvent.CancelFilterAction(selectedGroupIndex))
                dismissAllowingStateLoss()
            }
        }
    }

    private fun initView(sendEvent: (UiEvent) -> Unit) {
        with(binding.composeView) {
            // Ties disposal of the composition to the fragment view's lifecycle rather than to
            // window detach, so it ends with the fragment view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                TngdTheme(TextStyleVersion.VERSION_1) {
                    // Collects only while the lifecycle is at least STARTED. Each new state
                    // recomposes this block.
                    val shopStates by viewModel.shopStates.collectAsStateWithLifecycle()
                    // Read again on every recomposition, so when a refresh fills the group's
                    // items, the skeleton is swapped for the real rows.
                    val group = shopStates.filterGroups[selectedGroupIndex]
                    // Keyed on Unit, so it runs once when the content enters composition, with the
                    // group seen then. For example, a group that is empty at first sends
                    // RefreshFilter(true) once, and later emissions do not send it again.
                    LaunchedEffect(Unit) {
                        refreshFilterIfEmpty(group = group, sendEvent = sendEvent)
                    }
                    BottomSheetDialogContent(index = selectedGroupIndex, group, sendEvent)
                }
            }
        }
    }

    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    private fun BottomSheetDialogContent(
        index: Int,
        group: ShopFilterGroup,
        sendEvent: (UiEvent) -> Unit
    ) {
        // An empty item list is treated as still loading.
        BottomSheetDialogContentLayout {
            if (group.items.isEmpty()) {
                SkeletonContent()
            } else {
                FilterContent(
                    index,
                    group,
                    sendEvent
                )
            }
        }
    }

    @Composable
    private fun SkeletonContent() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 0.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The empty leading item plus 16dp spacing pushes the first placeholder 16dp down. Ten
            // 270x24dp placeholder rows follow.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .nestedScroll(rememberNestedScrollInteropConnection()),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                item { }
                repeat(10) {
                    item {
                        SkeletonItem()
                    }
                }
            }
            Spacer(modifier = Modifier.height(24.dp))
            // Two equal-weight placeholders with a 20dp gap, the same layout as the Clear and
            // Apply buttons in ActionBottomComponent.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 0.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                CircleSkeleton(modifier = Modifier
                    .weight(1f)
                    .height(44.dp))

                Spacer(modifier = Modifier.width(20.dp))

                CircleSkeleton(modifier = Modifier
                    .weight(1f)
                    .height(44.dp))
            }
        }
    }

    @Composable
    private fun SkeletonItem() {
        RectangleSkeleton(width = 270.dp, height = 24.dp)
    }

    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    private fun FilterContent(
        index: Int,
        group: ShopFilterGroup,
        sendEvent: (UiEvent) -> Unit
    ) {
        // Decides whether non-sort rows are radio rows or checkbox rows.
        val singleChoice = group.isSingleChoice(group.tag)
        // remember has no keys, so the title is fixed from the group as it was at first
        // composition. Sort groups use the sort title, and others use the filter title followed by
        // the group title.
        val title = remember {
            if (group.type == ShopFilterType.SORT) {
                i18n.sortFilterTitle
            } else {
                "${i18n.filterTitle} ${group.title}"
            }
        }
        var selectedItem by remember {
            mutableStateOf(false)
        }
        // Local radio choice, where -1 means none. It starts at -1 whatever group.selectedFilters
        // holds, so a single-choice group opens with no radio marked.
        var selectedIndex by remember {
            mutableIntStateOf(-1)
        }
        Column(
            modifier = Modifier
                .nestedScroll(rememberNestedScrollInteropConnection())
                .wrapContentHeight()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                style = cTextStyle().subTitle,
                color = cColor().tngdTextStrong
            )
            Spacer(modifier = Modifier.height(16.dp))
            // weight(1f, false) lets the list shrink to leave room for the title and buttons
            // without forcing it to fill the rest of the column.
            LazyColumn(
                modifier = Modifier
                    .weight(1f, false)
                    .fillMaxWidth()
                    .nestedScroll(rememberNestedScrollInteropConnection()),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                itemsIndexed(
                    group.items
                ) { itemIndex: Int, item: ShopFilterItem ->
                    when {
                        // The SORT check comes before singleChoice, so a sort group always uses
                        // SortItem, whatever isSingleChoice returns.
                        group.type == ShopFilterType.SORT -> {
                            // An item shows as the active sort when its filterKey is the
                            // group's selected filter.
                            SortItem(
                                index,
                                item,
                                group.isItemSelected(item.filterKey),
                                itemIndex,
                                group.selectedFilters.firstOrNull().orEmpty(),
                                sendEvent
                            )
                        }

                        // The lambda toggles the local choice. With selectedIndex 2, a tap on item
                        // 2 sets -1, and a tap on item 4 sets 4.
                        singleChoice -> {
                            FilterSingleChoiceItem(
                                index,
                                item,
                                selectedIndex == itemIndex,
                                selectedIndex,
                                { tempIndex ->
                                    selectedItem = tempIndex == itemIndex
                                    if (selectedIndex == tempIndex) {
                                        selectedIndex = -1
                                    } else {
                                        selectedIndex = tempIndex
                                    }
                                },
                                itemIndex,
                                sendEvent
                            )
                        }

                        else -> {
                            // Checked state comes from the view model's group, so a checkbox
                            // changes only after the view model updates that group.
                            FilterItem(index, item, group.isItemSelected(item.filterKey), itemIndex, sendEvent)
                        }
                    }
                }
            }
            // Sort groups have no Clear or Apply buttons, because picking a sort row applies it
            // and closes the sheet directly.
            if (group.type != ShopFilterType.SORT) {
                Spacer(modifier = Modifier.height(24.dp))
                // The onClear lambda resets the local radio choice, which the view model cannot
                // reset for this sheet.
                ActionBottomComponent(
                    group,
                    group.isClearButtonEnable,
                    singleChoice,
                    { selectedIndex = -1 },
                    sendEvent,
                    index,
                    group.isApplyButtonEnable
                )
            }
        }
    }

    @Composable
    private fun ActionBottomComponent(
        group: ShopFilterGroup,
        enabledClear: Boolean,
        singleChoice: Boolean,
        onClear: () -> Unit,
        sendEvent: (UiEvent) -> Unit,
        index: Int,
        enabledApply: Boolean
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Shows the "clear" label for single-choice groups and "clear all" otherwise. The
            // enabled state comes from group.isClearButtonEnable.
            CButton.Secondary.Large(
                ComponentAttr(Modifier.weight(1f)),
                state = if (enabledClear) CButtonState.Secondary.Active else CButtonState.Secondary.Disabled,
                text = if (singleChoice) {
                    i18n.filterClear
                } else {
                    i18n.filterClearAll
                },
                onClick = remember(onClear, singleChoice, sendEvent, index) {
                    {
                        // For single choice the local radio highlight is cleared first. After that
                        // ClearFilters(index) is sent in every case.
                        if (singleChoice) {
                            onClear()
                        }
                        sendEvent(MerchantShopEvent.ClearFilters(index))
                    }
                }
            )

            Spacer(modifier = Modifier.width(20.dp))

            CButton.Primary.Large(
                ComponentAttr(Modifier.weight(1f)),
                state = if (enabledApply) {
                    CButtonState.Primary.Active
                } else CButtonState.Primary.Disabled,
                text = i18n.filterApply,
                onClick = remember(group, sendEvent, index) {
                    {
                        val allSelectedItem = group.allSelectedItem
                        // Only the two tags shown here are tracked, and any other tag is applied
                        // without a tracker call.
                        when (group.tag) {
                            "categoryKey" -> {
                                tracker.onFilterCategoryApplied(allSelectedItem)
                            }

                            "locationKey" -> {
                                tracker.onFilterLocationApplied(allSelectedItem)
                            }

                            else -> {
                            }
                        }
                        // Apply is sent before the close event, so the view model applies the
                        // selection before the request to close the sheet.
                        sendEvent(MerchantShopEvent.ApplyFilterAction(index))
                        sendEvent(MerchantShopsOneTimeEvent.CloseFilterBottomSheet(false))
                    }
                }
            )
        }
    }

    /**
     * Shows one checkbox row for multi-choice groups, where sortKey is the checked state.
     */
    @Composable
    internal fun FilterItem(
        index: Int,
        item: ShopFilterItem,
        sortKey: Boolean,
        itemIndex: Int,
        sendEvent: (UiEvent) -> Unit
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            CCheckbox.Default.Secondary(
                checked = sortKey,
                text = item.text,
                onCheckChanged = remember(sendEvent, index, itemIndex) {
                    { _: Boolean ->
                        sendEvent(
                            MerchantShopEvent.SelectedFilterItem(
                                filterGroupIndex = index,
                                selectedFilterItemIndex = itemIndex,
                                type = ShopFilterType.LIST
                            )
                        )
                    }
                },
                state = CCheckboxState.Enabled
            )
        }
    }

    /**
     * Shows one radio row. sortKey marks it as the local choice, and selectedIndex is the parent's
     * choice at composition time.
     */
    @Composable
    internal fun FilterSingleChoiceItem(
        index: Int,
        item: ShopFilterItem,
        sortKey: Boolean,
        selectedIndex: Int,
        onSelected: (Int) -> Unit,
        itemIndex: Int,
        sendEvent: (UiEvent) -> Unit
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Only the first row gets extra top space, which separates the list from the title
            // spacer above it.
            if (itemIndex == 0) {
                Spacer(modifier = Modifier.height(16.dp))
            }
            // the selection event is only sent when another item is picked
            val onClick = remember(onSelected, selectedIndex, itemIndex, sendEvent, index){
                {
                    // onSelected updates the parent's state, but selectedIndex here is the value
                    // captured at composition, so the check below compares against the previous
                    // choice. With a previous choice of 1, a tap on 1 sets -1 and sends nothing,
                    // while a tap on 3 sets 3 and sends the event.
                    onSelected(itemIndex)
                    if (selectedIndex != itemIndex) {
                        sendEvent(
                            MerchantShopEvent.SelectedFilterItem(
                                filterGroupIndex = index,
                                selectedFilterItemIndex = itemIndex,
                                type = ShopFilterType.LIST,
                                isSingleChoice = true
                            )
                        )
                    }
                }
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickableWithoutRipple {
                        onClick()
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = item.text,
                    style = cTextStyle().body,
                    modifier = Modifier.weight(1f)
                )
                val interactionSource = remember { MutableInteractionSource() }
                // The radio button repeats the row's click logic, so a tap on either the text or
                // the radio button behaves the same.
                RadioButton(
                    selected = sortKey,
                    onClick = remember(onSelected, selectedIndex, itemIndex, sendEvent, index){
                        {
                            onSelected(itemIndex)
                            if (selectedIndex != itemIndex) {
                                sendEvent(
                                    MerchantShopEvent.SelectedFilterItem(
                                        filterGroupIndex = index,
                                        selectedFilterItemIndex = itemIndex,
                                        type = ShopFilterType.LIST,
                                        isSingleChoice = true
                                    )
                                )
                            }
                        }
                    },
                    interactionSource = interactionSource,
                    colors = RadioButtonDefaults.colors(
                        selectedColor = cColor().tngdIconActive,
                        unselectedColor = cColor().tngdIconDisabled
                    ),
                    modifier = Modifier.size(24.dp)
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            // Separates this row from the next one.
            HorizontalDivider(
                thickness = 1.dp,
                color = cColor().tngdBorderMedium
            )
        }
    }

    /**
     * Shows one sort option, where sortKey means it is the active sort and sortKeyName is the
     * group's first selected filter key.
     */
    @Composable
    internal fun SortItem(
        index: Int,
        item: ShopFilterItem,
        sortKey: Boolean,
        itemIndex: Int,
        sortKeyName: String,
        sendEvent: (UiEvent) -> Unit
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickableWithoutRipple {
                    // A tap on the already active sort does nothing. Any other tap is tracked,
                    // selects the item as a SORT choice, and asks to close the sheet, with no
                    // Apply step.
                    if (sortKeyName != item.filterKey) {
                        tracker.onShopSortSelected(item.filterKey)
                        sendEvent(
                            MerchantShopEvent.SelectedFilterItem(
                                filterGroupIndex = index,
                                selectedFilterItemIndex = itemIndex,
                                type = ShopFilterType.SORT
                            )
                        )
                        sendEvent(MerchantShopsOneTimeEvent.CloseFilterBottomSheet(false))
                    }
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The active sort is shown in the primary action colour with a tick, and the
                    // others in the strong text colour.
                    Text(
                        text = item.text,
                        color = if (sortKey) {
                            cColor().tngdActionPrimaryDefault
                        } else {
                            cColor().tngdTextStrong
                        },
                        style = cTextStyle().body,
                        modifier = Modifier.weight(1f)
                    )
                    Spacer(modifier = Modifier.width(5.dp))
                    if (sortKey) {
                        Icon(
                            painter = painterResource(id = my.com.dorrevia.uikit_v2.R.drawable.tngd_outlined_tick),
                            contentDescription = "",
                            modifier = Modifier.size(18.dp),
                            tint = cColor().tngdIconActive
                        )
                    }
                }
                Spacer(modifier = Modifier.height(17.dp))
                Divider(
                    modifier = Modifier.fillMaxWidth(),
                    color = cColor().tngdBorderMedium,
                    thickness = 1.dp
                )
            }
        }
    }

    /**
     * Asks the view model to reload filters only when this group has no items. It is called once,
     * from the LaunchedEffect in initView.
     */
    private fun refreshFilterIfEmpty(
        group: ShopFilterGroup,
        sendEvent: (UiEvent) -> Unit
    ) {
        if (group.items.isEmpty()) {
            sendEvent(MerchantShopEvent.RefreshFilter(true))
        }
    }
}
