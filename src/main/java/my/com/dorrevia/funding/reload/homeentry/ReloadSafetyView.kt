/*
 * Shows a grey banner with a lock icon and a localized reassurance message about reload safety.
 * The view hides itself whenever the QCI banner is enabled, so only one of the two banners appears
 * at runtime.
 */
package my.com.dorrevia.funding.reload.homeentry

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity

import androidx.core.content.ContextCompat

import com.torlador.uikitsdk.view.FontTextView

import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.ewallet.library.ui.R
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil

class ReloadSafetyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FontTextView(context, attrs) {

    init {
        // The QCI check is skipped in the layout editor, so previews always render the styled
        // banner.
        if (!isInEditMode && ReloadQciView.isEnableQciBanner()) {
            visibility = GONE
        } else {
            initView(context)
        }
    }

    private fun initView(context: Context) {
        val safeDrawable = ContextCompat.getDrawable(context, R.drawable.icon_lock)
        // Bounds are required because setCompoundDrawables does not measure the drawable itself.
        // Without them the lock icon would draw at zero size; here it is fixed at 22 by 30 dp.
        safeDrawable?.setBounds(0, 0, TngDensityUtil.dp2px(22), TngDensityUtil.dp2px(30))
        setCompoundDrawables(safeDrawable, null, null, null)
        setTextColor(ContextCompat.getColor(context, my.com.dorrevia.common.R.color.tngd_787878))
        setBackgroundResource(my.com.dorrevia.common.R.color.tngd_F3F7FE)
        compoundDrawablePadding = TngDensityUtil.dp2px(10)
        gravity = Gravity.CENTER_VERTICAL
        setPadding(TngDensityUtil.dp2px(16), TngDensityUtil.dp2px(12), TngDensityUtil.dp2px(16), TngDensityUtil.dp2px(12))
        text = translate("reload.label.keep_safe", my.com.dorrevia.funding.R.string.fund_reload_no_worry)
        // Set explicitly so the banner is shown even if the layout declared it hidden.
        visibility = VISIBLE
    }

}
