/*
 * Steps one punch-hole layout and one popup through a sequence of coach mark entries. init stores
 * the entries and shows entry 0, and each next call advances the position and shows that entry.
 * For each shown entry, setup passes the target to the layout and the content and indicator count
 * to the popup, then notifies the listener and, if the entry has a direction, the direction
 * helper. dataArray is lateinit, so init must succeed with a non-empty array before next or
 * onLayoutChanged run.
 */
package my.com.dorrevia.common.coachmark

import my.com.dorrevia.common.util.LogUtils

/**
 * 中介角色，负责单个Popup和单个Punch间的调度
 * @param coachMarkPopupView CoachMarkPopupView
 * @param punchHoleLayout PunchHoleLayout
 * @param popupDirectionHelper [PopupDirectionHelper] 用来更新popup的方向，如非必要不传
 */
class PunchHoleCoachMarkMediator(
    private val punchHoleLayout: PunchHoleLayout,
    private val coachMarkPopupView: CoachMarkPopupView,
    private val popupDirectionHelper: PopupDirectionHelper? = null,
    private val onPositionChangedListener: OnPositionChangedListener? = null,
) {

    /**
     * Indicator count passed to the popup: -1 until init, then 0 for a single entry, otherwise the
     * number of entries.
     */
    private var indicatorCount = -1

    private lateinit var dataArray: Array<out Data>

    var currentPosition: Int = 0
        private set

    /**
     * Returns false without touching any view when position is past the end, so callers of next
     * learn that the sequence has finished.
     */
    private fun setup(position: Int, requestLayout: Boolean): Boolean {
        if (position >= dataArray.size) {
            return false
        }
        val data = dataArray[position]

        punchHoleLayout.setPunchTarget(data.target, requestLayout)
        coachMarkPopupView.setup(data.popupContent, indicatorCount)
        onPositionChangedListener?.onPositionChanged(position)
        if (data.direction != null) {
            popupDirectionHelper?.updatePopupDirection(data.direction, position)
        }
        return true
    }

    fun init(
        data: Array<out Data>,
        requestLayout: Boolean = false
    ) {
        if (data.isEmpty()) {
            LogUtils.e(
                IllegalArgumentException("dataArray can not be empty"),
                true
            )
            return
        }
        // A lone entry shows no indicator; for example, three entries give 3 and one entry gives
        // 0.
        indicatorCount = if (data.size == 1) 0 else data.size
        dataArray = data
        currentPosition = 0
        setup(0, requestLayout)
    }

    fun next(requestLayout: Boolean = false): Boolean {
        // The pre-increment moves currentPosition even when setup returns false, so with three
        // entries a next call from position 2 leaves it at 3.
        return setup(++currentPosition, requestLayout)
    }

    fun onLayoutChanged() {
        // getOrNull turns this into a no-op once next has run past the last entry.
        val data = dataArray.getOrNull(currentPosition) ?: return
        punchHoleLayout.setPunchTarget(data.target, true)
    }

    fun updateData(vararg data: Data) {
        // Replaces the entries without resetting currentPosition or indicatorCount and without
        // redrawing; the new entries appear only on a later setup call.
        dataArray = data
    }

    class Data(
        val popupContent: CoachMarkPopupView.PopupContent,
        val target: PunchHoleLayout.Target,
        val direction: PopupDirection? = null
    )

    interface OnPositionChangedListener {
        fun onPositionChanged(position: Int)
    }
}
