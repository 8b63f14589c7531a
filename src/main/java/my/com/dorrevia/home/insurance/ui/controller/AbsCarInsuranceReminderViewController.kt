/*
 * Template for the car insurance reminder banner. bindView applies an optional background and a
 * padding to the root, lets the subclass add its content through onBindView, and then makes a tap
 * on the root call onBannerClick. The state passed at construction is kept for subclasses to read.
 */
package my.com.dorrevia.home.insurance.ui.controller

import android.content.Context
import android.graphics.Rect
import androidx.annotation.CallSuper
import androidx.annotation.DrawableRes
import my.com.dorrevia.common.internal.ViewUtils
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil
import my.com.dorrevia.home.insurance.ui.CarInsuranceReminderI18n
import my.com.dorrevia.home.insurance.ui.CarInsuranceReminderView
import my.com.dorrevia.home.insurance.ui.CarInsuranceReminderViewModel

abstract class AbsCarInsuranceReminderViewController<T : CarInsuranceReminderViewModel.ReminderState>(
    protected val state: T,
) : ICarInsuranceReminderViewController {

    @DrawableRes
    abstract fun getBackgroundRes(): Int?

    protected open fun getPadding(): Rect {
        val padding = TngDensityUtil.dp2px(12)
        return Rect(padding, padding, padding, padding)
    }

    abstract fun onBindView(
        root: CarInsuranceReminderView,
        i18n: CarInsuranceReminderI18n,
    )

    abstract fun onBannerClick(context: Context)

    /**
     * Padding is set before onBindView, so a subclass that reads root padding sees these values.
     * The click handler goes on the root itself.
     */
    @CallSuper
    override fun bindView(root: CarInsuranceReminderView, i18n: CarInsuranceReminderI18n) {
        getBackgroundRes()?.let {
            root.setBackgroundResource(it)
        }
        getPadding().apply {
            root.setPadding(left, top, right, bottom)
        }
        onBindView(root, i18n)
        ViewUtils.onThrottleClick(root) {
            onBannerClick(root.context)
        }
    }
}
