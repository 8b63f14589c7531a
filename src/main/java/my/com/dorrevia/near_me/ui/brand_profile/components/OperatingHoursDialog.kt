/*
 * Shows a shop's weekly operating hours in a bottom sheet. onCreate reads an OperatingHoursData
 * parcelable from the fragment arguments under BUSINESS_HOURS and stores its list in
 * businessHours. If that list is missing or empty, it stores a placeholder week instead.
 * RenderContent then draws one OperatingHourItemContent row per day. Each row picks its label
 * through getDay and shows a closed, 24-hour, not-available or time-slot status. Because
 * businessHours is lateinit, onCreate must run before RenderContent, and the footer button only
 * dismisses the sheet.
 */
package my.com.dorrevia.near_me.ui.brand_profile.components

import android.os.Bundle
import android.os.Parcelable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.common.util.isAtLeastTiramisu
import my.com.dorrevia.merchant.api.near_me.data.shop.DayOfWeek
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopBusinessHour
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopOperatingTime
import my.com.dorrevia.near_me.ui.brand_profile.BrandProfileDetailTimeI18n
import my.com.dorrevia.near_me.ui.brand_profile.IBrandProfileDetailTimeI18n
import my.com.dorrevia.uikit_v2.bottomsheet.xml.BaseReusableBottomSheetDialogFragment
import my.com.dorrevia.uikit_v2.bottomsheet.xml.data.XmlBottomSheetHeaderTypes
import my.com.dorrevia.uikit_v2.button.model.CButton
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentAttr
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentSize
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle
import my.com.dorrevia.uikit_v2.stickybutton.CStickyBtn

@ExcludeFromGeneratedJacocoReport
class OperatingHoursDialog : BaseReusableBottomSheetDialogFragment() {
    /**
     * Lazily built once and shared by the header, every row and the footer button text.
     */
    private val i18n by lazy { BrandProfileDetailTimeI18n() }

    // Placeholder week shown when no business hours are passed in the arguments
    private val localFakeBusinessHours: List<ShopBusinessHour> =
        mutableListOf(
            ShopBusinessHour(
                dayOfWeek = DayOfWeek.MONDAY,
                isCloseAllHoursFlag = true,
                isOpenAllHoursFlag = false,
                operatingTime = emptyList(),
                isCurrentDay = false
            ),
            ShopBusinessHour(
                dayOfWeek = DayOfWeek.TUESDAY,
                isCloseAllHoursFlag = false,
                isOpenAllHoursFlag = false,
                operatingTime = emptyList(),
                isCurrentDay = false
            ),
            ShopBusinessHour(
                dayOfWeek = DayOfWeek.WEDNESDAY,
                isCloseAllHoursFlag = false,
                isOpenAllHoursFlag = false,
                operatingTime = emptyList(),
                isCurrentDay = false
            ),
            ShopBusinessHour(
                dayOfWeek = DayOfWeek.THURSDAY,
                isCloseAllHoursFlag = false,
                isOpenAllHoursFlag = false,
                operatingTime = emptyList(),
                isCurrentDay = false
            ),
            ShopBusinessHour(
                dayOfWeek = DayOfWeek.FRIDAY,
                isCloseAllHoursFlag = false,
                isOpenAllHoursFlag = false,
                operatingTime = emptyList(),
                isCurrentDay = false
            ),
            ShopBusinessHour(
                dayOfWeek = DayOfWeek.SATURDAY,
                isCloseAllHoursFlag = false,
                isOpenAllHoursFlag = false,
                operatingTime = emptyList(),
                isCurrentDay = false
            ),
            ShopBusinessHour(
                dayOfWeek = DayOfWeek.SUNDAY,
                isCloseAllHoursFlag = false,
                isOpenAllHoursFlag = false,
                operatingTime = emptyList(),
                isCurrentDay = false
            )
        )

    /**
     * Assigned only in onCreate, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var businessHours: List<ShopBusinessHour>

    /**
     * Lazy, so the title string is first resolved when the base sheet reads the header.
     */
    override val header by lazy {
        XmlBottomSheetHeaderTypes.DrawerHandleWithTitle(
            title = i18n.operatingHoursSubTitle(),
        )
    }

    @Composable
    override fun RenderContent(
        bundle: Bundle?,
        listState: LazyListState
    ) {
        val modifierContainer = Modifier
            .fillMaxWidth()
            .padding(16.dp)
        LazyColumn(modifier = modifierContainer) {
            // The index is used only to decide whether a spacer follows the row.
            itemsIndexed(businessHours) { index, it ->
                OperatingHourItemContent(
                    i18n = i18n,
                    hour = it,
                    isActive = it.isCurrentDay,
                    isClosed = it.isCloseAllHoursFlag,
                    isOpen24Hours = it.isOpenAllHoursFlag
                )
                // Spacers go only between rows, so seven days give six 8dp gaps and none after the
                // last row.
                if (index != businessHours.size - 1) {
                    Spacer(modifier = Modifier.height(8.dp))
                }
            }
        }
    }

