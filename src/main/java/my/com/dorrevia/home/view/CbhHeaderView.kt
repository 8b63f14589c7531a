/*
 * A home-screen header view that inflates home_view_cb_header, caches its child views and switches
 * the balance area between two modes using a flag read once per instance. In hide-balance mode the
 * refresh-time line shows a fixed estimated tip, the view-balance CTA is shown, and the right-hand
 * icon becomes an eye toggle driven by updateEyeStatus. Otherwise the icon is an arrow and callers
 * set the refresh-time text and visibility. Each public setter returns early in the mode that does
 * not own it. getHeaderBgHeight reads the current visibility of two text views, so it reflects
 * whatever the setters last applied.
 */
package my.com.dorrevia.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.torlador.uikitsdk.view.CircleImageView
import com.torlador.uikitsdk.view.FontTextView
import com.torlador.uikitsdk.view.TriangleView
import my.com.dorrevia.common.aliservice.amcs.EyeStatus
import my.com.dorrevia.common.aliservice.amcs.HideBalanceAmcsCenter
import my.com.dorrevia.common.aliservice.amcs.Source
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil
import my.com.dorrevia.home.R

class CbhHeaderView : BaseHeaderView {
    /**
     * Property initializers run after the super constructor call and before each constructor body,
     * so the flag is fixed before any view is looked up; later changes to what isEnable returns do
     * not reach an existing instance.
     */
    private val isXbHideBalanceEnabled = HideBalanceAmcsCenter.isEnable(Source.CBH)

    var ivBackground:ImageView
    var balanceTouchArea:View
    var tvBalanceAmount: FontTextView
    /**
     * This single icon plays both roles: eye toggle when the flag is on, data-loaded arrow when it
     * is off.
     */
    private val ivBalanceRightIcon:ImageView
    var ivProfileAvatar: CircleImageView
    var ivNotification:ImageView
    var cdpNotification:ImageView
    var ivEkycNotification:ImageView
    var btnReload:FontTextView
    val tvReloadCornerMark:FontTextView
    val ivReloadIvCornerMarkReddot:ImageView
    var tvTextTransactionHistory:FontTextView
    var ivShieldIcon:ImageView
    var tvHomeSecurityAccount:FontTextView
    var viewTriangle:TriangleView
    /**
     * Holds either the fixed estimated tip from i18n (flag on) or caller-supplied estimated
     * balance text (flag off).
     */
    private val tvHomeRefreshTime:FontTextView
    var rlHeadView:RelativeLayout
    var crossRlLayout:RelativeLayout
    var crossCLayout:ConstraintLayout
    var clCbHeader:ConstraintLayout
    var nationalIcon:ImageView
    var nationalName:FontTextView
    var ivSelectBg:ImageView
    var cbPlanIv: LottieAnimationView
    var ivShieldIcon1:ImageView
    var shieldContainer:View

    /**
     * Initialized with the other properties, so it is ready when the constructors call
     * checkAndShowXbHeaderCurrencyTip.
     */
    private val i18n = XbHeaderViewI18n()
    private val tvViewBalanceDetails:TextView

    /**
     * All three constructors repeat the same lookups because Kotlin requires every non-null
     * property without an initializer to be assigned in each secondary constructor; a new view
     * field must be added to all three.
     */
    constructor(context:Context) : super(context) {
        val view = LayoutInflater.from(context).inflate(R.layout.home_view_cb_header, this)
        ivBackground = view.findViewById(R.id.home_header_iv_bg)
        balanceTouchArea = view.findViewById(R.id.space_balance)
        tvBalanceAmount = view.findViewById(R.id.home_balance_tv_amount)
        ivBalanceRightIcon = view.findViewById(R.id.iv_balance_right_icon)
        ivProfileAvatar = view.findViewById(R.id.home_iv_aval)
        ivNotification = view.findViewById(R.id.home_iv_notifcation)
        cdpNotification = view.findViewById(R.id.home_iv_cdp_notifcation)
        ivEkycNotification = view.findViewById(R.id.home_iv_ekyc_notification)
        btnReload = view.findViewById(R.id.home_reload_tv_big)
        tvReloadCornerMark = view.findViewById(R.id.home_reload_tv_cornermark_text)
        ivReloadIvCornerMarkReddot = view.findViewById(R.id.home_reload_iv_cornermark_reddot)
        tvTextTransactionHistory = view.findViewById(R.id.tv_text_transaction_history)
        ivShieldIcon = view.findViewById(R.id.home_wallet_safe_shield)
        tvHomeSecurityAccount = view.findViewById(R.id.tv_home_security_account)
        viewTriangle = view.findViewById(R.id.view_triangle)
        tvHomeRefreshTime = view.findViewById(R.id.tv_home_refresh_time)
        rlHeadView = view.findViewById(R.id.rl_head_view)
        crossRlLayout = view.findViewById(R.id.cross_rl_layout)
        crossCLayout = view.findViewById(R.id.cross_constraint_layout)
        clCbHeader = view.findViewById(R.id.cl_cb_header)
        nationalIcon = view.findViewById(R.id.cross_national_icon)
        nationalName = view.findViewById(R.id.cross_national_name)
        ivSelectBg = view.findViewById(R.id.iv_select_bg)
        cbPlanIv = view.findViewById(R.id.plan_iv)
        ivShieldIcon1 = view.findViewById(R.id.home_wallet_safe_shield1)
        shieldContainer = view.findViewById(R.id.wallet_safe_container)
        tvViewBalanceDetails = view.findViewById(R.id.tv_view_balance)

        // The CTA is visible only in hide-balance mode, and this visibility later adds 20 or 10 dp
        // in getHeaderBgHeight.
        tvViewBalanceDetails.visibility = if (isXbHideBalanceEnabled) VISIBLE else GONE
        checkAndShowXbHeaderCurrencyTip()
    }

