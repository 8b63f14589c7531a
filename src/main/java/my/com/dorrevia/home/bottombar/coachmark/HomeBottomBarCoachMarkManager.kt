/*
 * Chooses which bottom-bar tab shows a coach mark and, once the user taps that tab, records its id
 * as shown. findCoachMarkIndex must run first: it keeps the tab list, picks the first valid tab
 * whose id is not stored, and sets the coachMark that content and getDurationSeconds read. click
 * then clears that choice, appends the id to storage and removes the bubble.
 */
package my.com.dorrevia.home.bottombar.coachmark

import androidx.lifecycle.Lifecycle
import my.com.dorrevia.common.aliservice.amcs.getHomePageScanAndPayCoachMarkSwitch
import my.com.dorrevia.home.bottombar.CoachMark
import my.com.dorrevia.home.bottombar.TabItem
import org.jetbrains.annotations.VisibleForTesting

class HomeBottomBarCoachMarkManager(
    override val lifecycle: Lifecycle,
    val storage: CoachMarkStorage = CoachMarkStorage()
) : BottomBarCoachMarkManager(lifecycle) {

    // 显示气泡的tab下标
    private var showPosition = -1

    private var coachMark: CoachMark? = null

    private var bottomBarDatas: MutableList<TabItem> = ArrayList()

    /**
     * Taps on other tabs, or any tap when no mark is chosen, change nothing.
     */
    fun click(position: Int) {
        coachMark?.run {
            if (position == showPosition) {
                // Cleared before dismiss, so content becomes empty and the duration falls back to
                // 5.
                coachMark = null
                updateCache(position)
                dismiss()
            }
        }
    }

    fun findCoachMarkIndex(datas: List<TabItem>): Int {
        this.bottomBarDatas = datas.toMutableList()

        // 过滤不合法数据
        val filterList = datas
            .filter { it.coachMark?.content?.isNotEmpty() == true }
            .filter { it.coachMark?.visible ?: false }
            .filter { (it.coachMark?.durationSeconds ?: 5) > 0 }
        if (filterList.isEmpty()) return -1

        val showedIds = storage.getShowedIds() //格式 "_ids1_ids2"
        var showedCoachMark: TabItem? = null // 尚未显示过气泡的元素

        // AMCS开关打开时不显示扫一扫的气泡
        val isExistNoFriend: Boolean =
            getHomePageScanAndPayCoachMarkSwitch()

        run breaked@{
            filterList.forEach {
                // The test is bounded by the "_" separators of the joined id string, so an id
                // counts as shown only when it is stored as a whole entry.
                if (!isShowedId(showedIds, it.id)) {
                    showedCoachMark = it
                    return@breaked
                }
            }
        }
        if (null == showedCoachMark) return -1

        // AMCS开关打开时不显示扫一扫的气泡
        if (showedCoachMark?.id == "HBN_SCAN" && isExistNoFriend) {
            return -1
        }

        // The index is taken within the unfiltered list, so it matches the tab positions passed to
        // click.
        val findindex = datas.indexOf(showedCoachMark)
        showPosition = findindex
        coachMark = datas[showPosition].coachMark
        return showPosition
    }

    override val content: String
        get() = coachMark?.content ?: ""

    override fun getDurationSeconds(): Long {
        return coachMark?.durationSeconds ?: 5
    }

    @VisibleForTesting
    fun updateCache(position: Int) {
        // Reads the list saved by the last findCoachMarkIndex; a position outside it throws.
        val updateId = bottomBarDatas[position].id

        val showedIds = storage.getShowedIds()
        if (!isShowedId(showedIds, updateId)) {
            // Example: stored "_A" with id B becomes "_A_B". A repeat call for B finds "_B_" in
            // "_A_B_" and writes nothing.
            storage.saveIds(showedIds + "_" + updateId)
        }
    }

    private fun isShowedId(showedIds: String, id: String): Boolean {
        return (showedIds + "_").contains("_" + id + "_")
    }
}
