/*
 * Extends Compose Modifier with conditional chaining, test tags, width sizing from ComponentSize,
 * and click handlers that pass every tap through a ThrottleClickImpl. Both click helpers use
 * composed, so each call site remembers its own throttle and keeps the last accepted click time
 * across recompositions. They wrap the caller's lambda so that the throttle decides whether it
 * runs. A preview shows a button and a label sized with WrapContent.
 */
package my.com.dorrevia.uikit_v2.common.domain

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import my.com.dorrevia.uikit_v2.button.model.CButton
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentAttr
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentSize
import my.com.dorrevia.uikit_v2.label.model.CLabel
import my.com.dorrevia.uikit_v2.label.model.CLabelState

@Preview
@Composable
private fun Tee() {
    Column(
        modifier = Modifier.fillMaxSize().background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CButton.Tertiary.Large(
            attr = ComponentAttr(
                widthSize = ComponentSize.WrapContent,
            ),
            text = "哈",
            onClick = {},
        )
        CLabel.Primary.Large(
            ComponentAttr(widthSize = ComponentSize.WrapContent),
            CLabelState.Primary.Light.Active,
            "Get direction adadadadada")
    }

}

/**
 * The predicate runs once, when the chain is built, not on each layout or draw; on false an empty
 * Modifier is appended, so the chain is left as it was.
 */
fun Modifier.addModifierIf(modifier: Modifier, predicate: () -> Boolean): Modifier =
    then(if (predicate()) modifier else Modifier)


fun Modifier.addTestTag(testTag: String): Modifier = this.testTag(testTag)

/**
 * 点击后无点击水波纹, 有点击间隔控制
 * @param intervalSecond Float 点击间隔，单位：秒
 * @param onClick Function0<Unit> 回调函数，如有点击间隔的处理，则根据间隔是否大于{intervalSecond}来决定是否执行该方法
 * @receiver Modifier 返回一个带有点击事件但无水波纹的 Modifier 对象。
 */
fun Modifier.clickableWithoutRipple(
    intervalSecond: Float = 1.0f,
    enabled: Boolean = true,
    onClick: () -> Unit
): Modifier = composed {
    // Remembered with no keys, so the last accepted click time survives recomposition;
    // intervalSecond is read only when this instance is first created.
    val throttleClickImpl = remember {
        ThrottleClickImpl(intervalSecond)
    }
    val interactionSource = remember {
        MutableInteractionSource()
    }
    // Keyed on onClick, so a new lambda gets a fresh wrapper while the throttle state carries
    // over.
    val onclickWithInterval = remember(throttleClickImpl, onClick) {
        {
            throttleClickImpl.processThrottle(onClick)
        }
    }
    // With enabled false the clickable ignores taps, so the throttle timestamp is left untouched.
    then(
        Modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = enabled,
            onClick = onclickWithInterval
        )
    )
}

/**
 * Works like clickableWithoutRipple, but keeps the default ripple and has no enabled switch.
 */
fun Modifier.throttleClick(intervalSecond: Float = 1.0f, onClickAction: () -> Unit): Modifier = composed {
    val throttleClickImpl = remember {
        ThrottleClickImpl(intervalSecond)
    }
    val onclickWithInterval = remember(throttleClickImpl, onClickAction) {
        {
            throttleClickImpl.processThrottle(onClickAction)
        }
    }

    then(Modifier.clickable(onClick = onclickWithInterval))
}

/**
 * WrapContent sets the width to the content's maximum intrinsic width; CustomSize treats its
 * number as dp, so 120 gives 120.dp.
 */
fun Modifier.widthSize(componentSize: ComponentSize) = when (componentSize) {
    is ComponentSize.CustomSize -> width(componentSize.size.dp)
    is ComponentSize.MatchParent -> fillMaxWidth()
    is ComponentSize.WrapContent -> width(IntrinsicSize.Max)
}
