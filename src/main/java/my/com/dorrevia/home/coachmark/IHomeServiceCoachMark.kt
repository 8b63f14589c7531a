/*
 * Home page contract for locating the TNG card view and unregistering coach marks.
 */
package my.com.dorrevia.home.coachmark

import android.view.View

interface IHomeServiceCoachMark {

    // 移除服务区域的引导
    fun removeCoachMarkManager();
    fun getTngCardView(): View?

    /**
     * 是否允许左右滑动首页
     */
    fun setHomeScrollEnable(canScroll: Boolean)
}
