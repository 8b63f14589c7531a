/*
 * Shows a horizontal row of shop filter chips and opens or closes the filter bottom sheet they
 * lead to. FilterRowComponent walks the filter groups, gets each chip's label from getTitle and
 * passes it to FilterChips. FilterChips picks colors and icons from the selected and enabled
 * flags, then sends one of two events on click. A LIST or SORT chip sends OpenFilterBottomSheet
 * with its index, and openFilterBottomSheetDialog takes that event to show the dialog. Any other
 * chip sends ApplyFilterAction directly. The three dialog helpers find the dialog through one
 * shared fragment tag.
 */
package my.com.dorrevia.merchant.near_me.shops.ui

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import my.com.dorrevia.common.R
import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.library_compose_ui.ui.ChipComponent
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopFilterGroup
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopFilterType
import my.com.dorrevia.merchant.near_me.shops.domain.model.MerchantShopEvent
import my.com.dorrevia.merchant.near_me.shops.domain.model.MerchantShopsOneTimeEvent
import my.com.dorrevia.merchant.near_me.shops.tracker.NearMeShopsTracker
import my.com.dorrevia.merchant.near_me.shops.ui.i18n.IShopsI18n
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.shadow.blur.cBottomLightShadow

@Composable
private fun FilterChips(
    index: Int,
    title: String,
    tag: String,
    selected: Boolean,
    enabled: Boolean,
    type: ShopFilterType,
    onEvent: (UiEvent) -> Unit,
    tracker: NearMeShopsTracker,
) {
    // A stored selection only counts while the group is enabled, so selected=true with
    // enabled=false falls to the disabled colors below, not the active ones.
    val isSelected = selected && enabled
    val textColor: Color = when {
        isSelected -> cColor().tngdTextActive
        !enabled -> cColor().tngdTextDisabled
        else -> cColor().tngdTextSemiStrong
    }

    val backgroundColor: Color = when {
        isSelected -> cColor().tngdBackgroundLightBlue
        !enabled -> cColor().tngdBackgroundDisabled
        else -> cColor().tngdBackgroundDefault
    }

    // Disabled and default chips take their border from the background color tokens, so their
    // border matches the fill and only a selected chip shows a distinct border.
    val borderColor: Color = when {
        isSelected -> cColor().tngdBorderActive
        !enabled -> cColor().tngdBackgroundDisabled
        else -> cColor().tngdBackgroundDefault
    }

    // Only the first chip shows the sorting icon
    val leadingIcon: @Composable () -> Unit = {
        if (index == 0) {
            // An enabled but unselected chip still gets the disabled icon tint; only a selected
            // chip tints its icon as active.
            val iconColor: Color = when {
                isSelected -> cColor().tngdIconActive
                else -> cColor().tngdIconDisabled
            }
            Icon(
                painter = painterResource(id = R.drawable.icon_sorting),
                contentDescription = "",
                tint = iconColor
            )
        }
    }

    // Only LIST and SORT chips get the cross icon; OPTION chips get an empty trailing slot.
    val trailingIcon: @Composable () -> Unit = {
        when (type) {
            ShopFilterType.LIST,
            ShopFilterType.SORT -> {
                val iconColor: Color = when {
                    isSelected -> cColor().tngdIconActive
                    else -> cColor().tngdIconDisabled
                }
                Icon(
                    painter = painterResource(id = R.drawable.cross_icon_wrapper),
                    contentDescription = "",
                    tint = iconColor
                )
            }
            else -> Unit
        }
    }

    // The index is the chip's position in filterGroups, so both the bottom sheet and
    // ApplyFilterAction find the group by list position, not by tag.
    val onClick = {
        when (type) {
            ShopFilterType.LIST,
            ShopFilterType.SORT -> onEvent(MerchantShopsOneTimeEvent.OpenFilterBottomSheet(index))
            else -> {
                // Tracking depends on the tag string; a chip with any other tag is applied without
                // a tracker call.
                when (tag) {
                    "isOpenKey" -> {
                        tracker.onToggleOpenFilter()
                    }
                    "isRewardKey" -> {
                        tracker.onToggleDealsFilter()
                    }
                }
                // Sent for every chip that is not LIST or SORT, after any tracker call above.
                onEvent(MerchantShopEvent.ApplyFilterAction(index))
            }
        }
    }

    ChipComponent(
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        enabled = enabled,
        text = title,
        textColor = textColor,
        borderColor = borderColor,
        backgroundColor = backgroundColor,
        onClick = onClick
    )
}

