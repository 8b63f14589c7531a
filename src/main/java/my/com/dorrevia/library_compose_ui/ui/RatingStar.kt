/*
 * Draws a row of count icons, and for each one draws the filled icon over the empty icon, clipped
 * by the share of the current rating that falls in that slot. Horizontal drags and taps become new
 * rating values. Each slot writes its bounds into a shared map during layout, and the row's drag
 * handler reads that map to find which slot the finger is over and how far across it is. The
 * composable keeps no rating of its own: the caller stores the value from onRatingChanged and
 * passes it back in, as the preview does.
 */
package my.com.dorrevia.library_compose_ui.ui

import android.annotation.SuppressLint
import androidx.annotation.FloatRange
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.boundsInParent
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.round

@Preview(showBackground = true, widthDp = 300)
@Composable
private fun PreViewStar() {
    // The preview holds the rating in state and feeds it back, which is the loop RatingBar needs
    // to show any change.
    var rating by remember { mutableStateOf(0f) }
    RatingBar(rating = rating, onRatingChanged = { rating = it }, count = 4, allowTap = true)
}

/**
 * 通过手势识别感知(拖动或点击)，拖动时通过onGloballyPositioned()记录的条目位置定位
 *
 * @param rating 当前打分
 * @param onRatingChanged 回调
 * @param ratingStep 步长
 * @param count 打分总数量
 * @param itemSize 每个条目的尺寸
 * @param emptyIcon 自定义空图标
 * @param filledIcon 自定义填充图标
 * @param allowDrag 是否允许拖动
 * @param allowTap 是否允许点击
 * @param enableEmptyRating 是否允许打0分
 */
