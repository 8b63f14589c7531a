/*
 * Builds a home-screen header widget by inflating a fixed layout into itself and exposing its
 * child views as public properties for outside code to fill. Each constructor repeats the same
 * inflate-and-bind steps, so every property is set once construction returns. setSearchStyle can
 * then be called to shrink the icon, capsule backgrounds and title into a compact form. It only
 * rewrites layout parameters and text, and no method here puts the earlier values back.
 */
package my.com.dorrevia.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.torlador.uikitsdk.view.FontTextView
import com.scwang.smart.refresh.layout.util.SmartUtil
import my.com.dorrevia.home.R

/**
 * 跨国业务
 */
class CrossBorderView : FrameLayout {

    /**
     * These are public vars set in every constructor, so callers can read or replace them once the
     * view is built.
     */
    var tvAssetTitle: FontTextView
    var crossRlLayout: RelativeLayout
    var crossCLayout: ConstraintLayout
    var nationalIcon: ImageView
    var nationalName: FontTextView
    var ivSelectBg: ImageView
    var cbPlanIv: LottieAnimationView
    var malaysiaCapsule: ConstraintLayout
    var dynamicCapsule: ComposeView

    /**
     * All three constructors inflate the same layout and bind the same nine views, so a change to
     * one binding must be repeated in the other two.
     */
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Inflating with this as the root attaches the layout's children to this FrameLayout and
        // returns this view, so the lookups below search those children.
        val view = LayoutInflater.from(context).inflate(R.layout.home_cross_border_layout, this)
        tvAssetTitle = view.findViewById(R.id.tv_ewallet)
        crossRlLayout = view.findViewById(R.id.cross_rl_layout)
        crossCLayout = view.findViewById(R.id.cross_constraint_layout)
        nationalIcon = view.findViewById(R.id.cross_national_icon)
        nationalName = view.findViewById(R.id.cross_national_name)
        ivSelectBg = view.findViewById(R.id.iv_select_bg)
        cbPlanIv =  view.findViewById(R.id.plan_iv)
        malaysiaCapsule = view.findViewById(R.id.cl_cb_header)
        dynamicCapsule = view.findViewById(R.id.cv_cb_capsule)
    }

    /**
     * Used when the view is inflated from XML. Unlike the three-argument form, it leaves the
     * default style attribute to the superclass.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val view = LayoutInflater.from(context).inflate(R.layout.home_cross_border_layout, this)
        tvAssetTitle = view.findViewById(R.id.tv_ewallet)
        crossRlLayout = view.findViewById(R.id.cross_rl_layout)
        crossCLayout = view.findViewById(R.id.cross_constraint_layout)
        nationalIcon = view.findViewById(R.id.cross_national_icon)
        nationalName = view.findViewById(R.id.cross_national_name)
        ivSelectBg = view.findViewById(R.id.iv_select_bg)
        cbPlanIv =  view.findViewById(R.id.plan_iv)
        malaysiaCapsule = view.findViewById(R.id.cl_cb_header)
        dynamicCapsule = view.findViewById(R.id.cv_cb_capsule)
    }

    /**
     * Used when the view is created in code without attributes.
     */
    constructor(context: Context) : super(context) {
        val view = LayoutInflater.from(context).inflate(R.layout.home_cross_border_layout, this)
        tvAssetTitle = view.findViewById(R.id.tv_ewallet)
        crossRlLayout = view.findViewById(R.id.cross_rl_layout)
        crossCLayout = view.findViewById(R.id.cross_constraint_layout)
        nationalIcon = view.findViewById(R.id.cross_national_icon)
        nationalName = view.findViewById(R.id.cross_national_name)
        ivSelectBg = view.findViewById(R.id.iv_select_bg)
        cbPlanIv =  view.findViewById(R.id.plan_iv)
        malaysiaCapsule = view.findViewById(R.id.cl_cb_header)
        dynamicCapsule = view.findViewById(R.id.cv_cb_capsule)
    }

    /**
     * Shrinks the header into a compact search-bar capsule: 30dp high, with the selectable
     * background and dynamic capsule 100dp wide, sizes converted through SmartUtil.dp2px.
     */
    fun setSearchStyle() {
        // Both values are pixel counts from SmartUtil.dp2px. radius is used below only as a width,
        // 100dp, for ivSelectBg and dynamicCapsule.
        val radius = SmartUtil.dp2px(100f)
        val height = SmartUtil.dp2px(30f)

        // malaysia logo
        val marginLayoutParams = nationalIcon.layoutParams as? ViewGroup.MarginLayoutParams
        // The as? cast gives null for params that are not margin params, and null fails the is
        // check. The icon is resized to 20x16dp with an 8dp left margin only when its params are
        // ConstraintLayout params. Otherwise it keeps the sizes from the layout.
        if (marginLayoutParams is ConstraintLayout.LayoutParams) {
            marginLayoutParams.leftMargin = SmartUtil.dp2px(8f)
            marginLayoutParams.width = SmartUtil.dp2px(20f)
            marginLayoutParams.height = SmartUtil.dp2px(16f)
        }

        // 更新malaysia胶囊背景高度
        malaysiaCapsule.layoutParams.height = height

        // 更新可选择背景宽高
        ivSelectBg.layoutParams.apply {
            width = radius
            this.height = height
        }
        // The name is always replaced by the home_title_my string, whatever text it held before.
        nationalName.text = context.getString(R.string.home_title_my)
        // The dynamic capsule gets the same 100dp by 30dp size as the selectable background.
        dynamicCapsule.layoutParams.width = radius
        dynamicCapsule.layoutParams.height = height
    }

}
