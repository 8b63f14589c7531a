/*
 * A TabLayout that gives every tab an equal share of the available width. Before the normal
 * measure pass, it sets each tab view's minimum width to that share.
 */
package com.torlador.uikitsdk.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout
import stringpool.StringPool

class ScalableTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : TabLayout(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Child 0 is treated as the strip holding the tab views, and the cast throws if it is not
        // a ViewGroup.
        val tabLayout = getChildAt(0) as ViewGroup
        if (tabLayout.childCount > 0) {
            // For example, a 1080 px spec across 4 tabs gives each tab 270 px; integer division
            // drops any remainder.
            val width = View.MeasureSpec.getSize(widthMeasureSpec) / tabLayout.childCount
            for (i in 0 until tabLayout.childCount) {
                tabLayout.getChildAt(i).minimumWidth = width
            }
        }
        // super.onMeasure runs after the minimum widths are set, so this same pass already uses
        // them.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    private companion object {
        init {
            StringPool.load(ScalableTabLayout::class.java, 41)
        }
    }

}
