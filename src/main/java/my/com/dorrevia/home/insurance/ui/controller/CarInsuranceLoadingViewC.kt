/*
 * Controller for the loading state. It adds a shimmer placeholder to the root, leaves the root
 * background unchanged, uses zero padding, and only logs when tapped. It overrides the two hooks
 * that the base class applies before onBindView.
 */
package my.com.dorrevia.home.insurance.ui.controller

import android.content.Context
import android.graphics.Rect
import android.widget.FrameLayout
import com.facebook.shimmer.ShimmerFrameLayout
import my.com.dorrevia.common.R
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.home.insurance.ui.CarInsuranceReminderI18n
import my.com.dorrevia.home.insurance.ui.CarInsuranceReminderView
import my.com.dorrevia.home.insurance.ui.CarInsuranceReminderViewModel

class CarInsuranceLoadingViewC(state: CarInsuranceReminderViewModel.ReminderState.Loading) :
    AbsCarInsuranceReminderViewController<CarInsuranceReminderViewModel.ReminderState.Loading>(state) {

    /**
     * Returning null makes the base class skip setBackgroundResource, so the root keeps its
     * current background.
     */
    override fun getBackgroundRes(): Nothing? {
        return null
    }

    override fun getPadding(): Rect {
        return Rect(0, 0, 0, 0)
    }

    override fun onBannerClick(context: Context) {
        LogUtils.i("click on loading")
    }

    override fun onBindView(root: CarInsuranceReminderView, i18n: CarInsuranceReminderI18n) {
        // The paddings read below were just set to zero by the base class, so a root with
        // minimumHeight 120 px gets a placeholder 120 px tall.
        val ctx = root.context
        val shimmerView = ShimmerFrameLayout(ctx).apply {
            setBackgroundResource(R.color.tngd_F5F5FA)
        }
        // Placeholder fills the root's content area below its minimum height
        root.addView(
            shimmerView,
            FrameLayout.LayoutParams.MATCH_PARENT,
            root.minimumHeight - root.paddingTop - root.paddingBottom,
        )
    }
}
