/*
 * A stateless pill-shaped stepper: QuantitySelector clamps the caller's value into the min–max
 * range and shows it between a minus and a plus button. It does not store the number; each tap
 * reports the next value through onQuantityChange, so the caller must hold the state and pass it
 * back in. After reporting, each tap launches the matching tracking lambda on a coroutine scope
 * tied to the composition. CheckoutOrderExample is a preview that keeps the quantity in remembered
 * state to show this round trip.
 */
package my.com.dorrevia.near_me.ui.widge

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.launch

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.near_me.R
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

@Preview(showBackground = true)
@ExcludeFromGeneratedJacocoReport
@Composable
fun CheckoutOrderExample() {
    // remember keeps the state across recompositions; without it the quantity would reset to 1 and
    // taps would never show.
    var quantity by remember {
        mutableStateOf(1)
    }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        QuantitySelector(
            value = quantity,
            min = 1,
            max = 10,
            onQuantityChange = { quantity = it }
        )
    }
}

/**
 * Draws one tinted icon that fills its weighted slot; when disabled, clickableWithoutRipple
 * ignores taps and the tint switches to disabledIconColor.
 */
@Composable
private fun QuantityButton(
    painter: Painter,
    onClick: () -> Unit,
    enabled: Boolean,
    colors: QuantitySelectorColors,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier.fillMaxSize().clickableWithoutRipple(
            enabled = enabled,
            onClick = onClick
        ),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            colorFilter = ColorFilter.tint(
                if (enabled) colors.iconColor else colors.disabledIconColor
            )
        )
    }
}

@Composable
fun QuantitySelector(
    value: Int,
    min: Int = 0,
    max: Int = 99,
    onQuantityChange: (Int) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: QuantitySelectorColors = QuantitySelectorDefaults.colors(),
    textStyle: TextStyle = cTextStyle().body,
    trackDecrease: suspend () -> Unit = {},
    trackIncrease: suspend () -> Unit = {}
) {
    // Bounds may be given in either order
    val safeMin = minOf(min, max)
    val safeMax = maxOf(min, max)
    // The shown and reported numbers start from the clamped value, e.g. value 15 with min 1 and
    // max 10 shows 10, and a minus tap then reports 9, not 14.
    val currentValue = value.coerceIn(safeMin, safeMax)
    // Disabling each button at its bound keeps taps from reporting a value outside the range; when
    // min equals max both buttons are disabled.
    val canDecrease = enabled && currentValue > safeMin
    val canIncrease = enabled && currentValue < safeMax
    // Tracking coroutines launched here are cancelled if the selector leaves the composition.
    val coroutineScope = rememberCoroutineScope()
    val shape = RoundedCornerShape(24.dp)

    // The fixed 108 by 32 dp size is shared by three weighted children that split the width left
    // after the two 1 dp dividers equally.
    Row(
        modifier = modifier
            .size(width = 108.dp, height = 32.dp)
            .background(color = colors.backgroundColor, shape = shape)
            .clip(shape)
            .border(width = 1.dp, color = colors.borderColor, shape = shape),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // onQuantityChange runs synchronously before the tracking coroutine is launched, so
        // tracking always follows the value report.
        QuantityButton(
            painter = painterResource(id = R.drawable.nm_voucher_cart_minus),
            onClick = {
                onQuantityChange.invoke(currentValue - 1)
                coroutineScope.launch {
                    trackDecrease.invoke()
                }
            },
            enabled = canDecrease,
            colors = colors,
            modifier = Modifier.weight(1f)
        )
        // A full-height divider in the border colour separates the minus button from the number.
        Box(
            modifier = Modifier
                .width(1.dp)
                .fillMaxHeight()
                .background(colors.borderColor)
        )
        // Shows the clamped value, not the raw input, and greys it out only when the whole
        // selector is disabled.
        Text(
            text = currentValue.toString(),
            modifier = Modifier.weight(1f),
            textAlign = TextAlign.Center,
            style = textStyle.copy(
                color = if (enabled) colors.textColor else colors.disabledTextColor
            )
        )
        Box(
            modifier = Modifier
                .width(1.dp)
                .fillMaxHeight()
                .background(colors.borderColor)
        )
        // Mirrors the minus button, reporting the clamped value plus one and then launching
        // trackIncrease.
        QuantityButton(
            painter = painterResource(id = R.drawable.nm_voucher_cart_plus),
            onClick = {
                onQuantityChange.invoke(currentValue + 1)
                coroutineScope.launch {
                    trackIncrease.invoke()
                }
            },
            enabled = canIncrease,
            colors = colors,
            modifier = Modifier.weight(1f)
        )
    }
}
