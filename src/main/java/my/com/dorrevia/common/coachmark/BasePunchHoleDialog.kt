/*
 * Coach-mark dialog that gets its highlight targets from a host and then hands off to the
 * subclass. After the base setup in onViewCreated, initTargetViews asks the parent fragment, or
 * else the context, through IPunchHoleCoachMarkContainer. On failure the dialog dismisses. On
 * success, initFirstTarget runs later from a Runnable posted to the view's queue, after the
 * current layout pass. onDestroyView removes that Runnable so it cannot fire once the view is
 * gone.
 */
package my.com.dorrevia.common.coachmark

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import my.com.dorrevia.common.R
import my.com.dorrevia.common.util.LogUtils

/**
 * 挖洞蒙层
 *
 * 目标 view 由父 Fragment 或 Context 实现的 IPunchHoleCoachMarkContainer 提供，
 * 视图就绪后会回调 initFirstTarget
 */
abstract class BasePunchHoleDialog(@LayoutRes layoutResId: Int = 0) : BaseCoachMarkDialog(layoutResId) {

    /**
     * 通过 [initTargetViews]初始化
     */
    lateinit var targetViews: Array<View>
        protected set

    /*
    重写getStyle
     */
    override fun getStyle(): Int {
        return R.style.Common_Dialog_FullScreen_PunchHole
    }

    /**
     * 从父 Fragment 或 Context 获取目标 view，失败时返回 false
     */
    fun initTargetViews(): Boolean {
        // Every exception is logged and turned into false, including requireContext failing while
        // detached and the case where neither host implements the interface. targetViews then
        // stays uninitialized, and reading it would throw.
        return try {
            val context = requireContext()
            // When both the parent fragment and the context implement the interface, the parent
            // fragment wins.
            if (parentFragment is IPunchHoleCoachMarkContainer) {
                targetViews = (parentFragment as IPunchHoleCoachMarkContainer).getTargetViews(this)
            } else if (context is IPunchHoleCoachMarkContainer) {
                targetViews = context.getTargetViews(this)
            } else {
                throw IllegalArgumentException("$context or $parentFragment must implement IPunchHoleCoachMarkContainer")
            }
            true
        } catch (e: Exception) {
            LogUtils.e(e, true)
            false
        }
    }

    abstract fun initFirstTarget()

    /**
     * Kept as one stored instance so the exact same Runnable can be both posted and removed.
     */
    private var initTargetAction = Runnable { initFirstTarget() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!initTargetViews()) {
            LogUtils.i("BasePunchHoleDialog dismiss ")
            dismiss()
        } else {
            //post 到消息队列后再初始化首个目标
            view.post(initTargetAction)
        }
    }

    override fun onDestroyView() {
        view?.removeCallbacks(initTargetAction)
        super.onDestroyView()
    }
}
