/*
 * Lets a scrollable first child keep drags away from the ViewPager2 pagers above it. On each
 * intercepted event, the host checks every ancestor pager along whose axis the child can scroll.
 * On touch down it asks ancestors not to intercept. Once movement passes touch slop, it drops or
 * keeps that request depending on the drag's axis and whether the child can still scroll that way.
 */
package com.torlador.uikitsdk.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout

import androidx.viewpager2.widget.ViewPager2

import kotlin.math.absoluteValue
import kotlin.math.sign

/***
 * Layout to wrap a scrollable component inside a ViewPager2. The scrollable element needs to be
 * the immediate and only child of this host layout.
 */
class NestedScrollableHost : FrameLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    private val child: View? get() = if (childCount > 0) getChildAt(0) else null

    private var touchSlop = 0
    private var initialX = 0f
    private var initialY = 0f

    init {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    private fun canChildScroll(orientation: Int, delta: Float): Boolean {
        // A positive delta means the finger moved right or down, so the content would scroll back.
        // A delta of 10 checks direction -1.
        val direction = -sign(delta).toInt()
        return when (orientation) {
            // 0 and 1 match ViewPager2's horizontal and vertical orientations. Any other value
            // throws.
            0 -> child?.canScrollHorizontally(direction) ?: false
            1 -> child?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    private fun getAncestorViewPagers(): List<ViewPager2> {
        val result = mutableListOf<ViewPager2>()
        var current = parent as? View

        // Collects every ViewPager2 up the tree, nearest first.
        while (current != null) {
            if (current is ViewPager2) result.add(current)
            current = current.parent as? View
        }

        return result
    }

    private fun handleInterceptTouchEvent(ev: MotionEvent) {
        for (viewPager in getAncestorViewPagers()) {
            val orientation = viewPager.orientation

            // Skip this pager if child can't scroll in same direction as it
            if (!canChildScroll(orientation, -1f) && !canChildScroll(orientation, 1f)) {
                continue
            }

            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    initialX = ev.x
                    initialY = ev.y
                    // The request travels up through all ancestors, so no pager can grab the
                    // gesture before it is classified.
                    parent.requestDisallowInterceptTouchEvent(true)
                }

                MotionEvent.ACTION_MOVE -> {
                    val dx = ev.x - initialX
                    val dy = ev.y - initialY
                    val isVpHorizontal = orientation == 0

                    // Movement along the pager's orientation counts half
                    val scaledDx = dx.absoluteValue * if (isVpHorizontal) 0.5f else 1f
                    val scaledDy = dy.absoluteValue * if (isVpHorizontal) 1f else 0.5f

                    // Take a horizontal pager with dx 30, dy 20 and slop 16. scaledDx is 15 and
                    // scaledDy is 20, so the drag counts as vertical and ancestors may intercept.
                    if (scaledDx > touchSlop || scaledDy > touchSlop) {
                        if (isVpHorizontal == (scaledDy > scaledDx)) {
                            // Gesture is perpendicular, allow all parents to intercept
                            parent.requestDisallowInterceptTouchEvent(false)
                        } else {
                            // Gesture is parallel, query child if movement in that direction is possible
                            val direction = if (isVpHorizontal) dx else dy
                            val canChildScroll = canChildScroll(orientation, direction)
                            parent.requestDisallowInterceptTouchEvent(canChildScroll)
                            // Once the child takes a parallel drag, the remaining pagers are not
                            // checked for this event.
                            if (canChildScroll) return
                        }
                    }
                }
            }
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        handleInterceptTouchEvent(ev)
        // Interception itself is left to FrameLayout. This host only sets whether its ancestors
        // may intercept.
        return super.onInterceptTouchEvent(ev)
    }
}