@Composable
fun FilterRowComponent(
    shopsI18n: IShopsI18n,
    filterGroups: List<ShopFilterGroup>,
    isHidden: Boolean,
    sendUiEvent: (UiEvent) -> Unit,
    tracker: NearMeShopsTracker,
) {
    // When hidden, nothing is composed at all, so the row takes no space rather than being drawn
    // blank.
    if (!isHidden) {
        LazyRow(
            modifier = Modifier
                .cBottomLightShadow()
                .fillMaxWidth()
                .background(cColor().tngdBackgroundLight),
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp)
        ) {
            // No item key is given, so items are identified by position, which matches the
            // index-based events.
            itemsIndexed(filterGroups) { index, filterGroup ->
                val title = getTitle(filterGroup, shopFilterNames = shopsI18n)
                FilterChips(
                    index = index,
                    title = title,
                    tag = filterGroup.tag,
                    selected = filterGroup.hasSelectedFilter(),
                    enabled = filterGroup.isEnabled,
                    type = filterGroup.type,
                    onEvent = sendUiEvent,
                    tracker = tracker
                )
                // The spacer follows every chip, including the last, so the row ends with 8dp plus
                // the 16dp content padding.
                Spacer(modifier = Modifier.width(8.dp))
            }
        }
    }
}


// Sort chips show the short label of the selected sort option, nearest by default
@Composable
private fun getTitle(filterGroup: ShopFilterGroup, shopFilterNames: IShopsI18n): String =
    when (filterGroup.type) {
        ShopFilterType.LIST -> filterGroup.title
        ShopFilterType.OPTION -> filterGroup.title
        ShopFilterType.SORT -> {
            // Only the first selected value is read. For example, ["3"] gives the low-to-high
            // label, while an empty list or an unknown value gives the nearest label.
            when (filterGroup.selectedFilters.firstOrNull()) {
                "1" -> shopFilterNames.sortNearestShort
                "2" -> shopFilterNames.sortRatingHighToLowShort
                "3" -> shopFilterNames.sortRatingLowToHighShort
                else -> shopFilterNames.sortNearestShort
            }
        }
    }

/**
 * A dialog that is found but not currently visible still returns false.
 */
fun isFilterBottomSheetVisible(fm: FragmentManager): Boolean {
    val fragment = fm.findFragmentByTag(FILTER_BOTTOM_DIALOG_TAG)
    return fragment != null && fragment.isVisible
}

fun closeFilterBottomSheetIfExisted(fm: FragmentManager) {
    val fragment = fm.findFragmentByTag(FILTER_BOTTOM_DIALOG_TAG)
    // Only a DialogFragment is dismissed. Dismissing with state loss allowed avoids an exception
    // when the state has already been saved.
    if (fragment is DialogFragment) {
        fragment.dismissAllowingStateLoss()
    }
}

internal fun openFilterBottomSheetDialog(
    it: MerchantShopsOneTimeEvent.OpenFilterBottomSheet,
    fm: FragmentManager
) {
    // The open dialog is closed first, so at most one dialog under this tag is shown.
    closeFilterBottomSheetIfExisted(fm)
    ShopFilterBottomSheetDialog().apply {
        arguments = Bundle().apply {
            // The index goes in under this literal key, so the receiving side must read the same
            // string.
            putInt("shopFilterIndexKey", it.index)
        }
    }.also { dialog -> dialog.show(fm, FILTER_BOTTOM_DIALOG_TAG) }
}


/**
 * Shared by the find, dismiss and show calls above; changing it in one place only would lose track
 * of an open dialog.
 */
private const val FILTER_BOTTOM_DIALOG_TAG = "filterTag"