    /**
     * Same inflation, lookups and mode setup as the single-argument constructor, used when the
     * view is inflated from XML.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs){
        val view = LayoutInflater.from(context).inflate(R.layout.home_view_cb_header, this)
        ivBackground = view.findViewById(R.id.home_header_iv_bg)
        balanceTouchArea = view.findViewById(R.id.space_balance)
        tvBalanceAmount = view.findViewById(R.id.home_balance_tv_amount)
        ivBalanceRightIcon = view.findViewById(R.id.iv_balance_right_icon)
        ivProfileAvatar = view.findViewById(R.id.home_iv_aval)
        ivNotification = view.findViewById(R.id.home_iv_notifcation)
        cdpNotification = view.findViewById(R.id.home_iv_cdp_notifcation)
        ivEkycNotification = view.findViewById(R.id.home_iv_ekyc_notification)
        btnReload = view.findViewById(R.id.home_reload_tv_big)
        tvReloadCornerMark = view.findViewById(R.id.home_reload_tv_cornermark_text)
        ivReloadIvCornerMarkReddot = view.findViewById(R.id.home_reload_iv_cornermark_reddot)
        tvTextTransactionHistory = view.findViewById(R.id.tv_text_transaction_history)
        ivShieldIcon = view.findViewById(R.id.home_wallet_safe_shield)
        tvHomeSecurityAccount = view.findViewById(R.id.tv_home_security_account)
        viewTriangle = view.findViewById(R.id.view_triangle)
        tvHomeRefreshTime = view.findViewById(R.id.tv_home_refresh_time)
        rlHeadView = view.findViewById(R.id.rl_head_view)
        crossRlLayout = view.findViewById(R.id.cross_rl_layout)
        crossCLayout = view.findViewById(R.id.cross_constraint_layout)
        clCbHeader = view.findViewById(R.id.cl_cb_header)
        nationalIcon = view.findViewById(R.id.cross_national_icon)
        nationalName = view.findViewById(R.id.cross_national_name)
        ivSelectBg = view.findViewById(R.id.iv_select_bg)
        cbPlanIv = view.findViewById(R.id.plan_iv)
        ivShieldIcon1 = view.findViewById(R.id.home_wallet_safe_shield1)
        shieldContainer = view.findViewById(R.id.wallet_safe_container)
        tvViewBalanceDetails = view.findViewById(R.id.tv_view_balance)

        tvViewBalanceDetails.visibility = if (isXbHideBalanceEnabled) VISIBLE else GONE
        checkAndShowXbHeaderCurrencyTip()
    }
    /**
     * Same sequence again, with a default style attribute passed to the superclass.
     */
    constructor(context:Context, attrs: AttributeSet, defStyleAttr:Int) : super(context, attrs, defStyleAttr) {
        val view = LayoutInflater.from(context).inflate(R.layout.home_view_cb_header, this)
        ivBackground = view.findViewById(R.id.home_header_iv_bg)
        balanceTouchArea = view.findViewById(R.id.space_balance)
        tvBalanceAmount = view.findViewById(R.id.home_balance_tv_amount)
        ivBalanceRightIcon = view.findViewById(R.id.iv_balance_right_icon)
        ivProfileAvatar = view.findViewById(R.id.home_iv_aval)
        ivNotification = view.findViewById(R.id.home_iv_notifcation)
        cdpNotification = view.findViewById(R.id.home_iv_cdp_notifcation)
        ivEkycNotification = view.findViewById(R.id.home_iv_ekyc_notification)
        btnReload = view.findViewById(R.id.home_reload_tv_big)
        tvReloadCornerMark = view.findViewById(R.id.home_reload_tv_cornermark_text)
        ivReloadIvCornerMarkReddot = view.findViewById(R.id.home_reload_iv_cornermark_reddot)
        tvTextTransactionHistory = view.findViewById(R.id.tv_text_transaction_history)
        ivShieldIcon = view.findViewById(R.id.home_wallet_safe_shield)
        tvHomeSecurityAccount = view.findViewById(R.id.tv_home_security_account)
        viewTriangle = view.findViewById(R.id.view_triangle)
        tvHomeRefreshTime = view.findViewById(R.id.tv_home_refresh_time)
        rlHeadView = view.findViewById(R.id.rl_head_view)
        crossRlLayout = view.findViewById(R.id.cross_rl_layout)
        crossCLayout = view.findViewById(R.id.cross_constraint_layout)
        clCbHeader = view.findViewById(R.id.cl_cb_header)
        nationalIcon = view.findViewById(R.id.cross_national_icon)
        nationalName = view.findViewById(R.id.cross_national_name)
        ivSelectBg = view.findViewById(R.id.iv_select_bg)
        cbPlanIv = view.findViewById(R.id.plan_iv)
        ivShieldIcon1 = view.findViewById(R.id.home_wallet_safe_shield1)
        shieldContainer = view.findViewById(R.id.wallet_safe_container)
        tvViewBalanceDetails = view.findViewById(R.id.tv_view_balance)

        tvViewBalanceDetails.visibility = if (isXbHideBalanceEnabled) VISIBLE else GONE
        checkAndShowXbHeaderCurrencyTip()
    }

