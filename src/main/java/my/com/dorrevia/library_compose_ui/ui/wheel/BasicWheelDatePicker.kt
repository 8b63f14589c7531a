/*
 * Draws a date picker made of three scrolling wheels for day, month and year, and reports the
 * chosen date through a callback. Each wheel is a CircularList. It works out, from each row's
 * place in the viewport, how far that row is tilted on an imaginary arc. The row closest to the
 * middle is treated as selected and written back into the picker's day, month or year state. A
 * LaunchedEffect keyed on those three values then forwards the combined date to onSelectDate.
 */
package my.com.dorrevia.library_compose_ui.ui.wheel

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import java.time.LocalDate
import java.time.Month
import kotlin.math.asin
import kotlin.math.cos
import kotlin.ranges.ClosedRange
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

/**
 * basic implementation of a wheel date picker.
 */

/**
 * A composable function that displays a basic wheel date picker.
 *
 * @param initLocalDate The initially selected date.
 * @param dateRange The range of selectable dates.
 * @param style The style of the wheel.
 * @param onSelectDate A callback function called when a date is selected.
 */
@Composable
fun BasicWheelDatePicker(
    initLocalDate: LocalDate,
    dateRange: ClosedRange<LocalDate>,
    style: WheelStyle = getDefaultWheelStyle(),
    onSelectDate: (year: Int, month: Month, dayOfMonth: Int) -> Unit
) {
    // Keyed only on dateRange, so the wrapper is rebuilt when the range changes but not when
    // initLocalDate changes.
    val dateWrapper = remember(dateRange) {
        DateWrapper(dateRange, initLocalDate.month)
    }
    // These three states have no remember keys. They keep their first values until a wheel changes
    // them, so a new initLocalDate passed later has no effect.
    val day = remember { mutableIntStateOf(initLocalDate.dayOfMonth) }
    val month = remember { mutableStateOf(dateWrapper.initialMonthWrapper) }
    val year = remember { mutableIntStateOf(initLocalDate.year) }
    // Only the reported day is clamped, not the stored one. If getDays returns 28 entries and day
    // holds 31, the callback receives 28.
    LaunchedEffect(day.intValue, month.value.month, year.intValue) {
        onSelectDate(year.intValue, month.value.month, day.intValue.coerceIn(1, dateWrapper.getDays(month.value.month, year.intValue).size))
    }
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The day list depends on both month and year, so it is rebuilt whenever either of those
        // wheels moves.
        CircularList(
            modifier = Modifier.weight(1f),
            items = dateWrapper.getDays(month.value.month, year.intValue),
            selectedItem = day.intValue,
            onItemSelected = { _, newValue ->
                day.intValue = newValue
            },
            wheelStyle = style
        )
        CircularList(
            modifier = Modifier.weight(1f),
            items = dateWrapper.months,
            selectedItem = month.value,
            onItemSelected = { _, newValue ->
                month.value = newValue
            },
            wheelStyle = style
        )
        CircularList(
            modifier = Modifier.weight(1f),
            items = dateWrapper.years,
            selectedItem = year.intValue,
            onItemSelected = { _, newValue ->
                year.intValue = newValue
            },
            wheelStyle = style
        )
    }
}




