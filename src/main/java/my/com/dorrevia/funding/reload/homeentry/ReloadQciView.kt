/*
 * Shows a banner on the reload home about GO+ auto sweep only when a remote flag and two stored
 * GO+ values allow it. The view decides at construction whether to style itself through initView
 * or to set itself GONE. The check sits in the companion object, so it can run without an
 * instance.
 */
package my.com.dorrevia.funding.reload.homeentry

import my.com.dorrevia.common.aliservice.storage.KeyValueStore

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View

import androidx.core.content.ContextCompat

import my.com.dorrevia.common.aliservice.amcs.isReloadHomeQciBannerEnable
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil
import my.com.dorrevia.funding.R

class ReloadQciView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
        CommentBottomButton(context, attrs) {

    init {
        // In the layout editor preview the flag and stored values are skipped and the banner is
        // always drawn.
        if (isInEditMode) {
            initView(context)
        } else {
            // Visibility is decided only here; later changes to the GO+ values do not update a
            // view that already exists.
            if (ReloadQciView.isEnableQciBanner()) {
                initView(context)
            } else {
                visibility = View.GONE
            }
        }
    }

    private fun initView(context: Context) {
        val drawable = ContextCompat.getDrawable(context, R.drawable.fund_auto_reload)
        // setCompoundDrawables uses the drawable's own bounds, so they are set to a 31dp square
        // first; a null drawable leaves the left slot empty.
        drawable?.setBounds(0, 0, TngDensityUtil.dp2px(31), TngDensityUtil.dp2px(31))
        setCompoundDrawables(drawable, null, null, null)
        setClickableTextColor(ContextCompat.getColor(context, my.com.dorrevia.common.R.color.tngd_787878))
        setBackgroundColor(ContextCompat.getColor(context, my.com.dorrevia.common.R.color.tngd_ECF3FF))
        setRoundedCorner(4)
        compoundDrawablePadding = TngDensityUtil.dp2px(8)
        gravity = Gravity.CENTER_VERTICAL
        setPadding(TngDensityUtil.dp2px(12), TngDensityUtil.dp2px(11), TngDensityUtil.dp2px(16), TngDensityUtil.dp2px(12))
        text = translate(
            "reload.label.go_plus_auto_sweep.message",
            R.string.fund_reload_auto_sweep_message
        )
        // Setting this last shows the view even if the layout declared it hidden.
        visibility = View.VISIBLE
    }

    companion object {
        fun isEnableQciBanner(): Boolean {
            // Example: with the flag on, goplus_activated "6" and goplus_auto_sweep true, the
            // result is true; with nothing stored, the defaults "0" and false make it false.
            if (isReloadHomeQciBannerEnable) {
                // GO+ status 6 with auto sweep switched on
                val isGoalPlusActive =
                    KeyValueStore.getString("goplus_activated", "0").toInt() == 6
                return isGoalPlusActive && KeyValueStore.getBoolean("goplus_auto_sweep", false)
            }
            return false
        }
    }
}
