/*
 * Shows a bottom sheet listing a shop's business hours, one row per entry, with a footer button
 * that closes it. onCreate reads an OperatingHoursData from the fragment arguments under
 * BUSINESS_HOURS. If none is found or the list is empty, it closes the sheet at once.
 * RenderContent passes each ShopBusinessHour to OperatingHourItemContent, which picks the row's
 * colour, text style and status text. getDay supplies the day label and
 * OperatingHourListingContent the time ranges.
 */
package my.com.dorrevia.merchant.near_me.shop_details.ui.operating_hours

import android.os.Bundle
import android.os.Parcelable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import my.com.dorrevia.common.util.isAtLeastTiramisu
import my.com.dorrevia.merchant.api.near_me.data.shop.DayOfWeek
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopBusinessHour
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopOperatingTime
import my.com.dorrevia.merchant.near_me.shop_details.ui.i18n.IShopDetailsI18n
import my.com.dorrevia.merchant.near_me.shop_details.ui.i18n.ShopDetailPageI18ns
import my.com.dorrevia.uikit_v2.bottomsheet.xml.BaseReusableBottomSheetDialogFragment
import my.com.dorrevia.uikit_v2.bottomsheet.xml.data.XmlBottomSheetHeaderTypes
import my.com.dorrevia.uikit_v2.button.model.CButton
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentAttr
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentSize
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle
import my.com.dorrevia.uikit_v2.stickybutton.CStickyBtn

class OperatingHoursDrawer : BaseReusableBottomSheetDialogFragment() {
    companion object {
        /**
         * Sets no arguments, so the caller must attach an OperatingHoursData under BUSINESS_HOURS
         * before showing the sheet, or onCreate dismisses it.
         */
        fun newInstance() = OperatingHoursDrawer()

        const val BUSINESS_HOURS = "business_hours"
    }

    private val i18n by lazy { ShopDetailPageI18ns() }
    /**
     * Assigned in onCreate only when the arguments hold a non-empty list; RenderContent reads it.
     */
    private lateinit var businessHours: List<ShopBusinessHour>

    /**
     * Lazy, so the title string is looked up only when the header is first read.
     */
    override val header: XmlBottomSheetHeaderTypes.DrawerHandleWithTitle by lazy {
        XmlBottomSheetHeaderTypes.DrawerHandleWithTitle(
            title = i18n.detailsI18n.operatingHoursSubTitle
        )
    }

    /**
     * dismissAllowingStateLoss lets the button close the sheet even after the fragment's state has
     * been saved.
     */
    override val footer: @Composable () -> Unit = {
        CStickyBtn.CStickyFooter(
            showDivider = false,
            primaryButton = {
                CButton.Primary.Large(
                    attr = ComponentAttr(Modifier.fillMaxWidth(), ComponentSize.MatchParent),
                    text = i18n.detailsI18n.operatingHoursDrawerCta,
                    onClick = { dismissAllowingStateLoss() }
                )
            }
        )
    }

    @Composable
    override fun RenderContent(bundle: Bundle?, listState: LazyListState) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Highlighting follows isCurrentDay, so today's row uses the stronger colour and the
            // caption style.
            businessHours.forEachIndexed { index, businessHour ->
                OperatingHourItemContent(
                    i18ns = i18n,
                    hour = businessHour,
                    isHighlighted = businessHour.isCurrentDay,
                    isClosed = businessHour.isCloseAllHoursFlag,
                    isOpen24Hours = businessHour.isOpenAllHoursFlag
                )
                // Spacers go only between rows, so seven entries get six 8dp gaps and there is
                // none after the last.
                if (index != businessHours.size - 1) {
                    Spacer(Modifier.height(8.dp))
                }
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments?.run {
            // The typed getParcelable(String, Class) overload exists only from API 33; older
            // versions use the deprecated untyped call.
            if (isAtLeastTiramisu()) {
                getParcelable(BUSINESS_HOURS, OperatingHoursData::class.java)
            } else {
                // The safe cast turns a value of any other type into null, which is then handled
                // like a missing list.
                @Suppress("DEPRECATION")
                getParcelable<Parcelable>(BUSINESS_HOURS) as? OperatingHoursData
            }
        }
        val hours = bundle?.businessHours
        // Null covers missing arguments, a missing key or a wrong type. An empty list is dismissed
        // too, since there would be no rows to show.
        if (hours.isNullOrEmpty()) {
            dismissAllowingStateLoss()
        } else {
            businessHours = hours
        }
    }

}

@Composable
fun OperatingHourItemContent(
    i18ns: ShopDetailPageI18ns,
    hour: ShopBusinessHour,
    isHighlighted: Boolean,
    isClosed: Boolean,
    isOpen24Hours: Boolean
) {
    // Colour and style are chosen once and shared by the day label and every status or time line
    // in the row.
    val color = if (isHighlighted) cColor().tngdTextStrong else cColor().tngdTextMedium
    val textStyle = if (isHighlighted) cTextStyle().caption else cTextStyle().small
    val content = hour.operatingTime

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The day label and the hours column each take weight 1f, which splits the row width in
        // half.
        Text(
            getDay(hour, i18ns.detailsI18n),
            modifier = Modifier.weight(1f),
            color = color,
            style = textStyle
        )
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Branch order sets precedence: a day flagged both closed and open all hours shows the
            // closed text. The time list is used only when neither flag is set and the list is
            // non-empty.
            when {
                isClosed -> Text(
                    i18ns.openStatusI18n.closedStatus,
                    color = color,
                    style = textStyle,
                )

                isOpen24Hours -> Text(
                    i18ns.openStatusI18n.open24Hours,
                    color = color,
                    style = textStyle
                )

                content.isEmpty() -> Text(
                    i18ns.openStatusI18n.hoursNotAvailable,
                    color = color,
                    style = textStyle
                )

                else -> OperatingHourListingContent(content, textStyle, color)
            }
        }
    }

}

/**
 * Stacks one line per time range, 4dp apart with no gap after the last. An openTime A and
 * closeTime B render as A-B with no spaces.
 */
@Composable
private fun OperatingHourListingContent(
    list: List<ShopOperatingTime>,
    style: TextStyle,
    color: Color
) {
    list.forEachIndexed { index, operatingTime ->
        Text(
            operatingTime.openTime + "-" + operatingTime.closeTime,
            color = color,
            style = style
        )
        if (index != list.size - 1) {
            Spacer(
                modifier = Modifier.height(4.dp)
            )
        }
    }
}

/**
 * The when has no else branch, so a new DayOfWeek value needs its own branch here.
 */
@Composable
private fun getDay(hour: ShopBusinessHour, i18n: IShopDetailsI18n) =
    when (hour.dayOfWeek) {
        // NONE leaves the day column blank while the hours still show.
        DayOfWeek.NONE -> ""
        DayOfWeek.MONDAY -> i18n.monday
        DayOfWeek.TUESDAY -> i18n.tuesday
        DayOfWeek.WEDNESDAY -> i18n.wednesday
        DayOfWeek.THURSDAY -> i18n.thursday
        DayOfWeek.FRIDAY -> i18n.friday
        DayOfWeek.SATURDAY -> i18n.saturday
        DayOfWeek.SUNDAY -> i18n.sunday
    }.let {
        // Pads any non-empty day name with a space on each side, so "Mon" becomes " Mon ". NONE
        // stays empty and gets no padding.
        if (it.isNotEmpty()) " $it " else it
    }
