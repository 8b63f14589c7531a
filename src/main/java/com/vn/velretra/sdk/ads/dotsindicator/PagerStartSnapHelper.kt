package com.vn.velretra.sdk.ads.dotsindicator

import android.view.View
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Pages one banner at a time like PagerSnapHelper, but rests a banner at the start of the pager
 * instead of its centre, half the space between banners after the start edge, so the previous
 * banner's edge stays out and the next one peeks in.
 */
class PagerStartSnapHelper(private val spaceBetweenItems: Int) : PagerSnapHelper() {

    private var horizontalHelper: OrientationHelper? = null

    private fun helper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        val current = horizontalHelper
        if (current != null && current.layoutManager === layoutManager) return current
        return OrientationHelper.createHorizontalHelper(layoutManager).also { horizontalHelper = it }
    }

    private fun startOffset(layoutManager: RecyclerView.LayoutManager, view: View): Int {
        val helper = helper(layoutManager)
        // The first banner rests on its own edge padding (its decorated start); the others half a
        // gap after the start.
        return if (layoutManager.getPosition(view) == 0) {
            helper.getDecoratedStart(view) - helper.startAfterPadding
        } else {
            layoutManager.getDecoratedLeft(view) + layoutManager.getLeftDecorationWidth(view) -
                spaceBetweenItems / 2 - helper.startAfterPadding
        }
    }

    override fun calculateDistanceToFinalSnap(
        layoutManager: RecyclerView.LayoutManager,
        targetView: View
    ): IntArray {
        val out = IntArray(2)
        if (layoutManager.canScrollHorizontally()) {
            out[0] = startOffset(layoutManager, targetView)
        }
        return out
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        if (!layoutManager.canScrollHorizontally()) return super.findSnapView(layoutManager)
        var closest: View? = null
        var closestDistance = Int.MAX_VALUE
        for (i in 0 until layoutManager.childCount) {
            val child = layoutManager.getChildAt(i) ?: continue
            val distance = kotlin.math.abs(startOffset(layoutManager, child))
            if (distance < closestDistance) {
                closestDistance = distance
                closest = child
            }
        }
        return closest
    }
}
