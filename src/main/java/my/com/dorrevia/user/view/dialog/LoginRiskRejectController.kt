/*
 * Supplies the image and the text for the login risk-reject dialog through the ImgDialogController
 * callbacks. imgRes gives the drawable, and initViews fills the title, content and button from the
 * provider and then tightens the spacing.
 */
package my.com.dorrevia.user.view.dialog

import com.torlador.uikitsdk.view.FontTextView
import my.com.dorrevia.common.R
import my.com.dorrevia.common.dialogs.ImgDialogController
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil
import my.com.dorrevia.user.multilang.RiskRejectMultiLangProvider
import android.view.ViewGroup

class LoginRiskRejectController(private val provider: RiskRejectMultiLangProvider = RiskRejectMultiLangProvider()) : ImgDialogController {
    /**
     * 返回图片资源id
     */
    override val imgRes: Int get() {
        return R.drawable.common_img_contingency
    }

    override fun initViews(
        ftvTitle: FontTextView,
        ftvContent: FontTextView,
        ftvOk: FontTextView,
    ) {
        val space16dp = TngDensityUtil.dp2px(16)
        val margin8dp = TngDensityUtil.dp2px(8)
        // The text is set before the spacing block, so it stays in place even if the casts below
        // fail.
        run {
            ftvTitle.text = provider.loginRJTitle
            ftvTitle.textSize = 24f
            provider.setLoginRJContent(ftvContent)
            ftvOk.text = provider.loginRJButton
        }

        // The parent and the layout params are cast without checks. A ClassCastException is caught
        // and logged, so the dialog still shows; any margins already set are kept and the rest
        // stay at their defaults.
        try {
            (ftvTitle.parent as ViewGroup).setPadding(space16dp, space16dp, space16dp, space16dp)
            val centerViftvTitle = ftvTitle.layoutParams
            (centerViftvTitle as ViewGroup.MarginLayoutParams).topMargin = margin8dp
            val ftvContentTvContent = ftvContent.layoutParams
            (ftvContentTvContent as ViewGroup.MarginLayoutParams).topMargin = margin8dp
            val btnOkLayoutParams = ftvOk.layoutParams
            (btnOkLayoutParams as ViewGroup.MarginLayoutParams).topMargin = space16dp
        } catch (ee: Exception) {
            LogUtils.e(ee, true)
        }

    }

    override fun onClick() {
        super.onClick()
    }

    override fun onDismiss() {
        super.onDismiss()
    }
}