    /**
     * Supplies the Lottie plan view as the header icon required by BaseHeaderView.
     */
    override fun getHeaderIcon(): LottieAnimationView {
        return cbPlanIv
    }

    /**
     * With the flag off this does nothing, leaving the refresh line and CTA text to the layout and
     * to the estimated-balance setters below.
     */
    fun checkAndShowXbHeaderCurrencyTip (){
        if (isXbHideBalanceEnabled) {
            tvHomeRefreshTime.text = i18n.getEstimatedTip()
            tvHomeRefreshTime.visibility = VISIBLE
            tvViewBalanceDetails.text = i18n.getViewBalanceDetailsCta()
        }
    }

    /**
     * Base height depends on the refresh line and the extra on the CTA, e.g. flag on gives 230 +
     * 20 = 250 dp; flag off with the estimate hidden gives 210 + 10 = 220 dp; flag off with the
     * estimate shown gives 240 dp. The sum is converted to pixels last.
     */
    fun getHeaderBgHeight(): Int {
        var heightDp = if (tvHomeRefreshTime.visibility == View.VISIBLE) {
            230
        } else {
            210
        }

        heightDp += if (tvViewBalanceDetails.visibility == VISIBLE) {
            20
        } else {
            10
        }
        return TngDensityUtil.dp2px(heightDp)
    }

    /**
     * Ignored in hide-balance mode so the tip made visible by checkAndShowXbHeaderCurrencyTip
     * cannot be hidden by balance updates.
     */
    fun setEstimatedBalanceVisibility(isVisible: Boolean) {
        if (isXbHideBalanceEnabled) return
        tvHomeRefreshTime.visibility = if (isVisible) VISIBLE else GONE
    }

    /**
     * The getter is only invoked when the flag is off, so in hide-balance mode it is never
     * evaluated and the fixed tip text stays in place.
     */
    fun showEstimatedBalance(balanceGetter: () -> String?) {
        if (isXbHideBalanceEnabled) return
        tvHomeRefreshTime.text = balanceGetter()
    }

    /**
     * Used to reveal the arrow once balance data exists; in hide-balance mode the icon is shown by
     * updateEyeStatus instead.
     */
    fun showBalanceArrowAfterDataFetched() {
        if (isXbHideBalanceEnabled) return
        ivBalanceRightIcon.visibility = VISIBLE
    }

    /**
     * Pairs with setBalanceArrowClickListener: the guards are opposite, so if callers register
     * both, only the one matching the mode is attached to the icon.
     */
    fun setEyeIconClickListener(listener: OnClickListener) {
        if (!isXbHideBalanceEnabled)return
        ivBalanceRightIcon.setOnClickListener(listener)
    }
    /**
     * Attaches only when the flag is off, letting the arrow act as a balance link without clashing
     * with the eye listener.
     */
    fun setBalanceArrowClickListener(listener: OnClickListener){
        if (isXbHideBalanceEnabled)return
        ivBalanceRightIcon.setOnClickListener(listener)
    }

    /**
     * Makes the icon visible before handing it and the status to the base-class overload, so the
     * first status update also shows the eye; the call is a no-op when the flag is off.
     */
    fun updateEyeStatus(status: EyeStatus) {
        if (!isXbHideBalanceEnabled)return
        ivBalanceRightIcon.visibility = VISIBLE
        super.updateEyeStatus(ivBalanceRightIcon, status)
    }
}
