/*
 * Builds a horizontal bottom tab bar from a TabItem list, adding one child per item in list order,
 * so a child's index is both its data index and its tab position. init rebuilds the whole bar. It
 * creates the coach-mark manager once, makes mid items raised wrap-sized views and other items
 * equal-width weighted tabs, and shows a coach mark only on the first call. A click clears that
 * tab's corner mark, notifies the coach-mark manager and asks the listener before the selection
 * moves. If the listener rejects the tab, the selection rolls back unless a grayscale switch is
 * open.
 */
package my.com.dorrevia.home.bottombar

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity

import com.alipay.plus.android.cdp.CdpDataManager

import my.com.dorrevia.common.aliservice.cdp.CdpClickTracker

import my.com.dorrevia.common.aliservice.amcs.isGrayScaleOpen
import my.com.dorrevia.common.internal.ViewUtils
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.ewallet.library.ui.R
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil
import my.com.dorrevia.home.bottombar.coachmark.HomeBottomBarCoachMarkManager

class BottomNavigationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Index of the highlighted child. It resets to 0 in init, matching setSelect(index == 0) for
     * the first tab.
     */
    private var selectPosition = 0
    private var onItemSelectedListener: OnItemSelectedListener? = null
    private var coachMarkManager: HomeBottomBarCoachMarkManager? = null
    /**
     * Copy of the items, indexed by child position. Corner marks are nulled here when clicked.
     */
    private var datas: List<TabItem> = ArrayList()
    /**
     * Stays true until showCoachMark runs after the first init, so the coach-mark target is bound
     * only then.
     */
    private var firstInit = true

    private fun baseBottomNavigationItemView(
        item: TabItem,
        index: Int,
        items: List<TabItem>,
        coachMarkIndex: Int,
    ): BaseBottomNavigationItemView {
        // A width of 0 with weight 1 splits the remaining width equally among normal tabs after
        // the mid icon takes its wrap size.
        val itemView = if (item.showBigIcon) {
            BottomNavigationBigTopLineItemView(context)
        } else {
            BottomNavigationTopLineItemView(context)
        }
        val navigationItemView = itemView.setIconLocal(item.iconActive, item.iconInActive)
            .setBigIconLocal(item.bigIconActive, item.bigIconInActive)
            .setIconUrl(item.selectedImageUrl, item.imageUrl)
            .setTitle(translate(item.multiLanguageKey, item.name))
            .setPosition(index)
            .setCornerMark(item.cornerMark)
            .setMaxCount(items.size).setSelect(index == 0)
        navigationItemView.layoutParams = LayoutParams(
            0,
            LayoutParams.WRAP_CONTENT,
            1f
        )

        // A coachMarkIndex of -1 means no coach mark, so no tab is bound.
        if (coachMarkIndex >= 0) {
            if (index == coachMarkIndex && firstInit) {
                coachMarkManager?.bindTargetView(navigationItemView)
            }
        }
        initItemClickListener(navigationItemView, item)
        return itemView

    }

    private fun createMidIcon(product: TabItem, index: Int, coachMarkIndex: Int): AbsBottomNavigationItemView {
        val itemView = BottomNavigationMidIconView(context)
        itemView.clipToOutline = true
        itemView.position = index
        itemView.setItem(product)
        itemView.background = ContextCompat.getDrawable(itemView.context, R.drawable.white_radius_r4)
        val lp = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        // The negative top margin lifts the mid icon above the bar, and the clipChildren(false)
        // set in init lets it draw outside.
        lp.topMargin = TngDensityUtil.dp2px(-16)
        lp.bottomMargin = TngDensityUtil.dp2px(4)
        itemView.layoutParams = lp

        if (coachMarkIndex >= 0) {
            if (index == coachMarkIndex && firstInit) {
                coachMarkManager?.bindTargetView(itemView)
            }
        }
        initItemClickListener(itemView, product)
        return itemView
    }

    private fun dismissCoachMark(position: Int) {
        coachMarkManager?.click(position)
    }

    /**
     * Returns null for an index with no child or for a child that is not a
     * BaseBottomNavigationItemView, so callers use safe calls.
     */
    private fun getItemView(index: Int): BaseBottomNavigationItemView? {
        return getChildAt(index) as? BaseBottomNavigationItemView
    }

    private fun initItemClickListener(itemView: AbsBottomNavigationItemView, item: TabItem) {
        ViewUtils.onThrottleClick(itemView) {
            // The position is read from the view at click time rather than captured when the
            // listener is built.
            val position = itemView.position
            val cornerMark = item.cornerMark
            if (cornerMark != null) {
                CdpDataManager.getInstance()
                    .addFatigueAction(CdpClickTracker.HOME_PAGE_CORNERMARK, cornerMark.contentId, "CLICK")
            }

            // Clearing the stored mark keeps a later showCornerMark from restoring it.
            datas[position].cornerMark = null
            itemView.dismissCornerMark()

            dismissCoachMark(position)

            val lastSelectPosition = selectPosition
            if (lastSelectPosition != position) {
                // A missing listener counts as accepted; only an explicit false intercepts.
                val intercepted = onItemSelectedListener?.onNavigationItemSelected(position) == false
                // Mid items never take the highlight. For example, tapping mid item 2 while on tab
                // 0 calls the listener but leaves selectPosition at 0.
                if (!item.midIcon) {
                    updateSelect(position)
                }
                // Example: on tab 0 the user taps tab 3 and the listener returns false.
                // updateSelect(3) runs, then updateSelect(0) restores tab 0, unless the grayscale
                // flag is open, in which case tab 3 stays highlighted.
                if (intercepted && !"bottombar_deeplink_block_contingency".isGrayScaleOpen()) {
                    updateSelect(lastSelectPosition)
                }
            }
        }
    }

    fun bindItemSelectedListener(onItemSelectedListener: OnItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener
    }

    /**
     * Can be called again to rebuild the bar. The manager is created only on the first call, from
     * that activity's lifecycle.
     */
    fun init(items: List<TabItem>, activity: FragmentActivity) {
        setClipChildren(false)
        setClipToPadding(false)

        if (coachMarkManager == null) {
            coachMarkManager = HomeBottomBarCoachMarkManager(activity.lifecycle)
        }

        // An empty list hides the bar but still clears any old children.
        isVisible = items.isNotEmpty()
        removeAllViews()
        selectPosition = 0

        datas = items.toMutableList()
        val coachMarkIndex = coachMarkManager?.findCoachMarkIndex(datas) ?: -1

        setBackgroundColor(Color.WHITE)

        items.forEachIndexed { index, item ->
            if (item.midIcon) {
                addView(createMidIcon(item, index, coachMarkIndex))
            } else {
                addView(baseBottomNavigationItemView(item, index, items, coachMarkIndex))
            }
        }

        showCoachMark()
    }

    /**
     * Runs its body once, so later init calls neither bind a target nor show a coach mark.
     */
    private fun showCoachMark() {
        if (firstInit) {
            coachMarkManager?.showCoachMark()
            firstInit = false
        }
    }

    fun updateSelect(position: Int) {
        // Deselects the old child before selecting the new one. Repeating the current position
        // does nothing.
        if (position == selectPosition) {
            return
        }
        getItemView(selectPosition)?.setSelect(false)
        getItemView(position)?.setSelect(true)
        selectPosition = position
    }

    /**
     * Titles are re-translated from the stored data. Child 2, when it is the mid icon, is
     * refreshed so its language-dependent animation reloads.
     */
    fun refreshTitles() {
        if (isVisible) {
            for (i in 0 until getItemCount()) {
                getItemView(i)?.setTitle(translate(datas[i].multiLanguageKey, datas[i].name))?.refreshFonts()
            }
            ((getChildAt(2) as? BottomNavigationMidIconView))?.refresh()
        }
    }

    /**
     * Reapplies the stored marks, so any mark cleared by a click stays hidden.
     */
    fun showCornerMark() {
        if (isVisible) {
            for (i in 0 until getItemCount()) {
                getItemView(i)?.setCornerMark(datas[i].cornerMark)
            }
        }
    }

    fun dismissCoachMarkOnly() {
        coachMarkManager?.dismiss()
    }

    fun getItemCount(): Int {
        return childCount
    }

    /**
     * A fun interface, so a lambda can be passed to bindItemSelectedListener.
     */
    fun interface OnItemSelectedListener {
        /**
         * @return false to reject the selection, which restores the previously selected tab.
         */
        fun onNavigationItemSelected(position: Int): Boolean
    }

}