    /**
     * dismissAllowingStateLoss lets the tap close the sheet even after the host state is saved,
     * where a plain dismiss would throw IllegalStateException.
     */
    override val footer: @Composable () -> Unit = {
        CStickyBtn.CStickyFooter(
            primaryButton = {
                CButton.Primary.Large(
                    attr = ComponentAttr(
                        modifier = Modifier.fillMaxWidth(),
                        widthSize = ComponentSize.MatchParent
                    ),
                    text = i18n.operatingHoursDrawerCta(),
                    onClick = {
                        dismissAllowingStateLoss()
                    },
                )
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With null arguments, data stays null and the placeholder week is used.
        val data = arguments?.let {
            // From API 33 the typed getParcelable is used. Older versions use the untyped form
            // with a safe cast, so a value of another type becomes null rather than throwing
            // ClassCastException.
            if (isAtLeastTiramisu()) {
                it.getParcelable(BUSINESS_HOURS, OperatingHoursData::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>(BUSINESS_HOURS) as? OperatingHoursData
            }
        }
        // An empty list also falls back to the placeholder. In that placeholder, Monday shows the
        // closed status and the other six days show the not-available text, because their
        // operatingTime lists are empty.
        businessHours = data?.businessHours?.takeIf { it.isNotEmpty() } ?: localFakeBusinessHours
    }

    companion object {
        /**
         * Argument key that callers must use when putting the OperatingHoursData parcelable.
         */
        const val BUSINESS_HOURS = "business_hours"
        /**
         * Sets no arguments, so unless the caller adds a bundle under BUSINESS_HOURS, the sheet
         * shows the placeholder week.
         */
        fun newInstance(): OperatingHoursDialog = OperatingHoursDialog()
    }
}

/**
 * Lays out one day as a row with the day label on the left and the status column on the right.
 * Both halves use weight 1f, so they split the width left after the 8dp spacer equally.
 */
@Composable
fun OperatingHourItemContent(
    i18n: IBrandProfileDetailTimeI18n,
    hour: ShopBusinessHour,
    isActive: Boolean,
    isClosed: Boolean,
    isOpen24Hours: Boolean
) {

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The current day is emphasised with the strong colour and the caption style, while other
        // days get the medium colour and the small style. Both choices are reused for every status
        // line in the row.
        val color = if (isActive) {
            cColor().tngdTextStrong
        } else {
            cColor().tngdTextMedium
        }
        val textStyle = if (isActive) {
            cTextStyle().caption
        } else {
            cTextStyle().small
        }
        Text(
            text = getDay(hour, i18n),
            color = color,
            style = textStyle,
            modifier = Modifier.weight(1f)
        )
        val operatingTime = hour.operatingTime
        Spacer(Modifier.width(8.dp))

        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {


            // The checks run in order, so the closed flag wins over the 24-hour flag. A day with
            // both flags true shows the closed status and never reaches the time slots.
            if (isClosed) {
                Text(
                    text = i18n.statusClosed(),
                    color = color,
                    style = textStyle,
                )
            } else if (isOpen24Hours) {
                Text(
                    text = i18n.statusOpen24Hours(),
                    color = color,
                    style = textStyle,
                )
            } else if (operatingTime.isEmpty()) {
                // Reached only when neither flag is set and there are no slots.
                Text(
                    text = i18n.nextHoursNotAvailable(),
                    color = color,
                    style = textStyle,
                )
            } else {
                // Reached only with at least one slot, so the listing never renders empty.
                OperatingHourListingContent(operatingTime, textStyle, color)
            }
        }
    }
}

@Composable
private fun OperatingHourListingContent(
    list: List<ShopOperatingTime>,
    style: TextStyle,
    color: Color
) {
    // Each slot becomes openTime and closeTime joined by a hyphen with no spaces. For example,
    // "09:00" and "18:00" give "09:00-18:00".
    list.forEachIndexed { i, time ->
        Text(
            text = time.openTime + "-" + time.closeTime,
            color = color,
            style = style,
        )
        // A 4dp gap separates slots, with none after the last one.
        if (i != list.size - 1) {
            Spacer(Modifier.height(4.dp))
        }
    }
}

/**
 * Maps the enum to its localised day name. NONE maps to an empty string, so the label stays blank.
 */
@Composable
private fun getDay(hour: ShopBusinessHour, i18n: IBrandProfileDetailTimeI18n): String {
    val dow = when (hour.dayOfWeek) {
        DayOfWeek.MONDAY -> i18n.monday
        DayOfWeek.FRIDAY -> i18n.friday
        DayOfWeek.SATURDAY -> i18n.saturday
        DayOfWeek.SUNDAY -> i18n.sunday
        DayOfWeek.THURSDAY -> i18n.thursday
        DayOfWeek.TUESDAY -> i18n.tuesday
        DayOfWeek.WEDNESDAY -> i18n.wednesday
        DayOfWeek.NONE -> {
            ""
        }
    }
    // A non-empty name gets one space on each side. For example, a name "Mon" returns " Mon ",
    // while NONE returns "" with no padding.
    var day = ""
    if (dow.isNotEmpty()) {
        day = " $dow "
    }
    return day

}
