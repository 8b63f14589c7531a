package my.com.dorrevia.near_me.ui.brand_profile.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import my.com.dorrevia.merchant.api.near_me.data.shop.DayOfWeek
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopBusinessHour
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopOperatingTime
import my.com.dorrevia.near_me.ui.brand_profile.IBrandProfileDetailTimeI18n
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

/**
 * Draws one day's row: the day name on the left and its hours on the right, each taking half the
 * width.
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
        // The active row uses one colour and style for both columns, so the day and its hours
        // always match.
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


            // Order matters: closed wins over open 24 hours, and both win over the time list, so
            // an empty list shows "not available" only when neither flag is set.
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
                Text(
                    text = i18n.nextHoursNotAvailable(),
                    color = color,
                    style = textStyle,
                )
            } else {
                OperatingHourListingContent(operatingTime, textStyle, color)
            }
        }
    }
}

@Composable
private fun OperatingHourListingContent(
    list: MutableList<ShopOperatingTime>,
    style: TextStyle,
    color: Color
) {
    // Each range prints as openTime-closeTime exactly as given, for example "09:00-18:00", with no
    // reformatting.
    list.forEachIndexed { i, time ->
        Text(
            text = time.openTime + "-" + time.closeTime,
            color = color,
            style = style,
        )
        // The gap goes only between entries, so a single range has no trailing spacer.
        if (i != list.size - 1) {
            Spacer(Modifier.height(4.dp))
        }
    }
}

@Composable
private fun getDay(hour: ShopBusinessHour, i18n: IBrandProfileDetailTimeI18n): String {
    // NONE maps to an empty label, which leaves the day column blank instead of padded.
    val dow = when (hour.dayOfWeek) {
        DayOfWeek.MONDAY -> i18n.monday + " "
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
    // A non-empty label comes back wrapped in one space on each side, for example "Friday" becomes
    // " Friday ".
    var day = ""
    if (dow.isNotEmpty()) {
        day = " $dow "
    }
    return day

}