@SuppressLint("UnusedBoxWithConstraintsScope")
@Composable
fun RatingBar(
    rating: Float,
    onRatingChanged: (Float) -> Unit,
    modifier: Modifier = Modifier,
    @FloatRange(from = 0.0, to = 1.0) ratingStep: Float = 0.5f,
    count: Int = 5,
    itemSize: Dp = 48.dp,
    emptyIcon: @Composable BoxScope.(index: Int) -> Unit = {
        Icon(
            imageVector = Icons.Filled.Star, contentDescription = null,
            tint = Color.Gray,
            modifier = Modifier.fillMaxSize()
        )
    },
    filledIcon: @Composable BoxScope.(index: Int) -> Unit = {
        Icon(
            imageVector = Icons.Filled.Star,
            contentDescription = null,
            tint =Color.Red,
            modifier = Modifier.fillMaxSize()
        )
    },
    allowDrag: Boolean = true,
    allowTap: Boolean = true,
    enableEmptyRating: Boolean = false,
) {
    // Maps each slot index (1..count) to its bounds in the row. It is a plain map, so writing to
    // it triggers no recomposition. Before the first layout it is empty, and a drag then finds no
    // slot and is ignored.
    val map = remember { mutableMapOf<Int, Rect>() }
    // All slots share this one timestamp, so an accepted tap on any star blocks taps on every star
    // for the next second.
    var lastClickTime by remember { mutableLongStateOf(0L) }

    BoxWithConstraints {
        // Slots shrink to fit the width. For example, with maxWidth 900 px, count 4 and density 3,
        // 225 px is 75 dp, so the default 48 dp is used. A count of 0 throws on this integer
        // division.
        val itemWidth = minOf(
            itemSize,
            (constraints.maxWidth / count).toDp()
        )

        val dragMod = if (allowDrag) {
            Modifier.pointerInput(
                key1 = Unit,
                remember(map, ratingStep, enableEmptyRating, onRatingChanged) {
                    PointerInputEventHandler {
                        detectHorizontalDragGestures() { change, dragAmount ->
                            // 每次移动对应的index
                            val (index, rect) = map.filter {
                                it.value.contains(Offset(change.position.x, 0f))
                            }.firstNotNullOfOrNull { it.toPair() } ?: return@detectHorizontalDragGestures

                            // The fraction of the slot's width left of the finger. It is clamped
                            // because the finger can sit on a slot's edge.
                            val currentRatingFloat = // 当前比例，取值范围[0, 1f]
                                ((change.position.x - rect.left) / (rect.right - rect.left))
                                    .coerceIn(0f, 1f)

                            // A step of 1 snaps to 0 or 1. kotlin.math.round sends ties to even,
                            // so exactly halfway gives 0. A step of 0 keeps the raw fraction.
                            val realRating = when (ratingStep) {
                                1f -> { //整数对齐
                                    round(currentRatingFloat)
                                }
                                0f -> {
                                    currentRatingFloat
                                }
                                else -> {
                                    roundToStep(currentRatingFloat, ratingStep)
                                }
                            }

                            // Slot 3 at 70% with step 0.5 gives 2 + 0.5 = 2.5. Unless empty
                            // ratings are allowed, the result never goes below ratingStep, so
                            // dragging to the far left of slot 1 yields 0.5. With a step of 0 that
                            // floor is 0.
                            val rating = if (enableEmptyRating) {
                                (index - 1) + realRating
                            } else {
                                kotlin.math.max((index - 1) + realRating, ratingStep)
                            }
                            onRatingChanged(rating)
                        }
                    }
                }
            )
        } else Modifier

        val contentAlignment = Alignment.Center
        Row(
            modifier = modifier
                .fillMaxWidth()
                .then(dragMod),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            for (index in 1..count) {
                val ratingClickModifier = if (allowTap) {
                    Modifier.pointerInput(
                        key1 = Unit,
                        remember(enableEmptyRating, onRatingChanged, index, ratingStep) {
                            PointerInputEventHandler {
                                detectTapGestures(onTap = {
                                    val currentTime = System.currentTimeMillis()
                                    if (currentTime - lastClickTime > 1000) { // 防止短时间内重复点击
                                        lastClickTime = currentTime
                                        // A tap always selects the whole slot, so the rating is
                                        // the slot index and never a fraction.
                                        val rating = if (enableEmptyRating) {
                                            index.toFloat()
                                        } else {
                                            kotlin.math.max(index.toFloat(), ratingStep)
                                        }
                                        onRatingChanged(rating)
                                    }
                                })
                            }
                        }
                    )
                } else Modifier

                Box(
                    modifier = Modifier
                        .size(itemWidth)
                        .onGloballyPositioned {
                            // The bounds are taken relative to the row, which also carries the
                            // drag modifier, so drag positions and stored rects share one
                            // coordinate space. They are refreshed on every layout pass.
                            map[index] = it.boundsInParent()
                        }
                        .then(ratingClickModifier)
                        ,
                    contentAlignment = contentAlignment,
                    content = {
                        emptyIcon(index)

                        val ratingComp = when {
                            // With rating 2.5, slots 1 and 2 get 1, slot 3 gets 0.5 and slot 4
                            // gets 0.
                            rating >= index -> 1f
                            rating > index - 1 && rating <= index -> rating - (index - 1)
                            else -> 0f
                        }

                        // 剪裁形状
                        val clipRectShape = ClippingRectShape(ratingComp)
                        val align = Alignment.Center
                        Box(
                            modifier = Modifier
                                .matchParentSize()
                                .clip(clipRectShape),
                            contentAlignment = align
                        ) {
                            // The filled icon fills the same area as the empty icon, so the clip
                            // decides how much of it shows over the empty one.
                            filledIcon(index)
                        }
                    }
                )
            }
        }
    }
}

@Composable
fun Int.toDp(): Dp {
    // Converts a pixel count to Dp at the current density, which is why this function must be
    // called from composition.
    return with(LocalDensity.current) {
        this@toDp.toDp()
    }
}

/**
 *   按步长取最近的倍数
 */
private fun roundToStep(
    value: Float,
    step: Float
): Float {
    // Scales to step units, rounds to the nearest whole unit (ties go to even), then scales back.
    // For example, 0.7 with step 0.5 gives round(1.4) = 1, which is 0.5, and 0.75 gives round(1.5)
    // = 2, which is 1.0.
    return round(value / step) * step
}
