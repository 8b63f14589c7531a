/*
 * Shows a coach mark dialog that punches holes over home page views and steps through localized
 * pages. getCoachMarkTargetViews stores the home fragment and returns the target view twice.
 * initFirstTarget loads the page texts, pairs each one with a target view, corner radius and
 * offset, and passes them to the mediator. It relies on onViewCreated having already set
 * lifecycleOwner and created the mediator. A layout change listener closes the dialog when the
 * target moves off screen, and the dismiss paths detach it.
 */
package my.com.dorrevia.home.coachmark

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import my.com.dorrevia.common.aliservice.amcs.fixHomeListCoachmarkEmergency
import my.com.dorrevia.common.coachmark.PunchHoleCoachMarkMediator
import my.com.dorrevia.common.coachmark.PunchHoleCoachMarkMediator.Data
import my.com.dorrevia.common.coachmark.PunchHoleLayout
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.viewbinding.viewBinding
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil
import my.com.dorrevia.home.R
import my.com.dorrevia.home.checklist.amcs.HomePopupCoachmarkAmcs
import my.com.dorrevia.home.databinding.CbhLayoutGuideCoachMarkBinding
import my.com.dorrevia.home.fragment.BaseHomeFragment

@StabilityInferred(parameters = 0)
class HomeCrossBordCoachMarkDialog : AbsHomePageCoachMark() {

    private val binding by viewBinding(CbhLayoutGuideCoachMarkBinding::bind)
    private val i18n = HomeCrossBordCoachMarkI18n()

    override lateinit var mediator: PunchHoleCoachMarkMediator

    var lifecycleOwner: LifecycleOwner? = null
    private var rootView: PunchHoleLayout? = null
    private var homeFragment: BaseHomeFragment? = null

    /**
     * Only space_balance gets extra room around its hole (8dp, 4dp, 0, 4dp). Every other view uses
     * a default Offset.
     */
    private fun getOffset(view: View): PunchHoleLayout.Target.Offset {
        return when (view.id) {
            R.id.space_balance -> PunchHoleLayout.Target.Offset(
                TngDensityUtil.dp2px(8f),
                TngDensityUtil.dp2px(4f),
                0f,
                TngDensityUtil.dp2px(4f)
            )
            else -> PunchHoleLayout.Target.Offset()
        }
    }

    /**
     * cross_constraint_layout is cut out with 22dp rounding, and all other views with 8dp.
     */
    private fun getCornerRadius(view: View): Float {
        return when (view.id) {
            R.id.cross_constraint_layout-> TngDensityUtil.dp2px(22f)
            else -> TngDensityUtil.dp2px(8f)
        }
    }

    /**
     * Keeps homeFragment for the next-button handler and returns the same view twice, so both
     * pages highlight one view. This matches the two pages built by getPageI18ns.
     */
    fun getCoachMarkTargetViews(view: View, homeFragment: BaseHomeFragment?): Array<View> {
        this.homeFragment = homeFragment
        return arrayListOf<View>().apply {
            add(view)
            add(view)
        }.toTypedArray()
    }

    /**
     * Launches in the view lifecycle scope because getPageI18ns suspends. If lifecycleOwner is
     * null, nothing runs and the mediator is never initialized.
     */
    override fun initFirstTarget() {
        lifecycleOwner?.lifecycleScope?.launch {
            val i18ns = i18n.getPageI18ns()
            val pairs = arrayListOf<Data>()
            // If the count of text pages differs from the count of targetViews, pages and views
            // cannot be paired one to one. The mismatch is logged and the dialog closes instead of
            // showing a partial guide.
            if (i18ns.size != targetViews.size) {
                LogUtils.e(IllegalStateException("size invalid"), true)
                dismiss()
                return@launch
            }
            // Page i is paired with targetViews[i], and the rounding and offset are chosen by that
            // view's id.
            i18ns.forEachIndexed { index, popupContent ->
                val view = targetViews[index]
                pairs.add(
                    Data(
                        popupContent,
                        PunchHoleLayout.Target(
                            view,
                            getCornerRadius(view),
                            getOffset(view)
                        )
                    )
                )
            }
            mediator.init(pairs.toTypedArray())
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        rootView?.setLayoutChangeListener(null)
    }

    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        rootView?.setLayoutChangeListener(null)
    }

    /**
     * These references are released only while homePopupGreyscale is on. Otherwise they stay held
     * past view destruction.
     */
    override fun onDestroyView() {
        if (HomePopupCoachmarkAmcs.homePopupGreyscale) {
            rootView?.setLayoutChangeListener(null)
            rootView = null
            lifecycleOwner = null
            homeFragment = null
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initFirstTarget launches its coroutine from this owner, so it must be set before that
        // call.
        lifecycleOwner = viewLifecycleOwner
        val window = dialog?.window
        val attributes = window?.attributes
        attributes?.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG
        window?.attributes = attributes
        // Back and outside touches cannot close the dialog. Only the next button or the off-screen
        // listener closes it.
        setCancelable(false)

        // When fixHomeListCoachmarkEmergency is set, no listener is installed and rootView stays
        // null, so the later clearing calls do nothing.
        if(!fixHomeListCoachmarkEmergency){
            rootView = binding.root
            binding.root.setLayoutChangeListener { targetView ->
                val rect = IntArray(2)
                targetView.getLocationOnScreen(rect)
                // Dismiss once the target has moved off screen
                if (rect[0] < 0 || rect[1] < 0) {
                    // For example, a screen location of (-10, 200) triggers this. The state-loss
                    // variant does not throw if the callback fires after the host has saved its
                    // state.
                    dismissAllowingStateLoss()
                }
            }
        }
        // Created here so that initFirstTarget can call init on it. The mediator drives the popup
        // over the root layout.
        mediator = PunchHoleCoachMarkMediator(binding.root, binding.coachMarkPopup)

        // Closes the coach mark first, then asks the stored fragment to open the national list
        // dialog. If homeFragment was never set, only the dismissal happens.
        binding.coachMarkPopup.setOnNextClickListener {
            dismiss()
            homeFragment?.showCrossBordNationalListDialog(true)
        }
    }
}
