/*
 * Draws a one-line chip: a rounded, bordered row with an optional left icon, truncated text and an
 * optional right icon, sized by ChipsType and coloured by state. ChipsBase works out a ChipsState
 * from selected and enabled, and picks colours from the caller's lambda or from getChipsColors. It
 * then builds the container modifier and lays out the row. The per-type helpers below supply
 * paddings, icon box sizes and text width caps. A tap calls onClick and then onSelectedChange, and
 * taps are off while the state is Disable.
 */
package my.com.dorrevia.uikit_v2.chips.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import my.com.dorrevia.uikit_v2.chips.model.ChipsAttrs
import my.com.dorrevia.uikit_v2.chips.model.ChipsColors
import my.com.dorrevia.uikit_v2.chips.model.ChipsState
import my.com.dorrevia.uikit_v2.chips.model.ChipsStyle
import my.com.dorrevia.uikit_v2.chips.model.ChipsType
import my.com.dorrevia.uikit_v2.chips.model.getChipsColors
import my.com.dorrevia.uikit_v2.common.modal.ImageData
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme

/**
 * Caller colours in chipsColors win over the defaults for the same state and style. Each side icon
 * appears only when attrs.leftVisible or attrs.rightVisible returns a value, and that value is
 * what gets drawn.
 */
@Composable
fun ChipsBase(
    attrs: ChipsAttrs, // 当前的数据
    style: ChipsStyle, // 样式
    leftImgData: ImageData? = null, // 左侧图片数据
    rightImgData: ImageData? = null, // 右侧图片数据
    disableIconAlpha: Float, // Icon Disable 状态的 alpha
    type: ChipsType, // Base / Format / DropDown / Filter
    selected: Boolean,
    enabled: Boolean = true,
    onSelectedChange: ((ChipsState) -> Unit),
    onClick: () -> Unit,
    chipsColors: @Composable ((ChipsState) -> ChipsColors)? = null, // 自定义 ChipColors
) {
    // 根据selected和enable获取状态
    var currentState = getChipsState(selected, enabled)
    // 设置chipsColors
    val colors = chipsColors?.invoke(currentState) ?: getChipsColors(currentState, style)
    // 容器样式 （背景色，圆角，描边，padding以及clickable）
    val modifierStyle = baseContainerModifier(colors, attrs, type, selected, onClick, onSelectedChange, currentState)
    // 文字样式
    val textStyle = cTextStyle().subTitle.copy(color = colors.textColor)
    // The children sit in a fixed order: left icon, text, right icon. The right icon passes
    // isRight = true, so its spacing sits before it (7dp) rather than after it (8dp).
    Row(
        modifier = modifierStyle,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 左侧 Image
        attrs.leftVisible(type, currentState, leftImgData)?.let {
            ChipsSideImage(it, iconModifier(currentState, type, disableIconAlpha), type = type, style = style, currentState)
        }
        // TEXT
        Text(
            text = attrs.text,
            modifier = Modifier.widthIn(max = getTextWidthByType(type)),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = textStyle
        )
        // 右侧 Image
        attrs.rightVisible(rightImgData)?.let {
            // 加 end paddings
            ChipsSideImage(it, iconModifier(currentState, type, disableIconAlpha, true), type = type, style, currentState)
        }
    }
}

/**
 * 绘制两侧 image
 */
@Composable
private fun ChipsSideImage(
    imgData: ImageData,
    modifier: Modifier,
    type: ChipsType,
    style: ChipsStyle,
    currentState: ChipsState
) {
    // The tint is null for every type except DROPDOWN, so other chips draw their images in their
    // own colours.
    val colorFilter = getColorFilterByType(type, style, currentState)
    when (imgData) {
        is ImageData.ImgRes -> {
            // An imgRes of 0 counts as unset, so ImgRes(imgRes = 0, defaultRes = X) draws X.
            val painter = painterResource(id = if (imgData.imgRes != 0) imgData.imgRes else imgData.defaultRes)
            Image(
                painter = painter,
                contentDescription = "Chips Icon By Res",
                modifier = modifier,
                colorFilter = colorFilter?.run { ColorFilter.tint(this) }
            )
        }

        is ImageData.ImgUrl -> {
            // Coil loads the URL asynchronously. The defaultRes painter is used only as the error
            // image, not while the image is loading.
            val imgUrl = imgData.imgUrl
            val painter = painterResource(imgData.defaultRes)
            AsyncImage(
                model = imgUrl,
                contentDescription = "Chips Icon By Url",
                modifier = modifier,
                error = painter,
                colorFilter = colorFilter?.run { ColorFilter.tint(this) }
            )
        }
    }
}

/**
 * 容器样式
 */
@Composable
fun baseContainerModifier(
    chipsColors: ChipsColors,
    attrs: ChipsAttrs,
    type: ChipsType,
    selected: Boolean,
    onClick: () -> Unit,
    onSelectedChange: (ChipsState) -> Unit,
    currentState: ChipsState,
    ): Modifier {
    // 背景
    val modifier: Modifier = Modifier
        .background(
            chipsColors.backgroundColor,
            RoundedCornerShape(size = attrs.cornerShape)
        )
    // 描边
    val modifierBorder: Modifier =
        modifier
            .border(
                1.dp,
                chipsColors.strokeColor,
                RoundedCornerShape(size = attrs.cornerShape)
            )
    // Click 事件
    val canClick = currentState != ChipsState.Disable
    // The modifier order is background, border, click, then padding. That places the padding
    // inside the border and inside the tap area. indication = null gives no ripple.
    // onSelectedChange receives the state from this composition, which is the state before the
    // tap: tapping an unselected chip passes Default. With Disable, neither callback fires.
    val modifierClick = modifierBorder.selectable(
        selected = selected,
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        enabled = canClick,
        role = Role.Button,
        onClick = {
            onClick()
            onSelectedChange(currentState)
        }
    )
    // padding
    val requiredModifier = modifierClick.padding(
        start = 16.dp,
        top = getBaseTopPadding(type),
        end = getBaseEndPadding(type),
        bottom = getBaseBottomPadding(type)
    ).wrapContentWidth()
    // Example for FORMAT: padding is 16dp at the start, 12dp at top and bottom, and 24dp at the
    // end, inside a 1dp stroke.
    return requiredModifier
}