@Composable
fun <T> CircularList(
    modifier: Modifier = Modifier,
    items: List<T>,
    selectedItem: T,
    wheelStyle: WheelStyle,
    onItemSelected: (index: Int, item: T) -> Unit
) {
    // With a displayItemCount of 5 and an itemHeight of 50dp, halfItemsCount is 2 and the wheel is
    // 250dp tall.
    val rowNumber = wheelStyle.displayItemCount 
    val halfItemsCount = rowNumber / 2
    val containerHeight = wheelStyle.itemHeight * rowNumber
    // indexOf returns -1 for a missing item, which is clamped to 0. items must not be empty,
    // because coerceIn(0, -1) throws on an empty range. The index is only read the first time, so
    // a later change to selectedItem does not scroll the list.
    val scrollState = rememberLazyListState(
        initialFirstVisibleItemIndex = items.indexOf(selectedItem).coerceIn(0, items.lastIndex)
    )

    Box(modifier, contentAlignment = Alignment.TopStart) {

        val localDensity = LocalDensity.current

        // The two 1dp lines frame the middle row. With 250dp and 50dp they sit at 100dp and 150dp
        // from the top.
        val topDividerOffset = containerHeight/2 - (wheelStyle.itemHeight / 2)

        val topAlphaBox = Modifier
            .align(Alignment.TopCenter)
            .offset(y = topDividerOffset)
            .fillMaxWidth(0.6f)
            .height(1.dp)
            .background(wheelStyle.selectBorderColor)

        Box(
            modifier = topAlphaBox
        )

        val bottomAlphaBox = Modifier
            .align(Alignment.TopCenter)
            .offset(y = topDividerOffset + wheelStyle.itemHeight)
            .fillMaxWidth(0.6f)
            .height(1.dp)
            .background(wheelStyle.selectBorderColor)

        Box(
            modifier = bottomAlphaBox
        )

        LazyColumn(
            modifier = Modifier
                .height(containerHeight)
                .fillMaxWidth(),
            state = scrollState,
            horizontalAlignment = Alignment.CenterHorizontally,
            contentPadding = PaddingValues(vertical = halfItemsCount * (wheelStyle.itemHeight)),
            flingBehavior = rememberSnapFlingBehavior(scrollState)
        ) {
            items(items.size) {

                val item = items[it]
                // Converted to pixels because the layout coordinates compared against it below are
                // in pixels.
                val maxOffset = localDensity.run { containerHeight.toPx() }
                //Rotation animation
                var rotationFactor by remember { mutableFloatStateOf(0f) }
                //Scale animation
                var scaleFactor by remember { mutableFloatStateOf(1f) }
                //Check selected item at index
                var isSelectedItem by remember { mutableStateOf(false) }
                val selectedStyle = if (isSelectedItem) wheelStyle.selectedTextStyle else wheelStyle.textStyle
                val color =  if (isSelectedItem) wheelStyle.selectedTextColor else wheelStyle.textColor
                val arcRadius = 0.65f * maxOffset
                val maxElevation = 0.3f
                val surfaceRatio = 0.7f
                Box(
                    modifier = Modifier
                        .height(wheelStyle.itemHeight)
                        .onGloballyPositioned { coordinates ->
                            //Calculating where in our parent is our item
                            val coordinate = coordinates.positionInParent().y + coordinates.size.height / 2
                            // This maps the distance from the wheel's centre onto an arc whose
                            // radius is 0.65 of the height. With a 250-unit wheel the radius is
                            // 162.5. A row centred at 25 gives asin(100/162.5), about 0.66 rad.
                            val sine = asin((maxOffset / 2 - coordinate) / arcRadius)
                            val degrees =
                                (sine * 57.29578f)

                            // Scale runs from 1.0 at the centre, where cos is 1, down towards 0.3.
                            // In the example it is 0.7 × cos(0.66) + 0.3, roughly 0.85.
                            scaleFactor = (surfaceRatio * cos(sine)) + maxElevation
                            rotationFactor = degrees.toFloat()
                            // Items tilted by no more than 8.5 degrees count as the selected one
                            isSelectedItem =
                                rotationFactor in -8.5f..8.5f
                            if (isSelectedItem) {
                                // This runs on every positioning pass while the row stays in the
                                // band, so the callback can receive the same item many times.
                                onItemSelected(it, item)
                            }
                        }
                        .graphicsLayer {
                            // The angle and scale are applied as layer transforms, so the row's
                            // size in layout stays the same.
                            this.rotationX = rotationFactor
                            this.scaleX = scaleFactor
                            this.scaleY = scaleFactor
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = item.toString(),
                        color = color,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = selectedStyle
                    )
                }
            }
        }



    }
}

@Composable
fun getDefaultWheelStyle(): WheelStyle {
    // The arguments are positional, so their order must follow WheelStyle's constructor. The two
    // text styles differ only in that the second uses weight W400.
    return WheelStyle(
        cColor().tngdTextLight,
        cTextStyle().title,
        cTextStyle().title.copy(fontWeight = FontWeight.W400),
        cColor().tngdTextActive,
        cColor().tngdBorderActive,
        50.dp,
        5
    )
}