/**
 * base padding
 */
fun getBaseTopPadding(type: ChipsType): Dp {
    // Top padding is 8dp for every type except FORMAT, which gets 12dp and so makes a taller chip.
    return when(type) {
        ChipsType.BASE,
        ChipsType.DROPDOWN,
        ChipsType.FILTER -> 8.dp
        ChipsType.FORMAT -> 12.dp
    }
}

/**
 * base padding
 */
fun getBaseBottomPadding(type: ChipsType): Dp {
    // This matches getBaseTopPadding for each type, so the content stays vertically centred in the
    // chip.
    return when(type) {
        ChipsType.BASE,
        ChipsType.DROPDOWN,
        ChipsType.FILTER -> 8.dp
        ChipsType.FORMAT -> 12.dp
    }
}

/**
 * base padding
 */
fun getBaseEndPadding(type: ChipsType): Dp {
    // The end padding differs per type. For example, a DROPDOWN chip ends 12dp after its right
    // icon, and that icon adds 1dp of its own end padding.
    return when(type) {
        ChipsType.BASE,
        ChipsType.FILTER -> 16.dp
        ChipsType.DROPDOWN -> 12.dp
        ChipsType.FORMAT -> 24.dp
    }
}

/**
 * Disabled beats selected: select = true with enabled = false still gives Disable. Otherwise the
 * selection picks Active or Default.
 */
fun getChipsState(select: Boolean, enabled: Boolean): ChipsState {
    return if (!enabled) {
        ChipsState.Disable
    } else {
        if (select) {
            ChipsState.Active
        } else {
            ChipsState.Default
        }
    }
}

/**
 * Only DROPDOWN icons get a tint. Active uses the same colour for every style. Default and Disable
 * share a colour, with TNGDBlue using the light-blue icon colour. The dimmer look when disabled
 * comes from the alpha in iconModifier, not from this colour.
 */
@Composable
fun getColorFilterByType(type: ChipsType, style: ChipsStyle, currentState: ChipsState): androidx.compose.ui.graphics.Color? {
    if (type == ChipsType.DROPDOWN) {
        return when (style) {
            ChipsStyle.Light,
            ChipsStyle.LightBlue,
            ChipsStyle.Basic -> when (currentState) {
                ChipsState.Default,
                ChipsState.Disable -> TngdAppTheme.colors.tngdIconMedium
                ChipsState.Active -> TngdAppTheme.colors.tngdIconActive
            }

            ChipsStyle.TNGDBlue -> when (currentState) {
                ChipsState.Default,
                ChipsState.Disable -> TngdAppTheme.colors.tngdIconLightBlue
                ChipsState.Active -> TngdAppTheme.colors.tngdIconActive
            }
        }
    }
    return null
}

/**
 * 左右两侧 icon 和 文字的 spaces
 */
@Composable
private fun iconModifier(chipsState: ChipsState, type: ChipsType, disableIconAlpha: Float, isRight: Boolean = false): Modifier {
    // The order matters here. Alpha comes first, then the outer spacing, then the fixed box size,
    // then the inner padding. For a left DROPDOWN icon, that gives 8dp of spacing plus an 18dp
    // box, with the image drawn in 16×16 after 1dp of padding on each side.
    return Modifier
        .then(if (chipsState == ChipsState.Disable) Modifier.alpha(disableIconAlpha) else Modifier)
        .then(
            if (isRight) {
                Modifier.padding(start = 7.dp, end = 1.dp)
            } else {
                Modifier.padding(end = 8.dp)
            }
        )
        .width(getWidth(type))
        .height(getHeight(type))
        .padding(getPadding(type))
}

/**
 * For BASE, the icon box is 0×0. Only the spacing padding from iconModifier then takes up room in
 * the row.
 */
private fun getHeight(type: ChipsType): Dp {
    return when (type) {
        ChipsType.BASE -> 0.dp
        ChipsType.FILTER,
        ChipsType.DROPDOWN -> 18.dp
        ChipsType.FORMAT -> 30.dp
    }
}

/**
 * The width values match getHeight for each type, so the icon box is always square.
 */
private fun getWidth(type: ChipsType): Dp {
    return when (type) {
        ChipsType.BASE -> 0.dp
        ChipsType.FILTER,
        ChipsType.DROPDOWN -> 18.dp
        ChipsType.FORMAT -> 30.dp
    }
}

/**
 * This inset is applied inside the fixed box, so it shrinks the drawn image. For example, a 30dp
 * FORMAT box minus 3dp on each side leaves 24dp.
 */
private fun getPadding(type: ChipsType): Dp {
    return when (type) {
        ChipsType.BASE -> 0.dp
        ChipsType.FILTER,
        ChipsType.DROPDOWN -> 1.dp
        ChipsType.FORMAT -> 3.dp
    }
}

/**
 * This caps the width of the single text line. Longer text ends in an ellipsis, so a FORMAT chip's
 * text never exceeds 120dp.
 */
fun getTextWidthByType(type: ChipsType): Dp {
    return when (type) {
        ChipsType.BASE,
        ChipsType.DROPDOWN,
        ChipsType.FILTER -> 160.dp
        ChipsType.FORMAT -> 120.dp
    }
}
